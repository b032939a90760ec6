/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): the callback of MKOfflineMap. type is one of
 * MKOfflineMap.TYPE_*; for TYPE_DOWNLOAD_UPDATE, state is the city id whose progress changed.
 */
package com.baidu.mapapi;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
