/*
 * Fetches the user's accident reports from the server and lists them one row per report, letting
 * the user open a report's detail screen. onCreate builds a TrafficManager whose listener acts
 * only in OnGetTrafficPolice, sends the page request with the mobile number from the "traffic"
 * preferences, and shows a cancelable progress dialog. When reports arrive, check() closes the
 * dialog and decides whether to use them; each report's image and party strings are split into
 * fields, and rows go both to the ListView adapter and to the static auto_list. A row click stores
 * its index in preferences and starts TrafficPoliceOnline_Result_Detail_Activity, which reads that
 * row back from auto_list.
 */
package com.cysanix.tpo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jaldalia.common.DataHandler;
import com.jaldalia.common.SearchAdapter;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.HomePageActivity;
import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.jaldalia.weather.R;
import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.TrafficPoliceOnline_ReportlXMLReader;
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

public final class TrafficPoliceOnline_Result_List_Activity extends Activity {
	Button button1;
	Button button2;
	ListView listView;
	TrafficManager trafficManager;
	List<TrafficPoliceOnline_ReportlInfo> listTrafficePoliceOnline_ReportlInfos;
	TrafficPoliceOnline_ReportlXMLReader xmlReader;
	DataHandler dataHandler;
	/**
	 * Preferences file name; the detail screen opens the same "traffic" file by literal, so both
	 * must stay equal.
	 */
	final String SP_USER = "traffic";
	/**
	 * Next page number to request; starts at 1 and is advanced right after each request is built,
	 * both in onCreate and in runnable.
	 */
	int pageIndex=1;
	List<DriverLicense> list=null;
	boolean pdFlag = false;
	/**
	 * Set by the progress dialog's cancel listener and cleared by check(), which drops the first
	 * answer that arrives after a cancel.
	 */
	private boolean isCancel = false;
	/**
	 * Rows of the last loaded page, one map per report with keys addr, time, result, img1, img2
	 * and img3; static so the detail screen can read it by index. Stays null until
	 * OnGetTrafficPolice gets past check().
	 */
	static List<Map<String, String>> auto_list=null;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.jaldalia.jxtmobileclient.R.layout.activity_traffic_police_online_result_list);

		ExitApplication.getInstance().addActivity(this);

		Button btback = (Button) findViewById(com.jaldalia.jxtmobileclient.R.id.btback);
		Button bthome = (Button) findViewById(com.jaldalia.jxtmobileclient.R.id.bthome);
		btback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		/** 返回首页按钮被按下时触发 */
		bthome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(TrafficPoliceOnline_Result_List_Activity.this,
						HomePageActivity.class);
				// A negative request code starts the home screen with no result returned here.
				startActivityForResult(i, -1);
			}
		});

		// Of the callbacks below, only OnGetTrafficPolice has a body; every other result is
		// ignored.
		trafficManager = new TrafficManager(
				"YOUR_APP_KEY", "10",
				LoadingActivity.imei,new TrafficSearchListener() {

					@Override
					public void OnZhuanzai(int error, String message) {
						
					}

					@Override
					public void OnGetPLList(int error,
							List<PingLunListInfo> pingLunListInfos) {
						
					}

					@Override
					public void OnGetCheyoushequList(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						
					}

					@Override
					public void OnGetCheyoushequJinghua(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						
					}

					@Override
					public void OnGetTieziXq(int error,
							List<CYZJXqInfo> cheyoushequXqInfos) {

					}

					@Override
					public void OnAddPinlun(int error, String message) {

					}

					@Override
					public void OnAddTiezi(int error, String message) {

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
					public void OnAddbaoan(int error, String message) {

					}

					@Override
					public void OnSendSMS(int error, String message) {

					}

					@Override
					public void OnGetLoginfo2(int error,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetJdsNumber(int error,
							List<IllegalHandling> articleDetails) {
					}

					@Override
					public void OnGetIllegalHandling(int error,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetArticleList(int error,boolean isRoadInformation,
							Object articleLists) {

					}

					@Override
					public void OnGetArticleDetail(int error,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnGetIllegalCode(int error,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetIllegalInformation(int error,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							int error,
							List<IllegalInformationByLicence> illegalInformations) {

					}

					@Override
					public void OnGetVehicleInformation(int error,
							List<VehicleInformation> vehicleInformation) {
					}

					/** 能否正常获取驾驶员驾照信息 */
					@Override
					public void OnGetDriverLicense(int error,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(int error,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnModifyDriverLicense(int error,
							String resultCode) {

					}

					@Override
					public void OnModifyVehicleLicense(int error,
							String resultCode) {

					}

					public void OnGetLoginfo(int error,
							final List<Logininfo> logininfos) {

					}

					public void OnGetLoginfo(int error, String message) {

					}

					@Override
					public void OnGetTrafficInformation(int error,
							List<TrafficInformation> trafficInformations) {

					}

					/** 解析事故记录并显示到列表中 */
					@Override
					public void OnGetTrafficPolice(int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
						// check() closes the dialog and turns a cancel, or an error code of -1,
						// into -1, so the list is only rebuilt for an answer the user still waits
						// for.
						int code=check(error);
						if(code!=-1){
							List<HashMap<String, Object>> mylist=new ArrayList<HashMap<String,Object>>();
							int size=trafficPoliceOnline_ReportlInfos.size();
							// auto_list is replaced, not appended to, so it holds just this
							// answer's reports, in the same order as mylist and so as the ListView
							// rows.
							auto_list=new ArrayList<Map<String,String>>();
							for(int i=0;i<size;i++){
								
								// images must split into at least three ';'-separated paths; parts
								// 0 to 2 become image1 to image3.
								String[] temp= trafficPoliceOnline_ReportlInfos.get(i).images.split(";");
								trafficPoliceOnline_ReportlInfos.get(i).image1=temp[0];
								trafficPoliceOnline_ReportlInfos.get(i).image2=temp[1];
								trafficPoliceOnline_ReportlInfos.get(i).image3=temp[2];
								
								String users=trafficPoliceOnline_ReportlInfos.get(i).users;
								// users holds one comma-separated record per party, joined by ';',
								// each with car number, license, mobile and name at indexes 0 to
								// 3. For "C1,L1,M1,N1;C2,L2,M2,N2" parties one and two are filled
								// and party three gets empty strings; at least two records of four
								// fields are needed.
								String[] temp2=users.split(";");
								String[] temp3=temp2[0].split(",");
								String[] temp4=temp2[1].split(",");
								// A third party is read only when there are exactly three records;
								// any other count leaves its fields empty.
								if(temp2.length==3){
									String[] temp5=temp2[2].split(",");
									trafficPoliceOnline_ReportlInfos.get(i).name3 =temp5[3];
									trafficPoliceOnline_ReportlInfos.get(i).carNumber3 =temp5[0];
									trafficPoliceOnline_ReportlInfos.get(i).license3 =temp5[1];
									trafficPoliceOnline_ReportlInfos.get(i).mobile3 =temp5[2];
								}else{
									trafficPoliceOnline_ReportlInfos.get(i).name3 ="";
									trafficPoliceOnline_ReportlInfos.get(i).carNumber3 ="";
									trafficPoliceOnline_ReportlInfos.get(i).license3 ="";
									trafficPoliceOnline_ReportlInfos.get(i).mobile3 ="";
								}
								
								trafficPoliceOnline_ReportlInfos.get(i).name1 =temp3[3];
								trafficPoliceOnline_ReportlInfos.get(i).name2 =temp4[3];
								trafficPoliceOnline_ReportlInfos.get(i).carNumber1 =temp3[0];
								trafficPoliceOnline_ReportlInfos.get(i).carNumber2 =temp4[0];
								trafficPoliceOnline_ReportlInfos.get(i).license1 =temp3[1];
								trafficPoliceOnline_ReportlInfos.get(i).license2 =temp4[1];
								trafficPoliceOnline_ReportlInfos.get(i).mobile1 =temp3[2];
								trafficPoliceOnline_ReportlInfos.get(i).mobile2 =temp4[2];
								
								// Detail-screen data for row i; these keys must match the ones the
								// detail screen reads.
								Map<String, String> map2=new HashMap<String,  String>();
								map2.put("addr",trafficPoliceOnline_ReportlInfos.get(i).addr);
								map2.put("time",trafficPoliceOnline_ReportlInfos.get(i).dateline);
								map2.put("result",trafficPoliceOnline_ReportlInfos.get(i).result);
								map2.put("img1",trafficPoliceOnline_ReportlInfos.get(i).image1);
								map2.put("img2",trafficPoliceOnline_ReportlInfos.get(i).image2);
								map2.put("img3",trafficPoliceOnline_ReportlInfos.get(i).image3);
								auto_list.add(map2);
								
								
								HashMap <String,Object>map=new HashMap<String,Object>();
								map.put("image", trafficPoliceOnline_ReportlInfos.get(i).image1);
								// Titles number rows from 1, so the first report is titled "事故1".
								map.put("title", "事故"+(i+1));
								map.put("time", trafficPoliceOnline_ReportlInfos.get(i).dateline);
								
								// Any status other than "0" is shown as already decided.
								if(trafficPoliceOnline_ReportlInfos.get(i).status.equals("0"))
									map.put("result", "处理中，请耐心等待结果");
								else
									map.put("result", "已有判责结果，点击查看");
								
								mylist.add(map);
							}

							// SearchAdapter binds each row's image, title, time and result keys to
							// the four list_accident views in that same order.
							listView.setAdapter(new
									SearchAdapter(
										   TrafficPoliceOnline_Result_List_Activity.this,
										   mylist, 
									       com.jaldalia.jxtmobileclient.R.layout.list_accident, 
									       new String[]{"image", "title","time","result"}, 
									       new int[] {com.jaldalia.jxtmobileclient.R.id.list_accident_imageview1,com.jaldalia.jxtmobileclient.R.id.list_accident_textview1,com.jaldalia.jxtmobileclient.R.id.list_accident_textview2,com.jaldalia.jxtmobileclient.R.id.list_accident_textview3})
												);
						}else{
							System.out.println("111111");
						}

					}

					@Override
					public void OnGetPush(int error,List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
						
					}

					@Override
					public void OnEditinfo(int error, String message) {
						
					}

					@Override
					public void OnEditname(int error, String message) {
						
					}

					@Override
					public void OnYanzheng(int error, String message) {
						
					}

					@Override
					public void OnGetLoginfo(int error, String message,
							List<Logininfo> logininfos) {
						
					}

					@Override
					public void OnAddGuest(int error, String message) {
						
					}

					@Override
					public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {
						
					}

					@Override
					public void OnGetTopicSecondList(int error,
							List<ArticleList> articleLists) {
						
					}

					@Override
					public void OnGetNew(int error, List<UrlInfo> urlInfos) {
						
					}

					@Override
					public void OnUpdatepsw(int error, String message) {
						
					}

					@Override
					public void OnGetPersonalInfo(int error,
							List<PersonalInfo> personalInfoss) {
						
					}
				});
		

		
		button1 = (Button) findViewById(com.jaldalia.jxtmobileclient.R.id.traffic_police_online_result_list_button1);
		button2 = (Button) findViewById(com.jaldalia.jxtmobileclient.R.id.traffic_police_online_result_list_button2);
		listView = (ListView) findViewById(com.jaldalia.jxtmobileclient.R.id.traffic_police_online_result_list_listview1);
		
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		button2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						back();
					}
				});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// commit() writes synchronously, so the index is stored before the detail screen
				// starts and reads it; arg2 is the row position, which equals the auto_list index.
				SharedPreferences sp = getSharedPreferences(SP_USER,MODE_PRIVATE);
				SharedPreferences.Editor et=sp.edit();
				et.putInt("policelist", arg2);
				et.commit();
				Intent intent=new Intent(TrafficPoliceOnline_Result_List_Activity.this,TrafficPoliceOnline_Result_Detail_Activity.class);
				startActivity(intent);
				
			}

		});
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		SharedPreferences sp = getSharedPreferences(SP_USER,MODE_PRIVATE);
		// The mobile number comes from the "mobilenum" key, with a fixed fallback when none is
		// stored.
		param.put("mobile", sp.getString("mobilenum", "13888888888"));
		// On first creation this asks for page 1 with 7 reports, then moves pageIndex to 2.
		param.put("pageindex", pageIndex+"");
		param.put("pagesize", "7");
		pageIndex++;
		// The dialog is created only after this call; while progressDialog is still null, check()
		// returns -1 for any answer.
		trafficManager.getTrafficPolice(param);
		// The dialog is cancelable; cancelling sets isCancel, so check() drops the answer, but the
		// request itself still runs.
		progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等", true,
				true, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						isCancel = true;
					}
				});
	}
	
	/**实现返回按钮所要触发的效果*/
	void back(){
		finish();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// BACK calls back() first, and every key, BACK included, is still passed on to
			// super.onKeyDown.
			back();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns 0 when the answer should be used and -1 otherwise. When the dialog exists it is
	 * dismissed first; a pending cancel is consumed and wins over the error code; error -1 also
	 * shows a server-busy toast. With progressDialog null nothing is dismissed and -1 is returned.
	 */
	int check(int error){
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (isCancel) {
				isCancel = false;
				return -1;
			}else{
				if (error == -1) {
					Toast.makeText(this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
							.show();
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
					return -1;
				}else{
					return 0;
				}
			}
		}
		return -1;
	}
	
	
	/**
	 * Builds the next page request the same way as onCreate, but reads the mobile from the "name"
	 * key. It also advances pageIndex, so calls from here and onCreate share one page sequence.
	 */
	Runnable runnable = new Runnable() {

		private HashMap<String, Object> param;

		@Override
		public void run() {
			param = new HashMap<String, Object>();
			SharedPreferences sp = getSharedPreferences(SP_USER,
					MODE_PRIVATE);
			param.put("mobile", sp.getString("name", "13888888888"));
			param.put("pageindex", pageIndex+"");
			param.put("pagesize", "7");
			pageIndex++;
			// A loadXMLFromServer result of 0 or 3 counts as failure: closing the dialog and
			// showing the toast are posted through handler rather than done on this thread.
			int isOK = dataHandler.loadXMLFromServer(
					getString(R.string.dataapi),
					"getfastprocessing", param);

			if (isOK == 0
					|| isOK == 3) {
				handler.post(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						Toast.makeText(TrafficPoliceOnline_Result_List_Activity.this,
								"获取记录失败，请稍后重试...",
								Toast.LENGTH_LONG).show();
					}
				});
			}

		}
	};
	/**
	 * Created in onCreate and dismissed by check() or runnable's failure path; check() returns -1
	 * while it is null.
	 */
	ProgressDialog progressDialog;
	Handler handler;
}
