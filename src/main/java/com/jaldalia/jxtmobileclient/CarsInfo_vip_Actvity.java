/*
 * Lists the VIP member's bound plate numbers and lets the user open one or bind another. onCreate
 * walks jxtApplication.listVipInfomations and shows each non-empty carnumber in upper case. It
 * records in auto_list the source index behind each shown row. Tapping a row stores the row
 * position under "carindex" in the "traffic" preferences and opens Carinfo_vip2_Activity. The add
 * button opens RegisterVehicleVipActivity for an unbound slot, or else offers to buy more slots; a
 * -2 result closes this screen and opens PersonalSettingVipActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsInfo_vip_Actvity extends Activity {

	ListView lstcars;
	Button btback;
	/**
	 * Static and rebuilt on every onCreate; each map holds "cars" mapped to the source index of
	 * the row at the same position.
	 */
	static List<Map<String, String>> auto_list = null;
	public static int[] num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinfo_vip);
		ExitApplication.getInstance().addActivity(this);
		initview();

		int j = 0;
		int vipCount = jxtApplication.listVipInfomations.size();
		num = new int[vipCount];
		Map<String, String> map;
		auto_list = new ArrayList<Map<String, String>>();
		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jxtApplication.listVipInfomations.size(); i++) {
			Map<String, Object> it1 = new HashMap<String, Object>();
			try {
				// An entry whose carnumber is null throws here. The catch below skips it, so the
				// unbound slots that buttonAddClick looks for never appear in the list.
				if (!jxtApplication.listVipInfomations.get(i).carnumber
						.equals("")) {
					it1.put("carnum",
							jxtApplication.listVipInfomations.get(i).carnumber
									.toUpperCase());
					its.add(it1);
					System.out.println("i==" + i + "===="
							+ jxtApplication.listVipInfomations.get(i).cartype);
					// The adapter is rebuilt over the growing its list on each kept entry, so the
					// last one set holds every row. With entries [plate, null, plate], rows 0 and
					// 1 map to "0" and "2" in auto_list.
					SimpleAdapter sa = new SimpleAdapter(
							CarsInfo_vip_Actvity.this, its,
							R.layout.listcarlist,
							new String[] { "carnum" },
							new int[] { R.id.txdz });

					num[j] = i;
					map = new HashMap<String, String>();
					map.put("cars", String.valueOf(i));
					auto_list.add(map);
					lstcars.setAdapter(sa);
				}

			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("xxx" + i);
			}
		}
		lstcars.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				SharedPreferences sp = getSharedPreferences("traffic",
						MODE_PRIVATE);
				Editor et = sp.edit();
				// Stores the row position, not the source index; the two differ once an entry has
				// been skipped.
				et.putInt("carindex", position);
				et.commit();
				Intent intent = new Intent();
				intent.setClass(CarsInfo_vip_Actvity.this,
						Carinfo_vip2_Activity.class);
				startActivityForResult(intent, -1);
			}
		});

	}

	private void initview() {

		Button btadd = (Button) findViewById(R.id.bthome);
		btadd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				buttonAddClick();

			}
		});
		lstcars = (ListView) findViewById(R.id.lstcar);
		btback = (Button) findViewById(R.id.btback);
		btback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	/**
	 * Counts entries with a null carnumber and keeps the id of the last one. With nulls at indices
	 * 1 and 3, number is 2 and the id comes from index 3. A zero count leads to the purchase
	 * prompt instead.
	 */
	public void buttonAddClick() {
		int number = 0;
		String id = "";
		if (jxtApplication.listVipInfomations != null) {
			for (int i = 0; i < jxtApplication.listVipInfomations.size(); i++) {
				if (jxtApplication.listVipInfomations.get(i).carnumber == null) {
					id = jxtApplication.listVipInfomations.get(i).id;
					number += 1;
				}
			}
			if (number > 0) {
				Intent intent = new Intent(this,
						RegisterVehicleVipActivity.class);
				intent.putExtra("id", id);
				// Request code 0, so the registration screen's result reaches onActivityResult.
				startActivityForResult(intent, 0);
				return;
			} else if (number == 0) {
				new AlertDialog.Builder(this)
						.setTitle("温馨提示")
						.setMessage("您的车牌绑定数量已用完，如果想绑定更多的车牌，请购买绑定数量")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										if ((jxtApplication.listVipInfomations != null)
												&& (jxtApplication.listVipInfomations
														.size() != 0)) {
											Intent intent = new Intent(
													CarsInfo_vip_Actvity.this,
													BuyVipActivity.class);
											String phonenumber = "";
											// Picks the first non-empty bizmobile. If none is
											// found, the last entry's value is passed, which may
											// be null or empty.
											for (int i = 0; i < jxtApplication.listVipInfomations
													.size(); i++) {
												phonenumber = jxtApplication.listVipInfomations
														.get(i).bizmobile;
												if ((phonenumber == null)
														|| (phonenumber
																.length() <= 0)) {
													continue;
												}
												break;
											}
											intent.putExtra("phonenumber",
													phonenumber);
											CarsInfo_vip_Actvity.this
													.startActivity(intent);
										}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
				return;
			}
		} else {
			// Reached only when the member list itself is null.
			Toast.makeText(this, "无法获取您的会员信息,请注销后重新登陆",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, so a -2 from any child started for a result closes this screen
		// and opens personal settings.
		switch (resultCode) {
		case -2:
			finish();
			Intent intent = new Intent(this, PersonalSettingVipActivity.class);
			startActivity(intent);
			break;
		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
