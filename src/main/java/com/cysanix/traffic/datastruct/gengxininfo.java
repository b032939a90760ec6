/*
 * Holds one update-check answer as plain strings: download address, version, whether the update is
 * forced, update time and change notes, each stored exactly as its setter receives it.
 */
package com.cysanix.traffic.datastruct;

/**
 * 更新信息, filled by gengxinhandler.
 */
public class gengxininfo {
	private String address;// 下载地址
	private String version;
	private String ismust;// 是否强制更新
	private String updatetime;
	private String content;// 更新内容

	public void setAddress(String address) {
		this.address = address;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setIsmust(String ismust) {
		this.ismust = ismust;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
