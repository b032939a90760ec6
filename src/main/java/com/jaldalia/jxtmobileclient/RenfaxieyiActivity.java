/*
 * Shows the penalty agreement and, once the user agrees, sends them on to one of two confirmation
 * screens. The choice depends on the "vipflag" value in the "traffic" preferences, which this
 * screen reads once and then resets.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * 认罚协议。同意后进入违法处理的二次确认：VIP 的详情页先写 vipflag "1"，去 Erciqueren_vip_Activity，
 * 其余去 ErciquerenActivity2。
 */
public class RenfaxieyiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renfaxieyi);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		Button btty = (Button) findViewById(R.id.btty);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes only this screen, so the user goes back to whatever screen opened the
				// agreement.
				finish();
			}
		});
		bthome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(RenfaxieyiActivity.this, HomePageActivity.class);
				// A negative request code means no result is delivered back, so this behaves as a
				// plain start.
				startActivityForResult(i, -1);
			}
		});
		btty.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
				// Defaults to "0" when nothing was written, so a missing flag counts as the
				// non-VIP path.
				String vipflag = sp.getString("vipflag", "0");
				// 非 VIP 的详情页不写 vipflag，所以读过就清掉，下一次非 VIP 处理不会误走 VIP 页
				Editor et = sp.edit();
				et.putString("vipflag", "0");
				// commit writes synchronously, so the reset is stored before the next screen can
				// read the flag.
				et.commit();
				// Finishing first keeps the agreement off the back stack, so backing out of the
				// confirmation screen does not return here.
				finish();
				Intent intent = new Intent();
				if (vipflag.equals("1")) {
					intent.setClass(RenfaxieyiActivity.this, Erciqueren_vip_Activity.class);
				} else {
					intent.setClass(RenfaxieyiActivity.this, ErciquerenActivity2.class);
				}
				startActivityForResult(intent, -1);
			}
		});
	}
}
