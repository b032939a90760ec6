/*
 * Runs once at start-up. It reads the device ID into the static imei, which the other screens pass
 * to their managers, binds the result service, and then replaces itself with the home page.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.cysanix.tpo.service.TrafficPoliceOnline_AskResult_Service;

/**
 * 启动页：取得设备号，绑定结果推送服务，进入首页
 */
public class LoadingActivity extends Activity {
	public static String imei;
	public static String KEY = "YOUR_APP_KEY";
	public static String APPID = "10";
	public static int logflag = 0;

	/**
	 * Both callbacks are empty: the binding only keeps the service created through
	 * BIND_AUTO_CREATE, and the binder is never kept.
	 */
	private static ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		Context app = getApplicationContext();
		// The binding goes through the application context, so it is not tied to this activity,
		// which finishes a few lines below.
		app.bindService(new Intent(app, TrafficPoliceOnline_AskResult_Service.class),
				connection, Context.BIND_AUTO_CREATE);
		Intent intent = new Intent();
		intent.setClass(LoadingActivity.this, HomePageActivity.class);
		startActivity(intent);
		finish();
	}
}
