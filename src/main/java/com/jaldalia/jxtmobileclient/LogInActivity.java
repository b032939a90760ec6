/*
 * Checks that both fields are non-empty, sends them through the TrafficManager built in onCreate,
 * and handles the single answer in OnGetLoginfo. On success the login data goes into the "traffic"
 * preferences, the session ID and logflag go into statics, the cached bound cars are emptied and
 * the screen closes. On failure a toast takes its text from the flag or from the returned code.
 * initview runs before initCallbackManager, but this causes no problem, because the click listener
 * reads trafficManager only when pressed.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录：手机号 + 密码 -> onlogin。成功后把登录信息写入 "traffic"，返回打开它的界面
 * （各界面都以 startActivityForResult(-1) 打开，在 onResume 里重新读取登录状态）。
 */
public class LogInActivity extends Activity {
	EditText etmobile, etpsw;
	CheckBox cbauto;
	Button btlogin;
	ProgressDialog progressDialog;
	TrafficManager trafficManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ExitApplication.getInstance().addActivity(this);
		initview();
		initCallbackManager();
	}

	private void initview() {
		etmobile = (EditText) findViewById(R.id.etmobile);
		etpsw = (EditText) findViewById(R.id.etpsw);
		cbauto = (CheckBox) findViewById(R.id.cbauto);
		btlogin = (Button) findViewById(R.id.btlogin);
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// The last stored mobile number is prefilled. The auto-login box is checked only when the
		// stored flag is "1", and the default "0" leaves it unchecked.
		etmobile.setText(sp.getString("mobilenum", ""));
		cbauto.setChecked(sp.getString("autologinflag", "0").equals("1"));

		Button btback = (Button) findViewById(R.id.btback);
		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogInActivity.this.finish();
			}
		});
		Button bthome = (Button) findViewById(R.id.bthome);
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(LogInActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});

		btlogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so a field holding only spaces counts as empty and is
				// rejected by the checks below.
				String mobile = etmobile.getText().toString().trim();
				String psw = etpsw.getText().toString().trim();
				if (mobile.equals("")) {
					Toast.makeText(LogInActivity.this, "请输入手机号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (psw.equals("")) {
					Toast.makeText(LogInActivity.this, "请输入密码",
							Toast.LENGTH_SHORT).show();
					return;
				}
				HashMap<String, String> parms = new HashMap<String, String>();
				parms.put("mobile", mobile);
				parms.put("psw", psw);
				// The request goes out before the dialog appears. This dialog is not cancelable,
				// so it stays until the callback dismisses it.
				trafficManager.getLogininfo(parms);
				progressDialog = ProgressDialog.show(LogInActivity.this, "提示",
						"正在登录，请稍等...");
			}
		});
	}

	/**
	 * 登录结果：成功时写入 loginflag、isvip、mobilenum、uid、username、autologinflag，
	 * 保存 sessionID，失败时提示服务器返回的信息。
	 */
	private void initCallbackManager() {
		trafficManager = new TrafficManager("YOUR_APP_KEY", "10",
				LoadingActivity.imei, new TrafficSearchAdapter() {

					@Override
					public void OnGetLoginfo(int flag, String code,
							List<Logininfo> logininfos) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						// Success needs flag 1 and at least one record, and only the first record
						// is used.
						if (flag == 1 && logininfos != null
								&& logininfos.size() > 0) {
							Logininfo info = logininfos.get(0);
							SharedPreferences sp = getSharedPreferences(
									"traffic", MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putString("loginflag", "1");
							// Each missing field gets a default: isvip becomes "0", uid and
							// username become empty, and the mobile number falls back to the
							// trimmed text typed in.
							et.putString("isvip", info.isvip == null ? "0"
									: info.isvip);
							et.putString("mobilenum", info.mobile == null ? etmobile
									.getText().toString().trim() : info.mobile);
							et.putString("uid", info.uid == null ? "" : info.uid);
							et.putString("username",
									info.username == null ? "" : info.username);
							et.putString("autologinflag", cbauto.isChecked() ? "1"
									: "0");
							et.commit();
							// A null session ID is stored as an empty string, so later readers of
							// SessionID never see null from this path.
							ExitApplication.SessionID = info.sessionID == null ? ""
									: info.sessionID;
							LoadingActivity.logflag = 1;
							// 换了登录用户，首页重新获取绑定车辆
							jxtApplication.listVipInfomations = new ArrayList<VIPInfomation>();
							Toast.makeText(LogInActivity.this, "登录成功",
									Toast.LENGTH_SHORT).show();
							finish();
						} else if (flag == -999) {
							Toast.makeText(LogInActivity.this, "网络异常，请检查网络设置",
									Toast.LENGTH_SHORT).show();
						} else if (code != null && !code.equals("")) {
							Toast.makeText(LogInActivity.this, code,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(LogInActivity.this, "登录失败，请检查手机号和密码",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
