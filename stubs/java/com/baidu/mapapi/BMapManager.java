/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi): the map engine is not rebuilt. The app makes
 * one of these, inits, starts and stops it and hands it to MKOfflineMap.init; none of that has
 * anything to drive here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	/** There is no key server to ask, so it always succeeds. */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public void start() {
	}

	public void stop() {
	}
}
