package com.cysanix.info;

import com.cysanix.traffic.xml.XMLReaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快处报案记录: one record per {@code <items>} with addr, mobile, result, dateline, dodateline,
 * images (three photo URLs joined by ';'), users ("plate,licence,mobile,name" per party, joined
 * by ';') and status ("0" = in progress).
 */
public class TrafficPoliceOnline_ReportlXMLReader {

	public List<TrafficPoliceOnline_ReportlInfo> parseXml(String xml) {
		// With no items the result is an empty list, not null.
		List<TrafficPoliceOnline_ReportlInfo> list =
				new ArrayList<TrafficPoliceOnline_ReportlInfo>();
		// Each map is one record. A tag absent from a record leaves its field null, and images and
		// users stay unsplit here.
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			TrafficPoliceOnline_ReportlInfo info = new TrafficPoliceOnline_ReportlInfo();
			info.addr = m.get("addr");
			info.mobile = m.get("mobile");
			info.result = m.get("result");
			info.dateline = m.get("dateline");
			info.dodateline = m.get("dodateline");
			info.images = m.get("images");
			info.users = m.get("users");
			info.status = m.get("status");
			list.add(info);
		}
		return list;
	}
}
