/*
 * Stand-in for the UnionPay payment plugin's entry point, written from its caller
 * (uppay.test.InitTask). Billing is not rebuilt: startPay takes no money and answers at once
 * with the pay-result broadcast that uppay.test.PayResultReceiver reads, extra "PayResult" =
 * "fail" (unpaid). Only a test's own call to setPayResultForTest can make it answer otherwise.
 */
package com.unionpay.UPPayAssist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class UPPayAssist {

	/**
	 * Action of the pay-result broadcast. The screen that starts a payment (BuyVipActivity)
	 * registers PayResultReceiver for this action while it is shown.
	 */
	public static final String ACTION_PAY_RESULT = "com.unionpay.UPPayAssist.PAY_RESULT";

	/** Extra of the pay-result broadcast: "success", "fail" or "cancel". */
	public static final String EXTRA_PAY_RESULT = "PayResult";

	private static final String UNPAID = "fail";

	private static String payResult = UNPAID;

	/**
	 * TEST ONLY: sets what the next payments answer ("success", "fail" or "cancel"); null
	 * restores the default "fail". Nothing in the app calls it.
	 */
	public static void setPayResultForTest(String result) {
		payResult = result == null ? UNPAID : result;
	}

	/**
	 * Sends the pay-result broadcast to the app and returns 0. (-1 would mean the payment plugin
	 * is missing; the stand-in never answers that.)
	 */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo) {
		Intent intent = new Intent(ACTION_PAY_RESULT);
		intent.setPackage(activity.getPackageName());
		intent.putExtra(EXTRA_PAY_RESULT, payResult);
		activity.sendBroadcast(intent);
		return 0;
	}

	/** There is no plugin to install; startPay never asks for it. */
	public static void installUPPayPlugin(Activity activity) {
		Log.d("UPPayAssist", "no payment plugin to install");
	}
}
