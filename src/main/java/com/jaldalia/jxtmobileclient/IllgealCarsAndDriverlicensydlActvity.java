package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logged-in non-VIP violation query of the stored plate ("cph"): the unprocessed and the processed
 * violations in two tabs, as in CarsIllegalActivity2. An unprocessed row opens
 * CarsIllegalwclxiangqingActivity (pref "posi" into auto_list), a processed row opens
 * CarsIllegalyclxiangqing2Activity (pref "posiycl" into auto_list2).
 */
public class IllgealCarsAndDriverlicensydlActvity extends Activity {

	/** Unprocessed violations, in the order of the rows of lstwcl. */
	static List<Map<String, String>> auto_list = null;
	/** Processed violations, in the order of the rows of lstycl. */
	static List<Map<String, String>> auto_list2 = null;

	TextView tv1; // 已处理 tab
	TextView tv2; // 未处理 tab
	TextView txcount;
	LinearLayout layout1; // processed panel
	LinearLayout layout2; // unprocessed panel
	ListView lstwcl;
	ListView lstycl;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegal);
		ExitApplication.getInstance().addActivity(this);
		initview();

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		String cph = sp.getString("cph", "").toUpperCase();
		((TextView) findViewById(R.id.t1)).setText(cph);
		((TextView) findViewById(R.id.t3)).setText(sp.getString("ChooserNum", "小型汽车"));

		// The dialog can be cancelled. check() dismisses it at the first reply, even while the
		// second query is still pending.
		progressDialog = ProgressDialog.show(this, "提示", "违法信息获取中，请稍等...", true, true);
		// The unprocessed query goes first when its tab exists. The processed query always runs.
		if (withUnprocessed()) {
			query("0", false);
		}
		query("1", true);
	}

	/** Whether this screen also lists the unprocessed violations (CarsIllegal_ycl2Activity does not). */
	boolean withUnprocessed() {
		return true;
	}

	/** Keeps the processed rows where the detail screen of this flow reads them. */
	void setProcessed(List<Map<String, String>> rows) {
		auto_list2 = rows;
	}

	/**
	 * Asks for the violations of the stored vehicle: clbj "0" unprocessed, "1" processed. Each
	 * query has its own TrafficManager, as the result code is kept in the manager.
	 */
	private void query(String clbj, final boolean processed) {
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("hphm", sp.getString("cph", "").toUpperCase());
		// The type is zero-padded to two digits: NumPosition 2 gives "02", and unset gives "00".
		parms.put("hpzl", String.format("%02d", sp.getInt("NumPosition", 0)));
		parms.put("clbj", clbj);
		parms.put("code", sp.getString("cjh", "").toUpperCase());
		parms.put("xh", "");
		// The phone number is sent only when logged in.
		if (sp.getString("loginflag", "0").equals("1")) {
			parms.put("mobile", sp.getString("mobilenum", ""));
		}
		new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei,
				new TrafficSearchAdapter() {
					@Override
					public void OnGetIllegalInformationWithoutCode(int response,
							List<IllegalInformation> illegalInformations) {
						show(processed, response, illegalInformations);
					}
				}).getIllegalInformationWithoutCode(parms);
	}

	/** Fills the list of one tab, newest violation first, and its static rows in the same order. */
	private void show(boolean processed, int response, List<IllegalInformation> illegalInformations) {
		if (check(response) == -1) {
			return;
		}
		try {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
			// Walks the reply backwards. rows and its are built in the same pass, so list position
			// i is static row i, which the detail screens index by the stored position.
			for (int i = illegalInformations.size() - 1; i >= 0; i--) {
				IllegalInformation info = illegalInformations.get(i);
				rows.add(row(info));
				Map<String, Object> it = new HashMap<String, Object>();
				// paymentMark "0" shows the unpaid icon and any other value the paid one. A null
				// mark throws and ends in the toast below.
				it.put("log", info.paymentMark.equals("0") ? R.drawable.wjk : R.drawable.yjk);
				it.put("wfdz", info.illegalAddress);
				// Keeps the first 16 characters of the time. A shorter time throws, so the tab
				// keeps its old list and rows.
				it.put("wfsj", info.illegalTime.substring(0, 16));
				its.add(it);
			}
			// txcount shows the processed count only when there is no unprocessed tab to show its
			// own.
			if (processed) {
				setProcessed(rows);
				tv1.setText("  已处理：" + rows.size() + "条");
				if (!withUnprocessed()) {
					txcount.setText(rows.size() + "条");
				}
				lstycl.setAdapter(new SimpleAdapter(this, its, R.layout.lstyclwf2,
						new String[] { "log", "wfdz", "wfsj" },
						new int[] { R.id.log, R.id.txdz, R.id.txtime }));
			} else {
				// The statics are assigned only after the loop finished, so a failure leaves the
				// previous rows in place.
				auto_list = rows;
				txcount.setText(rows.size() + "条");
				tv2.setText("  未处理：" + rows.size() + "条");
				lstwcl.setAdapter(new SimpleAdapter(this, its, R.layout.lstyclwf,
						new String[] { "wfdz", "wfsj" },
						new int[] { R.id.txdz, R.id.txtime }));
			}
		} catch (Exception e) {
			Toast.makeText(this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One violation as the detail screens read it: CarsIllegalwclxiangqingActivity (cjjg, address,
	 * wfnr, chepai1, time, fkje, wfjf), the decision screens (jdsbh, wfgd, fltw, wfdm) and
	 * ErciquerenActivity2 (xh).
	 */
	static Map<String, String> row(IllegalInformation info) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("time", info.illegalTime);
		map.put("address", info.illegalAddress);
		map.put("chepai1", info.carnum);
		map.put("cjjg", info.acquisitionAuthority);
		map.put("wfnr", info.illegalContent);
		map.put("wfjf", info.illegalPoints);
		map.put("fkje", info.fines);
		map.put("jdsbh", info.writtenDecisionNumber);
		map.put("wfgd", info.violatingProvisions);
		map.put("fltw", info.legalProvisions);
		map.put("wfdm", info.violations);
		map.put("xh", info.serialNumber);
		return map;
	}

	/** Closes the progress dialog; -1 when the server refused the query (its toast shown). */
	int check(int response) {
		// Dismissed by whichever query answers first.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only -1 counts as refused. Every other code goes on to fill the list.
		if (response == -1) {
			Toast.makeText(this, "验证失败，请输入正确信息或稍后再试一试！", Toast.LENGTH_SHORT).show();
			return -1;
		}
		return 0;
	}

	private void initview() {
		tv1 = (TextView) findViewById(R.id.tv01);
		tv2 = (TextView) findViewById(R.id.tv02);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		txcount = (TextView) findViewById(R.id.t6);
		lstwcl = (ListView) findViewById(R.id.lstwcl);
		lstycl = (ListView) findViewById(R.id.lstycl);
		// Both panels start closed. The processed-only screen opens its single panel right away.
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		if (!withUnprocessed()) {
			tv2.setVisibility(View.GONE);
			openPanel(layout1, tv1, layout2, tv2);
		}

		((Button) findViewById(R.id.btback)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.bthome)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(IllgealCarsAndDriverlicensydlActvity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPanel(layout1, tv1, layout2, tv2);
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openPanel(layout2, tv2, layout1, tv1);
			}
		});
		lstwcl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				open("posi", position, CarsIllegalwclxiangqingActivity.class);
			}
		});
		lstycl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				open("posiycl", position, CarsIllegalyclxiangqing2Activity.class);
			}
		});
	}

	/** A tab opens its panel and closes the other; tapped again, it closes its own. */
	private void openPanel(LinearLayout panel, TextView tab, LinearLayout other, TextView otherTab) {
		// Toggles: a second tap on the open tab closes its panel.
		boolean show = panel.getVisibility() != View.VISIBLE;
		panel.setVisibility(show ? View.VISIBLE : View.GONE);
		tab.setBackgroundResource(show ? R.drawable.dd : R.drawable.ddy);
		other.setVisibility(View.GONE);
		otherTab.setBackgroundResource(R.drawable.ddy);
	}

	/** Stores the tapped row under the key its detail screen reads, then opens that screen. */
	private void open(String key, int position, Class<?> detail) {
		SharedPreferences.Editor et = getSharedPreferences("traffic", MODE_PRIVATE).edit();
		et.putInt(key, position);
		// Committed before the detail screen starts, so it reads this position.
		et.commit();
		Intent intent = new Intent();
		intent.setClass(this, detail);
		startActivityForResult(intent, -1);
	}
}
