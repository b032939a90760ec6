/*
 * Turns an article-list XML response into ArticleList items, one for each <items> map that
 * XMLReaderHelper.records yields, copying id, title and dateline. The result is an empty list, not
 * null, when no record is found.
 */
package com.cysanix.news.xml;

import com.cysanix.news.datastruct.ArticleList;
import com.cysanix.traffic.xml.XMLReaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文章列表: one record per {@code <items>} with id, title, dateline.
 */
public class ArticleListXMLReader {

	public List<ArticleList> parseXml(String xml) {
		List<ArticleList> list = new ArrayList<ArticleList>();
		for (Map<String, String> m : XMLReaderHelper.records(xml, "items")) {
			ArticleList article = new ArticleList();
			article.id = m.get("id");
			article.title = m.get("title");
			article.dateline = m.get("dateline");
			list.add(article);
		}
		return list;
	}
}
