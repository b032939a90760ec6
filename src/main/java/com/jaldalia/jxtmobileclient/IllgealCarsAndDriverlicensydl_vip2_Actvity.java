package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP violation query of the bound cars (jxtApplication.listVipInfomations), five cars a page, as
 * in CarsIllegal_vip_Actvity: one group per car, its violations as children. The tabs switch
 * between unprocessed (clbj "0") and processed (clbj "1") violations. An unprocessed row opens
 * CarsIllegalwclxiangqing_vip_Activity, a processed one CarsIllegalyclxiangqing_vip_Activity; both
 * find the row through prefs "fukj" (group) and "zikj" (child) and the statics below.
 */
public class IllgealCarsAndDriverlicensydl_vip2_Actvity extends Activity {

	/** The page shown, from 1: page p holds the cars (p-1)*5 to (p-1)*5+4 of lstvip. */
	public static int currentPage = 1;
	/**
	 * The slot ("1" to "5", i.e. auto_list to auto_list5) holding the violations of each group, at
	 * index (currentPage-1)*5 + group position: lstcar for the unprocessed tab, lstcar2 for the
	 * processed.
	 */
	public static List<String> lstcar = new ArrayList<String>();
	public static List<String> lstcar2 = new ArrayList<String>();
	/** The violations of the car in slot 1 to 5 of the page, in the order of its child rows. */
	static List<Map<String, String>> auto_list = null;
	static List<Map<String, String>> auto_list2 = null;
	static List<Map<String, String>> auto_list3 = null;
	static List<Map<String, String>> auto_list4 = null;
	static List<Map<String, String>> auto_list5 = null;

	List<VIPInfomation> lstvip = new ArrayList<VIPInfomation>();
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	List<List<Map<String, Object>>> childs = new ArrayList<List<Map<String, Object>>>();
	/** "0" unprocessed or "1" processed, the tab shown. */
	String clbj = "0";
	int num = 0;

	ExpandableListView elv;
	TextView txnum, tv1, tv2;
	Button btmore, btlast;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegalvip2);
		ExitApplication.getInstance().addActivity(this);
		// As CarsIllegal_vip_Actvity: only the entries with a plate are queried.
		for (VIPInfomation vip : jxtApplication.listVipInfomations) {
			// Keeps only non-null entries whose plate is longer than 5 characters. Page indexes
			// below count in this filtered list.
			if (vip != null && vip.carnumber != null && vip.carnumber.length() > 5) {
				lstvip.add(vip);
			}
		}
		initview();
		// Opens on the unprocessed tab, page 1.
		jiazai("0", 1);
	}

	private void initview() {
		txnum = (TextView) findViewById(R.id.txtt3);
		elv = (ExpandableListView) findViewById(R.id.lstwf);
		btmore = (Button) findViewById(R.id.more);
		btlast = (Button) findViewById(R.id.lastpage);
		tv1 = (TextView) findViewById(R.id.tv01);
		tv2 = (TextView) findViewById(R.id.tv02);
		findViewById(R.id.more2).setVisibility(View.INVISIBLE);
		findViewById(R.id.lastpage2).setVisibility(View.INVISIBLE);

		findViewById(R.id.btback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.bthome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(IllgealCarsAndDriverlicensydl_vip2_Actvity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		btmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jiazai(clbj, currentPage + 1);
			}
		});
		btlast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jiazai(clbj, currentPage - 1);
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jiazai("0", currentPage);
			}
		});
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jiazai("1", currentPage);
			}
		});
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				SharedPreferences.Editor et = getSharedPreferences("traffic", MODE_PRIVATE).edit();
				// Groups are added in reply order, not slot order. The detail screen maps fukj to
				// a slot through lstcar/lstcar2 at (currentPage-1)*5 + fukj.
				et.putInt("fukj", groupPosition);
				et.putInt("zikj", childPosition);
				Intent intent = new Intent();
				if (clbj.equals("0")) {
					// "0": the detail screen reads the lists of this screen.
					et.putString("chuliflag", "0");
					intent.setClass(IllgealCarsAndDriverlicensydl_vip2_Actvity.this,
							CarsIllegalwclxiangqing_vip_Activity.class);
				} else {
					intent.setClass(IllgealCarsAndDriverlicensydl_vip2_Actvity.this,
							CarsIllegalyclxiangqing_vip_Activity.class);
				}
				et.commit();
				startActivityForResult(intent, -1);
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
	}

	/**
	 * Loads one page of at most five cars for the tab clbjFlag: one query per car, each answering
	 * into its slot.
	 */
	private void jiazai(String clbjFlag, int page) {
		clbj = clbjFlag;
		currentPage = page;
		// Clears the count and groups before querying, so no group from the previous page or tab
		// stays shown.
		num = 0;
		groups.clear();
		childs.clear();
		showList();
		txnum.setText("");
		// The groups of this page are tagged from index (page-1)*5 on.
		List<String> tags = clbj.equals("0") ? lstcar : lstcar2;
		// Cuts or pads the tags to exactly (page-1)*5, so this page's tags append from there. On
		// page 3, indexes 0 to 9 stay, padded with "" if fewer.
		while (tags.size() > (page - 1) * 5) {
			tags.remove(tags.size() - 1);
		}
		while (tags.size() < (page - 1) * 5) {
			tags.add("");
		}
		tv2.setBackgroundResource(clbj.equals("0") ? R.drawable.dd : R.drawable.ddy);
		tv1.setBackgroundResource(clbj.equals("0") ? R.drawable.ddy : R.drawable.dd);
		// "More" shows only while cars remain: with 12 cars, page 2 (10 < 12) shows it and page 3
		// (15 ≥ 12) hides it.
		btmore.setVisibility(page * 5 < lstvip.size() ? View.VISIBLE : View.INVISIBLE);
		btlast.setVisibility(page > 1 ? View.VISIBLE : View.INVISIBLE);

		// A page past the end only toasts. The list has already been emptied and nothing is
		// queried.
		if ((page - 1) * 5 >= lstvip.size()) {
			Toast.makeText(this, "无更多内容！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Dismissed by the first reply to arrive, not the last.
		progressDialog = ProgressDialog.show(this, "提示", "车辆违法信息获取中，请稍等", true, true);
		String mobile = getSharedPreferences("traffic", MODE_PRIVATE).getString("mobilenum", "");
		// Slot 0 to 4 queries car (page-1)*5 + slot, stopping at the end of lstvip.
		for (int slot = 0; slot < 5 && (page - 1) * 5 + slot < lstvip.size(); slot++) {
			VIPInfomation car = lstvip.get((page - 1) * 5 + slot);
			HashMap<String, String> parms = new HashMap<String, String>();
			parms.put("hphm", car.carnumber.toUpperCase());
			parms.put("hpzl", car.cartype);
			parms.put("code", car.vehicleIdentificationNumber);
			parms.put("clbj", clbj);
			parms.put("xh", "");
			parms.put("mobile", mobile);
			// A final copy, so each callback keeps its own slot.
			final int s = slot;
			new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei,
					new TrafficSearchAdapter() {
						@Override
						public void OnGetIllegalInformationWithoutCode(int response,
								List<IllegalInformation> illegalInformations) {
							show(s, response, illegalInformations);
						}
					}).getIllegalInformationWithoutCode(parms);
		}
	}

	/** Adds the group of the car in slot (0 to 4) with its violations, in the order they came. */
	private void show(int slot, int response, List<IllegalInformation> illegalInformations) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A refused car adds no group and no tag.
		if (response == -1) {
			Toast.makeText(this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			VIPInfomation car = lstvip.get((currentPage - 1) * 5 + slot);
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			List<Map<String, Object>> child = new ArrayList<Map<String, Object>>();
			for (IllegalInformation info : illegalInformations) {
				Map<String, String> map = IllgealCarsAndDriverlicensydlActvity.row(info);
				map.put("hpzl", info.hpzl);
				map.put("jszh", car.driverliscense);
				rows.add(map);
				Map<String, Object> childdata = new HashMap<String, Object>();
				// Drops the last two characters of the time. A time shorter than 2 characters
				// throws and ends in the toast.
				childdata.put("wfsj", info.illegalTime.substring(0, info.illegalTime.length() - 2));
				childdata.put("wfdd", info.illegalAddress);
				child.add(childdata);
			}
			// Slot 4 and any higher value go to auto_list5.
			switch (slot) {
			case 0:
				auto_list = rows;
				break;
			case 1:
				auto_list2 = rows;
				break;
			case 2:
				auto_list3 = rows;
				break;
			case 3:
				auto_list4 = rows;
				break;
			default:
				auto_list5 = rows;
			}
			Map<String, String> group = new HashMap<String, String>();
			group.put("cp1", car.carnumber.toUpperCase() + "        " + rows.size() + "条");
			groups.add(group);
			childs.add(child);
			(clbj.equals("0") ? lstcar : lstcar2).add(String.valueOf(slot + 1));
			// Counts over all replies of this page. jiazai resets it to 0.
			num = num + rows.size();
			txnum.setText("您所登记的车辆本页内共有" + num
					+ (clbj.equals("0") ? "条未处理违章记录，请及时处理" : "条已处理违章记录"));
			// Rebuilds the adapter on every reply, so groups appear as their queries answer.
			showList();
		} catch (Exception e) {
			Toast.makeText(this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();
		}
	}

	private void showList() {
		elv.setAdapter(new SimpleExpandableListAdapter(this, groups, R.layout.grounp,
				new String[] { "cp1" }, new int[] { R.id.textGroup }, childs, R.layout.child,
				new String[] { "wfsj", "wfdd" }, new int[] { R.id.txdz, R.id.txtime }));
	}
}
