/*
 * Fetches one decision record by its number and writes it into the text views. onCreate first
 * builds the TrafficManager with its callback. It then sends the number from getJdsbh, cut to 15
 * characters, with the stored mobile number added only when logged in, and opens a cancelable
 * progress dialog. The callback goes through check, which closes the dialog and stops on flag -1,
 * and then hands the first returned record to show. show fills the views, hides the pay button
 * once the fine is marked paid, and stores the fine amount in the "traffic" preferences.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 刚处理完的违法的处罚决定书：用二次确认页拿到的决定书编号 (ErciquerenActivity2.jdsbh) 查
 * readviolation，按 CarsIllegalyclxiangqing2Activity 的方式填 activity_juedingshu2；未缴款时可去缴款
 * (yidongActivity 读 "fakuan")。JueDingshuVipActivity 只换编号的来源。
 */
public class JueDingshuActivity2 extends Activity {
	TrafficManager trafficManager;
	TextView txttitle;// 标题
	TextView txtdsr;// 当事人
	TextView txtjdsbh;// 决定书编号
	TextView txtdabh;// 被处罚人机动车驾驶证档案编号
	TextView txtcph;// 车牌号
	TextView txtcllx;// 车辆类型
	TextView txtzjcx;// 准驾车型
	TextView txtwfnr;// 违法内容
	TextView txtwfgd;// 违法根据
	TextView txtcfjg;// 处罚结果
	Button btjk;
	ProgressDialog progressDialog;

	/**
	 * 刚处理的违法的决定书编号
	 */
	protected String getJdsbh() {
		// Subclasses override this to change where the number comes from; onCreate calls it once,
		// and only the first 15 characters of the result are sent.
		return ErciquerenActivity2.jdsbh;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juedingshu2);
		ExitApplication.getInstance().addActivity(this);
		initview();

		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchAdapter() {

			@Override
			public void OnGetIllegalInformationByDriverLicence(int flag, List<IllegalInformationByLicence> illegalInformations) {
				// check has already closed the progress dialog by this point, so a failed flag
				// only needs the early return after its toast.
				if (check(flag) == -1) {
					return;
				}
				// Only the first record is shown. An empty list makes get(0) throw and ends in the
				// catch, as does a null field read inside show.
				try {
					show(illegalInformations.get(0));
				} catch (Exception e) {
					Toast.makeText(JueDingshuActivity2.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		HashMap<String, String> parms = new HashMap<String, String>();
		// The number needs at least 15 characters; a shorter one makes substring throw here in
		// onCreate, outside any catch.
		parms.put("jdsbh", getJdsbh().substring(0, 15));
		// The mobile number goes with the request only when the login flag is "1"; otherwise the
		// decision number is sent alone.
		if (sp.getString("loginflag", "0").equals("1")) {
			parms.put("mobile", sp.getString("mobilenum", ""));
		}
		// The dialog is cancelable, and check dismisses it only while it is still showing, so a
		// dialog the user already cancelled is skipped.
		progressDialog = ProgressDialog.show(this, "提示", "决定书获取中，请稍等...", true, true);
		trafficManager.getIllegalInformationByLicence(parms);
	}

	/**
	 * 关闭进度条，-1 为获取失败
	 */
	int check(int flag) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// -1 is the only failure value tested; every other flag counts as success, and the caller
		// then reads the list.
		if (flag == -1) {
			Toast.makeText(this, "决定书获取失败，请直接查看已处理违法记录查看决定书！", Toast.LENGTH_SHORT).show();
			return -1;
		}
		return 0;
	}

	void show(IllegalInformationByLicence wf) {
		String wfsj = wf.illegalTime;// 违法时间
		// A time longer than 16 characters keeps only its first 16, so a 19-character time drops
		// its last 3; shorter times pass unchanged.
		if (wfsj.length() > 16) {
			wfsj = wfsj.substring(0, 16);
		}
		String hpzl = "小型汽车";
		// Only plate type "01" gets the large-car label; every other code, including an empty one,
		// keeps the small-car label set above.
		if (wf.vehicleNumberType.equals("01")) {
			hpzl = "大型汽车";
		}
		txttitle.setText("四川省公安厅交通警察总队" + wf.authority + "公安交通管理简易程序处罚决定书"); // 标题
		txtdsr.setText("当事人:" + wf.personInvolved); // 当事人
		txtjdsbh.setText("编号:" + wf.writtenDecisionNumber + wf.checkCode);// 决定书编号
		txtdabh.setText("被处罚人机动车驾驶证档案编号:" + wf.serialNumber + "\n" + "\n" + "机动车驾驶证/居民身份证号码:无");
		txtcph.setText("车牌号:" + wf.vehicleNumber); // 车牌号
		txtzjcx.setText("准驾车型:" + wf.vehicleType + "\n" + "\n" + "联系方式:无"); // 准驾车型
		txtcllx.setText("车辆类型:" + hpzl + "\n" + "\n" + "发证机关:无");// 车辆类型
		txtwfnr.setText("被处罚人于" + wfsj + "在" + wf.illegalAddress + "实施" + wf.illegalContent
				+ "违法行为，违反了" + wf.legalProvisions); // 违法内容
		txtwfgd.setText("依据" + wf.violatingProvisions);// 违法根据
		// A paymentMark of "0" means unpaid: the result turns red with the deadline text and the
		// pay button stays. Any other mark shows the plain result and hides the button.
		if (wf.paymentMark.equals("0")) {
			txtcfjg.setTextColor(Color.RED);
			txtcfjg.setText("决定处以" + wf.fines + "元罚款，记" + wf.illegalPoints
					+ "分,请持本决定书在15日内到银行缴纳罚款。逾期不缴纳的，每日按罚款数额的3%加处罚款。");// 处罚结果
		} else {
			txtcfjg.setText("处罚结果：" + wf.fines + "元罚款，记" + wf.illegalPoints + "分");
			btjk.setVisibility(View.INVISIBLE);
		}
		// 缴款页读 "fakuan"
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// The fine is stored whether or not it was paid, replacing any value left by an earlier
		// decision.
		Editor et = sp.edit();
		et.putString("fakuan", wf.fines);
		et.commit();
	}

	private void initview() {
		txtcfjg = (TextView) findViewById(R.id.txcfjg);
		txtcllx = (TextView) findViewById(R.id.txcplx);
		txtcph = (TextView) findViewById(R.id.txcph);
		txtdabh = (TextView) findViewById(R.id.txdabh);
		txtjdsbh = (TextView) findViewById(R.id.txbh);
		txtwfgd = (TextView) findViewById(R.id.txwfgd);
		txtwfnr = (TextView) findViewById(R.id.txwfnr);
		txtzjcx = (TextView) findViewById(R.id.txzjcx);
		txtdsr = (TextView) findViewById(R.id.txdsr);
		txttitle = (TextView) findViewById(R.id.txcar);
		Button btback = (Button) findViewById(R.id.btback);
		Button bthome = (Button) findViewById(R.id.bthome);
		btjk = (Button) findViewById(R.id.btty);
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
				i.setClass(JueDingshuActivity2.this, HomePageActivity.class);
				startActivityForResult(i, -1);
			}
		});
		btjk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(JueDingshuActivity2.this, yidongActivity.class);
				startActivityForResult(i, -1);
			}
		});
	}
}
