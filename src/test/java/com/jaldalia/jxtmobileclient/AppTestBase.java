package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cysanix.traffic.datastruct.VIPInfomation;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
		// Port 0 lets the OS choose a free port; baseUrl() carries the chosen one, so parallel or
		// back-to-back tests never share a port.
		server = ApiServer.start(0);
		// Set before LoadingActivity starts, so the app reads this server's address and not the
		// previous test's.
		System.setProperty("jxt.server", server.baseUrl());
		// The launcher reads the device id at start, so it must be set before the first
		// LoadingActivity is built.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("860000000000001");
		// the app's statics live as long as the process: each test starts without a session
		jxtApplication.listVipInfomations = new ArrayList<VIPInfomation>();
		LoadingActivity.logflag = 0;
		ExitApplication.SessionID = "";
		// One launcher start per test, as the app really starts; screens built later find its
		// setup done.
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// the launcher's start of the home screen is not a step of the test
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void stopServer() {
		// Stopped after every test, so the next test's server is the only one its requests can
		// reach.
		server.stop();
	}

	/** Runs the main looper until cond holds, while the app's worker threads talk to the server. */
	protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// 15 s limit: a condition that never holds fails as "timed out" instead of hanging the
		// run.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idle before checking: answers the worker threads post to the main looper only run
			// when it is idled.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Real time passes between idles so the worker threads and the server can make
			// progress.
			Thread.sleep(20);
		}
	}

	protected static SharedPreferences prefs() {
		// The same "traffic" file the app's screens read and write.
		return RuntimeEnvironment.getApplication().getSharedPreferences("traffic", Context.MODE_PRIVATE);
	}

	/** Runs the main looper's tasks due within ms (the app's timers). */
	protected static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The home screen, as the launcher opens it: the start screen, followed home. */
	protected static HomePageActivity home() {
		// A fresh LoadingActivity; the one started in setup already had its start of home cleared.
		return next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), HomePageActivity.class);
	}

	/** Follows the screen that from started last, which must be of class c. */
	protected static <T extends Activity> T next(Activity from, Class<T> c) {
		// Consumes the started intent; if nothing was started it is null and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// Built with the intent, so its extras reach the new screen.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Clicks button on from and follows the screen it starts, which must be of class c. */
	protected static <T extends Activity> T next(Activity from, int button, Class<T> c) {
		click(from, button);
		return next(from, c);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Chooses a spinner entry; its listener runs on the next layout pass. */
	protected static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// 100 ms of looper time is enough for the selection listener to run.
		idleFor(100);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The list of a screen once its answer has filled it. */
	protected static ListView filled(Activity a, int id) throws Exception {
		ListView lst = a.findViewById(id);
		// Waits for at least one row, so a screen whose answer is empty times out here.
		waitFor(() -> lst.getAdapter() != null && lst.getAdapter().getCount() > 0);
		return lst;
	}
}
