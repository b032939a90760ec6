package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalHandling;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 违法处理结果: {@code <body>} is the record, with jdsbh (the new decision number, into
 * writtenDecisionNumber).
 */
public class IllegalHandlingXMLReader {

	public List<IllegalHandling> parseXml(String xml) {
		List<IllegalHandling> list = new ArrayList<IllegalHandling>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "body")) {
			IllegalHandling handling = new IllegalHandling();
			// Only jdsbh is read. Any other tag collected for the record is dropped.
			handling.writtenDecisionNumber = m.get("jdsbh");
			list.add(handling);
		}
		return list;
	}
}
