/*
 * Shows the traffic violations on record for the driver's licence saved in the "traffic"
 * preferences, in a list. onCreate sends a driver-licence request and shows a progress dialog.
 * When OnGetDriverLicense succeeds, it sends a second request keyed by licence number.
 * OnGetIllegalInformationByDriverLicence then fills the static auto_list and the on-screen rows in
 * the same order. Both callbacks first pass through check(), which closes the dialog and turns a
 * failure or a user cancel into -1. Tapping a row saves its position as "posi" and opens
 * DriverlicenseIllegalXiangqingActivity.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.widget.TextView;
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

public class DriverlicenseIllegalActivity extends Activity {
	TextView txcount;
	
	TextView txjsz;
	Button btback;
	Button bthome;
	ListView lst;
	/**
	 * Static and replaced on every successful violation reply; entry i matches visible row i,
	 * because both lists are built in the same loop.
	 */
	static List<Map<String, String>> auto_list = null;
	TrafficManager trafficManager;
	List<DriverLicense> list = null;
	/**
	 * Set to true in the dialog's cancel handler.
	 */
	boolean pdFlag = false;
	ProgressDialog progressDialog;
	/**
	 * Raised by cancelling the progress dialog and reset by the next check() call, so a cancel
	 * swallows exactly one reply.
	 */
	private boolean isCancel = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driverlicenseillegal);
		ExitApplication.getInstance().addActivity(this);
		initview();
		// The listener has many callbacks, but only OnGetDriverLicense and
		// OnGetIllegalInformationByDriverLicence do any work here.
		trafficManager = new TrafficManager("YOUR_API_KEY","10",LoadingActivity.imei,new TrafficSearchListener() {
			
			@Override
			public void OnModifyVehicleLicense(int error, String resultCode) {
				
			}
			
			@Override
			public void OnModifyDriverLicense(int error, String resultCode) {
				
			}
			
			@Override
			public void OnGetVehicleInformation(int error,
					List<VehicleInformation> vehicleInformation) {
				
			}
			
			@Override
			public void OnGetTrafficPolice(int error,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

			}
			
			@Override
			public void OnGetTrafficInformation(int error,
					List<TrafficInformation> trafficInformations) {
				
			}
			
			public void OnGetLoginfo(int error, String message) {
				
			}
			
			@Override
			public void OnGetLoginfo2(int error, List<Logininfo> logininfos) {
				
			}
			
			public void OnGetLoginfo(int error, List<Logininfo> logininfos) {
				
			}
			
			@Override
			public void OnGetIllegalInformationWithoutCode(int error,
					List<IllegalInformation> illegalInformations) {
				
			}
			
			@Override
			public void OnGetIllegalInformationByDriverLicence(int error,
					List<IllegalInformationByLicence> illegalInformations) {
				// Any result of -1 (failure, cancel or no dialog yet) leaves the list and count
				// untouched.
				int errorcode = check(error);
				if(errorcode == -1){
				System.out.println("111111");
				}
				else{
				try{
					getSharedPreferences("traffic",MODE_PRIVATE);
			        
					// Row data for the adapter, holding the icon resource and three captioned
					// strings, built alongside the raw fields in auto_list.
					List<Map<String,Object>> its=new ArrayList<Map<String,Object>>();
					// The count is the number of records returned, so an empty reply shows "0条"
					// and an empty list.
					txcount.setText(illegalInformations.size()+"条");
					// The list is recreated, not appended to, so a repeated reply does not
					// duplicate records.
					auto_list = new ArrayList<Map<String, String>>();
					// fill the list in reverse order
					for(int i = 0;i<illegalInformations.size();i++){
						// Walks the response from last to first, so row 0 of the list and
						// auto_list holds the server's final entry; with 3 items, i = 0,1,2 reads
						// index = 2,1,0.
						int index = illegalInformations.size()-i-1;
						
						Map<String, String> map = new HashMap<String, String>();
						map.put("time", illegalInformations.get(index).illegalTime);
						map.put("address", illegalInformations.get(index).illegalAddress);
						map.put("wfdm", illegalInformations.get(index).violations);
						// The decision number is stored as writtenDecisionNumber joined directly to
						// checkCode, with no separator, the same value shown in the row text.
						map.put("jdsbh", illegalInformations.get(index).writtenDecisionNumber+ illegalInformations.get(index).checkCode);
						map.put("chepai1", illegalInformations.get(index).vehicleNumber);
						map.put("wfnr", illegalInformations.get(index).illegalContent);
						map.put("fltw", illegalInformations.get(index).legalProvisions);
						map.put("wfjf", illegalInformations.get(index).illegalPoints);
						map.put("fkje", illegalInformations.get(index).fines);
						map.put("wfgd", illegalInformations.get(index).violatingProvisions);
						map.put("jkbj", illegalInformations.get(index).paymentMark);
						map.put("clsj", illegalInformations.get(index).handleDate);
						auto_list.add(map);
						Map<String,Object> it1=new HashMap<String,Object>();
						// Only the exact string "1" counts as paid (yjk icon); any other value
						// shows wjk. A null paymentMark throws here and ends in the catch below.
						if(illegalInformations.get(index).paymentMark.equals("1")){
						it1.put("logg",R.drawable.yjk);	
						}else
						{
							it1.put("logg",R.drawable.wjk);	
						}
					
						it1.put("jds","处罚决定书编号:"+illegalInformations.get(index).writtenDecisionNumber+illegalInformations.get(index).checkCode);
						it1.put("wfdz","地点:"+illegalInformations.get(index).illegalAddress);
						it1.put("wfsj","时间:"+illegalInformations.get(index).illegalTime);
						
						
						its.add(it1);
						// The adapter is rebuilt on every pass of the loop and maps the keys logg,
						// jds, wfdz and wfsj, in order, to the icon and three text views of
						// lyhsty. The last pass leaves the full list bound.
						SimpleAdapter sa=new SimpleAdapter(
								DriverlicenseIllegalActivity.this,
								its,
								R.layout.lyhsty,
								new String[]{"logg","jds","wfdz","wfsj"},
			                	new int[]{R.id.tbd,R.id.txjds,R.id.txdz,R.id.txtime});
				        lst.setAdapter(sa);
					}
				}
				catch(Exception e){
				Toast toast=Toast.makeText(DriverlicenseIllegalActivity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT);
				toast.show();
				}
				}
			}
			
			@Override
			public void OnGetIllegalInformation(int error,
					List<IllegalInformation> illegalInformations) {
				
			}
			
			@Override
			public void OnGetIllegalHandling(int error,
					List<IllegalHandling> illegalHandlings) {
				
			}
			
			@Override
			public void OnGetIllegalCode(int error,
					List<IllegalCodeInformation> illegalCodeInformations) {
				
			}
			
			@Override
			public void OnGetDriverLicense(int error,
					List<DriverLicense> driverLicenses) {
				// This check() call closes the progress dialog. If the user cancelled, it also
				// clears isCancel and returns -1, so the licence query below is never sent.
				int errorcode = check(error);
				if(errorcode == -1){
				System.out.println("111111");
				
				}
				else{
				// The second request reads the same "jszh" value that the first request sent as
				// "sfzmhm", but passes it under the parameter name "jszh".
				SharedPreferences sp=getSharedPreferences("traffic",MODE_PRIVATE);
		        
				String jsz = sp.getString("jszh", "");
				HashMap<String, String> parms = new HashMap<String, String>();
				parms.put("jszh", jsz);
				trafficManager.getIllegalInformationByLicence(parms);
				}
			}
			
			@Override
			public void OnGetDriverwithoutcode(int error,
					List<DriverLicense> driverLicenses) {
				
			}
			
			@Override
			public void OnGetCarinfowithoutcode(int error,
					List<VehicleInformation> vehicleInformations) {
				
			}
			
			@Override
			public void OnGetArticleList(int error, boolean isRoadInformation,
					Object articleLists) {
				
			}
			
			@Override
			public void OnGetArticleDetail(int error,
					List<ArticleDetails> articleDetails) {
				
			}
			
			@Override
			public void OnAddGuest(int error, String message) {
				
			}
			
			@Override
			public void OnSendSMS(int error, String message) {
				
			}
			
			@Override
			public void OnGetCheyoushequList(int error,
					List<CYZJListInfo> cheyoushequListInfos) {
				
			}
			@Override
			public void OnGetTieziXq(int error,
					List<CYZJXqInfo> cheyoushequXqInfos) {
				
			}
			@Override
			public void OnGetPLList(int error,
					List<PingLunListInfo> pingLunListInfos) {
				
			}
			@Override
			public void OnAddPinlun(int error, String message) {
				
			}
			@Override
			public void OnAddTiezi(int error, String message) {
				
			}
			@Override
			public void OnGetPush(
					int error,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
				
			}
			@Override
			public void OnGetCheyoushequJinghua(int error,
					List<CYZJListInfo> cheyoushequListInfos) {
				
			}
			@Override
			public void OnGetJdsNumber(int error,
					List<IllegalHandling> articleDetails) {
				
			}
			@Override
			public void OnAddbaoan(int error, String message) {
				
			}
			@Override
			public void OnGetImgURL(int error, List<UrlInfo> illegalHandlings) {
				
			}
			@Override
			public void OnEditinfo(int error, String message) {
				
			}
			@Override
			public void OnEditname(int error, String message) {
				
			}
			@Override
			public void OnGetPersonalInfo(int error,
					List<PersonalInfo> personalInfoss) {
				
			}
			@Override
			public void OnGetTopicSecondList(int error,
					List<ArticleList> articleLists) {
				
			}
			@Override
			public void OnZhuanzai(int error, String message) {
				
			}
			@Override
			public void OnGetNew(int error, List<UrlInfo> illegalHandlings) {
				
			}
			@Override
			public void OnYanzheng(int error, String message) {
				
			}
			@Override
			public void OnUpdatepsw(int error, String message) {
				
			}
			@Override
			public void OnGetLoginfo(int error, String message,
					List<Logininfo> logininfos) {
				
			}
		});
		// The first request reads "jszh" and "dabh" from the shared "traffic" preferences; each
		// falls back to an empty string when it is missing.
		SharedPreferences sp=getSharedPreferences("traffic",MODE_PRIVATE);
        
		String jsz = sp.getString("jszh", "");
		String dabh = sp.getString("dabh", "");
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("sfzmhm", jsz);
		parms.put("code", dabh);
		// The request is sent before the progress dialog is shown. A reply that arrives while
		// progressDialog is still null makes check() return -1.
		trafficManager.getDriverLicense(parms);
		// The detail screen receives only the tapped position. The record data stays in auto_list,
		// whose order matches the rows.
		lst.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharedPreferences sp=getSharedPreferences("traffic",MODE_PRIVATE);
		        Editor et=sp.edit();
		        et.putInt("posi", position);
		        // commit() writes synchronously, so "posi" is stored before the detail activity
		        // starts.
		        et.commit();
				Intent intent=new Intent();
				intent.setClass(DriverlicenseIllegalActivity.this, DriverlicenseIllegalXiangqingActivity.class);
				// Android treats a negative request code as a plain start with no result callback,
				// and no onActivityResult is defined here.
				startActivityForResult(intent, -1);
				
			}
		});
		// Shows the licence number from preferences, even before any reply arrives.
		txjsz.setText(jsz);
		// Dialog is cancelable; cancelling sets isCancel, so check() drops the pending reply and
		// the follow-up query is not sent.
		progressDialog = ProgressDialog.show(this, "提示",
				"违法信息获取中，请稍等...", true, true, new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						pdFlag = true;
						isCancel = true;
					}
				});
	}
	// returns -1 on failure or cancel, 0 on success
	int check(int error){
		// The default is failure; only a non-cancelled reply with error other than -1 while a
		// dialog exists returns 0.
		int errorcode = -1;
		// The dialog is closed on every reply, whatever the outcome.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
		// With no dialog yet created, the method skips all checks and returns -1 with no toast.
		if (progressDialog != null) {
			// Cancellation wins over the error code: the reply is dropped silently and the flag is
			// cleared for the next reply.
			if (isCancel) {
				isCancel = false;
			} else {
				// Only the value -1 counts as failure here; any other error value, for example 1,
				// yields 0.
				if (error == -1) {
					Toast.makeText(DriverlicenseIllegalActivity.this, "数据获取失败，请检查输入驾证号和档案编号！",
							Toast.LENGTH_SHORT).show();
					errorcode = -1;
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

					}
				} else
					errorcode = 0;

			}
		}
		return errorcode;
	
	}
	/**
	 * Binds the views used by the callbacks. It must run before the TrafficManager is created,
	 * since the reply handlers write to txcount and lst.
	 */
	private void initview(){
		txcount=(TextView) this.findViewById(R.id.t6);
		txjsz=(TextView) this.findViewById(R.id.t2);
		btback=(Button) this.findViewById(R.id.btback);
		bthome=(Button) this.findViewById(R.id.bthome);
		lst=(ListView) this.findViewById(R.id.lstjsz);
		// Back closes only this screen.
		btback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		// Home opens HomePageActivity on top of this screen without finishing it, using the same
		// negative request code as the row click.
		bthome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent();
				i.setClass(DriverlicenseIllegalActivity.this, HomePageActivity.class);
				startActivityForResult(i, -1);
				
			}
		});
		
	}
}
