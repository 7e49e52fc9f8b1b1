/*
 * Drives the main menu under Robolectric: launching it from the launch intent, checking its rows
 * and the bookmark sheet it writes at start, then each row's effect. Topic rows start Questions
 * with a sheet's columns as intent extras, test rows start Tests, and the Bookmarks row opens a
 * list whose three items view, delete all or share the saved bookmarks. Bookmarks are seeded
 * through App before or after launch, and the sheet on external storage is read back with the jxl
 * library.
 */
package com.elvitro.reasoningguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuListTest {
	/**
	 * Menu texts in the order the rows sit in their shared parent: fourteen topics, two tests,
	 * then Bookmarks.
	 */
	static final String[] ROWS = { "Analogies", "Analyzing Arguments", "Artificial Language",
			"Cause and Effect", "Course of Action", "Essential Part", "Letter and Symbol Series",
			"Logical Games", "Logical Problems", "Making Judgments", "Matching Definitions",
			"Number Series", "Statement and Argument", "Statement and Conclusion", "Test 1", "Test 2",
			"Bookmarks" };

	/** The README's start command: launches the app and prints the menu's rows. */
	@Test
	public void startShowsTheMenuAndRebuildsTheBookmarkSheet() throws Exception {
		// Saved before launch so that the sheet the menu writes while starting includes it.
		App.save("Bird : Flock :: Fish : ?");
		MenuList menu = App.menu();

		// All rows are taken as children of one ViewGroup, found through the parent of the
		// Analogies row.
		ViewGroup rows = (ViewGroup) menu.findViewById(R.id.tvAnalogies).getParent();
		assertEquals(ROWS.length, rows.getChildCount());
		for (int i = 0; i < ROWS.length; i++) {
			String row = ((TextView) rows.getChildAt(i)).getText().toString();
			System.out.println(row);
			assertEquals(ROWS[i], row);
		}
		// Starting registers the menu's handler with BillingHelper and starts BillingService.
		assertSame(menu.mTransactionHandler, BillingHelper.completedHandler);
		assertEquals(BillingService.class.getName(),
				shadowOf(menu).getNextStartedService().getComponent().getClassName());
		Sheet sheet = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(),
				"Questions/BookMark.xls")).getSheet(0);
		// Two rows: a header and the one bookmark, whose question sits in column 3 after date,
		// topic and number.
		assertEquals(2, sheet.getRows());
		assertEquals("Bird : Flock :: Fish : ?", sheet.getCell(3, 1).getContents());
	}

	@Test
	public void startWritesNoSheetWithoutBookmarks() throws Exception {
		App.menu();
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Questions/BookMark.xls").exists());
	}

	@Test
	public void everyTopicRowOpensQuestionsWithItsSheet() throws Exception {
		MenuList menu = App.menu();
		int[] topics = { R.id.tvAnalogies, R.id.tvAnalyzingArguments, R.id.tvArtificialLanguage,
				R.id.tvCauseandEffect, R.id.tvCourseofAction, R.id.tvEssentialPart,
				R.id.tvLetterandsymbol, R.id.tvLogicalGames, R.id.tvLogicalProblems,
				R.id.tvMakingJudgments, R.id.tvMatchingdefns, R.id.tvNumberSeries, R.id.tvArguments,
				R.id.tvConclusions };
		Set<String> notes = new HashSet<String>();
		for (int row : topics) {
			menu.findViewById(row).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(Questions.class.getName(), started.getComponent().getClassName());
			// Each sheet column arrives as a string list extra; the loop below starts at index 1,
			// matching the empty first entry seen in the bookmark lists.
			ArrayList<String> questions = started.getStringArrayListExtra("question");
			assertTrue(questions.size() > 4);
			for (int i = 1; i < questions.size(); i++) {
				List<String> options = Arrays.asList(started.getStringArrayListExtra("optA").get(i),
						started.getStringArrayListExtra("optB").get(i), started.getStringArrayListExtra("optC").get(i),
						started.getStringArrayListExtra("optD").get(i));
				// The answer must equal one option's text, not a letter.
				assertTrue(questions.get(i), options.contains(started.getStringArrayListExtra("answer").get(i)));
				assertFalse(started.getStringArrayListExtra("explanation").get(i).isEmpty());
			}
			// add returns false on a repeat, so every topic must carry its own Formulas note.
			assertTrue(notes.add(started.getStringExtra("Formulas")));
		}
		Questions screen = App.open(menu, R.id.tvNumberSeries, Questions.class);
		assertEquals("1/5", QuestionsTest.text(screen, R.id.tvquestionnumber));
		assertEquals("2, 6, 12, 20, 30, ?", QuestionsTest.text(screen, R.id.tvQuestion));
		assertEquals("Number Series", screen.strTopic);
	}

	@Test
	public void testRowsOpenTimedTestsOfThirtyQuestions() throws Exception {
		MenuList menu = App.menu();
		Tests test1 = App.open(menu, R.id.tvTest1, Tests.class);
		Tests test2 = App.open(menu, R.id.tvTest2, Tests.class);
		assertEquals("1/30", QuestionsTest.text(test1, R.id.tvquestionnumber));
		assertEquals("1/30", QuestionsTest.text(test2, R.id.tvquestionnumber));
		assertEquals("4, 8, 16, 32, ?", QuestionsTest.text(test1, R.id.tvQuestion));
		assertEquals("6, 11, 21, 36, 56, ?", QuestionsTest.text(test2, R.id.tvQuestion));
	}

	/**
	 * Tapping Bookmarks opens a dialog whose list items are view (0), delete all (1) and share
	 * (2).
	 */
	static ListView bookmarkMenu(MenuList menu) {
		menu.findViewById(R.id.tvBookMark).performClick();
		return (ListView) App.dialog().findViewById(R.id.lvbookmark);
	}

	@Test
	public void viewBookmarksOpensTheSavedQuestions() throws Exception {
		MenuList menu = App.menu();
		// With nothing saved, viewing only toasts and starts no screen.
		bookmarkMenu(menu).performItemClick(null, 0, 0);
		assertEquals("No Bookmarks", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());

		App.save("Bird : Flock :: Fish : ?");
		bookmarkMenu(menu).performItemClick(null, 0, 0);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Questions.class.getName(), started.getComponent().getClassName());
		assertEquals("BookMark", started.getStringExtra("Topic"));
		// Bookmark lists start with an empty entry before the saved rows.
		assertEquals(Arrays.asList("", "Bird : Flock :: Fish : ?"), started.getStringArrayListExtra("question"));
		assertEquals(Arrays.asList("", "a"), started.getStringArrayListExtra("answer"));
	}

	@Test
	public void deleteAllBookmarksAsksFirst() throws Exception {
		App.save("Bird : Flock :: Fish : ?");
		MenuList menu = App.menu();
		File sheet = new File(Environment.getExternalStorageDirectory(), "Questions/BookMark.xls");
		assertTrue(sheet.exists());

		// No keeps both the row and the sheet; Yes then deletes the rows and the sheet file and
		// toasts.
		bookmarkMenu(menu).performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertEquals(1, App.bookmarks().size());
		assertTrue(sheet.exists());

		bookmarkMenu(menu).performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertTrue(App.bookmarks().isEmpty());
		assertFalse(sheet.exists());
		assertEquals("Successfully Deleted All Bookmarks", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareBookmarksSendsTheRewrittenSheet() throws Exception {
		MenuList menu = App.menu();
		bookmarkMenu(menu).performItemClick(null, 2, 2);
		assertEquals("No Bookmarks", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());

		App.save("Bird : Flock :: Fish : ?");
		App.save("Z, X, V, T, ?");
		bookmarkMenu(menu).performItemClick(null, 2, 2);
		// Sharing wraps an ACTION_SEND in a chooser, its stream pointing at the sheet rewritten
		// from the two rows.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		Sheet sheet = Workbook.getWorkbook(new File(stream.getPath())).getSheet(0);
		// Header plus two rows, one column per DatabaseGetter field with Explanation last; row 2
		// is the second save.
		assertEquals(3, sheet.getRows());
		assertEquals(10, sheet.getColumns());
		assertEquals("Explanation", sheet.getCell(9, 0).getContents());
		assertEquals("12-16-2026/05-00 AM|Analogies|1|Z, X, V, T, ?|a|b|c|d|a|why", String.join("|",
				Arrays.stream(sheet.getRow(2)).map(Cell::getContents).toArray(String[]::new)));
	}

	@Test
	public void aPurchaseMessageReachesTheMenusHandler() throws Exception {
		App.menu();
		// The stub never reports a purchase or messages the handler, so the test sets both; idling
		// runs the handler, which logs three lines.
		BillingHelper.latestPurchase = new BillingHelper.Purchase(BillingHelper.Purchase.PURCHASED, "full_version");
		BillingHelper.completedHandler.sendEmptyMessage(0);
		App.idle();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Android BillingService"))
			logged.add(item.msg);
		assertEquals(Arrays.asList("Transaction complete", "Transaction status: PURCHASED",
				"Item purchased is: full_version"), logged);
	}
}
