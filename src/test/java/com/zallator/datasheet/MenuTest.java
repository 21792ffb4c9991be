/*
 * Robolectric tests for the options menu of Record and Showrecord, and for the Feedback and Info
 * screens. itemsOpenTheirScreens drives one screen through every item: navigation items start
 * their screens, Up returns to Home with CLEAR_TOP, share wraps a text send in a chooser, exit
 * asks first and does nothing on No, and demo restarts WelcomeActivity. Yes on exit must end the
 * process. The order matters: demo finishes the first screen, so the Yes check runs on a fresh
 * instance.
 */
package com.zallator.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static AppCompatActivity open(Class<? extends AppCompatActivity> screen) {
		// Showrecord takes its record id from extra a, so both screens are started with a = 1 to
		// be built the same way.
		return Robolectric.buildActivity(screen, new Intent().putExtra("a", "1")).setup().get();
	}

	/** Picks the item from the screen's own inflated menu and returns what it started. */
	static Intent select(AppCompatActivity screen, int itemId) {
		// The PopupMenu only supplies an empty Menu for the screen to inflate into, so the
		// screen's own menu code runs without an action bar.
		Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
		screen.onCreateOptionsMenu(menu);
		assertTrue(screen.onOptionsItemSelected(menu.findItem(itemId)));
		// Removes and returns the next started intent, or null when the item started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	static void itemsOpenTheirScreens(Class<? extends AppCompatActivity> screenClass) {
		AppCompatActivity screen = open(screenClass);
		int[] items = { R.id.home_menu, R.id.datasheet, R.id.record, R.id.info, R.id.feedback };
		Class<?>[] opened = { Home.class, Datasheet.class, Record.class, Info.class, Feedback.class };
		for (int k = 0; k < items.length; k++) {
			assertEquals(opened[k].getName(), select(screen, items[k]).getComponent().getClassName());
		}

		// Up is tested through the menu item with android.R.id.home, the id the action bar's home
		// button carries.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(screen).getNextStartedActivity();
		assertEquals(Home.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		Intent chooser = select(screen, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Orchid-Man (Mobile Assisted Notebook)\n"));

		// Exit must start nothing on its own; it only shows the confirmation dialog.
		assertNull(select(screen, R.id.exit));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the click posted, so the checks below see the state after No is
		// handled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// The flag is set to not-first-launch first, so the WelcomeActivity built below can only
		// stay open if demo has set it back to first launch.
		new PrefManager(screen).setFirstTimeLaunch(false);
		assertEquals(WelcomeActivity.class.getName(), select(screen, R.id.demo).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertFalse(Robolectric.buildActivity(WelcomeActivity.class).setup().get().isFinishing());

		// A fresh instance is needed because demo has already finished the first one.
		AppCompatActivity leaving = open(screenClass);
		select(leaving, R.id.exit);
		// System.exit would end the test JVM: trap it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				// The status travels in the message to the assertion below.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if pressing Yes never calls System.exit.
			fail("Yes did not exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Restored in finally so later tests run with the normal exit behaviour.
			System.setSecurityManager(null);
		}
		// Before exiting, Yes must also start the device's home screen and finish the activity.
		assertTrue(shadowOf(leaving).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(leaving.isFinishing());
	}

	@Test
	public void recordMenuItems() {
		// Both screens run the same menu routine, so they are expected to handle the same items
		// the same way.
		itemsOpenTheirScreens(Record.class);
	}

	@Test
	public void showrecordMenuItems() {
		itemsOpenTheirScreens(Showrecord.class);
	}

	@Test
	public void feedbackSendsTheTypedTextThroughAChooser() {
		// A separate build of Feedback, so this test does not depend on the menu routine.
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		((EditText) feedback.findViewById(R.id.message)).setText("Add a photo field");
		feedback.findViewById(R.id.send).performClick();
		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Add a photo field", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoTellsNameAndVersion() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		String about = ((TextView) info.findViewById(R.id.about)).getText().toString();
		assertTrue(about.startsWith("Orchid-MAN"));
		assertTrue(about.contains("Version " + BuildConfig.VERSION_NAME));
	}
}
