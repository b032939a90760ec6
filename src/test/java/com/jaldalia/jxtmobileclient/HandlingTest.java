/*
 * Drives violation handling end to end in Robolectric against the loopback server that AppTestBase
 * starts for each test: log in, go from the home screen to a violation list, open a row, then 认罚,
 * agreement and confirmation, ending in a decision or a refusal. agree, assertDecision and pay are
 * shared by several tests. Each next() reads the last intent that screen started, so it must come
 * right after the click or wait that started it. The main looper runs only inside waitFor, select
 * or idleFor, so each server answer is waited for before the next step.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Violation handling (违章代办): agreement, confirmation (writesursvpd), the new decision, payment.
 * 川A12345's unprocessed rows, newest first: 一环路西一段 (200元 3分), 天府大道北段 (200元 6分: too
 * much for self-service), 人民南路三段 (150元 0分).
 */
@RunWith(RobolectricTestRunner.class)
public class HandlingTest extends UserTestBase {

	@Test
	public void handledViolationGetsDecisionAndPays() throws Exception {
		loggedIn("川A12345", "123456");
		HomePageActivity home = home();
		click(home, R.id.imweifachuli);
		CarsIllegalActivity list = next(home, CarsIllegalActivity.class);
		// Rows are newest first, so position 2 is 人民南路三段, the 150元 0分 row that assertDecision and
		// pay check.
		filled(list, R.id.lstwcl).performItemClick(null, 2, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqingActivity.class), ErciquerenActivity2.class, "川A12345");
		click(confirm, R.id.btty);
		// The confirmation finishes only when the server's answer reaches the main looper; waitFor
		// runs the looper until then, so the decision intent exists before next() reads it.
		waitFor(confirm::isFinishing);
		pay(assertDecision(next(confirm, JueDingshuActivity2.class)), "150");
	}

	@Test
	public void processedViolationPays() throws Exception {
		loggedIn("川A67890", "654321");
		HomePageActivity home = home();
		click(home, R.id.imweifachuli);
		CarsIllegalActivity list = next(home, CarsIllegalActivity.class);
		// tv01 opens the processed violations as a separate screen, not as a tab in the same list.
		click(list, R.id.tv01);
		CarsIllegal_ycl2Activity processed = next(list, CarsIllegal_ycl2Activity.class);
		filled(processed, R.id.lstycl).performItemClick(null, 0, 0);
		Activity decision = next(processed, CarsIllegalyclxiangqing2Activity.class);
		// The expected text is the 3-character 编号: prefix plus the number, so a length above 3
		// means the number has arrived.
		waitFor(() -> text(decision, R.id.txbh).length() > 3);
		assertEquals("编号:5101001000000025", text(decision, R.id.txbh));
		pay(decision, "150");
	}

	@Test
	public void vipHandledViolationGetsDecision() throws Exception {
		CarsIllegal_vip_Actvity list = vipList();
		// After expandGroup(0), flat position 0 is the car's group row and 1 is its first
		// violation. Here that is 人民南路三段, as the decision checked at 255 shows, so this list
		// orders the rows the other way round from CarsIllegalActivity.
		list.<ExpandableListView>findViewById(R.id.lstwf).performItemClick(null, 1, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqing_vip_Activity.class), Erciqueren_vip_Activity.class, "川A12345");
		// the licence bound with the car: 张伟, 2 points taken, this violation 0
		assertTrue(html(confirm).contains("处理后 张伟的驾驶证将剩余<font color='red'>10分"));
		click(confirm, R.id.btty);
		waitFor(confirm::isFinishing);
		assertDecision(next(confirm, JueDingshuVipActivity.class));
	}

	@Test
	public void pointsLeftAreStoredOnlyWhenHandled() throws Exception {
		loggedIn("川A12345", "123456");
		// as SeettingActivity's licence check stores them: 2 points taken
		prefs().edit().putInt("syjf", 10).commit();
		HomePageActivity home = home();
		click(home, R.id.imweifachuli);
		CarsIllegalActivity list = next(home, CarsIllegalActivity.class);
		filled(list, R.id.lstwcl).performItemClick(null, 0, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqingActivity.class), ErciquerenActivity2.class, "川A12345");
		pointsLeftStoredWhenHandled(confirm);
	}

	@Test
	public void vipPointsLeftAreStoredOnlyWhenHandledAndACancelledCheckIsDropped() throws Exception {
		CarsIllegal_vip_Actvity list = vipList();
		// 一环路西一段: 3 points
		list.<ExpandableListView>findViewById(R.id.lstwf).performItemClick(null, 3, 0);
		Activity detail = next(list, CarsIllegalwclxiangqing_vip_Activity.class);
		click(detail, R.id.btrf);
		// its wait cancelled before the answer is handled
		Dialog wait = ShadowDialog.getLatestDialog();
		// Calling the cancel listener directly acts like the user backing out of the wait. The
		// server's answer still arrives later.
		shadowOf(wait).getOnCancelListener().onCancel(wait);
		wait.dismiss();
		// The condition only checks the clock, so for 1.5 s the looper keeps running and handles
		// any late answer. The detail must not have moved on when the answer came after the
		// cancel.
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(detail.isFinishing());

		// A second 认罚 on the same detail screen must still lead through the agreement after the
		// cancelled one.
		Activity confirm = agree(detail, Erciqueren_vip_Activity.class, "川A12345");
		pointsLeftStoredWhenHandled(confirm);
	}

	@Test
	public void settingsLicenceGivesPointsLeftInConfirmation() throws Exception {
		// This user has no car in prefs, so the car and licence come only from what the settings
		// screen saves.
		login("13800000003", "abc123");
		HomePageActivity home = home();
		SeettingActivity set = next(home, R.id.seet, SeettingActivity.class);
		select(set, R.id.spcx, 1);
		type(set, R.id.etcph, "川A88888");
		type(set, R.id.etcjh, "888888");
		type(set, R.id.etjszh, "510106197806150033");
		type(set, R.id.etdabh, "510100123403");
		type(set, R.id.etjszxm, "王强");
		click(set, R.id.btsave);
		// The settings screen finishes only after the server has answered its save.
		waitFor(set::isFinishing);
		click(home, R.id.imweifachuli);
		CarsIllegalActivity list = next(home, CarsIllegalActivity.class);
		filled(list, R.id.lstwcl).performItemClick(null, 0, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqingActivity.class), ErciquerenActivity2.class, "川A88888");
		// The points-left text here comes from the licence check done when settings were saved;
		// this test writes nothing to prefs itself.
		assertTrue(html(confirm).contains("处理后 王强的驾驶证将剩余<font color='red'>12分"));
	}

	@Test
	public void loggedOutQueryThenLogInHandlesTheQueriedPlate() throws Exception {
		HomePageActivity home = home();
		click(home, R.id.imweifachaxun);
		IllegalSearchActivity search = next(home, IllegalSearchActivity.class);
		// txjzwf switches the search screen to the licence query. The search screen stays open
		// afterwards for the car query.
		click(search, R.id.txjzwf);
		type(search, R.id.etjszh, "510106197806150033");
		type(search, R.id.etdabh, "510100123403");
		next(search, R.id.btsearchjsz, DriverlicenseIllegalActivity.class);
		select(search, R.id.spcx, 1);
		type(search, R.id.etcph, "川A88888");
		type(search, R.id.etcjh, "888888");
		CarsIllegalActivity2 list = next(search, R.id.btsearch, CarsIllegalActivity2.class);
		// The rows are kept because this list screen is still there after login, and it is clicked
		// again without being rebuilt.
		ListView rows = filled(list, R.id.lstwcl);
		rows.performItemClick(null, 0, 0);
		// 认罚 while logged out opens LogInActivity instead of the agreement.
		next(next(list, CarsIllegalwclxiangqingActivity2.class), R.id.btrf, LogInActivity.class);
		// A fresh LogInActivity does the login. The opened one is only checked for its class.
		login("13800000003", "abc123");
		rows.performItemClick(null, 0, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqingActivity2.class), ErciquerenActivity2.class, "川A88888");
		click(confirm, R.id.btty);
		waitFor(confirm::isFinishing);
		Activity decision = next(confirm, JueDingshuActivity2.class);
		waitFor(() -> text(decision, R.id.txbh).length() > 3);
		assertTrue(text(decision, R.id.txwfnr).contains("成渝高速入城段"));
	}

	@Test
	public void refusedHandlingShowsItsDialog() throws Exception {
		loggedIn("川A12345", "123456");
		HomePageActivity home = home();
		click(home, R.id.imweifachaxun);
		// With a car set and a user logged in, 违法查询 opens this combined list instead of the search
		// screen.
		IllgealCarsAndDriverlicensydlActvity list = next(home, IllgealCarsAndDriverlicensydlActvity.class);
		// Position 1 is 天府大道北段 (6分), above the self-service limit, so the server refuses to handle
		// it.
		filled(list, R.id.lstwcl).performItemClick(null, 1, 0);
		Activity confirm = agree(next(list, CarsIllegalwclxiangqingActivity.class), ErciquerenActivity2.class, "川A12345");
		click(confirm, R.id.btty);
		// the progress dialog is an alert dialog too: wait for the answer's
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// The refusal arrives as an alert dialog's message, and the confirmation stays open.
		assertEquals("系统仅支持四川省内适用简易程序（违法行为罚款200元扣分3分及以下）的轻微交通违法，请前往交警部门处理。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** The confirmation shows 7 points left, again when reopened, and stores them once agreed. */
	private static void pointsLeftStoredWhenHandled(Activity confirm) throws Exception {
		assertTrue(html(confirm).contains("剩余<font color='red'>7分"));
		// The rebuilt screen gets no intent, so its 7 must come from state kept outside the intent
		// that first opened it.
		Activity again = Robolectric.buildActivity(confirm.getClass()).setup().get();
		assertTrue(html(again).contains("剩余<font color='red'>7分"));
		click(again, R.id.btty);
		waitFor(again::isFinishing);
		// The default -1 tells a missing key apart from a stored value.
		assertEquals(7, prefs().getInt("syjf", -1));
	}

	/** A VIP's 违法处理 list, its one car's violations shown. */
	private CarsIllegal_vip_Actvity vipList() throws Exception {
		HomePageActivity home = vipHome();
		click(home, R.id.imweifachuli);
		CarsIllegal_vip_Actvity list = next(home, CarsIllegal_vip_Actvity.class);
		ExpandableListView cars = list.findViewById(R.id.lstwf);
		// A group count of 1 means the bound car's row has loaded. Expanding it gives the
		// violations flat positions for clicks.
		waitFor(() -> cars.getExpandableListAdapter().getGroupCount() == 1);
		cars.expandGroup(0);
		return list;
	}

	/** From a violation's detail: 认罚 (getdepartment), accept the agreement, the confirmation of the plate. */
	private static Activity agree(Activity detail, Class<? extends Activity> confirmation, String plate)
			throws Exception {
		click(detail, R.id.btrf);
		// The detail finishes only once the getdepartment answer has come back.
		waitFor(detail::isFinishing);
		RenfaxieyiActivity agreement = next(detail, RenfaxieyiActivity.class);
		click(agreement, R.id.btty);
		Activity confirm = next(agreement, confirmation);
		// In the HTML the plate is followed by the closing font tag and 于, which ties the text to
		// this plate.
		assertTrue(html(confirm).contains(plate + "</font>于"));
		return confirm;
	}

	/** The confirmation's text. */
	private static String html(Activity confirm) {
		WebView text = confirm.findViewById(R.id.wb);
		// Reads the HTML that the confirmation last passed to loadDataWithBaseURL.
		return shadowOf(text).getLastLoadDataWithBaseURL().data;
	}

	/** The new decision on 人民南路三段's violation (collected by 510100000900, sent as 510106000000). */
	private static Activity assertDecision(Activity decision) throws Exception {
		waitFor(() -> text(decision, R.id.txbh).length() > 3);
		assertEquals("编号:5101062000000016", text(decision, R.id.txbh));
		assertTrue(text(decision, R.id.txwfnr).contains("人民南路三段"));
		return decision;
	}

	/** 缴款 opens yidongActivity with the fine. */
	private static void pay(Activity decision, String fine) {
		// On the decision screen, btty is the 缴款 button.
		click(decision, R.id.btty);
		assertEquals(fine, text(next(decision, yidongActivity.class), R.id.txfk));
	}
}
