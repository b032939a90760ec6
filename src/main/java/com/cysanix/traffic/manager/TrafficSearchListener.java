/*
 * Declares the callback contract through which query and update results are reported. Every method
 * takes an int flag as its first argument. Most then take either a list of parsed records of one
 * type (vehicles, violations, driver licences, login and personal data, articles, comments,
 * community posts) or a String message, and write operations such as registering, binding,
 * renaming and posting use the String form. Two break the pattern: OnGetLoginfo puts a String code
 * before its list, and OnGetArticleList carries a boolean page flag and an untyped Object result.
 */
package com.cysanix.traffic.manager;

import com.cysanix.info.TrafficPoliceOnline_ReportlInfo;
import com.cysanix.info.UrlInfo;
import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.traffic.datastruct.CYZJListInfo;
import com.cysanix.traffic.datastruct.CYZJXqInfo;
import com.cysanix.traffic.datastruct.DriverLicense;
import com.cysanix.traffic.datastruct.IllegalCodeInformation;
import com.cysanix.traffic.datastruct.IllegalHandling;
import com.cysanix.traffic.datastruct.IllegalInformation;
import com.cysanix.traffic.datastruct.IllegalInformationByLicence;
import com.cysanix.traffic.datastruct.Logininfo;
import com.cysanix.traffic.datastruct.PersonalInfo;
import com.cysanix.traffic.datastruct.PingLunListInfo;
import com.cysanix.traffic.datastruct.TrafficInformation;
import com.cysanix.traffic.datastruct.VehicleInformation;

import java.util.List;

/**
 * An implementing class must define every method here, even for requests it never makes, since all
 * are abstract. A few methods are written with an explicit public, which changes nothing because
 * interface methods are implicitly public and abstract. The interface promises nothing about list
 * or message arguments being non-null, so implementers should test the flag before using them.
 * OnGetArticleList's Object result has to be cast by the implementer, who must know which concrete
 * type the producer sends.
 */
public interface TrafficSearchListener {

	/**
	 * 查询车辆信息
	 * @param vehicleInformations 车辆信息
	 */
	void OnGetVehicleInformation(int flag,
			List<VehicleInformation> vehicleInformations);

	/**
	 * 查询车辆信息
	 * @param vehicleInformations 车辆信息
	 */
	void OnGetCarinfowithoutcode(int flag,
			List<VehicleInformation> vehicleInformations);
	
	/**
	 * 查询车辆违章信息
	 * @param illegalInformations 车辆违章信息
	 */
	void OnGetIllegalInformation(int flag,
			List<IllegalInformation> illegalInformations);
	
	/**
	 * 查询车辆违章信息
	 * @param illegalInformations 车辆违章信息
	 */
	void OnGetIllegalInformationWithoutCode(int flag,
			List<IllegalInformation> illegalInformations);
	
	/**
	 * 通过驾驶证号码来查询车辆违章信息
	 * @param illegalInformations 车辆违章信息
	 */
	void OnGetIllegalInformationByDriverLicence(int flag,
			List<IllegalInformationByLicence> illegalInformations);

	/**
	 * 获取车辆处理记录
	 * @param illegalHandlings 处理信息
	 */
	void OnGetIllegalHandling(int flag,
			List<IllegalHandling> illegalHandlings);
	
	/**
	 * 修改密码
	 */
	void OnUpdatepsw(int flag,String info);

	/**
	 * 查询车辆违章code
	 * @param illegalCodeInformations 违章code
	 */
	void OnGetIllegalCode(int flag,
			List<IllegalCodeInformation> illegalCodeInformations);

	/**
	 * 查询驾驶证信息
	 * @param driverLicenses 驾驶证信息
	 */
	void OnGetDriverLicense(int flag
			, List<DriverLicense> driverLicenses);
	
	/**
	 * 查询驾驶证信息
	 * @param driverLicenses 驾驶证信息
	 */
	void OnGetDriverwithoutcode(int flag
			, List<DriverLicense> driverLicenses);

	/**
	 * 查询出违章车辆
	 * @param trafficInformations 交通信息
	 */
	void OnGetTrafficInformation(int flag,
			List<TrafficInformation> trafficInformations);

	/**
	 * 修改驾驶证信息
	 */
	void OnModifyDriverLicense(int flag,String message);

	/**
	 * 注册个人信息
	 */
	void OnAddGuest(int flag,String message);
	
	/**
	 * 绑定车牌号和VIN号
	 */
	void OnAddbaoan(int flag,String message);

	/**
	 * 更改车辆证件
	 */
	void OnModifyVehicleLicense(int flag,String message);
	
	/**
	 * 验证身份证绑定
	 */
	void OnYanzheng(int flag,String message);

	/**
	 * 修改申请信息
	 */
	void OnZhuanzai(int flag, String message);

	/**
	 * 查询个人信息
	 * @param personalInformations 个人信息
	 */
	void OnGetPersonalInfo(int flag,
			List<PersonalInfo> personalInformations);

	/**
	 * 查询登录信息
	 * @param logininfos 登录信息
	 */
	public void OnGetLoginfo(int flag,String code,List<Logininfo> logininfos);
	
	/**
	 * 获取推送新闻信息
	 * @param infos push信息
	 */
	public void OnGetPush(int flag,List<TrafficPoliceOnline_ReportlInfo> infos);
	
	/**
	 * 查询登录信息
	 * @param logininfo 登录信息
	 */
	void OnGetLoginfo2(int flag,List<Logininfo> logininfo);
	
	/**
	 * 更改头像
	 */
	void OnGetImgURL(int flag,List<UrlInfo> url);
	
	/**
	 * 更改昵称信息
	 */
	void OnEditname(int flag,String message);
	
	/**
	 * 更改绑定信息
	 */
	void OnEditinfo(int flag,String message);
	
	/**
	 * 获取短信验证码
	 */
	void OnSendSMS(int flag,String message);
	
	/**
	 * 首页新闻信息
	 */
	void OnGetNew(int flag,List<UrlInfo> result);

	/**
	 * 获取汽车之家汇总文章
	 */
	void OnGetArticleList(int flag,boolean nextpage,Object result);
	
	/**
	 * 获取汽车之家文章详情
	 */
	void OnGetArticleDetail(int flag,List<ArticleDetails> result);
	
	/**
	 * 发表评论
	 */
	void OnAddPinlun(int flag,String result);

	/**
	 * 获取评论list
	 */
	void OnGetPLList(int flag, List<PingLunListInfo> plListInfo);

	/**
	 * 获取车友社区固定列表
	 */
	void OnGetCheyoushequJinghua(int flag, List<CYZJListInfo> result);

	/**
	 * 获取车友社区贴子列表
	 */
	void OnGetCheyoushequList(int flag, List<CYZJListInfo> result);

	/**
	 * 获取车友众及帖子详情
	 */
	void OnGetTieziXq(int flag, List<CYZJXqInfo> cyzjXqInfos);

	/**
	 * 发表帖子
	 */
	void OnAddTiezi(int flag, String code);

	/**
	 * 获取警急事件信息
	 */
	void OnGetTrafficPolice(int flag, List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos);

	/**
	 * 获取未处理车违章信息
	 */
	void OnGetJdsNumber(int flag, List<IllegalHandling> listWeiZhang);
	
	/**
	 * 旗下应用列表  增值服务
	 */
	void OnGetTopicSecondList(int flag,List<ArticleList> result);
	
}
