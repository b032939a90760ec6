package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeLoggedOut() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.imlogin).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.txau).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imweifachaxun).getVisibility());
	}
}
