/*
 * Fetches a list of apps from the server on a worker thread and hands it to a
 * TrafficSearchListener2 on the thread that called getMoreApp. The worker locks the DataHandler2,
 * loads "getmorecilent", parses the reply only when the flag is 1, and posts the flag and list to
 * a Handler that calls OnGetMoreApp.
 */
package com.cysanix.traffic.manager;

import android.os.Handler;
import android.os.Message;

import com.cysanix.datahandler.DataHandler2;
import com.cysanix.traffic.datastruct.MoreAppInfo;
import com.cysanix.traffic.xml.MoreAppXMLReader;

import java.util.HashMap;
import java.util.List;

public class TrafficManager2 {

	DataHandler2 dataHandler;
	TrafficSearchListener2 trafficSearchListener;
	public static String key;
	String type;

	public TrafficManager2(String appkey,String appid,String clientid,TrafficSearchListener2 trafficSearchListener) {
		// key is static, so each new instance overwrites it for every reader of
		// TrafficManager2.key, and the most recently constructed manager's key wins.
		key = appkey;
		this.trafficSearchListener = trafficSearchListener;
		dataHandler = new DataHandler2(appkey, appid, clientid);
	}
	
	/**
	 * 获取更多app
	 * @param parms 请求参数
	 */
	public void getMoreApp(final HashMap parms) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj == null) {
					trafficSearchListener.OnGetMoreApp(msg.arg1, null);
				} else {
					trafficSearchListener.OnGetMoreApp(msg.arg1, (List<MoreAppInfo>) msg.obj);
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getmorecilent", parms);
					if (flag == 1) {
						MoreAppXMLReader moreAppXMLReader = new MoreAppXMLReader();
						List<MoreAppInfo> moreAppInfos = moreAppXMLReader.parseXml(dataHandler.getData());
						// arg1 carries the flag in both branches, so the listener also learns the
						// failure code when the list is null.
						handler.sendMessage(handler.obtainMessage(0, flag, 0, moreAppInfos));
					} else {
						handler.sendMessage(handler.obtainMessage(0, flag, 0, null));
					}
				}
			}
		};
		thread.start();
	} 
	
}
