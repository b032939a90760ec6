/*
 * Turns a road-information XML response into RoadInformation items: each <items> map from
 * XMLReaderHelper.records supplies title, content and dateline. A key missing from a map leaves
 * its field null, and no records give an empty list.
 */
package com.cysanix.news.xml;

import com.cysanix.news.datastruct.RoadInformation;
import com.cysanix.traffic.xml.XMLReaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 路况信息: one record per {@code <items>} with title, content, dateline.
 */
public class RoadinformationXMLReader {

	public List<RoadInformation> parseXml(String xml) {
		List<RoadInformation> list = new ArrayList<RoadInformation>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			RoadInformation road = new RoadInformation();
			road.title = m.get("title");
			road.content = m.get("content");
			road.dateline = m.get("dateline");
			list.add(road);
		}
		return list;
	}
}
