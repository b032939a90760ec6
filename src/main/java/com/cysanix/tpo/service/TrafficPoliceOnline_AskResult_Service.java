/*
 * Binding this service asks the traffic manager for pushed results, using the mobile number saved
 * in the "traffic" preferences, and turns a non-empty pushed list into a notification that opens
 * the result list activity. onCreate builds the manager and its listener, and onBind then uses
 * them; Android always runs onCreate before onBind, so the manager exists by then. Of the
 * listener's callbacks, only OnGetPush does any work. Bound clients in the same process reach the
 * instance through LocalBinder, for example to call stopAskResult.
 */
package com.cysanix.tpo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.jaldalia.common.DataHandler;
import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.TrafficPoliceOnline_ReportlXMLReader;
import com.cysanix.info.UrlInfo;
import com.cysanix.map.R;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.tpo.TrafficPoliceOnline_Result_List_Activity;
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

/***
 * 驾讯通结果查询
 * 
 */
public final class TrafficPoliceOnline_AskResult_Service extends Service {
	/**
	 * Created in onCreate and used in onBind to request the push; it is not recreated per bind.
	 */
	TrafficManager trafficManager;
	DataHandler dataHandler;
	/**
	 * Name of the private preferences file that onBind reads the "mobilenum" entry from.
	 */
	final String SP_USER = "traffic";

	List<TrafficPoliceOnline_ReportlInfo> listTrafficePoliceOnline_ReportlInfos;

	/**
	 * Starts false and is set to true by stopAskResult.
	 */
	boolean flag = false;

	List<DriverLicense> list = null;

	ProgressDialog progressDialog;
	TrafficPoliceOnline_ReportlXMLReader xmlReader;
	boolean pdFlag = false;
	/**
	 * Set to 2 on every bind and post-incremented for each notification posted under the tag
	 * "jiaxuntong", so each push within one binding gets its own slot. For example, two pushes
	 * after a bind use ids 2 and 3. After a new bind the next push uses id 2 again and replaces
	 * the notification shown under that id.
	 */
	int notificationId;
	/**
	 * Created in onCreate, which runs on the main thread, so the handler is tied to the main
	 * looper.
	 */
	Handler handler;

	private boolean isCancel = false;

	/**
	 * One binder instance, returned by every call to onBind.
	 */
	private final IBinder binder = new LocalBinder();

	/**
	 * On each bind, resets the notification counter, puts the saved mobile number (or a fixed
	 * fallback when none is saved) under the key "mobile", and asks the manager for pushed results
	 * before returning the binder.
	 */
	@Override
	public IBinder onBind(Intent arg0) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		notificationId = 2;
		SharedPreferences sp = getSharedPreferences(SP_USER,
				Context.MODE_PRIVATE);

		params.put("mobile", sp.getString("mobilenum", "13888888888"));

		// The OnGetPush callback of the listener set up in onCreate is the code that turns pushed
		// results into a notification.
		trafficManager.getPush(params);

		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		// The manager gets a key, the value "10", the device id kept by LoadingActivity and a
		// listener. Every callback here except OnGetPush has an empty body, so those results are
		// ignored.
		trafficManager = new TrafficManager(
				"YOUR_PUBLIC_KEY",
				"10", LoadingActivity.imei,
				new TrafficSearchListener() {

					@Override
					public void OnGetPersonalInfo(int errorType,
							List<PersonalInfo> personalInfoss) {

					}

					@Override
					public void OnGetNew(int errorType, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnGetLoginfo(int errorType, String psw,
							List<Logininfo> logininfos) {

					}

					public void OnGetLoginfo(int errorType, String noticeString) {

					}

					public void OnGetLoginfo(int errorType,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetLoginfo2(int errorType,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetJdsNumber(int errorType,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalInformation(int errorType,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalHandling(int errorType,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalCode(int errorType,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(
							int errorType,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int errorType,
							List<IllegalInformationByLicence> illegalInformations) {

					}

					@Override
					public void OnGetDriverLicense(int errorType,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetDriverwithoutcode(int errorType,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int errorType,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnModifyDriverLicense(int errorType,
							String noticeString) {

					}

					@Override
					public void OnModifyVehicleLicense(int errorType,
							String noticeString) {

					}

					@Override
					public void OnGetVehicleInformation(int errorType,
							List<VehicleInformation> vehicleInformation) {

					}

					@Override
					public void OnGetTrafficInformation(int errorType,
							List<TrafficInformation> trafficInformations) {

					}

					@Override
					public void OnGetTrafficPolice(
							int errorType,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnGetTopicSecondList(int errorType,
							List<ArticleList> documentPushs) {

					}

					@Override
					public void OnGetArticleList(int errorType,
							boolean isLeftOpened, Object newsCategory2) {

					}

					@Override
					public void OnGetArticleDetail(int errorType,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnSendSMS(int errorType, String noticeString) {

					}

					@Override
					public void OnUpdatepsw(int errorType, String noticeString) {

					}

					@Override
					public void OnAddGuest(int errorType,
							String noticeinfomation) {

					}

					@Override
					public void OnGetCheyoushequList(int errorType,
							List<CYZJListInfo> list) {

					}

					@Override
					public void OnGetCheyoushequJinghua(int errorType,
							List<CYZJListInfo> list) {

					}

					@Override
					public void OnGetTieziXq(int errorType,
							List<CYZJXqInfo> list) {

					}

					@Override
					public void OnGetPLList(int errorType,
							List<PingLunListInfo> list) {

					}

					@Override
					public void OnAddPinlun(int errorType,
							String noticeinfomation) {

					}

					@Override
					public void OnAddTiezi(int errorType, String noticeString) {

					}

					@Override
					public void OnAddbaoan(int errorType, String mmString) {

					}

					// Posts one notification when the pushed list has entries. A
					// NullPointerException here is swallowed, so the callback ends without a
					// notification.
					@Override
					public void OnGetPush(
							int errorType,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
						try {
							// An empty list posts nothing, so only a push carrying at least one
							// entry shows a notification.
							if (trafficPoliceOnline_ReportlInfos.size() > 0) {
								NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
								// Tapping the notification opens the result list activity.
								Intent resultListIntent = new Intent(
										getApplicationContext(),
										TrafficPoliceOnline_Result_List_Activity.class);
								// 使用指定的Activity产生PendingIntent
								PendingIntent contentIntent = PendingIntent
										.getActivity(getApplicationContext(),
												0, resultListIntent, 0);
								// 添加notification选项
								Notification notification = new Notification.Builder(
										getApplicationContext())
										.setContentTitle("驾讯通")
										.setContentText("驾讯通提示：您提交的信息已有处理结果")
										.setContentIntent(contentIntent).build();
								// These fields are set after build() and override what it set. The
								// icon is assigned this way because the builder chain does not set
								// a small icon.
								notification.when = System.currentTimeMillis();
								notification.tickerText = "驾讯通提示：您提交的信息已有处理结果";
								notification.icon = R.drawable.ic_launcher;
								// Plain assignment replaces any flags that build() set, so the
								// notification is dismissed once it is tapped.
								notification.flags = Notification.FLAG_AUTO_CANCEL;// 打开后自动取消
								// Uses the default sound, vibration and lights.
								notification.defaults = Notification.DEFAULT_ALL;
								notificationManager.notify("jiaxuntong",
										notificationId++, notification);
							}
						} catch (NullPointerException ex) {

						}

					}

					@Override
					public void OnGetImgURL(int errorType,
							List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnEditname(int errorType, String noticeString) {

					}

					@Override
					public void OnEditinfo(int errorType, String noticeString) {

					}

					@Override
					public void OnYanzheng(int errorType, String noticeString) {

					}

					@Override
					public void OnZhuanzai(int errorType, String noticeString) {

					}

				});
	}

	/**
	 * Starting the service, rather than binding to it, adds nothing to the default behaviour; the
	 * push request is made only in onBind.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {

		return super.onUnbind(intent);
	}

	Runnable runnable = new Runnable() {

		public void run() {
			HashMap<String, Object> params = new HashMap<String, Object>();
			while (true) {
			}

		}
	};

	/**
	 * getService returns the enclosing service, so a client in the same process can call its
	 * methods directly after binding.
	 */
	public class LocalBinder extends Binder {
		public TrafficPoliceOnline_AskResult_Service getService() {
			return TrafficPoliceOnline_AskResult_Service.this;
		}
	}

	/**
	 * Only sets flag; the push request and notification path are not touched here.
	 */
	public void stopAskResult() {
		flag = true;
	}
}
