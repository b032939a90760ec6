/*
 * Four strings describing one entry, all explicitly null until filled.
 */
package com.cysanix.traffic.datastruct;

/**
 * 更多应用信息
 * 
 * 
 */
public class MoreAppInfo {
	public String title = null;
	public String content = null;
	public String pic = null;
	/**
	 * 下载地址
	 */
	public String url = null;

}
