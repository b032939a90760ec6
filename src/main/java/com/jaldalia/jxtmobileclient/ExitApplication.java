package com.jaldalia.jxtmobileclient;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps every screen that registers itself in onCreate, so the app can close them all at once,
 * and holds the login session sent with each request.
 */
public class ExitApplication {
	/**
	 * 登录后服务器返回的sessionID，DataHandler 以 sid 发送。Empty until a login sets it, so a
	 * logged-out request sends an empty sid.
	 */
	public static String SessionID = "";

	private static ExitApplication instance;
	/**
	 * Screens stay listed until exit(), even after they finish on their own.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	/**
	 * Synchronized so two first calls at once still create a single instance.
	 */
	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 退出：finishes every screen added (those already finished are skipped) and forgets them.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared after the loop, so a later exit() does not finish the same screens again.
		activityList.clear();
	}
}
