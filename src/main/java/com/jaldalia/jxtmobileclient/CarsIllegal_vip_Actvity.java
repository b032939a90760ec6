/*
 * Shows a VIP member's registered vehicles five per page, each as an expandable group listing that
 * vehicle's unprocessed traffic violations fetched through TrafficManager. onCreate builds five
 * managers whose listeners differ only in which page offset they fill. jiazai then filters
 * jxtApplication.listVipInfomations into lstvip, sends one request per vehicle on the page through
 * the matching manager, and shows a progress dialog. Each listener that answers appends a header
 * to groups, its rows to childs and its full record fields to a static auto_list, records its slot
 * number in lstcar, and rebuilds the list adapter. Child clicks store the tapped positions in the
 * "traffic" preferences before opening the detail screen, and the buttons page forward and back,
 * register or buy a vehicle slot, or close the screen.
 */
package com.jaldalia.jxtmobileclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;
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
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.manager.TrafficManager;
import com.cysanix.traffic.manager.TrafficSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging uses two counters: requestedPage moves with the buttons, and currentPage is copied from
 * it inside jiazai and read by the listeners while responses arrive.
 */
public class CarsIllegal_vip_Actvity extends Activity {

	/**
	 * btmore and btmore2 both move forward a page, btlast moves back or leaves, and btback closes
	 * the activity; jiazai decides which of the first three are visible.
	 */
	Button btmore2, btmore, btlast, btback;
	
	List<DriverLicense> list = null;
	/**
	 * bmpW and bmphW hold the widths of the blue and hui drawables read in onCreate, and pyl is
	 * derived from them.
	 */
	int bmpW, bmphW, pyl;
	int newX, newY, orgX, orgY;
	ExpandableListView elv;
	TextView txnum;
	
	/**
	 * jiazai sets flagcx to 0 when its flag is "0" and to 1 for any other flag; every jiazai call
	 * in this class passes "0".
	 */
	public int flagcx = 0;
	public int flag = 0;
	/**
	 * jiazai resets this to 0 before the requests go out.
	 */
	int num = 0;

	private List<String> groupArray;
	private List<List <String>> childArray;
	/**
	 * Per-slot detail records: auto_list belongs to slot one, auto_list2 to slot two, and so on.
	 * Each listener replaces its list with a new one holding one map per record, in the same order
	 * as that slot's child rows. Because they are static, the last page's values stay set for as
	 * long as the process lives.
	 */
	static List<Map<String, String>> auto_list =null;
	static List<Map<String, String>> auto_list2 = null;
	static List<Map<String, String>> auto_list3 = null;
	static List<Map<String, String>> auto_list4 = null;
	static List<Map<String, String>> auto_list5 = null;
		
	/**
	 * All five managers are built with the same arguments; only their listeners differ, and each
	 * listener writes to its own group, child and auto_list slot.
	 */
	TrafficManager trafficManager,trafficManager2,trafficManager3,trafficManager4,trafficManager5;
	/**
	 * groups and childs are parallel lists: index i of groups is a header map and index i of
	 * childs holds that header's row maps. Both are appended in the order the responses arrive,
	 * not in slot order.
	 */
	List<Map<String,String>> groups=null;
	/**
	 * Vehicles whose plate is longer than five characters, rebuilt on every jiazai call. Page p
	 * covers indexes (p-1)*5 to (p-1)*5+4.
	 */
	List<VIPInfomation> lstvip =null;
	List<List<Map <String,Object>>> childs=null;
	/**
	 * Row lists for each slot; each one is rebuilt when its slot answers and then appended to
	 * childs.
	 */
	List<Map <String,Object>> child1=null;
	List<Map <String,Object>> child2=null;
	List<Map <String,Object>> child3=null;
	List<Map <String,Object>> child4=null;
	List<Map <String,Object>> child5=null;
	/**
	 * Slot one sets a to 1, and each of slots two to five sets b to 1.
	 */
	public int a = 0; 
	public int b = 0; 
	public int c = 0;
	public int d = 0;
	public int e = 0;
	/**
	 * Starts at 0 and holds 1 or more once jiazai has run.
	 */
	public static int  currentPage =0;
	
	/**
	 * jiazai creates a new dialog after its requests are sent. Slot one dismisses it directly and
	 * slots two to five dismiss it inside check, so whichever slot answers first closes it.
	 */
	ProgressDialog progressDialog; 
	/**
	 * Set to true only by the progress dialog's cancel listener.
	 */
	boolean pdFlag = false;
	/**
	 * Gets the slot number "1" to "5" appended each time a group is added, so it grows in step
	 * with groups. It is created in onCreate and jiazai does not clear it.
	 */
	public static List<String> lstcar=null;
	/**
	 * When this is true, check resets it to false and returns -1, so the response being checked is
	 * dropped.
	 */
	private boolean isCancel = false;
	/**
	 * Moved by the forward and back buttons. A forward press past the last vehicle is rolled back
	 * at once.
	 */
	int requestedPage = 1;
	/**
	 * Header maps for the five slots, each holding only the key cp1 that the adapter binds to
	 * R.id.textGroup.
	 */
	Map<String,String> group1=null;
	Map<String,String> group2=null;
	Map<String,String> group3=null;
	Map<String,String> group4=null;
	Map<String,String> group5=null;
	
	/**
	 * Looked up and hidden in initview; nothing else in this class changes it.
	 */
	ImageView imxuxian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carsillegalvip);
		
		// initview has to run first, because the listeners and jiazai dereference txnum, elv and
		// the buttons that it looks up.
		initview();
		// These lists are shared by all five listeners. jiazai empties them rather than replacing
		// them, so the listeners keep writing to the same objects.
		groups=new ArrayList<Map<String,String>>();
		childs=new ArrayList<List<Map <String,Object>>>();
		lstvip=new ArrayList<VIPInfomation>();
		lstcar=new ArrayList<String>();
		// Registers this activity with the ExitApplication instance.
		ExitApplication.getInstance().addActivity(this);
		
		// Slot one's manager. Of its many callbacks, only OnGetIllegalInformationWithoutCode does
		// any work, which matches the one request type jiazai sends.
		trafficManager=new TrafficManager("YOUR_TRAFFIC_KEY", "10", 
				LoadingActivity.imei, new TrafficSearchListener() {

			@Override
			public void OnModifyVehicleLicense(int code,
					String description) {
			}

			@Override
			public void OnModifyDriverLicense(int code,
					String description) {
			}

			@Override
			public void OnGetVehicleInformation(int code,
					List<VehicleInformation> driverLicenses) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int code,
					List<IllegalInformation> illegalInformations) {				
				// Slot one of the current page handles the vehicle at lstvip index
				// (currentPage-1)*5. Unlike slots two to five, this callback does not route code
				// through check, so it renders whatever list it receives.
				try{
					
					// A new list is made on every slot-one response, so the current page's
					// slot-one details replace those of the previous page.
					auto_list = new ArrayList<Map<String, String>>();  
					auto_list.clear();
					group1 = new HashMap<String, String>();
					// The header is the upper-cased plate, eight spaces, the record count and 条;
					// for example, a plate "ab1234" with 3 records shows "AB1234        3条".
					group1.put("cp1", lstvip.get((currentPage-1)*5).carnumber.toUpperCase()+"        "+illegalInformations.size()+"条");

					// num accumulates across the page's slots that have answered, and the summary
					// line is rewritten on every arrival.
					num = num+illegalInformations.size();
					txnum.setText("您所登记的车辆本页内共有" + num + "条未处理违章记录，请及时处理");
					// The header is added here and its rows only after the loop. If a record
					// throws in between, groups ends up one entry longer than childs.
					groups.add(group1);						
					child1 = new ArrayList<Map <String,Object>>();
					// Each record produces two entries: a display row for child1 and a detail map
					// for auto_list, at the same index.
					for(int i=0;i<illegalInformations.size();i++)
					{
						Map<String,Object> childdata1=new HashMap<String,Object>();	
						
						String sjString = illegalInformations.get(i).illegalTime;
						// The last two characters are dropped for display, so a 21-character time
						// becomes 19 characters. A time shorter than two characters throws
						// StringIndexOutOfBoundsException, which the NullPointerException handler
						// below does not catch.
						sjString = sjString.substring(0, sjString.length()-2);
						childdata1.put("wfsj",sjString);
						childdata1.put("wfdd", illegalInformations.get(i).illegalAddress);
						// A paymentMark of "0" picks the wjk drawable and any other value picks
						// yjk. A null paymentMark throws into the handler below. The adapter never
						// binds the log key.
						if(illegalInformations.get(i).paymentMark.equals("0"))
							childdata1.put("log", R.drawable.wjk);
						else
							childdata1.put("log", R.drawable.yjk);
						child1.add(childdata1);
						System.out.println("加了第一个");
						// The detail map keeps the untrimmed time under "time", alongside the
						// other record fields.
						Map<String,String> map = new HashMap<String, String>();
						map.put("time", illegalInformations.get(i).illegalTime);
						map.put("address",illegalInformations.get(i).illegalAddress);
						map.put("wfdm",illegalInformations.get(i).violations);
						map.put("jdsbh",illegalInformations.get(i).writtenDecisionNumber);
						map.put("chepai1",illegalInformations.get(i).carnum);
						// jszh comes from the vehicle's own driverliscense in lstvip, not from the
						// record, so every record of one vehicle gets the same value.
						map.put("jszh",  lstvip.get((currentPage-1)*5).driverliscense);
						map.put("hpzl", illegalInformations.get(i).hpzl);

						map.put("wfnr", illegalInformations.get(i).illegalContent);
						map.put("fltw", illegalInformations.get(i).legalProvisions);
						map.put("wfjf", illegalInformations.get(i).illegalPoints);
						map.put("fkje", illegalInformations.get(i).fines);
						map.put("wfgd", illegalInformations.get(i).violatingProvisions);
						map.put("jkbj", illegalInformations.get(i).paymentMark);
						map.put("wfdm", illegalInformations.get(i).violations);
						map.put("cjjg", illegalInformations.get(i).acquisitionAuthority);
						map.put("cljgmc", illegalInformations.get(i).acquisitionAuthority);
						map.put("xh", illegalInformations.get(i).serialNumber);
						auto_list.add(map);
					}
					// Appending here keeps childs index-aligned with the group1 header added
					// above.
					childs.add(child1);
					a=1;
					

					
					
					// A new adapter is built over the whole groups and childs lists on every
					// response, so the screen shows every slot that has answered so far. wfsj is
					// bound to R.id.txdz and wfdd to R.id.txtime.
					SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
							CarsIllegal_vip_Actvity.this,
							groups,
							R.layout.grounp,
							new String[] { "cp1" },
							new int[] { R.id.textGroup },
							childs,
							R.layout.child,
							new String[] { "wfsj", "wfdd" },
							new int[] { R.id.txdz,R.id.txtime});
	
					elv.setAdapter(adapter);
					elv.setCacheColorHint(Color.TRANSPARENT);
					// Records that slot one's group was added at this point in arrival order.
					lstcar.add("1");

					System.out.println("添加第一个");
				      // Slot one skips check, so it has to dismiss the dialog itself.
				      if( progressDialog != null && progressDialog.isShowing() ){ 
					        progressDialog.dismiss(); 
					   }
					
				}
				catch (NullPointerException e)
				{				
					// A null list or null field lands here. Anything already added to groups or
					// childs before the failure stays there until the next jiazai.
					Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();				
				}
				
			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int code,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformation(int code,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalHandling(int code,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int code,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetArticleDetail(int code,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int code,
					List<ArticleList> articleLists) {
			}

			@Override
			public void OnGetArticleList(int code, boolean isFirst,
					Object articleLists) {
			}

			@Override
			public void OnGetJdsNumber(int code,
					List<IllegalHandling> articleDetails) {
			}

			public void OnGetLoginfo(int code,
					List<Logininfo> logininfos) {
			}

			public void OnGetLoginfo(int code,
					String description) {
			}

			@Override
			public void OnUpdatepsw(int code,
					String description) {
			}

			@Override
			public void OnSendSMS(int code,
					String description) {
			}

			@Override
			public void OnGetTrafficInformation(int code,
					List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_Reportl) {
			}

			@Override
			public void OnGetNew(int code, List<UrlInfo> urlInfos) {
			}
			

			@Override
			public void OnGetLoginfo2(int code,
					List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int code,
					List<PersonalInfo> personalInfos) {
			}

			@Override
			public void OnGetDriverwithoutcode(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int code,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnAddGuest(int code, String description) {
			}

			@Override
			public void OnGetCheyoushequList(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}

			@Override
			public void OnGetTieziXq(int code,
					List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int code,
					List<PingLunListInfo> pingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int code, String description) {
			}

			@Override
			public void OnZhuanzai(int code, String description) {
			}

			@Override
			public void OnAddTiezi(int code, String description) {
			}

			@Override
			public void OnGetPush(
					int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int code, String description) {
			}

			@Override
			public void OnGetImgURL(int code, List<UrlInfo> description) {
			}

			@Override
			public void OnEditinfo(int code, String description) {
			}

			@Override
			public void OnEditname(int code, String description) {
			}

			@Override
			public void OnYanzheng(int code, String description) {
			}

			@Override
			public void OnGetLoginfo(int code, String description,
					List<Logininfo> logininfo) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
			
		});
		
		// Slot two's manager. It is identical to slot one's apart from the index offset and the
		// check gate in its handler.
		trafficManager2=new TrafficManager("YOUR_TRAFFIC_KEY", "10", 
				LoadingActivity.imei, new TrafficSearchListener() {


			@Override
			public void OnModifyVehicleLicense(int code,
					String description) {
			}

			@Override
			public void OnModifyDriverLicense(int code,
					String description) {
			}

			@Override
			public void OnGetVehicleInformation(int code,
					List<VehicleInformation> driverLicenses) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int code,
					List<IllegalInformation> illegalInformations2) {
				try{
				// Slot two handles index (currentPage-1)*5+1. If check returns -1, nothing is
				// added and the earlier groups stay on screen.
				code = check(code);
				if(code==-1)
				{
					System.out.println("111111加载车牌2");
					return;
				}
				// Like auto_list, this is replaced on each slot-two response.
				auto_list2 = new ArrayList<Map<String, String>>();  
				auto_list2.clear();
				group2 = new HashMap<String, String>();
				// The +1 offset picks the second vehicle of the current page; on page 2 that is
				// lstvip index 6.
				group2.put("cp1", lstvip.get((currentPage-1)*5+1).carnumber.toUpperCase()+"        "+illegalInformations2.size()+"条");

				// This adds to the same num that slot one and the other slots update, so the
				// summary line shows the page total received so far.
				num = num+illegalInformations2.size();
				txnum.setText("您所登记的车辆本页内共有" + num + "条未处理违章记录，请及时处理");
				groups.add(group2);						
				child2 = new ArrayList<Map <String,Object>>();
				for(int i=0;i<illegalInformations2.size();i++)
				{
					Map<String,Object> childdata2=new HashMap<String,Object>();	
					
					String sjString = illegalInformations2.get(i).illegalTime;
					sjString = sjString.substring(0, sjString.length()-2);
					
					childdata2.put("wfsj",sjString);
					childdata2.put("wfdd", illegalInformations2.get(i).illegalAddress);
					if(illegalInformations2.get(i).paymentMark.equals("0"))
						childdata2.put("log", R.drawable.wjk);
					else
						childdata2.put("log", R.drawable.yjk);
					child2.add(childdata2);
					System.out.println("加了第二个");
					// The detail map holds the same keys as slot one's, with "wfdm" written twice
					// with the same value.
					Map<String,String> map = new HashMap<String, String>();
					map.put("time", illegalInformations2.get(i).illegalTime);
					map.put("address",illegalInformations2.get(i).illegalAddress);
					map.put("wfdm",illegalInformations2.get(i).violations);
					map.put("jdsbh",illegalInformations2.get(i).writtenDecisionNumber);
					map.put("chepai1",illegalInformations2.get(i).carnum);
					map.put("jszh",  lstvip.get((currentPage-1)*5+1).driverliscense);
					map.put("hpzl", illegalInformations2.get(i).hpzl);

					map.put("wfnr", illegalInformations2.get(i).illegalContent);
					map.put("fltw", illegalInformations2.get(i).legalProvisions);
					map.put("wfjf", illegalInformations2.get(i).illegalPoints);
					map.put("fkje", illegalInformations2.get(i).fines);
					map.put("wfgd", illegalInformations2.get(i).violatingProvisions);
					map.put("jkbj", illegalInformations2.get(i).paymentMark);
					map.put("wfdm", illegalInformations2.get(i).violations);
					map.put("cjjg", illegalInformations2.get(i).acquisitionAuthority);
					map.put("cljgmc", illegalInformations2.get(i).acquisitionAuthority);
					map.put("xh", illegalInformations2.get(i).serialNumber);
					auto_list2.add(map);
				}
				// Appended right after the loop so childs stays aligned with the group2 header.
				childs.add(child2);
				b=1;
				
				
				// This rebuilds the adapter over all groups answered so far, the same as slot one.
				SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
						CarsIllegal_vip_Actvity.this,
						groups,
						R.layout.grounp,
						new String[] { "cp1" },
						new int[] { R.id.textGroup },
						childs,
						R.layout.child,
						new String[] { "wfsj", "wfdd" },
						new int[] { R.id.txdz,R.id.txtime });

				elv.setAdapter(adapter);
				elv.setCacheColorHint(Color.TRANSPARENT);
				// The slot number "2" goes into lstcar at the same moment group2 goes into groups.
				lstcar.add("2");
				
				System.out.println("加载这里：2222");
				// check has already dismissed the dialog by now, so this only takes effect if
				// another dialog has appeared in the meantime.
				if( progressDialog != null && progressDialog.isShowing() ){ 
			        progressDialog.dismiss(); 
			   }
				}
				catch (NullPointerException e)
				{				
					// A NullPointerException anywhere after check ends up here; a -1 from check
					// returns before this point without a toast from this handler.
					Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();			
				}

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int code,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformation(int code,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalHandling(int code,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int code,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetArticleDetail(int code,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int code,
					List<ArticleList> articleLists) {
			}

			@Override
			public void OnGetArticleList(int code, boolean isFirst,
					Object articleLists) {
			}

			@Override
			public void OnGetJdsNumber(int code,
					List<IllegalHandling> articleDetails) {
			}

			public void OnGetLoginfo(int code,
					List<Logininfo> logininfos) {
			}

			public void OnGetLoginfo(int code,
					String description) {
			}

			@Override
			public void OnUpdatepsw(int code,
					String description) {
			}

			@Override
			public void OnSendSMS(int code,
					String description) {
			}

			@Override
			public void OnGetTrafficInformation(int code,
					List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_Reportl) {
			}

			@Override
			public void OnGetNew(int code, List<UrlInfo> urlInfos) {
			}
			

			@Override
			public void OnGetLoginfo2(int code,
					List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int code,
					List<PersonalInfo> personalInfos) {
			}

			@Override
			public void OnGetDriverwithoutcode(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int code,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnAddGuest(int code, String description) {
			}

			@Override
			public void OnGetCheyoushequList(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}

			@Override
			public void OnGetTieziXq(int code,
					List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int code,
					List<PingLunListInfo> pingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int code, String description) {
			}

			@Override
			public void OnZhuanzai(int code, String description) {
			}

			@Override
			public void OnAddTiezi(int code, String description) {
			}

			@Override
			public void OnGetPush(
					int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int code, String description) {
			}

			@Override
			public void OnGetImgURL(int code, List<UrlInfo> description) {
			}

			@Override
			public void OnEditinfo(int code, String description) {
			}

			@Override
			public void OnEditname(int code, String description) {
			}

			@Override
			public void OnYanzheng(int code, String description) {
			}

			@Override
			public void OnGetLoginfo(int code, String description,
					List<Logininfo> logininfo) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
			
		});
		
		// Slot three's manager, with the same flow as slot two's.
		trafficManager3=new TrafficManager("YOUR_TRAFFIC_KEY", "10", 
				LoadingActivity.imei, new TrafficSearchListener() {


			@Override
			public void OnModifyVehicleLicense(int code,
					String description) {
			}

			@Override
			public void OnModifyDriverLicense(int code,
					String description) {
			}

			@Override
			public void OnGetVehicleInformation(int code,
					List<VehicleInformation> driverLicenses) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int code,
					List<IllegalInformation> illegalInformations2) {
				try{
				// Slot three handles index (currentPage-1)*5+2, with the same flow as slot two.
				code = check(code);
				if(code==-1)
				{
					System.out.println("111111");
					return;
				}
				auto_list3 = new ArrayList<Map<String, String>>();  
				auto_list3.clear();
				group3 = new HashMap<String, String>();
				// The +2 offset picks the third vehicle on the page; with 12 vehicles on page 3
				// that is index 12, and a shorter lstvip means no request was sent for this slot.
				group3.put("cp1", lstvip.get((currentPage-1)*5+2).carnumber.toUpperCase()+"        "+illegalInformations2.size()+"条");
				// Slot three adds its header before updating num, while slot two does the reverse;
				// the final count and text are the same either way.
				groups.add(group3);						
				num = num+illegalInformations2.size();
				txnum.setText("您所登记的车辆本页内共有" + num + "条未处理违章记录，请及时处理");
				
				child3 = new ArrayList<Map <String,Object>>();
				for(int i=0;i<illegalInformations2.size();i++)
				{
					Map<String,Object> childdata3=new HashMap<String,Object>();	
					
					String sjString = illegalInformations2.get(i).illegalTime;
					// This trims the last two characters, the same as the other slots.
					sjString = sjString.substring(0, sjString.length()-2);
					childdata3.put("wfsj",sjString);
					childdata3.put("wfdd", illegalInformations2.get(i).illegalAddress);
					if(illegalInformations2.get(i).paymentMark.equals("0"))
						childdata3.put("log", R.drawable.wjk);
					else
						childdata3.put("log", R.drawable.yjk);
					child3.add(childdata3);
					System.out.println("加了第3个");
					Map<String,String> map = new HashMap<String, String>();
					map.put("time", illegalInformations2.get(i).illegalTime);
					map.put("address",illegalInformations2.get(i).illegalAddress);
					map.put("wfdm",illegalInformations2.get(i).violations);
					map.put("jdsbh",illegalInformations2.get(i).writtenDecisionNumber);
					map.put("chepai1",illegalInformations2.get(i).carnum);
					map.put("jszh",  lstvip.get((currentPage-1)*5+2).driverliscense);
					map.put("hpzl", illegalInformations2.get(i).hpzl);

					map.put("wfnr", illegalInformations2.get(i).illegalContent);
					map.put("fltw", illegalInformations2.get(i).legalProvisions);
					map.put("wfjf", illegalInformations2.get(i).illegalPoints);
					map.put("fkje", illegalInformations2.get(i).fines);
					map.put("wfgd", illegalInformations2.get(i).violatingProvisions);
					map.put("jkbj", illegalInformations2.get(i).paymentMark);
					map.put("wfdm", illegalInformations2.get(i).violations);
					map.put("cjjg", illegalInformations2.get(i).acquisitionAuthority);
					map.put("cljgmc", illegalInformations2.get(i).acquisitionAuthority);
					map.put("xh", illegalInformations2.get(i).serialNumber);
					auto_list3.add(map);
				}
				childs.add(child3);
				// Slot three sets b rather than a field of its own.
				b=1;
				
				
				SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
						CarsIllegal_vip_Actvity.this,
						groups,
						R.layout.grounp,
						new String[] { "cp1" },
						new int[] { R.id.textGroup },
						childs,
						R.layout.child,
						new String[] { "wfsj", "wfdd" },
						new int[] { R.id.txdz,R.id.txtime });

				elv.setAdapter(adapter);
				elv.setCacheColorHint(Color.TRANSPARENT);
				// The slot number "3" is recorded alongside group3.
				lstcar.add("3");
				
				System.out.println("加载这里：33333");
				if( progressDialog != null && progressDialog.isShowing() ){ 
			        progressDialog.dismiss(); 
			   }
				}
				catch (NullPointerException e)
				{				
					Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();			
				}

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int code,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformation(int code,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalHandling(int code,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int code,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetArticleDetail(int code,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int code,
					List<ArticleList> articleLists) {
			}

			@Override
			public void OnGetArticleList(int code, boolean isFirst,
					Object articleLists) {
			}

			@Override
			public void OnGetJdsNumber(int code,
					List<IllegalHandling> articleDetails) {
			}

			public void OnGetLoginfo(int code,
					List<Logininfo> logininfos) {
			}

			public void OnGetLoginfo(int code,
					String description) {
			}

			@Override
			public void OnUpdatepsw(int code,
					String description) {
			}

			@Override
			public void OnSendSMS(int code,
					String description) {
			}

			@Override
			public void OnGetTrafficInformation(int code,
					List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_Reportl) {
			}

			@Override
			public void OnGetNew(int code, List<UrlInfo> urlInfos) {
			}
			


			@Override
			public void OnGetLoginfo2(int code,
					List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int code,
					List<PersonalInfo> personalInfos) {
			}

			@Override
			public void OnGetDriverwithoutcode(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int code,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnAddGuest(int code, String description) {
			}

			@Override
			public void OnGetCheyoushequList(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}

			@Override
			public void OnGetTieziXq(int code,
					List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int code,
					List<PingLunListInfo> pingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int code, String description) {
			}

			@Override
			public void OnZhuanzai(int code, String description) {
			}

			@Override
			public void OnAddTiezi(int code, String description) {
			}

			@Override
			public void OnGetPush(
					int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int code, String description) {
			}

			@Override
			public void OnGetImgURL(int code, List<UrlInfo> description) {
			}

			@Override
			public void OnEditinfo(int code, String description) {
			}

			@Override
			public void OnEditname(int code, String description) {
			}

			@Override
			public void OnYanzheng(int code, String description) {
			}

			@Override
			public void OnGetLoginfo(int code, String description,
					List<Logininfo> logininfo) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
			
		});
		
		// Slot four's manager, with the same flow as slot two's.
		trafficManager4=new TrafficManager("YOUR_TRAFFIC_KEY", "10", 
				LoadingActivity.imei, new TrafficSearchListener() {


			@Override
			public void OnModifyVehicleLicense(int code,
					String description) {
			}

			@Override
			public void OnModifyDriverLicense(int code,
					String description) {
			}

			@Override
			public void OnGetVehicleInformation(int code,
					List<VehicleInformation> driverLicenses) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int code,
					List<IllegalInformation> illegalInformations2) {
				try{
				// Slot four handles index (currentPage-1)*5+3.
				code = check(code);
				if(code==-1)
				{
					System.out.println("111111");
					return;
				}
				auto_list4 = new ArrayList<Map<String, String>>();  
				auto_list4.clear();
				group4 = new HashMap<String, String>();
				// The +3 offset picks the fourth vehicle on the page.
				group4.put("cp1", lstvip.get((currentPage-1)*5+3).carnumber.toUpperCase()+"        "+illegalInformations2.size()+"条");
				groups.add(group4);						
				num = num+illegalInformations2.size();
				txnum.setText("您所登记的车辆本页内共有" + num + "条未处理违章记录，请及时处理");
				
				child4 = new ArrayList<Map <String,Object>>();
				for(int i=0;i<illegalInformations2.size();i++)
				{
					Map<String,Object> childdata4=new HashMap<String,Object>();	
					
					String sjString = illegalInformations2.get(i).illegalTime;
					// The display time loses its last two characters, the same as the other slots.
					sjString = sjString.substring(0, sjString.length()-2);
					childdata4.put("wfsj",sjString);
					childdata4.put("wfdd", illegalInformations2.get(i).illegalAddress);
					if(illegalInformations2.get(i).paymentMark.equals("0"))
						childdata4.put("log", R.drawable.wjk);
					else
						childdata4.put("log", R.drawable.yjk);
					child4.add(childdata4);
					System.out.println("加了第二个");
					Map<String,String> map = new HashMap<String, String>();
					map.put("time", illegalInformations2.get(i).illegalTime);
					map.put("address",illegalInformations2.get(i).illegalAddress);
					map.put("wfdm",illegalInformations2.get(i).violations);
					map.put("jdsbh",illegalInformations2.get(i).writtenDecisionNumber);
					map.put("chepai1",illegalInformations2.get(i).carnum);
					map.put("jszh",  lstvip.get((currentPage-1)*5+3).driverliscense);
					map.put("hpzl", illegalInformations2.get(i).hpzl);

					map.put("wfnr", illegalInformations2.get(i).illegalContent);
					map.put("fltw", illegalInformations2.get(i).legalProvisions);
					map.put("wfjf", illegalInformations2.get(i).illegalPoints);
					map.put("fkje", illegalInformations2.get(i).fines);
					map.put("wfgd", illegalInformations2.get(i).violatingProvisions);
					map.put("jkbj", illegalInformations2.get(i).paymentMark);
					map.put("wfdm", illegalInformations2.get(i).violations);
					map.put("cjjg", illegalInformations2.get(i).acquisitionAuthority);
					map.put("cljgmc", illegalInformations2.get(i).acquisitionAuthority);
					map.put("xh", illegalInformations2.get(i).serialNumber);
					auto_list4.add(map);
				}
				// childs gains child4 right after groups gained group4 above, keeping indexes
				// matched.
				childs.add(child4);
				b=1;
				
				SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
						CarsIllegal_vip_Actvity.this,
						groups,
						R.layout.grounp,
						new String[] { "cp1" },
						new int[] { R.id.textGroup },
						childs,
						R.layout.child,
						new String[] { "wfsj", "wfdd" },
						new int[] { R.id.txdz,R.id.txtime });

				elv.setAdapter(adapter);
				elv.setCacheColorHint(Color.TRANSPARENT);
				// The slot number "4" is recorded alongside group4.
				lstcar.add("4");
				
				System.out.println("加载这里：44444");
				if( progressDialog != null && progressDialog.isShowing() ){ 
			        progressDialog.dismiss(); 
			   }
				}
				catch (NullPointerException e)
				{				
					Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();			
				}

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int code,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformation(int code,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalHandling(int code,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int code,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetArticleDetail(int code,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int code,
					List<ArticleList> articleLists) {
			}

			@Override
			public void OnGetArticleList(int code, boolean isFirst,
					Object articleLists) {
			}

			@Override
			public void OnGetJdsNumber(int code,
					List<IllegalHandling> articleDetails) {
			}

			public void OnGetLoginfo(int code,
					List<Logininfo> logininfos) {
			}

			public void OnGetLoginfo(int code,
					String description) {
			}

			@Override
			public void OnUpdatepsw(int code,
					String description) {
			}

			@Override
			public void OnSendSMS(int code,
					String description) {
			}

			@Override
			public void OnGetTrafficInformation(int code,
					List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_Reportl) {
			}

			@Override
			public void OnGetNew(int code, List<UrlInfo> urlInfos) {
			}
			

			@Override
			public void OnGetLoginfo2(int code,
					List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int code,
					List<PersonalInfo> personalInfos) {
			}

			@Override
			public void OnGetDriverwithoutcode(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int code,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnAddGuest(int code, String description) {
			}

			@Override
			public void OnGetCheyoushequList(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}

			@Override
			public void OnGetTieziXq(int code,
					List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int code,
					List<PingLunListInfo> pingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int code, String description) {
			}

			@Override
			public void OnZhuanzai(int code, String description) {
			}

			@Override
			public void OnAddTiezi(int code, String description) {
			}

			@Override
			public void OnGetPush(
					int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int code, String description) {
			}

			@Override
			public void OnGetImgURL(int code, List<UrlInfo> description) {
			}

			@Override
			public void OnEditinfo(int code, String description) {
			}

			@Override
			public void OnEditname(int code, String description) {
			}

			@Override
			public void OnYanzheng(int code, String description) {
			}

			@Override
			public void OnGetLoginfo(int code, String description,
					List<Logininfo> logininfo) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
			
		});
		
		// Slot five's manager, with the same flow as slot two's.
		trafficManager5=new TrafficManager("YOUR_TRAFFIC_KEY", "10", 
				LoadingActivity.imei, new TrafficSearchListener() {


			@Override
			public void OnModifyVehicleLicense(int code,
					String description) {
			}

			@Override
			public void OnModifyDriverLicense(int code,
					String description) {
			}

			@Override
			public void OnGetVehicleInformation(int code,
					List<VehicleInformation> driverLicenses) {
			}

			@Override
			public void OnGetIllegalInformationWithoutCode(int code,
					List<IllegalInformation> illegalInformations2) {
				try{
				// Slot five handles index (currentPage-1)*5+4.
				code = check(code);
				if(code==-1)
				{
					System.out.println("111111");
					return;
				}
				auto_list5 = new ArrayList<Map<String, String>>();  
				auto_list5.clear();
				group5 = new HashMap<String, String>();
				// The +4 offset picks the last vehicle on the page; with 5 vehicles on page 1 that
				// is index 4.
				group5.put("cp1", lstvip.get((currentPage-1)*5+4).carnumber.toUpperCase()+"        "+illegalInformations2.size()+"条");
				groups.add(group5);						
				num = num+illegalInformations2.size();
				txnum.setText("您所登记的车辆本页内共有" + num + "条未处理违章记录，请及时处理");
				
				child5 = new ArrayList<Map <String,Object>>();
				for(int i=0;i<illegalInformations2.size();i++)
				{
					Map<String,Object> childdata5=new HashMap<String,Object>();	
					
					String sjString = illegalInformations2.get(i).illegalTime;
					sjString = sjString.substring(0, sjString.length()-2);
					childdata5.put("wfsj",sjString);
					childdata5.put("wfdd", illegalInformations2.get(i).illegalAddress);
					if(illegalInformations2.get(i).paymentMark.equals("0"))
						childdata5.put("log", R.drawable.wjk);
					else
						childdata5.put("log", R.drawable.yjk);
					child5.add(childdata5);
					System.out.println("加了第二个");
					Map<String,String> map = new HashMap<String, String>();
					map.put("time", illegalInformations2.get(i).illegalTime);
					map.put("address",illegalInformations2.get(i).illegalAddress);
					map.put("wfdm",illegalInformations2.get(i).violations);
					map.put("jdsbh",illegalInformations2.get(i).writtenDecisionNumber);
					map.put("chepai1",illegalInformations2.get(i).carnum);
					map.put("jszh",  lstvip.get((currentPage-1)*5+4).driverliscense);
					map.put("hpzl", illegalInformations2.get(i).hpzl);

					map.put("wfnr", illegalInformations2.get(i).illegalContent);
					map.put("fltw", illegalInformations2.get(i).legalProvisions);
					// jszh and hpzl are written again with the same values as above, so the map's
					// contents do not change.
					map.put("jszh",  lstvip.get((currentPage-1)*5+4).driverliscense);
					map.put("hpzl", illegalInformations2.get(i).hpzl);

					map.put("wfjf", illegalInformations2.get(i).illegalPoints);
					map.put("fkje", illegalInformations2.get(i).fines);
					map.put("wfgd", illegalInformations2.get(i).violatingProvisions);
					map.put("jkbj", illegalInformations2.get(i).paymentMark);
					map.put("wfdm", illegalInformations2.get(i).violations);
					map.put("cjjg", illegalInformations2.get(i).acquisitionAuthority);
					map.put("cljgmc", illegalInformations2.get(i).acquisitionAuthority);
					map.put("xh", illegalInformations2.get(i).serialNumber);
					auto_list5.add(map);
				}
				childs.add(child5);
				b=1;
				
				SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
						CarsIllegal_vip_Actvity.this,
						groups,
						R.layout.grounp,
						new String[] { "cp1" },
						new int[] { R.id.textGroup },
						childs,
						R.layout.child,
						new String[] { "wfsj", "wfdd" },
						new int[] { R.id.txdz,R.id.txtime });

				elv.setAdapter(adapter);
				elv.setCacheColorHint(Color.TRANSPARENT);
				// The slot number "5" is recorded alongside group5.
				lstcar.add("5");
				
				System.out.println("加载这里：5555");
				if( progressDialog != null && progressDialog.isShowing() ){ 
			        progressDialog.dismiss(); 
			   }
				}
				catch (NullPointerException e)
				{				
					Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器有点忙喔，请稍后再试一试！", Toast.LENGTH_SHORT).show();			
				}

			}

			@Override
			public void OnGetIllegalInformationByDriverLicence(int code,
					List<IllegalInformationByLicence> illegalInformations) {
			}

			@Override
			public void OnGetIllegalInformation(int code,
					List<IllegalInformation> illegalInformations) {
			}

			@Override
			public void OnGetIllegalHandling(int code,
					List<IllegalHandling> illegalHandlings) {
			}

			@Override
			public void OnGetIllegalCode(int code,
					List<IllegalCodeInformation> illegalCodeInformations) {
			}

			@Override
			public void OnGetDriverLicense(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetArticleDetail(int code,
					List<ArticleDetails> articleDetails) {
			}

			@Override
			public void OnGetTopicSecondList(int code,
					List<ArticleList> articleLists) {
			}

			@Override
			public void OnGetArticleList(int code, boolean isFirst,
					Object articleLists) {
			}

			@Override
			public void OnGetJdsNumber(int code,
					List<IllegalHandling> articleDetails) {
			}

			public void OnGetLoginfo(int code,
					List<Logininfo> logininfos) {
			}

			public void OnGetLoginfo(int code,
					String description) {
			}

			@Override
			public void OnUpdatepsw(int code,
					String description) {
			}

			@Override
			public void OnSendSMS(int code,
					String description) {
			}

			@Override
			public void OnGetTrafficInformation(int code,
					List<TrafficInformation> trafficInformations) {
			}

			@Override
			public void OnGetTrafficPolice(int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_Reportl) {
			}

			@Override
			public void OnGetNew(int code, List<UrlInfo> urlInfos) {
			}
			


			@Override
			public void OnGetLoginfo2(int code,
					List<Logininfo> logininfos) {
			}

			@Override
			public void OnGetPersonalInfo(int code,
					List<PersonalInfo> personalInfos) {
			}

			@Override
			public void OnGetDriverwithoutcode(int code,
					List<DriverLicense> driverLicenses) {
			}

			@Override
			public void OnGetCarinfowithoutcode(int code,
					List<VehicleInformation> vehicleInformations) {
			}

			@Override
			public void OnAddGuest(int code, String description) {
			}

			@Override
			public void OnGetCheyoushequList(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}

			@Override
			public void OnGetTieziXq(int code,
					List<CYZJXqInfo> cheyoushequXqInfos) {
			}

			@Override
			public void OnGetPLList(int code,
					List<PingLunListInfo> pingLunListInfos) {
			}

			@Override
			public void OnAddPinlun(int code, String description) {
			}

			@Override
			public void OnZhuanzai(int code, String description) {
			}

			@Override
			public void OnAddTiezi(int code, String description) {
			}

			@Override
			public void OnGetPush(
					int code,
					List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
			}

			@Override
			public void OnAddbaoan(int code, String description) {
			}

			@Override
			public void OnGetImgURL(int code, List<UrlInfo> description) {
			}

			@Override
			public void OnEditinfo(int code, String description) {
			}

			@Override
			public void OnEditname(int code, String description) {
			}

			@Override
			public void OnYanzheng(int code, String description) {
			}

			@Override
			public void OnGetLoginfo(int code, String description,
					List<Logininfo> logininfo) {
			}

			@Override
			public void OnGetCheyoushequJinghua(int code,
					List<CYZJListInfo> cheyoushequListInfos) {
			}
			
		});
		
		// Each drawable is decoded in full only to read its width.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.blue)
				.getWidth();
		bmphW = BitmapFactory.decodeResource(getResources(), R.drawable.hui)
				.getWidth();
		// The widths are read from the drawables: for example, hui at 120 and blue at 80 give pyl
		// = 120 - 80 - 5 = 35.
		pyl = bmphW - bmpW - 5;
		
		// The first page is requested with the "0" flag. requestedPage starts at 1 and tracks
		// the page the buttons move from.
		jiazai("0", requestedPage);


		// Tapping a violation row stores where it sits so the detail screen can find it.
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
					int groupPosition, int childPosition, long arg4) {
				
				// This uses the same "traffic" preferences file that jiazai reads mobilenum from.
				SharedPreferences sp=getSharedPreferences("traffic", MODE_PRIVATE);
				SharedPreferences.Editor et=sp.edit();
				// groupPosition counts groups in arrival order, so it need not match the slot
				// number; lstcar holds the slot numbers in that same order.
				et.putInt("fukj", groupPosition);
				et.putInt("zikj", childPosition);
				et.putString("chuliflag", "1");//未处理的标志
				// commit writes synchronously, so the values are stored before the detail activity
				// starts.
				et.commit();

				Intent intent = new Intent();
				intent.setClass(CarsIllegal_vip_Actvity.this, CarsIllegalwclxiangqing_vip_Activity.class);
				// With a negative request code, Android delivers no result, so onActivityResult
				// does not run for this launch.
				startActivityForResult(intent, -1);
				// Returning false leaves the click unconsumed by this listener.
				return false;

			}
		});
		
		// btmore2 is visible only on pages two and up.
		btmore2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The counter is advanced before the bound test, so a rejected press has to undo
				// it.
				requestedPage = requestedPage+1;

				System.out.println("点击more2");
				// Next page is allowed only while its first index exists. With 7 vehicles,
				// requestedPage=2 gives 5<7 and the page loads. requestedPage=3 gives 10<7, so
				// requestedPage is rolled back and a toast is shown.
				if((requestedPage-1)*5<lstvip.size())
				{
					jiazai("0", requestedPage);
					
				}
				else
				{
					// This undoes the increment so requestedPage stays on the page that is still
					// showing.
					requestedPage=requestedPage-1;
					Toast toast = Toast.makeText(CarsIllegal_vip_Actvity.this, "无更多车牌信息！",Toast.LENGTH_SHORT);
					toast.show();
					
				}

			}
		});
		
		// btmore is visible on page one when there are more than five vehicles, and is hidden by
		// jiazai from page two on.
		btmore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestedPage = requestedPage+1;

				System.out.println("点击more");
				System.out.println("lstvip.size="+lstvip.size());
				// This has the same page bound as btmore2. Both buttons advance the same counter
				// requestedPage.
				if((requestedPage-1)*5<lstvip.size())
					jiazai("0", requestedPage);
				else
				{
					requestedPage=requestedPage-1;
					Toast toast = Toast.makeText(CarsIllegal_vip_Actvity.this, "无更多车牌信息！",Toast.LENGTH_SHORT);
					toast.show();
					
				}

			}
		});
		
		// btlast stays hidden on page one, so this listener runs only while btlast is visible.
		btlast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// This is decremented before the test, so from page 1, requestedPage drops to 0
				// and stays there until a forward press. After page two is loaded, jiazai replaces this
				// listener.
				requestedPage=requestedPage-1;
				if(requestedPage==0)
				{
					Toast toast = Toast.makeText(CarsIllegal_vip_Actvity.this, "已经是首页！",Toast.LENGTH_SHORT);
					toast.show();					
				}
				else
				{
					jiazai("0", requestedPage);	
				}

			}
		});
		
		// This closes the screen without touching any shared state.
		btback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();

			}
		});
		
	}

	/**
	 * Loads a page: it rebuilds lstvip, resets the list state and counters, sets button
	 * visibility, sends one request per vehicle on the page and shows the progress dialog.
	 * clbjFlag is passed in each request as clbj and also sets flagcx.
	 */
	private void jiazai(String clbjFlag, int page)
    {
		if(clbjFlag.equals("0"))
		{
			flagcx = 0;
		}
		else
		{
			flagcx = 1;
		}

		// currentPage is static and is read by all five listeners to find their vehicle. It
		// must be set before any request goes out, and it must not change while a page's responses are still
		// arriving.
		currentPage = page;
		// lstvip, groups and childs are cleared together so the adapter built by the next callback
		// shows only this page's groups, and num counts only this page's records.
		lstvip.clear();
		groups.clear();
		childs.clear();
		num = 0;
		// Entries with a null carnumber throw here and are skipped by the empty catch, and plates
		// of five characters or fewer are also left out; "AB123" is excluded and "AB1234" is kept.
		for(int k=0;k<jxtApplication.listVipInfomations.size();k++)
		{
			try{
				if(jxtApplication.listVipInfomations.get(k).carnumber.length()> 5)
					lstvip.add(jxtApplication.listVipInfomations.get(k));
			}
			catch(Exception e)
			{
				
			}
		}

		// btmore is only ever shown here, never hidden, so the page-two branch below is what hides
		// it.
		if(lstvip.size()>5)
			btmore.setVisibility(View.VISIBLE);			

		System.out.println("c==" + page);
		
		// From page two on, the back and second forward buttons appear and btmore is hidden.
		if(page>=2)
		{
			btmore.setVisibility(View.INVISIBLE);
			btmore2.setVisibility(View.VISIBLE);
			btlast.setVisibility(View.VISIBLE);
			
			// This replaces the back listener, so from here on btlast closes this screen and opens
			// IllgealCarsAndDriverlicensydl_vip2_Actvity instead of moving back one page.
			btlast.setOnClickListener(new View.OnClickListener() {
	            @Override  
	            public void onClick(View v) {
	            	
					finish();
					Intent intent = new Intent();
					intent.setClass(CarsIllegal_vip_Actvity.this, IllgealCarsAndDriverlicensydl_vip2_Actvity.class);
					startActivityForResult(intent, -1);					
	            	
	            }  
	        });
			
		}
		else
		{
			// Page one hides the back and second forward buttons.
			btmore2.setVisibility(View.INVISIBLE);
			btlast.setVisibility(View.INVISIBLE);
		}
		
		// Slot order is fixed: tx[0] serves offset 0 of the page and tx[4] serves offset 4. This
		// must match the +0 to +4 offsets that each listener adds to (currentPage-1)*5.
		TrafficManager tx[]=new TrafficManager[5];
		tx[0]=trafficManager; 
		tx[1]=trafficManager2;
		tx[2]=trafficManager3;
		tx[3]=trafficManager4;
		tx[4]=trafficManager5;
		System.out.println("lstvip=="+lstvip);
		System.out.println("lstvipsize=="+lstvip.size());
		// This walks the five indexes of the page. With 7 vehicles on page 2, l=5 and l=6 are sent
		// through tx[0] and tx[1], while l=7 to 9 throw IndexOutOfBoundsException, so tx[2] to
		// tx[4] get no request and their listeners stay quiet.
		for(int l=(page-1)*5;l<(page-1)*5+5;l++)
		{
			try{
					HashMap<String, String> parms2 = new HashMap<String, String>();
					// The request carries the upper-cased plate, cartype,
					// vehicleIdentificationNumber, the flag and an empty xh.
					parms2.put("hphm", lstvip.get(l).carnumber.toUpperCase());
					parms2.put("hpzl",lstvip.get(l).cartype);
					parms2.put("code", lstvip.get(l).vehicleIdentificationNumber);
					parms2.put("clbj", clbjFlag);
					parms2.put("xh", "");
					// The mobile number is read from preferences for each request, with "" used
					// when it is missing.
					SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
					String mobile = sp.getString("mobilenum", "");
					parms2.put("mobile", mobile);


					// Subtracting the page start maps l to the slot whose listener reads the same
					// offset.
					tx[l-(page-1)*5].getIllegalInformationWithoutCode(parms2);
			}
			catch(Exception e)
			{
				// Only a failure at the page's first index means the page is empty; failures at
				// later indexes are skipped silently.
				if(l==(page-1)*5)
				{					
					Toast toast = Toast.makeText(CarsIllegal_vip_Actvity.this, "无更多内容！",Toast.LENGTH_SHORT);
					toast.show();
				    	  if( progressDialog != null && progressDialog.isShowing() ){ 
						        progressDialog.dismiss(); 
						   }
				}
			}
		}
	    // The dialog is created only after all requests are sent. It is cancelable, and the cancel
	    // listener only sets pdFlag.
	    progressDialog = ProgressDialog.show(CarsIllegal_vip_Actvity.this, "提示", "车辆违法信息获取中，请稍等",  
	            true, true, new DialogInterface.OnCancelListener() { 
	               @Override 
	               public void onCancel(DialogInterface dialog) { 
	                   pdFlag = true; 
	               } 
	       });         
    }
	
	/**
	 * Looks up the views and sets their initial state. Visibility after this point is managed by
	 * jiazai.
	 */
	private void initview() {
		
		// The home button runs buttonAddClick, which opens vehicle registration or the purchase
		// prompt.
		Button btadd=(Button)findViewById(R.id.bthome);
		btadd.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                buttonAddClick();  
            }  
        });
		
		txnum = (TextView)findViewById(R.id.txtt3);
		btmore = (Button) findViewById(R.id.more);
		// btmore starts hidden until jiazai finds more than five vehicles.
		btmore.setVisibility(View.INVISIBLE);
		
		
		imxuxian = (ImageView)findViewById(R.id.lastpage2);	
		imxuxian.setVisibility(View.INVISIBLE);
		
		btmore2 = (Button) findViewById(R.id.more2);
		btlast = (Button) findViewById(R.id.lastpage);
		elv = (ExpandableListView) findViewById(R.id.lstwf);

		btback = (Button) findViewById(R.id.btback);
		// Both page-two controls start hidden; jiazai shows them for page two and up.
		btmore2.setVisibility(View.INVISIBLE);
		btlast.setVisibility(View.INVISIBLE);

	}
	
    /**
     * Gate for slots two to five: it returns 0 to let a response be rendered and -1 to drop it.
     */
    int check(int code) {  
        // With no dialog yet, it returns -1, so any response that arrives before the first jiazai
        // has created the dialog is dropped.
        if (progressDialog != null) {  
          // Dismissing here means the first slot to pass through check closes the dialog, even
          // while other slots are still pending.
          if (progressDialog.isShowing()) {  
            progressDialog.dismiss();  
          }  
          // A set isCancel drops only the one response that sees it, because it is reset to false
          // right away.
          if (isCancel) { 	  
        	isCancel = false;  
            return -1;  
          } else if (code == -1) {  
	        Toast.makeText(CarsIllegal_vip_Actvity.this, "服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
	   	    if( progressDialog != null && progressDialog.isShowing() ){ 
		        progressDialog.dismiss(); 
		    }
            return -1;  
          } else {  
            return 0;  
          }  
        }  
         return -1;  
    }  
	
	/**
	 * Sets a ListView's height to the sum of its rows, so it can sit inside another scrolling view
	 * without scrolling on its own.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
	   // Logs the row count before measuring.
	   System.out.println("ListCoutn="+listAdapter.getCount());
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height adds divider gaps between rows plus 10; for example, 3 rows of 40 with a
		// 2-pixel divider give 120 + 4 + 10 = 134. With no rows the total is 10 minus one divider
		// height.
		params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1)
				) + 10;
		listView.setLayoutParams(params);
	}
	
    /**
     * Counts the VIP entries that have no plate yet, which are free binding slots, and either
     * opens registration for one of them or offers a purchase.
     */
    public void buttonAddClick() {  
    	int number = 0;
    	String id = "";
    	if(jxtApplication.listVipInfomations!=null)
    	{
	    	// Entries whose carnumber is null are the same ones jiazai leaves out of lstvip.
	    	for(int i=0;i<jxtApplication.listVipInfomations.size();i++)
	    	{
	    		if(jxtApplication.listVipInfomations.get(i).carnumber==null)
	    		{
	    			// id is overwritten on each match, so the last free entry's id is the one
	    			// sent.
	    			id = jxtApplication.listVipInfomations.get(i).id;
	    			number++;
	    		}
	    	}
	    	
	    	if(number > 0)
	    	{
	    		Intent intent=new Intent(CarsIllegal_vip_Actvity.this,RegisterVehicleVipActivity.class);
	    		intent.putExtra("id", id);
	    		// Request code 0 can bring a result back to onActivityResult, which acts only on a
	    		// result code of -2.
	    		startActivityForResult(intent, 0);
	    		
	    	}
	    	else
	    	{
	    		if(number == 0)
	    		{
		    		new AlertDialog.Builder(CarsIllegal_vip_Actvity.this)
		    		.setTitle("温馨提示")
		    		.setMessage("您的车牌绑定数量已用完，如果想绑定更多的车牌，请购买绑定数量")
		    		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				dialog.dismiss();
		    				// With an empty list there is no phone number to pass, so the purchase
		    				// screen is not opened.
		    				if(jxtApplication.listVipInfomations==null||
		    				   jxtApplication.listVipInfomations.size()==0)
		    					return;
		    				
		    				Intent intent = new Intent(CarsIllegal_vip_Actvity.this,BuyVipActivity.class);
		    				String phoneNumber="";
		    				// This takes the first non-empty bizmobile; for entries [null, "",
		    				// "138"] the loop stops at the third one. If none is non-empty,
		    				// phoneNumber keeps the last entry's value.
		    				for(int i=0;i<jxtApplication.listVipInfomations.size();i++)
		    				{
		    					phoneNumber=jxtApplication.listVipInfomations.get(i).bizmobile;
		    					if(phoneNumber!=null&&phoneNumber.length()>0)
		    						break;
		    				}
		    				intent.putExtra("phonenumber", phoneNumber);
		    				startActivity(intent);
		    			}
		    		})
		    		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		    			
		    			@Override
		    			public void onClick(DialogInterface dialog, int which) {
		    				dialog.dismiss();
		    			}
		    		}).show();
	    		}
	    	}
    	}
    	else
    	{
    		// A null list means membership data is missing, so the user is asked to log in again.
    		Toast.makeText(CarsIllegal_vip_Actvity.this,"无法获取您的会员信息,请注销后重新登陆", Toast.LENGTH_LONG).show();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Of the launches in this class, only buttonAddClick's registration uses a non-negative
    	// request code, so it is the only one that can return here.
    	switch(resultCode)
    	{
    	// A result of -2 closes this screen and opens personal settings.
    	case -2:
    		// finish does not end this method, so the startActivity below still runs.
    		finish();
    		Intent intent = new Intent(CarsIllegal_vip_Actvity.this, PersonalSettingVipActivity.class);
			startActivity(intent);
    		break;
    	}
    	// All other result codes pass straight to the superclass.
    	super.onActivityResult(requestCode, resultCode, data);
    }

}
