/*
 * Reads a traffic-news reply: each items element becomes a map through XMLReaderHelper.records,
 * and its type and content texts fill one TrafficInformation.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.TrafficInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交通资讯: one record per {@code <items>} with type, content.
 */
public class TrafficInformationXMLReader {

	public List<TrafficInformation> parseXml(String xml) {
		List<TrafficInformation> list = new ArrayList<TrafficInformation>();
		// No items element, or a reply that fails to parse at once, gives an empty list rather
		// than null.
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			TrafficInformation info = new TrafficInformation();
			info.type = m.get("type");
			info.content = m.get("content");
			list.add(info);
		}
		return list;
	}
}
