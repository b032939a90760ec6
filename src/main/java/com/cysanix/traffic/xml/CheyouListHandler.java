/*
 * Builds a list of CYZJListInfo records from a SAX parse of a thread list response, one record per
 * items element. startElement opens a record and clears the text buffer, characters stores the
 * buffered text in the field that matches the current tag, and endElement appends the finished
 * record to the list given to the constructor. Results land in that caller-owned list, so it is
 * read after parsing returns.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.CYZJListInfo;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 查询网友车友信息返回字段
 *
 */
public class CheyouListHandler extends DefaultHandler
{
	/**
	 * Private, so handlers are only built with a target list.
	 */
	private CheyouListHandler()
	{
	}
	public CheyouListHandler(List<CYZJListInfo> threads)
	{
		this.threads = threads;
	}
	CYZJListInfo thread;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();
	private List<CYZJListInfo> threads;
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
		// Clearing here means each field gets only its own text, not the text of earlier elements.
		text.setLength(0);
		if (tagName.equals("items")) {
			thread = new CYZJListInfo();
		}
	}
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName=localName;
		if (tagName.equals("items")) {
			threads.add(thread);          
		}
		// An empty tag name matches no field, so whitespace after a closing tag is not written
		// over the value just stored.
		tagName = "";
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if(tagName.equals("tid")){
			thread.tid=tmp;
		}else if(tagName.equals("fid")){
			thread.fid=tmp;
		}else if (tagName.equals("author")) {
			thread.zuoze=tmp;
		}else if (tagName.equals("authorid")) {
			thread.zuozeid=tmp;
		}
		else if (tagName.equals("subject")) {
			thread.subject=tmp;
		}else if (tagName.equals("dateline")) {
			thread.fbtime=tmp;
		}else if (tagName.equals("lastpost")) {
			thread.lasttime=tmp;
		}
		else if (tagName.equals("lastposter")) {
			thread.lastpeople=tmp;
		}
		else if (tagName.equals("views")) {
			thread.liulannum=tmp;
		}
		else if (tagName.equals("replies")) {
			thread.huifunum=tmp;
		}
		else if (tagName.equals("avatar")) {
			thread.touxiangurl=tmp;
		}
	}

}
