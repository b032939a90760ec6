/*
 * Shows the details of one traffic violation and lets a logged-in user send a yanzheng request for
 * it. onCreate takes one row from a static auto_list held by one of two other activities, chosen
 * by saved preference flags. It lays the row out as five label/value lines in a ListView. onResume
 * wires the btrf button. Without login the button goes to LogInActivity. With login and a saved
 * jszh it calls TrafficManager.yanzheng and shows a cancelable progress dialog. The reply reaches
 * OnYanzheng, which passes it through check; progressDialog and isCancel are the state shared
 * between the request and its reply.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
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

public class CarsIllegalwclxiangqingActivity extends Activity {

	/**
	 * Display values of the selected violation, set in onCreate. cjjg is assigned only in the two
	 * logged-in branches and is later sent as the cjjg value of yanzheng.
	 */
	String cjjg, wfdd, wfnr, hphm, wfsj, cfjg;
	/**
	 * Index into the chosen auto_list, read from the posi preference; it must be a valid index
	 * there or get(position) throws.
	 */
	int position;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;
	List<DriverLicense> list = null;
	boolean pdFlag=false;
	/**
	 * Set by the progress dialog's cancel listener. check consumes it and resets it to false, so
	 * only the next reply is dropped.
	 */
	private boolean isCancel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegallwclxq);
		// Only OnYanzheng has a body; every other callback is empty, so this manager serves only
		// the yanzheng request issued from onResume.
		trafficManager = new TrafficManager("YOUR_APP_KEY",
				"10", LoadingActivity.imei, new TrafficSearchListener() {
				
				
					public void OnGetLoginfo(int arg0, List<Logininfo> arg1) {
						
					}

					public void OnGetLoginfo(int arg0, String arg1) {
						
					}

					public void OnUpdatepsw(int arg0, String arg1) {
						
					}

					@Override
					public void OnGetDriverLicense(int error_code,
							List<DriverLicense> driverinfolist) {

					}

					@Override
					public void OnGetIllegalCode(int error_code,
							List<IllegalCodeInformation> listillegalcodeinfo) {

					}

					@Override
					public void OnGetIllegalHandling(int error_code,
							List<IllegalHandling> cjjgcode) {

					}

					@Override
					public void OnGetIllegalInformation(int error_code,
							List<IllegalInformation> listillegalinfo) {

					}

					@Override
					public void OnGetVehicleInformation(int error_code,
							List<VehicleInformation> listillegalinfo) {

					}

					@Override
					public void OnModifyDriverLicense(int error_code, String arg1) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int arg0, List<IllegalInformation> arg1) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int arg0, List<IllegalInformationByLicence> arg1) {

					}

					@Override
					public void OnModifyVehicleLicense(int arg0, String arg1) {

					}

					
					@Override
					public void OnSendSMS(int arg0, String arg1) {

					}

					@Override
					public void OnYanzheng(int error, String message) {
						// check returns -1 when no progress dialog exists, when isCancel is set,
						// or when error is -1; for error -1 it has already opened RenfaxieyiActivity
						// itself. This branch therefore runs only for a code other than -1 while a
						// progress dialog exists.
						if (check(error) != -1) {

							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							// 弹出要求授权条款
							finish();
							Intent intent = new Intent();
							intent.setClass(CarsIllegalwclxiangqingActivity.this,
									RenfaxieyiActivity.class);
							// finish() runs first, so this screen leaves the back stack. A
							// negative request code makes startActivityForResult return no result,
							// so it acts as a plain start.
							startActivityForResult(intent, -1);

						}

					}

					@Override
					public void OnGetTopicSecondList(int arg0,
							List<ArticleList> arg1) {
						
					}

					@Override
					public void OnGetArticleList(int arg0, boolean arg1,
							Object arg2) {
						
					}

					@Override
					public void OnGetArticleDetail(int arg0,
							List<ArticleDetails> arg1) {
						
					}

					

					@Override
					public void OnGetJdsNumber(int arg0, List<IllegalHandling> arg1) {
						
					}

					@Override
					public void OnGetLoginfo2(int arg0, List<Logininfo> arg1) {
						
					}

					@Override
					public void OnGetPersonalInfo(int arg0,
							List<PersonalInfo> arg1) {
						
					}

					@Override
					public void OnGetTrafficInformation(int arg0,
							List<TrafficInformation> arg1) {
						
					}

					@Override
					public void OnGetTrafficPolice(int arg0,
							List<TrafficPoliceOnline_ReportlInfo> arg1) {
						
					}

					public void OnGetLoginfo(int arg0, String arg1, List<Logininfo> arg2) {
						
					}

					@Override
					public void OnGetDriverwithoutcode(int arg0,
							List<DriverLicense> arg1) {
						
					}

					@Override
					public void OnGetCarinfowithoutcode(int arg0,
							List<VehicleInformation> arg1) {
						
					}

					@Override
					public void OnGetNew(int arg0, List<UrlInfo> arg1) {
						
					}

					@Override
					public void OnAddGuest(int arg0, String arg1) {
						
					}

					@Override
					public void OnGetCheyoushequList(int arg0,
							List<CYZJListInfo> arg1) {
						
					}

					@Override
					public void OnGetCheyoushequJinghua(int arg0,
							List<CYZJListInfo> arg1) {
						
					}

					@Override
					public void OnGetTieziXq(int arg0, List<CYZJXqInfo> arg1) {
						
					}

					@Override
					public void OnGetPLList(int arg0, List<PingLunListInfo> arg1) {
						
					}

					@Override
					public void OnAddPinlun(int arg0, String arg1) {
						
					}

					@Override
					public void OnZhuanzai(int arg0, String arg1) {
						
					}

					@Override
					public void OnAddTiezi(int arg0, String arg1) {
						
					}

					@Override
					public void OnGetPush(int arg0,
							List<TrafficPoliceOnline_ReportlInfo> arg1) {
						
					}

					@Override
					public void OnAddbaoan(int arg0, String arg1) {
						
					}

					@Override
					public void OnGetImgURL(int arg0, List<UrlInfo> arg1) {
						
					}

					@Override
					public void OnEditinfo(int arg0, String arg1) {
						
					}

					@Override
					public void OnEditname(int arg0, String arg1) {
						
					}
				

				});
		final Button btback = (Button) findViewById(R.id.btback);
		final Button bthome = (Button) findViewById(R.id.bthome);
		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(CarsIllegalwclxiangqingActivity.this,
						HomePageActivity.class);
				// Unlike the RenfaxieyiActivity and LogInActivity paths, this one does not call
				// finish(), so this screen stays beneath HomePageActivity.
				startActivityForResult(intent, -1);
			}

		});
		ExitApplication.getInstance().addActivity(CarsIllegalwclxiangqingActivity.this);

		ListView lst = (ListView) findViewById(R.id.lstjsz);
		lst.setDivider(null);
		Map<String, Object> it1 = new HashMap<String, Object>();
		SharedPreferences sp = this.getSharedPreferences("traffic",
				Context.MODE_PRIVATE);
		// loginflag defaults to "0" when absent. wfflag picks the source list: "cx" reads
		// IllgealCarsAndDriverlicensydlActvity.auto_list and "cl" reads
		// CarsIllegalActivity.auto_list.
		String dlflag = sp.getString("loginflag", "0");
		String cph = sp.getString("cph", "").toUpperCase();
		position = sp.getInt("posi", 0);
		String flagwf = sp.getString("wfflag", "cx");
		// None of the three branches runs when loginflag is "1" and wfflag is neither "cx" nor
		// "cl", or when loginflag is neither "0" nor "1". In those cases the fields keep their
		// default null.
		if (dlflag.equals("1") && flagwf.equals("cx")) {
			////// 有注册号登陆
			cjjg = IllgealCarsAndDriverlicensydlActvity.auto_list.get(position)
					.get("cjjg");
			wfdd = IllgealCarsAndDriverlicensydlActvity.auto_list.get(position)
					.get("address");
			wfnr = IllgealCarsAndDriverlicensydlActvity.auto_list.get(position)
					.get("wfnr");
			hphm = IllgealCarsAndDriverlicensydlActvity.auto_list.get(position)
					.get("chepai1");
			// Keeps the first ten characters of the time value and throws
			// StringIndexOutOfBoundsException if the value is shorter.
			wfsj = IllgealCarsAndDriverlicensydlActvity.auto_list.get(position)
					.get("time").substring(0, 10);
			// Builds the penalty line from the fine and the points, e.g. fkje "200" and wfjf "3"
			// give "罚200元   记3分".
			cfjg = "罚"
					+ IllgealCarsAndDriverlicensydlActvity.auto_list.get(
							position).get("fkje")
					+ "元   记"
					+ IllgealCarsAndDriverlicensydlActvity.auto_list.get(
							position).get("wfjf") + "分";
			// The raw fkje value is stored under fakuan in the shared traffic preferences; commit
			// writes it synchronously before onCreate continues.
			SharedPreferences.Editor et = sp.edit();
			et.putString("fakuan",
					IllgealCarsAndDriverlicensydlActvity.auto_list
							.get(position).get("fkje"));
			et.commit();
		}
		if (dlflag.equals("1") && flagwf.equals("cl")) {
			////// 有注册号登陆
			cjjg = CarsIllegalActivity.auto_list.get(position).get("cjjg");
			wfdd = CarsIllegalActivity.auto_list.get(position).get("address");
			wfnr = CarsIllegalActivity.auto_list.get(position).get("wfnr");
			hphm = CarsIllegalActivity.auto_list.get(position).get("chepai1");
			wfsj = CarsIllegalActivity.auto_list.get(position).get("time")
					.substring(0, 10);
			cfjg = "罚"
					+ CarsIllegalActivity.auto_list.get(position).get("fkje")
					+ "元   记"
					+ CarsIllegalActivity.auto_list.get(position).get("wfjf")
					+ "分";
			SharedPreferences.Editor et = sp.edit();
			et.putString("fakuan", CarsIllegalActivity.auto_list.get(position)
					.get("fkje"));
			et.commit();
		}
		// The logged-out branch always reads CarsIllegalActivity's list whatever wfflag holds, and
		// it never assigns cjjg.
		if (dlflag.equals("0")) {
			wfdd = CarsIllegalActivity.auto_list.get(position).get("address");
			wfnr = CarsIllegalActivity.auto_list.get(position).get("wfnr");
			hphm = CarsIllegalActivity.auto_list.get(position).get("chepai1");
			wfsj = CarsIllegalActivity.auto_list.get(position).get("time")
					.substring(0, 10);
			cfjg = "罚"
					+ CarsIllegalActivity.auto_list.get(position).get("fkje")
					+ "元   记"
					+ CarsIllegalActivity.auto_list.get(position).get("wfjf")
					+ "分";
			SharedPreferences.Editor et = sp.edit();
			et.putString("fakuan", CarsIllegalActivity.auto_list.get(position)
					.get("fkje"));
			et.commit();
		}
		// The first row shows the uppercased cph preference, not hphm from the selected row.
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

		// Each map's name and content values are bound to txcarname and txtype in listviewcar.
		// Maps become rows in the order they were added.
		SimpleAdapter sa = new SimpleAdapter(
				CarsIllegalwclxiangqingActivity.this, its,
				R.layout.listviewcar, new String[] { "name", "content" },
				new int[] { R.id.txcarname, R.id.txtype });
		lst.setDivider(null);
		lst.setAdapter(sa);

	}
	
	/**
	 * The reply gate for yanzheng. When a dialog exists it is dismissed first. A pending cancel, a
	 * -1 code, or any other code then decides the result. Returning 0 is the only signal that the
	 * caller should go on.
	 */
	int check(int code) {

		int statu = -1;
		if (progressDialog != null) {

			if (progressDialog != null && progressDialog.isShowing() == true) {
				progressDialog.dismiss();
			}

			// A cancel swallows just this one reply and clears the flag, so the reply to a later
			// request is handled normally.
			if (isCancel) {
				isCancel = false;
			} else if (code == -1) {
				if (progressDialog != null && progressDialog.isShowing() == true) {
					progressDialog.dismiss();
				}
				finish();
				Intent intent = new Intent();
				intent.setClass(CarsIllegalwclxiangqingActivity.this,
						RenfaxieyiActivity.class);
				startActivityForResult(intent, -1);
				if (progressDialog != null && progressDialog.isShowing() == true) {
					progressDialog.dismiss();
				}
			} else {
				statu = 0;
			}

		}
		return statu;

	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sp = this.getSharedPreferences("traffic",
				Context.MODE_PRIVATE);
		String flagString = sp.getString("loginflag", "0");
		// The listener is set again on every resume, so a loginflag changed on another screen
		// takes effect on return. Values other than "0" and "1" leave any earlier listener in
		// place.
		final Button bref = (Button) findViewById(R.id.btrf);
		if(flagString.equals("0")){
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
					Intent intent = new Intent();
					intent.setClass(CarsIllegalwclxiangqingActivity.this,
							LogInActivity.class);
					startActivityForResult(intent, -1);
				}
			});
		}else if(flagString.equals("1")){
			bref.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try{
					SharedPreferences sp = getSharedPreferences("traffic",
							Context.MODE_PRIVATE);
					String jsz = sp.getString("jszh", "");
					// A non-empty jszh is required before anything is sent. An empty value shows
					// the bind prompt below instead.
					if (!jsz.equals("") && jsz != null) {
						SharedPreferences.Editor et1 = sp.edit();
						// clflag "1" is committed before the request goes out.
						et1.putString("clflag", "1");
						et1.commit();
						// 是否与客户端一致
						String cph = sp.getString("cph", "");
						// Keeps only the first two characters, uppercased, e.g. "ab12345" gives
						// "AB". The stored cph needs at least two characters.
						cph = cph.substring(0, 2).toUpperCase();
						HashMap<String, String> values = new HashMap<String, String>();
						// 车辆发证机关
						values.put("cjjg", cjjg);
						values.put("clfzjg", cph);
						// 手机号
						String mobileStr = sp.getString("mobilenum", "");
						values.put("mobile", mobileStr);
						// The reply comes back through OnYanzheng in the listener built in
						// onCreate. That handler uses progressDialog, which is assigned just
						// below.
						trafficManager.yanzheng(values);
						// The dialog is indeterminate and cancelable. Cancelling it sets
						// isCancel, so check drops the late reply.
						progressDialog = ProgressDialog
								.show(CarsIllegalwclxiangqingActivity.this, "提示",
										"正在验证您的违法信息..", true, true,
										new OnCancelListener() {

											@Override
											public void onCancel(
													DialogInterface arg0) {
												pdFlag = true;
												isCancel = true;
											}
										});
					}

					else {
						// "绑定" opens SeettingActivity without closing this screen; " 取消" only
						// dismisses the alert.
						new AlertDialog.Builder(
								CarsIllegalwclxiangqingActivity.this)
								.setTitle("提示")
								.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
								.setPositiveButton(
										"绑定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent(
														CarsIllegalwclxiangqingActivity.this,
														SeettingActivity.class);
												startActivityForResult(intent,
														-1);
											}
										}
										)
								.setNegativeButton(
										" 取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

											}
										}).show();
					}
					}catch(NullPointerException e){
						// A NullPointerException anywhere in the try block falls back to the same
						// bind prompt that an empty jszh shows.
						new AlertDialog.Builder(
								CarsIllegalwclxiangqingActivity.this)
								.setTitle("提示")
								.setMessage("该车辆未绑定与车辆所有人一致的驾驶证，请先绑定驾驶证！")
								.setPositiveButton(
										"绑定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												Intent intent = new Intent(
														CarsIllegalwclxiangqingActivity.this,
														SeettingActivity.class);
												startActivityForResult(intent,
														-1);
											}
										}
										)
								.setNegativeButton(
										" 取消",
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
