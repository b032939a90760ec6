/*
 * Type and content string pair; lists of it reach OnGetTrafficInformation.
 */
package com.cysanix.traffic.datastruct;

/***
 * 其他交通资讯信息
 * 
 */
public class TrafficInformation {
	public String type;
	public String content;
}
