/*
 * Drives the vehicle and licence lookups through Robolectric, logged out, logged in and as VIP.
 * Each test goes from the home activity to a search or stored-car screen, fills its fields, clicks
 * a button, and then checks the result list of the activity that click started, or the latest
 * toast when the lookup is refused or fails. The logged-out tests share search(); the logged-in
 * and VIP tests first set up an account with loggedIn or vipHome. Within a test the fields are
 * typed before the click, and the started activity is read only after it.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Vehicle and licence information (车证查询), logged out, logged in and VIP. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoTest extends UserTestBase {

	@Test
	public void loggedOutShowsCarAndLicence() throws Exception {
		CarsAndDriverlicensSearchActvity search = search();
		// Picks entry 2 of the spcx spinner before typing; unknownCarShowsNotFound uses the same
		// index.
		select(search, R.id.spcx, 2);
		type(search, R.id.etcph, "川A12345");
		type(search, R.id.etcjh, "123456");
		click(search, R.id.btsearch);
		// Row 0 of the started CarinfoActivity echoes the typed plate, and row 1 holds the make.
		ListView car = filled(next(search, CarinfoActivity.class), R.id.lstjsz);
		assertEquals("川A12345", content(car, 0));
		assertEquals("大众牌", content(car, 1));

		// The licence query runs on the same search activity after the car query, so one screen
		// serves both buttons.
		type(search, R.id.etjszh, LICENCE);
		type(search, R.id.etdabh, ARCHIVE);
		click(search, R.id.btsearchjsz);
		ListView licence = filled(next(search, DriverlicenseActivity.class), R.id.lstjsz);
		// Row 1 must read C1 and row 2 must read 2.
		assertEquals("C1", content(licence, 1));
		assertEquals("2", content(licence, 2));
	}

	@Test
	public void searchScreen2ShowsCarAndLicence() throws Exception {
		// nothing opens this screen; it stores cph2/jszh2 for CarinfoActivity2/DriverlicenseActivity2
		CarsAndDriverlicensSearchActvity2 search = Robolectric.buildActivity(CarsAndDriverlicensSearchActvity2.class)
				.setup().get();
		type(search, R.id.etcph, "川A67890");
		click(search, R.id.btsearch);
		// Only the plate is typed, so the click is refused with the incomplete-data toast, and
		// assertNull confirms that no activity was queued.
		assertEquals("请填写完整数据！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		type(search, R.id.etcjh, "654321");
		click(search, R.id.btsearch);
		// Once the frame number is filled in, the same button starts CarinfoActivity2, whose row 1
		// is the make of this second plate.
		assertEquals("本田牌", content(filled(next(search, CarinfoActivity2.class), R.id.lstjsz), 1));

		type(search, R.id.etjszh, "510105199001020022");
		type(search, R.id.etdabh, "510100123402");
		click(search, R.id.btsearchjsz);
		assertEquals("8", content(filled(next(search, DriverlicenseActivity2.class), R.id.lstjsz), 2));
	}

	@Test
	public void loggedInShowsStoredCarAndLicence() throws Exception {
		// The plate and frame number are stored before the home screen is built, so the button
		// opens the stored-car screen and not the search screen.
		loggedIn("川A12345", "123456");
		HomePageActivity home = home();
		click(home, R.id.imchezhengchaxun);
		CarsAndDriverlicensydlActvity mine = next(home, CarsAndDriverlicensydlActvity.class);
		assertEquals("川A12345", text(mine, R.id.txcph));
		// Nothing is typed here; both buttons query with the stored plate and licence.
		click(mine, R.id.btsearch);
		assertEquals("大众牌", content(filled(next(mine, CarinfoActivity.class), R.id.lstjsz), 1));
		click(mine, R.id.btsearchjsz);
		assertEquals("C1", content(filled(next(mine, DriverlicenseActivity.class), R.id.lstjsz), 1));
	}

	@Test
	public void vipShowsBoundCar() throws Exception {
		HomePageActivity home = vipHome();
		click(home, R.id.imchezhengchaxun);
		CarsInfo_vip_Actvity cars = next(home, CarsInfo_vip_Actvity.class);
		ListView lst = cars.findViewById(R.id.lstcar);
		// The VIP account has exactly one bound car, so tapping position 0 opens its details.
		assertEquals(1, lst.getAdapter().getCount());
		lst.performItemClick(null, 0, 0);
		ListView car = filled(next(cars, Carinfo_vip2_Activity.class), R.id.lstjsz);
		assertEquals("川A12345", content(car, 0));
		assertEquals("大众牌", content(car, 1));
	}

	@Test
	public void tooShortInputIsRefused() {
		CarsAndDriverlicensSearchActvity search = search();
		// the frame number left untouched
		type(search, R.id.etcph, "川A12345");
		click(search, R.id.btsearch);
		// A plate one character short is refused even though the frame number is valid.
		type(search, R.id.etcph, "川A1234");
		type(search, R.id.etcjh, "123456");
		click(search, R.id.btsearch);
		type(search, R.id.etjszh, LICENCE.substring(0, 14));
		type(search, R.id.etdabh, ARCHIVE);
		click(search, R.id.btsearchjsz);
		type(search, R.id.etjszh, LICENCE);
		type(search, R.id.etdabh, ARCHIVE.substring(1));
		click(search, R.id.btsearchjsz);
		// Each of the four refused clicks shows one toast: plate without frame, short plate,
		// 14-character licence number, and archive number without its first character.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("请填写正确数据！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void unknownCarShowsNotFound() throws Exception {
		CarsAndDriverlicensSearchActvity search = search();
		select(search, R.id.spcx, 2);
		type(search, R.id.etcph, "川A00000");
		type(search, R.id.etcjh, "123456");
		click(search, R.id.btsearch);
		// For an unknown plate the result activity still starts and the failure arrives later as a
		// toast, hence the waitFor before reading it.
		next(search, CarinfoActivity.class);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证失败，请重新输入或稍后再试一试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void licenceQueryWithoutServerShowsFailure() throws Exception {
		CarsAndDriverlicensSearchActvity search = search();
		type(search, R.id.etjszh, LICENCE);
		type(search, R.id.etdabh, ARCHIVE);
		// Stopping the server before the click makes the licence request fail inside
		// DriverlicenseActivity.
		server.stop();
		click(search, R.id.btsearchjsz);
		next(search, DriverlicenseActivity.class);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据获取失败，请检查输入驾证号和档案编号！", ShadowToast.getTextOfLatestToast());
	}

	/** The home screen's 车证查询 button, logged out. */
	private static CarsAndDriverlicensSearchActvity search() {
		HomePageActivity home = home();
		click(home, R.id.imchezhengchaxun);
		return next(home, CarsAndDriverlicensSearchActvity.class);
	}
}
