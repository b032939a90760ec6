/*
 * Shows the details of a second saved vehicle, using the same flow as the first-vehicle screen but
 * the preference keys cph2, cjh2 and NumPosition2. onCreate builds the request from those keys,
 * adds the stored mobile number when loginflag is "1", sends it through
 * TrafficManager.getVehicleInformation and opens a cancellable progress dialog. The listener's
 * OnGetVehicleInformation passes the response code through check, which closes the dialog and
 * drops cancelled, failed or dialog-less responses. An accepted answer becomes seven label/value
 * rows in the ListView; every other callback is empty.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.UrlInfo;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.traffic.datastruct.CYZJListInfo;
import com.cysanix.traffic.datastruct.CYZJXqInfo;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalHandling;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.PingLunListInfo;
import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarinfoActivity2 extends Activity {

	/**
	 * Filled only after a response passes check; it shares the activity_carinfo layout with the
	 * first-vehicle screen.
	 */
	ListView lst;
	Button btback,bthome;
	
	/**
	 * Created in onCreate with the listener that receives the vehicle answer;
	 * getVehicleInformation is its only call here.
	 */
	TrafficManager trafficManager;
	/**
	 * Null until the request has been sent; check treats a null dialog as a reason to drop the
	 * response.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinfo);
		ExitApplication.getInstance().addActivity(this);
		// Must run before the listener exists, because the vehicle callback fills lst.
		initview();
		String imei = LoadingActivity.imei;
		// Only OnGetVehicleInformation in this listener has a body; the remaining callbacks do
		// nothing.
		trafficManager = new TrafficManager("YOUR_APP_ID", "10", LoadingActivity.imei, new TrafficSearchListener() {

			@Override
			public void OnGetVehicleInformation(int rspcode, List<VehicleInformation> vehicleinfos) {
				
				// A -1 from check, caused by no dialog, a cancelled dialog or rspcode -1, leads
				// only to a log line and leaves the list untouched.
				if (-1 == check(rspcode)) {
					System.out.println("111111");
				} else {
					List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
					try {
						SharedPreferences sp = getSharedPreferences("traffic", Activity.MODE_PRIVATE);
						// Uses the full cph2 value, with its first character, upper-cased for
						// display; the request sent it without that character.
						String cph = sp.getString("cph2", "").toUpperCase();
						Map<String, Object> it1 = new HashMap<String, Object>();
						it1.put("name", "号牌号码："); 
						it1.put("content", cph);

						Map<String, Object> it2 = new HashMap<String, Object>();
						it2.put("name", "保险终止期："); 
						// Each date is cut to its first ten characters. A missing first element, a
						// null field or a string shorter than ten throws, and the catch shows a
						// toast instead of rows.
						it2.put("content", vehicleinfos.get(0).insuranceDeadline.substring(0,10));

						Map<String, Object> it3 = new HashMap<String, Object>();
						it3.put("name", "检验有效期："); 
						it3.put("content", vehicleinfos.get(0).verifyDate.substring(0,10));

						Map<String, Object> it4 = new HashMap<String, Object>();
						it4.put("name", "强制报废期："); 
						it4.put("content", vehicleinfos.get(0).qzbfq.substring(0,10));

						Map<String, Object> it5 = new HashMap<String, Object>();
						it5.put("name", "最近定检期："); 
						it5.put("content", vehicleinfos.get(0).djrq.substring(0,10));

						Map<String, Object> it6 = new HashMap<String, Object>();
						it6.put("name", "车辆品牌："); 
						it6.put("content", vehicleinfos.get(0).zwpp);

						Map<String, Object> it7 = new HashMap<String, Object>();
						it7.put("name", "初次登记期：");
						it7.put("content", vehicleinfos.get(0).ccdj.substring(0,10));
						// Display order differs from creation order: plate, zwpp, djrq,
						// verifyDate, ccdj, qzbfq, insuranceDeadline.
						its.add(it1);
						its.add(it6);
						its.add(it5);
						its.add(it3);
						its.add(it7);
						its.add(it4);
						its.add(it2);

						// Binds "name" to txcarname and "content" to txtype in each listviewcar
						// row.
						SimpleAdapter sa = new SimpleAdapter(CarinfoActivity2.this, its, R.layout.listviewcar, new String[] { "name", "content" },
								new int[] { R.id.txcarname, R.id.txtype });
						lst.setDivider(null);
						lst.setAdapter(sa);
						
					} catch (Exception e) {
						// Any exception while building the rows lands here, and no adapter is set.
						Toast toast = Toast.makeText(CarinfoActivity2.this, "服务器有点忙喔，请稍后再试一试！"
								, Toast.LENGTH_SHORT);
						toast.show();
						
					}

				}
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int rspcode, List<IllegalInformation> illegalInformations) {

			}

			@Override
			public void OnGetArticleDetail(int rspcode, List<ArticleDetails> detailInfos) {

			}

			@Override
			public void OnGetArticleList(int rspcode, boolean isListInfo, Object listinfos) {

			}

			@Override
			public void OnGetCarinfowithoutcode(int rspcode, List<VehicleInformation> vehicleinfos) {

			}

			@Override
			public void OnGetDriverLicense(int rspcode, List<DriverLicense> driverLicenses) {

			}

			@Override
			public void OnGetDriverwithoutcode(int rspcode, List<DriverLicense> driverLicenses) {

			}

			@Override
			public void OnGetIllegalCode(int rspcode, List<IllegalCodeInformation> illegalCodeInformations) {

			}

			@Override
			public void OnGetIllegalHandling(int rspcode, List<IllegalHandling> illegalHandlings) {

			}

			@Override
			public void OnGetIllegalInformation(int rspcode, List<IllegalInformation> illegalInformations) {

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int rspcode, List<IllegalInformationByLicence> illegalInformationsbyLicence) {

			}

			public void OnGetLoginfo(int rspcode, List<Logininfo> listinfo) {

			}

			@Override
			public void OnGetPersonalInfo(int rspcode, List<PersonalInfo> personalInfos) {

			}

			@Override
			public void OnGetTrafficInformation(int rspcode, List<TrafficInformation> trafficInformations) {

			}

			@Override
			public void OnModifyDriverLicense(int rspcode, String Message) {

			}

			@Override
			public void OnModifyVehicleLicense(int rspcode, String Message) {

			}

			@Override
			public void OnGetLoginfo(int rspcode, String message, List<Logininfo> list) {
				
			}

			public void OnGetLoginfo(int rspcode, String message) {
				
			}

			@Override
			public void OnGetNew(int rspcode, List<UrlInfo> infos) {
				
			}

			@Override
			public void OnGetTrafficPolice(int rspcode, List<TrafficPoliceOnline_ReportlInfo> trafficPoliceInfo) {
				
			}

			@Override
			public void OnSendSMS(int rspcode, String cyzjSmsInfos) {
				
			}

			@Override
			public void OnUpdatepsw(int rspcode, String cyzjSmsInfos) {
				
			}

			@Override
			public void OnAddGuest(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnGetCheyoushequList(int rspcode, List<CYZJListInfo> cyzjListInfos) {
				
			}

			@Override
			public void OnGetTieziXq(int rspcode, List<CYZJXqInfo> tiezi) {
				
			}

			@Override
			public void OnGetPLList(int rspcode, List<PingLunListInfo> tiezi) {
				
			}

			@Override
			public void OnAddPinlun(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnZhuanzai(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnAddTiezi(int rspcode, String cyzjSmsInfos) {
				
			}

			@Override
			public void OnGetPush(int rspcode, List<TrafficPoliceOnline_ReportlInfo> data) {
				
			}

			@Override
			public void OnGetJdsNumber(int rspcode, List<IllegalHandling> data) {
				
			}

			@Override
			public void OnAddbaoan(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnGetTopicSecondList(int rspcode, List<ArticleList> listinfos) {
				
			}

			@Override
			public void OnGetImgURL(int rspcode, List<UrlInfo> urlInfos) {
				
			}

			@Override
			public void OnGetLoginfo2(int rspcode, List<Logininfo> loginfos) {
				
			}

			@Override
			public void OnEditinfo(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnEditname(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnYanzheng(int rspcode, String strpsw) {
				
			}

			@Override
			public void OnGetCheyoushequJinghua(int rspcode, List<CYZJListInfo> cyzjListInfos) {
				
			}

		});
		SharedPreferences sp = getSharedPreferences("traffic", Activity.MODE_PRIVATE);
		// An exception anywhere in this block, for instance substring(1) on an empty cph2, means
		// no request and no dialog, only the plate-error toast.
		try 
		{
			// plate number without its leading province character
			String cph = sp.getString("cph2", "").substring(1).toUpperCase();
			// Goes into the request as "code"; an unset value becomes an empty string.
			String cjh = sp.getString("cjh2", "");
			// The int as two digits: 3 gives "03", 10 stays "10".
			String cpty = String.format("%02d", sp.getInt("NumPosition2", 0));
			// hphm carries the shortened plate, hpzl the two-digit type and code the cjh2 value.
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("hphm", cph);
			param.put("hpzl", cpty);
			param.put("code", cjh);
			// When loginflag is "1", the stored mobilenum is added under "mobile"; any other
			// value, or the "0" default for a missing key, leaves that key out.
			String loginflag =  sp.getString("loginflag", "0");
    		if(loginflag.equals("1"))
    		{
    			String mobile =  sp.getString("mobilenum", "");
    			param.put("mobile", mobile);
    		}
			// Sent before progressDialog is assigned, so check drops any response that arrives
			// while the field is still null.
			trafficManager.getVehicleInformation(param);
			// Cancelling the dialog sets isCancel, so check drops the later response.
			progressDialog = ProgressDialog.show(this, "提示", "车辆信息获取中，请稍等", true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							pdFlag = true;
							isCancel = true;
						}
					});
			} 
		catch (Exception e) 
		{
			Toast toast = Toast.makeText(this, "车牌号不正确！"
					, Toast.LENGTH_SHORT);
			toast.show();
		}

	}
	List<DriverLicense> list = null;
	boolean pdFlag = false;

	/**
	 * Yields 0 only with an existing dialog, no pending cancel and an rspcode other than -1;
	 * otherwise -1. Dismissal happens first, so the dialog closes on both outcomes.
	 */
	int check(int rspcode) {
		if(progressDialog == null){
			return -1;
		}
		
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Resets isCancel so that it blocks a single response, the one of a cancelled dialog.
		if (isCancel) {
			isCancel = false;
			return -1;
		}
		// Exactly -1 is failure and shows a toast; every other code, including other negative
		// values, is accepted.
		if (rspcode == -1) {
			Toast.makeText(CarinfoActivity2.this, "验证失败，请重新输入或稍后再试一试！", Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			return -1;

		}else
		{
			return 0;
		}
	}

	/**
	 * Raised by the dialog's cancel listener and lowered again inside check.
	 */
	private boolean isCancel = false;

	private void initview() {
		btback= (Button)findViewById(R.id.btback);
		bthome= (Button)findViewById(R.id.bthome);
		lst= (ListView)findViewById(R.id.lstjsz);
		// Back finishes this screen only.
		btback.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				CarinfoActivity2.this.finish();
			}
		});
		bthome.setOnClickListener(new View.OnClickListener(){	
			@Override
			public void onClick(View v) {
				Intent i=new Intent();
				i.setClass(CarinfoActivity2.this, HomePageActivity.class);
				// With a negative request code no result is returned, so HomePageActivity is
				// simply started.
				startActivityForResult(i, -1);
			}
		});
	}
}
