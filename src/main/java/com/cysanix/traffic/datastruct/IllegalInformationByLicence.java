package com.cysanix.traffic.datastruct;

public class IllegalInformationByLicence {
	public String illegalAddress;// 违章地点
	public String illegalTime;// 违章时间
	public String legalProvisions;// 法律条款
	public String fines;// 罚款
	public String illegalPoints;// 违章扣分
	public String illegalContent;// 违章内容
	public String authority;// 采集机关
	public String serialNumber;// 流水号
	public String writtenDecisionNumber;// 文书编号
	public String handleDate;// 处理日期
	public String vehicleType;// 车辆类型
	public String vehicleNumber;// 号牌号码
	public String violatingProvisions;// 违规条款
	public String paymentMark;// 支付标记
	/**
	 * The order and cut-off rule in the comment here describe the server's data. This class does
	 * not enforce them.
	 */
	public String violations;// 次数, 由小号码到大号码排序。从第一次开始，计算累计扣分达到12分及12分以上或
								// 有吊销、暂扣 违法记录的，不提供相关违法信息。
	public String checkCode;// 校验码
	public String personInvolved;// 当事人
	public String jsz;// 驾驶证号码
	public String vehicleNumberType;// 号牌种类
}
