/*
 * Reads a thread detail response with SAX, creating one CYZJXqInfo per body element and adding it
 * to the caller's list when that element closes. The tag name recorded in startElement decides
 * which field the buffered text goes to in characters, and endElement clears it again. The thread
 * text itself comes from threadcontent and is kept in message.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.CYZJXqInfo;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 帖子详情xml
 */
public class CheyoushequxqHandler extends DefaultHandler  {
	private CheyoushequxqHandler()
	{
	}
	public CheyoushequxqHandler(List<CYZJXqInfo> details)
	{
		this.details = details;
	}
	/**
	 * Record for the current body element; it is created only on a body start tag.
	 */
	CYZJXqInfo detail;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();
	private List<CYZJXqInfo> details;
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
		tagName=localName;
		text.setLength(0);
		// Unlike the list handlers, the record boundary here is body rather than items.
		if (tagName.equals("body")) {
			detail = new CYZJXqInfo();
		}
	}
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName=localName;
		if (tagName.equals("body")) {
			details.add(detail);          
		}
		// Resetting the tag keeps text outside any field element, such as indentation, out of the
		// record.
		tagName = "";
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if(tagName.equals("tid")){
			detail.tid=tmp;
		}else if(tagName.equals("fid")){
			detail.fid=tmp;
		}else if (tagName.equals("author")) {
			detail.zuoze=tmp;
		}else if (tagName.equals("authorid")) {
			detail.zuozeid=tmp;
		}
		else if (tagName.equals("subject")) {
			detail.subject=tmp;
		}else if (tagName.equals("dateline")) {
			detail.fbtime=tmp;
		}else if (tagName.equals("lastpost")) {
			detail.lasttime=tmp;
		}
		else if (tagName.equals("threadcontent")) {
			detail.message=tmp;
		}
		else if (tagName.equals("views")) {
			detail.liulannum=tmp;
		}
		else if (tagName.equals("replies")) {
			detail.huifunum=tmp;
		}
		else if (tagName.equals("avatar")) {
			detail.touxiangurl=tmp;
		}
	}

}
