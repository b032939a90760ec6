/*
 * Shows the traffic violations recorded for the vehicle whose plate, plate type and code are saved
 * in the "traffic" preferences. onCreate binds the views, sends those values through a
 * TrafficManager request and then shows a cancellable progress dialog. The reply reaches the
 * listener, which calls check() to dismiss the dialog and to drop errors and cancelled loads. On
 * success it fills the count text, the static auto_list and the list view, all in reversed order.
 * Tapping a row stores its position under "posi" and opens a detail activity, and that position
 * matches the row's index in auto_list; other controls finish, open the home screen, open the
 * processed list, or open ZhuCeActivity from a link in the embedded page.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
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

public class CarsIllegalActivity extends Activity {

	ListView lst;
	TextView txcount;
	TextView txjsz;
	TextView txcartype;
	public static int flag = 0;
	/**
	 * Rows of the last successful reply, one map per violation keyed by short field codes. They
	 * are in the same order as the visible rows, so row n matches auto_list.get(n). Being static,
	 * it outlives this instance, and each successful reply replaces it with a new list.
	 */
	static List<Map<String, String>> auto_list = null;
	static List<Map<String, String>> auto_list2 = null;
	Button btback, bthome;
	ListView lstwcl;
	/**
	 * Set by the dialog's cancel listener and cleared by check(), so exactly the first reply that
	 * arrives after a cancel is dropped.
	 */
	private boolean isCancel = false;

	List<DriverLicense> list = null;

	boolean pdFlag = false;

	/**
	 * Assigned in onCreate only after the request is sent; check() drops any reply while this is
	 * still null.
	 */
	ProgressDialog progressDialog;

	TrafficManager trafficManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegal);
		ExitApplication.getInstance().addActivity(this);
		// initview runs before the request is sent so that lst and txcount are bound by the time
		// the listener writes to them.
		initview();

		// The listener receives every kind of result the manager reports. Only the two
		// violation-list callbacks have bodies, so all other results are ignored here. The third
		// argument is the device identifier kept by LoadingActivity.
		trafficManager = new TrafficManager("YOUR_TRAFFIC_API_KEY",
				"10", LoadingActivity.imei, new TrafficSearchListener() {

					public void OnGetLoginfo(int error,
							List<Logininfo> logininfos) {
					}

					public void OnGetLoginfo(int error, String resultInfo) {
					}

					@Override
					public void OnSendSMS(int error, String resultInfo) {
					}

					@Override
					public void OnGetTrafficInformation(int error,
							List<TrafficInformation> trafficInformations) {
					}

					@Override
					public void OnGetTrafficPolice(
							int error,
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
					public void OnModifyVehicleLicense(int error,
							String resultInfo) {
					}

					@Override
					public void OnModifyDriverLicense(int error,
							String resultInfo) {
					}

					@Override
					public void OnGetVehicleInformation(int error,
							List<VehicleInformation> vehicleInformation) {
					}

					@Override
					public void OnGetPersonalInfo(int error,
							List<PersonalInfo> personalInfoss) {
					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int error,
							List<IllegalInformation> illegalInformations) {
						// check() returns -1 when error is -1, when there is no progress
						// dialog, or when the load was cancelled through isCancel. In those cases
						// the list and the count are left unchanged.
						if (check(error) == -1) {
							System.out.println("111111");
						} else {
							try {
								// A null list throws here; the catch below turns that, like any
								// other exception in this block, into a busy-server toast.
								Log.d("Regan", "OnGetIllegalInformationWithoutCode"+illegalInformations.size());

								// its feeds the visible rows while auto_list keeps every field of
								// each violation; both get one entry per pass, so their indexes
								// stay aligned.
								List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
								txcount.setText(illegalInformations.size()
										+ "条");
								// A fresh list is assigned before the loop. A failure partway
								// leaves auto_list with only the rows built so far, while txcount
								// already shows the full size.
								auto_list = new ArrayList<Map<String, String>>();
								// Rows are read back to front at index size - i - 1. For three
								// violations, i = 0, 1, 2 reads elements 2, 1, 0, so the last
								// element returned comes first on screen.
								for (int i = 0; i < illegalInformations.size(); i++) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("time",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalTime);
									map.put("address",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalAddress);
									map.put("wfdm",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violations);
									map.put("wfnr",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalContent);
									map.put("fltw",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).legalProvisions);
									map.put("wfjf",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalPoints);
									map.put("fkje",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).fines);
									map.put("wfgd",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violatingProvisions);
									map.put("jkbj",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).paymentMark);
									// The wfdm key is written again with the same value, so the
									// map still holds one wfdm entry.
									map.put("wfdm",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violations);
									// cjjg and cljgmc both carry acquisitionAuthority.
									map.put("cjjg",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).acquisitionAuthority);
									map.put("cljgmc",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).acquisitionAuthority);
									map.put("xh",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).serialNumber);
									auto_list.add(map);

									Map<String, Object> item = new HashMap<String, Object>();
									// A paymentMark of exactly "0" picks the wjk drawable and any
									// other value picks yjk; a null mark throws and lands in the
									// catch. The adapter below binds only wfdz and wfsj, so it
									// maps "log" to no view.
									if (illegalInformations
											.get(illegalInformations.size() - i
													- 1).paymentMark
											.equals("0")) {
										item.put("log", R.drawable.wjk);
									} else {
										item.put("log", R.drawable.yjk);
									}
									item.put(
											"wfdz",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalAddress);
									// Only the first 16 characters of the time are shown. A time
									// shorter than 16 characters throws, which ends the loop
									// through the catch.
									item.put(
											"wfsj",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalTime.substring(0, 16));
									its.add(item);

									// The adapter is rebuilt from its on every pass, so after the
									// loop the list shows all rows. With an empty reply the loop
									// never runs, the count reads 0条, and the list keeps whatever
									// adapter it had, which is none on the first load.
									SimpleAdapter sa = new SimpleAdapter(
											CarsIllegalActivity.this, its,
											R.layout.lstyclwf, new String[] {
													"wfdz", "wfsj" },
											new int[] { R.id.txdz, R.id.txtime });
									lst.setAdapter(sa);
								}
							} catch (Exception e) {
								Toast toast = Toast.makeText(
										CarsIllegalActivity.this,
										"服务器有点忙喔，请稍后再试一试！",
										Toast.LENGTH_SHORT);
								toast.show();
							}
						}
					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int error,
							List<IllegalInformationByLicence> illegalInformations) {
					}

					@Override
					public void OnGetIllegalInformation(int error,
							List<IllegalInformation> illegalInformations) {
						// Same filtering and row building as the callback above, with the same
						// reversed order and a different busy-server message. The request sent in
						// onCreate is the WithoutCode one.
						if (check(error) == -1) {
							System.out.println("111111");
						} else {
							try {

								List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
								txcount.setText(illegalInformations.size()
										+ "条");
								auto_list = new ArrayList<Map<String, String>>();
								for (int i = 0; i < illegalInformations.size(); i++) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("time",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalTime);
									map.put("address",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalAddress);
									map.put("wfdm",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violations);
									map.put("wfnr",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalContent);
									map.put("fltw",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).legalProvisions);
									map.put("wfjf",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalPoints);
									map.put("fkje",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).fines);
									map.put("wfgd",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violatingProvisions);
									map.put("jkbj",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).paymentMark);
									map.put("wfdm",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).violations);
									map.put("cjjg",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).acquisitionAuthority);
									map.put("cljgmc",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).acquisitionAuthority);
									map.put("xh",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).serialNumber);
									auto_list.add(map);
									Map<String, Object> item = new HashMap<String, Object>();
									if (illegalInformations
											.get(illegalInformations.size() - i
													- 1).paymentMark
											.equals("0")) {
										item.put("log", R.drawable.wjk);
									} else {
										item.put("log", R.drawable.yjk);
									}
									item.put(
											"wfdz",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalAddress);
									item.put(
											"wfsj",
											illegalInformations
													.get(illegalInformations
															.size() - i - 1).illegalTime.substring(0, 16));
									its.add(item);

									SimpleAdapter sa = new SimpleAdapter(
											CarsIllegalActivity.this, its,
											R.layout.lstyclwf, new String[] {
													"wfdz", "wfsj" },
											new int[] { R.id.txdz, R.id.txtime });
									lst.setAdapter(sa);
								}
							} catch (Exception e) {
								Toast toast = Toast.makeText(
										CarsIllegalActivity.this,
										"服务器繁忙，请稍后再试！",
										Toast.LENGTH_SHORT);
								toast.show();
							}
						}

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
					public void OnGetArticleList(int error,
							boolean isHomePage, Object articleLists) {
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
					public void OnGetTieziXq(int error,
							List<CYZJXqInfo> cheyoushequXqInfos) {
					}

					@Override
					public void OnGetPLList(int error,
							List<PingLunListInfo> pingLunListInfos) {
					}

					@Override
					public void OnAddPinlun(int error, String resultInfo) {
					}

					@Override
					public void OnZhuanzai(int error, String resultInfo) {
					}

					@Override
					public void OnAddTiezi(int error, String resultInfo) {
					}

					@Override
					public void OnGetPush(
							int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
					}

					@Override
					public void OnAddGuest(int error, String resultInfo) {
					}

					@Override
					public void OnUpdatepsw(int error, String resultInfo) {
					}

					@Override
					public void OnAddbaoan(int error, String resultInfo) {
					}

					@Override
					public void OnGetImgURL(int error,
							List<UrlInfo> urlInfos) {
					}

					@Override
					public void OnEditinfo(int error, String resultInfo) {
					}

					@Override
					public void OnEditname(int error, String resultInfo) {
					}

					@Override
					public void OnYanzheng(int error, String resultInfo) {
					}

					@Override
					public void OnGetDriverwithoutcode(int error,
							List<DriverLicense> articleLists) {
					}

					@Override
					public void OnGetCarinfowithoutcode(int error,
							List<VehicleInformation> driverLicenses) {
					}

					@Override
					public void OnGetLoginfo(int error, String resultCode,
							List<Logininfo> message) {
					}

					@Override
					public void OnGetCheyoushequJinghua(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
					}
				});

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Missing keys fall back to "0" for the login flag, to empty strings for plate, code and
		// mobile, and to position 0, which formats as "00".
		String flaglogin = sp.getString("loginflag", "0");
		String cph = sp.getString("cph", "").toUpperCase();
		String cjh = sp.getString("cjh", "").toUpperCase();
		// The plate-type code is the saved position as two digits, so 2 gives "02" and 12 gives
		// "12".
		String cpty = String.format("%02d", sp.getInt("NumPosition", 0));
		String mobile = sp.getString("mobilenum", "");

		// Request parameters are the plate, the plate-type code, clbj fixed at "0", the saved cjh
		// value as code, and an empty xh.
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("hphm", cph);
		parms.put("hpzl", cpty);
		parms.put("clbj", "0");
		parms.put("code", cjh);
		// The mobile number is sent only when the saved login flag is exactly "1"; otherwise the
		// key is absent.
		if (flaglogin.equals("1")) {
			parms.put("mobile", mobile);
		}
		parms.put("xh", "");
		// The reply comes back through the listener above. This call is made before progressDialog
		// is assigned, and check() returns -1 while it is null, so a reply handled before the
		// dialog line runs is dropped without a message.
		trafficManager.getIllegalInformationWithoutCode(parms);
		txjsz.setText(cph);

		TextView t3 = (TextView) findViewById(R.id.t3);
		// t3 is the same view that initview stores in txcartype; it shows the stored plate-type
		// name, defaulting to 小型汽车.
		String cpzl = sp.getString("ChooserNum", "小型汽车");
		t3.setText(cpzl);

		// The dialog can be cancelled. Cancelling sets isCancel, so check() drops the reply that
		// arrives after a cancel.
		progressDialog = ProgressDialog.show(this, "提示", "违法信息获取中，请稍等...",
				true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
						isCancel = true;
					}
				});

	}

	/**
	 * Returns 0 only when a dialog exists, no cancel is pending and error is not -1; whenever the
	 * dialog exists, a showing dialog is dismissed first. An error of -1 also shows the
	 * verification-failed toast. Example: after a cancel, a reply with error 0 returns -1 and
	 * clears isCancel, and a second reply with error 0 would then return 0.
	 */
	int check(int error) {
		int i = -1;
		if (progressDialog != null) {

			if (progressDialog.isShowing()) {

				progressDialog.dismiss();

			}
			// Clearing the flag here means only one reply is dropped per cancel.
			if (isCancel) {
				isCancel = false;
			} else {
				if (error == -1) {
					Toast.makeText(CarsIllegalActivity.this,
							"验证失败，请输入正确信息或稍后再试一试！", Toast.LENGTH_SHORT).show();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();

					}
				} else {
					i = 0;
				}
			}
		}
		return i;
	}

	/**
	 * Binds the views, the embedded page, the buttons and row taps. It runs before the request in
	 * onCreate, so the views used by the listener already exist.
	 */
	private void initview() {
		txcartype = (TextView) findViewById(R.id.t3);
		txcount = (TextView) findViewById(R.id.t6);
		txjsz = (TextView) findViewById(R.id.t1);
		btback = (Button) findViewById(R.id.btback);
		bthome = (Button) findViewById(R.id.bthome);
		// lst and lstwcl below refer to the same ListView: lst receives the adapter and lstwcl the
		// click listener.
		lst = (ListView) findViewById(R.id.lstwcl);

		final WebView wb = (WebView) findViewById(R.id.wb);

		// loadUrl runs on the thread that created the WebView, after onCreate returns.
		wb.post(new Runnable() {
			@Override
			public void run() {
				wb.loadUrl("file:///android_asset/vip.html");
			}
		});

		wb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				System.out.println("2222木有效果？？");
				return super.shouldOverrideKeyEvent(view, event);
			}

			// Any navigation attempted in the page sets LoadingActivity.logflag to 1 and opens
			// ZhuCeActivity. Returning the superclass result, false by default, still lets the
			// WebView load the URL as well.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LoadingActivity.logflag = 1;
				Intent intent = new Intent();
				intent.setClass(CarsIllegalActivity.this,
						ZhuCeActivity.class);
				// Activity.RESULT_OK is -1, and a negative request code means no result is
				// delivered to onActivityResult, so these launches behave like startActivity.
				startActivityForResult(intent, Activity.RESULT_OK);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		
		btback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the activity below it.
				finish();
	
			}
		});

		bthome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens HomePageActivity on top of this one without finishing it, again with the
				// negative request code.
				Intent i = new Intent();
				i.setClass(CarsIllegalActivity.this,
						HomePageActivity.class);
				startActivityForResult(i, Activity.RESULT_OK);
				
			}
		});
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		lstwcl = (ListView) findViewById(R.id.lstwcl);
		
		// The tapped position is the row index, which equals the index into the static auto_list
		// because both were filled in the same reversed order.
		lstwcl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				SharedPreferences sp = getSharedPreferences("traffic",
						MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putInt("posi", position);
				// commit writes synchronously, so posi is stored before the detail activity is
				// started.
				et.commit();
				
				Intent intent = new Intent();
				intent.setClass(CarsIllegalActivity.this,
						CarsIllegalwclxiangqingActivity.class);
				startActivityForResult(intent, Activity.RESULT_OK);

			}

		});
		// The layout's "已处理" tab opens the processed violations of this handling flow.
		findViewById(R.id.tv01).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same negative request code, so no result comes back here.
				startActivityForResult(new Intent(CarsIllegalActivity.this, CarsIllegal_ycl2Activity.class), Activity.RESULT_OK);
			}
		});
	}

}
