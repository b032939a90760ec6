/*
 * Tests the 更多 screen and 实时路况, each opened from home() the way the launcher opens it. The
 * feedback tests cover a sent message, a server stopped before the click, and empty input. The
 * offline map's progress runs on main-looper timers, so that test moves time forward with idleFor
 * instead of waiting on worker threads. The app list and the traffic list are filled from server
 * answers, so both wait until their adapter is set.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysanix.map.OfflineMap_Download_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** 更多 (feedback, offline map, more apps) and 实时路况 from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {

	@Test
	public void feedbackIsSent() throws Exception {
		YijianfankuiActivity fk = next(more(), R.id.btyjfk, YijianfankuiActivity.class);
		type(fk, R.id.etnr, "希望增加违章提醒推送");
		type(fk, R.id.etsjh, "13800000001");
		click(fk, R.id.bthome);
		waitFor(fk::isFinishing);
		assertEquals("意见反馈成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackWithoutServerShowsFailure() throws Exception {
		YijianfankuiActivity fk = next(more(), R.id.btyjfk, YijianfankuiActivity.class);
		type(fk, R.id.etnr, "希望增加违章提醒推送");
		// The server is stopped after the screen opens but before the click, so only the upload
		// fails. Its failure toast comes from a worker thread, hence waitFor.
		server.stop();
		click(fk, R.id.bthome);
		waitFor(() -> "上传失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(fk.isFinishing());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		YijianfankuiActivity fk = next(more(), R.id.btyjfk, YijianfankuiActivity.class);
		type(fk, R.id.etnr, "");
		click(fk, R.id.bthome);
		// The empty check runs inside the click itself: the toast is there without any looper run.
		assertEquals("输入项不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(fk.isFinishing());
	}

	@Test
	public void offlineMapDownloadsPausesAndFinishes() {
		OfflineMap_Download_Activity map = next(more(), R.id.btlxdt, OfflineMap_Download_Activity.class);
		ListView cities = map.findViewById(R.id.lstmap);
		ProgressBar bar = map.findViewById(R.id.skjindu);
		TextView progress = map.findViewById(R.id.txjindu);
		assertEquals("成都市", ((Map<?, ?>) cities.getAdapter().getItem(0)).get("name"));
		cities.performItemClick(null, 0, 0);
		// 1600 ms of timers take the download to 30%.
		idleFor(1600);
		assertEquals(30, bar.getProgress());
		assertEquals("成都市 : 30%", progress.getText().toString());

		click(map, R.id.btstop);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		// While paused, 3000 ms of timers leave the progress at 30.
		idleFor(3000);
		assertEquals(30, bar.getProgress());

		// Clicking the city again resumes from 30, and 4000 more ms are enough to finish.
		cities.performItemClick(null, 0, 0);
		idleFor(4000);
		assertEquals("已完成下载", progress.getText().toString());
		// Completion is stored in the map prefs under ratio75 as "100".
		assertEquals("100", map.getSharedPreferences("map", Activity.MODE_PRIVATE).getString("ratio75", ""));
		click(map, R.id.btstop);
	}

	@Test
	public void moreAppsListed() throws Exception {
		MoreActivity more = more();
		ListView apps = more.findViewById(R.id.lstapp);
		waitFor(() -> apps.getAdapter() != null);
		assertEquals(2, apps.getAdapter().getCount());
		assertEquals("天气通", ((Map<?, ?>) apps.getAdapter().getItem(0)).get("title"));
		apps.performItemClick(null, 0, 0);
		Intent view = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download link is built from the loopback server's base URL.
		assertEquals(server.baseUrl() + "app/weather.apk", view.getDataString());
	}

	@Test
	public void liveTrafficListed() throws Exception {
		TrafficInformationActivity lk = next(home(), R.id.imshishiluk, TrafficInformationActivity.class);
		ListView rows = lk.findViewById(R.id.lstlk);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(4, rows.getAdapter().getCount());
		Map<?, ?> first = (Map<?, ?>) rows.getAdapter().getItem(0);
		assertEquals("拥堵", first.get("type"));
		assertEquals("人民南路四段往天府广场方向车多缓行", first.get("content"));
	}

	private static MoreActivity more() {
		return next(home(), R.id.immore, MoreActivity.class);
	}
}
