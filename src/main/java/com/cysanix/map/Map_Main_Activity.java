package com.cysanix.map;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * Holds the map manager shared by the map screens: OfflineMap_Download_Activity creates it on
 * first use with mStrKey and a MyGeneralListener, then starts and stops it.
 */
public class Map_Main_Activity {
	/**
	 * This stays null until the offline map screen first creates it; the screens share it through
	 * this static field.
	 */
	public static BMapManager mBMapMan = null;
	public static String mStrKey = "YOUR_MAP_KEY";

	/**
	 * The listener given to BMapManager.init; the app reacts to none of the manager's events.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
	}
}
