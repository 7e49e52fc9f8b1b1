/*
 * Drives the Questions screen opened from the Analogies row: colouring a picked option, paging by
 * fling, arrow and number grid, the explanation and scratch-work panels, the formula dialog, and
 * the options dialog that bookmarks, shares, mails or texts the current question. Helpers read
 * view text and the resource a background came from, fake a fling through the scroll view's own
 * listener, and count the black pixels a view draws; TestsTest reuses text, tap and fling.
 */
package com.elvitro.reasoningguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void tap(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static int background(View view) {
		// Compares backgrounds by the drawable resource they were loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** A horizontal fling from fromX to toX, fired through the scroll view's touch listener. */
	static void fling(android.app.Activity screen, float fromX, float toX) {
		View svmain = screen.findViewById(R.id.svmain);
		// Events go straight to the listener and skip view dispatch, so only the listener the
		// screen set sees them.
		View.OnTouchListener listener = shadowOf(svmain).getOnTouchListener();
		long down = SystemClock.uptimeMillis();
		// Five events 10 ms apart with x spread evenly: 400 to 100 gives 400, 325, 250, 175, 100
		// at a fixed y of 300; right to left pages forward, left to right back.
		for (int step = 0; step <= 4; step++) {
			int action = step == 0 ? MotionEvent.ACTION_DOWN
					: step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			listener.onTouch(svmain, MotionEvent.obtain(down, down + step * 10, action,
					fromX + (toX - fromX) * step / 4, 300, 0));
		}
	}

	/** Counts the pixels that the view draws in black. */
	static int inked(View view) {
		// Only pixels that are exactly opaque black count, in a 100 by 100 area; real pixels need
		// native graphics mode, as the canvas test sets.
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int inked = 0;
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
				if (bitmap.getPixel(x, y) == Color.BLACK)
					inked++;
		return inked;
	}

	static Questions analogies() throws Exception {
		return App.open(App.menu(), R.id.tvAnalogies, Questions.class);
	}

	@Test
	public void pickingAnOptionColoursItRightOrWrong() throws Exception {
		Questions screen = analogies();
		assertEquals("1/5", text(screen, R.id.tvquestionnumber));
		RadioButton school = (RadioButton) screen.findViewById(R.id.rbAoption);
		RadioButton book = (RadioButton) screen.findViewById(R.id.rbBoption);
		assertEquals("School", school.getText().toString());

		school.performClick();
		// The right option gets radiobg_color, a wrong one radiobg_wrong, and picking again turns
		// the earlier pick transparent.
		assertEquals(R.drawable.radiobg_color, background(school));
		book.performClick();
		assertEquals(R.drawable.radiobg_wrong, background(book));
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) school.getBackground()).getColor());
	}

	@Test
	public void swipesAndArrowsPageWithinTheQuestions() throws Exception {
		Questions screen = analogies();
		((RadioButton) screen.findViewById(R.id.rbAoption)).performClick();
		fling(screen, 400, 100);
		assertEquals("2/5", text(screen, R.id.tvquestionnumber));
		assertEquals("Bird : Flock :: Fish : ?", text(screen, R.id.tvQuestion));
		// Paging clears the checked option.
		assertEquals(View.NO_ID, ((RadioGroup) screen.findViewById(R.id.radioOptions)).getCheckedRadioButtonId());
		fling(screen, 100, 400);
		assertEquals("1/5", text(screen, R.id.tvquestionnumber));

		// Arrows and flings stop at the ends: previous on 1 and next on 5 stay put.
		tap(screen, R.id.ivprevques);
		assertEquals("1/5", text(screen, R.id.tvquestionnumber));
		tap(screen, R.id.ivnextques);
		tap(screen, R.id.ivnextques);
		tap(screen, R.id.ivnextques);
		// Three arrows from 1 reach 4, and the fling reaches 5.
		fling(screen, 400, 100);
		assertEquals("5/5", text(screen, R.id.tvquestionnumber));
		tap(screen, R.id.ivnextques);
		assertEquals("5/5", text(screen, R.id.tvquestionnumber));
		assertEquals("Thermometer : Temperature :: Barometer : ?", text(screen, R.id.tvQuestion));
	}

	@Test
	public void goGridJumpsToTheTappedNumber() throws Exception {
		Questions screen = analogies();
		((RadioButton) screen.findViewById(R.id.rbAoption)).performClick();
		tap(screen, R.id.ivGo);
		GridView grid = (GridView) App.dialog().findViewById(R.id.gridView);
		assertEquals(5, grid.getAdapter().getCount());
		// Grid positions count from 0, so position 3 is question 4; jumping also clears the pick.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		assertEquals("4/5", text(screen, R.id.tvquestionnumber));
		assertEquals("Puppy : Dog :: Calf : ?", text(screen, R.id.tvQuestion));
		assertEquals(View.NO_ID, ((RadioGroup) screen.findViewById(R.id.radioOptions)).getCheckedRadioButtonId());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void explanationAndWorkTakeThePlaceOfTheOptions() throws Exception {
		Questions screen = analogies();
		View optionA = screen.findViewById(R.id.rbAoption);
		TextView explanation = (TextView) screen.findViewById(R.id.tvExplanation);
		// Explain toggles its text in place of the options.
		tap(screen, R.id.ivExplain);
		assertEquals(View.VISIBLE, explanation.getVisibility());
		assertEquals("A doctor works in a hospital; a teacher works in a school.", explanation.getText().toString());
		assertEquals(View.GONE, optionA.getVisibility());
		tap(screen, R.id.ivExplain);
		assertEquals(View.GONE, explanation.getVisibility());
		assertEquals(View.VISIBLE, optionA.getVisibility());

		tap(screen, R.id.ivWork);
		LinearLayout canvas = (LinearLayout) screen.findViewById(R.id.canvas);
		assertEquals(View.VISIBLE, canvas.getVisibility());
		assertEquals(View.GONE, optionA.getVisibility());
		MyImageView work = (MyImageView) canvas.getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// A stroke from (10,10) to (80,60) lies inside the 100 by 100 bitmap that inked draws.
		work.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		work.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
		assertTrue(inked(work) > 50);
		tap(screen, R.id.ivreset);
		assertEquals(0, inked(work));
		// Closing Work removes the drawing view from the layout as well as hiding it.
		tap(screen, R.id.ivWork);
		assertEquals(View.GONE, canvas.getVisibility());
		assertEquals(0, canvas.getChildCount());
		assertEquals(View.VISIBLE, optionA.getVisibility());
	}

	@Test
	public void formulaShowsTheTopicAndItsNote() throws Exception {
		Questions screen = analogies();
		tap(screen, R.id.ivFormula);
		Dialog dialog = App.dialog();
		// The dialog shows the topic name over that topic's Formulas note.
		assertEquals("Analogies", ((TextView) dialog.findViewById(R.id.tvformulaConcepts)).getText().toString());
		assertEquals("An analogy pairs two things by a relation: find the one that stands in the same relation.",
				((TextView) dialog.findViewById(R.id.tvFormulas)).getText().toString());
	}

	@Test
	public void optionsBookmarkShareMailAndSms() throws Exception {
		Questions screen = analogies();
		tap(screen, R.id.ivsendpop);
		Dialog options = App.dialog();
		assertEquals("Bookmark", ((TextView) options.findViewById(R.id.tvDeleteBookMark)).getText().toString());
		options.findViewById(R.id.lBookmark).performClick();
		assertEquals("Successfully Bookmarked", ShadowToast.getTextOfLatestToast());
		DatabaseGetter saved = App.bookmarks().get(0);
		assertEquals("Analogies|1|Doctor : Hospital :: Teacher : ?|School", String.join("|",
				saved.getTopic(), saved.getQuestionnum(), saved.getQuestion(), saved.getAnswer()));
		// A second bookmark of the same question is refused, and still only one row exists.
		options.findViewById(R.id.lBookmark).performClick();
		assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
		assertEquals(1, App.bookmarks().size());

		// Shared text: the question, then each option after its letter, a full stop and two
		// spaces, with blocks parted by blank lines.
		String shared = "Doctor : Hospital :: Teacher : ?\n\nA.  School\n\nB.  Book\n\nC.  Student\n\nD.  Office";
		options.findViewById(R.id.lShare).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(shared, share.getStringExtra(Intent.EXTRA_TEXT));
		options.findViewById(R.id.lMail).performClick();
		chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals("Send Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		options.findViewById(R.id.lSMS).performClick();
		// SMS goes straight to ACTION_SENDTO with an empty smsto: address and the text in
		// sms_body, not through a chooser.
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(shared, sms.getStringExtra("sms_body"));
	}

	@Test
	public void unMarkInTheBookmarkTopicRemovesTheBookmark() throws Exception {
		App.save("Bird : Flock :: Fish : ?");
		MenuList menu = App.menu();
		tap(menu, R.id.tvBookMark);
		android.widget.ListView list = (android.widget.ListView) App.dialog().findViewById(R.id.lvbookmark);
		list.performItemClick(null, 0, 0);
		// In the BookMark topic the options dialog offers UnMark with the unmark icon, and it
		// deletes the saved row.
		Questions screen = org.robolectric.Robolectric.buildActivity(Questions.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		tap(screen, R.id.ivsendpop);
		Dialog options = App.dialog();
		assertEquals("UnMark", ((TextView) options.findViewById(R.id.tvDeleteBookMark)).getText().toString());
		assertEquals(R.drawable.unmark, background(options.findViewById(R.id.ivBookMarkIcon)));
		options.findViewById(R.id.lBookmark).performClick();
		assertEquals("Successfully UnMarked", ShadowToast.getTextOfLatestToast());
		assertTrue(App.bookmarks().isEmpty());
	}
}
