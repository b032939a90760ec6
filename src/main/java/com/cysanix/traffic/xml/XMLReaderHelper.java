package com.cysanix.traffic.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The parse step shared by the XML readers (the *XMLReader classes' parseXml).
 */
public final class XMLReaderHelper {

	private XMLReaderHelper() {
	}

	/**
	 * Runs a namespace-aware SAX parser (the handlers read localName) over xml. A malformed or
	 * null reply ends the parse quietly: the handler keeps the records it completed.
	 */
	public static void parse(String xml, DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness SAX may pass an empty localName. records() and the
			// handlers compare localName, so they would then match nothing.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		} catch (Exception e) {
			// 出错时保留已解析的部分
			e.printStackTrace();
		}
	}

	/**
	 * For the readers with no handler of their own: one map per record element (localName
	 * record), holding the text of each child element by its tag. Text outside a record is
	 * ignored; split text is joined.
	 */
	public static List<Map<String, String>> records(String xml, final String record) {
		final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		parse(xml, new DefaultHandler() {
			Map<String, String> current;
			String tag;
			StringBuilder text = new StringBuilder();

			@Override
			public void startElement(String uri, String localName, String name,
					Attributes attributes) throws SAXException {
				// A record element nested in another starts a fresh map. That drops what the outer
				// one had collected, and the outer end tag then adds nothing.
				if (localName.equals(record)) {
					current = new HashMap<String, String>();
				} else if (current != null) {
					tag = localName;
					// Each child starts with empty text, so a value never carries text over from
					// the previous child.
					text.setLength(0);
				}
			}

			@Override
			public void endElement(String uri, String localName, String name)
					throws SAXException {
				if (localName.equals(record) && current != null) {
					list.add(current);
					current = null;
				} else if (current != null && localName.equals(tag)) {
					// A tag that appears twice in one record keeps the later text. An empty
					// element stores "".
					current.put(tag, text.toString());
				}
				// This is cleared on every end tag, so whitespace between children is not
				// appended. A child that itself holds elements is not stored, because its tag no
				// longer matches at its own end.
				tag = null;
			}

			@Override
			public void characters(char[] ch, int start, int length)
					throws SAXException {
				if (tag != null) {
					text.append(ch, start, length);
				}
			}
		});
		return list;
	}
}
