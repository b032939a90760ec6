/*
 * Parses a vehicle's recorded violations with SAX into IllegalInformation objects, one per
 * viosurveil element, appended to the caller's list on the closing tag. characters writes buffered
 * text into fields such as address, time, processing and payment marks, collecting authority,
 * points, fine, plate number and plate type, chosen by the tag set in startElement. endElement
 * blanks the tag so text between elements is ignored.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalInformation;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 车辆违章信息xml解析
 */
public class IllegalInformationHandler extends DefaultHandler {

	IllegalInformation illegalInformation;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();
	private List<IllegalInformation> listIllegalInformation;

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		tagName = localName;
		text.setLength(0);
		// viosurveil marks one violation record; the other tags only fill fields of the record it
		// opened.
		if (tagName.equals("viosurveil")) {
			illegalInformation = new IllegalInformation();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName = localName;
		if (tagName.equals("viosurveil")) {
			listIllegalInformation.add(illegalInformation);
		}
		// Blanking tagName means the newline after a closing tag is appended to the buffer but
		// never copied into a field.
		tagName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if (tagName.equals("wfdz")) {
			illegalInformation.illegalAddress = tmp;
		} else if (tagName.equals("wfsj")) {
			illegalInformation.illegalTime = tmp;
		} else if (tagName.equals("wfxw")) {
			illegalInformation.violations = tmp;
		} else if (tagName.equals("clbj")) {
			illegalInformation.processingTag = tmp;
		} else if (tagName.equals("jdsbh")) {
			illegalInformation.writtenDecisionNumber = tmp;
		} else if (tagName.equals("jkbj")) {
			illegalInformation.paymentMark = tmp;
		} else if (tagName.equals("cjjg")) {
			illegalInformation.acquisitionAuthority = tmp;
		} else if (tagName.equals("xh")) {
			// The xh tag fills serialNumber here, whereas the licence-based handler fills
			// serialNumber from dabh.
			illegalInformation.serialNumber = tmp;
		} else if (tagName.equals("wfjfs")) {
			illegalInformation.illegalPoints = tmp;
		} else if (tagName.equals("wfnr")) {
			illegalInformation.illegalContent = tmp;
		} else if (tagName.equals("fkje_dut")) {
			illegalInformation.fines = tmp;
		} else if (tagName.equals("fltw")) {
			illegalInformation.legalProvisions = tmp;
		} else if (tagName.equals("wfgd")) {
			illegalInformation.violatingProvisions = tmp;
			// 车牌号码
		} else if (tagName.equals("hphm")) {
			illegalInformation.carnum = tmp;
			// 号牌种类
		} else if (tagName.equals("hpzl")) {
			illegalInformation.hpzl = tmp;
		}
	}

	/**
	 * Private, so every handler is built with the list it fills.
	 */
	private IllegalInformationHandler() {
		super();
	}

	public IllegalInformationHandler(
			List<IllegalInformation> listIllegalInformation) {
		super();
		this.listIllegalInformation = listIllegalInformation;
	}
}
