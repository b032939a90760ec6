/*
 * SAX handler that fills the caller's list with session records. Opening "body" creates a record,
 * text inside "sid" is stored on it, and closing "body" appends it. The text buffer resets at
 * every start tag, and the tag name clears at every end tag.
 */
package com.cysanix.traffic.datastruct;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class gengxinhandler2 extends DefaultHandler {

	/**
	 * Private, so callers must pass the list that sessions are added to.
	 */
	private gengxinhandler2() {
	}

	public gengxinhandler2(List<SessionInfo> sessions) {
		this.sessions = sessions;
	}

	private SessionInfo session = null;
	private List<SessionInfo> sessions = null;
	private String TagName = "";
	private StringBuilder text = new StringBuilder();

	@Override
	public void startDocument() throws SAXException {

		super.startDocument();
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Joins every chunk since the last start tag, so repeated calls end with the full sid. For
		// example, "ab" then "cd" give "abcd".
		String tmp = text.append(ch, start, length).toString();

		// Only text inside "sid" is kept, its chunks joined; a body element must already be
		// open.
		if (TagName.equals("sid")) {
			session.setSid(tmp);
		}

	}

	@Override
	public void endDocument() throws SAXException {

		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		TagName = localName;

		if (TagName.equals("body")) {

			sessions.add(session);
		}

		// Reset after each close, so text between elements is not written into sid.
		TagName = "";
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		TagName = localName;
		text.setLength(0);

		if (TagName.equals("body")) {

			// A new record per "body", so each body in the document adds its own entry.
			session = new SessionInfo();

		}

	}

	public SessionInfo getSession() {
		return session;
	}

	public void setSession(SessionInfo session) {
		this.session = session;
	}

	public List<SessionInfo> getSessions() {
		return sessions;
	}

	public void setSessions(List<SessionInfo> sessions) {
		this.sessions = sessions;
	}

	public String getTagName() {
		return TagName;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

}
