/*
 * Detail screen for one driving-licence violation. It reads the row index "posi" from preferences,
 * takes that row from DriverlicenseIllegalActivity.auto_list, and lists ten labelled fields in a
 * two-column ListView.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驾驶证违法详情：显示 DriverlicenseIllegalActivity.auto_list 中 "posi" 指向的那一条。
 */
public class DriverlicenseIllegalXiangqingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driverlicenseillegalxq);
		ExitApplication.getInstance().addActivity(this);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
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
				i.setClass(DriverlicenseIllegalXiangqingActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// When "posi" was never stored, the first row is shown.
		int position = sp.getInt("posi", 0);
		// auto_list must already have been filled by the list screen; the index comes from the row
		// tapped there.
		Map<String, String> row = DriverlicenseIllegalActivity.auto_list.get(position);

		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		its.add(item("决定书编号：", row.get("jdsbh")));
		its.add(item("违法车辆：", row.get("chepai1")));
		its.add(item("违法时间：", row.get("time")));
		its.add(item("违法地点：", row.get("address")));
		its.add(item("违法行为：", row.get("wfnr")));
		its.add(item("违反条文：", row.get("fltw")));
		its.add(item("处罚依据：", row.get("wfgd")));
		// Joins fine and points into one text, for example fkje "200" and wfjf "3" give "罚200元
		// 记3分". A missing value appears as "null".
		its.add(item("处罚结果：", "罚" + row.get("fkje") + "元   记" + row.get("wfjf") + "分"));
		its.add(item("处理时间：", row.get("clsj")));
		// Only the exact text "1" counts as paid. Any other value, including a missing one, shows
		// 未缴款, and "1".equals avoids a null check.
		its.add(item("缴款状态：", "1".equals(row.get("jkbj")) ? "已缴款" : "未缴款"));

		ListView lst = (ListView) findViewById(R.id.lstjsz);
		// Each row's "name" goes to txcarname and its "content" goes to txtype.
		SimpleAdapter sa = new SimpleAdapter(this, its, R.layout.listviewcar,
				new String[] { "name", "content" },
				new int[] { R.id.txcarname, R.id.txtype });
		lst.setDivider(null);
		lst.setAdapter(sa);
	}

	private Map<String, Object> item(String name, String content) {
		Map<String, Object> it = new HashMap<String, Object>();
		it.put("name", name);
		it.put("content", content);
		return it;
	}
}
