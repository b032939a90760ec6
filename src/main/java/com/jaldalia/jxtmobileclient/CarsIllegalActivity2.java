/*
 * Shows the traffic violations of one vehicle in two lists: unprocessed and processed. onCreate
 * reads the plate, code and type index from the "traffic" preferences. It builds two
 * TrafficManager instances whose listeners differ only in which views they fill, then sends one
 * query with clbj "0" and one with clbj "1". Each result callback first calls check, which closes
 * the shared progress dialog, then reverses the returned list into a static detail list and a row
 * list for a SimpleAdapter, so row position equals detail index. Tapping a row stores its position
 * in preferences and opens a detail activity, and the tv1/tv2 labels act as tabs that show or hide
 * layout1 and layout2.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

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

public class CarsIllegalActivity2 extends Activity {

	TextView txcartype;
	/**
	 * Holds the unprocessed count only; the processed count is written into tv1's label instead.
	 */
	TextView txcount;
	TextView txjsz;
	ListView lst;
	Button btback;
	Button bthome;
	/**
	 * Assigned at the end of onCreate and shared by both queries; check dismisses it on whichever
	 * result arrives first.
	 */
	ProgressDialog progressDialog;
	/**
	 * Tab label for processed results; its text carries the processed count and tapping it toggles
	 * layout1.
	 */
	private TextView tv1;
	/**
	 * Tab label for unprocessed results; its text carries the unprocessed count and tapping it
	 * toggles layout2.
	 */
	private TextView tv2;
	private LinearLayout layout1;
	private LinearLayout layout2;
	ListView lstycl; //第二个页面已处理的ListView
	ListView lstwcl; //第一个页面未处理的ListView

	List<DriverLicense> list = null;
	/**
	 * Sends only the unprocessed query, and its listener fills lst, txcount and tv2.
	 */
	TrafficManager trafficManager;
	/**
	 * Sends only the processed query, and its listener fills lstycl, tv1 and auto_list2.
	 */
	TrafficManager trafficManager2;
	boolean pdFlag = false; // 用户取消进度条时置为true
	public static int flag = 0;
	/**
	 * Detail maps for the unprocessed result, rebuilt on each result in the same reversed order as
	 * the rows in lst. Being static, it is shared by every instance and outlives this activity.
	 */
	static List<Map<String, String>> auto_list = null;
	/**
	 * Detail maps for the processed result, kept in the same reversed order as the rows in lstycl;
	 * static like auto_list.
	 */
	static List<Map<String, String>> auto_list2 = null;
	/**
	 * Order matters here: initview must run first, because both listeners write to views that stay
	 * null until it binds them. Both queries are sent before progressDialog is assigned at the
	 * end, and check treats a null dialog as failure.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegal);
		ExitApplication.getInstance().addActivity(this);
		initview();
		
		// Of this listener's many methods, only the two illegal-information callbacks do any work;
		// every other callback is left empty.
		trafficManager = new TrafficManager("YOUR_BROKER_KEY", "10",LoadingActivity.imei, new TrafficSearchListener() {

			@Override
			public void OnGetVehicleInformation(int response,
					List<VehicleInformation> mVehicleInfomation) {
			}

			public void OnGetLoginfo(int response, List<Logininfo> mLogininfos) {
			}

			public void OnGetLoginfo(int response, String info) {
			}

			@Override
			public void OnUpdatepsw(int response, String mResult) {
			}

			@Override
			public void OnSendSMS(int response, String mResult) {
			}

			@Override
			public void OnGetTrafficInformation(int response,
					List<TrafficInformation> mTrafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int response,
					List<TrafficPoliceOnline_ReportlInfo> mTrafficPolices) {
			}

			@Override
			public void OnGetNew(int response, List<UrlInfo> mNews) {
			}

			@Override
			public void OnGetLoginfo2(int response, List<Logininfo> mLogininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int response,
					List<PersonalInfo> mPersonalInfos) {
			}

			@Override
			public void OnGetLoginfo(int response, String info, List<Logininfo> mLogininfos) {
			}

			@Override
			public void OnGetCheyoushequList(int response,
					List<CYZJListInfo> mCYZJListInfos) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int response,
					List<CYZJListInfo> mCYZJListInfos) {
			}

			@Override
			public void OnGetTieziXq(int response, List<CYZJXqInfo> mCYZJXqInfos) {
			}

			@Override
			public void OnGetPLList(int response, List<PingLunListInfo> mPingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int response, String info) {
			}

			@Override
			public void OnZhuanzai(int response, String info) {
			}

			@Override
			public void OnAddTiezi(int response, String info) {
			}

			@Override
			public void OnAddGuest(int response, String info) {
			}

			@Override
			public void OnGetPush(int response,
					List<TrafficPoliceOnline_ReportlInfo> mTrafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int response, String info) {
			}

			@Override
			public void OnGetImgURL(int response, List<UrlInfo> mUrlInfos) {

			}

			@Override
			public void OnYanzheng(int response, String info) {
			}

			@Override
			public void OnGetJdsNumber(int response,
					List<IllegalHandling> mhandlings) {
			}

			@Override
			public void OnEditname(int response, String info) {
			}

			@Override
			public void OnEditinfo(int response, String info) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int response,
					List<VehicleInformation> mByCodeVehicleInfomation) {

			}

			@Override
			public void OnGetDriverwithoutcode(int response,
					List<DriverLicense> mDriverwithoutcode) {
			}

			@Override
			public void OnModifyVehicleLicense(int response, String mResult) {
			}

			@Override
			public void OnModifyDriverLicense(int response, String mResult) {
			}

			// Handles the unprocessed result. check must run first because it both dismisses the
			// progress dialog and filters out failures.
			@Override
			public void OnGetIllegalInformationWithoutCode(
					int response,
					List<IllegalInformation> mIllegalInformationsWithoutCode) {
				if (check(response)==-1) {
					System.out.println("111111");
				} else {
					// 存储查询到的数据
					// Passes the row data to the adapter.
					List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
					
					// A null list throws NullPointerException here, and this listener does not
					// catch it. An empty list shows 0条, leaves auto_list empty and never sets a
					// new adapter on lst.
					txcount.setText(mIllegalInformationsWithoutCode.size() + "条");
					// A fresh list replaces the previous one, so a repeated result never appends
					// to stale rows.
					auto_list = new ArrayList<Map<String, String>>();
					// Walks the result backwards: for a three-item list, i = 0, 1, 2 reads items
					// 2, 1, 0. As a result, row position p in lst matches auto_list.get(p).
					for (int i = 0; i < mIllegalInformationsWithoutCode.size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						// Each map copies the fields of one violation under fixed keys so the row
						// can be looked up later by its position.
						map.put("time",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).illegalTime);
						map.put(
								"address",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).illegalAddress);
						map.put(
								"wfdm",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).violations);
						map.put(
								"jdsbh",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).writtenDecisionNumber);
						map.put(
								"wfnr",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).illegalContent);
						map.put(
								"fltw",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).legalProvisions);
						map.put(
								"wfjf",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).illegalPoints);
						map.put(
								"fkje",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).fines);
						map.put(
								"wfgd",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).violatingProvisions);
						map.put(
								"jkbj",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).paymentMark);
						map.put(
								"wfdm",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).violations);
						map.put(
								"cjjg",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).acquisitionAuthority);
						map.put(
								"cljgmc",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).acquisitionAuthority);
						map.put(
								"xh",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).serialNumber);
						auto_list.add(map);
						Map<String, Object> it = new HashMap<String, Object>();
						// A paymentMark of "0" picks the wjk drawable and any other value picks
						// yjk; a null mark throws NullPointerException.
						if (mIllegalInformationsWithoutCode
								.get(mIllegalInformationsWithoutCode.size() - i
										- 1).paymentMark.equals("0")) {
							it.put("log", R.drawable.wjk);
						} else {
							it.put("log", R.drawable.yjk);
						}
						it.put(
								"wfdz",
								mIllegalInformationsWithoutCode.get(
										mIllegalInformationsWithoutCode.size()
												- i - 1).illegalAddress);
						// Keeps the first 16 characters of illegalTime. A shorter string throws
						// StringIndexOutOfBoundsException, which nothing here catches.
						it.put(
								"wfsj",
								mIllegalInformationsWithoutCode
										.get(
												mIllegalInformationsWithoutCode
														.size()
														- i - 1).illegalTime
										.substring(0, 16));
						its.add(it);
						// A new adapter over the growing its list is set on every pass, so after
						// the last pass lst shows all rows. The log entry is not bound, because
						// only wfdz and wfsj map to views in lstyclwf.
						SimpleAdapter sa = new SimpleAdapter(
								CarsIllegalActivity2.this, its,
								R.layout.lstyclwf, new String[] { "wfdz", "wfsj" },
								new int[] { R.id.txdz, R.id.txtime });
						lst.setAdapter(sa);
					}
					// Repeats the count already put in txcount, this time on the unprocessed tab
					// label.
					tv2.setText("  未处理：" + mIllegalInformationsWithoutCode.size() + "条");
				}
			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(
					int response,
					List<IllegalInformationByLicence> mIllegalInformationByLicence) {
			}

			// Applies the same conversion as the without-code callback when results arrive here
			// instead. Both write auto_list and lst, so keep the two in step.
			@Override
			public void OnGetIllegalInformation(int response,
					List<IllegalInformation> mIllegalInformations) {
				if (check(response)==-1) {
					System.out.println("111111");
				} else {
					// 存储查询到的数据
					List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
					
					txcount.setText(mIllegalInformations.size() + "条");
					auto_list = new ArrayList<Map<String, String>>();
					// Same reversed walk as above, which keeps row position and auto_list index
					// equal.
					for (int i = 0; i < mIllegalInformations.size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("time",mIllegalInformations.get(mIllegalInformations.size()- i - 1).illegalTime);
						map.put("address",mIllegalInformations.get(mIllegalInformations.size()- i - 1).illegalAddress);
						map.put("wfdm",mIllegalInformations.get(mIllegalInformations.size()- i - 1).violations);
						map.put("jdsbh",mIllegalInformations.get(mIllegalInformations.size()- i - 1).writtenDecisionNumber);
						map.put("wfnr",mIllegalInformations.get(mIllegalInformations.size()- i - 1).illegalContent);
						map.put("fltw",mIllegalInformations.get(mIllegalInformations.size()- i - 1).legalProvisions);
						map.put("wfjf",mIllegalInformations.get(mIllegalInformations.size()- i - 1).illegalPoints);
						map.put("fkje",mIllegalInformations.get(mIllegalInformations.size()- i - 1).fines);
						map.put("wfgd",mIllegalInformations.get(mIllegalInformations.size()- i - 1).violatingProvisions);
						map.put("jkbj",mIllegalInformations.get(mIllegalInformations.size()- i - 1).paymentMark);
						map.put("wfdm",mIllegalInformations.get(mIllegalInformations.size()- i - 1).violations);
						map.put("cjjg",mIllegalInformations.get(mIllegalInformations.size()- i - 1).acquisitionAuthority);
						map.put("cljgmc",mIllegalInformations.get(mIllegalInformations.size()- i - 1).acquisitionAuthority);
						map.put("xh",mIllegalInformations.get(mIllegalInformations.size()- i - 1).serialNumber);
						auto_list.add(map);
						Map<String, Object> it = new HashMap<String, Object>();
						if (mIllegalInformations.get(mIllegalInformations.size() - i- 1).paymentMark.equals("0")) {
							it.put("log", R.drawable.wjk);
						} else {
							it.put("log", R.drawable.yjk);
						}
						it.put("wfdz",mIllegalInformations.get(mIllegalInformations.size()- i - 1).illegalAddress);
						// Same 16-character cut as above; a shorter time string throws and is not
						// caught.
						it.put("wfsj",
								mIllegalInformations
										.get(mIllegalInformations.size()- i - 1).illegalTime.substring(0, 16));
						its.add(it);
						// Rebuilt every pass over the growing its list; only address and time are
						// bound.
						SimpleAdapter sa = new SimpleAdapter(
								CarsIllegalActivity2.this, its,
								R.layout.lstyclwf, new String[] { "wfdz", "wfsj" },
								new int[] { R.id.txdz, R.id.txtime });
						lst.setAdapter(sa);
					}
					tv2.setText("  未处理：" + mIllegalInformations.size() + "条");
				}
			}

			@Override
			public void OnGetIllegalHandling(int response,
					List<IllegalHandling> mIllegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int response,
					List<IllegalCodeInformation> mIllegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int response,
					List<DriverLicense> mDriverLicense) {
			}

			@Override
			public void OnGetArticleDetail(int response,
					List<ArticleDetails> mArticleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int response,
					List<ArticleList> mArticleList) {
			}

			@Override
			public void OnGetArticleList(int response,
					boolean hasNextPageFlag, Object mArticleList) {
			}
		});
        // This listener mirrors the first, except that its two illegal-information callbacks write
        // to tv1, auto_list2 and lstycl and never touch txcount.
        trafficManager2 = new TrafficManager("YOUR_BROKER_KEY", "10",LoadingActivity.imei, new TrafficSearchListener() {

			@Override
			public void OnGetVehicleInformation(int response,
					List<VehicleInformation> mVehicleInfomation) {
			}

			public void OnGetLoginfo(int response, List<Logininfo> mLogininfos) {
			}

			public void OnGetLoginfo(int response, String info) {
			}

			@Override
			public void OnUpdatepsw(int response, String mResult) {
			}

			@Override
			public void OnSendSMS(int response, String mResult) {
			}

			@Override
			public void OnGetTrafficInformation(int response,
					List<TrafficInformation> mTrafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int response,
					List<TrafficPoliceOnline_ReportlInfo> mTrafficPolices) {
			}

			@Override
			public void OnGetNew(int response, List<UrlInfo> mNews) {
			}

			@Override
			public void OnGetLoginfo2(int response, List<Logininfo> mLogininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int response,
					List<PersonalInfo> mPersonalInfos) {
			}

			@Override
			public void OnGetLoginfo(int response, String info, List<Logininfo> mLogininfos) {
			}

			@Override
			public void OnGetCheyoushequList(int response,
					List<CYZJListInfo> mCYZJListInfos) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int response,
					List<CYZJListInfo> mCYZJListInfos) {
			}

			@Override
			public void OnGetTieziXq(int response, List<CYZJXqInfo> mCYZJXqInfos) {
			}

			@Override
			public void OnGetPLList(int response, List<PingLunListInfo> mPingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int response, String info) {
			}

			@Override
			public void OnZhuanzai(int response, String info) {
			}

			@Override
			public void OnAddTiezi(int response, String info) {
			}

			@Override
			public void OnAddGuest(int response, String info) {
			}

			@Override
			public void OnGetPush(int response,
					List<TrafficPoliceOnline_ReportlInfo> mTrafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int response, String info) {
			}

			@Override
			public void OnGetImgURL(int response, List<UrlInfo> mUrlInfos) {

			}

			@Override
			public void OnYanzheng(int response, String info) {
			}

			@Override
			public void OnGetJdsNumber(int response,
					List<IllegalHandling> mhandlings) {
			}

			@Override
			public void OnEditname(int response, String info) {
			}

			@Override
			public void OnEditinfo(int response, String info) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int response,
					List<VehicleInformation> mByCodeVehicleInfomation) {

			}

			@Override
			public void OnGetDriverwithoutcode(int response,
					List<DriverLicense> mDriverwithoutcode) {
			}

			@Override
			public void OnModifyVehicleLicense(int response, String mResult) {
			}

			@Override
			public void OnModifyDriverLicense(int response, String mResult) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(
					int response,
					List<IllegalInformation> mIllegalInformationsWithoutCode2) {
				// Unlike the first listener, this one wraps its work in a try that turns any
				// NullPointerException, such as one from a null list or null field, into a timeout
				// toast. Other exceptions, such as a short time string reaching substring, still
				// propagate.
				if (check(response)==-1) {
					System.out.println("111111");
				} else {
					try {
						// The count is set before the loop, so a list that fails partway still
						// shows its full size on the tab.
						tv1.setText("  已处理：" + mIllegalInformationsWithoutCode2.size() + "条");
						// 存储查询到的数据
						List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();

						// These maps hold ten keys; cjjg, cljgmc and xh, which auto_list has, are
						// absent here, so code reading a processed row must not expect them.
						auto_list2 = new ArrayList<Map<String, String>>();
						// Reversed walk: for size 3, i = 0 reads item 2, so row p of lstycl
						// matches auto_list2.get(p).
						for (int i = 0; i < mIllegalInformationsWithoutCode2.size(); i++) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("time",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalTime);
							map.put("address",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalAddress);
							map.put("wfdm",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).violations);
							map.put("jdsbh",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).writtenDecisionNumber);
							map.put("wfnr",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalContent);
							map.put("fltw",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).legalProvisions);
							map.put("wfjf",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalPoints);
							map.put("fkje",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).fines);
							map.put("wfgd",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).violatingProvisions);
							map.put("jkbj",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).paymentMark);
							auto_list2.add(map);
							Map<String, Object> it = new HashMap<String, Object>();
							if (mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size() - i- 1).paymentMark.equals("0")) {
								it.put("log", R.drawable.wjk);
							} else {
								it.put("log", R.drawable.yjk);
							}
							it.put("wfdz",mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalAddress);
							it.put("wfsj",
									mIllegalInformationsWithoutCode2.get(mIllegalInformationsWithoutCode2.size()- i - 1).illegalTime.substring(0, 16));
							its.add(it);
							// This adapter also binds log to R.id.log, so each processed row shows
							// the paid or unpaid drawable beside address and time.
							SimpleAdapter sa = new SimpleAdapter(CarsIllegalActivity2.this, its,
									R.layout.lstyclwf2, new String[] { "log", "wfdz", "wfsj" },
									new int[] { R.id.log, R.id.txdz, R.id.txtime });
							lstycl.setAdapter(sa);
						}
					} catch (NullPointerException e) {
						Toast tt = Toast.makeText(CarsIllegalActivity2.this,
								"响应超时，请检查网络稍后再试！",
								Toast.LENGTH_SHORT);
						tt.show();
					}
				}
			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(
					int response,
					List<IllegalInformationByLicence> mIllegalInformationByLicence) {
			}

			// Same processing as the without-code callback above, for results delivered through
			// this method; both overwrite auto_list2 and lstycl.
			@Override
			public void OnGetIllegalInformation(int response,
					List<IllegalInformation> mIllegalInformations2) {
				if (check(response)==-1) {
					System.out.println("111111");
				} else {
					try {
						tv1.setText("  已处理：" + mIllegalInformations2.size() + "条");
						// 存储查询到的数据
						List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();

						auto_list2 = new ArrayList<Map<String, String>>();
						// Same reversed walk, keeping row position equal to the auto_list2 index.
						for (int i = 0; i < mIllegalInformations2.size(); i++) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("time",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).illegalTime);
							map.put("address",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).illegalAddress);
							map.put("wfdm",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).violations);
							map.put("jdsbh",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).writtenDecisionNumber);
							map.put("wfnr",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).illegalContent);
							map.put("fltw",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).legalProvisions);
							map.put("wfjf",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).illegalPoints);
							map.put("fkje",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).fines);
							map.put("wfgd",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).violatingProvisions);
							map.put("jkbj",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).paymentMark);
							auto_list2.add(map);
							Map<String, Object> it = new HashMap<String, Object>();
							if (mIllegalInformations2.get(mIllegalInformations2.size() - i- 1).paymentMark.equals("0")) {
								it.put("log", R.drawable.wjk);
							} else {
								it.put("log", R.drawable.yjk);
							}
							it.put("wfdz",mIllegalInformations2.get(mIllegalInformations2.size()- i - 1).illegalAddress);
							it.put("wfsj",
									mIllegalInformations2
												.get(mIllegalInformations2.size()- i - 1).illegalTime.substring(0, 16));
							its.add(it);
							// Rebuilt each pass over the growing row list; the last adapter set
							// shows every row with its icon.
							SimpleAdapter sa = new SimpleAdapter(CarsIllegalActivity2.this, its,
									R.layout.lstyclwf2, new String[] { "log", "wfdz", "wfsj" },
									new int[] { R.id.log, R.id.txdz, R.id.txtime });
							lstycl.setAdapter(sa);
						}
					} catch (NullPointerException e) {
						Toast tt = Toast.makeText(CarsIllegalActivity2.this,
								"响应超时，请检查网络稍后再试！",
								Toast.LENGTH_SHORT);
						tt.show();
					}
				}
			}

			@Override
			public void OnGetIllegalHandling(int response,
					List<IllegalHandling> mIllegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int response,
					List<IllegalCodeInformation> mIllegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int response,
					List<DriverLicense> mDriverLicense) {
			}

			@Override
			public void OnGetArticleDetail(int response,
					List<ArticleDetails> mArticleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int response,
					List<ArticleList> mArticleList) {
			}

			@Override
			public void OnGetArticleList(int response,
					boolean hasNextPageFlag, Object mArticleList) {
			}
		});
		// Vehicle details come from the "traffic" preferences under keys ending in 2. Missing
		// plate or code values become empty strings, and both are upper-cased before being sent.
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		String cph = sp.getString("cph2", "").toUpperCase();
		String cjh = sp.getString("cjh2", "").toUpperCase(); 
		// The vehicle type index as a two-digit code. For example, 2 becomes "02" and 12 stays
		// "12".
		String cpty = String.format("%02d", sp.getInt("NumPosition2", 0));
		
		// 未处理
		HashMap<String, String> parms = new HashMap<String, String>();
		// Both requests carry the same parameters except clbj, which is "0" here and "1" in the
		// second request; xh is always sent empty.
		parms.put("hphm", cph);
		parms.put("hpzl", cpty);
		parms.put("clbj", "0");
		parms.put("code", cjh);
		parms.put("xh", "");
		// The mobile number is added only when loginflag is exactly "1"; with the default "0" the
		// key is left out rather than sent empty.
		String flaglogin = sp.getString("loginflag", "0");
		if(flaglogin.equals("1")){
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		// Returns with no result; the data arrives later through the first listener's callbacks.
		trafficManager.getIllegalInformationWithoutCode(parms);
		
		// 已处理
		HashMap<String, String> parms2 = new HashMap<String, String>();
		parms2.put("hphm", cph);
		parms2.put("hpzl", cpty);
		parms2.put("clbj", "1");
		parms2.put("code", cjh);
		parms2.put("xh", "");
		if(flaglogin.equals("1")){
			String mobile = sp.getString("mobilenum", "");
			parms2.put("mobile", mobile);
		}
		// Its results come back only through the second listener, so the two lists never overwrite
		// each other.
		trafficManager2.getIllegalInformationWithoutCode(parms2);

		txjsz.setText(cph);
		// t3 is the same view bound to txcartype; its text comes from ChooserNum2 and falls back
		// to 小型汽车 when that key is unset.
		TextView t3 = (TextView) findViewById(R.id.t3);//车牌类型
		String cpzl = sp.getString("ChooserNum2", "小型汽车");
		t3.setText(cpzl);

		// Shown last, after both queries are sent. It is indeterminate and cancelable, and
		// cancelling only sets pdFlag; it does not stop either query.
		progressDialog = ProgressDialog.show(this, "提示", "违法信息获取中，请稍等...", true,
				true, new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
					}
				});
	}

	/**
	 * 关闭进度条并检查返回结果，失败时返回-1
	 */
	int check(int response) {
		// Returns 0 only when a dialog exists, isCancel is false and response is not -1. Each call
		// dismisses a showing dialog, so the first result to arrive closes it for both queries.
		// When isCancel is true, this one result is skipped and the flag is reset.
		int result = -1;
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (isCancel) {
				isCancel = false;
			} else {
				// -1 is the only failure code tested; any other response, including other negative
				// values, counts as success.
				if (response == -1) {
					Toast.makeText(CarsIllegalActivity2.this, "验证失败，请重新输入或稍后再试一试！", Toast.LENGTH_SHORT).show();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					result = 0;
				}
			}
		}
		return result;
	}

	private boolean isCancel = false;

	/**
	 * Binds the views and wires the listeners. layout1 and layout2 start hidden, so neither list
	 * shows until a tab label is tapped.
	 */
	private void initview() {
		tv1 = (TextView) findViewById(R.id.tv01);
		tv2 = (TextView) findViewById(R.id.tv02);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		txcartype = (TextView) findViewById(R.id.t3);
		txcount = (TextView) findViewById(R.id.t6);
		txjsz = (TextView) findViewById(R.id.t1);
		btback = (Button) findViewById(R.id.btback);
		bthome = (Button) findViewById(R.id.bthome);
		// lst and lstwcl, assigned below, refer to the same ListView: results are set through lst
		// and taps are handled through lstwcl.
		lst = (ListView)findViewById(R.id.lstwcl);
		lstycl = (ListView)findViewById(R.id.lstycl);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CarsIllegalActivity2.this.finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.setClass(CarsIllegalActivity2.this, HomePageActivity.class);
				// A negative request code makes startActivityForResult act like startActivity, so
				// no result returns to this activity.
				startActivityForResult(i, -1);
			}

		});
		final SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Toggles layout1 using the t11 flag. With t11 "1", a tap shows layout1, highlights tv1
		// and stores "0"; the next tap reads "0", hides both panels and stores "1".
		tv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The default "1" means the first tap after install opens the panel.
				String str = sp.getString("t11", "1");

				Editor et2 = sp.edit();
				et2.putString("t22", "1");
				et2.putString("t11", "1");
				// Resetting t22 to "1" here means a later tv2 tap always opens its panel. The
				// branch below then overwrites t11 with the new state.
				et2.commit();

				// A stored value other than "0" or "1" matches neither branch, so only the reset
				// above takes effect and the panels stay as they are.
				if (str.equals("1")) {
					tv1.setBackgroundResource(R.drawable.dd);
					tv2.setBackgroundResource(R.drawable.ddy);
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.GONE);
					Editor et = sp.edit();
					et.putString("t11", "0");
					et.commit();
				}
				if (str.equals("0")) {
					tv1.setBackgroundResource(R.drawable.ddy);
					tv2.setBackgroundResource(R.drawable.ddy);
					layout1.setVisibility(View.GONE);
					layout2.setVisibility(View.GONE);
					Editor et = sp.edit();
					et.putString("t11", "1");
					et.commit();
				}
			}

		});
		// Same ListView as lst; rows are set through lst and taps are handled here.
		lstwcl = (ListView)findViewById(R.id.lstwcl);
		lstwcl.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
				Editor et = sp.edit();
				// The position indexes auto_list, because rows were built in the same reversed
				// order. It is handed to the detail screen through preferences under posi2, not
				// through the Intent.
				et.putInt("posi2", position);
				et.commit();

				Intent i = new Intent();
				i.setClass(CarsIllegalActivity2.this, CarsIllegalwclxiangqingActivity2.class);
				// 启动Activity
				startActivityForResult(i, -1);
			}

		});

		lstycl.setOnItemClickListener(new OnItemClickListener() {//第二个页面

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
				Editor et = sp.edit();
				// Stored under posiycl2; the position indexes auto_list2, since lstycl rows follow
				// its order.
				et.putInt("posiycl2", position);
				et.commit();

				Intent i = new Intent();
				i.setClass(CarsIllegalActivity2.this, CarsIllegalyclxiangqingActivity2.class);
				// 启动Activity
				startActivityForResult(i, -1);
			}

		});
		// Mirror of the tv1 handler: it toggles layout2 with the t22 flag and resets t11, so
		// switching tabs always opens the other panel on the first tap.
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = sp.getString("t22", "1");

				Editor et2 = sp.edit();
				et2.putString("t22", "1");
				et2.putString("t11", "1");
				et2.commit();

				// With t22 "1", shows layout2, hides layout1, highlights tv2 and stores "0" so the
				// next tap closes it.
				if (str.equals("1")) {
					tv2.setBackgroundResource(R.drawable.dd);
					tv1.setBackgroundResource(R.drawable.ddy);
					layout2.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.GONE);
					Editor et = sp.edit();
					et.putString("t22", "0");
					et.commit();
				}
				if (str.equals("0")) {
					tv1.setBackgroundResource(R.drawable.ddy);
					tv2.setBackgroundResource(R.drawable.ddy);
					layout1.setVisibility(View.GONE);
					layout2.setVisibility(View.GONE);
					Editor et = sp.edit();
					et.putString("t22", "1");
					et.commit();
				}
			}

		});
	}
}
