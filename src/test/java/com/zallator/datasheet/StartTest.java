/*
 * Robolectric tests for start-up. The launcher entry must resolve to WelcomeActivity, which shows
 * the welcome screen on the first launch and, when start is clicked, clears the flag and moves to
 * Home. On any later launch it forwards to Home and finishes at once. A second test checks Home's
 * two buttons.
 */
package com.zallator.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static String nextStarted(Activity activity) {
		// Removes the next started intent; if nothing was started this throws NullPointerException
		// instead of failing an assertion.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsWelcomeOnceThenGoesStraightHome() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch activity is resolved from the manifest, so the test follows whatever the
		// manifest declares.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		assertEquals(WelcomeActivity.class, start);

		WelcomeActivity welcome = (WelcomeActivity) Robolectric.buildActivity(start, main).setup().get();
		assertFalse(welcome.isFinishing());
		welcome.findViewById(R.id.start).performClick();
		assertEquals(Home.class.getName(), nextStarted(welcome));
		assertTrue(welcome.isFinishing());
		assertFalse(new PrefManager(welcome).isFirstTimeLaunch());

		// This instance reads the flag the click above cleared, so it must forward straight to
		// Home.
		Activity again = Robolectric.buildActivity(start, main).setup().get();
		assertEquals(Home.class.getName(), nextStarted(again));
		assertTrue(again.isFinishing());
	}

	@Test
	public void homeOpensDatasheetAndRecord() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.open_datasheet).performClick();
		assertEquals(Datasheet.class.getName(), nextStarted(home));
		// Each click is read right after it, because nextStarted removes the intent it returns.
		home.findViewById(R.id.open_record).performClick();
		assertEquals(Record.class.getName(), nextStarted(home));
	}
}
