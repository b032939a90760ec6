/*
 * Same strings as the list entry plus message; none has a default, so all stay null until
 * assigned.
 */
package com.cysanix.traffic.datastruct;

public class CYZJMyPingLunInfo {
	public String zuoze;
	public String zuozeid;
	public String touxiangurl;
	public String fid;
	public String subject;// 标题
	public String tid;
	public String fbtime;
	public String liulannum;// 浏览数
	public String huifunum;// 回复数
	public String lastpeople;
	public String lasttime;
	public String message;
}
