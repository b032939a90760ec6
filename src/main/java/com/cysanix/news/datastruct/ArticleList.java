package com.cysanix.news.datastruct;

/**
 * 文章列表项, as ArticleListXMLReader fills it.
 */
public class ArticleList {
	/**
	 * Each field is the tag's text, or null when the tag is absent.
	 */
	public String id;
	public String title;
	public String dateline;
}
