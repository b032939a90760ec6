package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.PingLunListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表 (CheyoushequPlListHandler): one record per {@code <items>}
 * with tid, fid, author, authorid, subject, dateline, lastpost, postcontent, views, replies,
 * avatar, threadauthor, threadauthorid, threadavatar.
 */
public class CheyoushequPlListXMLReader {

	public List<PingLunListInfo> parseXml(String xml) {
		List<PingLunListInfo> list = new ArrayList<PingLunListInfo>();
		// The handler gets this list to fill; the same list is returned, empty, not null, when no
		// items are found.
		XMLReaderHelper.parse(xml, new CheyoushequPlListHandler(list));
		return list;
	}
}
