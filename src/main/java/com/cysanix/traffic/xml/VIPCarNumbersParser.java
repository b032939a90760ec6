/*
 * Turns an XML list of registered vehicles into VIPInfomation objects with a pull parser, one per
 * items element. Each recognised child tag, such as id, carnumber, cartype, status or
 * archiveNumber, is followed by one next call so its text can be read into the matching field. The
 * object is added to the list when items closes and the reference is then cleared.
 */
package com.cysanix.traffic.xml;

import android.util.Xml;

import com.cysanix.traffic.datastruct.VIPInfomation;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class VIPCarNumbersParser {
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
					// The list is created on the start event, which the parser reports first, so
					// it exists before any items end tag.
					listVIPInfomations = new ArrayList<VIPInfomation>();
					break;
				case XmlPullParser.START_TAG:
					if (pullParser.getName().equals("items")) {
						vIPInfomation = new VIPInfomation();
					}else if(pullParser.getName().equals("id")) {
						// For an element written with no text, next lands on its end tag instead
						// of a text event.
						eventType = pullParser.next();
						vIPInfomation.id = pullParser.getText();
					}else if(pullParser.getName().equals("driverliscense")) {
						eventType = pullParser.next();
						vIPInfomation.driverliscense = pullParser.getText();
					}else if(pullParser.getName().equals("carnumber")) {
						eventType = pullParser.next();
						vIPInfomation.carnumber = pullParser.getText();
					}else if(pullParser.getName().equals("cartype")) {
						eventType = pullParser.next();
						vIPInfomation.cartype = pullParser.getText();
					}else if(pullParser.getName().equals("bizmobile")) {
						eventType = pullParser.next();
						vIPInfomation.bizmobile = pullParser.getText();
					}else if(pullParser.getName().equals("status")) {
						eventType = pullParser.next();
						vIPInfomation.status = pullParser.getText();
					}else if(pullParser.getName().equals("vehicleIdentificationNumber")) {
						eventType = pullParser.next();
						vIPInfomation.vehicleIdentificationNumber = pullParser.getText();
					}else if(pullParser.getName().equals("archiveNumber")) {
						eventType = pullParser.next();
						vIPInfomation.archiveNumber = pullParser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("items")) {
						listVIPInfomations.add(vIPInfomation);
						// Clearing the reference means no later tag can alter a record already
						// added.
						vIPInfomation = null;
					}
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {
		}
		return listVIPInfomations;
	}
}
