/*
 * Reads an XML stream with a pull parser into a list of UrlInfo, one per body element, each
 * holding the text of the last imgurl inside it. Any exception ends parsing and returns whatever
 * was collected.
 */
package com.cysanix.info;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析XML文件中body节点下的imgurl
 * 
 */
public class UpdateInformationParser {

	public static List<UrlInfo> parse(InputStream is){
		
		// Stays null if setInput throws before the first event.
		List<UrlInfo> urlInfos=null;
		
		try{
			
			XmlPullParser parser=Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType=parser.getEventType();
			UrlInfo urlInfo=null;
			
			while(eventType!= XmlPullParser.END_DOCUMENT){
				
				switch(eventType){
				case XmlPullParser.START_DOCUMENT:
					urlInfos=new ArrayList<UrlInfo>();
					break;
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("body")){
						urlInfo=new UrlInfo();
					}
					else if(parser.getName().equals("imgurl")){
						eventType=parser.next();
						urlInfo.url=parser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals("body")){
						// A body with no imgurl is still added, with url null.
						urlInfos.add(urlInfo);
						urlInfo=null;
					}
					break;
				}
				eventType=parser.next();
			}
			return urlInfos;
		}
		catch(Exception e){
			// 出错时返回已解析的部分
		}
		return urlInfos;
	}
}
