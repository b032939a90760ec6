/*
 * Once a day, this app widget provider looks up the unhandled traffic violations for the stored
 * plate and shows the count in every widget instance. onUpdate saves the context, manager and
 * widget ids, then replaces the shared static Timer. The timer's task posts message 1 to the
 * handler. For each widget id, the handler builds a RemoteViews and a TrafficManager whose only
 * working callback is OnGetIllegalInformationWithoutCode. It then reads either the VIP or the
 * normal plate from the "traffic" SharedPreferences and starts the query. The callback writes
 * either the count or a prompt to register a plate, and a tap on either text opens
 * LoadingActivity. onDisabled cancels the timer.
 */
package com.cysanix.widget;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.jaldalia.jxtmobileclient.R;
import com.jaldalia.jxtmobileclient.jxtApplication;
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
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 大窗体的显示
 * 
 * 
 */
public class CarsIllegalNumberWidget extends AppWidgetProvider implements View.OnClickListener {
	/**
	 * onUpdate sets these three fields and the handler reads them, so the handler needs onUpdate
	 * to have run on this same instance first.
	 */
	private Context context;
	private int[] appWidgetIds;
	private AppWidgetManager appWidgetManager;
	TrafficManager trafficManager;
	TrafficManager trafficManager2;
	List<DriverLicense> list = null;
	TextView txcount; // 未处理查询
	TextView txjsz; // 驾驶证
	/**
	 * The catch block in the handler prints this field, because the loop's own k is out of scope
	 * there.
	 */
	public int k = 1;
	boolean pdFlag = false;
	ProgressDialog progressDialog;
	private boolean isCancel = false;
	/**
	 * The handler rebuilds this list on each run, keeping only the VIP entries whose plate is
	 * longer than five characters.
	 */
	List<VIPInfomation> lstvip; // 临时vip集合
	/**
	 * Both plate fields are set just before the query. The VIP branch of the callback shows cphm
	 * as the widget title.
	 */
	String cllx; // 车辆类型
	String cphm; // 车牌号码

	/**
	 * 周期为一天. The host makes a new provider for each broadcast, so the one Timer of the app
	 * is kept here: each update replaces it, and removing the last widget cancels it.
	 */
	private static Timer timer;

	/**
	 * 定时执行的任务
	 */
	private TimerTask timerTask = new TimerTask() {

		// 发送刷新消息给handler
		@Override
		public void run() {
			// Message 1 is the only code the handler acts on. The timer thread only posts it, and
			// the handler does the widget work on its looper's thread.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * 收到刷新消息后查询违法信息并更新插件
	 */
	private Handler handler = new Handler() {
		// A Handler made with no arguments uses the looper of the thread that builds the provider,
		// so handleMessage runs on that thread and not on the Timer thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// Each widget id gets its own RemoteViews and query. The callback captures that id
				// and that views object, so the results for one widget never touch another.
				int n = appWidgetIds.length;
				for (int i = 0; i < n; i++) {
					int appWidgetId = appWidgetIds[i];
					final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

					// The field is overwritten on each pass of the loop, so after the loop it
					// holds only the manager of the last widget. The earlier managers are reached
					// only through their own callbacks.
					trafficManager = new TrafficManager("YOUR_API_KEY", "10", LoadingActivity.imei, new TrafficSearchListener() {

						@Override
						public void OnUpdatepsw(int Jcode, String returnStr) {

						}

						@Override
						public void OnSendSMS(int Jcode, String returnStr) {

						}

						@Override
						public void OnModifyVehicleLicense(int error, String returnStr) {

						}

						@Override
						public void OnModifyDriverLicense(int error, String returnStr) {

						}

						@Override
						public void OnGetVehicleInformation(int error, List<VehicleInformation> vlist_) {

						}

						@Override
						public void OnGetTrafficPolice(int error, List<TrafficPoliceOnline_ReportlInfo> vlist) {

						}

						@Override
						public void OnGetTrafficInformation(int error, List<TrafficInformation> vlist) {
						}

						@Override
						public void OnGetTopicSecondList(int error, List<ArticleList> vlist) {

						}

						@Override
						public void OnGetPush(int error, List<TrafficPoliceOnline_ReportlInfo> vlist) {

						}

						@Override
						public void OnGetPersonalInfo(int error, List<PersonalInfo> vlist_) {

						}

						@Override
						public void OnGetNew(int error, List<UrlInfo> vlist) {
						}

						@Override
						public void OnGetLoginfo2(int error, List<Logininfo> info) {

						}

						@Override
						public void OnGetLoginfo(int error, String cookie, List<Logininfo> info) {

						}

						public void OnGetLoginfo(int error, String cookie) {

						}

						public void OnGetLoginfo(int error, List<Logininfo> info) {

						}

						@Override
						public void OnGetJdsNumber(int Jcode, List<IllegalHandling> illegalHandlings) {

						}

						// Only this callback does any work. It runs once per query and writes the
						// list size, for example "有3条…" for a list of three.
						@Override
						public void OnGetIllegalInformationWithoutCode(int Jcode, List<IllegalInformation> illegalInformationsWithoutCode) {
							// check maps -1 to -1 and any other code to 0, so every code except -1
							// is treated as success.
							if (check(Jcode) == -1) {
								SharedPreferences wshare = context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
								String cpw = wshare.getString("cph", "").toUpperCase();
								// The registration prompt appears only when the stored plate has
								// fewer than five characters. With a longer plate and an error
								// code, the widget is left as it was.
								if (cpw.length() < 5) {

									views.setTextViewText(R.id.textview, "温馨提示");
									views.setTextViewText(R.id.textview2, "请登记您的车牌，以便及时查看违法信息。");
									Intent fullIntent = new Intent(context, LoadingActivity.class); // 需要跳转的页面
									// Request code 0 and flags 0 are used. Both text views get the
									// same PendingIntent, so tapping either one opens
									// LoadingActivity.
									PendingIntent Pfullintent = PendingIntent.getActivity(context, 0, fullIntent, 0);
									views.setOnClickPendingIntent(R.id.textview, Pfullintent);
									views.setOnClickPendingIntent(R.id.textview2, Pfullintent);
									appWidgetManager.updateAppWidget(appWidgetId, views); // 更新插件的组件
								}

							} else {
								try {
									// 获取车牌号
									SharedPreferences wshare = context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
									// This default is "0" while the query side uses "". Both
									// differ from "1", so a missing key always leads to the
									// non-VIP branch.
									String cpt = wshare.getString("isvip", "0");
									if (cpt.equals("1")) {
										// cphm was set by the handler before the query, so this
										// shows the VIP plate that was actually queried.
										views.setTextViewText(R.id.textview, cphm);
										views.setTextViewText(R.id.textview2, "有" + illegalInformationsWithoutCode.size() + "条未处理违法记录。点击查看详情");
										Intent fullIntent = new Intent(context, LoadingActivity.class); // 需要跳转的页面
										PendingIntent Pfullintent = PendingIntent.getActivity(context, 0, fullIntent, 0);
										views.setOnClickPendingIntent(R.id.textview, Pfullintent);
										views.setOnClickPendingIntent(R.id.textview2, Pfullintent);
										// 更新插件
										appWidgetManager.updateAppWidget(appWidgetId, views);
									} else {
										// The non-VIP plate is read again from the preferences
										// here, not from cphm, though both come from the same
										// "cph" key.
										String cph = wshare.getString("cph", "").toUpperCase();
										String cpty = String.format("%02d", wshare.getInt("NumPosition", 0));
										views.setTextViewText(R.id.textview, cph);
										views.setTextViewText(R.id.textview2, "有" + illegalInformationsWithoutCode.size() + "条未处理违法记录。点击查看详情");
										Intent fullIntent = new Intent(context, LoadingActivity.class); // 需要跳转的页面
										PendingIntent Pfullintent = PendingIntent.getActivity(context, 0, fullIntent, 0);
										views.setOnClickPendingIntent(R.id.textview, Pfullintent);
										views.setOnClickPendingIntent(R.id.textview2, Pfullintent);
										// 更新插件
										appWidgetManager.updateAppWidget(appWidgetId, views);
									}

								} catch (Exception e) {
									// Any exception while filling the views resets the texts to
									// the registration prompt.
									views.setTextViewText(R.id.textview, "温馨提示");
									views.setTextViewText(R.id.textview2, "请登记您的车牌，以便及时查看违法信息。");
								}

							}

						}

						@Override
						public void OnGetIllegalInformationByDriverLicence(int error, List<IllegalInformationByLicence> illegalInformationsByDriverLicence) {

						}

						@Override
						public void OnGetIllegalInformation(int error, List<IllegalInformation> illegalInformations) {

						}

						@Override
						public void OnGetIllegalHandling(int error, List<IllegalHandling> illegalHandlings) {

						}

						@Override
						public void OnGetIllegalCode(int error, List<IllegalCodeInformation> vlist) {
						}

						@Override
						public void OnGetDriverwithoutcode(int error, List<DriverLicense> drivers) {

						}

						@Override
						public void OnGetDriverLicense(int error, List<DriverLicense> licenseInformations) {

						}

						@Override
						public void OnGetCarinfowithoutcode(int error, List<VehicleInformation> cars) {

						}

						@Override
						public void OnGetArticleList(int error, boolean isList, Object vlist_) {
						}

						@Override
						public void OnGetArticleDetail(int error, List<ArticleDetails> vlist_) {
						}

						@Override
						public void OnAddGuest(int error, String code) {

						}

						@Override
						public void OnGetCheyoushequList(int error, List<CYZJListInfo> vlist) {
						}

						@Override
						public void OnGetTieziXq(int error, List<CYZJXqInfo> vlist) {
						}

						@Override
						public void OnGetPLList(int error, List<PingLunListInfo> vlist) {
						}

						@Override
						public void OnAddTiezi(int error, String vlist) {
						}

						@Override
						public void OnZhuanzai(int error, String vlist) {
						}

						@Override
						public void OnAddbaoan(int error, String vlist) {
						}

						@Override
						public void OnGetImgURL(int error, List<UrlInfo> vlist) {
						}

						@Override
						public void OnEditname(int error, String vlist) {
						}

						@Override
						public void OnEditinfo(int error, String vlist) {
						}

						@Override
						public void OnAddPinlun(int error, String vlist) {

						}

						@Override
						public void OnGetCheyoushequJinghua(int error, List<CYZJListInfo> vlist) {

						}

						@Override
						public void OnYanzheng(int error, String vlist_) {
						}
					});

					// 获取集合数据信息，将集合里面长度不对的车牌号去掉
					lstvip = new ArrayList<VIPInfomation>();
					try {
						// Plates of five characters or fewer are dropped. For example, a
						// six-character plate is kept and a five-character one is not.
						for (int k = 0; k < jxtApplication.listVipInfomations.size(); k++) {
							System.out.println("jxt====" + jxtApplication.listVipInfomations.get(k).carnumber);
							if (jxtApplication.listVipInfomations.get(k).carnumber.length() > 5) {
								lstvip.add(jxtApplication.listVipInfomations.get(k));
							}
						}
					} catch (Exception e) {
						// This prints the field k, which stays 1 unless it is changed elsewhere,
						// not the index where the loop failed.
						System.out.println("k==" + k);
					}

					// 获取车牌号
					SharedPreferences wshare = context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
					// A value of "1" selects the VIP plate and plate type. Any other value,
					// including a missing key, uses the normal plate.
					String cpt = wshare.getString("isvip", "");
					if (cpt.equals("1")) {
						cphm = wshare.getString("cpvip", "").toUpperCase();
						cllx = wshare.getString("cxvip", "");
						// For VIP plates the "code" parameter is empty. The non-VIP branch puts
						// the stored "cjh" value there instead.
						final HashMap<String, String> parms = new HashMap<String, String>();
						parms.put("hphm", cphm);
						parms.put("hpzl", cllx);
						parms.put("clbj", "0");
						parms.put("code", "");
						String mobile = wshare.getString("mobilenum", "");
						parms.put("mobile", mobile);
						parms.put("xh", ""); // 默认传空

						// 未处理查询
						trafficManager.getIllegalInformationWithoutCode(parms);
					} else {
						// The non-VIP branch copies its plate and plate type into cphm and cllx,
						// the same fields the VIP branch sets.
						String cphw = wshare.getString("cph", "").toUpperCase();
						String cjhw = wshare.getString("cjh", "");
						// The plate type is the stored position as two digits, e.g. position 2
						// gives "02" and 12 stays "12".
						String cptyw = String.format("%02d", wshare.getInt("NumPosition", 0));
						cphm = cphw;
						cllx = cptyw;
						final HashMap<String, String> parms = new HashMap<String, String>();
						parms.put("hphm", cphw);
						parms.put("hpzl", cptyw);
						parms.put("clbj", "0");
						parms.put("code", cjhw);
						String mobile = wshare.getString("mobilenum", "");
						parms.put("mobile", mobile);
						parms.put("xh", ""); // 默认传空

						// 未处理查询
						trafficManager.getIllegalInformationWithoutCode(parms);
					}
				}
				break;

			default:
				break;
			}

			// Every message is passed on to the superclass, including message 1.
			super.handleMessage(msg);
		}
	};

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The host may call this on a fresh provider instance. The timer task below belongs to
		// this instance, so it uses the context and ids saved here.
		this.appWidgetManager = appWidgetManager;
		this.appWidgetIds = appWidgetIds;
		this.context = context;
		// Cancelling the previous Timer before making a new one keeps a single daily schedule no
		// matter how many updates arrive.
		if (timer != null) timer.cancel();
		timer = new Timer();
		// The first run is immediate, then repeats every 86,400,000 ms (one day).
		timer.schedule(this.timerTask, 0, 24 * 60 * 60 * 1000);

	}

	@Override
	public void onDisabled(Context context) {
		// The timer field is cleared after cancelling, so a later onUpdate starts a new Timer
		// rather than touching the cancelled one.
		if (timer != null) timer.cancel();
		timer = null;
	}

	@Override
	public void onClick(View v) {

	}

	static List<Map<String, String>> auto_list = null;
	static List<Map<String, String>> auto_list2 = null;

	/**
	 * For example, check(0) and check(200) both return 0, and check(-1) returns -1.
	 */
	int check(int error) {
		// 根据回调的信息返回不同的数据给用户
		if (error != -1) {
			// 返回正常信息
			return 0;
		} else {
			// 返回错误信息
			return -1;
		}
	}
}
