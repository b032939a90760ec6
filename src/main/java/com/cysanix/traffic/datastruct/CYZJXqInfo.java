package com.cysanix.traffic.datastruct;

/**
 * Post detail entry. What subject holds depends on fid, as noted beside fid.
 */
public class CYZJXqInfo {
	public String zuoze;// 作者
	public String zuozeid;
	public String touxiangurl;// 作者头像
	public String fid;// 0警附图1交附图2管理区3帖子id
	public String subject;// 警或交或管理区内容
	public String tid;
	public String fbtime;// 发帖时间
	public String liulannum;// 浏览量
	public String huifunum;// 回复量
	public String lastpeople;// 最后被回复的人
	public String lasttime;// 最后回复时间
	public String message = "";// 内容
}
