/*
 * Drives the accident-handling screens end to end under Robolectric, against the test server held
 * by the base class. Screens are chained with next, starting from home; locate and touchLocation
 * feed a fixed GPS fix and a shadowed geocoder into the report form; fillParties and
 * takePhotosAndSend carry a report through its two steps; and login waits for the login flag in
 * preferences before any results are fetched. ChengduGeocoder.down is static state shared by every
 * test in the JVM, so the test that sets it clears it again in a finally block.
 */
package com.cysanix.tpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cysanix.tpo.service.TrafficPoliceOnline_AskResult_Service;
import com.jaldalia.jxtmobileclient.AppTestBase;
import com.jaldalia.jxtmobileclient.ChuliliuchengActivity;
import com.jaldalia.jxtmobileclient.LogInActivity;
import com.jaldalia.jxtmobileclient.R;
import com.jaldalia.jxtmobileclient.ShiguchuliActivity;
import com.jaldalia.jxtmobileclient.SuopeidanjuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 事故处理: quick report with photos and location, its results, their push, the handling process. */
@RunWith(RobolectricTestRunner.class)
public class AccidentTest extends AppTestBase {

	/**
	 * All three buttons are pressed on the same handling screen sg, so if one press finished sg,
	 * the later steps would fail.
	 */
	@Test
	public void accidentHandlingOpensItsThreeScreens() {
		ShiguchuliActivity sg = next(home(), R.id.imshiguchuli, ShiguchuliActivity.class);
		next(sg, R.id.btkuaichu, TrafficPoliceOnline_Report_Information_Activity.class);
		next(sg, R.id.btjieguo, TrafficPoliceOnline_Result_List_Activity.class);
		next(sg, R.id.btliucheng, ChuliliuchengActivity.class);
	}

	@Test
	public void handlingProcessOpensClaimDocuments() {
		ShiguchuliActivity sg = next(home(), R.id.imshiguchuli, ShiguchuliActivity.class);
		ChuliliuchengActivity lc = next(sg, R.id.btliucheng, ChuliliuchengActivity.class);
		next(lc, R.id.bthome, SuopeidanjuActivity.class);
	}

	@Test
	@Config(shadows = ChengduGeocoder.class)
	public void quickReportSendsThreePhotosAndUnwinds() throws Exception {
		// The quick report is reached through the home screen and the handling screen, just as a
		// user would reach it.
		TrafficPoliceOnline_Report_Information_Activity info = next(
				next(home(), R.id.imshiguchuli, ShiguchuliActivity.class), R.id.btkuaichu,
				TrafficPoliceOnline_Report_Information_Activity.class);
		// Locating first fills the place field with the looked-up address before the parties are
		// typed.
		locate(info);

		// Party B's plate differs from party A's "川A12345"; serverRefusalIsShownAsItsMessage shows
		// that equal plates are refused.
		TrafficPoliceOnline_Report_Activity report = fillParties(info, "川A67890");
		TrafficPoliceOnline_Report_Success_Activity success = next(takePhotosAndSend(report),
				TrafficPoliceOnline_Report_Success_Activity.class);
		// The success button must set RESULT_OK. That result is then fed back one level at a time,
		// with each screen's own intent as the request, so that the report screen and then the
		// information screen finish in turn.
		click(success, R.id.traffic_police_online_report_success_button1);
		assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
		shadowOf(report).receiveResult(success.getIntent(), Activity.RESULT_OK, null);
		assertTrue(report.isFinishing());
		shadowOf(info).receiveResult(report.getIntent(), Activity.RESULT_OK, null);
		assertTrue(info.isFinishing());
	}

	@Test
	@Config(shadows = ChengduGeocoder.class)
	public void failedAddressLookupAfterAnEarlierOneIsShownAsFailed() throws Exception {
		// A first lookup succeeds before the geocoder is switched off, so this covers a failure
		// that follows an earlier success.
		TrafficPoliceOnline_Report_Information_Activity info = Robolectric
				.buildActivity(TrafficPoliceOnline_Report_Information_Activity.class).setup().get();
		locate(info);
		// The flag is static, so it is cleared in finally. Otherwise a failed assertion would
		// leave the geocoder broken for later tests.
		ChengduGeocoder.down = true;
		try {
			// After the reset the second touch must produce two toasts. The test waits for both
			// and expects the latest one to be the failure text.
			ShadowToast.reset();
			touchLocation(info);
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("当前地理位置获取失败，请手动填写！", ShadowToast.getTextOfLatestToast());
		} finally {
			ChengduGeocoder.down = false;
		}
	}

	@Test
	public void emptyRequiredReportFieldIsRefused() {
		TrafficPoliceOnline_Report_Information_Activity info = Robolectric
				.buildActivity(TrafficPoliceOnline_Report_Information_Activity.class).setup().get();
		// Only the place is filled, so the first required field found empty is party A's name, and
		// no next screen starts.
		type(info, R.id.traffic_police_online_report_information_edittext1, "成都市武侯区人民南路四段");
		click(info, R.id.traffic_police_online_report_information_button1);
		assertEquals("请填写甲方姓名", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void serverRefusalIsShownAsItsMessage() throws Exception {
		// No lookup is done here: the place is typed directly.
		TrafficPoliceOnline_Report_Information_Activity info = Robolectric
				.buildActivity(TrafficPoliceOnline_Report_Information_Activity.class).setup().get();
		type(info, R.id.traffic_police_online_report_information_edittext1, "成都市武侯区人民南路四段");
		// Both plates are "川A12345", so the server refuses the report, its message is shown as a
		// toast and no success screen starts.
		TrafficPoliceOnline_Report_Activity report = fillParties(info, "川A12345");
		takePhotosAndSend(report);
		assertEquals("各方车牌号不能相同", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(report).getNextStartedActivity());
	}

	@Test
	public void resultsListOpensDetailAndPhoto() throws Exception {
		// The list is loaded for the logged-in account. The test expects two rows, the first still
		// being handled.
		login("13800000001", "123456");
		TrafficPoliceOnline_Result_List_Activity list = next(home(), R.id.imyjfk,
				TrafficPoliceOnline_Result_List_Activity.class);
		ListView rows = list.findViewById(R.id.traffic_police_online_result_list_listview1);
		// The adapter is set asynchronously, so the test polls until it exists.
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("处理中，请耐心等待结果", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("result"));
		// Position 1 opens the second row, whose detail carries the address and responsibility
		// text checked below.
		rows.performItemClick(null, 1, 1);

		TrafficPoliceOnline_Result_Detail_Activity detail = next(list,
				TrafficPoliceOnline_Result_Detail_Activity.class);
		assertEquals("成都市武侯区人民南路四段",
				text(detail, R.id.traffic_police_online_result_detail_text4));
		assertEquals("乙方负事故全部责任",
				text(detail, R.id.traffic_police_online_result_detail_text8));
		// The photo opens on a raw touch-down rather than a click, so an ACTION_DOWN event is
		// dispatched directly.
		detail.findViewById(R.id.traffic_police_online_result_detail_imageview2)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		TrafficPoliceOnline_ImageView_Activity photo = next(detail, TrafficPoliceOnline_ImageView_Activity.class);
		// The image extra is an absolute URL under the test server's base. The photo screen loads
		// it, and its drawable appears only once that load is done.
		assertEquals(server.baseUrl() + "img/photo1.png", photo.getIntent().getStringExtra("image"));
		ImageView image = photo.findViewById(R.id.traffic_police_online_imageview_imageview1);
		waitFor(() -> image.getDrawable() != null);
	}

	@Test
	public void cancelledResultsLoadIsNotShown() throws Exception {
		// The mobile number is written straight into preferences instead of logging in.
		prefs().edit().putString("mobilenum", "13800000001").commit();
		TrafficPoliceOnline_Result_List_Activity list;
		// the server answers only after the user has cancelled the progress dialog
		synchronized (server) {
			// The screen is built and its progress dialog cancelled while the server's monitor is
			// held. The reply can therefore only arrive after the cancel.
			list = Robolectric.buildActivity(TrafficPoliceOnline_Result_List_Activity.class).setup().get();
			ShadowDialog.getLatestDialog().cancel();
		}
		ListView rows = list.findViewById(R.id.traffic_police_online_result_list_listview1);
		// The wait ends either when an adapter appears or after two seconds. Only the timeout path
		// passes the assertion, so a late answer that reaches the list fails the test.
		long end = System.currentTimeMillis() + 2000;
		waitFor(() -> rows.getAdapter() != null || System.currentTimeMillis() > end);
		assertNull(rows.getAdapter());
	}

	@Test
	public void pushedResultNotifiesAndOpensResultList() throws Exception {
		login("13800000001", "123456");
		// The account's report is given a result before the polling service starts.
		server.setReportResult("13800000001", "甲方负事故全部责任");
		Application app = RuntimeEnvironment.getApplication();
		home();
		// Robolectric only records started services, so the test checks the recorded intent and
		// then creates and binds the service itself.
		Intent bind = shadowOf(app).getNextStartedService();
		assertEquals(TrafficPoliceOnline_AskResult_Service.class.getName(), bind.getComponent().getClassName());
		Robolectric.buildService(TrafficPoliceOnline_AskResult_Service.class, bind).create().bind();

		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The service posts one notification, with tag "jiaxuntong" and id 2, once it sees the
		// result.
		waitFor(() -> notifications.size() == 1);
		Notification n = notifications.getNotification("jiaxuntong", 2);
		assertEquals("驾讯通提示：您提交的信息已有处理结果", n.tickerText.toString());
		// The notification's content intent is replayed to build the result list, whose first row
		// then shows the new state.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		TrafficPoliceOnline_Result_List_Activity list = Robolectric
				.buildActivity(TrafficPoliceOnline_Result_List_Activity.class, open).setup().get();
		ListView rows = list.findViewById(R.id.traffic_police_online_result_list_listview1);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals("已有判责结果，点击查看", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("result"));
	}

	/** The host's geocoder (Robolectric's keeps its answers per instance, and the app makes its own). */
	@Implements(Geocoder.class)
	public static class ChengduGeocoder {
		/** The geocoder service fails. */
		static boolean down;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
				throws IOException {
			// Coordinates and maxResults are ignored: the method throws while down is set and
			// otherwise returns one fixed address.
			if (down) {
				throw new IOException("service not available");
			}
			Address address = new Address(Locale.CHINA);
			// The address line begins with "中国", and locate expects the place field without that
			// prefix.
			address.setAddressLine(0, "中国四川省成都市武侯区人民南路四段1号");
			return Collections.singletonList(address);
		}
	}

	/** Gives the device a location in Chengdu and looks its address up into the place field. */
	private static void locate(TrafficPoliceOnline_Report_Information_Activity info) throws InterruptedException {
		// The fix is registered as the GPS provider's last known location, so a last-known lookup
		// finds it without any location updates.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.63);
		here.setLongitude(104.07);
		shadowOf((LocationManager) info.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		touchLocation(info);
		EditText place = info.findViewById(R.id.traffic_police_online_report_information_edittext1);
		// The address arrives asynchronously, so the field is polled until it holds the expected
		// text.
		waitFor(() -> place.getText().toString().equals("四川省成都市武侯区人民南路四段1号"));
	}

	private static void touchLocation(TrafficPoliceOnline_Report_Information_Activity info) {
		info.findViewById(R.id.traffic_police_online_report_information_location_imageview)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Fills the parties A (张伟) and B (李娜, with plateB) and goes on to the photo step. */
	private static TrafficPoliceOnline_Report_Activity fillParties(
			TrafficPoliceOnline_Report_Information_Activity info, String plateB) {
		// values and ids are parallel arrays: values[i] is typed into ids[i]. The first four
		// entries are party A's name, plate, ID number and phone; the last four are party B's.
		String[] values = { "张伟", "川A12345", "510104198503120011", "13800000001",
				"李娜", plateB, "510105199001020022", "13800000002" };
		int[] ids = { R.id.traffic_police_online_report_information_edittext2,
				R.id.traffic_police_online_report_information_edittext3,
				R.id.traffic_police_online_report_information_edittext4,
				R.id.traffic_police_online_report_information_edittext5,
				R.id.traffic_police_online_report_information_edittext6,
				R.id.traffic_police_online_report_information_edittext7,
				R.id.traffic_police_online_report_information_edittext8,
				R.id.traffic_police_online_report_information_edittext9 };
		for (int i = 0; i < ids.length; i++) {
			type(info, ids[i], values[i]);
		}
		return next(info, R.id.traffic_police_online_report_information_button1,
				TrafficPoliceOnline_Report_Activity.class);
	}

	/** Takes the three photos with the camera, sends, and waits for the server's answer. */
	private static TrafficPoliceOnline_Report_Activity takePhotosAndSend(TrafficPoliceOnline_Report_Activity report)
			throws InterruptedException {
		int[] ids = { R.id.traffic_police_online_report_imageview1, R.id.traffic_police_online_report_imageview2,
				R.id.traffic_police_online_report_imageview3 };
		for (int id : ids) {
			click(report, id);
			Intent camera = shadowOf(report).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// Each camera result carries a 40x30 bitmap under the "data" extra, and it must show
			// in its image view before the next photo is taken.
			Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
			shadowOf(report).receiveResult(camera, Activity.RESULT_OK, photo);
			assertNotNull(((ImageView) report.findViewById(id)).getDrawable());
		}
		// Toasts are reset so the wait reacts only to this send. It ends on a toast (refusal) or a
		// started activity (success). peek leaves the started intent for the caller's next to
		// take.
		ShadowToast.reset();
		click(report, R.id.traffic_police_online_report_button1);
		waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(report).peekNextStartedActivity() != null);
		return report;
	}

	private void login(String mobile, String psw) throws InterruptedException {
		LogInActivity login = next(home(), R.id.imlogin, LogInActivity.class);
		type(login, R.id.etmobile, mobile);
		type(login, R.id.etpsw, psw);
		click(login, R.id.btlogin);
		// The helper returns only once preferences hold loginflag "1"; until then "0" is assumed.
		waitFor(() -> "1".equals(prefs().getString("loginflag", "0")));
	}
}
