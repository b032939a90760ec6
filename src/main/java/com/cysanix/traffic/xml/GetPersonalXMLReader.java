/*
 * Reads a personal-document reply: XMLReaderHelper.records turns each items element into a map of
 * child-element texts, and parseXml copies six of them into PersonalInfo fields in document order.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.PersonalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人证件信息: one record per {@code <items>} with id, carnum, imgurl, cartype, driverlicense,
 * status.
 */
public class GetPersonalXMLReader {

	public List<PersonalInfo> parseXml(String xml) {
		List<PersonalInfo> list = new ArrayList<PersonalInfo>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			PersonalInfo info = new PersonalInfo();
			// A tag missing from one record leaves its field null, because Map.get returns null
			// for an absent key.
			info.id = m.get("id");
			info.carnum = m.get("carnum");
			info.imgurl = m.get("imgurl");
			info.cartype = m.get("cartype");
			info.driverlicense = m.get("driverlicense");
			info.status = m.get("status");
			list.add(info);
		}
		return list;
	}
}
