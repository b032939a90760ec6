/*
 * Shows a forum home screen with two post lists: a short featured list and a paged list for the
 * board picked in a pop-up menu. Both lists are requested through TrafficManager, and the replies
 * come back through the listener built in initCallBack. The board list reloads on a board switch,
 * on pull-down refresh (page 1) and on pull-up load-more (next page). upFlag and downFlag tell the
 * shared callback which of these a reply belongs to, and check and check2 close the gesture or
 * progress dialog and drop cancelled or failed replies before rows are bound. Row taps store the
 * list kind and index in the "traffic" preferences and open CYZJXqActivity, while the static
 * arrayList fields keep detail maps for the rows last bound.
 */
package com.cysanix.jxtcheyouzhijia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.solo.pulldown.PullDownView.OnPullDownListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CYZJHomeActivity extends Activity implements OnPullDownListener,
		OnItemClickListener {

	/**
	 * Message codes for mUIHandler, numbered 0, 1 and 2.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = WHAT_DID_LOAD_DATA + 1;
	private static final int WHAT_DID_MORE = WHAT_DID_REFRESH + 1;
	/**
	 * Detail maps rebuilt by getDataPutong and getDataJinghua on each bind, with entry i matching
	 * row i of the bound list; being static, they outlive this instance.
	 */
	static List<Map<String, String>> arrayListPutong = null;
	static List<Map<String, String>> arrayListJinghua = null;
	TrafficManager trafficManager;
	ProgressDialog progressDialog;

	PullDownView pullDownPutong;
	MyListView listJinghua;
	ListView listPutong, listPop;
	SearchAdapter adapter;
	/**
	 * list holds every board post loaded so far, with pages appended on load-more; list2 holds
	 * only the last page returned by load-more.
	 */
	List<CYZJListInfo> list, list2;
	RelativeLayout relativePop;
	/**
	 * pdFlag marks a board request whose progress dialog the user cancelled, so check drops its
	 * reply. upFlag and downFlag mark a pending load-more or refresh; both false means a first
	 * load or board switch.
	 */
	boolean pdFlag = false, upFlag = false, downFlag = false;
	private boolean isCancel = false;
	/**
	 * 1-based page of the board list that initPutong asks for next.
	 */
	int pageNumber = 1;
	AsyncImageViewLoader asyncImageViewLoader;
	Map<String, String> mapPutong = null;
	Map<String, String> mapJinghua = null;
	private TextView textPutong;

	/**
	 * fid sent with each board request; the default is the same value the pop-up's first entry
	 * sets.
	 */
	private String bankuai = "46";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyzj_homepage);
		ExitApplication.getInstance().addActivity(this);
		initPoplist();
		pullDownPutong = (PullDownView) findViewById(R.id.cyzjhome_list_putong);

		listJinghua = (MyListView) findViewById(R.id.cyzjhome_list_jinghua);
		textPutong = (TextView) findViewById(R.id.cyzj_text_putong);
		listPutong = pullDownPutong.getListView();
		pullDownPutong.setOnPullDownListener(this);
		listPutong.setDivider(null);
		list = new ArrayList<CYZJListInfo>();
		pullDownPutong.enableAutoFetchMore(false, 1);
		pullDownPutong.setShowFooter();
		pullDownPutong.setShowHeader();
		asyncImageViewLoader = new AsyncImageViewLoader();
		// initCallBack must run before initList, because both request methods call trafficManager,
		// which stays null until initCallBack assigns it.
		initCallBack();
		initList();

		listJinghua.setOnclickLinstener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("traffic",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				// The tap passes no extras; it writes jp 0 for the featured list and the tapped
				// view's id as posi to the "traffic" preferences instead. A negative request code
				// makes startActivityForResult act like startActivity, so no result comes back
				// here.
				et.putInt("jp", 0);
				et.putInt("posi", v.getId());
				et.commit();
				Intent intent = new Intent();
				intent.setClass(CYZJHomeActivity.this, CYZJXqActivity.class);
				startActivityForResult(intent, -1);
			}
		});
		listPutong.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				SharedPreferences sp = getSharedPreferences("traffic",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putInt("jp", 1);
				// The stored index is one less than the reported position, e.g. a tap reported at
				// position 3 is saved as posi 2.
				et.putInt("posi", position - 1);
				et.commit();
				Intent intent = new Intent();
				intent.setClass(CYZJHomeActivity.this, CYZJXqActivity.class);
				startActivityForResult(intent, -1);
			}

		});

	}

	void initPoplist() {
		relativePop = (RelativeLayout) findViewById(R.id.cyzj_pop_relative);
		listPop = (ListView) findViewById(R.id.cyzj_pop_list);
		CYZJpoplistAdapter popAdapter = new CYZJpoplistAdapter(this);
		listPop.setAdapter(popAdapter);
		listPop.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Taps less than 3000 ms after the last accepted board switch are refused. The
				// time is kept in preferences, so the limit also spans new instances of this
				// screen. Example: after a switch accepted at 10000 ms, a tap at 12500 is refused
				// (2500 < 3000), and one at 13000 goes through.
				long nowtime = new Date().getTime();
				SharedPreferences sp = getSharedPreferences("traffic",
						Context.MODE_PRIVATE);
				long tm = sp.getLong("putongtime", 0);
				if (nowtime - tm < 3000) {
					Toast toast = Toast.makeText(CYZJHomeActivity.this,
							"操作太频繁，两次操作间隔需大于3秒！", Toast.LENGTH_LONG);
					toast.show();
				} else {
					SharedPreferences.Editor et = sp.edit();
					et.putLong("putongtime", nowtime);
					et.commit();
					// A position outside 0 to 4 leaves bankuai and the label as they were but
					// still reloads the board.
					switch (position) {
					case 0:
						bankuai = "46";
						textPutong.setText("驾讯通");
						break;
					case 1:
						bankuai = "116";
						textPutong.setText("咨询");
						break;
					case 2:
						bankuai = "108";
						textPutong.setText("畅网代办");
						break;
					case 3:
						bankuai = "109";
						textPutong.setText("驾考攻略");
						break;
					case 4:
						bankuai = "117";
						textPutong.setText("建议");
						break;
					}
					// A board switch loads the board's first page.
					pageNumber = 1;
					initPutong();
					relativePop.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Click handler for the header buttons; the clicked view's id picks the action.
	 */
	public void clickCYZJHome(View v) {
		switch (v.getId()) {
		case R.id.cyzjhome_btn_back:
			finish();
			break;
		case R.id.cyzjhome_btn_fatie: {
			SharedPreferences sp = getSharedPreferences("traffic",
					Context.MODE_PRIVATE);
			// A missing loginflag reads as "0" and sends the user to LogInActivity; any other
			// value opens the post editor.
			String loginstate = sp.getString("loginflag", "0");
			if (loginstate.equals("0")) {
				Intent i = new Intent();
				i.setClass(CYZJHomeActivity.this, LogInActivity.class);
				startActivityForResult(i, -1);
			} else {
				Intent i = new Intent();
				i.setClass(CYZJHomeActivity.this, CYZJFatieActivity.class);
				startActivityForResult(i, -1);
			}
		}
			break;
		case R.id.cyzj_btn_bankuai:
			// Toggles the board pop-up; a successful board switch also hides it.
			if (relativePop.getVisibility() == View.GONE) {
				relativePop.setVisibility(View.VISIBLE);
			} else {
				relativePop.setVisibility(View.GONE);
			}
			break;
		case R.id.cyzj_btn_lishi: {
			SharedPreferences sp = getSharedPreferences("traffic",
					Context.MODE_PRIVATE);
			String loginstate = sp.getString("loginflag", "0");
			if (loginstate.equals("0")) {
				Intent i = new Intent();
				i.setClass(CYZJHomeActivity.this, LogInActivity.class);
				startActivityForResult(i, -1);
			} else {
				Intent i = new Intent();
				i.setClass(CYZJHomeActivity.this, CYZJLishiActivity.class);
				startActivityForResult(i, -1);
			}
		}
			break;

		default:
			break;
		}
	}

	void initCallBack() {
		// TrafficManager sends its replies back through this listener. Of the listener's methods,
		// only OnGetCheyoushequList and OnGetCheyoushequJinghua do any work.
		trafficManager = new TrafficManager("YOUR_APP_KEY", "10",
				LoadingActivity.imei, new TrafficSearchListener() {

					@Override
					public void OnGetVehicleInformation(int errno,
							List<VehicleInformation> vehicleInformation) {

					}

					@Override
					public void OnGetTrafficInformation(int errno,
							List<TrafficInformation> trafficInformations) {

					}

					@Override
					public void OnGetPersonalInfo(int errno,
							List<PersonalInfo> personalInfoss) {

					}

					public void OnGetLoginfo(int errno, String info) {

					}

					@Override
					public void OnGetJdsNumber(int errno,
							List<IllegalHandling> articleDetails) {

					}

					@Override
					public void OnGetIllegalInformationWithoutCode(int errno,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformationByDriverLicence(
							final int errno,
							final List<IllegalInformationByLicence> illegalInformations) {

					}

					@Override
					public void OnGetIllegalInformation(int errno,
							List<IllegalInformation> illegalInformations) {

					}

					@Override
					public void OnGetIllegalHandling(int errno,
							List<IllegalHandling> illegalHandlings) {

					}

					@Override
					public void OnGetIllegalCode(int errno,
							List<IllegalCodeInformation> illegalCodeInformations) {

					}

					@Override
					public void OnGetDriverLicense(int errno,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetArticleList(int errno,
							boolean isRoadInformation, Object articleLists) {

					}

					@Override
					public void OnGetArticleDetail(int errno,
							List<ArticleDetails> articleDetails) {

					}

					@Override
					public void OnGetTopicSecondList(int errno,
							List<ArticleList> articleLists) {

					}

					@Override
					public void OnEditname(int errno, String result) {

					}

					@Override
					public void OnGetLoginfo2(int errno,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnGetTrafficPolice(int errno,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnGetNew(int errno, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnGetCheyoushequList(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						// check runs first and finishes the pull gesture or closes the dialog.
						// check2 then closes the dialog again if needed and handles the cancel and
						// error cases. The list is replaced or extended only when both return
						// something other than -1. A failed answer brings no list and counts as -1.
						try {
							// A null list is passed on as error -1, so check returns -1. Unless
							// the dialog was cancelled, it also shows the network toast; for a
							// null reply to load-more, it takes pageNumber back by one.
							int flag = check(cheyoushequListInfos == null ? -1 : error);
							if (flag != -1) {
								int flag2 = check2(error);
								if (flag2 != -1) {
									if (upFlag || downFlag) {
										if (upFlag) {// 上拉加载
											// The flag is cleared before the list is examined, so
											// the next reply is not mistaken for another
											// load-more.
											upFlag = false;
											list2 = cheyoushequListInfos;
											// An empty page leaves the current list untouched,
											// sends no message and is asked for again next time.
											if (list2 != null
													&& list2.size() > 0) {
												list.addAll(list2);
												Message msg = mUIHandler
														.obtainMessage(WHAT_DID_MORE);
												msg.sendToTarget();
											} else {
												pageNumber--;
											}
										} else if (downFlag) {// 下拉刷新
											downFlag = false;
											// A refresh replaces everything loaded so far with
											// page 1, dropping the pages appended earlier.
											list = cheyoushequListInfos;
											Message msg = mUIHandler
													.obtainMessage(WHAT_DID_REFRESH);
											msg.sendToTarget();
										}
									} else {// 第一次加载
										// A first load or board switch also replaces the list, so
										// rows of the previous board are not kept.
										list = cheyoushequListInfos;
									}
									// The adapter is rebuilt from the whole list on every path, so
									// after load-more it shows all pages loaded so far. An empty
									// list skips the bind and leaves the old rows on screen.
									bindDataPutong(list);
								}
							}
						} catch (NullPointerException e) {
							Toast.makeText(CYZJHomeActivity.this,
									"加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void OnGetDriverwithoutcode(int errno,
							List<DriverLicense> driverLicenses) {

					}

					@Override
					public void OnGetCarinfowithoutcode(int errno,
							List<VehicleInformation> vehicleInformations) {

					}

					@Override
					public void OnAddGuest(int errorno, String result) {

					}

					@Override
					public void OnGetTieziXq(int errno,
							List<CYZJXqInfo> cheyoushequXqInfos) {

					}

					@Override
					public void OnGetPLList(int errno,
							List<PingLunListInfo> pingLunListInfos) {

					}

					@Override
					public void OnAddPinlun(int errno, String result) {

					}

					@Override
					public void OnZhuanzai(int errno, String result) {

					}

					@Override
					public void OnAddTiezi(int errno, String result) {

					}

					@Override
					public void OnGetPush(
							int error,
							List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {

					}

					@Override
					public void OnAddbaoan(int error, String result) {

					}

					@Override
					public void OnGetImgURL(int error, List<UrlInfo> urlInfos) {

					}

					@Override
					public void OnEditinfo(int error, String result) {

					}

					@Override
					public void OnModifyVehicleLicense(int errno,
							String verificationCode) {

					}

					@Override
					public void OnModifyDriverLicense(int errno,
							String verificationCode) {

					}

					@Override
					public void OnYanzheng(int errorno, String result) {

					}

					@Override
					public void OnGetLoginfo(int errno, String json,
							List<Logininfo> logininfos) {

					}

					@Override
					public void OnUpdatepsw(int errno, String result) {

					}

					@Override
					public void OnSendSMS(int errno, String verificationCode) {

					}

					@Override
					public void OnGetCheyoushequJinghua(int error,
							List<CYZJListInfo> cheyoushequListInfos) {
						try {
							// Binding happens when error is 1 or a list arrived. A reply with
							// error 1 but no list reaches bindDataJinghua as null, its size call
							// throws NullPointerException, and the catch shows the load-failed
							// toast.
							if (error == 1 || cheyoushequListInfos != null) {
								bindDataJinghua(cheyoushequListInfos);
							} else {
								Toast.makeText(CYZJHomeActivity.this,
										"数据获取失败，请检查网络！", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (NullPointerException e) {
							Toast.makeText(CYZJHomeActivity.this,
									"加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * The featured request goes out first, then the board request; each result arrives separately
	 * through the listener.
	 */
	void initList() {
		initJinghua();
		initPutong();
	}

	void initJinghua() {
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("type", "web");
		parms.put("pagecount", "3");
		SharedPreferences sp = getSharedPreferences("traffic",
				Context.MODE_PRIVATE);
		// The mobile number is added only when loginflag is exactly "1".
		String loginstate = sp.getString("loginflag", "0");
		if (loginstate.equals("1")) {
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		trafficManager.getCYZJJinghua(parms);
	}

	void initPutong() {// 网络获取的数据在回调里操作

		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("fid", bankuai);
		parms.put("type", "web");
		parms.put("pagecount", "5");
		// page carries pageNumber, which onRefresh, onMore and a board switch set before calling
		// here.
		parms.put("page", pageNumber + "");
		SharedPreferences sp = getSharedPreferences("traffic",
				Context.MODE_PRIVATE);
		String loginstate = sp.getString("loginflag", "0");
		if (loginstate.equals("1")) {
			String mobile = sp.getString("mobilenum", "");
			parms.put("mobile", mobile);
		}
		trafficManager.getCheyouList(parms);
		// The dialog appears only for a first load or board switch, because a gesture shows its
		// own indicator. The dialog can be cancelled, and cancelling it sets pdFlag so that check
		// drops the reply that follows.
		if (!upFlag && !downFlag) {
			progressDialog = ProgressDialog.show(this, "提示", "数据获取中，请稍等",
					true, true, new OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							pdFlag = true;
						}
					});
		}
	}

	/**
	 * An empty list leaves the previous adapter in place. The adapter field is shared with
	 * bindDataPutong, so mUIHandler notifies whichever adapter was bound last.
	 */
	void bindDataJinghua(List<CYZJListInfo> list) {
		if (list.size() != 0) {
			adapter = new SearchAdapter(
					CYZJHomeActivity.this,
					getDataJinghua(list),
					R.layout.item_cyzj_jinghua,
					new String[] { "title" },
					new int[] { R.id.cyzj_jinghua_title });
			listJinghua.setAdapter(adapter);
		}
	}

	void bindDataPutong(List<CYZJListInfo> list) {

		if (list.size() != 0) {
			adapter = new SearchAdapter(
					CYZJHomeActivity.this,
					getDataPutong(list),
					R.layout.item_cyzj_putong,
					new String[] { "title", "id", "time" },
					new int[] { R.id.cyzj_putongedit_title,
							R.id.cyzj_putongedit_id, R.id.cyzj_putongedit_time });
			listPutong.setAdapter(adapter);
		}
	}

	/**
	 * Builds the featured rows and rebuilds arrayListJinghua alongside them, so entry i holds the
	 * detail fields of row i; only the title is bound into the row layout.
	 */
	List<HashMap<String, String>> getDataJinghua(List<CYZJListInfo> list) {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		arrayListJinghua = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("title", list.get(i).subject);
			hashMap.put("id", list.get(i).zuozeid);

			// fbtime is read as seconds and multiplied by 1000 into milliseconds for Date; e.g.
			// 86400 becomes 86400000 ms, one day past the epoch, then formatted as yyyy-MM-dd in
			// the device time zone.
			Long time = new Long(list.get(i).fbtime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(new Date(time * 1000));
			hashMap.put("time", date);
			data.add(hashMap);

			mapJinghua = new HashMap<String, String>();
			mapJinghua.put("dbt", list.get(i).subject);
			mapJinghua.put("zuoze", list.get(i).zuoze);
			mapJinghua.put("zuozeid", list.get(i).zuozeid);
			mapJinghua.put("touxinag", list.get(i).touxiangurl);
			mapJinghua.put("hfs", list.get(i).huifunum);
			mapJinghua.put("lls", list.get(i).liulannum);
			mapJinghua.put("fbsj", date);
			mapJinghua.put("tid", list.get(i).tid);
			arrayListJinghua.add(mapJinghua);
		}
		return data;
	}

	/**
	 * Same mapping as getDataJinghua, but for the board list: title, author id and date are bound
	 * into each row, and arrayListPutong is rebuilt in row order.
	 */
	List<HashMap<String, String>> getDataPutong(List<CYZJListInfo> list) {
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		arrayListPutong = new ArrayList<Map<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("title", list.get(i).subject);
			hashMap.put("id", list.get(i).zuozeid);
			Long time = new Long(list.get(i).fbtime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(new Date(time * 1000));
			hashMap.put("time", date);
			data.add(hashMap);

			mapPutong = new HashMap<String, String>();
			mapPutong.put("dbt", list.get(i).subject);
			mapPutong.put("zuoze", list.get(i).zuoze);
			mapPutong.put("zuozeid", list.get(i).zuozeid);
			mapPutong.put("touxinag", list.get(i).touxiangurl);
			mapPutong.put("hfs", list.get(i).huifunum);
			mapPutong.put("lls", list.get(i).liulannum);
			mapPutong.put("fbsj", date);
			mapPutong.put("tid", list.get(i).tid);
			arrayListPutong.add(mapPutong);
		}
		return data;
	}

	/**
	 * Empty; taps on both lists go to the listeners set in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * A refresh that brings no rows may come before any bind has set adapter.
	 */
	private Handler mUIHandler = new Handler() {
		// Runs on the looper of the thread that built the activity and refreshes the visible list
		// after OnGetCheyoushequList has changed list.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				if (list != null && list.size() > 0) {
					adapter.notifyDataSetChanged();
				}
				break;
			case WHAT_DID_REFRESH:
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case WHAT_DID_MORE:
				// list2 has already been appended to list in OnGetCheyoushequList
				adapter.notifyDataSetChanged();
				// Jumps to the last row, which is the last post of the page just appended.
				listPutong.setSelection(listPutong.getCount() - 1);
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// downFlag is set before the request, so initPutong shows no dialog and check ends the
		// pull gesture instead.
		downFlag = true;
		pageNumber = 1;
		initPutong();
	}

	@Override
	public void onMore() {
		upFlag = true;
		// The page number advances before the request, so the request fetches the next page. A
		// failed or empty answer takes it back.
		pageNumber++;
		initPutong();

	}

	/**
	 * Closes whatever started the request, then returns -1 when the reply should be dropped: no
	 * dialog was ever made for a first load, the dialog was cancelled, or error is -1. Otherwise
	 * it returns 0.
	 */
	int check(int error) {
		int flag = 0;
		if (upFlag || downFlag) {
			if (upFlag) {
				pullDownPutong.notifyDidMore();
			} else if (downFlag) {
				pullDownPutong.RefreshComplete();
			}
		} else {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} else {
				return -1;
			}
		}
		// The cancel mark is cleared here, so only the one reply after a cancel is dropped.
		if (pdFlag) {
			pdFlag = false;
			flag = -1;
		} else {
			if (error == -1) {
				Toast.makeText(CYZJHomeActivity.this, "数据获取失败，请检查网络！",
						Toast.LENGTH_SHORT).show();
				// Example: load-more from page 2 asked for page 3, and a failure sets pageNumber
				// back to 2. Only upFlag is cleared here; downFlag stays set after a failed
				// refresh.
				if (upFlag) {
					pageNumber--;
				}
				upFlag = false;
				flag = -1;
			}
		}

		return flag;
	}

	/**
	 * Second filter after check. It closes the progress dialog if it is still showing, and returns
	 * -1 when no dialog exists, when isCancel is set (which it then clears) or when error is -1;
	 * otherwise it returns 0.
	 */
	int check2(int error) {
		int flag2 = 0;
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (isCancel) {
				isCancel = false;
				flag2 = -1;
			} else if (error == -1) {
				flag2 = -1;
				Toast.makeText(CYZJHomeActivity.this, "数据获取失败，请检查网络！",
						Toast.LENGTH_SHORT).show();
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		} else {
			// progressDialog is first set by the first-load request in onCreate, so later replies
			// do not reach this branch.
			flag2 = -1;
		}

		return flag2;
	}

}
