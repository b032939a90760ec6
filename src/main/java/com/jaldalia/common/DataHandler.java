package com.jaldalia.common;

import java.util.HashMap;

/**
 * com.cysanix.datahandler.DataHandler with the base URL given per request (R.string.dataapi).
 */
public class DataHandler extends com.cysanix.datahandler.DataHandler {

	public DataHandler(String appkey, String appid, String clientid) {
		super(appkey, appid, clientid);
	}

	public int loadXMLFromServer(String api, String action, HashMap parms) {
		// The api field stays set after the call, so a later loadXMLFromServer(action, parms)
		// without api reuses this one.
		this.api = api;
		return loadXMLFromServer(action, parms);
	}
}
