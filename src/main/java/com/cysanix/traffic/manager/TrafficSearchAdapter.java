/*
 * Because every body here is empty, an answer whose callback a subclass does not override is
 * dropped without notice. A method added to TrafficSearchListener needs a matching empty body
 * here, or every anonymous subclass stops compiling. The first int of each callback is the request
 * status; the screens shown here treat 1 as success.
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
 * TrafficSearchListener with an empty body for every callback: a screen overrides only the
 * callbacks of the requests it sends.
 */
public abstract class TrafficSearchAdapter implements TrafficSearchListener {

	@Override
	public void OnGetVehicleInformation(int flag, List<VehicleInformation> vehicleInformations) {
	}

	@Override
	public void OnGetCarinfowithoutcode(int flag, List<VehicleInformation> vehicleInformations) {
	}

	@Override
	public void OnGetIllegalInformation(int flag, List<IllegalInformation> illegalInformations) {
	}

	@Override
	public void OnGetIllegalInformationWithoutCode(int flag,
			List<IllegalInformation> illegalInformations) {
	}

	@Override
	public void OnGetIllegalInformationByDriverLicence(int flag,
			List<IllegalInformationByLicence> illegalInformations) {
	}

	@Override
	public void OnGetIllegalHandling(int flag, List<IllegalHandling> illegalHandlings) {
	}

	@Override
	public void OnUpdatepsw(int flag, String info) {
	}

	@Override
	public void OnGetIllegalCode(int flag, List<IllegalCodeInformation> illegalCodeInformations) {
	}

	@Override
	public void OnGetDriverLicense(int flag, List<DriverLicense> driverLicenses) {
	}

	@Override
	public void OnGetDriverwithoutcode(int flag, List<DriverLicense> driverLicenses) {
	}

	@Override
	public void OnGetTrafficInformation(int flag, List<TrafficInformation> trafficInformations) {
	}

	@Override
	public void OnModifyDriverLicense(int flag, String message) {
	}

	@Override
	public void OnAddGuest(int flag, String message) {
	}

	/**
	 * The report screen overrides this: flag 1 opens the success screen, and otherwise the message
	 * is shown when it is non-empty.
	 */
	@Override
	public void OnAddbaoan(int flag, String message) {
	}

	@Override
	public void OnModifyVehicleLicense(int flag, String message) {
	}

	@Override
	public void OnYanzheng(int flag, String message) {
	}

	@Override
	public void OnZhuanzai(int flag, String message) {
	}

	@Override
	public void OnGetPersonalInfo(int flag, List<PersonalInfo> personalInformations) {
	}

	/**
	 * Carries a code string as well as the list, unlike OnGetLoginfo2, which receives only the
	 * list.
	 */
	@Override
	public void OnGetLoginfo(int flag, String code, List<Logininfo> logininfos) {
	}

	@Override
	public void OnGetPush(int flag, List<TrafficPoliceOnline_ReportlInfo> infos) {
	}

	@Override
	public void OnGetLoginfo2(int flag, List<Logininfo> logininfo) {
	}

	/**
	 * The report screen overrides this and reads only the first entry's url; a null or empty list
	 * counts there as a failed upload.
	 */
	@Override
	public void OnGetImgURL(int flag, List<UrlInfo> url) {
	}

	@Override
	public void OnEditname(int flag, String message) {
	}

	@Override
	public void OnEditinfo(int flag, String message) {
	}

	@Override
	public void OnSendSMS(int flag, String message) {
	}

	@Override
	public void OnGetNew(int flag, List<UrlInfo> result) {
	}

	/**
	 * Unlike the list callbacks around it, the result is typed Object and arrives with a nextpage
	 * flag, so an override must cast result itself.
	 */
	@Override
	public void OnGetArticleList(int flag, boolean nextpage, Object result) {
	}

	/**
	 * Delivers the ArticleDetails records that ArticleDetailsXMLReader fills from <body>.
	 */
	@Override
	public void OnGetArticleDetail(int flag, List<ArticleDetails> result) {
	}

	@Override
	public void OnAddPinlun(int flag, String result) {
	}

	@Override
	public void OnGetPLList(int flag, List<PingLunListInfo> plListInfo) {
	}

	/**
	 * Shares the CYZJListInfo type with OnGetCheyoushequList, so the digest list and the normal
	 * list get the same kind of row.
	 */
	@Override
	public void OnGetCheyoushequJinghua(int flag, List<CYZJListInfo> result) {
	}

	@Override
	public void OnGetCheyoushequList(int flag, List<CYZJListInfo> result) {
	}

	@Override
	public void OnGetTieziXq(int flag, List<CYZJXqInfo> cyzjXqInfos) {
	}

	/**
	 * The second parameter is named code here, but CYZJFatieActivity's override reads it as the
	 * message to show.
	 */
	@Override
	public void OnAddTiezi(int flag, String code) {
	}

	/**
	 * Receives the same record type as OnGetPush.
	 */
	@Override
	public void OnGetTrafficPolice(int flag,
			List<TrafficPoliceOnline_ReportlInfo> trafficPoliceOnline_ReportlInfos) {
	}

	@Override
	public void OnGetJdsNumber(int flag, List<IllegalHandling> listWeiZhang) {
	}

	/**
	 * Uses the news ArticleList type, not the forum CYZJListInfo of OnGetCheyoushequList.
	 */
	@Override
	public void OnGetTopicSecondList(int flag, List<ArticleList> result) {
	}
}
