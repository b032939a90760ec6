package com.jaldalia.jxtmobileclient;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cysanix.traffic.datastruct.VIPInfomation;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/**
 * Each test gets a fresh server replacement on loopback, with the app's setting pointed at it,
 * and the app started as the launcher starts it (device id, result push service).
 */
public abstract class AppTestBase {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start(0);
		System.setProperty("jxt.server", server.baseUrl());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("860000000000001");
		// the app's statics live as long as the process: each test starts without a session
		jxtApplication.listVipInfomations = new ArrayList<VIPInfomation>();
		LoadingActivity.logflag = 0;
		ExitApplication.SessionID = "";
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// the launcher's start of the home screen is not a step of the test
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until cond holds, while the app's worker threads talk to the server. */
	protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("traffic", Context.MODE_PRIVATE);
	}
}
