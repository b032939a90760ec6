package com.cysanix.traffic.manager;

import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.VIPInfomation;
import com.cysanix.traffic.datastruct.VehicleInformation;

import java.util.List;

/**
 * Callbacks for VIPSpecialManager. The code is a string status; "-999" is reported without
 * contacting the parser, and message then is "网络异常".
 */
public interface VIPSpecialListener {

	/**
	 * 修改会员资料
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 */
	void onEditVIPInfomation(String code,String message);
	
	
	/**
	 * 删除车牌
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 */
	void onDeleteCarNumber(String code,String message);
	
	
	/**
	 * 获取会员车牌列表
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 * @param results 车牌列表，失败时为null
	 */
	void onGetVIPCarNumbers(String code,String message,List<VIPInfomation> results);
	
	
	/**
	 * 修改密码
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 */
	void onEditPassword(String code,String message);

	
	/**
	 * 查询车辆信息
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 * @param list 车辆信息，失败时为null
	 */
	void OnGetCarinfowithoutcode(String code,String message,List<VehicleInformation> list);
	
	
	
	/**
	 * 查询驾驶证信息
	 * @param code 状态码，"-999"：网络异常
	 * @param message 返回文字说明
	 * @param list 驾驶证信息，失败时为null
	 */
	void OnGetDriverwithoutcode(String code,String message,List<DriverLicense> list);
	
	
}
