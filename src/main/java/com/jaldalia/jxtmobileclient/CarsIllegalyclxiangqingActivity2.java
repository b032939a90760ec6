/*
 * Shows the penalty decision for one traffic violation, the one chosen earlier. onCreate reads the
 * index "posiycl2" from the "traffic" preferences and takes that row's "jdsbh" from
 * CarsIllegalActivity2.auto_list2. It then asks a TrafficManager for the violation details and
 * shows a cancellable progress dialog. The reply arrives in
 * OnGetIllegalInformationByDriverLicence, which calls check() to close the dialog and drop
 * cancelled or failed replies. It then fills the text views from the first reply entry plus the
 * same auto_list2 row, and stores the fine under "fakuan". Every other listener callback is left
 * empty.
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

public class CarsIllegalyclxiangqingActivity2 extends Activity {
	/**
	 * Bound in initview(), which must run after setContentView; the callback fills these views,
	 * and btjk is hidden once the fine is marked as paid.
	 */
	Button btjk;
	TextView txtcfjg, txtcllx, txtcph, txtdabh, txtjdsbh, txtwfgd, txtwfnr,
			txtzjcx, txtdsr, txttitle, txtfltw, txtlxfs;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;
	List<DriverLicense> list = null;
	/**
	 * Set by the progress dialog's cancel listener, together with isCancel, which check() reads
	 * so that the reply of a cancelled dialog is not shown.
	 */
	boolean pdFlag = false;
	/**
	 * One-shot flag: check() resets it when it discards a reply, so only the first reply after a
	 * cancel is dropped.
	 */
	private boolean isCancel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juedingshu2);
		ExitApplication.getInstance().addActivity(this);
		initview();
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalyclxiangqingActivity2.this,
						HomePageActivity.class);
				// A negative request code means no result comes back to this activity, so it works
				// like a plain startActivity.
				startActivityForResult(i, -1);
			}
		});
		// Only OnGetIllegalInformationByDriverLicence has a body, so replies to any other request
		// made through this manager are ignored.
		trafficManager = new TrafficManager(
				"YOUR_APP_KEY", "10",
				LoadingActivity.imei, new TrafficSearchListener() {

					@Override
					public void OnGetTopicSecondList(int arg0,
							List<ArticleList> arg1) {

					}

					@Override
					public void OnGetTieziXq(int arg0,
							List<CYZJXqInfo> cheyoushequXqInfos) {

					}

					@Override
					public void OnGetTrafficPolice(
							int errorCode,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnGetTrafficInformation(int errorCode,
							List<TrafficInformation> trafficInformations) {

					}

					@Override
					public void OnGetNew(int errorCode,
							List<UrlInfo> trafficInformations) {

					}

					@Override
					public void OnGetLoginfo(int errorCode, String LoginMSG,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetLoginfo2(int errorCode,
							List<Logininfo> logininfos) {

					}

					public void OnGetLoginfo(int errorCode, String jsonResult) {

					}

					@Override
					public void OnGetJdsNumber(int errorCode,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetImgURL(int errorCode,
							List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int errorCode,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int errorCode,
							List<IllegalInformationByLicence> illegalInformations) {
						// check() returns -1 when the dialog was cancelled, when no dialog exists
						// yet, or when errorCode is -1. In all these cases nothing is displayed.
						if (check(errorCode) == -1) {
							System.out.println("111111");
						} else {
							try {
								// Reads "posiycl2" again, so the display uses the same auto_list2
								// row as the request unless the stored index changed in between.
								SharedPreferences sp = getSharedPreferences(
										"traffic", MODE_PRIVATE);
								// An empty reply list makes get(0) throw. That exception, and any
								// other in this block, such as a missing map key or a null field,
								// ends in the catch below, which shows the busy toast.
								String jsz = illegalInformations.get(0).jsz;
								String dabh = illegalInformations.get(0).serialNumber;
								int posi = sp.getInt("posiycl2", 0);

								String wfdd = CarsIllegalActivity2.auto_list2
										.get(posi).get("address");// 违法地点
								String jdsbh = CarsIllegalActivity2.auto_list2
										.get(posi).get("jdsbh");
								String wfnr = CarsIllegalActivity2.auto_list2
										.get(posi).get("wfnr");
								String flgd = CarsIllegalActivity2.auto_list2
										.get(posi).get("wfgd");
								String wfsj = "";
								// Keeps the first 16 characters of the time: a 19-character value
								// is cut to 16. A shorter value makes substring throw, and the
								// catch falls back to the whole string.
								try {
									wfsj = CarsIllegalActivity2.auto_list2
											.get(posi).get("time")
											.substring(0, 16);
								} catch (Exception e) {
									wfsj = CarsIllegalActivity2.auto_list2
											.get(posi).get("time");
								}
								String fltw = CarsIllegalActivity2.auto_list2
										.get(posi).get("fltw");// 违法条款
								String wfdm = CarsIllegalActivity2.auto_list2
										.get(posi).get("wfdm");
								String wfjf = CarsIllegalActivity2.auto_list2
										.get(posi).get("wfjf");
								String fkje = CarsIllegalActivity2.auto_list2
										.get(posi).get("fkje");
								// Only "01" and "02" are replaced with a label; any other
								// plate-type code is shown as it came.
								String hpzl = illegalInformations.get(0).vehicleNumberType;
								if (hpzl.equals("01")) {
									hpzl = "大型汽车";
								}
								if (hpzl.equals("02")) {
									hpzl = "小型汽车";
								}
								txttitle
										.setText("四川省公安厅交通警察总队"
												+ illegalInformations.get(0).authority
												+ "公安交通管理简易程序处罚决定书");
								txtdsr
										.setText("当事人:"
												+ illegalInformations.get(0).personInvolved);
								// The decision number and check code are joined with no separator.
								txtjdsbh
										.setText("编号:"
												+ illegalInformations.get(0).writtenDecisionNumber
												+ illegalInformations.get(0).checkCode);
								txtdabh
										.setText("被处罚人机动车驾驶证档案编号:" + dabh
												+ "\n" + "\n" + "机动车驾驶证/居民身份证号码:"
												+ "无");
								txtcph
										.setText("车牌号:"
												+ illegalInformations.get(0).vehicleNumber);
								txtzjcx
										.setText("准驾车型:"
												+ illegalInformations.get(0).vehicleType
												+ "\n" + "\n" + "联系方式:"
												+ "无");
								txtcllx.setText("车辆类型:" + hpzl + "\n" + "\n"
										+ "发证机关:" + "无");
								txtwfnr
										.setText("被处罚人于" + wfsj + "在" + wfdd
												+ "实施" + wfnr + "违法行为，违反了"
												+ fltw);
								txtwfgd.setText("依据" + flgd);
								String flag = illegalInformations.get(0).paymentMark;
								// A paymentMark of "0" shows the fine in red with the payment
								// instruction and leaves btjk visible. Any other value shows a
								// plain result and hides btjk; INVISIBLE keeps its layout space.
								if (flag.equals("0")) {
									txtcfjg.setTextColor(Color.RED);
									txtcfjg
											.setText("决定处以"
													+ fkje
													+ "元罚款，记"
													+ wfjf
													+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");
								} else {
									txtcfjg.setText("处罚结果：" + fkje + "元罚款，记"
											+ wfjf + "分");
									btjk.setVisibility(View.INVISIBLE);
								}
								// commit() writes the fine amount synchronously under "fakuan", so
								// later reads of the "traffic" preferences see the value for this
								// record.
								Editor et = sp.edit();
								et.putString("fakuan", fkje);
								et.commit();
							} catch (Exception e4) {
								Toast.makeText(
										CarsIllegalyclxiangqingActivity2.this,
										"服务器有点忙喔，请稍后再试一试！",
										Toast.LENGTH_SHORT).show();
							}
						}

					}

					@Override
					public void OnGetIllegalHandling(int errorCode,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalInformation(int errorCode,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalCode(int errorCode,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetDriverLicense(int errorCode,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetVehicleInformation(int errorCode,
							List<VehicleInformation> trafficInformations) {

					}

					@Override
					public void OnGetArticleList(int errorCode,
							boolean isRoadInformation,
							Object articleLists) {

					}

					@Override
					public void OnModifyVehicleLicense(int errorCode,
							String jsonResult) {

					}

					@Override
					public void OnModifyDriverLicense(int errorCode,
							String jsonResult) {

					}

					@Override
					public void OnGetArticleDetail(int errorCode,
							List<ArticleDetails> articleDetails) {

					}

					public void OnGetLoginfo(int errorCode,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnUpdatepsw(int errorCode, String jsonResult) {

					}

					@Override
					public void OnSendSMS(int errorCode, String jsonResult) {

					}

					@Override
					public void OnGetPersonalInfo(int errorCode,
							List<PersonalInfo> personalInfoss) {

					}

					@Override
					public void OnGetDriverwithoutcode(int errorCode,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetCarinfowithoutcode(
							int errorCode,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnAddGuest(int errorCode, String jsonResult) {

					}

					@Override
					public void OnGetCheyoushequList(int errorCode,
							List<CYZJListInfo> cheyoushequListInfos) {

					}

					@Override
					public void OnGetPLList(int errorCode,
							List<PingLunListInfo> pingLunListInfos) {

					}

					@Override
					public void OnAddPinlun(int errorCode, String jsonResult) {

					}

					@Override
					public void OnZhuanzai(int errorCode, String jsonResult) {

					}

					@Override
					public void OnAddTiezi(int errorCode, String jsonResult) {

					}

					@Override
					public void OnGetPush(
							int errorCode,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnAddbaoan(int errorCode, String jsonResult) {

					}

					@Override
					public void OnEditinfo(int errorCode, String jsonResult) {

					}

					@Override
					public void OnEditname(int errorCode, String jsonResult) {

					}

					@Override
					public void OnYanzheng(int errorCode, String jsonResult) {

					}

					@Override
					public void OnGetCheyoushequJinghua(int errorCode,
							List<CYZJListInfo> cheyoushequJinghuaInfos) {

					}

				});
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		int posi = sp.getInt("posiycl2", 0);
		// The stored "jdsbh" must have at least 15 characters. A shorter or null value throws
		// here, outside any try.
		String jdsbh = CarsIllegalActivity2.auto_list2.get(posi).get("jdsbh")
				.substring(0, 15);
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("jdsbh", jdsbh);
		// The mobile number is added only when "loginflag" is "1". A missing flag defaults to "0",
		// so only "jdsbh" is sent.
		if (sp.getString("loginflag", "0").equals("1")) {
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		// The request is sent before progressDialog is assigned. If the callback ran before the
		// next statement, check() would see a null dialog and return -1.
		trafficManager.getIllegalInformationByLicence(parms);

		// An indeterminate, cancelable dialog. Backing out of it only sets the flags; the request
		// itself keeps running.
		progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等...",
				true, true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
						isCancel = true;
					}
				});

	}

	// Dismisses the progress dialog; returns 0 on success, -1 if cancelled or failed
	int check(int i) {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (isCancel) {
				isCancel = false;
				return -1;
			} else {
				if (i == -1) {
					Toast.makeText(CarsIllegalyclxiangqingActivity2.this,
							"决定书编号获取失败，请直接查看已处理违法记录查看决定书编号！",
							Toast.LENGTH_SHORT).show();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					return -1;
				}
				return 0;
			}
		} else {
			return -1;
		}
	}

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
		btjk = (Button) findViewById(R.id.btty);

		// Opens yidongActivity to pay the fine; because the request code is negative, no result is
		// delivered back here.
		btjk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalyclxiangqingActivity2.this,
						yidongActivity.class);
				startActivityForResult(i, -1);
			}
		});

	}
}
