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
	 private CheyouListHandler()
	 {
	 }
	 /**
	  * Records are appended to the list passed in here, so the caller owns it and reads the
	  * results after parsing; it is never cleared.
	  */
	 public CheyouListHandler(List<CYZJListInfo> listIllegalInformation)
	 {
	        this.listIllegalInformation = listIllegalInformation;
	 }
	 CYZJListInfo illegalInformation;
	 private String tagName = null;
	 private StringBuilder text = new StringBuilder();
	 private List<CYZJListInfo> listIllegalInformation;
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
	        // Each "items" start begins a fresh record; text met before the first one dereferences
	        // a null record.
	        if (tagName.equals("items")) {
	            illegalInformation = new CYZJListInfo();
	        }
	 }
	 @Override
	 public void endElement(String uri, String localName, String name)
	            throws SAXException {
		 tagName=localName;
	        if (tagName.equals("items")) {
	            // The same record is added once per closing "items"; nested "items" would add the
	            // inner record twice.
	            listIllegalInformation.add(illegalInformation);          
	        }
	        // Clearing the tag stops whitespace between elements from overwriting the field just
	        // closed.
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
	        else if (tagName.equals("lastposter")) {
	            illegalInformation.lastpeople=tmp;        }
	        else if (tagName.equals("views")) {
	            illegalInformation.liulannum=tmp;        }
	        else if (tagName.equals("replies")) {
	            illegalInformation.huifunum=tmp;        }
	        else if (tagName.equals("avatar")) {
	            illegalInformation.touxiangurl=tmp;        }
	        
	        
	        
	 }

}
