/*
 * Holds one body element's image URL, null until an imgurl is read.
 */
package com.cysanix.info;

public class UrlInfo {

	public String url=null;
}
