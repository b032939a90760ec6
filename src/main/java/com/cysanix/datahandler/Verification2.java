package com.cysanix.datahandler;

import java.util.HashMap;

/**
 * DataHandler2's request signature: the same rule as {@link Verification}.
 */
public class Verification2 {

	/**
	 * Delegating keeps both handlers on the one rule the server checks.
	 */
	public static String covert2md5(HashMap parms, String appkey) {
		return Verification.covert2md5(parms, appkey);
	}
}
