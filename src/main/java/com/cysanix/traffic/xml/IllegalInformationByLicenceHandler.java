/*
 * Collects a driver's traffic violations from a SAX parse, creating an IllegalInformationByLicence
 * for each violation element and adding it to the list passed to the public constructor when the
 * element ends. While inside a violation, characters copies the buffered text into whichever field
 * the current tag names, covering place, time, payment mark, decision number, points, fine, legal
 * provisions, licence number and more. startElement clears the buffer and endElement resets the
 * tag, so each field holds only its own element's text.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.IllegalInformationByLicence;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 *  驾驶人违章信息xml解析
 */
public class IllegalInformationByLicenceHandler extends DefaultHandler {

	/**
	 * Violation being filled; replaced with a new object at each violation start tag.
	 */
	IllegalInformationByLicence illegalInformation;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();
	private List<IllegalInformationByLicence> listIllegalInformation;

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
		// Without this reset a field would begin with the text of the previous element.
		text.setLength(0);
		if (tagName.equals("violation")) {
			illegalInformation = new IllegalInformationByLicence();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName = localName;
		if (tagName.equals("violation")) {
			listIllegalInformation.add(illegalInformation);
		}
		// With the tag blanked, whitespace between elements still reaches characters but matches
		// no branch.
		tagName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if (tagName.equals("wfdz")) {						//违法地址
			illegalInformation.illegalAddress = tmp;
		} else if (tagName.equals("wfsj")) {				//违法时间
			illegalInformation.illegalTime = tmp;
		} else if (tagName.equals("jkbj")) {				//缴款标记
			illegalInformation.paymentMark = tmp;
		} else if (tagName.equals("jdsbh")) {				//决定书编号
			illegalInformation.writtenDecisionNumber = tmp;
		} else if (tagName.equals("wfxw")) {				//违法行为
			illegalInformation.violations = tmp;
		} else if (tagName.equals("hphm")) {				//号牌号码
			illegalInformation.vehicleNumber = tmp;
		} else if (tagName.equals("wsjyw")) {				//校验码
			illegalInformation.checkCode = tmp;
		} else if (tagName.equals("dabh")) {				//档案编号
			illegalInformation.serialNumber = tmp;
		} else if (tagName.equals("clsj")) {				//处理时间
			illegalInformation.handleDate = tmp;
		} else if (tagName.equals("dsr")) {					//当事人
			illegalInformation.personInvolved = tmp;
		} else if (tagName.equals("zjcx")) {				//准驾车型
			// zjcx is stored as vehicleType here, while the driver licence handler maps the same
			// tag to drivingType.
			illegalInformation.vehicleType = tmp;
		} else if (tagName.equals("hpzl")) {				//号牌种类
			illegalInformation.vehicleNumberType = tmp;
		} else if (tagName.equals("cljgmc")) {				//处理机构名称
			illegalInformation.authority = tmp;
		} else if (tagName.equals("wfnr")) {				//违法内容
			illegalInformation.illegalContent = tmp;
		} else if (tagName.equals("wfjfs")) {				//违法计分
			illegalInformation.illegalPoints = tmp;
		} else if (tagName.equals("fkje_dut")) {			//罚款金额_DUT
			illegalInformation.fines = tmp;
		} else if (tagName.equals("fltw")) {				//法律条文
			illegalInformation.legalProvisions = tmp;
		} else if (tagName.equals("wfgd")) {				//违法根据
			illegalInformation.violatingProvisions = tmp;
		} else if (tagName.equals("jszh")) {				//驾驶证号
			illegalInformation.jsz = tmp;
		}
	}

	/**
	 * Private, so the target list is always supplied through the other constructor.
	 */
	private IllegalInformationByLicenceHandler() {
		super();
	}

	public IllegalInformationByLicenceHandler(
			List<IllegalInformationByLicence> listIllegalInformation) {
		super();
		this.listIllegalInformation = listIllegalInformation;
	}
}
