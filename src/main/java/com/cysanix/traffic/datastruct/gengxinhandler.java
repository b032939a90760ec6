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
	 * Private, so a caller must supply the list that parsing will fill.
	 */
	private gengxinhandler() {
	}

	/**
	 * The caller's list is filled in place, one gengxininfo for each root element.
	 */
	public gengxinhandler(List<gengxininfo> lgs2) {
		lgs = lgs2;
	}

	private gengxininfo lg = null;
	private List<gengxininfo> lgs = null;
	private String TagName = "";
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
	}

	/**
	 * Text is stored only while inside a tracked tag, its chunks joined since the tag opened. lg
	 * must already exist, created when root opens.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String tmp = text.append(ch, start, length).toString();

		if (TagName.equals("downaddress")) {
			lg.setAddress(tmp);
		}


		else if (TagName.equals("version"))

		{
			lg.setVersion(tmp);
		}
		else if (TagName.equals("ismust"))

		{
			lg.setIsmust(tmp);
		}
		
		else if (TagName.equals("updatetime"))

		{
			lg.setUpdatetime(tmp);
		}
		
		else if (TagName.equals("updatecontent"))

		{
			lg.setContent(tmp);
		}

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		// TagName is cleared after every end tag, so whitespace between elements is not stored in
		// any field.
		TagName = localName;

		if (TagName.equals("root")) {

			// Adds the entry when root closes. With several root elements, each one adds its own
			// entry.
			lgs.add(lg);
		}

		TagName = "";
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		TagName = localName;
		text.setLength(0);

		// A new entry is started at each root. Fields seen before the first root have no entry to
		// go into.
		if (TagName.equals("root")) {

			lg = new gengxininfo();

		}

	}

	public gengxininfo getLg() {
		return lg;
	}

	public void setLg(gengxininfo lg) {
		this.lg = lg;
	}

	public List<gengxininfo> getLgs() {
		return lgs;
	}

	public void setLgs(List<gengxininfo> lgs) {
		this.lgs = lgs;
	}

	public String getTagName() {
		return TagName;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

}
