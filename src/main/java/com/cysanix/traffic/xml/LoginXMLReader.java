package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.Logininfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录信息: {@code <body>} is the record, with sid (into sessionID), isvip, mobile, uid, username,
 * isfirst, isjxt, psw.
 */
public class LoginXMLReader {

	public List<Logininfo> parseXml(String xml) {
		List<Logininfo> list = new ArrayList<Logininfo>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "body")) {
			Logininfo info = new Logininfo();
			// The reply's sid tag becomes sessionID, and the other fields keep their tag names. A
			// missing tag leaves the field null.
			info.sessionID = m.get("sid");
			info.isvip = m.get("isvip");
			info.mobile = m.get("mobile");
			info.uid = m.get("uid");
			info.username = m.get("username");
			info.isfirst = m.get("isfirst");
			info.isjxt = m.get("isjxt");
			info.psw = m.get("psw");
			list.add(info);
		}
		return list;
	}
}
