package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import com.cysanix.widget.CarsIllegalNumberWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: the unprocessed violations of the stored plate, as the host updates it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends UserTestBase {

	@Test
	public void showsStoredPlatesCount() throws Exception {
		loggedIn("川A12345", "123456");
		assertWidget("川A12345", "有3条未处理违法记录。点击查看详情");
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
		assertWidget("温馨提示", "请登记您的车牌，以便及时查看违法信息。");
	}

	/** Adds the widget to the host, which updates it, and waits for its two lines. */
	private static void assertWidget(String line1, String line2) throws Exception {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = host.createWidget(CarsIllegalNumberWidget.class, R.layout.widget);
		TextView text2 = host.getViewFor(id).findViewById(R.id.textview2);
		waitFor(() -> text2.getText().length() > 0);
		assertEquals(line1, ((TextView) host.getViewFor(id).findViewById(R.id.textview)).getText().toString());
		assertEquals(line2, text2.getText().toString());
	}
}
