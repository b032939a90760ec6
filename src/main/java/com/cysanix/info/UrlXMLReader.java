package com.cysanix.info;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 图片地址 (UpdateInformationParser): one record per {@code <body>} with imgurl.
 */
public class UrlXMLReader {

	public List<UrlInfo> parseXml(String xml) {
		try {
			return UpdateInformationParser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this null is not reached.
			return null;
		}
	}
}
