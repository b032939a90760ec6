/*
 * Runs the app's home screen. On each resume it reads login state, VIP state and the saved plate
 * from the "traffic" preferences, asks TrafficManager for one plate's unprocessed violations, and
 * shows the count in a scrolling banner. A logged-in VIP user's plates come from the shared
 * jxtApplication.listVipInfomations cache. If that cache is empty, VIPSpecialManager fetches it
 * first, and its callback fills the cache and then starts the violation query. onCreate has to
 * create both managers before onResume calls them, and the menu buttons route to different screens
 * depending on the login flag, the VIP flag and whether a plate has been saved.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysanix.autoscolltextview.AutoScrollTextView;
import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.UrlInfo;
import com.cysanix.jxtcheyouzhijia.CYZJHomeActivity;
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
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;
import com.cysanix.traffic.manager.VIPSpecialListener;
import com.cysanix.traffic.manager.VIPSpecialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面
 * 
 */
public class HomePageActivity extends Activity {
	/**
	 * Screen width in pixels, set once in initUI from the default display metrics.
	 */
	int widthScreen;
	/**
	 * VIP bindings whose plate string is longer than five characters. It is rebuilt in onResume
	 * and again in the VIP callback, and the banner reads the entry at index position.
	 */
	List<VIPInfomation> vipinfoList;
	/**
	 * Index into vipinfoList of the VIP plate that is queried and named in the banner. Nothing
	 * here changes it, so the first valid binding is always used.
	 */
	int position = 0;
	List<DriverLicense> list = null;
	// 加载进度条
	ProgressDialog progressDialog;
	/**
	 * Read by check: when true, the next call returns -1 without a toast and resets it to false.
	 */
	private boolean isCancel = false;
	SharedPreferences spTraffic;
	String isvip = null;// 是否是vip用户
	String islogin = null;// 是否登陆
	String isset = null;// 是否设置了默认车牌
	/**
	 * These are static and public, so the last plate, cjh and vehicle label stay on the class
	 * between instances. Both onResume and the button handlers overwrite them.
	 */
	public static String cph;
	public static String cjh;
	public static String cllx;

	AutoScrollTextView autoScrollTextView;

	/**
	 * Created in initCallbackManager. Its listener writes the violation count into the banner, so
	 * it must exist before onResume runs.
	 */
	TrafficManager trafficManager;
	/**
	 * Created in initVipCallback. Its callback refreshes the VIP plate cache and then issues the
	 * violation query through trafficManager.
	 */
	VIPSpecialManager vipManager;

	Button btn_weifachaxun, btn_chezhengchaxun, btn_more, btnLogin, btn_seet,
			btn_tuisong, btn_shishilukuang;
	ImageView imgVip;
	Button image_cheyouzhijia, image_weizhangdaiban, image_shiguchuli;

	/**
	 * Registering with ExitApplication lets its exit() close this screen too. The two managers are
	 * built here so they already exist when onResume, which always follows onCreate, sends
	 * requests.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homepage);
		ExitApplication.getInstance().addActivity(this);
		initUI();
		initCallbackManager();
		initVipCallback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are reread on every resume, so changes made in the login or settings screens
		// show up when the user comes back.
		spTraffic = getSharedPreferences("traffic", MODE_PRIVATE);
		vipinfoList = new ArrayList<VIPInfomation>();

		// Missing keys fall back to "0", which the branches below treat as not VIP, not logged in
		// and no default plate.
		isvip = spTraffic.getString("isvip", "0");
		islogin = spTraffic.getString("loginflag", "0");
		isset = spTraffic.getString("isset", "0");
		// A missing plate gives the empty string. The banner text later calls toUpperCase on it
		// again.
		cph = spTraffic.getString("cph", "").toUpperCase();
		cjh = spTraffic.getString("cjh", "");
		// The plate type is the stored index as two digits, so NumPosition 2 gives "02". Only
		// "02" maps to small car below; every other index, such as 1 giving "01", is labelled
		// large car.
		String cpty = String.format("%02d", spTraffic.getInt("NumPosition", 0));
		String mobile = spTraffic.getString("mobilenum", "");

		if (cpty.equals("02"))
			cllx = "小型汽车";
		else
			cllx = "大型汽车";

		// 获取非vip第一个登陆车牌的信息
		HashMap<String, String> parms = new HashMap<String, String>();
		// Parameters for a non-VIP query: the saved plate, the two-digit type code, cjh and the
		// phone number, with clbj fixed to "0" and xh left empty.
		parms.put("hphm", cph);
		parms.put("hpzl", cpty);
		parms.put("clbj", "0");
		parms.put("code", cjh);
		parms.put("mobile", mobile);
		parms.put("xh", "");
		// 如果是登陆状态，获取登陆人的车牌信息
		if (islogin.equals("1")) {

			if (isvip.equals("0")) {
				Log.d("Hinrys", "非vip登陆了，直接获取唯一绑定车牌的违法信息：车牌号：" + cph + "车辆类型+" + cpty
						+ "车架号" + cjh);

				// Only sends the request. The count reaches the banner later through
				// OnGetIllegalInformationWithoutCode.
				trafficManager.getIllegalInformationWithoutCode(parms);
			} else {
				/* 在已经登录未设置为默认之前需要设置默认第一个车牌 */
				if (jxtApplication.listVipInfomations.size() != 0) {

					vipinfoList.clear();
					for (int k = 0; k < jxtApplication.listVipInfomations
							.size(); k++) {
						try {
							// A binding with a null carnumber throws here, and the empty catch
							// skips it. Only plates longer than five characters, such as a
							// seven-character plate, make it into vipinfoList.
							if (jxtApplication.listVipInfomations.get(k).carnumber
									.length() > 5) {
								vipinfoList
										.add(jxtApplication.listVipInfomations
												.get(k));
							}
						} catch (Exception e) {

						}
					}
					// A VIP whose bindings have no plate yet (free bindings) has nothing to query.
					if (vipinfoList.size() > position) {
						// The chosen VIP plate and its type are saved as cpvip and cxvip before
						// the query is sent.
						SharedPreferences.Editor et2 = spTraffic.edit();
						et2.putString("cpvip", vipinfoList.get(position).carnumber
								.toUpperCase());
						et2.putString("cxvip", vipinfoList.get(position).cartype);
						et2.commit();
						HashMap<String, String> parms2 = new HashMap<String, String>();
						parms2.put("hphm", vipinfoList.get(position).carnumber
								.toUpperCase());
						parms2.put("hpzl", vipinfoList.get(position).cartype);
						parms2.put("code",
								vipinfoList.get(position).vehicleIdentificationNumber);
						parms2.put("clbj", "0");
						parms2.put("mobile", mobile);
						parms2.put("xh", "");

						trafficManager.getIllegalInformationWithoutCode(parms2);
						Log.d("Hinrys", "vip登陆了，vip信息list不为空，用绑定的第一个车牌获取该车牌的违法信息：车牌号："
								+ vipinfoList.get(position).carnumber.toUpperCase()
								+ "车辆类型+" + vipinfoList.get(position).cartype
								+ "车架号"
								+ vipinfoList.get(position).vehicleIdentificationNumber);
					}
					/* 在已经登录未设置为默认之前需要设置默认第一个车牌 */
				} else {
					Log.d("Hinrys", "vip登陆了，vip信息list为空，从服务器获取vip绑定的所有车牌");

					HashMap<String, String> parms1 = new HashMap<String, String>();
					// Missing phone or uid values fall back to fixed default strings, so the
					// request is still sent.
					parms1.put("mobile", spTraffic.getString("mobilenum",
							"99999999999"));
					parms1.put("uid", spTraffic.getString("uid", "00000000000"));

					// onGetVIPCarNumbers answers this. On success it caches the plates and issues
					// the violation query that this branch could not make yet.
					vipManager.getVIPCarNumbers(parms1);

				}
			}
			// 如果已经登陆，就给车牌消息栏赋值，否则给注册按钮赋值
			autoScrollTextView.setVisibility(View.VISIBLE);
			btnLogin.setVisibility(View.INVISIBLE);
			imgVip.setVisibility(View.INVISIBLE);
		} else {
			autoScrollTextView.setVisibility(View.INVISIBLE);
			btnLogin.setVisibility(View.VISIBLE);
			// 3秒后弹出vip图片
			final Handler hd = new Handler();
			Thread trd = new Thread() {
				@Override
				public void run() {
					try {
						sleep(3000);
						hd.post(new Runnable() {
							@Override
							public void run() {

								imgVip.setVisibility(View.VISIBLE);
								DisplayMetrics metric = new DisplayMetrics();
								getWindowManager().getDefaultDisplay()
										.getMetrics(metric);
								int width = metric.widthPixels; // 屏幕宽度（像素）

								// 从右向左平移到原位置
								int t = 0;
								// Start offset for the slide-in: on a 720-pixel-wide screen t is
								// 181, and on one 540 pixels wide or narrower it is 123. The image
								// then moves from x=t to x=0 at a fixed y of 20.
								if (width > 540)
									t = 181;
								else
									t = 123;

								TranslateAnimation animation = new TranslateAnimation(
										t, 0f, 20, 20);
								// setFillAfter keeps the image where the animation ends, and the
								// slide lasts 1000 ms.
								animation.setFillAfter(true);
								animation.setDuration(1000);

								imgVip.setAnimation(animation);
							}
						});

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					super.run();

				}
			};
			trd.start();
		}

	}

	/**
	 * 回调管理器
	 */
	private void initCallbackManager() {
		// Of all the listener methods, only OnGetIllegalInformationWithoutCode and
		// OnGetIllegalInformation have bodies. The rest are empty because this screen makes no
		// other request.
		trafficManager = new TrafficManager("YOUR_APP_KEY",
				"10", LoadingActivity.imei, new TrafficSearchListener() {

					@Override
					public void OnModifyVehicleLicense(int response,
							String information) {

					}

					@Override
					public void OnModifyDriverLicense(int response,
							String information) {

					}

					@Override
					public void OnGetVehicleInformation(int response,
							List<VehicleInformation> information) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int response,
							List<IllegalInformation> information) {
						// The response code is not checked. The VIP or non-VIP branch is picked
						// from the isvip value read at the last onResume, not from the request
						// that produced this result.
						autoScrollTextView.setTextColor(Color.WHITE);
						String username = spTraffic.getString("username", "");
						if (isvip.equals("1")) {
							try {
								Log.d("Hinrys", "获取到了vip用户第一个车牌号所有的违法信息:" + "第一个车牌号："
										+ vipinfoList.get(position).carnumber
												.toUpperCase() + "违法条数"
										+ information.size());
								// If information is null, size() throws a NullPointerException,
								// and the catch shows the network-failure text instead of a count.
								autoScrollTextView.setText(username + "，您的车辆"
										+ vipinfoList.get(position).carnumber
												.toUpperCase() + "有"
										+ information.size() + "条未处理违法");
							} catch (NullPointerException e) {
								autoScrollTextView.setText("您的网络出现故障，请检查网络设置");
							}
							// init is called again before startScroll so that the scroll restarts
							// with the new text.
							autoScrollTextView.init(getWindowManager());
							autoScrollTextView.startScroll();
							autoScrollTextView
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											Intent intent = new Intent();
											// Tapping the banner opens the VIP violation list. The
											// non-VIP branch below opens CarsIllegalActivity
											// instead.
											intent.setClass(
													HomePageActivity.this,
													CarsIllegal_vip_Actvity.class);
											// A negative request code makes startActivityForResult
											// behave like startActivity, so no result ever returns
											// here. Every navigation in this class uses -1 the
											// same way.
											startActivityForResult(intent, -1);
										}
									});

						} else {
							try {
								Log.d("Hinrys", "获取到了非vip车牌号的违法信息:" + "第一个车牌号："
										+ cph.toUpperCase() + "违法条数"
										+ information.size());
								autoScrollTextView.setText(username + "，您的车辆"
										+ cph.toUpperCase() + "有"
										+ information.size() + "条未处理违法");
							} catch (NullPointerException e) {
								autoScrollTextView.setText("您的网络出现故障，请检查网络设置");
							}
							autoScrollTextView.init(getWindowManager());
							autoScrollTextView.startScroll();
							autoScrollTextView
									.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											Intent intent = new Intent();
											intent.setClass(
													HomePageActivity.this,
													CarsIllegalActivity.class);
											startActivityForResult(intent, -1);
										}
									});

						}

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int response,
							List<IllegalInformationByLicence> information) {

					}

					@Override
					public void OnGetIllegalInformation(int response,
							List<IllegalInformation> information) {

						/*********************** 首页违法滚动信息栏 *********************/
						Log.d("Hinrys", "???????????????????????????????");
						// This callback looks up the banner view by id again before using it, and
						// always labels the count with the non-VIP plate cph.
						autoScrollTextView = (AutoScrollTextView) findViewById(R.id.txau);
						autoScrollTextView.setTextColor(Color.WHITE);
						String username = spTraffic.getString("username", "");

						try {
							// A null information list falls into the catch, which shows a message
							// about network failure or an unregistered plate.
							autoScrollTextView.setText(username + "，您的车辆"
									+ cph.toUpperCase() + "有"
									+ information.size() + "条未处理违法");
						} catch (NullPointerException e) {
							autoScrollTextView.setText("您的网络出现故障，或者未登记车牌号！");
						}

						autoScrollTextView.init(getWindowManager());
						autoScrollTextView.startScroll();
						autoScrollTextView
								.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										Intent intent = new Intent();
										intent.setClass(HomePageActivity.this,
												CarsIllegalActivity.class);
										startActivityForResult(intent, -1);
									}
								});
					}

					@Override
					public void OnGetIllegalHandling(int response,
							List<IllegalHandling> information) {

					}

					@Override
					public void OnGetIllegalCode(int response,
							List<IllegalCodeInformation> information) {

					}

					@Override
					public void OnGetDriverLicense(int response,
							List<DriverLicense> information) {

					}

					@Override
					public void OnGetArticleDetail(int response,
							List<ArticleDetails> information) {

					}

					@Override
					public void OnGetTopicSecondList(int response,
							List<ArticleList> information) {

					}

					@Override
					public void OnGetArticleList(int response,
							boolean isiosImage, Object information) {

					}

					@Override
					public void OnGetJdsNumber(int response,
							List<IllegalHandling> information) {

					}

					public void OnGetLoginfo(int response,
							List<Logininfo> information) {

					}

					@Override
					public void OnUpdatepsw(int response, String information) {

					}

					@Override
					public void OnSendSMS(int response, String information) {

					}

					@Override
					public void OnGetTrafficInformation(int response,
							List<TrafficInformation> information) {

					}

					@Override
					public void OnGetTrafficPolice(int response,
							List<TrafficPoliceOnline_ReportlInfo> information) {

					}

					@Override
					public void OnGetLoginfo2(int response,
							List<Logininfo> information) {

					}

					@Override
					public void OnGetNew(int response, List<UrlInfo> information) {

					}

					public void OnGetLoginfo(int response, String information) {

					}

					@Override
					public void OnGetLoginfo(int response, String msg,
							List<Logininfo> information) {

					}

					@Override
					public void OnGetPersonalInfo(int response,
							List<PersonalInfo> information) {

					}

					@Override
					public void OnGetDriverwithoutcode(int response,
							List<DriverLicense> information) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int response,
							List<VehicleInformation> information) {

					}

					@Override
					public void OnEditinfo(int response, String information) {

					}

					@Override
					public void OnAddGuest(int response, String information) {

					}

					@Override
					public void OnGetCheyoushequList(int response,
							List<CYZJListInfo> information) {

					}

					@Override
					public void OnGetTieziXq(int response,
							List<CYZJXqInfo> information) {

					}

					@Override
					public void OnGetPLList(int response,
							List<PingLunListInfo> information) {

					}

					@Override
					public void OnAddPinlun(int response, String information) {

					}

					@Override
					public void OnZhuanzai(int response, String information) {

					}

					@Override
					public void OnAddTiezi(int response, String information) {

					}

					@Override
					public void OnGetPush(int response,
							List<TrafficPoliceOnline_ReportlInfo> information) {

					}

					@Override
					public void OnAddbaoan(int response, String information) {

					}

					@Override
					public void OnGetImgURL(int response,
							List<UrlInfo> information) {

					}

					@Override
					public void OnEditname(int response, String information) {

					}

					@Override
					public void OnYanzheng(int response, String information) {

					}

					@Override
					public void OnGetCheyoushequJinghua(int response,
							List<CYZJListInfo> information) {

					}

				});
	}

	/**
	 * Returns 0 only when progressDialog is non-null, no cancel is pending and response is not -1.
	 * If progressDialog is null it returns -1 without a toast. A response of -1 with a dialog
	 * present shows a network toast and returns -1.
	 */
	int check(int response) {
		int i = -1;
		if (progressDialog != null) {
			if (isCancel) {
				isCancel = false;
			} else if (response == -1) {
				Toast.makeText(HomePageActivity.this, "网络异常，请检查网络设置", Toast.LENGTH_SHORT)
						.show();
			} else {
				i = 0;
			}

		}
		return i;
	}

	private void initUI() {
		/* 获取屏幕信息 */
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Only the width is kept. The slide-in animation in onResume measures the screen again
		// itself.
		widthScreen = metric.widthPixels;

		// If the banner view is not found, the NullPointerException ends the app through
		// ExitApplication and shows a long toast instead of crashing.
		try {
			autoScrollTextView = (AutoScrollTextView) findViewById(R.id.txau);
			autoScrollTextView.setTextColor(Color.WHITE);
			autoScrollTextView.setText("正在获取您的车辆违法信息..");
			autoScrollTextView.init(getWindowManager());
			autoScrollTextView.startScroll();

		} catch (NullPointerException e) {
			ExitApplication.getInstance().exit();
			Toast toast = Toast.makeText(this, "暂时不支持该分辨率的手机，系统将自动退出！",
					Toast.LENGTH_LONG);
			toast.show();
		}

		imgVip = (ImageView) findViewById(R.id.imvip);
		// Starts hidden. onResume reveals it after a delay only while logged out, and a tap opens
		// ZhuCeActivity.
		imgVip.setVisibility(View.INVISIBLE);
		imgVip.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomePageActivity.this, ZhuCeActivity.class);
				startActivity(intent);
			}
		});

		btnLogin = (Button) findViewById(R.id.imlogin);

		/* 违章查询 */
		btn_weifachaxun = (Button) findViewById(R.id.imweifachaxun);
		btn_chezhengchaxun = (Button) findViewById(R.id.imchezhengchaxun);

		// Violation query routing: logged-out users get the anonymous search screen. Non-VIP users
		// need a saved plate of at least seven characters. VIP users need at least one binding
		// with a non-empty plate.
		btn_weifachaxun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String vipflag = spTraffic.getString("isvip", "0");

				// Login and VIP flags are reread from preferences at click time rather than taken
				// from the fields set in onResume.
				if (spTraffic.getString("loginflag", "0").equals("0")) {
					Intent i = new Intent();
					i.setClass(HomePageActivity.this,
							IllegalSearchActivity.class);
					startActivityForResult(i, -1);
				} else {
					if (vipflag.equals("0")) {
						SharedPreferences.Editor et = spTraffic.edit();
						// cxflag "wfcx" marks that the query path was taken. The proxy button
						// below stores "wfcl" under the same key.
						et.putString("cxflag", "wfcx");
						et.commit();
						cph = spTraffic.getString("cph", "").toUpperCase();
						cjh = spTraffic.getString("cjh", "");

						// For example, an empty plate or a five-character one such as "ABC12"
						// sends the user to SeettingActivity. Only plates of seven or more
						// characters continue.
						if (cph.length() < 7) {
							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									SeettingActivity.class);
							startActivityForResult(it2, -1);
						} else {
							SharedPreferences sp = getSharedPreferences(
									"traffic", MODE_PRIVATE);
							SharedPreferences.Editor et2 = sp.edit();
							// wfflag "cx" is committed before the next screen starts, so that
							// screen sees it when it reads the preferences.
							et2.putString("wfflag", "cx");
							et2.commit();
							Intent i = new Intent();
							i.setClass(HomePageActivity.this,
									IllgealCarsAndDriverlicensydlActvity.class);
							startActivityForResult(i, -1);
						}
					} else {
						// 检测是否绑定了车牌
						boolean flag = false;
						// This check is weaker than the length > 5 filter in onResume: any
						// non-empty plate sets flag. A binding with a null carnumber throws and is
						// skipped.
						for (int i = 0; i < jxtApplication.listVipInfomations
								.size(); i++) {
							try {
								if (jxtApplication.listVipInfomations.get(i).carnumber.equals("")) {
								} else {
									flag = true;
								}

							} catch (Exception e) {

							}
						}

						// With no plate bound, the VIP user goes to the VIP settings screen, and
						// return stops the query from opening.
						if (!flag) {
							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									PersonalSettingVipActivity.class);
							startActivityForResult(it2, -1);
							return;
						}

						Intent i = new Intent();
						i.setClass(HomePageActivity.this,
								IllgealCarsAndDriverlicensydl_vip2_Actvity.class);
						startActivityForResult(i, -1);
					}
				}
			}
		});

		/* 车友汇 */
		image_cheyouzhijia = (Button) findViewById(R.id.imcheyouhui);
		image_cheyouzhijia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(HomePageActivity.this, CYZJHomeActivity.class);
				startActivityForResult(i, -1);

			}
		});

		/*
		 * 车证查询
		 */
		btn_chezhengchaxun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 非登陆状态
				if (islogin.equals("0")) {
					Intent i = new Intent();
					i.setClass(HomePageActivity.this,
							CarsAndDriverlicensSearchActvity.class);
					startActivityForResult(i, -1);
				} else {
					// vip用户车证查询判断逻辑
					if (spTraffic.getString("isvip", "").equals("1")) {
						// Only an empty cache redirects to settings. Bindings whose plates are
						// empty still open the VIP vehicle info screen.
						if (jxtApplication.listVipInfomations.size() == 0) {

							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									PersonalSettingVipActivity.class);
							startActivityForResult(it2, -1);

						} else {

							Intent i = new Intent();
							i.setClass(HomePageActivity.this,
									CarsInfo_vip_Actvity.class);
							startActivityForResult(i, -1);
						}

						// 非vip用户
					} else {
						cph = spTraffic.getString("cph", "").toUpperCase();
						cjh = spTraffic.getString("cjh", "");

						// Uses the same seven-character threshold as the violation button before
						// opening the non-VIP licence screen.
						if (cph.length() < 7) {
							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									SeettingActivity.class);
							startActivityForResult(it2, -1);

						} else {
							Intent i = new Intent();
							i.setClass(HomePageActivity.this,
									CarsAndDriverlicensydlActvity.class);
							startActivityForResult(i, -1);
						}

					}

				}
			}
		});

		/* 设置 按钮 */
		btn_seet = (Button) findViewById(R.id.seet);
		btn_seet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("traffic",
						MODE_PRIVATE);
				// Logged-out users go to login. Logged-in users go to the VIP or non-VIP settings
				// screen depending on the stored isvip.
				if (sp.getString("loginflag", "0").equals("0")) {
					Intent i = new Intent();
					i.setClass(HomePageActivity.this, LogInActivity.class);
					startActivityForResult(i, -1);
				} else {
					if (sp.getString("isvip", "").equals("1")) {
						Intent i = new Intent();
						i.setClass(HomePageActivity.this,
								PersonalSettingVipActivity.class);
						startActivityForResult(i, -1);
					} else {
						Intent i = new Intent();
						i.setClass(HomePageActivity.this, SeettingActivity.class);
						startActivityForResult(i, -1);

					}

				}

			}
		});

		/* 事故处理 */
		image_shiguchuli = (Button) findViewById(R.id.imshiguchuli);
		image_shiguchuli.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				i.setClass(HomePageActivity.this, ShiguchuliActivity.class);
				startActivityForResult(i, -1);

			}
		});

		/* 登陆按钮 */
		btnLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();

				i.setClass(HomePageActivity.this, LogInActivity.class);
				startActivityForResult(i, -1);

			}
		});
		/* 实时路况 */
		btn_shishilukuang = (Button) findViewById(R.id.imshishiluk);
		btn_shishilukuang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(HomePageActivity.this,
						TrafficInformationActivity.class);
				startActivityForResult(i, -1);
			}
		});

		/* 更多 按钮 */
		btn_more = (Button) findViewById(R.id.immore);
		btn_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(HomePageActivity.this, MoreActivity.class);
				startActivityForResult(i, -1);

			}
		});

		/* 推送 */
		btn_tuisong = (Button) findViewById(R.id.imyjfk);
		btn_tuisong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(HomePageActivity.this, com.cysanix.tpo.TrafficPoliceOnline_Result_List_Activity.class);
				startActivityForResult(i, -1);

			}
		});

		/* 违章代办 */
		image_weizhangdaiban = (Button) findViewById(R.id.imweifachuli);
		image_weizhangdaiban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String vipflag = spTraffic.getString("isvip", "");

				// Unlike violation search, the proxy service has no anonymous path: a logged-out
				// user is sent straight to LogInActivity.
				if (spTraffic.getString("loginflag", "0").equals("0")) {
					Intent i = new Intent();
					i.setClass(HomePageActivity.this, LogInActivity.class);
					startActivityForResult(i, -1);

				} else {
					if (vipflag.equals("0")) {
						SharedPreferences.Editor et = spTraffic.edit();
						et.putString("cxflag", "wfcl");
						et.commit();
						cph = spTraffic.getString("cph", "").toUpperCase();
						cjh = spTraffic.getString("cjh", "");
						if (cph.length() < 7) {
							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									SeettingActivity.class);
							startActivityForResult(it2, -1);

						} else {
							Intent i = new Intent();
							// addFlags(0) adds no flags, so the intent starts the activity the
							// normal way.
							i.addFlags(0);
							i.setClass(HomePageActivity.this,
									CarsIllegalActivity.class);
							SharedPreferences sp = getSharedPreferences(
									"traffic", MODE_PRIVATE);
							SharedPreferences.Editor et2 = sp.edit();
							// wfflag is set to "cl" here, against "cx" on the query path. It is
							// committed before startActivityForResult runs.
							et2.putString("wfflag", "cl");
							et2.commit();
							startActivityForResult(i, -1);
						}
					} else {
						// 是否绑定了车牌 判断逻辑：
						boolean flag = false;
						// Same bound-plate check as the violation button: one non-empty carnumber
						// is enough, and entries that throw are ignored.
						for (int i = 0; i < jxtApplication.listVipInfomations
								.size(); i++) {
							try {
								if (jxtApplication.listVipInfomations.get(i).carnumber.equals("")) {
								} else {
									flag = true;
								}

							} catch (Exception e) {

							}
						}

						if (!flag) {
							Intent it2 = new Intent();
							it2.setClass(HomePageActivity.this,
									PersonalSettingVipActivity.class);
							startActivityForResult(it2, -1);
							return;
						}

						Intent i = new Intent();
						i.setClass(HomePageActivity.this,
								CarsIllegal_vip_Actvity.class);
						startActivityForResult(i, -1);
					}
				}
			}
		});
	}

	/**
	 * 初始化vip回调
	 */
	private void initVipCallback() {
		vipManager = new VIPSpecialManager("YOUR_APP_KEY",
				"10", LoadingActivity.imei, new VIPSpecialListener() {
					@Override
					public void onGetVIPCarNumbers(String response,
							String information,
							List<VIPInfomation> listVipInfomations) {

						// The response is a string code here, unlike TrafficSearchListener's int.
						// "-999" means the fetch failed. Any code other than "-999" or "1" is
						// ignored without feedback.
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						if (response.equals("-999")) {
							Toast.makeText(HomePageActivity.this,
									"网络异常，获取用户信息失败", Toast.LENGTH_LONG)
									.show();
						} else {
							// 正常获取数据的情况下执行以下代码
							try {

								if (response.equals("1")) {

									// A null list keeps the earlier cache and sends no query.
									if (listVipInfomations == null)
										return;

									// Replaces the application-wide cache, which the button
									// handlers and later resumes read.
									jxtApplication.listVipInfomations = listVipInfomations;
									SharedPreferences.Editor et = spTraffic
											.edit();
									// isset goes back to "0" whenever a fresh plate list arrives.
									et.putString("isset", "0");
									et.commit();
									// 筛选出车牌号有效的vip车辆
									vipinfoList.clear();
									// Same filter as onResume: only plates longer than five
									// characters are kept, and entries that throw are skipped.
									for (int k = 0; k < jxtApplication.listVipInfomations
											.size(); k++) {
										try {
											if (jxtApplication.listVipInfomations.get(k).carnumber
													.length() > 5) {
												vipinfoList
														.add(jxtApplication.listVipInfomations
																.get(k));

											}
										} catch (Exception e) {

										}
									}

									// If no binding passed the filter, get(position) throws here.
									// The outer catch then ends the callback with no query and no
									// message.
									SharedPreferences.Editor et2 = spTraffic
											.edit();
									et2.putString("cpvip",
											vipinfoList.get(position).carnumber
													.toUpperCase());
									et2.putString("cxvip",
											vipinfoList.get(position).cartype);
									et2.commit();

									HashMap<String, String> parms = new HashMap<String, String>();
									parms.put("hphm",
											vipinfoList.get(position).carnumber
													.toUpperCase());
									parms.put("hpzl",
											vipinfoList.get(position).cartype);
									parms.put("clbj", "0");
									parms.put("code",
											vipinfoList.get(position).vehicleIdentificationNumber);
									parms.put("xh", "");
									String mobile = spTraffic.getString(
											"mobilenum", "");
									parms.put("mobile", mobile);
									// Checks the islogin field from the last onResume. If it is
									// not "1", the plates stay cached but the banner is hidden and
									// the login button shown.
									if (islogin.equals("1")) {
										Log.d("Hinrys",
												"获取到了vip用户所绑定的所有车牌号码，并用第一个车牌号获取违法信息");
										trafficManager
												.getIllegalInformationWithoutCode(parms);
										btnLogin.setVisibility(View.INVISIBLE);
										imgVip.setVisibility(View.INVISIBLE);
									} else {
										autoScrollTextView
												.setVisibility(View.INVISIBLE);
										btnLogin.setVisibility(View.VISIBLE);
									}
									// This second dismiss covers a dialog shown while the callback
									// was running. The first check already handles one that was
									// showing on entry.
									if (progressDialog != null
											&& progressDialog.isShowing())
										progressDialog.dismiss();

									return;
								}

							} catch (Exception e) {
							}

						}
					}

					@Override
					public void onEditPassword(String response,
							String information) {

					}

					@Override
					public void onEditVIPInfomation(String response,
							String information) {

					}

					@Override
					public void onDeleteCarNumber(String response,
							String information) {

					}

					@Override
					public void OnGetDriverwithoutcode(String response,
							String information, List<DriverLicense> information2) {

					}

					@Override
					public void OnGetCarinfowithoutcode(String response,
							String information, List<VehicleInformation> v) {

					}

				});
	}

	// 重写返回键点击事件。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and replaced by a confirmation dialog. The activity never
		// finishes on its own from this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(HomePageActivity.this)
					.setTitle("退出")
					.setMessage("确认退出？")
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Without auto-login, confirming the dialog clears loginflag,
									// so the next launch starts logged out. With auto-login set,
									// the flag is kept.
									if (spTraffic.getString("autologinflag",
											"0").equals("0")) {
										SharedPreferences.Editor et = spTraffic
												.edit();
										et.putString("loginflag", "0");
										et.commit();
									}
									// Closes every activity registered with ExitApplication,
									// including this one.
									ExitApplication.getInstance().exit();
								}
							})
					.setNegativeButton(" 取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).show();

			return true;

		} else {
			// Any key other than back keeps the platform's default handling.
			return super.onKeyDown(keyCode, event);
		}

	}

}
