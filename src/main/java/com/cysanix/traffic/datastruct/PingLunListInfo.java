/*
 * Each element carries a topic's fields together with one reply's author name, id and avatar;
 * lists reach OnGetPLList.
 */
package com.cysanix.traffic.datastruct;

public class PingLunListInfo {
	public String zuoze;// 主题作者
	public String zuozeid;// 主题作者id
	public String touxiangurl;
	public String fid;
	public String subject;// 主题标题
	public String tid;// 主题id
	public String fbtime;// 发帖时间
	public String liulannum;
	public String huifunum;
	public String lastpeople;
	public String lasttime;
	public String message;// 主题内容

	/**
	 * These reply fields sit beside the topic fields, so a single element describes both the topic
	 * and one reply.
	 */
	public String threadauthor;// 回复作者的名字
	public String threadauthorid;
	public String threadavatar;// 回复的人的头像
}
