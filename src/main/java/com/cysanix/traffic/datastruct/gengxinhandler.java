/*
 * SAX handler that fills the caller's list with update records. Opening "root" creates a record,
 * text inside five known tags goes to the matching setter, and closing "root" appends the record.
 * The text buffer is cleared at every start tag, so each field gets only its own element's text.
 */
package com.cysanix.traffic.datastruct;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 更新信息 xml 返回数据
 * 
 * 
 */
public class gengxinhandler extends DefaultHandler {

	/**
	 * Being private, this forces callers to supply the list that records are appended to.
	 */
	private gengxinhandler() {
	}

	public gengxinhandler(List<gengxininfo> infos) {
		this.infos = infos;
	}

	private gengxininfo info = null;
	private List<gengxininfo> infos = null;
	private String TagName = "";
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
	}

	/**
	 * Text is stored only while inside a tracked tag, its chunks joined since the tag opened. info
	 * must already exist, created when root opens.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Holds everything since the last start tag, and the setter is called again for each
		// chunk. For example, chunks "1." and "2" set the version to "1." and then "1.2", so the
		// final value is complete.
		String tmp = text.append(ch, start, length).toString();

		if (TagName.equals("downaddress")) {
			info.setAddress(tmp);
		}


		else if (TagName.equals("version"))

		{
			info.setVersion(tmp);
		}
		else if (TagName.equals("ismust"))

		{
			info.setIsmust(tmp);
		}
		
		else if (TagName.equals("updatetime"))

		{
			info.setUpdatetime(tmp);
		}
		
		else if (TagName.equals("updatecontent"))

		{
			info.setContent(tmp);
		}

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		TagName = localName;

		if (TagName.equals("root")) {

			infos.add(info);
		}

		// Clearing the tag after each close stops whitespace between elements from overwriting a
		// field that was just read.
		TagName = "";
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		TagName = localName;
		// Each element starts its text from empty, so one field's text never carries into the
		// next.
		text.setLength(0);

		if (TagName.equals("root")) {

			info = new gengxininfo();

		}

	}

	public gengxininfo getInfo() {
		return info;
	}

	public void setInfo(gengxininfo info) {
		this.info = info;
	}

	public List<gengxininfo> getInfos() {
		return infos;
	}

	public void setInfos(List<gengxininfo> infos) {
		this.infos = infos;
	}

	public String getTagName() {
		return TagName;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

}
