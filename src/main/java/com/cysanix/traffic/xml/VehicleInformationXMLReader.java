package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.VehicleInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息 (VehicleInformationHanlder): one record per {@code <veh>}
 * with syr, zsxxdz, clsbdh, hpzl, xh, clxh, csys, ccdjrq, djrq, yxqz, qzbfqz, bxzzrq, sfzmhm.
 */
public class VehicleInformationXMLReader {

	public List<VehicleInformation> parseXml(String xml) {
		List<VehicleInformation> list = new ArrayList<VehicleInformation>();
		// A parse error is swallowed, so the list may be partial but is never null.
		XMLReaderHelper.parse(xml, new VehicleInformationHanlder(list));
		return list;
	}
}
