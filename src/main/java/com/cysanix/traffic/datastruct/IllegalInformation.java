package com.cysanix.traffic.datastruct;

/***
 * 违章查询实体类
 * 
 */
public class IllegalInformation {
	public String illegalAddress;// 违章地点
	public String illegalTime;// 违章时间
	public String legalProvisions;// 法律条款
	public String fines;// 罚款
	public String illegalPoints;// 违章扣分
	public String illegalContent;// 违章内容
	public String acquisitionAuthority;// 采集机关
	public String serialNumber;// 流水号
	public String writtenDecisionNumber;// 文书编号
	public String processingTag;// 处理标记
	public String hpzl;// 车牌种类
	public String carnum;// 车牌号
	public String violatingProvisions;// 违规条款
	public String paymentMark;// 支付标记
	public String violations;// 次数
}
