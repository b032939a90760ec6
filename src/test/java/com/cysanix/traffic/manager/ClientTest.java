/*
 * Calls TrafficManager, VIPSpecialManager, Avatar, several XML readers, DataHandler and
 * DataHandler2 directly against the base class's test server. Before each test, fresh managers are
 * created with dynamic-proxy listeners that record every callback's name and arguments in shared
 * fields. answer polls those fields; workersDone instead waits for the managers' worker threads,
 * so that several replies can be queued before the main looper delivers them. The DataHandler
 * tests point the client at other addresses through the jxt.server system property and check the
 * return codes 1, -1 and -999.
 */
package com.cysanix.traffic.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cysanix.avatar.Avatar;
import com.cysanix.datahandler.DataHandler;
import com.cysanix.datahandler.DataHandler2;
import com.cysanix.info.UrlInfo;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.news.datastruct.RoadInformation;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.xml.CheyoushequPlListXMLReader;
import com.cysanix.traffic.xml.IllegalInformationByLicenceXMLReader;
import com.cysanix.traffic.xml.IllegalInformationXMLReader;
import com.cysanix.traffic.xml.VehicleInformationXMLReader;
import com.jaldalia.jxtmobileclient.AppTestBase;
import com.jaldalia.jxtmobileclient.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The public calls of the client classes that no screen makes, against the server replacement,
 * and DataHandler's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest extends AppTestBase {
	/**
	 * These hold the name and arguments of the most recent callback. answer clears called, so each
	 * wait needs a new callback.
	 */
	private String called;
	private Object[] got;
	/** The arguments of every callback, in the order they came. */
	private final List<Object[]> calls = new ArrayList<Object[]>();
	private TrafficManager tm;
	private VIPSpecialManager vip;

	@Before
	public void managers() {
		// Both managers write into the same recording fields, so a test waits by callback name,
		// not by manager.
		tm = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, listener(TrafficSearchListener.class));
		vip = new VIPSpecialManager("YOUR_APP_KEY", "10", LoadingActivity.imei, listener(VIPSpecialListener.class));
	}

	/** A listener that keeps its last callback's name and arguments. */
	private <T> T listener(Class<T> c) {
		// Every interface method is recorded and answered with null, so this only suits listeners
		// whose methods return void or an object; a primitive return type would fail on unboxing.
		return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] { c }, (proxy, m, args) -> {
			called = m.getName();
			got = args;
			calls.add(args);
			return null;
		}));
	}

	/** The arguments of callback name, once the worker thread has answered. */
	private Object[] answer(String name) throws InterruptedException {
		// If the same callback arrives twice before it is read, only the latest arguments are
		// kept; calls keeps them all.
		waitFor(() -> name.equals(called));
		called = null;
		return got;
	}

	/** Waits, without running the main looper, until the managers' worker threads have ended. */
	private static void workersDone() throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// Worker threads are recognised by their class name lying in the manager package. The loop
		// polls every 20 ms and fails after 15 s.
		while (Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t.getClass().getName().startsWith("com.cysanix.traffic.manager."))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	private static HashMap<String, String> parms(String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		// Arguments are read as key-value pairs, so parms() gives an empty map and an odd count
		// throws on the last key.
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		return p;
	}

	@Test
	public void smsCodeResetsPassword() throws Exception {
		tm.sendsms(parms("mobile", "13800000001"));
		assertEquals(1, answer("OnSendSMS")[0]);
		// server.smsCode supplies the code the server issued. Logging in with the new password
		// then proves the reset took effect.
		tm.updatepsw(parms("mobile", "13800000001", "code", server.smsCode("13800000001"), "psw", "888888"));
		assertEquals("密码修改成功", answer("OnUpdatepsw")[1]);
		tm.getLogininfo2(parms("mobile", "13800000001", "psw", "888888"));
		Logininfo user = ((List<Logininfo>) answer("OnGetLoginfo2")[1]).get(0);
		assertEquals("1001", user.uid);
		assertEquals("张伟", user.username);
	}

	@Test
	public void firstLoginNamesUserAndOldPasswordChangesIt() throws Exception {
		// Setting the name first and changing the password with the old one are both visible at
		// the next login, which reports isfirst "0".
		tm.editname(parms("mobile", "13800000002", "username", "李小娜"));
		assertEquals(1, answer("OnEditname")[0]);
		vip.editPassword(parms("mobile", "13800000002", "oldpsw", "654321", "psw", "777777"));
		assertArrayEquals(new Object[] { "1", "密码修改成功" }, answer("onEditPassword"));
		tm.getLogininfo2(parms("mobile", "13800000002", "psw", "777777"));
		Logininfo user = ((List<Logininfo>) answer("OnGetLoginfo2")[1]).get(0);
		assertEquals("李小娜", user.username);
		assertEquals("0", user.isfirst);
	}

	@Test
	public void vipCarEditedThenDeleted() throws Exception {
		// Making the account a VIP gives it a car whose id the edit and the delete then use. After
		// the delete the third callback argument is an empty list.
		server.setVip("13800000003");
		tm.getPersonal(parms("mobile", "13800000003"));
		PersonalInfo car = ((List<PersonalInfo>) answer("OnGetPersonalInfo")[1]).get(0);
		assertEquals("川A88888", car.carnum);
		tm.addEditInfo(parms("mobile", "13800000003", "uid", "1003", "id", car.id, "driverliscense", "510106197806150033"));
		assertEquals("用户资料成功更新", answer("OnEditinfo")[1]);
		vip.getVIPCarNumbers(parms("mobile", "13800000003", "uid", "1003"));
		assertEquals("510106197806150033", ((List<VIPInfomation>) answer("onGetVIPCarNumbers")[2]).get(0).driverliscense);

		vip.deleteCarNumber(parms("mobile", "13800000003", "uid", "1003", "id", car.id));
		assertArrayEquals(new Object[] { "1", "删除成功" }, answer("onDeleteCarNumber"));
		vip.getVIPCarNumbers(parms("mobile", "13800000003", "uid", "1003"));
		assertEquals(0, ((List<?>) answer("onGetVIPCarNumbers")[2]).size());
	}

	@Test
	public void avatarUploadedIsTheVipsAvatar() throws Exception {
		server.setVip("13800000001");
		// The bytes are arbitrary content. The upload must be served back byte for byte from the
		// avatar URL that the VIP list returns.
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n', 1, 2, 3 };
		File file = File.createTempFile("avatar", ".png");
		file.deleteOnExit();
		Files.write(file.toPath(), png);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Avatar reports through a main-looper handler, so its success toast is awaited rather
		// than asserted at once.
		new Avatar(activity, new Handler(Looper.getMainLooper())).upload(file, "13800000001", "1001",
				LoadingActivity.imei, "YOUR_APP_KEY", "10");
		waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

		vip.getVIPCarNumbers(parms("mobile", "13800000001", "uid", "1001"));
		String avatar = ((List<VIPInfomation>) answer("onGetVIPCarNumbers")[2]).get(0).avatar;
		try (InputStream in = new URL(avatar).openStream()) {
			assertArrayEquals(png, in.readAllBytes());
		}
	}

	@Test
	public void violationsByVinAndTheirCode() throws Exception {
		// Three records come back; the first one's violation code is then looked up for its fine,
		// points and text.
		tm.getIllegalInformation(parms("hphm", "川A12345", "hpzl", "02", "clbj", "0", "code", "123456"));
		List<IllegalInformation> list = (List<IllegalInformation>) answer("OnGetIllegalInformation")[1];
		assertEquals(3, list.size());
		assertEquals("510100000000101", list.get(0).serialNumber);
		assertEquals("1039", list.get(0).violations);

		tm.getIllegalCode(parms("wfxw", "1039"));
		IllegalCodeInformation code = ((List<IllegalCodeInformation>) answer("OnGetIllegalCode")[1]).get(0);
		assertEquals("150", code.fines);
		assertEquals("0", code.illegalPoints);
		assertEquals("机动车违反规定停放、临时停车，妨碍其它车辆、行人通行的", code.illegalContent);
	}

	@Test
	public void carAndLicenceThroughTheirOtherCallbacks() throws Exception {
		// These two calls answer through their "withoutcode" callbacks, and the plate is passed
		// without its leading province character.
		tm.getCarinfowithoutcode(parms("hphm", "A12345", "hpzl", "02", "code", "123456"));
		VehicleInformation car = ((List<VehicleInformation>) answer("OnGetCarinfowithoutcode")[1]).get(0);
		assertEquals("LSVAB2BR5EN123456", car.vehicleID);
		assertEquals("大众牌", car.zwpp);
		tm.getDriverLicensewithoutcode(parms("sfzmhm", "510104198503120011", "code", "510100123401"));
		DriverLicense licence = ((List<DriverLicense>) answer("OnGetDriverwithoutcode")[1]).get(0);
		assertEquals("张伟", licence.name);
		assertEquals("2", licence.points);
	}

	@Test
	public void articlesRoadInformationTopicsAndDetail() throws Exception {
		// OnGetArticleList serves two kinds of result. typeid 1 gives false and ArticleList items;
		// getVipInfo with typeid 999 gives true and RoadInformation items.
		tm.getArticleList(parms("typeid", "1"));
		Object[] articles = answer("OnGetArticleList");
		assertEquals(false, articles[1]);
		assertEquals("冬季行车安全提示", ((List<ArticleList>) articles[2]).get(0).title);
		tm.getVipInfo(parms("typeid", "999"));
		Object[] road = answer("OnGetArticleList");
		assertEquals(true, road[1]);
		assertEquals("天府大道南延线通车", ((List<RoadInformation>) road[2]).get(0).title);

		tm.getTopicSecondList(parms("specialid", "2"));
		ArticleList topic = ((List<ArticleList>) answer("OnGetTopicSecondList")[1]).get(0);
		assertEquals("简易程序处理违法须知", topic.title);
		// The detail is fetched by the id of the first topic item.
		tm.getArticleDetail(parms("id", topic.id));
		ArticleDetails detail = ((List<ArticleDetails>) answer("OnGetArticleDetail")[1]).get(0);
		assertEquals("罚款200元以下、记3分以下的轻微违法可通过平台自助处理。", detail.content);
	}

	@Test
	public void newestReportPhoto() throws Exception {
		tm.getNewresult(parms("mobile", "13800000001", "pageindex", "1", "pagesize", "10"));
		UrlInfo url = ((List<UrlInfo>) answer("OnGetNew")[1]).get(0);
		assertEquals(server.baseUrl() + "img/photo3.png", url.url);
	}

	@Test
	public void overlappingRequestsEachGetTheirOwnAnswer() throws Exception {
		// all three are answered before the first answer is delivered
		tm.getArticleList(parms("typeid", "1"));
		workersDone();
		tm.getLogininfo(parms("mobile", "13800000001", "psw", "000000"));
		workersDone();
		tm.getArticleList(parms());
		workersDone();
		// Idling delivers the queued callbacks into calls in order: a success, a refusal with its
		// message, and -1 with false for the empty parameter map.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls.get(0)[0]);
		assertEquals("冬季行车安全提示", ((List<ArticleList>) calls.get(0)[2]).get(0).title);
		assertArrayEquals(new Object[] { -1, "手机号或密码错误", null }, calls.get(1));
		assertArrayEquals(new Object[] { -1, false, null }, calls.get(2));
	}

	@Test
	public void overlappingVipRequestsEachGetTheirOwnAnswer() throws Exception {
		server.setVip("13800000003");
		vip.getVIPCarNumbers(parms("mobile", "13800000003", "uid", "1003"));
		workersDone();
		// Deleting the unknown id 999 must answer "-1" with its own message while the earlier
		// query keeps its "1".
		vip.deleteCarNumber(parms("mobile", "13800000003", "uid", "1003", "id", "999"));
		workersDone();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", calls.get(0)[0]);
		assertEquals("查询成功", calls.get(0)[1]);
		assertArrayEquals(new Object[] { "-1", "未找到该车辆" }, calls.get(1));
	}

	@Test
	public void fieldTextAroundAnEntityIsKeptWhole() {
		// Each reader must keep the text on both sides of an entity (&amp;, &lt;, &gt;) in one
		// field value.
		assertEquals("一汽&大众牌", new VehicleInformationXMLReader()
				.parseXml("<root><veh><clpp1>一汽&amp;大众牌</clpp1></veh></root>").get(0).zwpp);
		assertEquals("人民南路&一环路口", new IllegalInformationXMLReader()
				.parseXml("<root><viosurveil><wfdz>人民南路&amp;一环路口</wfdz></viosurveil></root>").get(0).illegalAddress);
		assertEquals("人民南路&一环路口", new IllegalInformationByLicenceXMLReader()
				.parseXml("<root><violation><wfdz>人民南路&amp;一环路口</wfdz></violation></root>").get(0).illegalAddress);
		assertEquals("<同意>", new CheyoushequPlListXMLReader()
				.parseXml("<root><items><postcontent>&lt;同意&gt;</postcontent></items></root>").get(0).message);
	}

	// ---- DataHandler's error paths

	@Test
	public void replyWithoutCodeGivesMinus999() {
		// the server's plain-text "not found" page instead of the API's envelope
		System.setProperty("jxt.server", server.baseUrl() + "missing/");
		// The property is set before the handlers are built, and it points at a path where the
		// server answers with plain text. Both handler classes return -999 for it.
		assertEquals(-999, new DataHandler("YOUR_APP_KEY", "10", LoadingActivity.imei).loadXMLFromServer("getwayinfo", parms()));
		assertEquals(-999, new DataHandler2("YOUR_APP_KEY", "10", LoadingActivity.imei).loadXMLFromServer("getmorecilent", parms()));
	}

	@Test
	public void refusalGivesMinusOneWithItsMessage() {
		DataHandler dh = new DataHandler("YOUR_APP_KEY", "10", LoadingActivity.imei);
		// -1 means the server answered with a refusal, and getMsg then returns the server's
		// message.
		assertEquals(-1, dh.loadXMLFromServer("onlogin", parms("mobile", "13800000001", "psw", "000000")));
		assertEquals("手机号或密码错误", dh.getMsg());
	}

	@Test
	public void busyIsAskedAgainAndGivenUpAfterFiveRepeats() {
		// one DataHandler, as a manager keeps it for all its requests
		DataHandler dh = new DataHandler("YOUR_APP_KEY", "10", LoadingActivity.imei);
		// busy(n) has the server answer busy to the next n requests. One try plus five repeats
		// gives six attempts: busy(6) uses them all up and gives -999, while busy(5) lets the
		// sixth attempt succeed with 1.
		server.busy(6);
		assertEquals(-999, dh.loadXMLFromServer("getwayinfo", parms()));
		server.busy(5);
		assertEquals(1, dh.loadXMLFromServer("getwayinfo", parms()));
	}

	@Test
	public void nothingListeningGivesMinus999() throws Exception {
		// The socket is closed before use, so nothing listens on its port and the connection
		// fails, giving -999.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("jxt.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		DataHandler dh = new DataHandler("YOUR_APP_KEY", "10", LoadingActivity.imei);
		assertEquals(-999, dh.loadXMLFromServer("getwayinfo", parms()));
	}

	@Test
	public void valueChangedAfterSigningIsRefused() {
		// signed with a wrong password, sent with the right one: only the sign refuses it
		HashMap<String, String> p = new HashMap<String, String>() {
			@Override
			public String get(Object key) {
				return "psw".equals(key) ? "123456" : super.get(key);
			}
		};
		p.putAll(parms("mobile", "13800000001", "psw", "000000"));
		DataHandler dh = new DataHandler("YOUR_APP_KEY", "10", LoadingActivity.imei);
		assertEquals(-1, dh.loadXMLFromServer("onlogin", p));
		assertEquals("签名错误", dh.getMsg());
	}
}
