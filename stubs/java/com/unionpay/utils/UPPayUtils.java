/*
 * Small working replacement for the UnionPay helper's dialog method, written from its callers
 * (uppay.test.InitTask, uppay.test.PayResultReceiver): plain AlertDialog code.
 */
package com.unionpay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UPPayUtils {

	/**
	 * Builds and shows an AlertDialog. A null title or a null negative text leaves that part
	 * out; a null cancel listener sets none.
	 */
	public static void showAlertDlg(Context context, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, positiveListener);
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		if (cancelListener != null) {
			builder.setOnCancelListener(cancelListener);
		}
		builder.create().show();
	}
}
