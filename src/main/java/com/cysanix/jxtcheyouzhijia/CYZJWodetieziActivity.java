/*
 * Shows the community posts fetched for the stored uid as a paged, pull-to-refresh list, and opens
 * a detail screen when a row is tapped. onCreate wires the list and builds a TrafficManager, then
 * initList requests page pageNumber. onRefresh resets to page 1 and onMore advances one page; each
 * sets downFlag or upFlag first, so the shared callback can tell which request it is answering.
 * The callback passes the result through check and then check2, replaces or extends list, rebuilds
 * the adapter with bindData and posts a message to mUIHandler. getData also refills the static
 * auto_list, whose entries line up by index with the rows.
 */
package com.cysanix.jxtcheyouzhijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * 车友社区的我的帖子
 */
public class CYZJWodetieziActivity extends Activity implements  PullDownView.OnPullDownListener,AdapterView.OnItemClickListener{

	/**
	 * listView is taken from pullDownView, so both fields refer to the same on-screen list.
	 */
	PullDownView pullDownView;
	ListView listView;
	
	/**
	 * Replaced by a new adapter on every non-empty bindData, so any reference to an older instance
	 * stops tracking the screen.
	 */
	SearchAdapter adapter;
	AsyncImageViewLoader asyncImageViewLoader;

	//更新handle msg.what调用参数
	private static final int WHAT_DID_LOAD_DATA = 0;
	/**
	 * Codes sent to mUIHandler after a refresh or a load-more has changed list.
	 */
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;
	

	/**
	 * list holds every post currently shown. list2 holds only the page returned by the latest
	 * load-more.
	 */
	TrafficManager trafficManager;
	List<CYZJListInfo> list;
	List<CYZJListInfo> list2;
	
	//弹出的进度条
	ProgressDialog progressDialog;
	//进度条是否被用户取消
	boolean pdFlag=false;
	//判断是加载更多事件
	boolean upFlag=false;
	//判断是下拉刷新事件
	boolean downFlag=false;
	//用户是否点击取消按钮，获取数据
	private boolean isCancel=false;
	//当前页码
	int pageNumber=1;

	/**
	 * Static, so it outlives this activity instance and is rebuilt on each getData. Entry i
	 * describes the same post as row i.
	 */
	static List<Map<String, String>> auto_list=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyzj_lishipull);

		ExitApplication.getInstance().addActivity(this);
		pullDownView = (PullDownView)findViewById(R.id.cyzj_lishi_pulllist);
		listView=pullDownView.getListView();
		pullDownView.setOnPullDownListener(this); 
		listView.setDivider(null);
		list=new ArrayList<CYZJListInfo>();
		pullDownView.enableAutoFetchMore(false, 1);//用于弹出上拉动作
		pullDownView.setShowFooter();
		pullDownView.setShowHeader();

		asyncImageViewLoader=new AsyncImageViewLoader();
		//初始化数据管理器
		init();
		//调用子线程，获取数据
		initList();
		//列表项点击进入详情
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is stored under "posi" in the "traffic" preferences rather
				// than passed in the Intent. Any reader of it has to index auto_list with that
				// position.
				SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
				SharedPreferences.Editor et=sp.edit();
				et.putInt("posi", position);
				et.commit();
				Intent intent = new Intent();
				intent.setClass(CYZJWodetieziActivity.this,CYZJWodetieziXqActivity.class);
				CYZJWodetieziActivity.this.startActivityForResult(intent, Activity.RESULT_OK);
			}
		});
	}

	
	void init(){
		// Only OnGetCheyoushequList has a body; every other callback here is empty. Requests made
		// through this manager therefore only have an effect here when they are answered through
		// that one callback.
		trafficManager = new TrafficManager("YOUR_TRAFFIC_API_KEY","10",LoadingActivity.imei,new TrafficSearchListener()  {
			public void OnGetLoginfo(int error, String message) {
			}

			@Override
			public void OnSendSMS(int error, String message) {
			}

			@Override
			public void OnUpdatepsw(int error, String message) {
			}

			@Override
			public void OnAddGuest(int error, String message) {
			}

			@Override
			public void OnGetLoginfo2(int error, List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetTrafficInformation(int error, List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetCheyoushequList(int error,
					List<CYZJListInfo> cheyoushequListInfos) {
				//检测返回结果 (a failed answer brings no list and counts as -1)
				int flag=check(cheyoushequListInfos==null?-1:error);
				// A null list is turned into error -1 before check runs. That means list is never
				// null when bindData is reached. check2 runs only when check lets the result
				// through.
				if(flag!=-1){
				flag=check2(error);
				if(flag!=-1){
				//将接收到的list自动存入了新闻列表list中
				if(upFlag||downFlag){
					// Load-more appends to list. Refresh replaces it. The first load falls through
					// to the outer else.
					if(upFlag){
						upFlag=false;
						//加载更多时获取列表
						list2=cheyoushequListInfos;
						// An empty next page leaves list unchanged and is asked for again next time.
						if(list2==null||list2.size()<=0){
							pageNumber=pageNumber-1;
						}else{
							list.addAll(list2);
							Message msg = mUIHandler.obtainMessage(WHAT_DID_MORE);
				 			msg.sendToTarget();
						}
					}else{
						if(downFlag){
							//下拉刷新事件
							downFlag=false;
							// After a refresh, list is whatever the server returned.
							list=cheyoushequListInfos;
							Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
				 			msg.sendToTarget();
						}
					}
				}else{
					// The first-load result is used as is.
					list=cheyoushequListInfos;
				}
				
				//进行绑定  
				bindData(list);
				}else{
					// Reached when check2 refuses the result, either because no dialog exists or
					// because isCancel is set. An error of -1 has already been stopped by check.
					Toast.makeText(CYZJWodetieziActivity.this, "专题获取失败，请检查网络是否正常", Toast.LENGTH_SHORT).show();
				}
			}
			}

			@Override
			public void OnGetArticleList(int error, boolean isRoadInformation, Object articleList) {
			}

			@Override
			public void OnGetArticleDetail(int error,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetIllegalHandling(int error,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalInformation(int error,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int error,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int error,
					List<IllegalInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetVehicleInformation(int error,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnModifyDriverLicense(int error, String resultCode) {
			}

			@Override
			public void OnModifyVehicleLicense(int error, String resultCode) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int error,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnGetDriverLicense(int error,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetDriverwithoutcode(int error,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetIllegalCode(int error,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetTopicSecondList(int error,
					List<ArticleList> articleList) {
			}

			@Override
			public void OnGetNew(int error, List<UrlInfo> urlInfos) {
			}

			@Override
			public void OnGetPersonalInfo(int error,
					List<PersonalInfo> personalInfoss) {
			}

			@Override
			public void OnGetTrafficPolice(int error,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnGetTieziXq(int error, List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int error, List<PingLunListInfo> pingLunListInfos) {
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
			public void OnGetPush(int error, List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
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
			public void OnGetLoginfo(int error, String message, List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetJdsNumber(int error,
					List<IllegalHandling> articleDetails) {
			}

			@Override
			public void OnYanzheng(int error, String message) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int error,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
		});
	}

	//首次加载的数据
	void initList(){
		//用于构造URL
		HashMap<String, String> parms=new HashMap<String, String>();
		// uid comes from the "traffic" preferences; an absent uid is sent as an empty string.
		SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
		String uidString=sp.getString("uid", "");
		parms.put("uid", uidString);
		parms.put("pid", "46");
		//增加页码数量
		parms.put("type", "web");
		// page is read from pageNumber at call time, so onRefresh and onMore must set it before
		// calling initList.
		parms.put("pagecount", "5");
		parms.put("page",String.valueOf(pageNumber));
		// mobile is added only when loginflag is exactly "1". Any other stored value, or a missing
		// one, leaves it out.
		if(sp.getString("loginflag", "0").equals("1")){
			String mobile=sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		//获取数据，并存放在list中
		trafficManager.getCheyouList(parms);
		//弹出进度条，
		if((upFlag==true)||(downFlag==true)){

		}else{
			// The blocking dialog appears only on the first load; pull actions rely on the list's
			// own animations. It can be cancelled. Cancelling does not stop the request; it sets
			// pdFlag so that check discards the answer.
			progressDialog= ProgressDialog.show(CYZJWodetieziActivity.this, "提示", "数据获取中，请稍等", true, true, new DialogInterface.OnCancelListener() {
				//进度条取消按钮
				public void onCancel(DialogInterface dialog) {
					pdFlag=true;
				}
			});
		}
	}


	/**
	 * 上来加载数据完成后的处理函数1
	 * @param error 返回码
	 * @return -1 表示中止，0 表示继续
	 */
	int check(int error){
		// On the first load, a missing dialog aborts the result, and a visible one is dismissed. A
		// load-more instead ends the footer animation, and a refresh ends the header animation.
		if(!((upFlag==true)||(downFlag==true))){
			if(progressDialog==null){
				return -1;
			}else{
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}}else if(upFlag==true){
				pullDownView.notifyDidMore();//完成底部刷新加载动画隐藏事件
			}else if((downFlag==true)){
				pullDownView.RefreshComplete();
			}
		// The user cancelled the dialog. The flag is consumed here, so only the answer that
		// arrives next is dropped.
		if(pdFlag==true){
			pdFlag=false;
			return -1;
		}
		// error -1 means no more content. A load-more request takes its page number back.
		if(error==-1){
			Toast.makeText(CYZJWodetieziActivity.this, "无更多内容！",Toast.LENGTH_SHORT).show();
			if(upFlag==true){
				pageNumber=pageNumber-1;
			}
			upFlag=false;
			return -1;
		}else{
			return 0;
		}
	}
	/**
	 * 上来加载数据完成后的处理函数，分为是否继续读取，信息是否有空
	 * @param error 返回码
	 * @return -1 表示中止，0 表示继续
	 */
	int check2(int error){
		// Any non-null dialog passes, whether or not it is showing. The dialog is created on the
		// first load, so after that pull results pass this test.
		if(progressDialog==null){
			return -1;
		}
		//使进度条消失
		if(progressDialog.isShowing()==true){
			progressDialog.dismiss();
		}
		// Nothing in the code shown sets isCancel, so with the shown code this branch is never
		// taken.
		if(isCancel==true){
			isCancel=false;
			return -1;
		}else if(error==-1){
			Toast.makeText(CYZJWodetieziActivity.this, "无更多内容！", Toast.LENGTH_SHORT).show();
			if(progressDialog!=null){
				if(progressDialog.isShowing()){
					progressDialog.dismiss();}
			}
				return -1;
			}else{
				return 0;
			}	
		}

	/**
	 * 进行绑定
	 */
	void bindData(List<CYZJListInfo> list) {
		// An empty list keeps the previous adapter, so the rows already on screen stay visible.
		if(list.size()==0){
		}else{
		//填充数据
		adapter = new SearchAdapter(CYZJWodetieziActivity.this, getData(list), R.layout.item_cyzj_wodetiezi, 
						new String[] {"title","id", "time"},
						new int[] { R.id.cyzj_wdtzedit_title,R.id.cyzj_wdtzedit_id, R.id.cyzj_wdtzedit_time });
		listView.setAdapter(adapter);
		}
	}

	// 填充数据
	List<HashMap<String, String>> getData(List<CYZJListInfo> list) {
		// Returns one map per post, keyed "title", "id" and "time" to match the from-array in
		// bindData. In the same loop it fills auto_list.
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		// Rebuilt from scratch each time, so auto_list always mirrors the list that was bound most
		// recently.
		auto_list=new ArrayList<Map<String,String>>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("title", list.get(i).subject);
			map.put("id", list.get(i).zuozeid);
			// fbtime is a decimal string of seconds. It is multiplied by 1000 to give milliseconds
			// before formatting. A non-numeric value makes the Long constructor throw
			// NumberFormatException.
			Long timesamp=new Long(list.get(i).fbtime);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			String d=sdf.format(new Date(timesamp*1000));
			map.put("time",d);
			data.add(map);

			Map<String,String> auto_map = new HashMap<String,String>();
			auto_map.put("dbt", list.get(i).subject);
			auto_map.put("zuoze", list.get(i).zuoze);
			auto_map.put("zuozeid", list.get(i).zuozeid);
			auto_map.put("touxinag", list.get(i).touxiangurl);
			auto_map.put("hfs", list.get(i).huifunum);
			auto_map.put("lls", list.get(i).liulannum);
			auto_map.put("fbsj", d);
			auto_map.put("tid", list.get(i).tid);
			auto_list.add(auto_map);
		}
		return data;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	@Override
	public void onRefresh() {
		// Resetting to page 1 lets the callback replace list wholesale instead of appending.
		downFlag=true;
		pageNumber=1;
		initList();
	}
	@Override
	public void onMore() {
		upFlag=true;
		// The page number advances before the result is known; a failure or an empty page takes it
		// back.
		pageNumber=pageNumber+1;
		// Logs the page number that is about to be requested. For example, when the list is on
		// page 1, this logs "index: 2".
		Log.d("test", "index: "+pageNumber);
		initList();
	}

	
	//加载完毕，进行数据更新
	private Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The code shown never sends this message. It assumes adapter is already set whenever
			// list is non-empty.
			case WHAT_DID_LOAD_DATA://获取数据并进行绑定时调用更新方法
				if(list!=null){
					if(list.size()>0){
						adapter.notifyDataSetChanged();
					}}
				break;
			// The callback has already rebound with a new adapter before this message runs. The
			// null test only covers a refresh whose result was empty.
			case WHAT_DID_REFRESH://下拉刷新数据调用
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				break;
			case WHAT_DID_MORE://显示更多按钮
				//新数据已在回调中并入list
				adapter.notifyDataSetChanged();
				// After the appended page is bound, the list jumps to its last row so that the new
				// posts come into view.
				listView.setSelection(listView.getCount()-1);
				break;
			}
		}
	};

}
