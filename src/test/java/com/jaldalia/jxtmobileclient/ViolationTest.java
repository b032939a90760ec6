/*
 * Drives the violation query: logged-out search by plate or by licence, the logged-in list of the
 * stored car, the VIP grouped list, and refused input. Each flow goes from home through
 * imweifachaxun to a list activity. The test checks its unprocessed (lstwcl) and processed
 * (lstycl) lists, then taps rows to open detail activities. Every processed row ends in
 * assertDecision, which checks the same decision number and party on three different detail
 * classes. Tests that expect a failure wait for a toast, because the list activity starts before
 * the lookup answers.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Violation query (违法查询). 川A12345 has three unprocessed violations (the newest, shown first:
 * 一环路西一段) and one processed under decision 510106100000001 (check digit 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest extends UserTestBase {

	@Test
	public void loggedOutQueryByPlateShowsBothTabsAndDetails() throws Exception {
		IllegalSearchActivity search = search();
		type(search, R.id.etcph, "川A12345");
		type(search, R.id.etcjh, "123456");
		click(search, R.id.btsearch);
		CarsIllegalActivity2 list = next(search, CarsIllegalActivity2.class);
		// The processed list is taken before the unprocessed row is tapped, and it is tapped only
		// after the unprocessed detail has been checked. This way each next call sees the activity
		// started by the tap just made.
		ListView processed = filled(list, R.id.lstycl);
		filled(list, R.id.lstwcl).performItemClick(null, 0, 0);
		// The count of three matches the three unprocessed violations of this plate.
		assertEquals("  未处理：3条", text(list, R.id.tv02));
		// Row 2 of the detail is the place of the newest violation, which the list shows first.
		assertEquals("一环路西一段", content(filled(next(list, CarsIllegalwclxiangqingActivity2.class), R.id.lstjsz), 2));
		processed.performItemClick(null, 0, 0);
		assertDecision(next(list, CarsIllegalyclxiangqingActivity2.class));
	}

	@Test
	public void loggedOutQueryByLicenceShowsDetail() throws Exception {
		IllegalSearchActivity search = search();
		// Clicking txjzwf comes before the licence fields are typed; it is part of the licence
		// path.
		click(search, R.id.txjzwf);
		type(search, R.id.etjszh, LICENCE);
		type(search, R.id.etdabh, ARCHIVE);
		click(search, R.id.btsearchjsz);
		DriverlicenseIllegalActivity list = next(search, DriverlicenseIllegalActivity.class);
		filled(list, R.id.lstjsz).performItemClick(null, 0, 0);
		ListView detail = filled(next(list, DriverlicenseIllegalXiangqingActivity.class), R.id.lstjsz);
		// The decision number 510106100000001 followed by its check digit 3 gives the 16 digits
		// 5101061000000013.
		assertEquals("5101061000000013", content(detail, 0));
		assertEquals("川A12345", content(detail, 1));
	}

	@Test
	public void loggedInQueryShowsStoredCarsDetails() throws Exception {
		loggedIn("川A12345", "123456");
		HomePageActivity home = home();
		click(home, R.id.imweifachaxun);
		IllgealCarsAndDriverlicensydlActvity list = next(home, IllgealCarsAndDriverlicensydlActvity.class);
		ListView processed = filled(list, R.id.lstycl);
		filled(list, R.id.lstwcl).performItemClick(null, 0, 0);
		assertEquals("一环路西一段", content(filled(next(list, CarsIllegalwclxiangqingActivity.class), R.id.lstjsz), 2));
		processed.performItemClick(null, 0, 0);
		// Logged in, a processed row opens CarsIllegalyclxiangqing2Activity, a different class
		// from the logged-out CarsIllegalyclxiangqingActivity2.
		assertDecision(next(list, CarsIllegalyclxiangqing2Activity.class));
	}

	@Test
	public void vipQueryShowsBoundCarsDetails() throws Exception {
		HomePageActivity home = vipHome();
		click(home, R.id.imweifachaxun);
		IllgealCarsAndDriverlicensydl_vip2_Actvity list = next(home, IllgealCarsAndDriverlicensydl_vip2_Actvity.class);
		ExpandableListView cars = list.findViewById(R.id.lstwf);
		// The groups load later, one per bound car, so the test polls for exactly one. The group
		// is then expanded, and flat position 1 is its first child because position 0 is the group
		// row.
		waitFor(() -> cars.getExpandableListAdapter().getGroupCount() == 1);
		cars.expandGroup(0);
		cars.performItemClick(null, 1, 0);
		ListView detail = filled(next(list, CarsIllegalwclxiangqing_vip_Activity.class), R.id.lstjsz);
		assertEquals("川A12345", content(detail, 0));

		// tv01 switches to processed violations and reloads the groups, so the wait and the expand
		// are repeated before the same child tap.
		click(list, R.id.tv01);
		waitFor(() -> cars.getExpandableListAdapter().getGroupCount() == 1);
		cars.expandGroup(0);
		cars.performItemClick(null, 1, 0);
		assertDecision(next(list, CarsIllegalyclxiangqing_vip_Activity.class));
	}

	@Test
	public void loggedOutQueryOfALearnerCarFindsIt() throws Exception {
		IllegalSearchActivity search = search();
		// Spinner index 16 goes with the plate ending in 学; WidgetTest stores the same 16 as
		// NumPosition for this plate.
		select(search, R.id.spcx, 16);
		type(search, R.id.etcph, "川A1234学");
		type(search, R.id.etcjh, "161616");
		click(search, R.id.btsearch);
		CarsIllegalActivity2 list = next(search, CarsIllegalActivity2.class);
		filled(list, R.id.lstwcl);
		assertEquals("  未处理：1条", text(list, R.id.tv02));
	}

	@Test
	public void wrongVinShowsNotFound() throws Exception {
		IllegalSearchActivity search = search();
		type(search, R.id.etcph, "川A12345");
		// The frame number does not match the plate, so the list activity starts and then shows
		// the verification-failure toast.
		type(search, R.id.etcjh, "000000");
		click(search, R.id.btsearch);
		next(search, CarsIllegalActivity2.class);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证失败，请重新输入或稍后再试一试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooShortQueryIsRefused() {
		IllegalSearchActivity search = search();
		type(search, R.id.etcph, "川A1234");
		type(search, R.id.etcjh, "123456");
		click(search, R.id.btsearch);
		type(search, R.id.etjszh, LICENCE.substring(0, 14));
		type(search, R.id.etdabh, ARCHIVE);
		click(search, R.id.btsearchjsz);
		type(search, R.id.etjszh, LICENCE);
		type(search, R.id.etdabh, ARCHIVE.substring(1));
		click(search, R.id.btsearchjsz);
		// Three refused clicks give one toast each; unlike VehicleInfoTest, there is no
		// plate-without-frame case here.
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/** The home screen's query button, logged out. */
	private static IllegalSearchActivity search() {
		HomePageActivity home = home();
		click(home, R.id.imweifachaxun);
		return next(home, IllegalSearchActivity.class);
	}

	/** A processed violation's decision screen, read with readviolation. */
	private static void assertDecision(Activity decision) throws Exception {
		// The label 编号: is 3 characters long, so a length above 3 means the decision number has
		// arrived.
		waitFor(() -> text(decision, R.id.txbh).length() > 3);
		assertEquals("编号:5101061000000013", text(decision, R.id.txbh));
		assertEquals("当事人:张伟", text(decision, R.id.txdsr));
	}
}
