package com.cysanix.traffic.datastruct;

/***
 * 违章编码流水号实体类
 * 
 */
public class IllegalCodeInformation {
	/**
	 * Fines and points stay as strings, exactly as returned for a violation code.
	 */
	public String fines;// 罚款
	public String illegalContent;// 违章内容
	public String illegalPoints;// 违章扣分
	public String legalProvisions;// 法律条款
	public String violatingProvisions;// 违规条款
}
