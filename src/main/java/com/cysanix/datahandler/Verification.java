package com.cysanix.datahandler;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名 (the sign parameter). The server checks it with the same rule:
 * <ol>
 * <li>Take every entry of the parameter map the caller passes, and only those: the envelope
 * fields sign, appkey, clientid, appid, sid and fun are not signed.</li>
 * <li>Sort the entries by key, ascending (String.compareTo; the keys are ASCII).</li>
 * <li>Write each entry as key=value, the value raw as it is in the map (before URL encoding),
 * and join them with '&'.</li>
 * <li>Append the appkey directly, with no separator.</li>
 * <li>sign = MD5 of the UTF-8 bytes of that string, as 32 lower-case hex digits.</li>
 * </ol>
 * Example: {psw=abc, mobile=13800000000} with appkey K signs
 * {@code "mobile=13800000000&psw=abcK"}, sign = 9dd02cd7c4ec3ffac8013311e97c8b35.
 * An empty map signs the appkey alone. The server compares against the decoded query values; the
 * one value DataHandler sends without URL encoding is img (base64), whose '+' arrive as spaces,
 * so the server turns spaces in img back into '+' before signing.
 */
public class Verification {

	public static String covert2md5(HashMap parms, String appkey) {
		// The TreeMap gives the ascending key order the server expects. The keys must be mutually
		// comparable, and a null key throws.
		TreeMap<Object, Object> sorted = new TreeMap<Object, Object>(parms);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Object, Object> entry : sorted.entrySet()) {
			// The '&' goes only between entries, so an empty map signs the appkey alone.
			if (sb.length() > 0) {
				sb.append('&');
			}
			// A null value is appended as the text "null" and is signed that way.
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		sb.append(appkey);
		return md5(sb.toString());
	}

	private static String md5(String s) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(
					s.getBytes(Charset.forName("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to run.
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// The OR forces three hex digits so that substring keeps two. For example 0x0a gives
			// "10a", then "0a", and 0xff gives "ff".
			hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
		}
		return hex.toString();
	}
}
