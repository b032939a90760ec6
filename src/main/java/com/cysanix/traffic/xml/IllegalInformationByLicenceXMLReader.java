package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalInformationByLicence;

import java.util.ArrayList;
import java.util.List;

/**
 * 按驾驶证或决定书查询的违法信息 (IllegalInformationByLicenceHandler): one record per
 * {@code <violation>} with the tags of IllegalInformationXMLReader plus wsjyw, jszh, dabh, dsr,
 * zjcx, cljgmc, clsj.
 */
public class IllegalInformationByLicenceXMLReader {

	public List<IllegalInformationByLicence> parseXml(String xml) {
		List<IllegalInformationByLicence> list = new ArrayList<IllegalInformationByLicence>();
		// XMLReaderHelper.parse swallows parse errors, so this returns whatever the handler had
		// added to list before the error.
		XMLReaderHelper.parse(xml, new IllegalInformationByLicenceHandler(list));
		return list;
	}
}
