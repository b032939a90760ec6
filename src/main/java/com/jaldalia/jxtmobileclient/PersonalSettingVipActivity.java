/*
 * Keeps a list view of the user's cars in step with jxtApplication.listVipInfomations. showCars
 * rebuilds carList and the rows together from that shared list, so a row position is always a
 * carList index. A tapped row or the add button opens a bind or edit screen for a result. When
 * that screen returns -2, the list is redrawn at once and a getVIPCarNumbers request follows; its
 * callback replaces the shared list and redraws again. Only onGetVIPCarNumbers does work among the
 * listener methods.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.VIPSpecialListener;
import com.cysanix.traffic.manager.VIPSpecialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * vip用户设置：列出已绑定的车辆（jxtApplication.listVipInfomations 中车牌号不为空的），
 * 添加车辆、点击车辆修改。绑定界面保存成功时返回 -2，此时从服务器重新获取绑定车辆。
 */
public class PersonalSettingVipActivity extends Activity {
	ListView lstcar;
	/**
	 * 列表中显示的车辆，行号即下标
	 */
	List<VIPInfomation> carList = new ArrayList<VIPInfomation>();
	ProgressDialog progressDialog;
	VIPSpecialManager vipManager;

	/**
	 * 号牌种类，下标即 cartype 的数字（"02" -> 小型汽车），与绑定界面的下拉列表一致
	 */
	static final String[] CAR_TYPES = { "-请选择-", "大型汽车", "小型汽车", "使馆汽车",
			"领馆汽车", "境外汽车", "外籍汽车", "两、三轮摩托车", "轻便摩托车", "使馆摩托车",
			"领馆摩托车", "境外摩托车", "外籍摩托车", "农用运输车", "货运汽车", "拖拉机", "教练汽车",
			"教练摩托车", "试验汽车", "试验摩托车", "临时入境汽车", "临时入境摩托车", "警用汽车",
			"警用摩托车" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_setting_vip);
		ExitApplication.getInstance().addActivity(this);
		initview();
		initVipCallback();
		showCars();
	}

	private void initview() {
		Button btback = (Button) findViewById(R.id.btback);
		btback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalSettingVipActivity.this.finish();
			}
		});
		Button bthome = (Button) findViewById(R.id.bthome);
		bthome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(PersonalSettingVipActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		lstcar = (ListView) findViewById(R.id.lstcar);
		lstcar.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PersonalSettingVipActivity.this,
						RegisterVehicleVipActivity.class);
				// The tapped car's id goes to the edit screen; position indexes carList directly
				// because both lists are filled in the same pass.
				intent.putExtra("id", carList.get(position).id);
				startActivityForResult(intent, 0);
			}
		});
		Button btadd = (Button) findViewById(R.id.btadd);
		btadd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// 还没有绑定车辆时走首次绑定
				if (carList.size() == 0) {
					intent = new Intent(PersonalSettingVipActivity.this,
							CheckCarNumFirstTimeActivity.class);
				} else {
					intent = new Intent(PersonalSettingVipActivity.this,
							RegisterVehicleVipActivity.class);
					// Adding passes the id "-1" where editing passes the tapped car's real id.
					intent.putExtra("id", "-1");
				}
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * 用 jxtApplication.listVipInfomations 中车牌号不为空的车辆填充列表
	 */
	void showCars() {
		// carList is cleared first, so repeated calls from onActivityResult and the callback
		// rebuild it instead of appending duplicates.
		carList.clear();
		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jxtApplication.listVipInfomations.size(); i++) {
			VIPInfomation info = jxtApplication.listVipInfomations.get(i);
			// Entries with a null or empty plate are skipped for both carList and the rows, so
			// they never appear and the indexes stay aligned.
			if (info.carnumber == null || info.carnumber.equals(""))
				continue;
			carList.add(info);
			Map<String, Object> it = new HashMap<String, Object>();
			it.put("name", info.carnumber.toUpperCase());
			it.put("content", carTypeName(info.cartype));
			its.add(it);
		}
		SimpleAdapter sa = new SimpleAdapter(this, its, R.layout.listviewcar,
				new String[] { "name", "content" }, new int[] { R.id.txcarname,
						R.id.txtype });
		lstcar.setAdapter(sa);
	}

	/**
	 * Maps a numeric code to its label through CAR_TYPES: "02" parses to 2 and gives the small-car
	 * label. A null or non-numeric code, or one outside 0 to 23, throws inside the try; the raw
	 * code is then returned, or an empty string for null.
	 */
	static String carTypeName(String cartype) {
		try {
			return CAR_TYPES[Integer.parseInt(cartype)];
		} catch (Exception e) {
			return cartype == null ? "" : cartype;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -2：绑定界面保存成功，重新获取绑定的车辆
		if (resultCode == -2) {
			// The list is redrawn from the current shared data right away, and the callback
			// redraws it once the fresh list arrives.
			showCars();
			SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
			HashMap<String, String> parms = new HashMap<String, String>();
			// The stored mobile number and uid identify the user; the fixed strings are used only
			// when a key is missing.
			parms.put("mobile", sp.getString("mobilenum", "99999999999"));
			parms.put("uid", sp.getString("uid", "00000000000"));
			vipManager.getVIPCarNumbers(parms);
			// This dialog is not cancelable, so it closes only when onGetVIPCarNumbers runs.
			progressDialog = ProgressDialog.show(this, "提示", "正在获取绑定车辆");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initVipCallback() {
		vipManager = new VIPSpecialManager("YOUR_APP_KEY", "10",
				LoadingActivity.imei, new VIPSpecialListener() {
					@Override
					public void onGetVIPCarNumbers(String code, String message,
							List<VIPInfomation> results) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						// Codes are compared with the literal first, so a null code raises no
						// exception and falls to the last branch, which shows the message.
						if ("-999".equals(code)) {
							Toast.makeText(PersonalSettingVipActivity.this,
									"网络异常，获取用户信息失败", Toast.LENGTH_LONG).show();
						} else if ("1".equals(code)) {
							// A success with a null list leaves the old shared list and the rows
							// as they were.
							if (results != null) {
								jxtApplication.listVipInfomations = results;
								showCars();
							}
						} else {
							Toast.makeText(PersonalSettingVipActivity.this, message,
									Toast.LENGTH_LONG).show();
						}
					}

					// These callbacks stay empty because this screen calls only getVIPCarNumbers
					// on the manager.
					@Override
					public void onEditVIPInfomation(String code, String message) {

					}

					@Override
					public void onDeleteCarNumber(String code, String message) {

					}

					@Override
					public void onEditPassword(String code, String message) {

					}

					@Override
					public void OnGetCarinfowithoutcode(String code,
							String message, List<VehicleInformation> list) {

					}

					@Override
					public void OnGetDriverwithoutcode(String code,
							String message, List<DriverLicense> list) {

					}
				});
	}
}
