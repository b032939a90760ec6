/*
 * Reads an illegal-code reply: each body element becomes a map of child texts through
 * XMLReaderHelper.records, and parseXml copies five of those texts into IllegalCodeInformation
 * fields.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalCodeInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 违法代码信息: {@code <body>} is the record, with fines, illegalContent, illegalPoints,
 * legalProvisions, violatingProvisions.
 */
public class IllegalCodeXMLReader {

	public List<IllegalCodeInformation> parseXml(String xml) {
		List<IllegalCodeInformation> list = new ArrayList<IllegalCodeInformation>();
		// Every body element counts as one record. Several bodies give several entries, and a
		// malformed reply keeps only the records that were finished before the error.
		for (Map<String, String> m : XMLReaderHelper.records(xml, "body")) {
			IllegalCodeInformation code = new IllegalCodeInformation();
			code.fines = m.get("fines");
			code.illegalContent = m.get("illegalContent");
			code.illegalPoints = m.get("illegalPoints");
			code.legalProvisions = m.get("legalProvisions");
			code.violatingProvisions = m.get("violatingProvisions");
			list.add(code);
		}
		return list;
	}
}
