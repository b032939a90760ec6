/*
 * Screen for buying VIP. It pre-fills the phone number from the "phonenumber" extra, or from the
 * stored "mobilenum" when there is no extra. The buy button starts InitTask with the trimmed
 * number. A receiver registered in onCreate and removed in onDestroy passes each UnionPay result
 * broadcast to PayResultReceiver.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.unionpay.UPPayAssist.UPPayAssist;

import uppay.test.InitTask;
import uppay.test.PayResultReceiver;

/**
 * 购买vip（绑定数量）：手机号（extra "phonenumber"，没有时用登录的手机号）-> InitTask 取订单
 * -> 银联支付。界面显示期间注册 PayResultReceiver 接收支付结果。
 */
public class BuyVipActivity extends Activity {
	/**
	 * Holds the number sent with the order; the buy button reads it again on each tap, so any edit
	 * by the user counts.
	 */
	EditText etphone;
	PayResultReceiver payResultReceiver;
	/**
	 * 把支付结果广播交给 PayResultReceiver，context 固定传本界面：PayResultReceiver 把 context
	 * 强转为 BuyVipActivity（真机上注册者收到的 context 就是本界面，Robolectric 传的却是发送方的
	 * ContextImpl）。
	 */
	BroadcastReceiver payResultForwarder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The context given by the broadcast is ignored here, so PayResultReceiver always gets
			// this screen as its context.
			payResultReceiver.onReceive(BuyVipActivity.this, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyvip);
		ExitApplication.getInstance().addActivity(this);

		// A null extra and an empty extra are treated the same. Either one falls back to the
		// number saved under "mobilenum", and to "" if nothing was saved.
		String phonenumber = getIntent().getStringExtra("phonenumber");
		if (phonenumber == null || phonenumber.equals("")) {
			SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
			phonenumber = sp.getString("mobilenum", "");
		}
		etphone = (EditText) findViewById(R.id.etphone);
		etphone.setText(phonenumber);

		Button btback = (Button) findViewById(R.id.btback);
		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BuyVipActivity.this.finish();
			}
		});
		Button bthome = (Button) findViewById(R.id.bthome);
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(BuyVipActivity.this, HomePageActivity.class);
				// A negative request code means no result is delivered back, so this behaves like
				// startActivity.
				startActivityForResult(i, -1);
			}
		});
		Button btbuy = (Button) findViewById(R.id.btbuy);
		btbuy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = etphone.getText().toString().trim();
				// Only a blank field is rejected here. The trim means input made only of spaces
				// counts as blank.
				if (phone.equals("")) {
					Toast.makeText(BuyVipActivity.this, "请输入手机号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 订单按手机号生成
				new InitTask(BuyVipActivity.this).execute(phone);
			}
		});

		// 界面显示期间接收支付结果
		payResultReceiver = new PayResultReceiver();
		// payResultReceiver is created before registration, so the forwarder never calls a null
		// receiver. Registering in onCreate rather than onResume keeps results arriving while the
		// payment screen covers this one.
		registerReceiver(payResultForwarder, new IntentFilter(
				UPPayAssist.ACTION_PAY_RESULT));
	}

	@Override
	protected void onDestroy() {
		// Must pair with the registration in onCreate; leaving it out leaks the receiver when the
		// screen is destroyed.
		unregisterReceiver(payResultForwarder);
		super.onDestroy();
	}
}
