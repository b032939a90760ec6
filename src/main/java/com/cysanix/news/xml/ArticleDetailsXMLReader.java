/*
 * Turns an article-detail XML response into ArticleDetails objects: XMLReaderHelper.records yields
 * one map per <body> element, and the title and content of each map are copied across. A missing
 * key leaves its field null.
 */
package com.cysanix.news.xml;

import com.cysanix.news.datastruct.ArticleDetails;
import com.cysanix.traffic.xml.XMLReaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文章详情: {@code <body>} is the record, with title, content.
 */
public class ArticleDetailsXMLReader {

	public List<ArticleDetails> parseXml(String xml) {
		List<ArticleDetails> list = new ArrayList<ArticleDetails>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "body")) {
			ArticleDetails details = new ArticleDetails();
			details.title = m.get("title");
			details.content = m.get("content");
			list.add(details);
		}
		return list;
	}
}
