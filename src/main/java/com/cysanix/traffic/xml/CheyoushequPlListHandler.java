/*
 * Parses a SAX stream of reply list entries into PingLunListInfo records, one per items element,
 * appended to the list handed to the constructor. Besides the reply's own ids, author, dates,
 * counts and avatar, each record also takes the postcontent text and the owning thread's avatar,
 * author and author id. Fields are filled in characters using the tag name set in startElement,
 * and endElement adds the record and resets that name so later whitespace is ignored.
 */
package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.PingLunListInfo;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * 我参与的评论列表帖子字段
 *
 */
public class CheyoushequPlListHandler extends DefaultHandler  {
	
	private CheyoushequPlListHandler()
	{
		 
	}
	public CheyoushequPlListHandler(List<PingLunListInfo> replies)
	{
		this.replies = replies;
	}
	/**
	 * Reply being filled; a fresh object is created at every items start tag, so no field carries
	 * over from the previous entry.
	 */
	PingLunListInfo reply;
	private String tagName = null;
	private StringBuilder text = new StringBuilder();
	private List<PingLunListInfo> replies;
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
		if (tagName.equals("items")) {
			reply = new PingLunListInfo();
		}
	}
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName=localName;
		if (tagName.equals("items")) {
			replies.add(reply);          
		}
		tagName = "";
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text node over several calls; text joins them from the element's
		// start tag.
		String tmp = text.append(ch, start, length).toString();
		if(tagName.equals("tid")){
			reply.tid=tmp;
		}else if(tagName.equals("fid")){
			reply.fid=tmp;
		}
		else if (tagName.equals("author")) {
			reply.zuoze=tmp;
		}
		else if (tagName.equals("authorid")) {
			reply.zuozeid=tmp;
		}
		else if (tagName.equals("subject")) {
			reply.subject=tmp;
		}
		else if (tagName.equals("dateline")) {
			reply.fbtime=tmp;
		}
		else if (tagName.equals("lastpost")) {
			reply.lasttime=tmp;
		}
		else if (tagName.equals("postcontent")) {       
			reply.message=tmp;
		}
		else if (tagName.equals("views")) {
			reply.liulannum=tmp;
		}
		else if (tagName.equals("replies")) {
			reply.huifunum=tmp;
		}
		else if (tagName.equals("avatar")) {
			reply.touxiangurl=tmp;
		}
		else  if (tagName.equals("threadavatar")) {
			reply.threadavatar=tmp;
		}
		else  if (tagName.equals("threadauthor")) {
			reply.threadauthor=tmp;
		}
		else  if (tagName.equals("threadauthorid")) {
			reply.threadauthorid=tmp;
		}
	}
}
