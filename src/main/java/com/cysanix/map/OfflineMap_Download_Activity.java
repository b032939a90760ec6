/*
 * Shows a fixed list of 21 offline map packages, each with its size or a downloaded marker, and
 * lets the user download one package at a time through an MKOfflineMap instance. On creation it
 * makes sure the shared BMapManager exists and is started, registers a listener, pauses every id
 * in cityIds, and builds the rows from the "map" SharedPreferences file plus the SDK's update
 * info. A row click searches the city by name, saves the found id under the key "cityid", sets the
 * static flag to 1 and starts the download. The static flagstop remembers that row so the stop
 * button can pause the row's fixed id and reset flag to 0. Progress arrives through
 * onGetOfflineMapState, which reads "cityid" back, updates the bar and text, and at 100 writes
 * "ratio" plus the id as "100", so later list builds and clicks treat that package as downloaded.
 */
package com.cysanix.map;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKOLSearchRecord;
import com.baidu.mapapi.MKOLUpdateElement;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKOfflineMapListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends MapActivity, so the shared BMapManager must be running while this screen is visible,
 * which onCreate, onResume and onPause handle. The listener method at the bottom is reached for
 * download updates through the anonymous listener registered in onCreate, not by registering the
 * activity itself.
 */
public class OfflineMap_Download_Activity extends MapActivity implements MKOfflineMapListener {
	/**
	 * Title bar back button, wired in onCreate to close the screen.
	 */
	Button button_back;
	/**
	 * Download progress bar. A row click resets it to 0 and shows it, the stop button hides it,
	 * and onGetOfflineMapState sets it from the update ratio.
	 */
	ProgressBar pb;
	/**
	 * Progress text. It starts as the short city name followed by ":0%", then shows the shortened
	 * package name with the ratio, and ends with the completion message at 100.
	 */
	TextView mText;
	MapView mapView;
	/**
	 * List of the 21 package rows, filled by a SimpleAdapter at the end of onCreate.
	 */
	ListView lv;
	/**
	 * Id read from the "cityid" preference in onCreate, 131 when nothing is saved. It is only
	 * printed, inside the pause loop.
	 */
	int cid;
	/**
	 * Static, so the value is shared by every instance and survives leaving and reopening this
	 * screen. It becomes 1 only after a list click whose search returns exactly one record and
	 * whose id is saved. Only the stop button sets it back to 0; reaching 100% in
	 * onGetOfflineMapState does not clear it.
	 */
	public static int flag = 0;// 用来判断是否有下载任务的标识，如果有则为1 没有下载任务则为0
	/**
	 * Static like flag, so it outlives the activity. Each row click that passes the flag check
	 * stores its list position here, 0 to 20, and the stop button's switch turns that position
	 * back into the row's fixed city id.
	 */
	public static int flagstop = 0;//用来表示点击的位置
	/**
	 * Stop button. A row click makes it visible, and pressing it hides the button itself, the bar
	 * and the text.
	 */
	Button btstop;

	/**
	 * Every id in this array is paused at the start of onCreate. It holds 22 ids: the 21 fixed ids
	 * used by the list rows, plus 131, which is also the default when no "cityid" preference is
	 * saved.
	 */
	int cityIds[] = { 131, 75, 78, 74, 240, 291, 79, 329, 77, 185, 331, 186, 369,242, 241, 248, 330, 76, 239, 80, 73, 81};
	/**
	 * Offline map controller used for every search, start, pause and update-info lookup. It is
	 * created and initialised in onCreate, so no listener below may use it before that.
	 */
	private MKOfflineMap mOffline = null;

	/**
	 * Builds all state in a fixed order. The shared manager is started before mOffline.init,
	 * mOffline exists before the pause loop and the row lookups, and the views are found before
	 * the listeners that use them are attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must supply the back button, progress text, progress bar, stop button and
		// list ids looked up below.
		setContentView(R.layout.activity_offlinemap_download);
		button_back = (Button) this.findViewById(R.id.map_offline_download_back_down);

		// 下面代码是离线地图功能开启方法
		if (Map_Main_Activity.mBMapMan == null) {
			// The manager is a static on Map_Main_Activity. It is created here only when it is
			// still null, using Map_Main_Activity's static key and a new MyGeneralListener.
			Map_Main_Activity.mBMapMan = new BMapManager(getApplication());
			Map_Main_Activity.mBMapMan.init(Map_Main_Activity.mStrKey,
					new Map_Main_Activity.MyGeneralListener());
		}

		// Started on every creation, whether the manager was just built or already existed.
		// onPause stops it and onResume starts it again.
		Map_Main_Activity.mBMapMan.start();
		// Must be initialised with the started manager before any other mOffline call below.
		mOffline = new MKOfflineMap();
		// This anonymous listener passes TYPE_DOWNLOAD_UPDATE on to this activity's own
		// onGetOfflineMapState, which moves the progress bar and writes the "ratio" marker.
		mOffline.init(Map_Main_Activity.mBMapMan, new MKOfflineMapListener() {
			@Override
			public void onGetOfflineMapState(int type, int state) {
				switch (type) {
				// For this type, state carries the id of the package whose progress changed. The
				// activity's handler passes it to getUpdateInfo to read the ratio.
				case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
					OfflineMap_Download_Activity.this.onGetOfflineMapState(type, state);
				}
					break;
				// New-package and version events stop here as log lines and are not passed to the
				// activity's handler.
				case MKOfflineMap.TYPE_NEW_OFFLINE:
					Log.d("OfflineDemo", String.format("add offlinemap num:%d",
							state));
					break;
				case MKOfflineMap.TYPE_VER_UPDATE:
					Log.d("OfflineDemo",
							String.format("new offlinemap ver"));
					break;
				}
			}
		});

		// 获取各离线包信息
		ArrayList<MKOLUpdateElement> info = mOffline.getAllUpdateInfo();
		// The update info is read here only for logging, and the click handler repeats the same
		// read on every click.
		if (info != null) {
			Log.d("OfflineDemo", String.format("has %d city info", info.size()));
			int ratio = info.get(0).status;
		}

		// The hot city list is fetched only to log its size.
		ArrayList<MKOLSearchRecord> records = mOffline.getHotCityList();
		if (records != null)
			Log.d("OfflineDemo", String.format("has %d hot city", records.size()));

		int cityid = -1;
		try {
			// Reads the id saved by the last row click; a missing key yields 131.
			SharedPreferences sp = getSharedPreferences("map",
					MODE_PRIVATE);
			cid = sp.getInt("cityid", 131);
			System.out.println("cid==" + cid);
		} catch (Exception e) {
			// On failure cid keeps the field default of 0.
			System.out.println("木有获取到");
		}

		// Pauses every listed id on entry. The log lines print the local cityid, which is still -1
		// here, not cityIds[i].
		for (int i = 0; i < cityIds.length; i++) {
			System.out.println("id==" + cityIds[i]);
			// pause reports whether the SDK accepted the pause. Either way the loop moves to the
			// next id, so a refusal for one id does not skip the rest.
			if (mOffline.pause(cityIds[i])) {
				// cid is the saved id, not the id just paused, so every success line prints the
				// same value.
				System.out.println("停止了的是" + cid);
				Log.d("OfflineDemo", String.format("stop cityid:%d", cityid));
			} else {
				Log.d("OfflineDemo", String.format("not pause cityid:%d",
						cityid));
				System.out.println("木有停止");
			}

		}

		// The progress views are looked up before the stop listener is attached, because that
		// listener hides them.
		mText = (TextView) findViewById(R.id.txjindu);
		pb = (ProgressBar) findViewById(R.id.skjindu);
		btstop=(Button) findViewById(R.id.btstop);
		// Works from flagstop alone. It pauses the fixed id of the last row that passed the flag
		// check, even if that row's search returned early and nothing was started.
		btstop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The UI is hidden before the pause call, so it disappears even when pause returns
				// false.
				pb.setVisibility(View.INVISIBLE);
				mText.setVisibility(View.INVISIBLE);
				btstop.setVisibility(View.INVISIBLE);
				// Stays -1 only when flagstop is outside 0 to 20; pause then receives -1.
				int cityid =-1;
				
				// Case N gives the fixed id of list row N, the same id that row's size lookup
				// uses. For example, a click on row 3 sets flagstop to 3, and this switch then
				// pauses 240.
				switch (flagstop) {
				case 0:
					//成都
					cityid = 75;
					break;
				case 1:
					//自贡
					cityid = 78;
					break;
				case 2:
					//德阳
					cityid = 74;
					break;
				case 3:
					//绵阳
					cityid = 240;
					break;
				case 4:
					//南充
					cityid = 291;
					break;
				case 5:
					//乐山
					cityid = 79;
					break;
				case 6:
					//广元
					cityid = 329;
					break;
				case 7:
					//眉山
					cityid = 77;
					break;
				case 8:
					//泸州
					cityid = 331;
					break;
				case 9:
					//宜宾
					cityid = 186;
					break;
				case 10:
					//达州
					cityid = 369;
					break;
				case 11:
					//资阳
					cityid = 242;
					break;
				case 12:
					//广安
					cityid = 241;
					break;
				case 13:
					//内江
					cityid = 248;
					break;
				case 14:
					//遂宁
					cityid = 330;
					break;
				case 15:
					//雅安
					cityid = 76;
					break;
				case 16:
					//攀枝花
					cityid = 81;
					break;
				case 17:
					//巴中
					cityid = 239;
					break;
				case 18:
					//凉山
					cityid = 80;
					break;
				case 19:
					//甘孜
					cityid = 73;
					break;
				case 20:
					//阿坝
					cityid = 185;
					break;

				default:
					break;
				}
				
				System.out.println("停止的id="+cityid);
				// The result is only logged; flag is cleared below whatever pause returns.
				if (mOffline.pause(cityid)) {
					Log.d("OfflineDemo", String.format("stop cityid:%d", cityid));
				} else {
					Log.d("OfflineDemo", String.format("not pause cityid:%d",cityid));
				}
				// Clearing flag is what lets the next row click start a new download. It runs
				// after the pause attempt, with no condition.
				flag=0;
				
			}
		});
		
		
		//活动标题栏返回
		button_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only closes the screen. It neither pauses a running download nor touches flag or
				// flagstop, so both keep their values for the next visit.
				finish();

			}
		});
		// 获取地图列表
		SharedPreferences spPreferences1 = getSharedPreferences("map",
				MODE_PRIVATE);

		// A transparent cache colour hint keeps the list background from being drawn over
		// in solid colour while scrolling.
		lv = (ListView) findViewById(R.id.lstmap);
		lv.setCacheColorHint(Color.TRANSPARENT);
		// One map per row, with keys name and size, in on-screen order. The adapter binds exactly
		// these two keys to the row layout.
		List<Map<String, Object>> its = new ArrayList<Map<String, Object>>();
		// Row 0, 成都, id 75. It shows 已下载 when the preference "ratio75" is "100", otherwise the
		// package size in megabytes, or 未知 when reading the size fails.
		Map<String, Object> it1 = new HashMap<String, Object>();
		it1.put("name", "成都市");
		// This lookup sits outside the try, so an exception from getUpdateInfo itself is not
		// caught here. Only failures inside the block fall back to 未知.
		MKOLUpdateElement element = mOffline.getUpdateInfo(75);
		try {
			// The marker is stored as the string "100", never as a number, and a missing key reads
			// as "0".
			String str = spPreferences1.getString("ratio" + 75, "0");
			// Only an exact "100" counts as downloaded. Any other stored value falls through to
			// the size.
			if (str.equals("100")) {
				it1.put("size", "已下载");
			} else {
				// The size is divided by 1,000,000, so a size of 23,456,789 shows as 23.46MB. A
				// null element makes this line throw, and the row then shows 未知.
				it1.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			// Catches any failure inside the block, including a null element, so a failed size
			// read for this row does not stop the other rows from being built.
			it1.put("size", "未知");
		}

		// Row 1, 自贡, id 78, built like row 0 with the key ratio78.
		Map<String, Object> it2 = new HashMap<String, Object>();
		it2.put("name", "自贡市");
		element = mOffline.getUpdateInfo(78);
		try {
			String str = spPreferences1.getString("ratio" + 78, "0");
			if (str.equals("100")) {
				it2.put("size", "已下载");
			} else {
				it2.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it2.put("size", "未知");
		}

		// Row 2, 德阳, id 74, with the key ratio74.
		Map<String, Object> it3 = new HashMap<String, Object>();
		it3.put("name", "德阳市");
		element = mOffline.getUpdateInfo(74);
		try {
			String str = spPreferences1.getString("ratio" + 74, "0");
			if (str.equals("100")) {
				it3.put("size", "已下载");
			} else {
				it3.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it3.put("size", "未知");
		}

		// Row 3, 绵阳, id 240, with the key ratio240.
		Map<String, Object> it4 = new HashMap<String, Object>();
		it4.put("name", "绵阳市");
		element = mOffline.getUpdateInfo(240);
		try {
			String str = spPreferences1.getString("ratio" + 240, "0");
			if (str.equals("100")) {
				it4.put("size", "已下载");
			} else {
				it4.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it4.put("size", "未知");
		}
		// Row 4, 南充, id 291, with the key ratio291.
		Map<String, Object> it5 = new HashMap<String, Object>();
		it5.put("name", "南充市");
		element = mOffline.getUpdateInfo(291);
		try {
			String str = spPreferences1.getString("ratio" + 291, "0");
			if (str.equals("100")) {
				it5.put("size", "已下载");
			} else {
				it5.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it5.put("size", "未知");
		}

		// Row 5, 乐山, id 79, with the key ratio79.
		Map<String, Object> it6 = new HashMap<String, Object>();
		it6.put("name", "乐山市");
		element = mOffline.getUpdateInfo(79);
		try {
			String str = spPreferences1.getString("ratio" + 79, "0");
			if (str.equals("100")) {
				it6.put("size", "已下载");
			} else {
				it6.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it6.put("size", "未知");
		}

		// Row 6, 广元, id 329, with the key ratio329.
		Map<String, Object> it7 = new HashMap<String, Object>();
		it7.put("name", "广元市");
		element = mOffline.getUpdateInfo(329);
		try {
			String str = spPreferences1.getString("ratio" + 329, "0");
			if (str.equals("100")) {
				it7.put("size", "已下载");
			} else {
				it7.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it7.put("size", "未知");
		}

		// Row 7, 眉山, id 77. Unlike most rows, its getUpdateInfo call sits inside the try, so an
		// exception from the lookup itself also ends in 未知.
		Map<String, Object> it8 = new HashMap<String, Object>();
		it8.put("name", "眉山市");
		try {
			element = mOffline.getUpdateInfo(77);
			String str = spPreferences1.getString("ratio" + 77, "0");
			if (str.equals("100")) {
				it8.put("size", "已下载");
			} else {
				it8.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it8.put("size", "未知");
		}

		// Row 8, 泸州, id 331, with the key ratio331.
		Map<String, Object> it9 = new HashMap<String, Object>();
		it9.put("name", "泸州市");
		element = mOffline.getUpdateInfo(331);
		try {
			String str = spPreferences1.getString("ratio" + 331, "0");
			if (str.equals("100")) {
				it9.put("size", "已下载");
			} else {
				it9.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it9.put("size", "未知");
		}
		// Row 9, 宜宾, id 186, with the key ratio186.
		Map<String, Object> it10 = new HashMap<String, Object>();
		it10.put("name", "宜宾市");
		element = mOffline.getUpdateInfo(186);
		try {
			String str = spPreferences1.getString("ratio" + 186, "0");
			if (str.equals("100")) {
				it10.put("size", "已下载");
			} else {
				it10.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it10.put("size", "未知");
		}

		// Row 10, 达州, id 369, with the key ratio369.
		Map<String, Object> it11 = new HashMap<String, Object>();
		it11.put("name", "达州市");
		element = mOffline.getUpdateInfo(369);
		try {
			String str = spPreferences1.getString("ratio" + 369, "0");
			if (str.equals("100")) {
				it11.put("size", "已下载");
			} else {
				it11.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it11.put("size", "未知");
		}

		// Row 11, 资阳, id 242, with the key ratio242.
		Map<String, Object> it12 = new HashMap<String, Object>();
		it12.put("name", "资阳市");
		element = mOffline.getUpdateInfo(242);
		try {
			String str = spPreferences1.getString("ratio" + 242, "0");
			if (str.equals("100")) {
				it12.put("size", "已下载");
			} else {
				it12.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it12.put("size", "未知");
		}

		// Row 12, 广安, id 241, with the key ratio241.
		Map<String, Object> it13 = new HashMap<String, Object>();
		it13.put("name", "广安市");
		element = mOffline.getUpdateInfo(241);
		try {
			String str = spPreferences1.getString("ratio" + 241, "0");
			if (str.equals("100")) {
				it13.put("size", "已下载");
			} else {
				it13.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it13.put("size", "未知");
		}

		// Row 13, 内江, id 248, another row whose lookup is inside the try.
		Map<String, Object> it14 = new HashMap<String, Object>();
		it14.put("name", "内江市");
		try {
			element = mOffline.getUpdateInfo(248);
			String str = spPreferences1.getString("ratio" + 248, "0");
			if (str.equals("100")) {
				it14.put("size", "已下载");
			} else {
				it14.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it14.put("size", "未知");
		}

		// Row 14, 遂宁, id 330, with the key ratio330.
		Map<String, Object> it15 = new HashMap<String, Object>();
		it15.put("name", "遂宁市");
		element = mOffline.getUpdateInfo(330);
		try {
			String str = spPreferences1.getString("ratio" + 330, "0");
			if (str.equals("100")) {
				it15.put("size", "已下载");
			} else {
				it15.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it15.put("size", "未知");
		}

		// Row 15, 雅安, id 76, with the key ratio76.
		Map<String, Object> it16 = new HashMap<String, Object>();
		it16.put("name", "雅安市");
		element = mOffline.getUpdateInfo(76);
		try {
			String str = spPreferences1.getString("ratio" + 76, "0");
			if (str.equals("100")) {
				it16.put("size", "已下载");
			} else {
				it16.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it16.put("size", "未知");
		}

		// Row 16, 攀枝花, id 81, with the key ratio81.
		Map<String, Object> it17 = new HashMap<String, Object>();
		it17.put("name", "攀枝花市");
		element = mOffline.getUpdateInfo(81);
		try {
			String str = spPreferences1.getString("ratio" + 81, "0");
			if (str.equals("100")) {
				it17.put("size", "已下载");
			} else {
				it17.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it17.put("size", "未知");
		}
		// Row 17, 巴中, id 239, with the key ratio239.
		Map<String, Object> it18 = new HashMap<String, Object>();
		it18.put("name", "巴中市");
		element = mOffline.getUpdateInfo(239);
		try {
			String str = spPreferences1.getString("ratio" + 239, "0");
			if (str.equals("100")) {
				it18.put("size", "已下载");
			} else {
				it18.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it18.put("size", "未知");
		}

		// Row 18, 凉山彝族自治州, id 80. The full name is shown here, while the click handler searches
		// for the short form 凉山.
		Map<String, Object> it19 = new HashMap<String, Object>();
		it19.put("name", "凉山彝族自治州");
		element = mOffline.getUpdateInfo(80);
		try {
			String str = spPreferences1.getString("ratio" + 80, "0");
			if (str.equals("100")) {
				it19.put("size", "已下载");
			} else {
				it19.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}

		} catch (Exception e) {
			it19.put("size", "未知");
		}
		// Row 19, 甘孜藏族自治州, id 73, with its lookup inside the try like rows 7 and 13.
		Map<String, Object> it20 = new HashMap<String, Object>();
		it20.put("name", "甘孜藏族自治州");
		try {
			element = mOffline.getUpdateInfo(73);
			String str = spPreferences1.getString("ratio" + 73, "0");
			if (str.equals("100")) {
				it20.put("size", "已下载");
			} else {
				it20.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it20.put("size", "未知");
		}
		// Row 20, 阿坝藏族羌族自治州, id 185, the last row.
		Map<String, Object> it21 = new HashMap<String, Object>();
		it21.put("name", "阿坝藏族羌族自治州");
		element = mOffline.getUpdateInfo(185);
		try {
			String str = spPreferences1.getString("ratio" + 185, "0");
			if (str.equals("100")) {
				it21.put("size", "已下载");
			} else {
				it21.put(
						"size",
						String.format("%.2fMB", element.size / (1000 * 1000.0)));
			}
		} catch (Exception e) {
			it21.put("size", "未知");
		}

		// The adding order sets the list positions, from it1 at position 0 to it21 at position 20.
		// Both the click handler and the stop switch rely on this exact order.
		its.add(it1);
		its.add(it2);
		its.add(it3);
		its.add(it4);
		its.add(it5);
		its.add(it6);
		its.add(it7);
		its.add(it8);
		its.add(it9);
		its.add(it10);
		its.add(it11);
		its.add(it12);
		its.add(it13);
		its.add(it14);
		its.add(it15);
		its.add(it16);
		its.add(it17);
		its.add(it18);
		its.add(it19);
		its.add(it20);
		its.add(it21);

		// Shows name in R.id.txur and size in R.id.daxiao for each row. Nothing in this class
		// rebuilds the adapter's data, so the size column keeps the values computed above while
		// the screen stays open.
		SimpleAdapter sa = new SimpleAdapter(OfflineMap_Download_Activity.this,
				its, R.layout.list_offlinemap_download, new String[] { "name",
						"size" }, new int[] { R.id.txur, R.id.daxiao });

		lv.setAdapter(sa);
		// Position selects one of 21 near-identical blocks. Each block checks flag, shows the
		// progress UI, sets flagstop, searches the city by name, saves the found id, sets flag,
		// then either reports the package as downloaded or starts it.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Holds the id from the search record. It stays -1 only if reading the record
				// inside the try fails, in which case the marker key and start use -1.
				int cityid;
				// 获取各离线包信息
				ArrayList<MKOLUpdateElement> info = mOffline.getAllUpdateInfo();
				// Repeats onCreate's read of all update info, only for logging.
				if (info != null) {
					Log.d("OfflineDemo",
							String.format("has %d city info", info.size()));
					int ratio = info.get(0).status;
				}
				// The blocks are separate ifs rather than else-ifs, but position has a single
				// value, so at most one of them runs.
				if (position == 0) {
					// flag is static and shared, so a download started before the screen was
					// closed and reopened still blocks a new one here.
					if (flag == 0) {
						
						// flagstop is set before the search, so if the search below returns early,
						// the stop button still refers to this row.
						flagstop = 0;
						btstop.setVisibility(View.VISIBLE);
						mText.setVisibility(View.VISIBLE);
						// The text and bar start at zero before anything is started. Only download
						// updates move them afterwards.
						mText.setText("成都:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						
						cityid = -1;
						// The search must give exactly one record. null, empty or multiple results
						// return at once, leaving the progress UI and stop button visible but flag
						// still 0.
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("成都");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							// If saving the id throws, flag stays 0 and the code below still runs
							// with the found id.
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							// commit writes synchronously, so the id is stored before start is
							// called. onGetOfflineMapState reads it back from preferences, not
							// from this local.
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						// Fetched again because the preferences variable inside the try is out of
						// scope here.
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						// Checks the marker that onGetOfflineMapState writes for the found id. If
						// the search returns 75, for example, the key is ratio75.
						String str = sp.getString("ratio" + cityid, "0");
						// On this branch flag has already been set to 1 above, so further clicks
						// are refused until the stop button is pressed.
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							// start returns false when the SDK does not begin the download. That
							// case is only logged, and flag stays 1.
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						// Reached whenever flag is 1, whether or not a download is actually
						// running. The message asks the user to wait or stop the current task.
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				// Row 1, 自贡: the same steps as row 0, but with flagstop 1, so stop pauses id 78.
				if (position == 1) {
					if (flag == 0) {
						
					
						mText.setVisibility(View.VISIBLE);
						mText.setText("自贡:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						btstop.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						
						flagstop = 1;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("自贡");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
							// Only logs the name; a null element (no update info yet) lands in the
							// catch after flag is set.
							MKOLUpdateElement element = mOffline.getUpdateInfo(cityid);
							System.out.println("这里的城市名="
									+ element.cityName);
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 2, 德阳: flagstop 2, so stop pauses id 74.
				if (position == 2) {
					if (flag == 0) {
						
						mText.setVisibility(View.VISIBLE);
						mText.setText("德阳:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 2;

						cityid = -1;
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("德阳");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 3, 绵阳: flagstop 3, so stop pauses id 240.
				if (position == 3) {
					if (flag == 0) {

						mText.setVisibility(View.VISIBLE);
						mText.setText("绵阳:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop =3;
						cityid = -1;
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("绵阳");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 4, 南充: flagstop 4, so stop pauses id 291.
				if (position == 4) {
					if (flag == 0) {

						
						mText.setVisibility(View.VISIBLE);
						mText.setText("南充:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop=4;
						cityid = -1;
						
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("南充");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 5, 乐山: flagstop 5, so stop pauses id 79.
				if (position == 5) {
					if (flag == 0) {
					
						mText.setVisibility(View.VISIBLE);
						mText.setText("乐山:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 5;
						cityid = -1;
						
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("乐山");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 6, 广元: flagstop 6, so stop pauses id 329.
				if (position == 6) {
					if (flag == 0) {
						
						mText.setVisibility(View.VISIBLE);
						mText.setText("广元:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop= 6;
						
						cityid = -1;
						
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("广元");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 7, 眉山: flagstop 7, so stop pauses id 77. This block also prints the package
				// name after saving the id.
				if (position == 7) {
					if (flag == 0) {
						
						mText.setVisibility(View.VISIBLE);
						mText.setText("眉山:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop =7;
						
						cityid = -1;
						
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("眉山");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
							// Only logs the name; a null element (no update info yet) lands in the
							// catch after flag is set.
							MKOLUpdateElement element = mOffline.getUpdateInfo(cityid);
							System.out.println("这里的城市名="
									+ element.cityName);
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 8, 泸州: flagstop 8, so stop pauses id 331.
				if (position == 8) {
					if (flag == 0) {

						mText.setVisibility(View.VISIBLE);
						mText.setText("泸州:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop=8;
						cityid = -1;
						
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("泸州");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {

							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 9, 宜宾: flagstop 9, so stop pauses id 186.
				if (position == 9) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("宜宾:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 9;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("宜宾");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				// Row 10, 达州: flagstop 10, so stop pauses id 369.
				if (position == 10) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("达州:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 10;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("达州");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 11, 资阳: flagstop 11, so stop pauses id 242.
				if (position == 11) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("资阳:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 11;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("资阳");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 12, 广安: flagstop 12, so stop pauses id 241.
				if (position == 12) {
					if (flag == 0) {
							
						mText.setVisibility(View.VISIBLE);
						mText.setText("广安:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 12;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("广安");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 13, 内江: flagstop 13, so stop pauses id 248.
				if (position == 13) {
					if (flag == 0) {
						
						mText.setVisibility(View.VISIBLE);
						mText.setText("内江:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 13;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("内江");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 14, 遂宁: flagstop 14, so stop pauses id 330.
				if (position == 14) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("遂宁:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 14;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("遂宁");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
							// Only logs the name; a null element (no update info yet) lands in the
							// catch after flag is set.
							MKOLUpdateElement element = mOffline.getUpdateInfo(cityid);
							System.out.println("这里的城市名="
									+ element.cityName);
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}

					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				// Row 15, 雅安: flagstop 15, so stop pauses id 76.
				if (position == 15) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("雅安:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 15;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("雅安");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
							// As in rows 1, 7 and 14, this name lookup runs after flag is already
							// 1. If element is null, the catch is reached, but the saved id and
							// flag stay in place.
							MKOLUpdateElement element = mOffline.getUpdateInfo(cityid);
							System.out.println("这里的城市名="
									+ element.cityName);
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}

					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}
				// Row 16, 攀枝花: flagstop 16, so stop pauses id 81.
				if (position == 16) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("攀枝花:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 16;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("攀枝花");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 17, 巴中: flagstop 17, so stop pauses id 239.
				if (position == 17) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("巴中:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 17;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("巴中");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 18: flagstop 18, so stop pauses id 80. The search uses the short name 凉山,
				// not the row's full name.
				if (position == 18) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("凉山:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 18;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("凉山");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 19: flagstop 19, so stop pauses id 73. The search uses the short name 甘孜.
				if (position == 19) {
					if (flag == 0) {
						mText.setVisibility(View.VISIBLE);
						mText.setText("甘孜:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 19;
						cityid = -1;
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("甘孜");
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}

				// Row 20: flagstop 20, so stop pauses id 185. The search uses the short name 阿坝.
				if (position == 20) {
					System.out.println("0000000000000000");
					if (flag == 0) {
						
						mText.setVisibility(View.VISIBLE);
						mText.setText("阿坝:" + 0 + "%");
						pb.setVisibility(View.VISIBLE);
						pb.setProgress(0);
						btstop.setVisibility(View.VISIBLE);
						
						flagstop = 20;
						
						// Here the search runs before cityid is reset to -1. The outcome is the
						// same, because cityid is only read after the record check.
						ArrayList<MKOLSearchRecord> records = mOffline.searchCity("阿坝");
						cityid = -1;
						if (records == null || records.size() != 1) {
							return;
						}
						try {
							cityid = records.get(0).cityID;
							SharedPreferences sp = getSharedPreferences("map",
									MODE_PRIVATE);
							SharedPreferences.Editor et = sp.edit();
							et.putInt("cityid", cityid);
							et.commit();
							flag = 1;
						} catch (Exception e) {
							System.out.println("出差了");
						}
						SharedPreferences sp = getSharedPreferences("map",
								MODE_PRIVATE);

						String str = sp.getString("ratio" + cityid, "0");
						if (str.equals("100")) {

							Toast toast = Toast.makeText(
									OfflineMap_Download_Activity.this, "该地图已经下载！",
									Toast.LENGTH_SHORT);
							toast.show();
						} else {
							if (mOffline.start(cityid)) {
								System.out.println("OfflineDemo："
										+ String.format("start cityid:%d",
												cityid));
							} else {
								Log.d("OfflineDemo",
										String.format("not start cityid:%d",
												cityid));
							}
						}
					} else {
						Toast toast = Toast
								.makeText(OfflineMap_Download_Activity.this,
										"当前已有下载任务，请等待或停止下载任务！",
										Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			}

		});

	}

	/**
	 * Stops the shared static manager before the superclass pause; onResume starts it again.
	 */
	@Override
	protected void onPause() {
		Map_Main_Activity.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Starts the manager before the superclass resume, undoing the stop done in onPause.
		Map_Main_Activity.mBMapMan.start();
		super.onResume();
	}

	/**
	 * Reports that no route is displayed; the answer is constant.
	 */
	@Override
	protected boolean isRouteDisplayed() {

		return false;
	}

	/**
	 * state is the id of the package whose progress changed, while the displayed name and the
	 * marker key use the id saved under "cityid" by the last row click. For example, with 80 saved
	 * and an update at ratio 100, the bar reaches 100, the text becomes 已完成下载 and ratio80 is set
	 * to "100".
	 */
	@Override
	public void onGetOfflineMapState(int type, int state) {
		System.out.println("type==" + type);
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			System.out.println("OfflineDemo" + String.format("cityid:%d update", state));		
			// Progress comes from this element, the one named by state.
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			// Falls back to 131 when no row click has saved an id yet.
			int cityid = this.getSharedPreferences("map",
					MODE_PRIVATE).getInt("cityid", 131);	
			System.out.println("获取的城市id="+cityid);
			// This second element, for the saved id, supplies only the displayed name.
			MKOLUpdateElement element = mOffline.getUpdateInfo(cityid);
					
			// ratio is treated as a percentage: it sets the bar directly and is printed with a
			// percent sign below.
			pb.setProgress(update.ratio);
			String city = element.cityName;
			// Long names keep their first two characters plus the last one. A 7-character name
			// such as 凉山彝族自治州 becomes 凉山州, while names of 4 characters or fewer stay whole.
			if(city.length()>4){
				city=city.substring(0, 2)+city.substring(city.length()-1, city.length());
			}
			// Gives text such as "凉山州 : 42%" while the download runs.
			mText.setText(String.format("%s : %d%%", city, update.ratio));
			// Only an exact 100 writes the marker. The key uses the saved id, so a list row shows
			// 已下载 only when that id equals the row's fixed id.
			if (update.ratio == 100){
				SharedPreferences spPreferences = getSharedPreferences("map",MODE_PRIVATE);
				SharedPreferences.Editor et=spPreferences.edit();
				// Stored as the string "100" because the list builder and the click handler
				// compare with equals("100").
				et.putString("ratio"+cityid,"100");			
				et.commit();

				// Replaces the percentage text; the bar is left at 100.
				mText.setText("已完成下载");	
				}
			}
			break;
		
		// These two types are only logged. The listener registered in onCreate logs them itself
		// and passes only download updates to this method.
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		case MKOfflineMap.TYPE_VER_UPDATE:
			Log.d("OfflineDemo", String.format("new offlinemap ver"));
			break;
		}
	}

}
