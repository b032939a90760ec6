/*
 * Car and licence query for a logged-in user who is not a VIP. It shows the stored plate ("cph",
 * upper-cased) and licence number ("jszh"), and two buttons open CarinfoActivity and
 * DriverlicenseActivity. Those screens get no extras, so anything they need comes from outside
 * this screen.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
 * 登录后(非 VIP)的车证查询：用设置里存的 cph/cjh/NumPosition 查车辆信息(CarinfoActivity)，
 * 用 jszh/dabh 查驾驶证信息(DriverlicenseActivity)。
 */
public class CarsAndDriverlicensydlActvity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsanddriverlicensydl);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		Button btcarinfo = (Button) findViewById(R.id.btsearch);
		Button btjszinfo = (Button) findViewById(R.id.btsearchjsz);
		TextView txcph = (TextView) findViewById(R.id.txcph);
		TextView txjszh = (TextView) findViewById(R.id.txjszh);

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Only the displayed plate is upper-cased; the stored preference keeps whatever case it
		// was saved in.
		txcph.setText(sp.getString("cph", "").toUpperCase());
		txjszh.setText(sp.getString("jszh", ""));

		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarsAndDriverlicensydlActvity.this, HomePageActivity.class);
				// Request code -1 asks for no result, so returning from the home page calls no
				// onActivityResult here.
				startActivityForResult(i, -1);
			}
		});
		btcarinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No extras are attached; this screen only starts the query screen.
				Intent intent = new Intent();
				intent.setClass(CarsAndDriverlicensydlActvity.this, CarinfoActivity.class);
				startActivityForResult(intent, -1);
			}
		});
		btjszinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CarsAndDriverlicensydlActvity.this, DriverlicenseActivity.class);
				startActivityForResult(intent, -1);
			}
		});
	}
}
