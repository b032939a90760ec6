/*
 * Checks that LoadingActivity, started as the launcher starts it, finishes and opens
 * HomePageActivity logged out. AppTestBase's setup has already cleared the session statics and the
 * home screen started by its own launch, so next() reads only this launch's intent.
 */
package com.jaldalia.jxtmobileclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		HomePageActivity home = next(loading, HomePageActivity.class);
		assertTrue(loading.isFinishing());

		// Logged out, the login button shows and txau stays hidden.
		assertEquals(View.VISIBLE, home.findViewById(R.id.imlogin).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.txau).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imweifachaxun).getVisibility());
	}
}
