package com.cysanix.traffic.manager;

import com.cysanix.traffic.datastruct.MoreAppInfo;

import java.util.List;

/**
 * Listener for TrafficManager2; it is called on the thread whose Looper created the handler.
 */
public interface TrafficSearchListener2 {
	/**
	 * 获取更多app
	 * @param flag 接口返回标志，1 为成功
	 * @param moreAppInfos app列表，失败时为null
	 */
	void OnGetMoreApp(int flag,List<MoreAppInfo> moreAppInfos);
	
}
