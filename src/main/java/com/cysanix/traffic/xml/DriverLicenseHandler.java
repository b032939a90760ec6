/*
 * Converts a SAX parse of driver licence records into DriverLicense objects, one per DrvPerson
 * element, added to the list supplied at construction or later through setJiazhengs. startElement
 * starts a record and empties the buffer, characters maps each coded tag to a licence field, and
 * endElement adds the record when DrvPerson closes. The getters and setters expose the list, the
 * current record and the current tag name, so the handler's state can be inspected or swapped
 * between parses.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.DriverLicense;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 驾驶证信息xml解析
 */
public class DriverLicenseHandler extends DefaultHandler {

	private DriverLicense jiazheng = null;// 定义驾证对象
	/**
	 * Target list; the public constructor or setJiazhengs sets it before parsing, since endElement
	 * adds to it directly.
	 */
	private List<DriverLicense> jiazhengs = null;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();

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
		if (tagName.equals("DrvPerson")) {
			jiazheng = new DriverLicense();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName = localName;
		if (tagName.equals("DrvPerson")) {
			jiazhengs.add(jiazheng);
		}
		tagName = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if (tagName.equals("xm")) {// 姓名

			jiazheng.name = tmp;
		} else if (tagName.equals("sfzmhm")) {// 证件号码

			jiazheng.licenseNumber = tmp;
		} else if (tagName.equals("zjcx")) {// 准驾车型

			jiazheng.drivingType = tmp;
		} else if (tagName.equals("zt")) {// 状态

			jiazheng.status = tmp;
		} else if (tagName.equals("cclzrq")) {// 初次领证日期

			jiazheng.firstLicensingDate = tmp;
		} else if (tagName.equals("syrq")) {// 核发日期

			jiazheng.verifyDate = tmp;
		} else if (tagName.equals("yxqs")) {// 有效期起期
			jiazheng.startValidity = tmp;
		} else if (tagName.equals("fzjg")) {// 发证机关，不保存
		} else if (tagName.equals("yxqz")) {// 有效期止
			jiazheng.endValidity = tmp;
		} else if (tagName.equals("ljjf")) {// 累计扣分
			jiazheng.points = tmp;
		} else if (tagName.equals("dabh")) {// 档案编号
			jiazheng.serialNumber = tmp;
		}

	}

	private DriverLicenseHandler() {
		super();
	}

	public DriverLicenseHandler(List<DriverLicense> jiazhengs) {
		super();
		this.jiazhengs = jiazhengs;
	}

	public DriverLicense getJiazheng() {
		return jiazheng;
	}

	public void setJiazheng(DriverLicense jiazheng) {
		this.jiazheng = jiazheng;
	}

	public List<DriverLicense> getJiazhengs() {
		return jiazhengs;
	}

	public void setJiazhengs(List<DriverLicense> jiazhengs) {
		this.jiazhengs = jiazhengs;
	}

	/**
	 * Returns the tag currently being read, or an empty string between elements once endElement
	 * has run.
	 */
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
