/*
 * Checks the CarsIllegalNumberWidget home-screen widget through Robolectric's
 * ShadowAppWidgetManager. assertWidget creates a widget instance, which triggers its update, and
 * polls until the second line has text before comparing both lines. The shown plate comes from
 * logged-in prefs, from the default VIP car the home screen stores, or from no account at all. One
 * test counts Timer threads to show that widgets share one timer, which ACTION_APPWIDGET_DISABLED
 * ends. Another builds QExListView directly to check its floating group header.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.cysanix.widget.CarsIllegalNumberWidget;
import com.cysanix.widget.QExListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home-screen widget: the unprocessed violations of the stored plate, as the host updates it;
 * and the grouped list (QExListView) with its floating group header.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends UserTestBase {

	@Test
	public void showsStoredPlatesCount() throws Exception {
		loggedIn("川A12345", "123456");
		assertWidget("川A12345", "有3条未处理违法记录。点击查看详情");
		// a learner car: stored type 16 is sent as "16"
		loggedIn("川A1234学", "161616");
		// NumPosition is written after loggedIn, so the stored type is 16 when the widget is
		// created.
		prefs().edit().putInt("NumPosition", 16).commit();
		assertWidget("川A1234学", "有1条未处理违法记录。点击查看详情");
	}

	@Test
	public void vipShowsDefaultCarsCount() throws Exception {
		vip();
		home();
		// the home screen fetches the bound cars and keeps the first as the default (cpvip)
		waitFor(() -> prefs().contains("cpvip"));
		assertWidget("川A12345", "有3条未处理违法记录。点击查看详情");
	}

	@Test
	public void asksForAPlateWithoutOne() throws Exception {
		// With no stored plate and no VIP car, the first line is the reminder title and the second
		// asks for a plate.
		assertWidget("温馨提示", "请登记您的车牌，以便及时查看违法信息。");
	}

	@Test
	public void widgetsShareOneDailyTimerThatRemovingThemStops() throws Exception {
		// Taking a snapshot of live threads first means only timers started by the widgets below
		// are counted.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		assertWidget("温馨提示", "请登记您的车牌，以便及时查看违法信息。");
		assertWidget("温馨提示", "请登记您的车牌，以便及时查看违法信息。");
		// Two widget instances must add exactly one new Timer thread.
		waitFor(() -> newTimers(before) == 1);
		Application app = RuntimeEnvironment.getApplication();
		// The disabled broadcast goes explicitly to the widget class, as the platform sends it
		// when the last instance is removed. The shared timer's thread must then end.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, CarsIllegalNumberWidget.class));
		waitFor(() -> newTimers(before) == 0);
	}

	@Test
	public void groupHeaderFloatsOverItsChildren() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(a);
		QExListView list = new QExListView(a);
		frame.addView(list);
		a.setContentView(frame);
		List<Map<String, String>> children = new ArrayList<Map<String, String>>();
		// Thirty children make the group long enough to scroll its own row out of view.
		for (int i = 0; i < 30; i++) {
			children.add(Collections.singletonMap("wfdd", "违法" + i));
		}
		list.setAdapter(new SimpleExpandableListAdapter(a,
				Collections.singletonList(Collections.singletonMap("cp1", "川A12345")), R.layout.grounp,
				new String[] { "cp1" }, new int[] { R.id.textGroup }, Collections.singletonList(children),
				R.layout.child, new String[] { "wfdd" }, new int[] { R.id.txdz }));
		list.expandGroup(0);
		// Selecting child 10 scrolls the group row away, and idleFor(100) lets layout and the
		// header update run.
		list.setSelectedChild(0, 10, true);
		idleFor(100);
		// The floating header is expected as the frame's last child, placed over the list, and
		// must show the group's plate.
		View header = frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals("川A12345", ((TextView) header.findViewById(R.id.textGroup)).getText().toString());
	}

	/** Timer threads started since before that still run. */
	private static long newTimers(Set<Thread> before) {
		// java.util.Timer names its threads Timer-N by default, so the prefix picks out timer
		// threads. Threads from the snapshot are excluded.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).count();
	}

	/** Adds the widget to the host, which updates it, and waits for its two lines. */
	private static void assertWidget(String line1, String line2) throws Exception {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// createWidget makes the host update the new instance with the R.layout.widget views.
		int id = host.createWidget(CarsIllegalNumberWidget.class, R.layout.widget);
		TextView text2 = host.getViewFor(id).findViewById(R.id.textview2);
		// The widget fills its lines later, so the test polls until textview2 has text.
		waitFor(() -> text2.getText().length() > 0);
		assertEquals(line1, ((TextView) host.getViewFor(id).findViewById(R.id.textview)).getText().toString());
		assertEquals(line2, text2.getText().toString());
	}
}
