package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.MoreAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更多应用: one record per {@code <items>} with title, content, pic (picture URL), url (download
 * address).
 */
public class MoreAppXMLReader {

	public List<MoreAppInfo> parseXml(String xml) {
		List<MoreAppInfo> list = new ArrayList<MoreAppInfo>();
		// Entries keep document order. An empty <pic/> or <url/> gives "", and an absent one gives
		// null.
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			MoreAppInfo app = new MoreAppInfo();
			app.title = m.get("title");
			app.content = m.get("content");
			app.pic = m.get("pic");
			app.url = m.get("url");
			list.add(app);
		}
		return list;
	}
}
