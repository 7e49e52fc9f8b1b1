/*
 * Test helpers that launch the app the way the launcher does, tap menu rows and build the screen
 * each tap asks for, run the main looper so posted dialogs appear, and open the bookmark database
 * directly for seeding and checking.
 */
package com.elvitro.reasoningguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a user does: from the launcher's intent, through the menu's rows. */
final class App {
	static MenuList menu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the manifest's launch intent, and the cast below fails
		// unless it is MenuList.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (MenuList) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Taps a menu row and starts the screen that it asks for. */
	static <T extends Activity> T open(MenuList menu, int row, Class<T> screen) {
		menu.findViewById(row).performClick();
		// The click only records the intent; building the screen from that same intent passes its
		// extras on.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		// Idling first lets a posted show run, so the latest dialog is the one just asked for.
		idle();
		return ShadowDialog.getLatestDialog();
	}

	static DataBaseSource open() {
		DataBaseSource source = new DataBaseSource(RuntimeEnvironment.getApplication());
		source.open();
		return source;
	}

	static List<DatabaseGetter> bookmarks() {
		DataBaseSource source = open();
		List<DatabaseGetter> all = source.getAllComments();
		source.close();
		return all;
	}

	static DatabaseGetter save(DataBaseSource source, String question) {
		// Every field but the question is fixed; the answer "a" is option A's text.
		return source.createComment("12-16-2026/05-00 AM", "Analogies", "1", question, "a", "b",
				"c", "d", "a", "why");
	}

	static void save(String question) {
		DataBaseSource source = open();
		save(source, question);
		source.close();
	}
}
