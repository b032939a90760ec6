package com.cysanix.traffic.datastruct;

/***
 * 车辆信息实体类
 * 
 */
public class VehicleInformation {
	public String qzbfq;// 强制保险到期日期
	public String vehicleID;// 车辆识别代码
	public String sfzmhm;// 身份证明号码
	public String ccdj;// 车船使用税缴费等级
	public String djrq;// 最后检验日期

	public String zwpp;// 品牌
	public String insuranceDeadline;// 保险有限期
	/**
	 * verifyDate holds the file number, as in DriverLicense.
	 */
	public String verifyDate;// 档案编号
}
