/*
 * Shows one traffic violation record that the user picked on an earlier list screen, and lets a
 * logged-in user submit it for verification. onCreate reads a slot index, a row index and a source
 * switch from the "traffic" shared preferences. It then uses the source screen's static
 * currentPage and lstcar to choose one of that screen's five static record lists, and copies the
 * chosen row into this class's static String fields. Those values are written back to the same
 * preferences and shown as five label/value rows through a SimpleAdapter. The btrf button either
 * opens the login screen or sends a yanzheng request through TrafficManager behind a cancelable
 * progress dialog; unless that dialog was cancelled or never created, the response ends with
 * vipflag set, this screen finished and RenfaxieyiActivity opened.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.UrlInfo;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.traffic.datastruct.CYZJListInfo;
import com.cysanix.traffic.datastruct.CYZJXqInfo;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalHandling;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.PingLunListInfo;
import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The displayed record is kept in static fields, so values outlive one instance of this screen: a
 * later instance whose lookup matches no branch keeps showing the previous record. progressDialog
 * and isCancel link three handlers: the btrf click handler, the dialog's cancel listener and the
 * OnYanzheng response path through check.
 */
public class CarsIllegalwclxiangqing_vip_Activity extends Activity {
	// 声明TrafficManager类，用来请求获得服务器返回的数据
	TrafficManager trafficManager;
	// 界面上的全部显示信息
	// 车牌号，违章时间，违章地点，违章内容，处罚结果，违章处理扣分，违章处理罚款
	public static String hphm, wfjf, wfnr, xh, wfdd, jszh, fkje, wfsj, cfjg,
			cjjg, hpzl;
	/**
	 * Assigned by the btrf click handler right after the request is sent, and dismissed by check
	 * and OnYanzheng. check treats null as no request in flight and returns -1 without touching
	 * anything, so a response that arrives before any click leads to no navigation.
	 */
	ProgressDialog progressDialog;
	boolean pdFlag = false;
	List<DriverLicense> list = null;
	/**
	 * Set to true only by a progress dialog's cancel listener and cleared by check. The next
	 * response that check sees with a dialog present is therefore dropped, whatever its error
	 * value, and the flag is back to false for the response after that.
	 */
	private boolean isCancel = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below. The btback, bthome, lstjsz and btrf
		// lookups all resolve against this layout and would return null without it.
		setContentView(R.layout.activity_carsillegallwclxq);

		// Of all the callbacks in this listener, only OnYanzheng has a body, so the yanzheng
		// request sent from btrf is the only response this screen acts on; every other callback is
		// accepted and ignored. A new manager is built on each onCreate and kept in trafficManager
		// for the click handlers that send the request.
		trafficManager = new TrafficManager("YOUR_APP_KEY",
				"10", LoadingActivity.imei,
				new TrafficSearchListener() {

			public void OnGetLoginfo(int error,
					List<Logininfo> logininfos) {

			}

			public void OnGetLoginfo(int error, String message) {

			}

			@Override
			public void OnUpdatepsw(int error, String message) {

			}

			@Override
			public void OnSendSMS(int error, String message) {

			}

			@Override
			public void OnModifyVehicleLicense(int error, String resultCode) {

			}

			@Override
			public void OnModifyDriverLicense(int error, String resultCode) {

			}

			@Override
			public void OnGetVehicleInformation(int error,
					List<VehicleInformation> vehicleInformation) {

			}

			@Override
			public void OnGetTrafficInformation(int error,
					List<TrafficInformation> trafficInformations) {

			}

			@Override
			public void OnGetTrafficPolice(int error,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

			}

			@Override
			public void OnGetNew(int error, List<UrlInfo> urlInfos) {

			}

			@Override
			public void OnGetLoginfo2(int error,
					List<Logininfo> logininfos) {

			}

			@Override
			public void OnGetPersonalInfo(int error,
					List<PersonalInfo> personalInfoss) {

			}

			@Override
			public void OnGetDriverwithoutcode(int error,
					List<DriverLicense> driverLicenses) {

			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int error,
					List<IllegalInformation> illegalInformations) {

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int error,
					List<IllegalInformationByLicence> illegalInformations) {

			}

			@Override
			public void OnGetIllegalInformation(int error,
					List<IllegalInformation> illegalInformations) {

			}

			@Override
			public void OnGetIllegalHandling(int error,
					List<IllegalHandling> illegalHandlings) {

			}

			@Override
			public void OnGetIllegalCode(int error,
					List<IllegalCodeInformation> illegalCodeInformations) {

			}

			@Override
			public void OnGetDriverLicense(int error,
					List<DriverLicense> driverLicenses) {

			}

			@Override
			public void OnGetCarinfowithoutcode(int error,
					List<VehicleInformation> vehicleInformations) {

			}

			@Override
			public void OnAddGuest(int error, String message) {

			}

			@Override
			public void OnGetArticleList(int error, boolean isRoadInformation,
					Object articleLists) {

			}

			@Override
			public void OnGetTopicSecondList(int error,
					List<ArticleList> articleLists) {

			}

			@Override
			public void OnGetArticleDetail(int error,
					List<ArticleDetails> articleDetails) {

			}

			@Override
			public void OnGetJdsNumber(int error,
					List<IllegalHandling> articleDetails) {

			}

			@Override
			public void OnGetCheyoushequList(int error,
					List<CYZJListInfo> cheyoushequListInfos) {

			}

			@Override
			public void OnGetTieziXq(int error, List<CYZJXqInfo> cheyoushequXqInfos) {

			}

			@Override
			public void OnGetPLList(int error, List<PingLunListInfo> pingLunListInfos) {

			}

			@Override
			public void OnAddPinlun(int error, String resultCode) {

			}

			@Override
			public void OnZhuanzai(int error, String resultCode) {

			}

			@Override
			public void OnAddTiezi(int error, String resultCode) {

			}

			@Override
			public void OnGetPush(
					int error,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

			}

			@Override
			public void OnAddbaoan(int error, String resultCode) {

			}

			@Override
			public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {

			}

			@Override
			public void OnEditinfo(int error, String resultCode) {

			}

			@Override
			public void OnEditname(int error, String resultCode) {

			}

			@Override
			public void OnYanzheng(int error, String message) {
				// check dismisses the dialog and returns -1 in three cases: there is no dialog,
				// the user cancelled, or error is -1 (check then navigates by itself). Any other
				// error value returns 0 and runs the block below. For example, error 0 after an
				// uncancelled request gives mark 0 and this block runs; error -1 gives mark -1 and
				// the same steps run inside check instead.
				int mark = check(error);
				if (mark != -1) {
					// check has already dismissed a showing dialog before it returns 0, so this
					// test normally finds the dialog hidden and skips the call.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// finish only asks for the activity to close after this callback returns. The
					// preference write and the launch below still execute on this instance.
					CarsIllegalwclxiangqing_vip_Activity.this.finish();

					SharedPreferences settings = getSharedPreferences(
							"traffic", MODE_PRIVATE);
					Editor et = settings.edit();
					// commit writes synchronously, so vipflag is stored as "1" before the next
					// screen is started.
					et.putString("vipflag", "1");
					et.commit();

					Intent intent = new Intent();
					intent.setClass(CarsIllegalwclxiangqing_vip_Activity.this,
							RenfaxieyiActivity.class);
					// RESULT_OK is -1, and a negative request code makes startActivityForResult
					// behave like startActivity, so no result is delivered back to this finishing
					// activity.
					CarsIllegalwclxiangqing_vip_Activity.this
							.startActivityForResult(intent, RESULT_OK);
				}
			}

			@Override
			public void OnGetLoginfo(int error, String message,
					List<Logininfo> logininfos) {

			}

			@Override
			public void OnGetCheyoushequJinghua(int error,
					List<CYZJListInfo> cheyoushequListInfos) {

			}
		});

		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);

		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes only this screen. Nothing is written back to the list screen that opened
				// it.
				finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalwclxiangqing_vip_Activity.this,
						HomePageActivity.class);
				// Opens HomePageActivity without finishing this screen, so it stays on the back
				// stack behind the home page. With request code -1, no result comes back.
				startActivityForResult(i, RESULT_OK);
			}
		});
		ExitApplication.getInstance().addActivity(this);

		ListView lst = (ListView) findViewById(R.id.lstjsz);
		// Removes the row separators. The same call is made again just before the adapter is set.
		lst.setDivider(null);
		// Created here but filled only after the record lookup, because its content is hphm, which
		// the branches below assign.
		Map<String, Object> it1 = new HashMap<String, Object>();
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// zikj is the row index into whichever record list the flag selects, and fukj is the slot
		// on the current page. Both default to 0 when absent, which selects slot 0 and row 0. Only
		// slot values 0 to 4 are handled below; any other value skips every lookup.
		int position = sp.getInt("zikj", 0);
		int fkj = sp.getInt("fukj", 0);
		// chuliflag "0", which is also the default when the key is absent, reads state from
		// IllgealCarsAndDriverlicensydl_vip2_Actvity. Any other value reads the same-shaped state
		// from CarsIllegal_vip_Actvity in the else branch.
		if (sp.getString("chuliflag", "0").equals("0")) {
			// pageNumber is the 1-based page number on the source screen. lstcar holds 5 flags per
			// page, so slot fkj on page pageNumber is at (pageNumber - 1) * 5 + fkj. For example,
			// page 2, slot 3 gives index 8. A pageNumber of 0 produces a negative index and throws.
			int pageNumber = IllgealCarsAndDriverlicensydl_vip2_Actvity.currentPage;
			// 根据当前页和所选车辆取出对应违法列表的标记
			if (fkj == 0) {
				// Slot 0 is the first of the five entries for a page, so page 1 reads lstcar index
				// 0 and page 4 reads index 15.
				String flag = IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar
						.get((pageNumber - 1) * 5);
				// Each lstcar entry picks which record list holds the row: "1" selects auto_list
				// and "2" to "5" select auto_list2 to auto_list5. The tests are separate ifs, but
				// a String equals at most one of them, so at most one branch runs. A flag outside
				// "1" to "5" assigns nothing and leaves the static fields as they were. A null
				// entry throws NullPointerException here.
				if (flag.equals("1")) {
					// position indexes the chosen list directly and does not depend on the page.
					// It must be below that list's size, or get throws IndexOutOfBoundsException.
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("address");// 违法地点
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfjf");// 记分
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("fkje");// 罚款金额
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("xh");
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfnr");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("jszh");
					// Keeps the first 16 characters of time. A 19-character value loses its last 3
					// characters, a value shorter than 16 throws StringIndexOutOfBoundsException,
					// and a missing value throws NullPointerException.
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("time").substring(0, 16);
					// Builds the displayed penalty from the same row. With fkje "200" and wfjf "3"
					// this gives 罚200元   记3分, including the three spaces. A missing key is
					// concatenated as the text null instead of failing.
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("wfjf") + "分";
					// Saves the raw fkje under fakuan in its own commit. The cph, hpzl and jszh
					// values are written in a separate edit after the lookup.
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje"));
					et.commit();
				}
				// Same lookup against auto_list2. The fields are assigned in a different order
				// from the flag 1 branch, which makes no difference because each value comes from
				// its own key of the same row.
				if (flag.equals("2")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("jszh");
					// As in the flag 1 branch, the time must be at least 16 characters long here,
					// or substring throws before cfjg and fakuan are set.
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("wfjf") + "分";
					// fakuan always takes fkje from whichever list the flag selected, here
					// auto_list2, so it matches the amount shown in cfjg.
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje"));
					et.commit();
				}
				// Flag "3" reads row position of auto_list3 with the same keys: cjjg, address,
				// wfnr, chepai1, hpzl, wfjf, fkje, xh, jszh and time.
				if (flag.equals("3")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje"));
					et.commit();
				}
				// Flag "4" reads auto_list4. wfsj is assigned before wfjf and fkje here; the order
				// does not matter because no assignment reads another field.
				if (flag.equals("4")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("time").substring(0, 16);
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("xh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje"));
					et.commit();
				}
				// Flag "5" reads auto_list5, the last of the five lists. If lstcar holds "5" but
				// auto_list5 is shorter than position + 1, get throws.
				if (flag.equals("5")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("jszh");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("xh");
					// time is read and cut after the other keys in this branch; an exception here
					// leaves the fields above already updated and cfjg still holding its previous
					// value.
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje"));
					et.commit();
				}
			}
			// Slot 1 adds 1 to the page base, so page 1 reads lstcar index 1 and page 2 reads
			// index 6.
			if (fkj == 1) {
				String flag = IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 1);
				// Slot 1 uses the same flag-to-list mapping as slot 0. Only the lstcar index
				// differs, and position still picks the row inside the chosen list.
				if (flag.equals("1")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("jszh");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("xh");
					// Same 16-character cut of time. A value of exactly 16 characters is kept
					// whole.
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("time").substring(0, 16);
					// Another worked case: fkje "50" and wfjf "0" give 罚50元   记0分. The text is
					// built from the raw strings, so no number parsing or formatting happens.
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 1, flag "2": reads auto_list2 at position, exactly as slot 0 does for the
				// same flag.
				if (flag.equals("2")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 1, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 1, flag "4": reads auto_list4 at position; jszh is read before wfjf here,
				// which does not change any value.
				if (flag.equals("4")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("jszh");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 1, flag "5": reads auto_list5 at position.
				if (flag.equals("5")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("jszh");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje"));
					et.commit();
				}
			}
			// Slot 2 is the middle of a page, so page 1 reads lstcar index 2 and page 3 reads
			// index 12.
			if (fkj == 2) {
				String flag = IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 2);
				// For slot 2 the lists are still chosen only by the flag value, so the same record
				// can be reached from any slot that carries the same flag.
				if (flag.equals("1")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("jszh");
					// wfsj is cut before wfjf, fkje and xh are read here. A short time value
					// throws and leaves those three fields unchanged from earlier.
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("time").substring(0, 16);
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("xh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 2, flag "2": reads auto_list2 at position; wfjf, fkje and xh come before
				// wfnr in this branch.
				if (flag.equals("2")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("address");// 违法地点
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("xh");
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfnr");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 2, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfnr");// 违法内容
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("xh");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 2, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfnr");// 违法内容
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("xh");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 2, flag "5": reads auto_list5 at position; jszh is read last, after time is
				// cut.
				if (flag.equals("5")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfnr");// 违法内容
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("hpzl");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("chepai1");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje"));
					et.commit();
				}
			}
			// Slot 3 sits one before the end of a page, so page 2 reads lstcar index 8 and page 5
			// reads index 23.
			if (fkj == 3) {
				String flag = IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 3);
				// Flag "1" on slot 3 reads auto_list at position, the same row the other slots
				// read for this flag.
				if (flag.equals("1")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 3, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 3, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfnr");// 违法内容
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("xh");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 3, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("address");// 违法地点
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("xh");
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfnr");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("hpzl");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("chepai1");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 3, flag "5": reads auto_list5 at position.
				if (flag.equals("5")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("address");// 违法地点
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("xh");
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfnr");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("hpzl");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje"));
					et.commit();
				}
			}
			// Slot 4 is the last entry of a page, so page 1 reads index 4 and page 2 reads index
			// 9. For this slot, lstcar must hold at least pageNumber * 5 entries, for example 10
			// on page 2.
			if (fkj == 4) {
				String flag = IllgealCarsAndDriverlicensydl_vip2_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 4);
				// Flag "1" on slot 4 reads auto_list at position.
				if (flag.equals("1")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfnr");// 违法内容
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("xh");
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("hpzl");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 4, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list2
									.get(position).get("fkje"));
					et.commit();
				}
				if (flag.equals("3")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("cjjg");
					// Slot 4, flag "3": wfjf, fkje and xh are read before the address here. The
					// order does not change the values.
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("xh");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("hpzl");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list3
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 4, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("xh");
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("jszh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
							.get(position).get("time").substring(0, 16);
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list4
									.get(position).get("fkje"));
					et.commit();
				}
				// Slot 4, flag "5": reads auto_list5 at position. This is the last lookup for the
				// first source screen.
				if (flag.equals("5")) {
					cjjg = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("cjjg");
					wfdd = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("address");// 违法地点
					wfnr = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfnr");// 违法内容
					hphm = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("chepai1");
					hpzl = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("hpzl");
					wfjf = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("wfjf");
					fkje = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("fkje");
					xh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("xh");
					wfsj = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("time").substring(0, 16);
					jszh = IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
							.get(position).get("jszh");
					cfjg = "罚"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje")
							+ "元   记"
							+ IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("wfjf") + "分";
					Editor et = sp.edit();
					et.putString(
							"fakuan",
							IllgealCarsAndDriverlicensydl_vip2_Actvity.auto_list5
									.get(position).get("fkje"));
					et.commit();
				}
			}
		} else {
			// Any chuliflag other than "0" lands here. The index rules are the same, but
			// currentPage, lstcar and auto_list to auto_list5 come from CarsIllegal_vip_Actvity;
			// for example, page 2, slot 0 reads lstcar index 5.
			int pageNumber = CarsIllegal_vip_Actvity.currentPage;
			// 根据当前页和所选车辆取出对应违法列表的标记
			if (fkj == 0) {
				// Same rule as the first source: pageNumber must be at least 1 and lstcar long
				// enough for the computed index.
				String flag = CarsIllegal_vip_Actvity.lstcar.get((pageNumber - 1) * 5);
				// Flag "1" reads CarsIllegal_vip_Actvity.auto_list at position, and flags "2" to
				// "5" read auto_list2 to auto_list5 below.
				if (flag.equals("1")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"address");// 违法地点
					wfjf = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfjf");// 记分
					fkje = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"fkje");// 罚款金额
					xh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"xh");
					wfnr = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfnr");
					hphm = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"jszh");
					// The time value from this source is cut to 16 characters as well, so both
					// sources show the same time format.
					wfsj = CarsIllegal_vip_Actvity.auto_list.get(position)
							.get("time").substring(0, 16);
					// Same penalty text as the other source. For example, fkje "100" and wfjf "6"
					// give 罚100元   记6分.
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("wfjf") + "分";

					// fakuan is committed once per lookup. If no branch runs, the value stored by
					// an earlier screen stays in place.
					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje"));
					et.commit();
				}
				// Flag "2" from the second source: reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje"));
					et.commit();
				}
				// Flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje"));
					et.commit();
				}
				// Flag "4": reads auto_list4 at position; the time is cut before wfjf, fkje and xh
				// are read.
				if (flag.equals("4")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("time").substring(0, 16);
					wfjf = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"xh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje"));
					et.commit();
				}
				// Flag "5": reads auto_list5 at position.
				if (flag.equals("5")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("jszh");
					wfjf = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje"));
					et.commit();
				}
			}
			// Slot 1 of the second source: page 3 reads lstcar index 11.
			if (fkj == 1) {
				String flag = CarsIllegal_vip_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 1);
				// The flag-to-list mapping matches slot 0; only the lstcar index changes.
				if (flag.equals("1")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"jszh");
					wfjf = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"fkje");
					xh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 1, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 1, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 1, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("jszh");
					wfjf = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 1, flag "5": reads auto_list5 at position.
				if (flag.equals("5")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("jszh");
					wfjf = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje"));
					et.commit();
				}
			}
			// Slot 2 of the second source: page 1 reads index 2 and page 2 reads index 7.
			if (fkj == 2) {
				String flag = CarsIllegal_vip_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 2);
				// Flag "1" reads auto_list; wfsj is cut before wfjf, fkje and xh are read.
				if (flag.equals("1")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list.get(position)
							.get("time").substring(0, 16);
					wfjf = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"fkje");
					xh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"xh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 2, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("address");// 违法地点
					wfjf = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"xh");
					wfnr = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfnr");
					hphm = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 2, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfnr");// 违法内容
					wfjf = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"xh");
					hphm = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 2, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfnr");// 违法内容
					wfjf = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"xh");
					hphm = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 2, flag "5": reads auto_list5 at position; hpzl is read before hphm here.
				if (flag.equals("5")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfnr");// 违法内容
					hpzl = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("hpzl");
					hphm = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("chepai1");
					wfjf = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje"));
					et.commit();
				}
			}
			// Slot 3 of the second source: page 1 reads index 3 and page 4 reads index 18.
			if (fkj == 3) {
				String flag = CarsIllegal_vip_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 3);
				// Flag "1" reads auto_list at position; jszh is read last, after the time cut.
				if (flag.equals("1")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"fkje");
					xh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 3, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 3, flag "3": reads auto_list3 at position.
				if (flag.equals("3")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfnr");// 违法内容
					wfjf = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"xh");
					hphm = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 3, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("address");// 违法地点
					wfjf = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"xh");
					wfnr = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfnr");
					hpzl = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("hpzl");
					hphm = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("chepai1");
					wfsj = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 3, flag "5": reads auto_list5 at position.
				if (flag.equals("5")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("address");// 违法地点
					wfjf = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"xh");
					wfnr = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfnr");
					hphm = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("hpzl");
					wfsj = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje"));
					et.commit();
				}
			}
			// Slot 4 of the second source: page 3 reads index 14, so lstcar needs at least 15
			// entries.
			if (fkj == 4) {
				String flag = CarsIllegal_vip_Actvity.lstcar
						.get((pageNumber - 1) * 5 + 4);
				// Flag "1" reads auto_list at position.
				if (flag.equals("1")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfnr");// 违法内容
					wfjf = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"fkje");
					xh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"xh");
					hphm = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"hpzl");
					wfsj = CarsIllegal_vip_Actvity.auto_list.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 4, flag "2": reads auto_list2 at position.
				if (flag.equals("2")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list2.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list2.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list2.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 4, flag "3": reads auto_list3 at position; the address is read after wfjf,
				// fkje and xh.
				if (flag.equals("3")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("cjjg");
					wfjf = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"xh");
					wfdd = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("hpzl");
					jszh = CarsIllegal_vip_Actvity.auto_list3.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list3.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list3.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 4, flag "4": reads auto_list4 at position.
				if (flag.equals("4")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"xh");
					jszh = CarsIllegal_vip_Actvity.auto_list4.get(position).get(
							"jszh");
					wfsj = CarsIllegal_vip_Actvity.auto_list4.get(position)
							.get("time").substring(0, 16);
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list4.get(position)
									.get("fkje"));
					et.commit();
				}
				// Slot 4, flag "5": reads auto_list5 at position. This is the last of the fifty
				// lookup branches.
				if (flag.equals("5")) {
					cjjg = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("cjjg");
					wfdd = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("address");// 违法地点
					wfnr = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfnr");// 违法内容
					hphm = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("chepai1");
					hpzl = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("hpzl");
					wfjf = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("wfjf");
					fkje = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("fkje");
					xh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"xh");
					wfsj = CarsIllegal_vip_Actvity.auto_list5.get(position)
							.get("time").substring(0, 16);
					jszh = CarsIllegal_vip_Actvity.auto_list5.get(position).get(
							"jszh");
					cfjg = "罚"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje")
							+ "元   记"
							+ CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("wfjf") + "分";

					Editor et = sp.edit();
					et.putString("fakuan",
							CarsIllegal_vip_Actvity.auto_list5.get(position)
									.get("fkje"));
					et.commit();
				}
			}
		}

		// 第一个输入项为车牌号码
		it1.put("name", "违法车辆：");
		// hphm is static, so if no branch above matched, this row shows the plate left by an
		// earlier detail screen, or null if none has run in this process.
		it1.put("content", hphm);
		// 存储车牌号，号牌种类，驾驶证号
		Editor et = sp.edit();
		// Stores the values that the btrf handler reads back: cph is read again to build the
		// request. Passing null to putString removes the key, so a null hphm leaves cph absent and
		// a later getString returns its default.
		et.putString("cph", hphm);
		et.putString("hpzl", hpzl);
		et.putString("jszh", jszh);
		et.commit();
		// 第二个输入项为违法时间
		Map<String, Object> it2 = new HashMap<String, Object>();
		it2.put("name", "违法时间：");
		// wfsj was already cut to 16 characters during the lookup.
		it2.put("content", wfsj);
		// 第三个输入项为违法地点
		Map<String, Object> it3 = new HashMap<String, Object>();
		it3.put("name", "违法地点：");
		it3.put("content", wfdd);
		// 第四个输入项为违法行为
		Map<String, Object> it4 = new HashMap<String, Object>();
		it4.put("name", "违法行为：");
		// Adds the suffix 违法行为 after wfnr. A null wfnr is concatenated as the text null followed
		// by that suffix.
		it4.put("content", wfnr + "违法行为");
		// 第五个为拟处罚结果
		Map<String, Object> it5 = new HashMap<String, Object>();
		it5.put("name", "拟处理结果：");
		// cfjg is the text built from fkje and wfjf during the lookup, so it shows the same
		// amounts that were committed under fakuan.
		it5.put("content", cfjg);
		// The order of the list sets the order of the rows on screen: it1 to it5, starting with
		// the plate and ending with the proposed result.
		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		its.add(it1);
		its.add(it2);
		its.add(it3);
		its.add(it4);
		its.add(it5);
		// In each listviewcar row, name is bound to txcarname and content to txtype. The two
		// arrays pair by position, so reordering one without the other swaps the columns.
		SimpleAdapter sa = new SimpleAdapter(this, its, R.layout.listviewcar,
				new String[] { "name", "content" }, new int[] { R.id.txcarname,
						R.id.txtype });
		lst.setDivider(null);
		lst.setAdapter(sa);
		// Read once here. onResume reads loginflag again and installs its own btrf listener;
		// onResume always runs after onCreate before the screen takes input, so its listener is
		// the one a tap reaches. A value other than "0" or "1" leaves btrf with no listener.
		String flagString = sp.getString("loginflag", "0");
		Button bref = (Button) findViewById(R.id.btrf);
		String s = "违章代办";
		// The label is set only here; onResume changes the listener but not the text.
		bref.setText(s);
		if (flagString.equals("0")) {
			// Not logged in: the button closes this screen and opens LogInActivity instead of
			// sending anything.
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// finish runs first, but the launch below still happens because finish does
					// not stop this method.
					finish();
					Intent intent = new Intent(); // Itent就是我们要发送的内容
					intent.setClass(
							CarsIllegalwclxiangqing_vip_Activity.this,
							LogInActivity.class);
					CarsIllegalwclxiangqing_vip_Activity.this
							.startActivityForResult(intent, Activity.RESULT_OK);
				}
			});
		} else if (flagString.equals("1")) {
			// Logged in: the button checks that a jszh value exists and then sends the
			// verification request.
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// jszh comes from the selected record row. When it is null, the user is
						// offered PersonalSettingVipActivity instead of a request.
						if (jszh == null) {
							new AlertDialog.Builder(
									CarsIllegalwclxiangqing_vip_Activity.this)
									.setTitle("提示")
									.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
									.setPositiveButton(
											"绑定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													Intent intent = new Intent(
															CarsIllegalwclxiangqing_vip_Activity.this,
															PersonalSettingVipActivity.class);
													// Opens the settings screen and leaves this one
													// open. Request code -1 means no result comes back,
													// and jszh is set only in onCreate, so it keeps its
													// value when the user returns here.
													startActivityForResult(
															intent,
															Activity.RESULT_OK);
												}
											})
									.setNegativeButton(
											" 取消",
											new DialogInterface.OnClickListener() {
												// Cancel only closes the dialog. No request is sent.
												public void onClick(
														DialogInterface dialog,
														int whichButton) {

												}
											}).show();
						} else {
							// cph is the plate committed above; its first two characters,
							// upper-cased, are sent as clfzjg. A stored "ab1234" gives "AB". The
							// stored value needs at least two characters for substring to succeed.
							String cph = sp.getString("cph", "").substring(0, 2)
									.toUpperCase();
							HashMap<String, String> parms = new HashMap<String, String>();
							// 设置查询的违法地址代码
							parms.put("cjjg", cjjg);
							// 设置车辆所在地区
							parms.put("clfzjg", cph);
							// mobilenum defaults to an empty string, so the request is still sent
							// when no number is stored.
							String mobile = sp.getString("mobilenum", "");
							parms.put("mobile", mobile);
							// The request is sent before progressDialog is assigned below. check
							// later works on whichever dialog the field holds when OnYanzheng
							// arrives.
							trafficManager.yanzheng(parms);
							// Indeterminate and cancelable. Cancelling only sets isCancel; the
							// request is not withdrawn, and its response still reaches OnYanzheng,
							// where check drops it.
							progressDialog = ProgressDialog
									.show(
											CarsIllegalwclxiangqing_vip_Activity.this,
											"提示",
											"正在验证您的违法信息..",
											true,
											true,
											new DialogInterface.OnCancelListener() {

												@Override
												public void onCancel(
														DialogInterface dialog) {
													// check drops the cancelled request's response.
													isCancel = true;
												}
											});
						}
					} catch (NullPointerException e) {
						// A NullPointerException thrown while reading preferences, building the
						// parameters or calling yanzheng lands here. It shows the same binding
						// prompt as a null jszh, so a dialog from the try block may or may not
						// already be showing.
						new AlertDialog.Builder(
								CarsIllegalwclxiangqing_vip_Activity.this)
								.setTitle("提示")
								.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
								.setPositiveButton(
										"绑定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent(
														CarsIllegalwclxiangqing_vip_Activity.this,
														PersonalSettingVipActivity.class);
												// As in the try block, the settings screen opens on
												// top of this one, with no result returned.
												startActivityForResult(intent,
														Activity.RESULT_OK);
											}
										})
								.setNegativeButton(" 取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										}).show();
					}
				}
			});
		}

	}

	/**
	 * Dismisses the progress dialog and decides what OnYanzheng does with a response. With no
	 * dialog, it returns -1 and changes nothing. Otherwise it drops a cancelled request's response
	 * (resetting isCancel) and returns -1. For error -1, it finishes, sets vipflag to "1", opens
	 * RenfaxieyiActivity and returns -1. Any other error value returns 0, so the caller performs
	 * the same navigation. Example: a cancel followed by error 0 returns -1, and the next response
	 * with error 0 returns 0.
	 */
	int check(int error) {
		int mark = -1;
		// A null dialog means btrf has not sent a request on this instance, so nothing is
		// dismissed and isCancel is left as it is.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// isCancel is checked before error, so a cancelled request's response is dropped
			// whatever its error value.
			if (isCancel == true) {
				isCancel = false;
			} else if (error == -1) {
				// The outer block has already dismissed the dialog, so this test normally finds it
				// hidden.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Same steps as the mark 0 path in OnYanzheng. Because this path returns -1, the
				// caller does not repeat them.
				CarsIllegalwclxiangqing_vip_Activity.this.finish();

				SharedPreferences settings = getSharedPreferences("traffic", MODE_PRIVATE);
				Editor et = settings.edit();
				et.putString("vipflag", "1");
				et.commit();

				Intent intent = new Intent();
				intent.setClass(this, RenfaxieyiActivity.class);
				// this is the activity itself, and request code -1 means no result is delivered
				// back.
				startActivityForResult(intent, RESULT_OK);
				// A third visibility check; by this point the dialog has already been dismissed
				// above.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} else {
				// Any error value other than -1, including 0, returns 0, and OnYanzheng performs
				// the navigation.
				mark = 0;
			}
		}

		// Only -1 and 0 are ever returned.
		return mark;
	}

	/**
	 * Runs after onCreate and again each time the screen returns to the foreground. It re-reads
	 * loginflag, so a user who logged in on another screen gets the request-sending listener here.
	 * This listener replaces the one set in onCreate, and unlike that one it commits clflag "1"
	 * before sending.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences settings = getSharedPreferences("traffic", MODE_PRIVATE);
		// Read fresh on every resume, unlike the copy read once in onCreate.
		String flagString = settings.getString("loginflag", "0");
		// The same btrf button from onCreate. Setting a listener replaces the earlier one, so only
		// one click handler is active.
		Button bref = (Button) findViewById(R.id.btrf);
		if (flagString.equals("0")) {
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same login path as in onCreate: this screen finishes and LogInActivity opens
					// with no result returned.
					finish();
					Intent intent = new Intent(); // Itent就是我们要发送的内容
					intent.setClass(
							CarsIllegalwclxiangqing_vip_Activity.this,
							LogInActivity.class);
					CarsIllegalwclxiangqing_vip_Activity.this
							.startActivityForResult(intent, Activity.RESULT_OK);
				}
			});
		} else if (flagString.equals("1")) {
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// jszh is the static value set during the last onCreate lookup; resuming
						// does not reload it.
						if (jszh == null) {
							new AlertDialog.Builder(
									CarsIllegalwclxiangqing_vip_Activity.this)
									.setTitle("提示")
									.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
									.setPositiveButton(
											"绑定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													Intent intent = new Intent(
															CarsIllegalwclxiangqing_vip_Activity.this,
															PersonalSettingVipActivity.class);
													startActivityForResult(
															intent,
															Activity.RESULT_OK);
												}
											})
									.setNegativeButton(
											" 取消",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {

												}
											}).show();
						} else {
							// Opens the same "traffic" preferences under a new local name. clflag
							// "1" is committed before the request is sent, so it stays set even if
							// the request is cancelled or no response arrives.
							SharedPreferences settings = getSharedPreferences(
									"traffic", MODE_PRIVATE);
							Editor et = settings.edit();
							et.putString("clflag", "1");
							et.commit();
							// Same two-character plate prefix as in onCreate, read from the cph
							// value committed there.
							String cph = settings.getString("cph", "").substring(0, 2)
									.toUpperCase();
							HashMap<String, String> parms = new HashMap<String, String>();
							// 设置查询的违法地址代码
							parms.put("cjjg", cjjg);
							// 设置车辆所在地区
							parms.put("clfzjg", cph);
							// Empty string default, as in onCreate, so a missing number does not
							// stop the request.
							String mobile = settings.getString("mobilenum", "");
							parms.put("mobile", mobile);
							// Sends the request that OnYanzheng answers. Each tap sends a new
							// request and replaces progressDialog.
							trafficManager.yanzheng(parms);
							// Replaces any previous dialog reference. check only dismisses the
							// dialog the field holds when a response arrives.
							progressDialog = ProgressDialog
									.show(
											CarsIllegalwclxiangqing_vip_Activity.this,
											"提示",
											"正在验证您的违法信息..",
											true,
											true,
											new DialogInterface.OnCancelListener() {

												@Override
												public void onCancel(
														DialogInterface dialog) {
													// A single flag shared with every dialog this screen
													// creates. A cancel stays pending until check sees
													// the next response.
													isCancel = true;
												}
											});
						}
					} catch (NullPointerException e) {
						// Handles a NullPointerException from this version of the request path
						// with the same binding prompt as a missing jszh.
						new AlertDialog.Builder(
								CarsIllegalwclxiangqing_vip_Activity.this)
								.setTitle("提示")
								.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
								.setPositiveButton(
										"绑定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent(
														CarsIllegalwclxiangqing_vip_Activity.this,
														PersonalSettingVipActivity.class);
												startActivityForResult(intent,
														Activity.RESULT_OK);
											}
										})
								.setNegativeButton(" 取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										}).show();
					}
				}
			});
		}
	}
}
