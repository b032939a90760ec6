/*
 * Shows one forum post with its paged replies, and lets the user reply to it or repost it. The
 * post is chosen by the 1-based "posi" saved in the "traffic" preferences, which indexes
 * CYZJWodetieziActivity.auto_list. initList reads that row, fills the header, and asks
 * TrafficManager for the post body and for one page of five replies. Answers come back through the
 * listener built in init: check and check2 close the dialog or the pull indicator, and OnGetPLList
 * merges the rows according to upFlag and downFlag before bindData rebuilds the adapter. onRefresh
 * and onMore set those flags and move pageNumber, then call initList again.
 */
package com.cysanix.jxtcheyouzhijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalia.common.AsyncImageViewLoader;
import com.jaldalia.common.SearchAdapter;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.LoadingActivity;
import com.jaldalia.jxtmobileclient.LogInActivity;
import com.jaldalia.jxtmobileclient.R;
import com.solo.pulldown.PullDownView;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 用于显示本人帖子详情
 */
public class CYZJWodetieziXqActivity extends Activity implements PullDownView.OnPullDownListener,AdapterView.OnItemClickListener {

	Button btpl,btzz,btfb,btzzbt;
	TextView txhfs,txtime,txzuoz,txpls;
	RelativeLayout rltpl,rltzz;
	ImageView imbg,imtx;
	EditText etplnr,etzznr;
	SearchAdapter adapter;
	ListView listView;
	PullDownView pullDownView;
	String message;
	AsyncImageViewLoader asyncImageViewLoader;
	/**
	 * Rebuilt by each getData call with one entry per reply row; being static, it is shared by
	 * every instance of this screen.
	 */
	static List<Map<String, String>> auto_list = null;
	
	TrafficManager trafficManager;
	/**
	 * list holds every reply row shown so far; list2 holds only the latest page fetched by onMore
	 * before it is appended.
	 */
	List<PingLunListInfo> list,list2;
	
	WebView wbnr;
	/**
	 * tidString identifies the post in every request; initList sets it before sending anything.
	 */
	String tidString,zuozid,hfs,time,tx,zuoz,fid;
	
	/**
	 * Set when the user cancels a progress dialog; the next check call clears it and drops that
	 * one answer without a toast.
	 */
	boolean pdFlag = false; 
	/**
	 * upFlag is set by onMore and downFlag by onRefresh; when both are false, the load is a plain
	 * one that shows a dialog.
	 */
	boolean upFlag = false; 
	boolean downFlag = false;
	private boolean isCancel = false;
	private final static String regxpForHtml = "<([^>]*)>"; // 过滤所有以<开头以>结尾的标签 
	
	ProgressDialog progressDialog;
	/**
	 * 1-based reply page. onMore and onRefresh move it, and it is rolled back when a pull-up page
	 * fails or comes back empty.
	 */
	int pageNumber = 1;

	/**
	 * Message codes handled by mUIHandler.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	
	/**
	 * Runs on the main thread and only refreshes the adapter. The list mutation itself happens in
	 * the TrafficManager callbacks before the message is sent. A refresh that brings no rows may
	 * come before any bind has set adapter.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				if (list!=null) {
					if(list!=null&&list.size()>0){
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case WHAT_DID_REFRESH:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case WHAT_DID_MORE:
				// list2 has already been appended to list in OnGetPLList
				adapter.notifyDataSetChanged();
				// Jumps to the last row so that the page just appended is in view.
				listView.setSelection(listView.getCount()-1);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cyzj_homexq);
		ExitApplication.getInstance().addActivity(this);

		Button btback = (Button) findViewById(R.id.btback);
		Button btfatie = (Button) findViewById(R.id.fatie);
		etplnr = (EditText) findViewById(R.id.etplnr);
		initview();

		btback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CYZJWodetieziXqActivity.this.finish();
			}
		});

		btfatie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				
				SharedPreferences Preferences = CYZJWodetieziXqActivity.this.getSharedPreferences("traffic", MODE_PRIVATE);
				 String loginflag = Preferences.getString("loginflag", "0");
				// A missing flag reads as "0", so a user with no stored login goes to
				// LogInActivity.
				if(loginflag.equals("0") ){
					Intent i = new Intent();
					i.setClass(CYZJWodetieziXqActivity.this, LogInActivity.class);
					// A negative request code means no result is delivered back, as with
					// startActivity.
					startActivityForResult(i,-1);
				}
				else{
				// This screen finishes before the composer opens, so going back from the composer
				// does not return here.
				CYZJWodetieziXqActivity.this.finish();
				Intent i = new Intent();
				i.setClass(CYZJWodetieziXqActivity.this, CYZJFatieActivity.class);
				startActivityForResult(i,-1);
				}
			}
		});
		
		pullDownView = (PullDownView) findViewById(R.id.topic_list_1_listview);
		listView = pullDownView.getListView();
		pullDownView.setOnPullDownListener(this);
		listView.setDivider(null);
		list = new ArrayList<PingLunListInfo>();
		pullDownView.enableAutoFetchMore(false, 1);
		
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
		
		asyncImageViewLoader = new AsyncImageViewLoader();
		
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// "posi" is stored 1-based: a stored 3 selects index 2. A missing key gives -1, which
		// List.get rejects with IndexOutOfBoundsException.
		int posi = sp.getInt("posi", 0)-1;
		tx = getRow(posi).get("touxinag");
		asyncImageViewLoader.setViewImage(imtx, tx);
		
		// init must run before initList, because initList sends its requests through
		// trafficManager.
		init();
	    initList();

		btzzbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The reprint: the text from etzznr goes as "content" with postreprint, on the same
				// fixed fid as a reply.
				HashMap<String, String> parms=new HashMap<String, String>();
		    	SharedPreferences Preferences = CYZJWodetieziXqActivity.this.getSharedPreferences("traffic", MODE_PRIVATE);
		    	 // With no stored user, the reprint goes out under these default name and id
		    	 // values.
		    	 String zz = Preferences.getString("username","匿名");
		    	 String zzid =Preferences.getString("uid","123");
		    	 parms.put("author", zz);
		    	 parms.put("authorid", zzid);
		    	 parms.put("fid", "46");
		    	 parms.put("tid", tidString);
				 parms.put("type", "web");
				 parms.put("content", etzznr.getText().toString());
				 String loginflag = Preferences.getString("loginflag", "0");
				 if(loginflag.equals("1")){
					 String mobile = Preferences.getString("mobilenum", "");
				     parms.put("mobile", mobile);
				 }
				 
				 trafficManager.zhuanzai(parms);
				 
				 // The dialog appears only when no pull is in progress, so that check can dismiss
				 // it when OnZhuanzai arrives.
				 if(!upFlag&&!downFlag){
					 progressDialog = ProgressDialog.show(CYZJWodetieziXqActivity.this, "提示", "正在提交您的评论，请稍等", true,
								true, new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dialog) {
										pdFlag = true;
									}
								}); 
				 }
			}
		});

		btfb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Counts UTF-16 chars, so "abc" (3) is refused with a toast and nothing is sent,
				// while ten Chinese characters pass.
				if(etplnr.getText().toString().length()<10){
					Toast toast = Toast.makeText(CYZJWodetieziXqActivity.this, "输入必须大于10个字！", Toast.LENGTH_SHORT);    
				       toast.show();  
				}else{
					HashMap<String, String> parms=new HashMap<String, String>();
			    	SharedPreferences Preferences = CYZJWodetieziXqActivity.this.getSharedPreferences("traffic", MODE_PRIVATE);
			    	 String zz = Preferences.getString("username","匿名");
			    	 String zzid =Preferences.getString("uid","123");
			    	 parms.put("author", zz);
			    	 parms.put("authorid", zzid);
			    	 parms.put("fid", "46");
			    	 parms.put("tid", tidString);
					 parms.put("type", "web");
					 parms.put("message", etplnr.getText().toString());
					 String loginflag = Preferences.getString("loginflag", "0");
					 if(loginflag.equals("1")){
						String mobile = Preferences.getString("mobilenum", "");
					     parms.put("mobile", mobile);
					 }
					 trafficManager.addPinlun(parms);
					 
					 if(!upFlag&&!downFlag){
						 progressDialog = ProgressDialog.show(CYZJWodetieziXqActivity.this, "提示", "正在提交您的评论，请稍等", true,
									true, new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									pdFlag = true;
								}
							}); 
					 }
				}
			}
		});

	}

	/**
	 * Binds the views and hides the back image, the reply and reprint buttons, and their panels at
	 * start. It must run before initList, which writes into these text views.
	 */
	private void initview() {
		wbnr = (WebView)findViewById(R.id.wbnr);
		// The post body is loaded as a string, so the WebView is told to decode it as UTF-8.
		wbnr.getSettings().setDefaultTextEncodingName("UTF-8");
		txhfs = (TextView)findViewById(R.id.txplnum);
		txtime = (TextView)findViewById(R.id.txtime);
		txzuoz = (TextView)findViewById(R.id.txname);
		imtx = (ImageView)findViewById(R.id.imtx);
		txpls = (TextView)findViewById(R.id.txtpls);
		rltpl = (RelativeLayout)findViewById(R.id.rl5);
		rltzz = (RelativeLayout)findViewById(R.id.rl6);
		btpl = (Button)findViewById(R.id.btpl);
		btzz = (Button)findViewById(R.id.btzz);
		imbg = (ImageView)findViewById(R.id.imback);
		btfb = (Button)findViewById(R.id.btfb);
		btzzbt = (Button)findViewById(R.id.btzf);
		etzznr = (EditText)findViewById(R.id.etzfplnr);
		imbg.setVisibility(View.INVISIBLE);
		btpl.setVisibility(View.INVISIBLE);
		btzz.setVisibility(View.INVISIBLE);
		rltpl.setVisibility(View.INVISIBLE);
		rltzz.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds the TrafficManager that every request of this screen goes through. Of the listener's
	 * callbacks, only OnGetTieziXq, OnGetPLList, OnAddPinlun and OnZhuanzai do anything; the rest
	 * have empty bodies.
	 */
	void init() {
		trafficManager = new TrafficManager("YOUR_API_KEY", "10", LoadingActivity.imei, new TrafficSearchListener() {

			@Override
			public void OnGetTrafficPolice(int error,
					List<TrafficPoliceOnline_ReportlInfo> reportInfos) {

			}

			@Override
			public void OnGetTrafficInformation(int error,
					List<TrafficInformation> trafficInformations) {

			}

			@Override
			public void OnGetNew(int error, List<UrlInfo> urlInfos) {

			}

			@Override
			public void OnGetLoginfo2(int error, List<Logininfo> logininfos) {

			}

			public void OnGetLoginfo(int error, String message) {

			}

			@Override
			public void OnGetJdsNumber(int error, List<IllegalHandling> illegalHandlings) {

			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int error,List<IllegalInformation> illegalInformations) {

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int error,
					List<IllegalInformationByLicence> illegalInformations) {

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
			public void OnGetDriverLicense(int error, List<DriverLicense> driverLicenses) {

			}

			@Override
			public void OnGetVehicleInformation(int error,
					List<VehicleInformation> vehicleInformations) {

			}

			@Override
			public void OnGetArticleList(int error, boolean isRoadInformation, Object articleLists) {

			}

			@Override
			public void OnGetArticleDetail(int error, List<ArticleDetails> articleDetails) {

			}

			@Override
			public void OnGetTopicSecondList(int error, List<ArticleList> articleLists) {

			}

			@Override
			public void OnModifyVehicleLicense(int error, String resultCode) {

			}

			@Override
			public void OnModifyDriverLicense(int error, String resultCode) {

			}

			@Override
			public void OnGetPersonalInfo(int error,
					List<PersonalInfo> personalInfos) {

			}

			@Override
			public void OnUpdatepsw(int error, String message) {

			}

			@Override
			public void OnSendSMS(int error, String message) {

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
			public void OnAddGuest(int error, String message) {

			}

			public void OnGetTieziXq(int error,List<CYZJXqInfo> cheyoushequXqInfos){
				
				
				// This answer also goes through check, so whichever of the two answers from
				// initList arrives first closes the shared dialog and consumes any pending pdFlag.
				if(check(error)!=-1){
					try {
						// An empty list makes get(0) throw, which lands in the catch and shows the
						// same toast as a network failure.
						String sx = cheyoushequXqInfos.get(0).message;
						// Removes every "null" substring, so "null<p>Hi</p>" becomes "<p>Hi</p>",
						// and filterHtml then turns it into "Hi".
						sx = sx.replaceAll("null", "");
				        // The body is loaded with no base URL and no mime type, after every tag
				        // has been stripped.
				        wbnr.loadDataWithBaseURL(null, filterHtml(sx), null, "utf-8", null);
					} catch (Exception e) {
						Toast.makeText(CYZJWodetieziXqActivity.this,"请求超时！请检查网络稍后再试！",Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			
			@Override
			public void OnGetPLList(int error, List<PingLunListInfo> pingLunListInfos) {
				// Both check and check2 must pass before the list is touched. The flags decide how
				// the result is merged: with neither set it replaces list silently (first load),
				// with upFlag it is appended, and with downFlag it replaces list. Each flag is
				// cleared here (upFlag also by check on an error), so the next initList call counts
				// as a plain load again. A failed answer brings no list and counts as -1.
				int flag = check(pingLunListInfos==null?-1:error);
				if(flag!=-1)
				{
					int flag2 = check2(error);//专题
					if(flag2!=-1)
					{
						if (!upFlag&&!downFlag) {
							list = pingLunListInfos;
						} else if (upFlag) {
							upFlag = false;
							list2 = pingLunListInfos;
							// An empty page leaves list unchanged and sends no WHAT_DID_MORE,
							// so the view does not jump to the last row; it is asked for again
							// next time.
							if(list2!=null&&list2.size()>0){
								list.addAll(list2);
								Message msg = mUIHandler.obtainMessage(WHAT_DID_MORE);
								msg.sendToTarget();
							}else{
								pageNumber--;
							}
						} else if(downFlag) {
							downFlag = false;
							list = pingLunListInfos;
							Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
							msg.sendToTarget();
						}
						// Runs for each merged result and rebuilds the adapter from the whole
						// list, including after a pull-up.
						bindData(list);
					}
					else
					{
						Toast.makeText(CYZJWodetieziXqActivity.this, "专题获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
					}
				} 
			}

			@Override
			public void OnAddPinlun(int error, String message) {
				
				int flag = check(error);
				if (flag != -1) {
					
					// Both branches show the server's text; the literal match only selects a fixed
					// string for the success case.
					if(message.equals("发帖成功")){
						Toast.makeText(CYZJWodetieziXqActivity.this, "发帖成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(CYZJWodetieziXqActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			
			@Override
			public void OnAddTiezi(int error, String message) {
				
			}

			@Override
			public void OnGetCheyoushequList(int error, List<CYZJListInfo> cheyoushequListInfos) {
				
			}
			
			@Override
			public void OnZhuanzai(int error, String message) {
				int flag = check(error);
				if(flag!=-1)
				{
					// As with a reply, a non-matching message is shown exactly as the server sent
					// it.
					if(message.equals("转载成功"))
					{
						Toast.makeText(CYZJWodetieziXqActivity.this, "转载成功", Toast.LENGTH_SHORT).show();
					}else
					{
						Toast.makeText(CYZJWodetieziXqActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public void OnGetPush(int i,List<TrafficPoliceOnline_ReportlInfo> lv) {
				
			}

			@Override
			public void OnAddbaoan(int error, String message) {
				
			}

			@Override
			public void OnGetImgURL(int error, List<UrlInfo> imgURLInfos) {
				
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
			public void OnGetLoginfo(int rt, String code, List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int error,
					List<CYZJListInfo> cheyoushequListInfos) {
				
			}
		});
	}

	/**
	 * The row this screen shows; CYZJXqActivity takes it from the home screen's lists instead.
	 */
	Map<String, String> getRow(int posi) {
		// posi must lie within auto_list; no bounds check is made here.
		return CYZJWodetieziActivity.auto_list.get(posi);
	}

	/**
	 * Reads the selected row again and refreshes the header texts. It then sends both the body
	 * request and the reply request with the same parameters, so a refresh or a pull-up also
	 * fetches the post body again.
	 */
	void initList() {
		HashMap<String, String> parms = new HashMap<String, String>();
		SharedPreferences Preferences = CYZJWodetieziXqActivity.this.getSharedPreferences("traffic", MODE_PRIVATE);
		int posi = Preferences.getInt("posi", 0)-1;
		tidString = getRow(posi).get("tid");
		zuoz = getRow(posi).get("zuoze");
		time = getRow(posi).get("fbsj");
		hfs = getRow(posi).get("hfs");
        tx = getRow(posi).get("touxinag");
        zuozid = getRow(posi).get("zuozeid");
       
        txpls.setText(hfs);
        // The reply count from the row is shown in two places.
        txhfs.setText(hfs);
        txtime.setText(time);
        txzuoz.setText(zuoz);
        
		parms.put("tid", tidString);
		parms.put("type", "web");
		// Five replies per page; with pageNumber 2, "page" is sent as "2".
		parms.put("pagecount", "5");
		parms.put("page", pageNumber+"");
		String loginflag = Preferences.getString("loginflag", "0");
		if(loginflag.equals("1")){
			String mobile = Preferences.getString("mobilenum", "");
		     parms.put("mobile", mobile);
		}
		trafficManager.getCheysqXq(parms);
		trafficManager.getPinlunList(parms);
		
		// During a pull, PullDownView shows its own indicator, so the dialog appears only on a
		// plain load.
		if(!upFlag&&!downFlag){

			progressDialog = ProgressDialog.show(CYZJWodetieziXqActivity.this, "提示", "数据获取中，请稍等", true,
					true, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							pdFlag = true;
						}
					});
		}
	}

	/**
	 * Blocks the calling thread while it connects and reads. It returns null on any exception,
	 * such as a malformed URL or a failed connection, and also when decodeStream cannot decode the
	 * data. Only the connect step has a 6-second limit; the read has no timeout set here.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
			conn.setConnectTimeout(6000);//设置超时
			conn.setDoInput(true);
			conn.setUseCaches(false);//不缓存
			InputStream is = conn.getInputStream();// 获得图片的数据流
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns 0 when an answer may be used and -1 otherwise. First it ends whatever wait UI is
	 * active: notifyDidMore for a pull-up, RefreshComplete for a pull-down, or the dialog for a
	 * plain load. Then it applies, in order, a user cancel, the error value -1, and success.
	 */
	int check(int error) {
		int index = -1;// -1数据异常，0数据正常
		if (upFlag || downFlag) {//上拉加载更多或下拉刷新
			if (upFlag) {
				pullDownView.notifyDidMore();
			} else {
				pullDownView.RefreshComplete();
			}
		} else {
			// On a plain load with no dialog ever created, it returns -1 at once, with no toast
			// and without touching pdFlag.
			if (progressDialog == null) {
				return index;
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// A cancelled dialog swallows exactly one answer, and that answer is treated as failed
		// with no toast.
		if (pdFlag) {
			pdFlag = false;
		} else if (error == -1) {
			Toast.makeText(CYZJWodetieziXqActivity.this,
					"数据获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
			// Example: onMore moved pageNumber from 2 to 3; a failure brings it back to 2, so the
			// next pull-up asks for page 3 again.
			if (upFlag) {
				pageNumber--;
			}
			upFlag = false;
		} else {
			index = 0;
		}
		return index;
	}

	/**
	 * An empty list leaves the current adapter in place. Otherwise a new SearchAdapter replaces
	 * the old one, which also resets the list's scroll position.
	 */
	void bindData(List<PingLunListInfo> list) {
		if (list.size() != 0) {
			adapter = new SearchAdapter(CYZJWodetieziXqActivity.this, getData(list),
					R.layout.item_cyzj_wodetiezixq, new String[] { "snt", "dbt",
							"xbt", "fbsj" }, new int[] { R.id.snt, R.id.dbt,
							R.id.xbt, R.id.fbsj });
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Turns each reply into a row map keyed by the adapter's from-names: avatar URL, tag-stripped
	 * text, author and formatted time.
	 */
	List<HashMap<String, String>> getData(List<PingLunListInfo> list) {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		Map<String, String> map2 = null;
		auto_list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();

			String nr = list.get(i).message;
			// filterHtml throws NullPointerException if a reply has no message; nothing here
			// catches it.
			map.put("dbt", filterHtml(nr));
			map.put("xbt", list.get(i).zuoze);
			// fbtime is in seconds: "1500000000" becomes 1500000000000 ms before formatting. A
			// non-numeric value throws NumberFormatException.
			Long time = Long.valueOf(list.get(i).fbtime);

			// Formats in the device's default time zone.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = formatter.format(new Date(time * 1000L));

			map.put("snt", list.get(i).touxiangurl);
			// "hfs" is stored, but it is not among the adapter's from-keys, so it is not shown in
			// the row.
			map.put("hfs", list.get(i).huifunum);
			map.put("fbsj", date);
			data.add(map);
			auto_list.add(map2);
		}
		return data;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// A refresh starts again from page 1; OnGetPLList then replaces list instead of appending
		// to it.
		downFlag = true;
		pageNumber = 1;
		initList();
	}

	// 更多
	@Override
	public void onMore() {
		upFlag = true;
		// Example: from page 1, a pull-up asks for page 2. The page is rolled back if the answer
		// fails or holds no rows.
		pageNumber++;
		Log.d("test","index: "+pageNumber);
		initList();
	}
	
	/**
	 * Returns 0 only when a dialog has been created at some point, isCancel is false and error is
	 * not -1. It dismisses the dialog if it is still showing, and returns -1 without a toast when
	 * no dialog has ever been created.
	 */
	int check2(int error) {
		int index = -1;
		if (progressDialog == null) {
			return index;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (isCancel) {
			isCancel = false;
			 
		} else if (error == -1) {
			Toast.makeText(CYZJWodetieziXqActivity.this, "数据获取失败，请检查网络！", Toast.LENGTH_SHORT)
					.show();
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} else {
			index = 0;
		}

		return index;
	}
	
	/**
	 * Deletes every span from "<" to the next ">", keeping the text between them:
	 * "<p>Hi<br/>there</p>" becomes "Hithere". A "<" with no closing ">" is left as it is.
	 */
	String filterHtml(String html) {
		Pattern pattern = Pattern.compile(regxpForHtml);
		Matcher matcher = pattern.matcher(html);
		StringBuffer sb = new StringBuffer();
		boolean result1 = matcher.find();
		while (result1) {
			// The empty replacement has no $ or backslash, so each step copies the text before the
			// tag and drops the tag itself.
			matcher.appendReplacement(sb, "");
			result1 = matcher.find();
		}
		// Copies whatever follows the last tag, or the whole input when no tag was found.
		matcher.appendTail(sb);
		return sb.toString();
	}
}
