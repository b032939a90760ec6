/*
 * Shows a confirmation page for handling one traffic violation record with the driver's licence
 * saved in preferences, then sends the handling request when the confirm button is pressed.
 * onCreate reads the plate, licence number, driver name and remaining score from the "traffic"
 * preferences and the violation details from static fields of
 * CarsIllegalwclxiangqing_vip_Activity, builds an HTML summary and loads it into the WebView. The
 * confirm button builds a parameter map, calls TrafficManager.getIllegalHandling and shows a
 * cancelable wait dialog. The reply comes back through OnGetIllegalHandling, where check() closes
 * the dialog and turns known error codes into failure dialogs. On success the decision number goes
 * into the static jdsbh, the reduced score is committed and JueDingshuVipActivity is opened.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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

import java.util.HashMap;
import java.util.List;

public class Erciqueren_vip_Activity extends Activity{	
	/* 成员变量 */
	public static String jdsbh = "";
	/**
	 * Confirm button (R.id.btty); its click listener sends the handling request and opens the wait
	 * dialog.
	 */
	Button btrenfa;
	WebView wbView;
	/**
	 * Replaced with a new instance on every confirm click, so each press sends its own request
	 * with its own listener.
	 */
	TrafficManager trafficManager;
	/**
	 * Assigned only after the request has been sent; check() treats null as "not waiting" and
	 * returns -1.
	 */
	ProgressDialog progressDialog;
	boolean pdFlag =false;
	List<DriverLicense>	list=null;
	private boolean isCancel = false;
	/*-----------------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erciqueren);
		ExitApplication.getInstance().addActivity(this);//添加Activity到销毁列表
		Button btback = (Button)findViewById(R.id.btback);
		Button bthome = (Button)findViewById(R.id.bthome);
		wbView=(WebView)findViewById(R.id.wb);
		//点击事件-btback
		btback.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();//返回
			}
		});	
		//首页
		bthome.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent		i = new Intent();
				i.setClass(Erciqueren_vip_Activity.this, HomePageActivity.class);
				// RESULT_OK is -1, and a negative request code asks for no result, so this acts
				// like startActivity and no onActivityResult follows.
				startActivityForResult(i, RESULT_OK);
			}
		});	
		
		btrenfa=(Button) findViewById(R.id.btty);

    	// All user data comes from the private "traffic" preferences; a missing key falls back to
    	// an empty string or 0.
    	SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
    	// The plate is uppercased for the summary text only; it is not part of the request
    	// parameters.
    	String cph =sp.getString("cph","").toUpperCase();
    	// The licence number is read once here and captured by the click listener, so a change to
    	// "jszh" after this screen opens is not picked up.
    	String jsz =sp.getString("jszh","");
    	
    	// These violation details are static fields of the detail screen, read once at creation,
    	// so they must be set before this activity starts.
    	String wfdd =CarsIllegalwclxiangqing_vip_Activity.wfdd;
    	String wfnr =CarsIllegalwclxiangqing_vip_Activity.wfnr;
    	String wfsj =CarsIllegalwclxiangqing_vip_Activity.wfsj;
    	String wfjf =CarsIllegalwclxiangqing_vip_Activity.wfjf;
    	String fkje =CarsIllegalwclxiangqing_vip_Activity.fkje;
    	
    	int syjfl=0;
    	int syjf= sp.getInt("syjf", 0);	
    	// Remaining score is the stored score minus this violation's points, floored at 0: syjf 6
    	// and wfjf 3 give 3, while syjf 2 and wfjf 3 give -1, shown as 0. wfjf must parse as a
    	// decimal int, or parseInt throws and onCreate fails.
    	syjfl=syjf-Integer.parseInt(wfjf);
    	if (syjfl<0){syjfl=0;}
    	SharedPreferences.Editor et = sp.edit();
    	// The remaining score is written back to "syjf" only once the handling succeeded (the
    	// commit in OnGetIllegalHandling), so opening this screen again shows the same score.
    	et.putInt("syjf", syjfl);
    	
    	String name = sp.getString("jszxm", "");
    	
    	// The summary holds the driver name, plate, time, place and content of the violation, its
    	// points and fine, and the remaining score computed above, followed by payment guidance.
    	String html = "您即将委托车辆违章记录处理代办平台，使用<font color='red'>"+name+"</font>的驾驶证处理<font color='red'>" +
                       cph +"</font>于"+wfsj+"在"+wfdd+","+wfnr+"的违法行为。<br>"+
                       "处理本条违法驾驶证将记<font color='red'>"+wfjf+"分</font>，并缴纳<font color='red'>"+fkje+"元</font>罚款。<br>"+
                       "处理后 "+name+"的驾驶证将剩余<font color='red'>"+syjfl+"分。</font><p></p>"
                       +"<p>为了避免产生滞纳金，在完成认罚后请及时缴纳罚款，缴款方式如下:<br>"
                       +"<font>中国银行、建设银行、工商银行、交通银行各营业网点自助终端机或登陆个人网上银行缴纳罚款；使用翼支付缴纳罚款<br><br>"
                       +"注：中国银行、建设银行选择四川交警总队；翼支付选择四川交罚缴纳罚款<br><br>友情提示:<font color='red'>处理完成后，请保存好本平台开具的《处罚决定书》编号，以上缴款渠道均需要用户提供《处罚决定书》编号方可正常缴款"
                       +"</font><font>，详询962666</font></font></p>"; 
    	
       	// A raw "%" in data passed to the WebView can be read as the start of a URL escape.
       	// Writing it as the HTML entity &#37; keeps it shown as a literal percent sign.
       	html=html.replace("%", "&#37;");//转码	
    	
    	// With a null base URL the page loads with about:blank as its origin, and the text is
    	// decoded as UTF-8.
    	wbView.loadDataWithBaseURL(null, html, "text/html",  "utf-8",null);	
        System.out.println("这里的：有乱码："+"11111");
        
        btrenfa.setOnClickListener(new View.OnClickListener()
		{
	     	public void onClick(View v) 
	    	{ 
	     		// Of this listener's callbacks only OnGetIllegalHandling has a body; every other
	     		// one is empty, and this screen calls only getIllegalHandling.
	     		trafficManager = new TrafficManager("YOUR_APP_KEY", "10", LoadingActivity.imei, new TrafficSearchListener() 
		         {
		    			@Override
		    			public void OnGetVehicleInformation(int error, List<VehicleInformation> vehicleInformation)
		    			{// 单车 

		    			}

		    			@Override
		    			public void OnGetIllegalInformationWithoutCode(int error, List<IllegalInformation> illegalInformations)
		    			{
		    				// 无验证码接口
		    				
		    			}

		    			@Override
		    			public void OnGetIllegalInformationByDriverLicence(int error, List<IllegalInformationByLicence> illegalInformations)
		    			{
		    				// 按驾驶证获取流水	
		    				
		    			}
		    			@Override
		    			public void OnGetIllegalInformation(int error, List<IllegalInformation> illegalInformations)
		    			{
		    				// 有验证码接口
		    				
		    			}
		    			@Override
		    			public void OnGetIllegalHandling(int error, List<IllegalHandling> illegalHandlings)
		    			{
		    				try{
		    					// check() must run first: it dismisses the wait dialog and shows
		    					// the failure dialog for known error codes, and only its 0 lets
		    					// the success path run.
		    					if(check(error)>=0){


		    					// The first handling entry's decision number is kept in the public
		    					// static jdsbh, where other classes can read it. An empty or null
		    					// list throws here and falls through to the catch below.
		    					jdsbh = illegalHandlings.get(0).writtenDecisionNumber; 
		    					// This commit saves the reduced score put into the editor in
		    					// onCreate, and it is reached only on the success path.
		    					et.commit();
           			
		    					// finish() takes this screen off the back stack, but the start
		    					// below still goes ahead; with request code -1 no result comes
		    					// back.
		    					finish();// 结束本界面
		    					//跳到下一界面		
		    					Intent intent = new Intent();
		    					intent.setClass(Erciqueren_vip_Activity.this, JueDingshuVipActivity.class);
		    					startActivityForResult(intent, RESULT_OK);		
		    				}
		    						
		    					}catch (Exception e) {
		    						// Any exception in the try block, not only a timeout, shows
		    						// this same toast; the activity stays open and the button can
		    						// be pressed again.
		    						Toast toast= Toast.makeText(Erciqueren_vip_Activity.this, 
		    								"请求超时，请检查网络稍后再试！", Toast.LENGTH_SHORT);
		    						toast.show();
		    					}
		    				
		    			}		

		    			@Override
		    			public void OnGetIllegalCode(int error, List<IllegalCodeInformation> illegalCodeInformations)
		    			{
		    				// 获取单车验证码 

		    			}

		    			@Override
		    			public void OnGetDriverLicense(int error, List<DriverLicense> driverLicenses)
		    			{// 单人
		    				
		    			}
		    			
		    			@Override
		    			public void OnGetArticleDetail(int error, List<ArticleDetails> articleDetails) 
		    			{// 获取文章详情数据
		    				
		    			}
		    			
		    			@Override
		    			public void OnGetTopicSecondList(int error, List<ArticleList> articleLists)
		    			{
		    				
		    			}
		    			@Override
		    			public void OnGetArticleList(int error, boolean isRoadInformation, Object articleLists)
		    			{ // 获取文章列表数据
		    				
		    			}
		    			@Override
		    			public void OnGetJdsNumber(int error, List<IllegalHandling> articleDetails) {
		    				
		    			}

		    			public void OnGetLoginfo(int error, List<Logininfo> logininfos) {
		    				
		    			}
		    			
		    			public void OnGetLoginfo(int error, String message) {
		    				
		    			}

						@Override
						public void OnUpdatepsw(int error, String message) {
							
						}

						@Override
						public void OnSendSMS(int error, String message) {
							
						}

						@Override
						public void OnGetTrafficInformation(int error,
								List<TrafficInformation> trafficInformations) {
							
						}

						@Override
						public void OnGetTrafficPolice(
								int error,
								List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
							
						}

						@Override
						public void OnGetNew(int error, List<UrlInfo> articleLists) {
							
						}

						@Override
						public void OnGetLoginfo2(int error,
								List<Logininfo> logininfos) {
							
						}
						
		 		    	/**
			    		 * 获取客户个人信息
			    		 * 
			    		 * @param error
			    		 * @param personalInfoss
			    		 */
						@Override
						public void OnGetPersonalInfo(int error,
								List<PersonalInfo> personalInfoss) {
							
						}
						/**
			    		 * 查询驾驶证流水接口
			    		 * 
			    		 * @param error
			    		 * @param driverLicenses
			    		 */
						@Override
						public void OnGetDriverwithoutcode(int error,
								List<DriverLicense> driverLicenses) {
							
						}
						/**
			    		 * 查询车辆流水接口
			    		 * 
			    		 * @param error
			    		 * @param vehicleInformations
			    		 */
						@Override
						public void OnGetCarinfowithoutcode(int error,
								List<VehicleInformation> vehicleInformations) {
							
						}
						@Override
						public void OnAddGuest(int error, String message) {
							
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
						public void OnZhuanzai(int error, String message) {
							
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
						public void OnAddbaoan(int error, String message) {
							
						}
						@Override
						public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {
							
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
						public void OnGetCheyoushequJinghua(int error,
								List<CYZJListInfo> cheyoushequListInfos) {
							
						}
						@Override
						public void OnModifyVehicleLicense(int error, String resultCode) {
							
						}
						@Override
						public void OnModifyDriverLicense(int error, String resultCode) {
							
						}
		    			
		    		
		 });
	     		
				
			  
			  // cjjg and xh are read at click time, unlike the detail fields read in onCreate. One
			  // cjjg value is swapped for another before sending, and every other value is sent
			  // unchanged.
			  String cjjg1 =CarsIllegalwclxiangqing_vip_Activity.cjjg;
			  if(cjjg1.equals("510100000900")){
				  cjjg1 = "510106000000";
			  }
			  String xh =CarsIllegalwclxiangqing_vip_Activity.xh;
			  // The request always carries cjjg, xh and jszh, and carries mobile only for a
			  // logged-in user.
			  HashMap<String, String> parms = new HashMap<String, String>();			
			  parms.put("cjjg", cjjg1);
			  parms.put("xh", xh);
			  parms.put("jszh", jsz);
			  // A loginflag of "1" marks a logged-in user, whose mobilenum is added, or an empty
			  // string if that key is missing.
			  if(sp.getString("loginflag", "0").equals("1"))
			  {
				  String mobile = sp.getString("mobilenum", "");
				  parms.put("mobile", mobile);
				
			  }
			  // The request is sent before progressDialog is assigned below, so a reply handled
			  // before then finds the old value, which is null on the first press, and check()
			  // returns -1 for it.
			  trafficManager.getIllegalHandling(parms);	
			  /* 显示等待提示 */
			  progressDialog=ProgressDialog.show(Erciqueren_vip_Activity.this,"提示", "正在处理中，请稍等",true, true, new DialogInterface.OnCancelListener()
			   {
				 @Override 
				 public void onCancel(DialogInterface dialog) {
					 // Cancelling the dialog sets isCancel, which check() tests.
					 pdFlag=true;	
					 isCancel=true;
					}
			  });
	    	}
	  });		
	}

	/*************************判断*********************************/
	// 返回 0 表示可以继续处理，-1 表示已提示错误或未在等待
	int check(int error) {
		 // Starts at -1, so every path returns -1 except the final else, including the path where
		 // progressDialog is null.
		 int result = -1;
		 if (progressDialog != null)
			{				
				// The wait dialog is closed before any branch runs, so a failure dialog never
				// appears on top of it.
				if (progressDialog.isShowing())
					progressDialog.dismiss();				
				// A set isCancel takes one response: it is cleared and -1 is returned with no
				// dialog. Cancelling the wait dialog sets it.
				if (isCancel)
					{				
						isCancel = false;				
					}						
				else if (error == -115)
					{// 客户与该车不匹配			
					// Each known error code gets its own AlertDialog whose single button finishes
					// the activity, and result stays -1, so the caller skips the success path.
					new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("车辆的所有人与驾驶人身份不一致，请返回个人设置修改车牌或驾驶证")
					.setPositiveButton("返回", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int whichButton)
						{
							finish();
						}
					}).show();
					if (progressDialog != null && progressDialog.isShowing())
						{
							progressDialog.dismiss();				
						}						
					}else if (error == -118){//不是四川的驾驶证，提示要去交警部门处理
									// -118 and the codes below follow the same pattern as -115: a
									// message, one button that finishes the activity, and -1
									// returned.
									new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("系统仅支持四川省内适用简易程序（违法行为罚款200元扣分3分及以下）的轻微交通违法，请前往交警部门处理。")
									.setPositiveButton("返回", new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog, int whichButton)
										{
											finish();
										}
									}).show();
									if (progressDialog != null && progressDialog.isShowing())
										{
											progressDialog.dismiss();				
										}						
					}
				else if (error == -1){
					new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("网络繁忙，请稍后再试")
					.setPositiveButton("返回", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int whichButton)
						{
							finish();
						}
					}).show();
					if (progressDialog != null && progressDialog.isShowing())
						{
							progressDialog.dismiss();				
						}							
				}
									else if (error == -120 || error == -121){
										// -120 and -121 share one message.
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("驾驶人只能处理与驾驶证准驾车型匹配的违法记录")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}else if (error == -111){
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("川V、川U、川W的车不能认罚")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}else if (error == -122){
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("您的驾驶证状态为无法进行认罚处理，请前往交警部门处理")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}else if (error == -123){
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("处理本条违法后您的驾驶证记分将超过9分，请前往交警部门处理")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}else if (error == -124){
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("驾驶人通过本平台每日只能处理1条交通违法记录")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}else if (error == -125){
										new AlertDialog.Builder(Erciqueren_vip_Activity.this).setTitle("处理失败").setMessage("驾驶人通过本平台，每月只能处理10条交通违法记录，如需立即处理请前往交警队办事大厅处理本条违法")
										.setPositiveButton("返回", new DialogInterface.OnClickListener(){
											public void onClick(DialogInterface dialog, int whichButton)
											{
												finish();
											}
										}).show();
										if (progressDialog != null && progressDialog.isShowing())
											{
												progressDialog.dismiss();				
											}						
									}
				else {
					// Any other code, including 0, positive values and unlisted negative values,
					// counts as success.
					result = 0;
				}
			}
		 return result;			
		}
}
