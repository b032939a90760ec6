/*
 * Code and message pair, both starting as empty strings rather than null.
 */
package com.cysanix.traffic.datastruct;

/***
 * 消息
 * 
 * 交管相关返回值
 * 
 * 车主之家相关返回值
 * 
 */
public class NoticeInfomation {
	public String code = "";
	public String message = "";
}
