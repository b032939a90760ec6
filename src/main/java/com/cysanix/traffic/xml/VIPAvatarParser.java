/*
 * Reads avatar values from an XML string with a pull parser, creating a VIPInfomation per body
 * element, setting its avatar from the text after an avatar tag and adding it to the list when
 * body closes.
 */
package com.cysanix.traffic.xml;

import android.util.Xml;

import com.cysanix.traffic.datastruct.VIPInfomation;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class VIPAvatarParser {
	public static List<VIPInfomation> parse(String xml) {
		List<VIPInfomation> listVIPInfomations = null;
		VIPInfomation vIPInfomation = null;
		try {
			XmlPullParser pullParser = Xml.newPullParser();
			ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			pullParser.setInput(stream,"UTF-8");
			int eventType = pullParser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					listVIPInfomations = new ArrayList<VIPInfomation>();
					break;
				case XmlPullParser.START_TAG:
					if (pullParser.getName().equals("body")) {
						vIPInfomation = new VIPInfomation();
					}else if(pullParser.getName().equals("avatar")) {
						// Step to the text event so getText returns the avatar value rather than
						// the tag.
						eventType = pullParser.next();
						vIPInfomation.avatar = pullParser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("body")) {
						listVIPInfomations.add(vIPInfomation);
						vIPInfomation = null;
					}
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {
		}
		// Errors are caught and dropped, so a failed parse returns the partial list, or null if
		// parsing never reached the start of the document.
		return listVIPInfomations;
	}
}
