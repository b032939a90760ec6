package com.cysanix.traffic.datastruct;

/**
 * 会话信息, filled by gengxinhandler2 from {@code <sid>}.
 */
public class SessionInfo {
	private String sid;

	/**
	 * The value is stored as given, with no trimming or check.
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}
}
