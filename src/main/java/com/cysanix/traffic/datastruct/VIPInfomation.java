package com.cysanix.traffic.datastruct;

/***
 * 车主之家
 * 
 */
public class VIPInfomation {
	/**
	 * Every field starts as an empty string, so an unset value reads as "" and not null.
	 */
	public String id = "";// uid
	public String driverliscense = "";// 驾照
	public String carnumber = "";// 车牌号
	public String cartype = "";// 车辆类型
	public String bizmobile = "";// 手机号
	public String status = "";
	public String avatar = "";// 头像
	public String vehicleIdentificationNumber = "";// 车辆识别码
	public String archiveNumber = "";// 行驶证档案编号

}
