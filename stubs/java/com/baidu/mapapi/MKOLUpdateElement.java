/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): the state of one city's offline package
 * that MKOfflineMap holds after start(id). The app reads status, size (bytes), cityName and
 * ratio (0 to 100).
 */
package com.baidu.mapapi;

public class MKOLUpdateElement {
	/** status values set by the stand-in MKOfflineMap. */
	public static final int DOWNLOADING = 1;
	public static final int SUSPENDED = 2;
	public static final int FINISHED = 3;

	public String cityName;
	public int size;
	public int ratio;
	public int status;
}
