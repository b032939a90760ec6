/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): one city found by MKOfflineMap.searchCity
 * or listed by getHotCityList. The app reads only cityID.
 */
package com.baidu.mapapi;

public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
}
