/*
 * Shows a second stored driving licence, the one under the "jszh2" and "dabh2" keys of the
 * "traffic" preferences, as six name/content rows in the same layout as the first licence screen.
 * onCreate wires the back and home buttons and builds a TrafficManager whose listener handles only
 * the driver-licence reply. It sends getDriverLicense with those values, adding the mobile number
 * when "loginflag" is "1", and then shows a cancelable progress dialog. Each reply goes through
 * check(), which closes the dialog and screens out cancelled or failed requests. Any other reply
 * is turned into rows from its first record, without comparing its record number to the stored
 * one.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverlicenseActivity2 extends Activity {

	Button btback;
	Button bthome;
	TrafficManager trafficManager;
	List<DriverLicense> list = null;
	ListView lst;
	/**
	 * Stays null until after getDriverLicense has been called; check() returns -1 for a null
	 * dialog, so a reply handled before this is set is dropped.
	 */
	ProgressDialog progressDialog;
	boolean pdFlag = false;
	/**
	 * Set by the dialog's cancel listener and cleared by check(), so one cancellation suppresses
	 * one reply.
	 */
	private boolean isCancel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driverlicense);
		ExitApplication.getInstance().addActivity(this);
		// Runs before the request so that lst is set when the reply handler fills it.
		initview();
		// OnGetDriverLicense is the only callback with a body; this screen sends no other request,
		// so the rest stay empty.
		trafficManager = new TrafficManager("YOUR_APP_KEY",
				"10", LoadingActivity.imei, new TrafficSearchListener() {

					@Override
					public void OnModifyVehicleLicense(int resultType,
							String result) {

					}

					@Override
					public void OnModifyDriverLicense(int resultType,
							String result) {

					}

					@Override
					public void OnGetVehicleInformation(int resultType,
							List<VehicleInformation> vehicleInformation) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int resultType,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int resultType,
							List<IllegalInformationByLicence> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformation(int resultType,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalHandling(int resultType,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalCode(int resultType,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetDriverLicense(int resultType,
							List<DriverLicense> driverLicenses) {

						// -1 covers a cancelled request, a -1 result code and a missing dialog;
						// only a marker line is printed here, since check() has already shown any
						// toast.
						if (check(resultType) == -1) {
							System.out.println("111111");
						} else {
							// The list is read without a size check, so a null or empty reply
							// throws here and ends in the server-busy toast instead of the
							// input-error one.
							try {
								List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
								// Reads the second licence number from the same file; the number
								// shown comes from preferences, not from the reply.
								SharedPreferences sp = getSharedPreferences(
										"traffic", Context.MODE_PRIVATE);
								String jsz = sp.getString("jszh2", "");
								Map<String, Object> it1 = new HashMap<String, Object>();
								it1.put("name", "驾驶证号：");
								it1.put("content", jsz);
								Map<String, Object> it2 = new HashMap<String, Object>();
								it2.put("name", "准驾车型：");
								it2.put("content",
										driverLicenses.get(0).drivingType);
								Map<String, Object> it3 = new HashMap<String, Object>();
								it3.put("name", "累计记分：");
								it3.put("content", driverLicenses.get(0).points);
								Map<String, Object> it4 = new HashMap<String, Object>();
								// The clearing date takes the month (indexes 5-6) and day (indexes
								// 8-9) from the first ten characters of the first licensing date
								// and prefixes the current year; month 03 and day 15 give the
								// current year followed by -03-15.
								String rq = driverLicenses.get(0).firstLicensingDate
										.substring(0, 10);
								String yue = rq.substring(5, 7);
								String ri = rq.substring(8, 10);
								SimpleDateFormat f = new SimpleDateFormat(
										"yyyy");
								Date c = new Date();
								String date = f.format(c);
								String qfrq = date + "-" + yue + "-" + ri;
								it4.put("name", "清分日期：");
								it4.put("content", qfrq);
								Map<String, Object> it5 = new HashMap<String, Object>();
								it5.put("name", "审验日期：");
								// Only the first ten characters are kept, which drops any time
								// part; a shorter string throws and leads to the server-busy
								// toast.
								it5.put("content",
										driverLicenses.get(0).verifyDate
												.substring(0, 10));
								Map<String, Object> it6 = new HashMap<String, Object>();
								it6.put("name", "发证日期：");
								it6.put(
										"content",
										driverLicenses.get(0).firstLicensingDate
												.substring(0, 10));
								// Row order: licence number, driving type, points, clearing date,
								// verify date, first licensing date.
								its.add(it1);
								its.add(it2);
								its.add(it3);
								its.add(it4);
								its.add(it5);
								its.add(it6);
								// "name" is bound to txcarname and "content" to txtype; points
								// goes in as an object, and SimpleAdapter shows its string form.
								SimpleAdapter sa = new SimpleAdapter(
										DriverlicenseActivity2.this, its,
										R.layout.listviewcar, new String[] {
												"name", "content" }, new int[] {
												R.id.txcarname, R.id.txtype });
								lst.setDivider(null);
								lst.setAdapter(sa);
							} catch (Exception e) {
								Toast t = Toast.makeText(
										DriverlicenseActivity2.this,
										"服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT);
								t.show();
							}

						}

					}

					@Override
					public void OnGetArticleDetail(int resultType,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnGetTopicSecondList(int resultType,
							List<ArticleList> articleLists) {

					}

					@Override
					public void OnGetArticleList(int resultType,
							boolean oneTwoType, Object articleLists) {

					}

					@Override
					public void OnGetJdsNumber(int resultType,
							List<IllegalHandling> articleDetails) {

					}

					@Override
					public void OnGetTrafficInformation(int resultType,
							List<TrafficInformation> trafficInformations) {

					}

					public void OnGetLoginfo(int resultType,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnUpdatepsw(int resultType, String result) {

					}

					@Override
					public void OnSendSMS(int resultType, String result) {

					}

					public void OnGetLoginfo(int resultType, String result) {

					}

					@Override
					public void OnGetTrafficPolice(
							int resultType,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnGetNew(int resultType, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnGetLoginfo(int resultType, String result,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetLoginfo2(int resultType,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetPersonalInfo(int resultType,
							List<PersonalInfo> personalInfoss) {

					}

					@Override
					public void OnGetDriverwithoutcode(int resultType,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int resultType,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnAddGuest(int resultType, String result) {

					}

					@Override
					public void OnGetCheyoushequList(int resultType,
							List<CYZJListInfo> cheyoushequListInfos) {

					}

					@Override
					public void OnGetTieziXq(int resultType,
							List<CYZJXqInfo> cheyoushequXqInfos) {

					}

					@Override
					public void OnGetPLList(int resultType,
							List<PingLunListInfo> pingLunListInfos) {

					}

					@Override
					public void OnAddPinlun(int resultType, String result) {

					}

					@Override
					public void OnZhuanzai(int resultType, String result) {

					}

					@Override
					public void OnAddTiezi(int resultType, String result) {

					}

					@Override
					public void OnGetPush(
							int resultType,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnAddbaoan(int resultType, String result) {

					}

					@Override
					public void OnGetImgURL(int resultType, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnEditinfo(int resultType, String result) {

					}

					@Override
					public void OnEditname(int resultType, String result) {

					}

					@Override
					public void OnYanzheng(int resultType, String result) {

					}

					@Override
					public void OnGetCheyoushequJinghua(int resultType,
							List<CYZJListInfo> cheyoushequListInfos) {

					}
				});
		SharedPreferences sp = getSharedPreferences("traffic",
				Context.MODE_PRIVATE);
		// Uses the "2" keys, so this screen queries a licence stored apart from the one read by
		// DriverlicenseActivity.
		String jsz = sp.getString("jszh2", "");
		String dabh = sp.getString("dabh2", "");
		HashMap<String, String> parms = new HashMap<String, String>();
		// "sfzmhm" carries the licence number and "code" the record number; unset keys become
		// empty strings, and the request is still sent.
		parms.put("sfzmhm", jsz);
		parms.put("code", dabh);
		// The mobile number is added only when "loginflag" is exactly "1"; a missing flag reads as
		// "0".
		if (sp.getString("loginflag", "0").equals("1")) {
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		// Sent before the progress dialog exists; check() needs progressDialog to be set when the
		// reply arrives, or the reply is dropped.
		trafficManager.getDriverLicense(parms);
		// Cancelling sets isCancel, which check() reads, so the reply is not shown.
		progressDialog = ProgressDialog.show(DriverlicenseActivity2.this,
				"提示", "驾证信息获取中，请稍等", true, true, new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						pdFlag = true;
						isCancel = true;
					}
				});
	}

	// 判断请求的数据，当结果为-1的时候视为获取失败。
	int check(int jieshu) {
		// Without a dialog the method returns -1 straight away, with no toast.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				// Closing the dialog first ends the wait for every reply, whatever its result.
				progressDialog.dismiss();
			}
			// A cancelled request returns -1 silently and clears the flag before the result code
			// is read.
			if (isCancel) {
				isCancel = false;
				return -1;
			}
			// -1 is the only result code treated as failure; it shows the input-error toast.
			if (jieshu == -1) {
				Toast t = Toast.makeText(DriverlicenseActivity2.this,
						"数据获取失败，请检查输入驾证号和档案编号！", Toast.LENGTH_SHORT);
				t.show();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return -1;
			}
			// Any result code other than -1 counts as success, and the caller then reads the list.
			return 0;
		}
		return -1;
	}

	/**
	 * Looks up the buttons and the list in activity_driverlicense and attaches the click handlers.
	 */
	private void initview() {
		btback = (Button) findViewById(R.id.btback);
		bthome = (Button) findViewById(R.id.bthome);
		lst = (ListView) findViewById(R.id.lstjsz);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back finishes only this screen, returning to the activity below it.
				finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(DriverlicenseActivity2.this, HomePageActivity.class);
				// RESULT_OK is -1, and a negative request code asks for no result, so
				// HomePageActivity starts as a plain launch with this screen left on the back
				// stack.
				startActivityForResult(i, RESULT_OK);
			}
		});
	}
}
