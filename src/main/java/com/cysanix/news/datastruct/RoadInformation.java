package com.cysanix.news.datastruct;

/**
 * 路况信息 (article list typeid "999"), as RoadinformationXMLReader fills it.
 */
public class RoadInformation {
	/**
	 * Each field is the tag's text, or null when the tag is absent.
	 */
	public String title;
	public String content;
	public String dateline;
}
