/*
 * Sends member-account requests on background threads and reports their outcomes through
 * VIPSpecialListener on the thread that made the call. Every public method follows one path: it
 * builds a Handler bound to the caller's Looper, then starts a Thread that locks the shared
 * DataHandler. That thread loads the named server action with the given parameters, parses
 * getData() into a list and posts it to the Handler, which turns it into listener arguments. Any
 * null Message.obj is reported as code "-999" with the message 网络异常.
 */
package com.cysanix.traffic.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysanix.datahandler.DataHandler;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.NoticeInfomation;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;
import com.cysanix.traffic.xml.DriverLicenseXMLReader;
import com.cysanix.traffic.xml.NoticeInformationParser;
import com.cysanix.traffic.xml.VIPAvatarParser;
import com.cysanix.traffic.xml.VIPCarNumbersParser;
import com.cysanix.traffic.xml.VehicleInformationXMLReader;

import java.util.HashMap;
import java.util.List;

public class VIPSpecialManager {
	
	String appkey;
	
	String appid;
	
	String clientid;
	
	/**
	 * One DataHandler is shared by every request of this instance; each worker holds it from load
	 * to parse and hands its own status and message to its handler in the Message.
	 */
	DataHandler dataHandler;
	
	VIPSpecialListener listener;

	/**
	 * The listener is called from every handler, so it must be set before any request method's
	 * reply arrives; the three credentials are passed only to the DataHandler.
	 */
	public VIPSpecialManager(String appkey,String appid,String clientid,VIPSpecialListener listener) {
		this.listener = listener;
		dataHandler = new DataHandler(appkey, appid, clientid);
	}
	
	/**
	 * Only the first parsed NoticeInfomation matters: its code and message go to the listener and
	 * any further entries are ignored.
	 */
	public void editVIPInfomation(final HashMap parms){
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.obj == null){
					listener.onEditVIPInfomation("-999", "网络异常");
				}else {
					listener.onEditVIPInfomation(((List<NoticeInfomation>) msg.obj).get(0).code, ((List<NoticeInfomation>) msg.obj).get(0).message);
				}
			};
		};
		
		new Thread(){
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("editjxtuserinfo", parms);
					// Any flag except -999 counts as a reply and is parsed, so a server-side error
					// reaches the listener through the notice's own code and message rather than
					// as "-999".
					if(flag != -999){
						List<NoticeInfomation> list = NoticeInformationParser.parse(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0,list));
					}else {
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}
		}.start();
	}
	
	/**
	 * Same flow as editVIPInfomation with the "deljxtcarnumber" action; the listener again gets
	 * only the first notice's code and message.
	 */
	public void deleteCarNumber(final HashMap parms){

		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.obj == null){
					listener.onDeleteCarNumber("-999", "网络异常");
				}else {
					listener.onDeleteCarNumber(((List<NoticeInfomation>) msg.obj).get(0).code, ((List<NoticeInfomation>) msg.obj).get(0).message);
				}
			};
		};
		
		new Thread(){
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("deljxtcarnumber", parms);
					if(flag != -999){
						List<NoticeInfomation> list = NoticeInformationParser.parse(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0,list));
					}else {
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}
		}.start();
		
	}
	
	/**
	 * Unlike the notice-based methods, the status given to onGetVIPCarNumbers is the load flag
	 * itself as text (a flag of 1 arrives as "1"), and the message is whatever getMsg() held when
	 * this worker finished.
	 */
	public void getVIPCarNumbers(final HashMap parms){

		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.obj == null){
					listener.onGetVIPCarNumbers("-999", "网络异常",null);
				}else {
					// The worker hands over its own status (arg1) and message with this list.
					listener.onGetVIPCarNumbers(String.valueOf(msg.arg1), msg.getData().getString("msg"), (List<VIPInfomation>)msg.obj);
				}
			};
		};
		
		new Thread(){
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getjxtinfolist", parms);
					// A non-null list, even an empty one, is reported with the real flag, while
					// only a null list makes the handler report "-999".
					if(flag != -999){
						List<VIPInfomation> list = VIPCarNumbersParser.parse(dataHandler.getData());
						List<VIPInfomation> avatars = VIPAvatarParser.parse(dataHandler.getData());
						// 头像单独解析，合并到第一条记录
						if(list != null && list.size() != 0){
							// avatars is indexed whenever list has entries, so the avatar parse must
							// yield at least one item in that case.
							list.get(0).avatar = avatars.get(0).avatar;
						}
						// obtainMessage has one object slot, taken by the list, so the text rides
						// in the Message's Bundle under "msg"; getData() creates that Bundle when
						// none exists.
						Message message = handler.obtainMessage(0, flag, 0, list);
						message.getData().putString("msg", dataHandler.getMsg());
						handler.sendMessage(message);
					}else {
						// No arg1 or Bundle is set here because the handler tests obj first and
						// never reads them on this branch.
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}
		}.start();
		
	}
	
	/**
	 * Replies are parsed as notices, and the first one's code and message go to onEditPassword.
	 */
	public void editPassword(final HashMap parms){
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.obj == null){
					listener.onEditPassword("-999", "网络异常");
				}else {
					listener.onEditPassword(((List<NoticeInfomation>) msg.obj).get(0).code, ((List<NoticeInfomation>) msg.obj).get(0).message);
				}
			};
		};
		
		new Thread(){
			public void run() {
				synchronized (dataHandler) {
					// Sent to "forgetpwd", but reported through onEditPassword.
					int flag = dataHandler.loadXMLFromServer("forgetpwd", parms);
					if(flag != -999){
						List<NoticeInfomation> list = NoticeInformationParser.parse(dataHandler.getData());
						handler.sendMessage(handler.obtainMessage(0,list));
					}else {
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}
		}.start();
		
	}
	
	public void getCarinfowithoutcode(final HashMap parms) {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj == null) {
					listener.OnGetCarinfowithoutcode("-999", "网络异常",null);
				} else {
					// As in getVIPCarNumbers, status and message come with the Message.
					listener.OnGetCarinfowithoutcode(String.valueOf(msg.arg1), msg.getData().getString("msg"), (List<VehicleInformation>) msg.obj);
				}
			}

		};
		Thread thread = new Thread() {
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getveh", parms);
					// With the -999 test, a reply carrying a server error flag is still parsed and
					// reaches the listener with that flag and getMsg() text.
					if (flag != -999) {
						VehicleInformationXMLReader vehicleInformationXMLReader = new VehicleInformationXMLReader();
						List<VehicleInformation> vehicleInformations = vehicleInformationXMLReader.parseXml(dataHandler.getData());
						Message message = handler.obtainMessage(0, flag, 0, vehicleInformations);
						message.getData().putString("msg", dataHandler.getMsg());
						handler.sendMessage(message);
					}else {
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}
		};
		thread.start();
	}

	public void getDriverLicensewithoutcode(final HashMap parms) {

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Logs under the tag "test" on every delivery, before the null check.
				Log.d("test", "handler");
				if (msg.obj == null) {
					listener.OnGetDriverwithoutcode("-999", "网络异常",null);
				}else {
					listener.OnGetDriverwithoutcode(String.valueOf(msg.arg1), msg.getData().getString("msg"), (List<DriverLicense>) msg.obj);
				}
			}

		};
		Thread thread = new Thread() {
			public void run() {
				synchronized (dataHandler) {
					int flag = dataHandler.loadXMLFromServer("getdriver", parms);
					// Stricter than the other requests: only flag 1 is parsed, and every other
					// flag, server error codes included, reaches the listener as "-999" 网络异常 with
					// the server's message dropped.
					if (flag == 1) {
						DriverLicenseXMLReader driverLicenseXMLReader = new DriverLicenseXMLReader();
						List<DriverLicense> driverLicenses = driverLicenseXMLReader
								.parseXml(dataHandler.getData());
						Message message = handler.obtainMessage(0, flag, 0, driverLicenses);
						message.getData().putString("msg", dataHandler.getMsg());
						handler.sendMessage(message);
					}else {
						handler.sendMessage(handler.obtainMessage(0, null));
					}
				}
			}

		};
		thread.start();
	}

}
