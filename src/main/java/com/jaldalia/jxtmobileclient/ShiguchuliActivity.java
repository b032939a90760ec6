/*
 * Accident-handling menu with five buttons, each of which either finishes this screen or starts
 * another activity. Back closes it. Home opens HomePageActivity. The other three open the
 * quick-report form and the report result list from the com.cysanix.tpo package, and the process
 * page ChuliliuchengActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cysanix.tpo.TrafficPoliceOnline_Report_Information_Activity;
import com.cysanix.tpo.TrafficPoliceOnline_Result_List_Activity;

/**
 * 事故处理: opens the quick report, its results and the handling process.
 */
public class ShiguchuliActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shiguchuli);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		Button btkuaichu = (Button) findViewById(R.id.btkuaichu);
		Button btjieguo = (Button) findViewById(R.id.btjieguo);
		Button btliucheng = (Button) findViewById(R.id.btliucheng);

		btback.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ShiguchuliActivity.this.finish();
			}
		});
		bthome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ShiguchuliActivity.this, HomePageActivity.class);
				// Each start here uses request code -1; a negative code means no result comes
				// back, so these are plain starts.
				startActivityForResult(i, -1);
			}
		});
		btkuaichu.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ShiguchuliActivity.this, TrafficPoliceOnline_Report_Information_Activity.class);
				// The report form and result list belong to the com.cysanix.tpo package rather
				// than this app's own package.
				startActivityForResult(i, -1);
			}
		});
		btjieguo.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ShiguchuliActivity.this, TrafficPoliceOnline_Result_List_Activity.class);
				startActivityForResult(i, -1);
			}
		});
		btliucheng.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(ShiguchuliActivity.this, ChuliliuchengActivity.class);
				startActivityForResult(i, -1);
			}
		});
	}
}
