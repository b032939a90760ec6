/*
 * Plain holder of public strings, all null until set; lists of it reach OnGetCheyoushequList and
 * OnGetCheyoushequJinghua.
 */
package com.cysanix.traffic.datastruct;

public class CYZJListInfo {
	public String zuoze;
	public String zuozeid;
	public String touxiangurl;
	public String fid;
	public String subject;
	public String tid;
	public String fbtime;
	public String liulannum;
	public String huifunum;
	public String lastpeople;
	public String lasttime;
}
