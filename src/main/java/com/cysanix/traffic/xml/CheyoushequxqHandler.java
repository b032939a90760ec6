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
	 /**
	  * The caller's list receives one record per "body" element.
	  */
	 public CheyoushequxqHandler(List<CYZJXqInfo> listIllegalInformation)
	 {
	        this.listIllegalInformation = listIllegalInformation;
	 }
	 CYZJXqInfo illegalInformation;
	 private String tagName = null;
	 private StringBuilder text = new StringBuilder();
	 private List<CYZJXqInfo> listIllegalInformation;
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
	        // A new record starts at each "body" start tag.
	        if (tagName.equals("body")) {
	            illegalInformation = new CYZJXqInfo();
	        }
	 }
	 @Override
	 public void endElement(String uri, String localName, String name)
	            throws SAXException {
		 tagName=localName;
	        if (tagName.equals("body")) {
	            listIllegalInformation.add(illegalInformation);          
	        }
	        // Cleared so inter-element whitespace is not written to the last field.
	        tagName = "";
	 }
	 @Override
	 public void characters(char[] ch, int start, int length)
	            throws SAXException {
	        // SAX may split one text node over several calls; text joins them from the element's
	        // start tag.
	        String tmp = text.append(ch, start, length).toString();
	        if(tagName.equals("tid")){
	            illegalInformation.tid=tmp;
	        }else if(tagName.equals("fid")){
	            illegalInformation.fid=tmp;
	        }else if (tagName.equals("author")) {
	            illegalInformation.zuoze=tmp;
	        }else if (tagName.equals("authorid")) {
	            illegalInformation.zuozeid=tmp;
	        }
	        else if (tagName.equals("subject")) {
	            illegalInformation.subject=tmp;
	        }else if (tagName.equals("dateline")) {
	            illegalInformation.fbtime=tmp;
	        }else if (tagName.equals("lastpost")) {
	            illegalInformation.lasttime=tmp;
	        }
	        else if (tagName.equals("threadcontent")) {
	            illegalInformation.message=tmp;        }
	      
	        else if (tagName.equals("views")) {
	            illegalInformation.liulannum=tmp;        }
	        else if (tagName.equals("replies")) {
	            illegalInformation.huifunum=tmp;        }
	        else if (tagName.equals("avatar")) {
	            illegalInformation.touxiangurl=tmp;        }
	        
	}

}
