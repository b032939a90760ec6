/*
 * Shows the registration details of one VIP car. The row tapped on the car list leads to a car in
 * jxtApplication.listVipInfomations. A vehicle-information request for that car's plate, type and
 * identification number is sent with a progress dialog, and the callback fills a two-column list
 * with the plate and five dates.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;
import com.cysanix.traffic.datastruct.VIPInfomation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP 的车辆信息：CarsInfo_vip_Actvity 中点的那一行 ("carindex") 经它的 auto_list "cars" 找到
 * jxtApplication.listVipInfomations 中的车，查 getvehbycode，按 CarinfoActivity 的样子显示。
 */
public class Carinfo_vip2_Activity extends Activity {

	ListView lst;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;
	VIPInfomation car;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinfo);
		ExitApplication.getInstance().addActivity(this);
		initview();

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Two indirections: carindex picks a row of CarsInfo_vip_Actvity.auto_list, and that row's
		// "cars" text is the index into listVipInfomations. For example, carindex 2 whose "cars"
		// is "5" selects the sixth VIP car.
		int carindex = sp.getInt("carindex", 0);
		int i = Integer.parseInt(CarsInfo_vip_Actvity.auto_list.get(carindex).get("cars"));
		car = jxtApplication.listVipInfomations.get(i);

		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnGetVehicleInformation(int flag, List<VehicleInformation> vehicleinfos) {
				// check closes the dialog in both outcomes, so a failed request does not leave it
				// spinning.
				if (check(flag) == -1) {
					return;
				}
				try {
					// Only the first vehicle of the reply is shown.
					VehicleInformation veh = vehicleinfos.get(0);
					List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
					// 顺序和 CarinfoActivity 一样
					its.add(item("号牌号码：", car.carnumber.toUpperCase()));
					its.add(item("车辆品牌：", veh.zwpp));
					// The first ten characters are the date part. A value that is null or shorter
					// than ten characters throws, and the catch below shows the busy toast instead
					// of a partial list.
					its.add(item("最近定检期：", veh.djrq.substring(0, 10)));
					its.add(item("检验有效期：", veh.verifyDate.substring(0, 10)));
					its.add(item("初次登记期：", veh.ccdj.substring(0, 10)));
					its.add(item("强制报废期：", veh.qzbfq.substring(0, 10)));
					its.add(item("保险终止期：", veh.insuranceDeadline.substring(0, 10)));
					SimpleAdapter sa = new SimpleAdapter(Carinfo_vip2_Activity.this, its, R.layout.listviewcar,
							new String[] { "name", "content" },
							new int[] { R.id.txcarname, R.id.txtype });
					lst.setDivider(null);
					lst.setAdapter(sa);
				} catch (Exception e) {
					Toast.makeText(Carinfo_vip2_Activity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		try {
			// 号牌不带省份简称，如 CarinfoActivity
			HashMap<String, String> param = new HashMap<String, String>();
			// substring(1) drops the first character, the province abbreviation, so "粤B12345" is
			// sent as "B12345". An empty plate throws here and ends in the plate toast.
			param.put("hphm", car.carnumber.substring(1).toUpperCase());
			param.put("hpzl", car.cartype);
			param.put("code", car.vehicleIdentificationNumber);
			// The dialog is shown before the request is sent and can be cancelled by the user; the
			// callback dismisses it through check.
			progressDialog = ProgressDialog.show(this, "提示", "车辆信息获取中，请稍等", true, true);
			trafficManager.getVehicleInformation(param);
		} catch (Exception e) {
			Toast.makeText(this, "车牌号不正确！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 关闭进度条，-1 为获取失败
	 */
	int check(int flag) {
		// Dismisses only a dialog that is still showing, since the user may already have cancelled
		// it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (flag == -1) {
			Toast.makeText(this, "验证失败，请重新输入或稍后再试一试！", Toast.LENGTH_SHORT).show();
			return -1;
		}
		return 0;
	}

	/**
	 * Builds one list row; the keys "name" and "content" match the from-array given to the
	 * SimpleAdapter.
	 */
	private Map<String, Object> item(String name, String content) {
		Map<String, Object> it = new HashMap<String, Object>();
		it.put("name", name);
		it.put("content", content);
		return it;
	}

	private void initview() {
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		lst = (ListView) findViewById(R.id.lstjsz);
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
				i.setClass(Carinfo_vip2_Activity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
	}
}
