package com.cysanix.traffic.xml;

import com.cysanix.traffic.datastruct.CYZJXqInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情 (CheyoushequxqHandler): {@code <body>} is the record, with tid, fid,
 * author, authorid, subject, dateline, lastpost, threadcontent, views, replies, avatar.
 */
public class CheyouxqXMLReader {

	public List<CYZJXqInfo> parseXml(String xml) {
		List<CYZJXqInfo> list = new ArrayList<CYZJXqInfo>();
		// The handler gets this list to fill; it comes back empty, not null, when no body is
		// found.
		XMLReaderHelper.parse(xml, new CheyoushequxqHandler(list));
		return list;
	}
}
