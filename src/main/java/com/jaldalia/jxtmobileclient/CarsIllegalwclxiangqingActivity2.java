/*
 * Shows the details of one unprocessed violation and lets a logged-in user start its verification
 * step. onCreate reads the chosen row index and plate from the "traffic" preferences, pulls that
 * row from CarsIllegalActivity2.auto_list and renders five label/value rows. onResume wires the
 * btrf button by login flag: logged out opens the login screen, logged in with a stored licence
 * number sends a yanzheng request and shows a cancelable progress dialog. The reply arrives in
 * OnYanzheng, which uses check() and the shared progressDialog and isCancel fields to decide
 * whether to move on to RenfaxieyiActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsIllegalwclxiangqingActivity2 extends Activity {
	Handler hd;
	TrafficManager trafficManager;
	/**
	 * Holds whichever verification dialog was shown last; OnEditinfo, OnYanzheng and check() each
	 * dismiss it only if it is non-null and still showing.
	 */
	ProgressDialog progressDialog;
	List<DriverLicense> list = null;
	boolean pdFlag = false;
	/**
	 * Set by both progress dialogs' cancel listeners and consumed by check().
	 */
	private boolean isCancel = false;
	/**
	 * This field and the four after it hold the selected violation's values and are set once in
	 * onCreate; cjjg is also sent with each verification request.
	 */
	String cjjg;
	String wfdd;
	String wfnr;
	String hphm;
	String wfsj;
	String cfjg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegallwclxq);
		final Button btback = (Button) findViewById(R.id.btback);
		final Button bthome = (Button) findViewById(R.id.bthome);
		btback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsIllegalwclxiangqingActivity2.this,
						HomePageActivity.class);
				// RESULT_OK is -1, and a negative request code means no result comes back to this
				// activity, so this acts like a plain startActivity.
				startActivityForResult(i, RESULT_OK);
			}
		});
		ExitApplication.getInstance().addActivity(this);
		final ListView lst = (ListView) findViewById(R.id.lstjsz);
		lst.setDivider(null);
		Map<String, Object> it1 = new HashMap<String, Object>();
		final SharedPreferences sp = this.getSharedPreferences("traffic",
				Activity.MODE_PRIVATE);
		// Uppercased plate of the selected vehicle; it fills the first row and, after a profile
		// update, is copied to the "cph" key.
		final String cph = sp.getString("cph2", "").toUpperCase();
		// Index into CarsIllegalActivity2.auto_list; it defaults to 0 when unset, so the first row
		// is shown.
		final int position = sp.getInt("posi2", 0);
		// Only OnEditinfo and OnYanzheng do anything. Every other callback is left empty.
		trafficManager = new TrafficManager("YOUR_API_KEY",
				"10", LoadingActivity.imei,
				new TrafficSearchListener() {

					@Override
					public void OnGetVehicleInformation(int error,
							List<VehicleInformation> vehicleInformation) {
					}

					@Override
					public void OnGetIllegalInformationWithoutCode(int error,
							List<IllegalInformation> illegalInformations) {
					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int error, List<IllegalInformationByLicence> illegalInformations) {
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
					public void OnGetArticleDetail(int error,
							List<ArticleDetails> articleDetails) {
					}

					@Override
					public void OnGetTopicSecondList(int error,
							List<ArticleList> articleLists) {
					}

					@Override
					public void OnGetArticleList(int error, boolean isRoadInformation,
							Object articleLists) {
					}

					@Override
					public void OnGetJdsNumber(int error, List<IllegalHandling> articleDetails) {
					}

					public void OnGetLoginfo(int error, List<Logininfo> logininfos) {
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
					public void OnGetTrafficInformation(int error,
							List<TrafficInformation> trafficInformations) {
					}

					@Override
					public void OnModifyDriverLicense(int error, String message) {
					}

					@Override
					public void OnModifyVehicleLicense(int error, String message) {
					}

					@Override
					public void OnGetTrafficPolice(int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
					}

					@Override
					public void OnGetNew(int error, List<UrlInfo> urlInfos) {
					}

					@Override
					public void OnGetLoginfo2(int error, List<Logininfo> logininfos) {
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
					public void OnGetCarinfowithoutcode(int error,
							List<VehicleInformation> vehicleInformations) {
					}

					@Override
					public void OnAddGuest(int error, String message) {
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
					public void OnAddPinlun(int error, String message) {
					}

					@Override
					public void OnZhuanzai(int error, String message) {
					}

					@Override
					public void OnAddTiezi(int error, String message) {
					}

					@Override
					public void OnGetPush(int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
					}

					@Override
					public void OnAddbaoan(int error, String message) {
					}

					@Override
					public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {
					}

					@Override
					public void OnEditname(int error, String message) {
					}

					@Override
					public void OnEditinfo(int err, String errMessage) {
						// Closes whatever dialog was showing before the reply is examined,
						// whatever the outcome.
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// Only this exact reply text continues; any other message just leaves the
						// dialog closed.
						if (errMessage.equals("用户资料成功更新")) {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							SharedPreferences sp = CarsIllegalwclxiangqingActivity2.this.getSharedPreferences(
									"traffic", Activity.MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							// Promotes the values stored under the "2" keys to the primary keys:
							// the selected plate goes to "cph" and "NumPosition2" to
							// "NumPosition". The commit is synchronous, so the request below reads
							// the new "cph" back.
							int ff = sp.getInt("NumPosition2", 0);
							et.putString("cph", cph);
							et.putInt("NumPosition", ff);
							et.commit();
							Toast toast = Toast.makeText(CarsIllegalwclxiangqingActivity2.this,
									"绑定成功!", Toast.LENGTH_SHORT);
							toast.show();
							// Reads back the plate just written, so this is the first two
							// characters of cph, uppercased; a plate shorter than two characters
							// throws here.
							String cszd = sp.getString("cph", "")
									.substring(0, 2).toUpperCase();
							HashMap<String, String> parms = new HashMap<String, String>();
							parms.put("cjjg", cjjg);
							parms.put("clfzjg", cszd);
							// Unlike the button path in onResume, the mobile number is added only
							// when the login flag is "1".
							if (sp.getString("loginflag", "0").equals("1")) {
								String mobile = sp.getString("mobilenum", "");
								parms.put("mobile", mobile);
							}
							trafficManager.yanzheng(parms);
							// The dialog is cancelable. Cancelling sets isCancel, so the request
							// keeps running but check() drops its reply in OnYanzheng.
							progressDialog = ProgressDialog.show(
									CarsIllegalwclxiangqingActivity2.this, "提示", "正在验证您的违法信息..",
									true, true,
									new DialogInterface.OnCancelListener() {

										@Override
										public void onCancel(
												DialogInterface dialog) {
											pdFlag = true;
											isCancel = true;
										}
									});
						}
					}

					@Override
					public void OnYanzheng(int err, String Info) {
						// check() returns 0 only when a dialog existed, the user did not cancel
						// and err is not -1; the err == -1 case is handled inside check() itself.
						int loginInfo = check(err);
						if (loginInfo != -1) {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							// finish() runs first, so this screen leaves the back stack while
							// RenfaxieyiActivity opens; this branch and the err == -1 branch of
							// check() both end on that screen.
							finish();
							Intent intent = new Intent();
							intent.setClass(
									CarsIllegalwclxiangqingActivity2.this,
									RenfaxieyiActivity.class);
							startActivityForResult(intent, RESULT_OK);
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
		// auto_list is a static list shared with CarsIllegalActivity2; position must be a valid
		// index in it or get() throws IndexOutOfBoundsException.
		cjjg = CarsIllegalActivity2.auto_list.get(position).get("cjjg");
		wfdd = CarsIllegalActivity2.auto_list.get(position).get(
				"address");
		wfnr = CarsIllegalActivity2.auto_list.get(position)
				.get("wfnr");
		hphm = CarsIllegalActivity2.auto_list.get(position).get(
				"chepai1");
		wfsj = CarsIllegalActivity2.auto_list.get(position)
				.get("time");
		// Keeps only the first ten characters of the time value; a value shorter than ten
		// characters throws StringIndexOutOfBoundsException.
		wfsj = wfsj.substring(0, 10);
		// Builds the penalty text from fine and points: fkje "200" and wfjf "3" give "罚200元
		// 记3分". A missing key puts the text "null" in its place.
		cfjg = "罚" + CarsIllegalActivity2.auto_list.get(position).get("fkje")
						+ "元" + "   记"
						+ CarsIllegalActivity2.auto_list.get(position)
								.get("wfjf") + "分";
		it1.put("name", "违法车辆：");
		it1.put("content", cph);
		Map<String, Object> it2 = new HashMap<String, Object>();
		it2.put("name", "违法时间：");
		it2.put("content", wfsj);
		Map<String, Object> it3 = new HashMap<String, Object>();
		it3.put("name", "违法地点：");
		it3.put("content", wfdd);
		Map<String, Object> it4 = new HashMap<String, Object>();
		it4.put("name", "违法行为：");
		it4.put("content", wfnr + "违法行为");
		Map<String, Object> it5 = new HashMap<String, Object>();
		it5.put("name", "拟处理结果：");
		it5.put("content", cfjg);

		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		its.add(it1);
		its.add(it2);
		its.add(it3);
		its.add(it4);
		its.add(it5);
		// Each map becomes one row in the order added: "name" fills txcarname and "content" fills
		// txtype.
		SimpleAdapter sa = new SimpleAdapter(
				CarsIllegalwclxiangqingActivity2.this, its,
				R.layout.listviewcar, new String[] { "name", "content" },
				new int[] { R.id.txcarname, R.id.txtype });
		lst.setDivider(null);
		lst.setAdapter(sa);
	}

	/**
	 * Decides what to do with a verification reply. It returns -1 when no dialog was ever shown,
	 * when a cancelled request's reply is being discarded, or when err is -1 and the move to
	 * RenfaxieyiActivity was already made here. It returns 0 for any other error code, and the
	 * caller then proceeds.
	 */
	int check(int err) {
		int loginInfo = -1;
		// With no dialog ever shown, the reply is ignored and -1 is returned.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// isCancel absorbs exactly one reply and is then reset. Cancelling the dialog sets it.
			if (isCancel) {
				isCancel = false;
			} else if (err == -1) {
				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Same navigation as OnYanzheng's branch for a 0 result: finish, then open
				// RenfaxieyiActivity without a result.
				finish();
				Intent intent = new Intent();
				intent.setClass(
						CarsIllegalwclxiangqingActivity2.this,
						RenfaxieyiActivity.class);
				startActivityForResult(intent, RESULT_OK);
				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} else
				loginInfo = 0;
		}
		return loginInfo;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is rebuilt on every resume so the button follows the current login flag,
		// for example after returning from LogInActivity.
		SharedPreferences sp = this.getSharedPreferences("traffic",
				Activity.MODE_PRIVATE);
		String flagString = sp.getString("loginflag", "0");
		Button bref = (Button) findViewById(R.id.btrf);
		// A flag other than "0" or "1" leaves whatever listener was set before, if any.
		if (flagString.equals("0")) {
			bref.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Logged out: close this screen and open the login screen instead.
					CarsIllegalwclxiangqingActivity2.this.finish();
					Intent intent = new Intent();
					intent.setClass(CarsIllegalwclxiangqingActivity2.this,
							LogInActivity.class);
					CarsIllegalwclxiangqingActivity2.this.startActivityForResult(
							intent, RESULT_OK);
				}
			});
		} else if (flagString.equals("1")) {
			bref.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						SharedPreferences sp = CarsIllegalwclxiangqingActivity2.this.getSharedPreferences(
								"traffic", Activity.MODE_PRIVATE);
						String jsz = sp.getString("jszh", "");
						// An empty licence number means no driver licence is bound, so the dialog
						// offers to open SeettingActivity.
						if (jsz.equals("") || jsz == null) {
							new AlertDialog.Builder(CarsIllegalwclxiangqingActivity2.this)
									.setTitle("提示")
									.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
									.setPositiveButton("绑定",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													Intent intent = new Intent(
															CarsIllegalwclxiangqingActivity2.this,
															SeettingActivity.class);
													CarsIllegalwclxiangqingActivity2.this
															.startActivityForResult(
																	intent,
																	RESULT_OK);
												}
											})
									.setNegativeButton(" 取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).show();
						}else{
							// Logged in with a licence number: record the source screen, then send
							// the verification request built from the selected violation.
							SharedPreferences spff = CarsIllegalwclxiangqingActivity2.this.getSharedPreferences("traffic",
									Activity.MODE_PRIVATE);
							SharedPreferences.Editor et = spff.edit();
							// "clflag" is set to "2" (ErciquerenActivity2 reads this screen's list) before
							// the request is sent, whether or not the verification later succeeds.
							et.putString("clflag", "2");
							et.commit();
							// The plate shown on this screen ("cph2"). It needs at least 2 characters.
							String cszd = sp.getString("cph2", "")
									.substring(0, 2).toUpperCase();
							HashMap<String, String> parms = new HashMap<String, String>();
							// Same three parameters as in OnEditinfo, but here the plate prefix
							// comes from "cph2" and the mobile number is always sent, as "" when
							// unset.
							parms.put("cjjg", cjjg);
							parms.put("clfzjg", cszd);
							String mobile = sp.getString("mobilenum", "");
							parms.put("mobile", mobile);
							trafficManager.yanzheng(parms);
							// The dialog is assigned after yanzheng() returns; OnYanzheng and
							// check() see it through the shared field.
							progressDialog = ProgressDialog.show(
									CarsIllegalwclxiangqingActivity2.this, "提示", "正在验证您的违法信息..",
									true, true,
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface dialog) {
											pdFlag = true;
											isCancel = true;
										}
									});
						}
					} catch (NullPointerException e) {
						// Any NullPointerException in the block above, such as jsz being null,
						// leads to the same binding prompt as an empty licence number.
						new AlertDialog.Builder(CarsIllegalwclxiangqingActivity2.this)
								.setTitle("提示")
								.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
								.setPositiveButton("绑定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent(
														CarsIllegalwclxiangqingActivity2.this,
														SeettingActivity.class);
												CarsIllegalwclxiangqingActivity2.this
														.startActivityForResult(
																intent,
																RESULT_OK);
											}
										})
								.setNegativeButton(" 取消",
										new DialogInterface.OnClickListener() {
											@Override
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
