/*
 * Strings for one record, all null until set; lists of it reach OnGetPersonalInfo.
 */
package com.cysanix.traffic.datastruct;

/***
 * 证件类
 * 
 */
public class PersonalInfo {
	public String id;
	public String carnum;
	public String imgurl;
	public String cartype;
	public String driverlicense;
	public String status;
}
