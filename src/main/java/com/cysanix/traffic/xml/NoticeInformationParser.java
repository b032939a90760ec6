/*
 * Pulls code and message pairs out of an XML string, building one NoticeInfomation for each head
 * element and returning them in a list. A head start tag creates the object, code and message tags
 * read the following text event into it, and the head end tag adds it to the list.
 */
package com.cysanix.traffic.xml;

import android.util.Xml;

import com.cysanix.traffic.datastruct.NoticeInfomation;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class NoticeInformationParser {
	public static List<NoticeInfomation> parse(String xml) {
		List<NoticeInfomation> listNoticeInfomations = null;
		NoticeInfomation noticeInfomation = null;
		try {
			XmlPullParser pullParser = Xml.newPullParser();
			// Encoding to UTF-8 bytes and declaring the same charset to the parser keeps non-ASCII
			// text intact.
			ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			pullParser.setInput(stream,"UTF-8");
			int eventType = pullParser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					listNoticeInfomations = new ArrayList<NoticeInfomation>();
					break;
				case XmlPullParser.START_TAG:
					if (pullParser.getName().equals("head")) {
						noticeInfomation = new NoticeInfomation();
					}else if(pullParser.getName().equals("code")) {
						// Advancing once reaches the text inside the tag; the loop's own next call
						// then moves on to that tag's end event.
						eventType = pullParser.next();
						noticeInfomation.code = pullParser.getText();
					}else if(pullParser.getName().equals("message")) {
						eventType = pullParser.next();
						noticeInfomation.message = pullParser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("head")) {
						listNoticeInfomations.add(noticeInfomation);
						noticeInfomation = null;
					}
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {
		}

		// Any error is caught above, so callers get the entries collected so far, or null when it
		// fails before the document starts, such as for a null string.
		return listNoticeInfomations;
	}
}
