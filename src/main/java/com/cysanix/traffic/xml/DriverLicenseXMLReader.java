package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.DriverLicense;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶证信息 (DriverLicenseHandler): one record per {@code <DrvPerson>}
 * with xm, sfzmhm, zjcx, zt, cclzrq, syrq, yxqs, yxqz, ljjf, dabh.
 */
public class DriverLicenseXMLReader {

	public List<DriverLicense> parseXml(String xml) {
		List<DriverLicense> list = new ArrayList<DriverLicense>();
		// The handler gets this list to fill; it comes back empty, not null, without DrvPerson
		// records.
		XMLReaderHelper.parse(xml, new DriverLicenseHandler(list));
		return list;
	}
}
