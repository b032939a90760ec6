/*
 * Shows the user's replies as a paged list with pull-down refresh and manual load-more. initList
 * builds a request from the stored user data and hands it to TrafficManager. The answer comes back
 * through the OnGetPLList callback. There check and check2 end the loading UI and filter out
 * failures. The upFlag and downFlag fields then decide whether the page replaces or extends list,
 * and bindData rebuilds the adapter from list through getData. The UI handler only tells the
 * adapter to redraw data that the callback has already changed. list, pageNumber, the flags and
 * progressDialog are shared across all of these steps.
 */
package com.cysanix.jxtcheyouzhijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jaldalia.common.AsyncImageViewLoader;
import com.jaldalia.common.SearchAdapter;
import com.jaldalia.jxtmobileclient.ExitApplication;
import com.jaldalia.jxtmobileclient.LoadingActivity;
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CYZJWodehuifuActivity extends Activity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener{
	
	static List<Map<String, String>> auto_list = null;
    PullDownView pullDownView;
	ListView listView;
	ProgressDialog progressDialog;
	SearchAdapter adapter;
	AsyncImageViewLoader asyncImageViewLoader;
	TrafficManager trafficManager;
	/**
	 * list holds every row shown so far; list2 holds the latest "more" page until it is appended.
	 */
	List<PingLunListInfo> list, list2;
	
	/**
	 * Set when the user cancels the loading dialog, so that check drops the next answer once and
	 * then resets the flag.
	 */
	boolean pdFlag = false;
	/**
	 * upFlag marks a pending load-more and downFlag a pending refresh; when both are false, the
	 * request is the first load. OnGetPLList clears whichever flag it acts on.
	 */
	boolean upFlag = false, downFlag = false;
	
	private final static int WHAT_DID_LOAD_DATA = 0;
	private final static int WHAT_DID_REFRESH = 1;
	private final static int WHAT_DID_MORE = 2;
	private boolean isCancel = false;
	
	/**
	 * Each case only notifies the adapter, because list has already been changed before any
	 * message is sent.
	 */
	private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case WHAT_DID_LOAD_DATA:
            	if(list != null && list.size() > 0)
            	{
            		 adapter.notifyDataSetChanged();
            	}
               
                break;
            case WHAT_DID_REFRESH:
            	if(adapter != null)
            	{
            		adapter.notifyDataSetChanged();
            	}
                break;
            case WHAT_DID_MORE:
            	// list2 has already been appended to list in OnGetPLList
                adapter.notifyDataSetChanged();
                // Scrolls to the last row so the newly appended page is in view.
                listView.setSelection(listView.getCount() - 1);
            default:
                break;
            }
        }
    };	
	
	/**
	 * This is the 1-based page index sent as "page". onRefresh resets it to 1, and onMore raises
	 * it.
	 */
	int pageNumber = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyzj_lishipull);
		ExitApplication.getInstance().addActivity(CYZJWodehuifuActivity.this);
		
		pullDownView = (PullDownView) findViewById(R.id.cyzj_lishi_pulllist);
	    listView=pullDownView.getListView();
	    pullDownView.setOnPullDownListener(this);
	    listView.setDivider(null); 
	    list = new ArrayList<PingLunListInfo>();
	    
	    /**
		 * 默认不自动获取更多
		 */
		pullDownView.enableAutoFetchMore(false, 1);
		
		/* 显示头部和底部 */		
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();
		//实例化异步加载
		asyncImageViewLoader=new AsyncImageViewLoader();
		// init must run first, because initList calls trafficManager and init is what creates it.
		init();
		initList();
		
	}

	void init()
	{
		// Only OnGetPLList does any work; every other callback of this listener is left empty.
		trafficManager = new TrafficManager("b2502fe5b33810907955719612492560", "10", LoadingActivity.imei, new TrafficSearchListener() {
			
			@Override
			public void OnUpdatepsw(int Flag, String msg) {
				
			}
			
			@Override
			public void OnSendSMS(int Flag, String msg) {
				
			}
			
			@Override
			public void OnModifyVehicleLicense(int Flag, String msg) {
				
			}
			
			@Override
			public void OnModifyDriverLicense(int Flag, String msg) {
				
			}
			
			@Override
			public void OnGetVehicleInformation(int Flag,
					List<VehicleInformation> results) {
				
			}
			
			@Override
			public void OnGetTrafficPolice(int Flag,
					List<TrafficPoliceOnline_ReportlInfo> results) {
				
			}
			

			@Override
			public void OnGetTrafficInformation(int Flag,
					List<TrafficInformation> results) {
				
			}
			
			@Override
			public void OnGetLoginfo2(int Flag, List<Logininfo> loginfos) {
			}
			
			@SuppressWarnings("rawtypes")
			@Override
			public void OnGetLoginfo(int Flag, String str,
					List<Logininfo> forumlist) {
				
			}
			
			@Override
			public void OnGetIllegalInformationWithoutCode(int Flag,
					List<IllegalInformation> results) {
				
			}
			
			@Override
			public void OnGetIllegalInformationByDriverLicence(int Flag,
					List<IllegalInformationByLicence> results) {
				
			}
			
			@Override
			public void OnGetIllegalInformation(int Flag,
					List<IllegalInformation> results) {
				
			}
			
			@Override
			public void OnGetIllegalHandling(int Flag,
					List<IllegalHandling> results) {
				
			}
			
			@Override
			public void OnGetIllegalCode(int Flag,
					List<IllegalCodeInformation> results) {
				
			}
			
			@Override
			public void OnGetDriverLicense(int Flag,
					List<DriverLicense> results) {
				
			}
			
			@Override
			public void OnGetArticleList(int Flag, boolean IsEnd, Object obj) {
				
			}
			
			@Override
			public void OnGetArticleDetail(int Flag,
					List<ArticleDetails> deatils) {
				
			}
			
			@Override
			public void OnGetTopicSecondList(int Flag,
					List<ArticleList> serverDatas) {
				
			}

			@Override
			public void OnGetJdsNumber(int Flag, List<IllegalHandling> results) {
				
			}

			public void OnGetLoginfo(int Flag, String msg) {
				
			}

			@Override
			public void OnGetNew(int Flag, List<UrlInfo> urlInfosottom) {
				
			}

			@Override
			public void OnGetPush(int Flag,
					List<TrafficPoliceOnline_ReportlInfo> informations) {
				
			}

			@Override
			public void OnGetPersonalInfo(int Flag,
					List<PersonalInfo> personalInfoList) {
				
			}

			@Override
			public void OnGetCheyoushequList(int Flag,
					List<CYZJListInfo> cheyoushequListInfos) {
				
			}

			@Override
			public void OnGetDriverwithoutcode(int Flag,
					List<DriverLicense> results) {
				
			}

			@Override
			public void OnGetCarinfowithoutcode(int Flag,
					List<VehicleInformation> results) {
				
			}

			@Override
			public void OnAddGuest(int Flag, String Msg) {
				
			}

			@Override
			public void OnGetTieziXq(int Flag,
					List<CYZJXqInfo> cheyoushequXqInfos) {
				
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void OnGetImgURL(int Flag, List<UrlInfo> results) {
				
			}

			@Override
			public void OnEditinfo(int Flag, String Msg) {
				
			}

			@Override
			public void OnEditname(int Flag, String Msg) {
				
			}

			@Override
			public void OnYanzheng(int Flag, String Msg) {
				
			}

			@Override
			public void OnGetCheyoushequJinghua(int Flag,
					List<CYZJListInfo> cheyoushequListInfos) {
				
			}

			@Override
			public void OnGetPLList(int error, List<PingLunListInfo> pingLunListInfos) {
				// Both checks must pass before the list is touched. check also ends the pull
				// animation or dismisses the dialog. A failed answer brings no list and counts as -1.
				int flag = check(pingLunListInfos == null ? -1 : error);
				if(flag != -1) 
				{
					int flag2 = check2(error);
					if(flag2 != -1)
					{
						if(!upFlag && !downFlag)
						{
							// An initial load replaces the list wholesale.
							list = pingLunListInfos;
						}
						else
						{
							// A "more" result is appended only when it is non-empty, so an empty
							// page leaves the list unchanged and is asked for again next time.
							if(upFlag)
							{								
								upFlag = false;
								list2 = pingLunListInfos;
								if(list2 != null && list2.size() > 0)
								{
									list.addAll(list2);
									Message msg = mUIHandler.obtainMessage(WHAT_DID_MORE);
				        	    	msg.sendToTarget();
								}
								else
								{
									pageNumber --;
								}
							}
							else if(downFlag)
							{
								downFlag = false;
								list = pingLunListInfos;
								Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
			        	    	msg.sendToTarget();
							}
						}
						// bindData rebuilds the adapter from the whole list. When the list is
						// empty, the previous adapter stays in place.
						bindData(list);
					}
					else
					{
						// check has already dropped error -1, so check2 fails here only when
						// progressDialog was never created.
						Toast.makeText(CYZJWodehuifuActivity.this, "专题获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
					}				
				}
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void OnAddPinlun(int Flag, String msg) {
				
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void OnZhuanzai(int Flag, String forumlist) {
				
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void OnAddTiezi(int Flag, String msg) {
				
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void OnAddbaoan(int Flag, String arg1) {
				
			}

			
		});
	}
	
	void initList()
	{
		// Asks for one page of five replies for the stored uid. The mobile number is added only
		// when the stored login flag is exactly "1".
		HashMap<String, String> parms = new HashMap<String, String>();
		SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
		String uidString = sp.getString("uid", "");
		parms.put("uid", uidString);
		parms.put("type", "web");
		parms.put("pagecount", "5");
		parms.put("page", pageNumber + "");
		String loginflag = sp.getString("loginflag", "0");
		if(loginflag.equals("1"))
		{
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		trafficManager.getPinlunList(parms);
		// Only the first load shows a dialog. It can be cancelled, and a cancel sets pdFlag.
		// Refresh and more rely on the pull view's own indicator, which check ends.
		if(!upFlag && !downFlag)
		{
			progressDialog = ProgressDialog.show(this, "提示",
	                "数据获取中，请稍等", true, true, new DialogInterface.OnCancelListener() {
	                    @Override
	                    public void onCancel(DialogInterface dialog) {
	                        pdFlag = true;
	                    }
	                });
		}
		
	}
	
	/**
	 * Returns 0 when the result should be processed and -1 when it should be dropped: after a user
	 * cancel, on error == -1 (shown as "no more content"), or on an initial load when no dialog
	 * exists.
	 */
	int check(int error)
	{
		// Worked case: the user cancels the first-load dialog, and the answer then arrives with
		// error 0. The dialog is already gone, so pdFlag is reset and -1 is returned, and the list
		// stays empty.
		if(!upFlag && !downFlag)
		{
			if(progressDialog == null)
	    	{
	    		return -1;
	    	}
	    	else
	    	{
	    		if(progressDialog.isShowing()) 
		    	{
		    		progressDialog.dismiss();
		    	}
	    	}
		}
		else
		{
			if(upFlag)
			{
				pullDownView.notifyDidMore();
			}
			else if(downFlag)
			{
				pullDownView.RefreshComplete();
			}			
		}
		if (pdFlag == true) {
			pdFlag = false;
	    } else if (error == -1) {
	    	Toast.makeText(this, "无更多内容！", Toast.LENGTH_SHORT).show();
	    	if(upFlag)
	    	{
	    		// A failed load-more takes back the advance made in onMore. For example, page 3
	    		// goes back to 2, so the next pull asks for page 3 again.
	    		pageNumber --;
	    	}
	    	upFlag = false;
	    } else {
	    	return 0;
	    }
		return -1;
	}
	
	@SuppressWarnings("unchecked")
	void bindData(List<PingLunListInfo> list)
	{
		if(list.size() != 0)
		{
			// A new adapter is built on every call. The six keys map in order onto the six view
			// ids, so "message" fills R.id.plnr.
			adapter = new SearchAdapter(this, getData(list), 
					R.layout.item_cyzj_wodehuifu, 
			        new String[] {"snt", "dbt", "xbt", "message", "fbsj", "hfs"},
			        new int[] {R.id.snt, R.id.dbt, R.id.xbt, R.id.plnr, R.id.fbsj, R.id.hfs});	    
	        listView.setAdapter(adapter);	        
		}	
	}
	
	List<HashMap<String, String>> getData(List<PingLunListInfo> list) {  
        List<HashMap<String, String>> data  = new ArrayList<HashMap<String, String>>();   
        auto_list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < list.size(); i ++) {
        	HashMap<String, String> map = new HashMap<String, String>();
        	map.put("dbt", list.get(i).subject);
        	map.put("xbt", list.get(i).threadauthor);
        	// fbtime is taken as seconds since the epoch and multiplied by 1000 to get
        	// milliseconds; for example, 1000000000 becomes 1000000000000. The format keeps only
        	// the day, in the device's default time zone.
        	Long l_fbsj = new Long(list.get(i).fbtime);
        	SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd"); 
        	String fbsj = sdf.format(new Date(l_fbsj*1000L));
        	map.put("snt", list.get(i).threadavatar);
            // The fixed prefix marks each row's text as the user's own comment.
            map.put("message", "我的评论：" + list.get(i).message);
            map.put("fbsj", fbsj);  
            map.put("hfs", list.get(i).huifunum);
            data.add(map);
        }
        return data;  
 
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
	}

	@Override
	public void onRefresh() {
		// Restarts from page 1; the answer will replace the whole list.
		downFlag = true;
		pageNumber = 1;
		initList();
	}

	@Override
	public void onMore() {
		upFlag = true;
		// pageNumber advances before the request; a failed or empty answer takes it back.
		pageNumber ++;
		Log.d("test", "index: " + pageNumber);
		initList();
	}
	
	int check2(int error)
	{
		// Returns 0 only when a loading dialog exists, isCancel is unset and error is not -1. With
		// no dialog, it returns -1 without showing any message. In every other case, the dialog is
		// dismissed if it is still showing.
		if(progressDialog != null)
    	{
    		if(progressDialog.isShowing()) 
	    	{
	    		progressDialog.dismiss();
	    	}
    		if(isCancel)
    		{
    			isCancel = false;
    		}
    		else if (error == -1) {
    	    	Toast.makeText(this, "无更多内容！", Toast.LENGTH_SHORT).show();
    	    	if(progressDialog != null && progressDialog.isShowing())
    	    	{
    	    		progressDialog.dismiss();
    	    	}
    	    } else {
    	    	return 0;
    	    }
    	}
		
		return -1;
	}
}
