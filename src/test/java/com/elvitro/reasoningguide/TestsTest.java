/*
 * Drives the timed Tests screen from the Test 1 row: choices kept per question while paging, the
 * confirm-then-score finish, the countdown running out, a read-only review of the right answers,
 * and the explanation, work and bookmark tools shared with Questions. Helpers pick an option, jump
 * with the number grid and finish through the Yes button; every run starts from a fresh launch, so
 * nothing is answered beforehand.
 */
package com.elvitro.reasoningguide;

import static com.elvitro.reasoningguide.QuestionsTest.tap;
import static com.elvitro.reasoningguide.QuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestsTest {
	static Tests test1() throws Exception {
		return App.open(App.menu(), R.id.tvTest1, Tests.class);
	}

	static int checked(Tests screen) {
		return ((RadioGroup) screen.findViewById(R.id.radioOptions)).getCheckedRadioButtonId();
	}

	static void choose(Tests screen, int option) {
		((RadioButton) screen.findViewById(option)).performClick();
	}

	static void go(Tests screen, int number) {
		tap(screen, R.id.ivGo);
		GridView grid = (GridView) App.dialog().findViewById(R.id.gridView);
		// The grid counts from 0, so question n is position n - 1.
		grid.performItemClick(grid.getAdapter().getView(number - 1, null, grid), number - 1, number - 1);
	}

	/** Finish, then Yes: the score dialog. */
	static Dialog finish(Tests screen) {
		tap(screen, R.id.tvFinish);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Click Yes to finish the Test", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return App.dialog();
	}

	@Test
	public void aChoiceIsKeptForItsQuestionWhilePaging() throws Exception {
		Tests screen = test1();
		assertEquals("1/30", text(screen, R.id.tvquestionnumber));
		// Right after setup the clock already reads 39:59.
		assertEquals("39:59", text(screen, R.id.tvTimeLeft));
		choose(screen, R.id.rbCoption);
		tap(screen, R.id.tvNextQus);
		assertEquals("2/30", text(screen, R.id.tvquestionnumber));
		// A question not yet answered shows nothing checked.
		assertEquals(View.NO_ID, checked(screen));
		QuestionsTest.fling(screen, 400, 100);
		assertEquals("3/30", text(screen, R.id.tvquestionnumber));
		tap(screen, R.id.tvPrevQus);
		QuestionsTest.fling(screen, 100, 400);
		assertEquals("1/30", text(screen, R.id.tvquestionnumber));
		// Next, fling forward, previous and fling back land on 1 again with C restored.
		assertEquals(R.id.rbCoption, checked(screen));

		go(screen, 5);
		assertEquals("5/30", text(screen, R.id.tvquestionnumber));
		assertEquals(View.NO_ID, checked(screen));
		tap(screen, R.id.tvNextQus);
		tap(screen, R.id.tvPrevQus);
		assertEquals("5/30", text(screen, R.id.tvquestionnumber));
		assertEquals(View.NO_ID, checked(screen));
		go(screen, 1);
		assertEquals(R.id.rbCoption, checked(screen));
	}

	@Test
	public void finishScoresTheChoicesAndNoGoesOn() throws Exception {
		Tests screen = test1();
		choose(screen, R.id.rbCoption); // 64, right
		tap(screen, R.id.tvNextQus);
		choose(screen, R.id.rbAoption); // 18, wrong
		tap(screen, R.id.tvNextQus);
		choose(screen, R.id.rbCoption); // 13, right

		tap(screen, R.id.tvFinish);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// No closes the confirm without making a score dialog, so the latest dialog is still the
		// confirm and the screen stays on 3.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertFalse(confirm.isShowing());
		assertSame(confirm, App.dialog());
		assertEquals("3/30", text(screen, R.id.tvquestionnumber));

		Dialog score = finish(screen);
		assertNotSame(confirm, score);
		// Finished by hand, the heading is empty; 2 right, 27 skipped (30 - 3) and 28 incorrect,
		// which counts the skipped with the one wrong (27 + 1); no clock time was advanced, so
		// time taken is 0.
		assertEquals("", ((TextView) score.findViewById(R.id.tvTimeUpHeading)).getText().toString());
		assertEquals("2", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
		assertEquals("27", ((TextView) score.findViewById(R.id.tvQuestionsskipped)).getText().toString());
		assertEquals("28", ((TextView) score.findViewById(R.id.tvIncorrectAns)).getText().toString());
		assertEquals("0", ((TextView) score.findViewById(R.id.tvTimeTaken)).getText().toString());
	}

	@Test
	public void nextOnTheLastQuestionAsksToFinish() throws Exception {
		Tests screen = test1();
		go(screen, 30);
		// Next on the last question asks to finish instead of moving on.
		tap(screen, R.id.tvNextQus);
		assertEquals("Click Yes to finish the Test",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("30/30", text(screen, R.id.tvquestionnumber));
	}

	@Test
	public void theCountdownRunningOutShowsTimeUp() throws Exception {
		Tests screen = test1();
		// Ten minutes on the main looper take the clock from 39:59 to 29:59; 31 more run it out,
		// and the time-up dialog shows with a red heading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("29:59", text(screen, R.id.tvTimeLeft));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		TextView heading = (TextView) App.dialog().findViewById(R.id.tvTimeUpHeading);
		assertEquals("Time Up", heading.getText().toString());
		assertEquals(Color.RED, heading.getCurrentTextColor());
	}

	@Test
	public void reviewShowsTheRightOptionsReadOnly() throws Exception {
		Tests screen = test1();
		choose(screen, R.id.rbAoption); // wrong
		finish(screen).findViewById(R.id.tvreview).performClick();

		// Review shows questions 1 and 2 with the right option (C, then B) checked and coloured,
		// every option disabled, and the timer and Finish hidden.
		for (int number = 1; number <= 2; number++) {
			assertEquals(number + "/30", text(screen, R.id.tvquestionnumber));
			int right = number == 1 ? R.id.rbCoption : R.id.rbBoption;
			assertEquals(right, checked(screen));
			assertEquals(R.drawable.radiobg_color, QuestionsTest.background(screen.findViewById(right)));
			for (int option : new int[] { R.id.rbAoption, R.id.rbBoption, R.id.rbCoption, R.id.rbDoption })
				assertFalse(screen.findViewById(option).isEnabled());
			assertEquals(View.GONE, screen.findViewById(R.id.tvTimeLeft).getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.tvFinish).getVisibility());
			tap(screen, R.id.tvNextQus);
		}

		// The options that review checks are not the user's: finishing again scores as before.
		go(screen, 30);
		tap(screen, R.id.tvNextQus);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Dialog score = App.dialog();
		// Score 0 and 29 skipped (30 - 1): only the one wrong choice made before review counts.
		assertEquals("0", ((TextView) score.findViewById(R.id.tvscore)).getText().toString());
		assertEquals("29", ((TextView) score.findViewById(R.id.tvQuestionsskipped)).getText().toString());
	}

	@Test
	public void explanationWorkAndBookmarkFromATest() throws Exception {
		Tests screen = test1();
		tap(screen, R.id.ivExplain);
		// Opening Work after Explain hides the explanation and adds a MyImageView to the canvas.
		assertEquals("Each term doubles: 32 x 2 = 64.", text(screen, R.id.tvExplanation));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvExplanation).getVisibility());
		tap(screen, R.id.ivWork);
		assertEquals(View.GONE, screen.findViewById(R.id.tvExplanation).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.canvas).getVisibility());
		assertTrue(((android.view.ViewGroup) screen.findViewById(R.id.canvas)).getChildAt(0) instanceof MyImageView);

		tap(screen, R.id.ivsendpop);
		App.dialog().findViewById(R.id.lBookmark).performClick();
		assertEquals("Successfully Bookmarked", ShadowToast.getTextOfLatestToast());
		DatabaseGetter saved = App.bookmarks().get(0);
		// A test bookmark stores its topic as Test1 along with the question's number and answer
		// text.
		assertEquals("Test1|1|4, 8, 16, 32, ?|64", String.join("|", saved.getTopic(),
				saved.getQuestionnum(), saved.getQuestion(), saved.getAnswer()));
	}
}
