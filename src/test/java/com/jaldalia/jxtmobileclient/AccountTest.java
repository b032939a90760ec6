/*
 * Covers log-in, plain and VIP settings, VIP car binding, buying VIP and sign-up through the real
 * screens under Robolectric, against the test server. logIn drives the login form from a given
 * home screen. homeLoggedIn also waits for the login screen to finish and then pauses and resumes
 * home. register fills in the VIP car form. Results are checked in shared preferences, in static
 * fields such as jxtApplication.listVipInfomations and LoadingActivity.logflag, and in toasts and
 * dialogs. UPPayAssist's test pay result is static and is cleared both before and after each test.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.traffic.datastruct.VIPInfomation;
import com.unionpay.UPPayAssist.UPPayAssist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;


/** Log in, settings, VIP settings, buy VIP, sign up. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

	@Before
	public void resetStatics() {
		// Clearing it here too means a value left by an earlier test cannot decide the first pay
		// attempt below.
		UPPayAssist.setPayResultForTest(null);
	}

	@After
	public void resetPay() {
		UPPayAssist.setPayResultForTest(null);
	}

	/** Home's login button -> LogInActivity filled in and sent; returns the screen when answered. */
	private LogInActivity logIn(HomePageActivity home, String mobile, String psw) throws Exception {
		LogInActivity login = next(home, R.id.imlogin, LogInActivity.class);
		type(login, R.id.etmobile, mobile);
		type(login, R.id.etpsw, psw);
		click(login, R.id.btlogin);
		// It returns without waiting, so callers wait on the screen finishing or on a toast.
		return login;
	}

	/** Logs in from home and comes back to it (resumed), as a user returning from the login screen. */
	private HomePageActivity homeLoggedIn(String mobile, String psw) throws Exception {
		ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
		LogInActivity login = logIn(c.get(), mobile, psw);
		waitFor(login::isFinishing);
		// Pause and resume run home's resume path with the login state now stored, as when a user
		// comes back from the login screen.
		c.pause().resume();
		return c.get();
	}

	/** The logged-out home screen's VIP picture -> ZhuCeActivity. */
	private ZhuCeActivity zhuCe() {
		return next(home(), R.id.imvip, ZhuCeActivity.class);
	}

	@Test
	public void logInShowsStoredPlateViolations() throws Exception {
		// The plate, VIN and type position are stored before login. The banner then combines the
		// user name, the stored plate and the violation count.
		prefs().edit().putString("cph", "川A12345").putString("cjh", "123456").putInt("NumPosition", 2).commit();
		HomePageActivity home = homeLoggedIn("13800000001", "123456");

		assertEquals("1", prefs().getString("loginflag", ""));
		assertEquals("0", prefs().getString("isvip", ""));
		assertEquals("1001", prefs().getString("uid", ""));
		assertEquals("张伟", prefs().getString("username", ""));
		assertNotEquals("", ExitApplication.SessionID);
		assertEquals(1, LoadingActivity.logflag);
		TextView banner = home.findViewById(R.id.txau);
		waitFor(() -> banner.getText().toString().contains("有3条未处理违法"));
		assertEquals("张伟，您的车辆川A12345有3条未处理违法", banner.getText().toString());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void vipLogInLoadsBoundCars() throws Exception {
		server.setVip("13800000003");
		HomePageActivity home = homeLoggedIn("13800000003", "abc123");
		// The bound cars are loaded asynchronously after login, so the test polls for them.
		waitFor(() -> !jxtApplication.listVipInfomations.isEmpty());
		assertEquals("川A88888", jxtApplication.listVipInfomations.get(0).carnumber);
		TextView banner = home.findViewById(R.id.txau);
		waitFor(() -> banner.getText().toString().contains("未处理违法"));
		assertEquals("王强，您的车辆川A88888有1条未处理违法", banner.getText().toString());
	}

	@Test
	public void settingsSavePlateAndLicence() throws Exception {
		HomePageActivity home = homeLoggedIn("13800000001", "123456");
		SeettingActivity set = next(home, R.id.seet, SeettingActivity.class);
		select(set, R.id.spcx, 2);
		// The lowercase "a" is typed on purpose: the stored plate is checked in upper case.
		type(set, R.id.etcph, "川a12345");
		type(set, R.id.etcjh, "123456");
		type(set, R.id.etjszh, "510104198503120011");
		type(set, R.id.etdabh, "510100123401");
		type(set, R.id.etjszxm, "张伟");
		click(set, R.id.btsave);

		waitFor(set::isFinishing);
		// syjf is 12 minus the 2 points on the licence: 12 - 2 = 10.
		assertEquals(12 - 2, prefs().getInt("syjf", -1));
		assertEquals("川A12345", prefs().getString("cph", ""));
		assertEquals("123456", prefs().getString("cjh", ""));
		assertEquals(2, prefs().getInt("NumPosition", 0));
		assertEquals("小型汽车", prefs().getString("ChooserNum", ""));
		assertEquals("510104198503120011", prefs().getString("jszh", ""));
		assertEquals("510100123401", prefs().getString("dabh", ""));
		assertEquals("张伟", prefs().getString("jszxm", ""));
		assertEquals("1", prefs().getString("isset", ""));
	}

	@Test
	public void settingsLicenceRefusedByServerStoresNothing() throws Exception {
		HomePageActivity home = homeLoggedIn("13800000001", "123456");
		SeettingActivity set = next(home, R.id.seet, SeettingActivity.class);
		select(set, R.id.spcx, 2);
		type(set, R.id.etcph, "川A12345");
		type(set, R.id.etcjh, "123456");
		type(set, R.id.etjszh, "510104198503120011");
		// The file number ends in 402 instead of 401. The server refuses the pair, the screen
		// stays open and neither the plate nor the licence is stored.
		type(set, R.id.etdabh, "510100123402");
		click(set, R.id.btsave);
		waitFor(() -> "驾驶证号与档案编号不匹配".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(set.isFinishing());
		assertEquals("", prefs().getString("cph", ""));
		assertEquals("", prefs().getString("jszh", ""));
	}

	@Test
	public void vipFreeBindingOpensRegistrationAndNoCarIsBoundWithoutOne() throws Exception {
		server.setVip("13800000001");
		HomePageActivity home = homeLoggedIn("13800000001", "123456");
		waitFor(() -> !jxtApplication.listVipInfomations.isEmpty());
		// home again, with a free binding only
		Robolectric.buildActivity(HomePageActivity.class).setup();
		CarsIllegal_vip_Actvity illegal = Robolectric.buildActivity(CarsIllegal_vip_Actvity.class).setup().get();
		next(illegal, R.id.bthome, RegisterVehicleVipActivity.class);
		CarsInfo_vip_Actvity cars = next(home, R.id.imchezhengchaxun, CarsInfo_vip_Actvity.class);
		RegisterVehicleVipActivity bind = next(cars, R.id.bthome, RegisterVehicleVipActivity.class);
		// The first binding is made through the car-info screen's button.
		register(bind, 2, "川A12345", "123456");
		waitFor(bind::isFinishing);

		PersonalSettingVipActivity settings = next(home, R.id.seet, PersonalSettingVipActivity.class);
		RegisterVehicleVipActivity more = next(settings, R.id.btadd, RegisterVehicleVipActivity.class);
		// The second binding goes through settings and is refused with the quota message, so the
		// form stays open.
		register(more, 1, "川A55555", "055555");
		waitFor(() -> "您的车牌绑定数量已用完，如果想绑定更多的车牌，请购买绑定数量"
				.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(more.isFinishing());

		// the server's bindings, as the next login loads them
		jxtApplication.listVipInfomations = new ArrayList<VIPInfomation>();
		homeLoggedIn("13800000001", "123456");
		waitFor(() -> !jxtApplication.listVipInfomations.isEmpty());
		assertEquals(1, jxtApplication.listVipInfomations.size());
		assertEquals("川A12345", jxtApplication.listVipInfomations.get(0).carnumber);
	}

	@Test
	public void vipBindsBeforeTheBindingsLoadThenAddsTheLicence() throws Exception {
		server.setVip("13800000001");
		waitFor(logIn(home(), "13800000001", "123456")::isFinishing);
		// The id extra "-1" opens the form for a new car.
		RegisterVehicleVipActivity bind = Robolectric.buildActivity(RegisterVehicleVipActivity.class,
				new Intent().putExtra("id", "-1")).setup().get();
		// 两、三轮摩托车 is checked as type 07, which 川A12345 is not
		register(bind, 7, "川A12345", "123456");
		waitFor(() -> "该车牌号不存在".equals(ShadowToast.getTextOfLatestToast()));
		// Position 2 is accepted for this plate, the save finishes the form and shows "保存成功".
		register(bind, 2, "川A12345", "123456");
		waitFor(bind::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		homeLoggedIn("13800000001", "123456");
		waitFor(() -> !jxtApplication.listVipInfomations.isEmpty());
		// The form is opened with the saved car's id.
		RegisterVehicleVipActivity edit = Robolectric.buildActivity(RegisterVehicleVipActivity.class,
				new Intent().putExtra("id", jxtApplication.listVipInfomations.get(0).id)).setup().get();
		// It is saved once as loaded, then again after the licence number and file number are
		// typed; only finishing after the second save is checked.
		click(edit, R.id.register_vip_save_button);
		type(edit, R.id.register_vip_license_edittext0, "510104198503120011");
		type(edit, R.id.register_vip_license_edittext1, "510100123401");
		click(edit, R.id.register_vip_save_button);
		waitFor(edit::isFinishing);
	}

	/** Fills RegisterVehicleVipActivity's car (no licence) and saves. */
	private static void register(RegisterVehicleVipActivity bind, int type, String plate, String vin) {
		// type is a spinner position, not a vehicle type code.
		select(bind, R.id.register_vip_vehicle_spinner, type);
		type(bind, R.id.register_vip_vehicle_edittext0, plate);
		type(bind, R.id.register_vip_vehicle_edittext1, vin);
		click(bind, R.id.register_vip_save_button);
	}

	@Test
	public void vipSettingsAddCarSavedOnServer() throws Exception {
		server.setVip("13800000001");
		HomePageActivity home = homeLoggedIn("13800000001", "123456");
		PersonalSettingVipActivity settings = next(home, R.id.seet, PersonalSettingVipActivity.class);
		CheckCarNumFirstTimeActivity add = next(settings, R.id.btadd, CheckCarNumFirstTimeActivity.class);
		select(add, R.id.register_vip_vehicle_spinner, 2);
		type(add, R.id.register_vip_vehicle_edittext0, "川A12345");
		type(add, R.id.register_vip_vehicle_edittext1, "123456");
		click(add, R.id.register_vip_save_button);
		waitFor(add::isFinishing);
		// The screen ends with the custom result code -2. That code and its result intent are
		// passed back to settings, whose car list then shows one row.
		assertEquals(-2, shadowOf(add).getResultCode());

		shadowOf(settings).receiveResult(add.getIntent(), -2, shadowOf(add).getResultIntent());
		ListView list = settings.findViewById(R.id.lstcar);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("川A12345", jxtApplication.listVipInfomations.get(0).carnumber);
	}

	@Test
	public void buyVipPaysOnlyWhenBillingSaysSo() throws Exception {
		// on Wi-Fi: the host's default mobile network has no subtype name, which InitTask reads
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
		ZhuCeActivity zhuce = zhuCe();
		BuyVipActivity buy = next(zhuce, R.id.btkaitong2, BuyVipActivity.class);
		type(buy, R.id.etphone, "13800000001");

		// With no test pay result set, the pay attempt fails, the dialog shows the failure text,
		// and confirming it leaves the screen open.
		click(buy, R.id.btbuy);
		waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("支付"));
		assertEquals("支付失败,具体情况请与银联联系", message(ShadowAlertDialog.getLatestAlertDialog()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(buy.isFinishing());

		UPPayAssist.setPayResultForTest("success");
		// The old dialog is cleared so the wait only matches the dialog of the second attempt.
		ShadowAlertDialog.reset();
		click(buy, R.id.btbuy);
		waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("支付"));
		assertEquals("支付成功", message(ShadowAlertDialog.getLatestAlertDialog()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After success, confirming the dialog finishes the screen and starts the home screen.
		assertTrue(buy.isFinishing());
		assertEquals(HomePageActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
	}

	private static String message(AlertDialog d) {
		// No dialog, or a dialog without a message, gives "" so that startsWith in the waits never
		// meets null.
		return d == null || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	@Test
	public void signUpSendsSms() {
		ZhuCeActivity zhuce = zhuCe();
		// The button sends a text message "J" and marks smsflag "1" in preferences.
		click(zhuce, R.id.btkaitong1);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10629808", sms.getDestinationAddress());
		assertEquals("J", sms.getText());
		assertEquals("1", prefs().getString("smsflag", ""));
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		// The server's refusal text is shown as a toast, the screen stays open and loginflag stays
		// "0".
		LogInActivity login = logIn(home(), "13800000001", "000000");
		waitFor(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(login.isFinishing());
		assertEquals("0", prefs().getString("loginflag", "0"));
	}

	@Test
	public void emptyPasswordIsRefused() throws Exception {
		// An empty password is refused on the screen itself, so the toast is checked without
		// waiting.
		LogInActivity login = logIn(home(), "13800000001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void shortPlateIsRefused() throws Exception {
		HomePageActivity home = homeLoggedIn("13800000001", "123456");
		SeettingActivity set = next(home, R.id.seet, SeettingActivity.class);
		select(set, R.id.spcx, 2);
		// "川A1234" is one character short of a full plate, so it is refused before anything is
		// saved.
		type(set, R.id.etcph, "川A1234");
		type(set, R.id.etcjh, "123456");
		click(set, R.id.btsave);
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
		assertFalse(set.isFinishing());
		assertEquals("", prefs().getString("cph", ""));
	}
}
