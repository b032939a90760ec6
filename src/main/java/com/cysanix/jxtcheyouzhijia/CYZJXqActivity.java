package com.cysanix.jxtcheyouzhijia;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/*
 * 用于显示车友之家首页帖子详情: the same screen as CYZJWodetieziXqActivity, for a row of the home
 * screen's lists.
 */
public class CYZJXqActivity extends CYZJWodetieziXqActivity {

	/**
	 * The home screen writes "jp" (0 = digest list, 1 = normal list) and a "posi" that is already
	 * 0-based, so the pref is read as it is and the base class's argument is not used.
	 */
	@Override
	Map<String, String> getRow(int posi) {
		SharedPreferences sp = getSharedPreferences("traffic", MODE_PRIVATE);
		// Any jp other than 0 selects the normal list.
		List<Map<String, String>> list = sp.getInt("jp", 0) == 0 ? CYZJHomeActivity.arrayListJinghua
				: CYZJHomeActivity.arrayListPutong;
		// This throws IndexOutOfBoundsException when posi is outside the chosen list.
		return list.get(sp.getInt("posi", 0));
	}
}
