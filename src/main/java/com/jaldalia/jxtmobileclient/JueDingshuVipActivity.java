package com.jaldalia.jxtmobileclient;

/**
 * VIP 处理后的处罚决定书：和 JueDingshuActivity2 相同，编号取自 Erciqueren_vip_Activity。
 */
public class JueDingshuVipActivity extends JueDingshuActivity2 {

	@Override
	protected String getJdsbh() {
		// This number must also hold at least 15 characters.
		return Erciqueren_vip_Activity.jdsbh;
	}
}
