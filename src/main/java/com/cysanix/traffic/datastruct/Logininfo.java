/*
 * Login result with flags kept as strings, so callers compare text such as "1" rather than
 * booleans; lists reach the OnGetLoginfo callbacks.
 */
package com.cysanix.traffic.datastruct;

public class Logininfo {
	/**
	 * sessionID，第一次登陆后返回给APP的信息，如果cookie保存下来就可以一直使用
	 */
	public String sessionID;
	/**
	 * 是否为VIP用户，如果是VIP用户，值为1，否则为0
	 */
	public String isvip;
	/**
	 * 手机号
	 */
	public String mobile;
	/**
	 * 用户ID
	 */
	public String uid;
	/**
	 * 用户名
	 */
	public String username;
	/**
	 * 是否第一次登陆，是返回1，否则为0
	 */
	public String isfirst;
	public String isjxt;
	public String psw;
}
