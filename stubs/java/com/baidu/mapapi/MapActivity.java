/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): no map is drawn. Only what
 * com.cysanix.map.OfflineMap_Download_Activity uses: an Activity base whose subclasses say
 * whether a route is shown.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
