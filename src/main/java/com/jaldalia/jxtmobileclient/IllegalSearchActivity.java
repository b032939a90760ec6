/*
 * Violation search for users who are not logged in. It reuses the page of
 * CarsAndDriverlicensSearchActvity2 and replaces its two query listeners. Each listener checks
 * field lengths, saves the inputs to the "traffic" preferences and opens the matching result
 * screen, and the page closes itself once a login has happened.
 */
package com.jaldalia.jxtmobileclient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 未登录时的违法查询。页面、两个标签、车型下拉(存 NumPosition2/ChooserNum2)和登录链接都沿用
 * CarsAndDriverlicensSearchActvity2，这里只换掉两个查询按钮：车辆违法查 CarsIllegalActivity2
 * (cph2/cjh2)，驾驶证违法查 DriverlicenseIllegalActivity (jszh/dabh)。
 */
public class IllegalSearchActivity extends CarsAndDriverlicensSearchActvity2 {

	@Override
	protected void onResume() {
		// onResume also runs after returning from the login link, so a login made there closes
		// this page right away.
		super.onResume();
		// 登录后这个未登录的查询页不再使用
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		if (sp.getString("loginflag", "0").equals("1")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent's onCreate builds the views and fields used below, so it must run first. The
		// listeners set afterwards replace the parent's.
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		etjsz.setText(sp.getString("jszh", ""));

		// 车辆违法查询
		btcarinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String cph = etcarnum.getText().toString();
				String cjh = etcjh.getText().toString();
				// The plate must be exactly 7 characters and the frame-number part exactly 6;
				// anything else only shows a toast.
				if (cph.length() == 7 && cjh.length() == 6) {
					SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
					Editor et = sp.edit();
					et.putString("cph2", cph);
					// Only the frame number is upper-cased before saving; the plate is stored
					// exactly as typed.
					et.putString("cjh2", cjh.toUpperCase());
					et.commit();
					Intent intent = new Intent();
					intent.setClass(IllegalSearchActivity.this, CarsIllegalActivity2.class);
					startActivityForResult(intent, -1);
				} else {
					Toast.makeText(IllegalSearchActivity.this, "请填写正确数据！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 驾驶证违法查询
		btjszweifa.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String jszh = etjsz.getText().toString();
				String dabh = etdabh.getText().toString();
				// These are minimum lengths, unlike the exact lengths for the plate: 15 or more
				// for the licence and 12 or more for the record number.
				if (jszh.length() >= 15 && dabh.length() >= 12) {
					SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
					Editor et = sp.edit();
					// Saved under the same keys the logged-in screens use, so this query replaces
					// the stored licence number.
					et.putString("jszh", jszh);
					et.putString("dabh", dabh);
					et.commit();
					Intent intent = new Intent();
					intent.setClass(IllegalSearchActivity.this, DriverlicenseIllegalActivity.class);
					startActivityForResult(intent, -1);
				} else {
					Toast.makeText(IllegalSearchActivity.this, "请填写正确数据！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
