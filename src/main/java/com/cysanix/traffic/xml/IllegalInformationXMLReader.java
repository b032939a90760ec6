package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆违法信息 (IllegalInformationHandler): one record per {@code <viosurveil>} with xh,
 * hphm, hpzl, wfsj, wfdz, wfxw, wfnr, wfjfs, fkje_dut, fltw, wfgd, cjjg, clbj, jkbj, jdsbh.
 */
public class IllegalInformationXMLReader {

	public List<IllegalInformation> parseXml(String xml) {
		List<IllegalInformation> list = new ArrayList<IllegalInformation>();
		// A failing parse still returns list, holding only what the handler added before the
		// error.
		XMLReaderHelper.parse(xml, new IllegalInformationHandler(list));
		return list;
	}
}
