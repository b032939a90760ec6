package com.cysanix.traffic.datastruct;

/***
 * 驾照分数实体类
 * 
 */
public class DriverLicense {
	/**
	 * All values are kept as strings, so points must be parsed before any arithmetic.
	 */
	public String name;// 姓名
	public String licenseNumber;// 证号
	public String points;// 剩余分数
	public String drivingType;// 准驾车型
	public String status;// 状态
	public String startValidity;// 有效起始时间
	public String endValidity;// 有效期限至
	public String firstLicensingDate;// 初次领证日期
	public String verifyDate;// 档案编号
	public String serialNumber;// 流水号
}
