/*
 * Shows a traffic penalty decision for one violation record picked on an earlier screen. onCreate
 * reads the record index and two mode flags from the "traffic" shared preferences, takes the
 * decision number from one of two static lists held by other activities, and sends it through
 * TrafficManager (adding the mobile number when logged in) behind a cancelable progress dialog.
 * The reply arrives in the driver-licence handler, which asks check() whether to render, then
 * fills the text views from the first reply item plus the same list row, and writes the fine
 * amount back into the preferences. The pay button opens yidongActivity and is hidden when the
 * reply says the record is paid.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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

import java.util.HashMap;
import java.util.List;

public class CarsIllegalyclxiangqing2Activity extends Activity {
	/**
	 * Created in onCreate; its listener is the only path by which server replies reach the views
	 * below.
	 */
	TrafficManager trafficManager;
	TextView txttitle;// 标题
	TextView txtdsr;// 当事人
	TextView txtjdsbh;// 决定书编号
	TextView txtdabh;// 被处罚人机动车驾驶证档案编号
	TextView txtcph;// 车牌号
	TextView txtcllx;// 车辆类型
	TextView txtzjcx;// 准驾车型
	TextView txtwfnr;// 违法内容
	TextView txtwfgd;// 违法根据
	TextView txtcfjg;// 处罚结果
	Button btjk;
	/**
	 * Stays null until after the request is sent; check() treats a null dialog as not ready and
	 * returns -1.
	 */
	ProgressDialog progressDialog;
	List<DriverLicense> list = null;
	boolean pdFlag = false;
	/**
	 * Set by the dialog's cancel listener and consumed by check(), which resets it, so a cancel
	 * drops exactly one reply.
	 */
	private boolean isCancel = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juedingshu2);
		ExitApplication.getInstance().addActivity(this);
		// Must run before the request is sent, because the reply handler writes to these views and
		// to btjk.
		initview();
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CarsIllegalyclxiangqing2Activity.this.finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalyclxiangqing2Activity.this,
						HomePageActivity.class);
				// A request code below zero means no result is delivered to onActivityResult, so
				// this behaves like a plain startActivity.
				startActivityForResult(i, -1);
			}

		});

		// One handler exists per reply kind; only OnGetIllegalInformationByDriverLicence does any
		// work, and every other handler is empty, so those reply kinds are ignored by this screen.
		trafficManager = new TrafficManager(
				"YOUR_API_KEY", "10", LoadingActivity.imei,
				new TrafficSearchListener() {

					public void OnGetLoginfo(int eventType, List<Logininfo> logininfos) {

					}

					public void OnGetLoginfo(int eventType, String userInfo) {

					}

					@Override
					public void OnModifyVehicleLicense(int eventType, String info) {

					}

					@Override
					public void OnModifyDriverLicense(int eventType, String info) {

					}

					@Override
					public void OnGetVehicleInformation(int eventType,
							List<VehicleInformation> VehicleInformations) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int eventType,
							List<IllegalInformation> illegalInformationWithoutCodes) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int eventType,
							List<IllegalInformationByLicence> illegalInformationByDriverLicences) {
						// check() returns -1 when the dialog is null, the user cancelled, or
						// eventType is -1; in each case nothing is rendered.
						if (check(eventType) == -1) {
							System.out.println("111111");
							return;
						}
						// The whole render sits in one try: an empty reply list, a null field
						// reaching equals(), a position past the end of a static list or a null
						// timestamp all land in the busy toast, possibly after some views were
						// already filled.
						try {
							SharedPreferences sp = CarsIllegalyclxiangqing2Activity.this
									.getSharedPreferences("traffic",
											CarsIllegalyclxiangqing2Activity.MODE_PRIVATE);
							String jsz = illegalInformationByDriverLicences
									.get(0).jsz;
							// Only the first reply item is used; its serial number fills the
							// licence archive number line.
							String dabh = illegalInformationByDriverLicences
									.get(0).serialNumber;
							// Position and flags are read again rather than passed from onCreate,
							// so they pick the same list and row only if the preferences have not
							// changed in between.
							int position = sp.getInt("posiycl", 0);
							String flagwf = sp.getString("wfflag", "cx");
							String dlbj = sp.getString("loginflag", "0");
							// Branches: loginflag "1" with wfflag "cx" reads auto_list2; "1" with
							// "cl" reads auto_list; "0" reads auto_list whatever wfflag is. Any
							// other combination leaves the views untouched and stores no fine.
							if (dlbj.equals("1") && flagwf.equals("cx")) {
								String wfdd = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("address");// 违法地点
								String s = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("jdsbh");// 决定书编号
								String wfnr = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("wfnr");// 违法内容
								String flgd = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("wfgd");// 违法根据
								String wfsj = "";
								try {
									// Keeps the first 16 characters, e.g. a 19-character
									// "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd HH:mm"; a
									// shorter value throws StringIndexOutOfBoundsException and the
									// catch uses it whole.
									wfsj = IllgealCarsAndDriverlicensydlActvity.auto_list2
											.get(position).get("time")
											.substring(0, 16);// 违法时间
								} catch (Exception e) {
									wfsj = IllgealCarsAndDriverlicensydlActvity.auto_list2
											.get(position).get("time");
								}
								String fltw = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("fltw");// 违反条文
								String s1 = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("wfdm");// 违法代码
								String wfjf = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("wfjf");// 扣分数
								String fkje = IllgealCarsAndDriverlicensydlActvity.auto_list2
										.get(position).get("fkje");// 罚款金额
								String hpzl = illegalInformationByDriverLicences
										.get(0).vehicleNumberType;
								System.out.println("hpzl1=" + hpzl);
								// Only "01" maps to the large-vehicle label; "02" and every other
								// code show the small-vehicle label.
								if (hpzl.equals("01")) {
									hpzl = "大型汽车";
								} else if (hpzl.equals("02")) {
									hpzl = "小型汽车";
								} else {
									hpzl = "小型汽车";
								}
								System.out.println("hpzl2=" + hpzl);
								// The authority field from the reply sits between a fixed prefix
								// and the fixed document-type suffix.
								txttitle.setText("四川省公安厅交通警察总队"
										+ illegalInformationByDriverLicences
												.get(0).authority
										+ "公安交通管理简易程序处罚决定书"); // 标题
								txtdsr.setText("当事人:"
										+ illegalInformationByDriverLicences
												.get(0).personInvolved); // 当事人
								// The decision number and check code are joined with no separator.
								txtjdsbh.setText("编号:"
										+ illegalInformationByDriverLicences
												.get(0).writtenDecisionNumber
										+ illegalInformationByDriverLicences
												.get(0).checkCode);// 决定书编号
								// The licence/ID number, contact and issuing-authority lines are
								// fixed text meaning none, not values from the reply.
								txtdabh.setText("被处罚人机动车驾驶证档案编号:" + dabh
										+ "\n" + "\n" + "机动车驾驶证/居民身份证号码:无"); // 机动车档案按编号
								txtcph.setText("车牌号:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleNumber); // 车牌号
								txtzjcx.setText("准驾车型:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleType + "\n"
										+ "\n" + "联系方式:无"); // 准驾车型
								txtcllx.setText("车辆类型:" + hpzl + "\n" + "\n"
										+ "发证机关:无");// 车辆类型

								System.out.println("这里的车型设置1111111");
								System.out.println("hpzl3=" + hpzl);

								// Builds one sentence: on the trimmed time, at the place, the
								// offender committed the stated act, breaching the cited article.
								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd
										+ "实施" + wfnr + "违法行为，违反了" + fltw); // 违法内容
								txtwfgd.setText("依据" + flgd);// 违法根据
								String flag = illegalInformationByDriverLicences
										.get(0).paymentMark;
								// Payment mark "0" turns the result red, adds the 15-day payment
								// notice with its 3% daily surcharge and leaves the pay button
								// visible; any other mark gives the short result and hides btjk
								// (INVISIBLE keeps its layout space).
								if (flag.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以" + fkje + "元罚款，记"
											+ wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");// 处罚结果
								} else {
									txtcfjg.setText("处罚结果：" + fkje + "元罚款，记"
											+ wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}

								// Overwrites any earlier "fakuan" value in the same preferences
								// file; commit() writes synchronously and its boolean result is
								// ignored.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Same rendering as the first branch, but the row comes from
							// CarsIllegal_ycl2Activity.auto_list, matching the list onCreate used
							// for the request.
							if (dlbj.equals("1") && flagwf.equals("cl")) {

								String wfdd = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("address");// 违法地点
								String s = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("jdsbh");// 决定书编号
								String wfnr = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfnr");// 违法内容
								String flgd = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfgd");// 违法根据
								String wfsj = "";
								try {
									wfsj = CarsIllegal_ycl2Activity.auto_list
											.get(position).get("time")
											.substring(0, 16);// 违法时间
								} catch (Exception e) {
									wfsj = CarsIllegal_ycl2Activity.auto_list
											.get(position).get("time");
								}
								String fltw = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("fltw");// 违反条文
								String s1 = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfdm");// 违法代码
								String wfjf = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfjf");// 扣分数
								String fkje = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("fkje");// 罚款金额
								String cllx1 = illegalInformationByDriverLicences
										.get(0).vehicleNumberType;
								String cllx = "";
								// Same two-way mapping: "01" is large, anything else small.
								if (cllx1.equals("01")) {
									cllx = "大型汽车";
								} else {
									cllx = "小型汽车";
								}
								System.out.println("rrrrrrrrrrrrrrrrr");
								txttitle.setText("四川省公安厅交通警察总队"
										+ illegalInformationByDriverLicences
												.get(0).authority
										+ "公安交通管理简易程序处罚决定书"); // 标题
								txtdsr.setText("当事人:"
										+ illegalInformationByDriverLicences
												.get(0).personInvolved); // 当事人
								txtjdsbh.setText("编号:"
										+ illegalInformationByDriverLicences
												.get(0).writtenDecisionNumber
										+ illegalInformationByDriverLicences
												.get(0).checkCode);// 决定书编号
								txtdabh.setText("被处罚人机动车驾驶证档案编号:" + dabh
										+ "\n" + "\n" + "机动车驾驶证/居民身份证号码:无"); // 机动车档案按编号
								txtcph.setText("车牌号:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleNumber); // 车牌号
								txtzjcx.setText("准驾车型:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleType + "\n"
										+ "\n" + "联系方式:无"); // 准驾车型
								txtcllx.setText("车辆类型:" + cllx + "\n" + "\n"
										+ "发证机关:无");// 车辆类型
								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd
										+ "实施" + wfnr + "违法行为，违反了" + fltw); // 违法内容
								txtwfgd.setText("依据" + flgd);// 违法根据
								String flag = illegalInformationByDriverLicences
										.get(0).paymentMark;
								if (flag.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以" + fkje + "元罚款，记"
											+ wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");// 处罚结果
								} else {
									txtcfjg.setText("处罚结果：" + fkje + "元罚款，记"
											+ wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}
							// Not logged in: the row always comes from auto_list, as in onCreate,
							// whatever wfflag holds.
							if (dlbj.equals("0")) {
								String wfdd = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("address");// 违法地点
								String s = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("jdsbh");// 决定书编号
								String wfnr = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfnr");// 违法内容
								String flgd = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfgd");// 违法根据
								String wfsj = "";
								try {
									// The same 16-character cut as above. A shorter string falls
									// back to the full value.
									wfsj = CarsIllegal_ycl2Activity.auto_list
											.get(position).get("time")
											.substring(0, 16);// 违法时间
								} catch (Exception e) {
									wfsj = CarsIllegal_ycl2Activity.auto_list
											.get(position).get("time");
								}
								String fltw = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("fltw");// 违反条文
								String wfjf = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("wfjf");// 扣分数
								String fkje = CarsIllegal_ycl2Activity.auto_list
										.get(position).get("fkje");// 罚款金额
								String cllx = illegalInformationByDriverLicences
										.get(0).vehicleNumberType;
								// Unlike the other branches, only "01" and "02" are translated
								// here; any other code such as "03" is shown as is.
								if (cllx.equals("01")) {
									cllx = "大型汽车";
								}
								if (cllx.equals("02")) {
									cllx = "小型汽车";
								}
								txttitle.setText("四川省公安厅交通警察总队"
										+ illegalInformationByDriverLicences
												.get(0).authority
										+ "公安交通管理简易程序处罚决定书"); // 标题
								txtdsr.setText("当事人:"
										+ illegalInformationByDriverLicences
												.get(0).personInvolved); // 当事人
								txtjdsbh.setText("编号:"
										+ illegalInformationByDriverLicences
												.get(0).writtenDecisionNumber
										+ illegalInformationByDriverLicences
												.get(0).checkCode);// 决定书编号
								txtdabh.setText("被处罚人机动车驾驶证档案编号:" + dabh
										+ "\n" + "\n" + "机动车驾驶证/居民身份证号码:无"); // 机动车档案按编号
								txtcph.setText("车牌号:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleNumber); // 车牌号
								txtzjcx.setText("准驾车型:"
										+ illegalInformationByDriverLicences
												.get(0).vehicleType + "\n"
										+ "\n" + "联系方式:无"); // 准驾车型
								txtcllx.setText("车辆类型:" + cllx + "\n" + "\n"
										+ "发证机关:无");// 车辆类型
								txtwfnr.setText("被处罚人于" + wfsj + "在" + wfdd
										+ "实施" + wfnr + "违法行为，违反了" + fltw); // 违法内容
								txtwfgd.setText("依据" + flgd);// 违法根据
								String flag = illegalInformationByDriverLicences
										.get(0).paymentMark;
								if (flag.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg.setText("决定处以" + fkje + "元罚款，记"
											+ wfjf
											+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");// 处罚结果
								} else {
									txtcfjg.setText("处罚结果：" + fkje + "元罚款，记"
											+ wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							}

						} catch (Exception e) {
							// Shown for any exception raised while rendering, not only for network
							// problems.
							Toast.makeText(CarsIllegalyclxiangqing2Activity.this,
									"服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT)
									.show();
						}
					}

					// The handlers from here down are empty; replies of these kinds are dropped.
					@Override
					public void OnGetIllegalInformation(int eventType,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalHandling(int eventType,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalCode(int eventType,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetDriverLicense(int eventType,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetTrafficInformation(int eventType,
							List<TrafficInformation> trafficInformations) {

					}

					@Override
					public void OnGetTrafficPolice(
							int eventType,
							List<TrafficPoliceOnline_ReportlInfo> trafficPolices) {

					}

					@Override
					public void OnGetArticleList(int eventType,
							boolean hasNextPage,
							Object newSearchExampleInformations) {

					}

					@Override
					public void OnGetTopicSecondList(int eventType,
							List<ArticleList> articleLists) {

					}

					@Override
					public void OnGetNew(int eventType,
							List<UrlInfo> newInformations) {

					}

					@Override
					public void OnGetArticleDetail(int eventType,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnSendSMS(int eventType, String str) {

					}

					@Override
					public void OnUpdatepsw(int eventType, String str) {

					}

					@Override
					public void OnGetLoginfo2(int eventType,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetPersonalInfo(int eventType,
							List<PersonalInfo> personalInfos) {

					}

					@Override
					public void OnGetDriverwithoutcode(int eventType,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int eventType,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnAddGuest(int eventType, String str) {

					}

					@Override
					public void OnGetCheyoushequList(int eventType,
							List<CYZJListInfo> cheyoushequListInfos) {

					}

					@Override
					public void OnGetTieziXq(int eventType,
							List<CYZJXqInfo> cheyoushequXqInfos) {

					}

					@Override
					public void OnGetPLList(int eventType,
							List<PingLunListInfo> pingLunListInfos) {

					}

					@Override
					public void OnAddPinlun(int eventType, String str) {

					}

					@Override
					public void OnZhuanzai(int eventType, String str) {

					}

					@Override
					public void OnAddTiezi(int eventType, String str) {

					}

					@Override
					public void OnGetPush(int eventType,
							List<TrafficPoliceOnline_ReportlInfo> pushz) {

					}

					@Override
					public void OnGetJdsNumber(int eventType,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnAddbaoan(int eventType, String code) {

					}

					@Override
					public void OnGetImgURL(int eventType, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnEditinfo(int eventType, String str) {

					}

					@Override
					public void OnEditname(int eventType, String str) {

					}

					@Override
					public void OnYanzheng(int eventType, String str) {

					}


					@Override
					public void OnGetCheyoushequJinghua(int eventType,
							List<CYZJListInfo> cheyoushequListInfos) {

					}

					@Override
					public void OnGetLoginfo(int eventType, String str,
							List<Logininfo> logininfos) {

					}
				});
		// Same file and keys the reply handler reads, so both sides pick the same list and row.
		SharedPreferences sp = getSharedPreferences("traffic",
				MODE_PRIVATE);
		int position = sp.getInt("posiycl", 0);
		String flagwf = sp.getString("wfflag", "cx");
		String dlbj = sp.getString("loginflag", "0");
		// The list choice mirrors the first render branch; loginflag "1" with any wfflag other
		// than "cx" falls to auto_list. Only the first 15 characters are sent, so the stored
		// number must have at least 15; a shorter or null value throws here, outside any try.
		String jdsbh = (dlbj.equals("1") && flagwf.equals("cx")
				? IllgealCarsAndDriverlicensydlActvity.auto_list2
				: CarsIllegal_ycl2Activity.auto_list).get(position)
				.get("jdsbh").substring(0, 15);// 决定书编号
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("jdsbh", jdsbh);
		// Same test as dlbj; the mobile number is added only when logged in and is "" if none was
		// stored.
		if (sp.getString("loginflag", "0").equals("1")) {
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		// The request goes out before progressDialog is assigned, so a reply delivered before
		// show() returns finds a null dialog and is dropped by check().
		trafficManager.getIllegalInformationByLicence(parms);
		// The dialog is cancelable. Cancelling sets isCancel, so check() drops the response; the
		// pending request is not withdrawn.
		progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等...",
				true, true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
						isCancel = true;
					}
				});

	}

	/**
	 * Returns 0 only when the dialog exists, was not cancelled and event is not -1; otherwise -1.
	 * Whenever the dialog exists it is dismissed first, so every reply ends the wait.
	 */
	int check(int event) {
		int flag = -1;

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// A cancelled wait consumes the flag here and returns -1 with no message, so only this
			// reply is skipped.
			if (isCancel)
				isCancel = false;
			else if (event == -1) {
				// An event of -1 means the decision number could not be fetched; the toast sends
				// the user to the processed-violation list instead.
				Toast.makeText(
						this,
						"决定书编号获取失败，请直接查看已处理违法记录查看决定书编号！",
						Toast.LENGTH_SHORT).show();
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			} else {
				flag = 0;
			}
		}
		return flag;
	}

	/**
	 * View ids do not follow field names: the title comes from txcar, the vehicle type from txcplx
	 * and the decision number from txbh.
	 */
	private void initview() {
		txtcfjg = (TextView) findViewById(R.id.txcfjg);
		txtcllx = (TextView) findViewById(R.id.txcplx);
		txtcph = (TextView) findViewById(R.id.txcph);
		txtdabh = (TextView) findViewById(R.id.txdabh);
		txtjdsbh = (TextView) findViewById(R.id.txbh);
		txtwfgd = (TextView) findViewById(R.id.txwfgd);
		txtwfnr = (TextView) findViewById(R.id.txwfnr);
		txtzjcx = (TextView) findViewById(R.id.txzjcx);
		txtdsr = (TextView) findViewById(R.id.txdsr);
		txttitle = (TextView) findViewById(R.id.txcar);
		this.btjk = ((Button) findViewById(R.id.btty));
		// The pay button (id btty) opens yidongActivity; the request code -1 means no result comes
		// back here.
		btjk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalyclxiangqing2Activity.this,
						yidongActivity.class);
				startActivityForResult(i, -1);
			}
		});
	}

}
