/*
 * Edits the non-VIP vehicle and driver settings, pre-filled from the "traffic" preferences. save
 * checks the fields in order and stops at the first failure. When a licence number or file number
 * is entered, it sends an asynchronous check through trafficManager and shows a progress dialog.
 * The adapter callback then dismisses the dialog and either shows a toast or calls store with the
 * first returned licence. With no licence data, save calls store(null) directly. store reads the
 * views again and commits every value in one write.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 非vip用户设置：号牌种类、车牌号、车架号后六位、驾驶证号、档案编号、驾驶人姓名，
 * 存入 "traffic"，供查询和处理违法的界面读取。填了驾驶证时先向服务器核对，核对通过才保存，
 * 并存下剩余分数 syjf（12 - 累计扣分）。
 */
public class SeettingActivity extends Activity {
	Spinner spcartype;
	EditText etcarnum, etcjh, etjsz, etdabh, etjszxm;
	TrafficManager trafficManager;
	/**
	 * Set only when a verification starts, so it stays null until then; the callback checks both
	 * null and isShowing before dismissing it.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seetting);
		ExitApplication.getInstance().addActivity(this);
		initview();
		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnGetDriverLicense(int flag, List<DriverLicense> driverLicenses) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The callback treats flag -999 as a network failure. It treats an empty or null
				// list as a rejected pairing and shows the manager's own message. In both cases
				// nothing is stored.
				if (flag == -999) {
					Toast.makeText(SeettingActivity.this, "网络异常，验证失败", Toast.LENGTH_LONG).show();
				} else if (driverLicenses == null || driverLicenses.size() == 0) {
					Toast.makeText(SeettingActivity.this, trafficManager.getMsg(), Toast.LENGTH_LONG).show();
				} else {
					// Only the first returned licence is used; its points feed syjf.
					store(driverLicenses.get(0));
				}
			}
		});
	}

	private void initview() {
		Button btback = (Button) findViewById(R.id.btback);
		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SeettingActivity.this.finish();
			}
		});
		Button bthome = (Button) findViewById(R.id.bthome);
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(SeettingActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		spcartype = (Spinner) findViewById(R.id.spcx);
		etcarnum = (EditText) findViewById(R.id.etcph);
		etcjh = (EditText) findViewById(R.id.etcjh);
		etjsz = (EditText) findViewById(R.id.etjszh);
		etdabh = (EditText) findViewById(R.id.etdabh);
		etjszxm = (EditText) findViewById(R.id.etjszxm);

		// 与查询界面相同的号牌种类顺序：NumPosition 是位置，ChooserNum 是名称
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, PersonalSettingVipActivity.CAR_TYPES);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spcartype.setAdapter(adapter);

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Position 0 is the entry that save refuses, so a store that was never filled shows that
		// entry and forces a choice.
		spcartype.setSelection(sp.getInt("NumPosition", 0));
		etcarnum.setText(sp.getString("cph", ""));
		etcjh.setText(sp.getString("cjh", ""));
		etjsz.setText(sp.getString("jszh", ""));
		etdabh.setText(sp.getString("dabh", ""));
		etjszxm.setText(sp.getString("jszxm", ""));

		Button btsave = (Button) findViewById(R.id.btsave);
		btsave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		int position = spcartype.getSelectedItemPosition();
		String cph = etcarnum.getText().toString().trim();
		String cjh = etcjh.getText().toString().trim();
		String jszh = etjsz.getText().toString().trim();
		String dabh = etdabh.getText().toString().trim();
		// The checks run in this order and each returns after its toast, so only the first problem
		// is reported and nothing is written.
		if (position == 0) {
			Toast.makeText(this, "请选择号牌种类", Toast.LENGTH_SHORT).show();
			return;
		}
		// Length is counted after trimming, so leading or trailing spaces do not count toward the
		// 7.
		if (cph.length() != 7) {
			Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (cjh.length() != 6) {
			Toast.makeText(this, "请输入正确的车架号后六位", Toast.LENGTH_SHORT).show();
			return;
		}
		// 驾驶证号和档案编号可以不填，填了就两项都要正确
		if (!jszh.equals("") || !dabh.equals("")) {
			// Only 15- or 18-character numbers pass; for example, 16 characters is refused.
			if (jszh.length() != 15 && jszh.length() != 18) {
				Toast.makeText(this, "请输入正确的驾驶证号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (dabh.length() != 12) {
				Toast.makeText(this, "请输入正确的档案编号", Toast.LENGTH_SHORT).show();
				return;
			}
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("sfzmhm", jszh);
			parms.put("code", dabh);
			SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
			// The phone number is sent only when loginflag is "1"; otherwise the request carries
			// just the two licence fields.
			if (sp.getString("loginflag", "0").equals("1")) {
				parms.put("mobile", sp.getString("mobilenum", ""));
			}
			// The request is asynchronous, so save returns here and storing happens later in the
			// callback. A failed check leaves every saved value as it was.
			trafficManager.getDriverLicense(parms);
			progressDialog = ProgressDialog.show(this, "提示", "正在验证驾驶证号和档案编号是否匹配");
			return;
		}
		// Passing null leaves any earlier syjf value in place.
		store(null);
	}

	/** 保存填写的内容；licence 是服务器核对过的驾驶证（没填驾驶证时为 null） */
	private void store(DriverLicense licence) {
		// Reads the views again rather than taking values from save, so it stores whatever the
		// fields hold when the callback runs.
		int position = spcartype.getSelectedItemPosition();
		String cph = etcarnum.getText().toString().trim();
		String cjh = etcjh.getText().toString().trim();
		String jszh = etjsz.getText().toString().trim();
		String dabh = etdabh.getText().toString().trim();
		String jszxm = etjszxm.getText().toString().trim();
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		Editor et = sp.edit();
		if (licence != null) {
			// Remaining points are 12 minus the server's points string; for example, "3" gives 9.
			// The string must parse as a decimal integer.
			et.putInt("syjf", 12 - Integer.parseInt(licence.points));
		}
		et.putInt("NumPosition", position);
		// Stores both the spinner position (used to restore the selection) and the displayed name.
		et.putString("ChooserNum", spcartype.getSelectedItem().toString());
		// The plate and frame numbers are upper-cased; the licence number, file number and name
		// are stored as typed.
		et.putString("cph", cph.toUpperCase());
		et.putString("cjh", cjh.toUpperCase());
		et.putString("jszh", jszh);
		et.putString("dabh", dabh);
		et.putString("jszxm", jszxm);
		// Marks the settings as filled in.
		et.putString("isset", "1");
		// commit is synchronous, so the values are on disk before the toast and finish.
		et.commit();
		Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
		finish();
	}
}
