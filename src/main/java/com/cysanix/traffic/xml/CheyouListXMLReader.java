package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.CYZJListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表 (CheyouListHandler): one record per {@code <items>} with tid, fid,
 * author, authorid, subject, dateline, lastpost, lastposter, views, replies, avatar.
 */
public class CheyouListXMLReader {

	public List<CYZJListInfo> parseXml(String xml) {
		List<CYZJListInfo> list = new ArrayList<CYZJListInfo>();
		// The handler gets this list to fill; it comes back empty, not null, when no items are
		// found.
		XMLReaderHelper.parse(xml, new CheyouListHandler(list));
		return list;
	}
}
