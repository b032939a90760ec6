package com.cysanix.news.datastruct;

/**
 * 文章详情, as ArticleDetailsXMLReader fills it.
 */
public class ArticleDetails {
	/**
	 * Each field is the tag's text, or null when the tag is absent.
	 */
	public String title;
	public String content;
}
