/*
 * Runs a timed multiple-choice test over question, option, answer and explanation lists received
 * through the launching intent, all read from index 1. One question shows at a time, and the
 * Next/Previous links, horizontal flings and a numbered grid each move current. Before moving,
 * each of these saves the pending choice in selAnswer into chosenAnswers. A 40-minute countdown or
 * the finish confirmation calls submitTest, which scores saved choices by option text and can
 * switch every navigation path into review mode with the correct option highlighted. The screen
 * also toggles an explanation panel or a scratch drawing canvas, shares the question, and
 * bookmarks it to a database with a spreadsheet export.
 */
package com.elvitro.reasoningguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class Tests extends Activity implements OnCheckedChangeListener,
		AdListener {

	ImageView ivGo, ivexplanation, ivReset, ivSendPop, ivFormula, ivWork;
	RadioButton rboptionA, rboptionB, rboptionC, rboptionD;
	TextView tvTimeLeft, tvTimeLeftHeading;
	TextView tvQuestion, tvExplanation, tvQuestionNo, tvNextQus, tvPrevQus,
			tvFinish;
	MyImageView view;
	LinearLayout canvas;
	LinearLayout llmainlayout;
	Context context;
	Dialog dialog;
	ScrollView svmain;
	/**
	 * Every list from the intent is used from index 1, like current, and index 0 is never shown; a
	 * list of size 31 therefore holds 30 questions.
	 */
	ArrayList<String> question;
	ArrayList<String> optionA;
	ArrayList<String> optionB;
	ArrayList<String> optionC;
	ArrayList<String> optionD;
	ArrayList<String> answer;
	ArrayList<String> explanation;
	/**
	 * Number of the question on screen, from 1 to question.size() - 1; the content lists and
	 * chosenAnswers are indexed by it.
	 */
	int current = 1;
	/**
	 * 1 while the explanation replaces the options and 0 otherwise; canclick below is 1 while the
	 * drawing canvas holds view, and each toggle resets the other flag so only one panel is open.
	 */
	int click = 0;
	int canclick = 0;
	RadioGroup radioOptions;
	boolean isTestCompleted = false;
	/**
	 * Saved choice per question number, as option 1 to 4; a question with no entry counts as
	 * skipped in submitTest.
	 */
	SparseIntArray chosenAnswers = new SparseIntArray();
	String strTopic = "";
	/**
	 * Choice for the question on screen that is not yet saved, 0 meaning none; it reaches
	 * chosenAnswers only when the user leaves the question or submits.
	 */
	int selAnswer = 0;
	/**
	 * Maps option number 1 to 4 to its radio button id, the reverse of the switch in
	 * onCheckedChanged, so a saved choice can be checked again.
	 */
	SparseIntArray opts = new SparseIntArray();
	/**
	 * Maps option number 1 to 4 to that option's text list, so submitTest can look up the text of
	 * a saved choice.
	 */
	SparseArray<ArrayList<String>> optionsArray = new SparseArray<ArrayList<String>>();
	CountDownTimer timer;
	/**
	 * Remaining milliseconds from the latest timer tick; submitTest subtracts it from the 2400000
	 * ms total to get the time taken.
	 */
	long finishedTime;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling limits in pixels for distance and drift, and in pixels per second for velocity, as
	 * MotionEvent and GestureDetector report them.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tests);

		context = this;
		tvQuestion = (TextView) findViewById(R.id.tvQuestion);
		tvExplanation = (TextView) findViewById(R.id.tvExplanation);
		rboptionA = (RadioButton) findViewById(R.id.rbAoption);
		rboptionB = (RadioButton) findViewById(R.id.rbBoption);
		rboptionC = (RadioButton) findViewById(R.id.rbCoption);
		rboptionD = (RadioButton) findViewById(R.id.rbDoption);
		tvQuestionNo = (TextView) findViewById(R.id.tvquestionnumber);
		ivexplanation = (ImageView) findViewById(R.id.ivExplain);
		llmainlayout = (LinearLayout) findViewById(R.id.llmainlayout);
		svmain = (ScrollView) findViewById(R.id.svmain);
		ivGo = (ImageView) findViewById(R.id.ivGo);
		ivWork = (ImageView) findViewById(R.id.ivWork);
		ivSendPop = (ImageView) findViewById(R.id.ivsendpop);
		tvExplanation.setVisibility(View.GONE);
		canvas = (LinearLayout) findViewById(R.id.canvas);
		canvas.setBackgroundResource(R.drawable.canvasbg_color);
		canvas.setVisibility(View.GONE);
		radioOptions = (RadioGroup) findViewById(R.id.radioOptions);
		ivReset = (ImageView) findViewById(R.id.ivreset);
		ivFormula = (ImageView) findViewById(R.id.ivFormula);
		ivReset.setVisibility(View.GONE);
		tvNextQus = (TextView) findViewById(R.id.tvNextQus);
		tvFinish = (TextView) findViewById(R.id.tvFinish);
		opts.put(1, R.id.rbAoption);
		opts.put(2, R.id.rbBoption);
		opts.put(3, R.id.rbCoption);
		opts.put(4, R.id.rbDoption);
		tvFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openConfirmDialog();
			}
		});
		tvNextQus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Equality means the last question is on screen, for example size 31 with current
				// 30, so Next asks to finish instead of moving on.
				if (question.size() == current + 1) {
					openConfirmDialog();
				} else {
					nextQuestion();
				}
			}
		});
		tvPrevQus = (TextView) findViewById(R.id.tvPrevQus);
		tvPrevQus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				prevQuestion();
			}
		});
		tvTimeLeft = (TextView) findViewById(R.id.tvTimeLeft);
		tvTimeLeftHeading = (TextView) findViewById(R.id.tvTimeLeftHeading);
		// 40 minute test timer
		timer = new CountDownTimer(2400000, 1000) {
			// Shows the remaining time as minutes:seconds without zero padding; 125500 ms gives
			// mins 2, secs1 125, secs 125 - 120 = 5, so "2:5".
			public void onTick(long millisUntilFinished) {
				finishedTime = millisUntilFinished;
				long mins = millisUntilFinished / (60 * 1000);
				long secs1 = millisUntilFinished / 1000;
				long secs = secs1 - (mins * 60);
				if (secs < 1) {
					secs = -secs;
				}
				String text = "";
				String strtime = mins + ":" + secs;
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append(text);
				builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(strtime);
				// The red span covers exactly the time text appended after the empty prefix.
				builder.setSpan(new ForegroundColorSpan(Color.RED),
						text.length(), text.length() + strtime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvTimeLeft.setText(builder);
			}

			// Reached only after the full 40 minutes; the "Time Up" reason turns the score dialog
			// header red.
			public void onFinish() {
				submitTest("Time Up");
			}
		}.start();

		view = new MyImageView(this);
		view.setColor(Color.BLACK);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// The topic is optional and is used only as the topic column of a bookmark.
		if (getIntent().getExtras().getString("Topic") != null) {
			strTopic = getIntent().getExtras().getString("Topic").toString()
					.trim();
		}
		if (getIntent().getStringArrayListExtra("question") != null) {
			question = getIntent().getStringArrayListExtra("question");
			// The first question shown is index 1, the starting value of current.
			String strqus = question.get(current).toString().trim();
			tvQuestion.setText(strqus);
		}
		if (getIntent().getStringArrayListExtra("optA") != null) {
			optionA = getIntent().getStringArrayListExtra("optA");
			String stroptA = optionA.get(current).toString().trim();
			rboptionA.setText(stroptA);
		}
		if (getIntent().getStringArrayListExtra("optB") != null) {
			optionB = getIntent().getStringArrayListExtra("optB");
			String stroptB = optionB.get(current).toString().trim();
			rboptionB.setText(stroptB);
		}
		if (getIntent().getStringArrayListExtra("optC") != null) {
			optionC = getIntent().getStringArrayListExtra("optC");
			String stroptC = optionC.get(current).toString().trim();
			rboptionC.setText(stroptC);
		}
		if (getIntent().getStringArrayListExtra("optD") != null) {
			optionD = getIntent().getStringArrayListExtra("optD");
			String stroptD = optionD.get(current).toString().trim();
			rboptionD.setText(stroptD);
		}
		if (getIntent().getStringArrayListExtra("answer") != null) {
			answer = getIntent().getStringArrayListExtra("answer");
		}
		if (getIntent().getStringArrayListExtra("explanation") != null) {
			explanation = getIntent().getStringArrayListExtra("explanation");
		}

		// The denominator is question.size() - 1 because index 0 is skipped, so 31 entries show
		// "1/30".
		tvQuestionNo.setText(String.valueOf(current) + "/"
				+ String.valueOf(question.size() - 1));
		radioOptions.setOnCheckedChangeListener(this);
		ivexplanation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is reloaded for current on every tap, so it matches whichever question
				// is on screen.
				String strexplanation = explanation.get(current);
				tvExplanation.setText(strexplanation);
				if (click == 0) {
					tvExplanation.setVisibility(View.VISIBLE);
					// The drawing is cleared and view detached, and canclick goes back to 0 so the
					// next work tap adds view again; Android throws when a view that already has a
					// parent is added.
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					rboptionA.setVisibility(View.GONE);
					rboptionB.setVisibility(View.GONE);
					rboptionC.setVisibility(View.GONE);
					rboptionD.setVisibility(View.GONE);
					click = 1;
					canclick = 0;
				} else {
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					tvExplanation.setVisibility(View.GONE);
					rboptionA.setVisibility(View.VISIBLE);
					rboptionB.setVisibility(View.VISIBLE);
					rboptionC.setVisibility(View.VISIBLE);
					rboptionD.setVisibility(View.VISIBLE);
					click = 0;
					canclick = 0;
				}

			}
		});

		ivGo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showquestions();
			}
		});

		ivReset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				view.reset();

			}
		});

		ivSendPop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				sharingoptions();
			}
		});
		ivWork.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag guards addView, since adding view while it is still attached to canvas
				// would throw.
				if (canclick == 0) {
					ivReset.setVisibility(View.VISIBLE);
					canvas.setVisibility(View.VISIBLE);
					canvas.addView(view);
					tvExplanation.setVisibility(View.GONE);
					rboptionA.setVisibility(View.GONE);
					rboptionB.setVisibility(View.GONE);
					rboptionC.setVisibility(View.GONE);
					rboptionD.setVisibility(View.GONE);
					canclick = 1;
					click = 0;
				} else {
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					tvExplanation.setVisibility(View.GONE);
					rboptionA.setVisibility(View.VISIBLE);
					rboptionB.setVisibility(View.VISIBLE);
					rboptionC.setVisibility(View.VISIBLE);
					rboptionD.setVisibility(View.VISIBLE);
					canclick = 0;
					click = 0;
				}
			}
		});
		ivFormula.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Gesture detection
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		// Touches on the scroll view are fed to the gesture detector so horizontal flings can
		// switch questions.
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		svmain.setOnTouchListener(gestureListener);

		// These entries are filled only after the lists are read from the intent; before that the
		// fields would still be null.
		optionsArray.put(1, optionA);
		optionsArray.put(2, optionB);
		optionsArray.put(3, optionC);
		optionsArray.put(4, optionD);
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Leaving the test ends its countdown, which would otherwise submit on a closed screen.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * get returns -1 when the question has no entry; 0 is also rejected, so only a stored option 1
	 * to 4 counts.
	 */
	public boolean isAnswered() {
		return chosenAnswers.get(current, -1) != -1
				&& chosenAnswers.get(current, -1) != 0;
	}

	protected void openConfirmDialog() {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			// Not cancelable, so the dialog closes only through Yes or No.
			alertDialogBuilder
					.setMessage("Click Yes to finish the Test")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									submitTest("");
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void submitTest(String reason) {
		try {
			// The choice still on screen is saved first, so it counts in the score.
			if (selAnswer != 0) {
				chosenAnswers.put(current, selAnswer);
			}
			final Dialog dialog = new Dialog(context,
					R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.score);
			// Back closes the dialog and leaves the screen through onBackPressed; returning true
			// also swallows every other key.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
						Tests.this.onBackPressed();
					}
					return true;
				}
			});
			// Stopping the countdown halts tick updates and keeps onFinish from submitting again.
			timer.cancel();
			TextView tvTimeUp = (TextView) dialog
					.findViewById(R.id.tvTimeUpHeading);
			// Only the reason "Time Up", compared after trimming and ignoring case, colours the
			// header red; any other reason leaves it blank.
			if (reason.toString().trim().equalsIgnoreCase("Time Up")) {
				tvTimeUp.setText("Time Up");
				tvTimeUp.setTextColor(Color.RED);
			} else {
				tvTimeUp.setText("");
				tvTimeUp.setTextColor(Color.BLACK);
			}

			TextView tvscore = (TextView) dialog.findViewById(R.id.tvscore);
			TextView tvTimeTaken = (TextView) dialog
					.findViewById(R.id.tvTimeTaken);
			TextView tvQuestionsskipped = (TextView) dialog
					.findViewById(R.id.tvQuestionsskipped);
			TextView tvIncorrectAns = (TextView) dialog
					.findViewById(R.id.tvIncorrectAns);
			TextView tvreview = (TextView) dialog.findViewById(R.id.tvreview);
			// The total of 30 is fixed here, so 22 saved choices report 8 skipped.
			int questionsSkipped = 30 - chosenAnswers.size();
			// Elapsed time is the total minus the last remaining value; 2280000 remaining gives
			// 120000 ms, shown as "2:0".
			long time = 2400000 - finishedTime;
			// Anything under one second of elapsed time is shown as "0".
			if (time != 0 && time >= 1000) {
				long mins = time / (60 * 1000);
				long secs1 = time / 1000;
				long secs = secs1 - (mins * 60);
				if (secs < 1) {
					secs = -secs;
				}
				String text = "";
				String strtime = mins + ":" + secs;
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append(text);
				builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(strtime);
				builder.setSpan(new ForegroundColorSpan(Color.BLACK),
						text.length(), text.length() + strtime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvTimeTaken.setText(builder);
			} else {
				tvTimeTaken.setText("0");
			}
			int score = 0;
			// Each saved choice is scored by text: question 5 saved as 3 compares optionC.get(5)
			// with answer.get(5), ignoring case.
			for (int i = 0; i < chosenAnswers.size(); i++) {
				int questionno = chosenAnswers.keyAt(i);
				int value = chosenAnswers.get(questionno);
				String crtAnswer = answer.get(questionno);
				String answered = optionsArray.get(value).get(questionno);
				if (crtAnswer.equalsIgnoreCase(answered)) {
					score++;
				}
			}
			// Skipped questions count as incorrect too; 22 answered with 18 right gives score 18,
			// 12 incorrect and 8 skipped.
			int inCorrectAnswers = 30 - score;
			tvscore.setText(String.valueOf(score));
			tvQuestionsskipped.setText(String.valueOf(questionsSkipped));
			tvIncorrectAns.setText(String.valueOf(inCorrectAnswers));
			tvreview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					isTestCompleted = true;
					// The choice on screen is already stored, and must not go under question 2.
					selAnswer = 0;
					// current is set to 2 so that prevQuestion steps back to question 1 and draws
					// it in review mode.
					current = 2;
					prevQuestion();
				}
			});
			dialog.setCancelable(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void prevQuestion() {
		try {
			// Navigation stops on an empty list or when current is outside 0 to size - 1.
			if (question.size() == 0) {
				return;
			}

			if (current - 1 < 0 || current >= question.size()) {
				return;
			}
			canclick = 0;
			click = 0;
			// The pending choice is saved under the question being left, before current changes.
			if (selAnswer != 0) {
				chosenAnswers.put(current, selAnswer);
			}

			current--;
			// Going back from question 1 reaches 0, which is clamped to 1, so question 1 is simply
			// drawn again.
			if (current == 0)
				current = 1;
			tvQuestion.setText(question.get(current).toString().trim());
			// clearCheck fires onCheckedChanged with -1, which leaves selAnswer untouched, so
			// selAnswer is reset explicitly afterwards.
			radioOptions.clearCheck();
			selAnswer = 0;
			// Transparent backgrounds remove any review highlight carried over from the previous
			// question.
			rboptionA.setBackgroundColor(Color.TRANSPARENT);
			rboptionB.setBackgroundColor(Color.TRANSPARENT);
			rboptionC.setBackgroundColor(Color.TRANSPARENT);
			rboptionD.setBackgroundColor(Color.TRANSPARENT);
			rboptionA.setText(optionA.get(current).toString().trim());
			rboptionB.setText(optionB.get(current).toString().trim());
			rboptionC.setText(optionC.get(current).toString().trim());
			rboptionD.setText(optionD.get(current).toString().trim());
			tvQuestionNo.setText(String.valueOf(current) + "/"
					+ String.valueOf(question.size() - 1));
			tvExplanation.setVisibility(View.GONE);
			view.reset();
			canvas.removeView(view);
			canvas.setVisibility(View.GONE);
			ivReset.setVisibility(View.GONE);
			rboptionA.setVisibility(View.VISIBLE);
			rboptionB.setVisibility(View.VISIBLE);
			rboptionC.setVisibility(View.VISIBLE);
			rboptionD.setVisibility(View.VISIBLE);
			// Used for checking already answered questions
			if (isAnswered()) {
				int ans = chosenAnswers.get(current);
				// Checking the stored option fires onCheckedChanged, which sets selAnswer again
				// while the test runs.
				// Leaving the question then keeps the same answer.
				radioOptions.check(opts.get(ans));
			}

			// In review mode the timer and finish link are hidden, and every option button is
			// disabled.
			if (isTestCompleted) {
				ivexplanation.setVisibility(View.VISIBLE);
				tvExplanation.setVisibility(View.GONE);
				tvTimeLeft.setVisibility(View.GONE);
				canvas.setVisibility(View.GONE);
				tvFinish.setVisibility(View.GONE);
				tvTimeLeftHeading.setVisibility(View.GONE);
				// The restored choice is cleared so only the correct option appears checked.
				radioOptions.clearCheck();
				String answer1 = answer.get(current);
				// The correct option is found by comparing button text with the answer text,
				// ignoring case, not by position.
				for (int i = 0; i < radioOptions.getChildCount(); i++) {
					RadioButton temp = (RadioButton) radioOptions.getChildAt(i);
					temp.setEnabled(false);
					String s1 = temp.getText().toString();
					if (s1.equalsIgnoreCase(answer1)) {
						int id = temp.getId();
						radioOptions.check(id);
						// check fires onCheckedChanged, which clears all backgrounds, so the
						// highlight must be set after the check.
						radioOptions.findViewById(id).setBackgroundResource(
								R.drawable.radiobg_color);
					}
				}
				radioOptions.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void nextQuestion() {
		try {
			if (question.size() == 0) {
				return;
			}

			// On the last question, for example size 31 with current 30, this returns, so a swipe
			// there does nothing.
			if (current + 1 >= question.size()) {
				return;
			}
			canclick = 0;
			click = 0;
			// The pending choice is saved under the question being left, before current changes.
			if (selAnswer != 0) {
				chosenAnswers.put(current, selAnswer);
			}
			current++;
			tvQuestion.setText(question.get(current).toString().trim());
			radioOptions.clearCheck();
			rboptionA.setBackgroundColor(Color.TRANSPARENT);
			rboptionB.setBackgroundColor(Color.TRANSPARENT);
			rboptionC.setBackgroundColor(Color.TRANSPARENT);
			rboptionD.setBackgroundColor(Color.TRANSPARENT);
			selAnswer = 0;
			rboptionA.setText(optionA.get(current).toString().trim());
			rboptionB.setText(optionB.get(current).toString().trim());
			rboptionC.setText(optionC.get(current).toString().trim());
			rboptionD.setText(optionD.get(current).toString().trim());
			tvQuestionNo.setText(String.valueOf(current) + "/"
					+ String.valueOf(question.size() - 1));
			tvExplanation.setVisibility(View.GONE);
			view.reset();
			canvas.removeView(view);
			canvas.setVisibility(View.GONE);
			ivReset.setVisibility(View.GONE);
			rboptionA.setVisibility(View.VISIBLE);
			rboptionB.setVisibility(View.VISIBLE);
			rboptionC.setVisibility(View.VISIBLE);
			rboptionD.setVisibility(View.VISIBLE);
			// Used for checking already answered questions
			if (isAnswered()) {
				int ans = chosenAnswers.get(current);
				radioOptions.check(opts.get(ans));
			}

			if (isTestCompleted) {
				ivexplanation.setVisibility(View.VISIBLE);
				tvExplanation.setVisibility(View.GONE);
				tvTimeLeft.setVisibility(View.GONE);
				canvas.setVisibility(View.GONE);
				tvFinish.setVisibility(View.GONE);
				tvTimeLeftHeading.setVisibility(View.GONE);
				radioOptions.clearCheck();
				String answer1 = answer.get(current);
				for (int i = 0; i < radioOptions.getChildCount(); i++) {
					RadioButton temp = (RadioButton) radioOptions.getChildAt(i);
					temp.setEnabled(false);
					String s1 = temp.getText().toString();
					if (s1.equalsIgnoreCase(answer1)) {
						temp.setBackgroundColor(R.drawable.radiobg_color);
						int id = temp.getId();
						radioOptions.check(id);
						// This resource highlight is applied after check, because onCheckedChanged
						// clears the backgrounds during the check.
						radioOptions.findViewById(id).setBackgroundResource(
								R.drawable.radiobg_color);

					}
				}
				radioOptions.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void sharingoptions() {
		try {
			Dialog dialog = new Dialog(context,
					R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.options);
			LinearLayout lBookmark = (LinearLayout) dialog
					.findViewById(R.id.lBookmark);
			LinearLayout lShare = (LinearLayout) dialog
					.findViewById(R.id.lShare);
			LinearLayout lMail = (LinearLayout) dialog.findViewById(R.id.lMail);
			LinearLayout lSMS = (LinearLayout) dialog.findViewById(R.id.lSMS);

			// The share text is built once when the dialog opens, as the question followed by
			// lines "A.  text" through "D.  text" separated by blank lines; it is final so all
			// three share listeners can use it.
			final String QuestionShare = question.get(current).toString()
					.trim()
					+ "\n\n"
					+ "A. "
					+ " "
					+ optionA.get(current).toString().trim()
					+ "\n\n"
					+ "B. "
					+ " "
					+ optionB.get(current).toString().trim()
					+ "\n\n"
					+ "C. "
					+ " "
					+ optionC.get(current).toString().trim()
					+ "\n\n"
					+ "D. "
					+ " "
					+ optionD.get(current).toString().trim();

			// Back dismisses only this dialog; returning true swallows every other key.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}
					return true;
				}
			});

			lBookmark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					addBookMark();
				}
			});
			lShare.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Plain text is sent through the system chooser.
					Intent share = new Intent(
							android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, QuestionShare);
					context.startActivity(Intent.createChooser(share,
							"Share File"));
				}
			});

			lMail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sent through a chooser with an HTML type and empty subject, carrying the
					// same question text.
					Intent iemail = new Intent(Intent.ACTION_SEND);
					iemail.setType("text/html");
					iemail.putExtra(android.content.Intent.EXTRA_EMAIL, "");
					iemail.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					iemail.putExtra(android.content.Intent.EXTRA_TEXT,
							QuestionShare);
					startActivity(Intent.createChooser(iemail, "Send Email"));
				}
			});

			lSMS.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An smsto: address with no number opens a messaging app, and the text goes in
					// the sms_body extra.
					Uri sms_uri = Uri.parse("smsto:");
					Intent sms_intent = new Intent(Intent.ACTION_SENDTO,
							sms_uri);
					sms_intent.putExtra("sms_body", QuestionShare);
					startActivity(sms_intent);
				}
			});

			dialog.setCancelable(true);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addBookMark() {
		try {
			DataBaseSource datasource = new DataBaseSource(context);
			datasource.open();
			// Month-day-year, then 12-hour time with an AM/PM marker.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM-dd-yyyy/hh-mm a");
			Date date = new Date();
			String yourDate = dateFormat.format(date);

			// Stores the current question, its options, answer and explanation with the topic and
			// question number as one database row.
			datasource.createComment(yourDate, strTopic,
					String.valueOf(current),
					question.get(current).toString().trim(),
					optionA.get(current).toString().trim(), optionB.get(current)
							.toString().trim(), optionC.get(current).toString()
							.trim(), optionD.get(current).toString().trim(),
					answer.get(current).toString().trim(), explanation
							.get(current).toString().trim());
			datasource.close();
			// A Questions folder is made at the root of external storage when it is missing.
			File MainFolder = new File(Environment
					.getExternalStorageDirectory() + "/Questions");
			if (!MainFolder.exists()) {
				MainFolder.mkdir();
			}
			String excelFileName = Environment.getExternalStorageDirectory()
					+ "/Questions/BookMark.xls";
			File file = new File(excelFileName);
			if (!file.exists()) {
				file.delete();
			}

			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));

			// Header cells use white Arial 10 on dark blue, and data cells use black Arial 10.
			WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10);
			cellFont.setColour(Colour.WHITE);
			WritableCellFormat heading = new WritableCellFormat(cellFont);
			heading.setBackground(Colour.DARK_BLUE);
			// Define the cell format
			cellFont = new WritableFont(WritableFont.ARIAL, 10);
			cellFont.setColour(Colour.BLACK);
			WritableCellFormat label = new WritableCellFormat(cellFont);
			File file1 = new File(excelFileName);
			// createWorkbook writes a new workbook to the path, so the sheet is rebuilt each time
			// from every stored row rather than appended to.
			WritableWorkbook workbook = Workbook.createWorkbook(file1,
					wbSettings);
			workbook.createSheet("Questions", 0);
			WritableSheet excelSheet = workbook.getSheet(0);

			// Row 0 holds the ten column headings, in the same order as the data columns below.
			excelSheet.addCell(new Label(0, 0, "Date/Time", heading));
			excelSheet.addCell(new Label(1, 0, "Topic", heading));
			excelSheet.addCell(new Label(2, 0, "Question No", heading));
			excelSheet.addCell(new Label(3, 0, "Question", heading));
			excelSheet.addCell(new Label(4, 0, "OptionA", heading));
			excelSheet.addCell(new Label(5, 0, "OptionB", heading));
			excelSheet.addCell(new Label(6, 0, "OptionC", heading));
			excelSheet.addCell(new Label(7, 0, "OptionD", heading));
			excelSheet.addCell(new Label(8, 0, "Answer", heading));
			excelSheet.addCell(new Label(9, 0, "Explanation", heading));
			datasource.open();
			// Each stored bookmark i goes to row i + 1, under the header, so the third one lands
			// on row 3.
			List<DatabaseGetter> values = datasource.getAllComments();
			for (int i = 0; i < values.size(); i++) {
				excelSheet.addCell(new Label(0, i + 1, values.get(i).getDate(),
						label));
				excelSheet.addCell(new Label(1, i + 1, values.get(i).getTopic(),
						label));
				excelSheet.addCell(new Label(2, i + 1, values.get(i)
						.getQuestionnum(), label));
				excelSheet.addCell(new Label(3, i + 1, values.get(i)
						.getQuestion(), label));
				excelSheet.addCell(new Label(4, i + 1, values.get(i)
						.getOptiona(), label));
				excelSheet.addCell(new Label(5, i + 1, values.get(i)
						.getOptionb(), label));
				excelSheet.addCell(new Label(6, i + 1, values.get(i)
						.getOptionc(), label));
				excelSheet.addCell(new Label(7, i + 1, values.get(i)
						.getOptiond(), label));
				excelSheet.addCell(new Label(8, i + 1, values.get(i).getAnswer(),
						label));
				excelSheet.addCell(new Label(9, i + 1, values.get(i)
						.getExplanation(), label));
			}
			// write flushes the cells to the file, and only then is the workbook closed.
			workbook.write();
			workbook.close();
			datasource.close();
			Toast.makeText(context, "Successfully Bookmarked", Toast.LENGTH_LONG)
					.show();

		} catch (Exception e) {
			// Any failure, whether in the insert or in writing the spreadsheet, lands here and
			// shows the same "Already Exist" message.
			e.printStackTrace();
			Toast.makeText(context, "Already Exist", Toast.LENGTH_LONG).show();
		}
	}

	protected void showquestions() {
		try {
			dialog = new Dialog(context, R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.quespop);

			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// Tests.this is needed because the listener parameter named dialog hides
						// the field.
						Tests.this.dialog.dismiss();
					}
					return true;
				}
			});

			ArrayList<String> letters = new ArrayList<String>();

			// Grid labels run from 1 to size - 1, for example "1" to "30" for 31 entries, matching
			// the question indexes.
			for (int i = 1; i < question.size(); i++) {
				letters.add(String.valueOf(i));
			}
			GridView grid = (GridView) dialog.findViewById(R.id.gridView);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, letters);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View v,
						int position, long id) {
					dialog.dismiss();
					canclick = 0;
					click = 0;

					// The pending choice is saved under the question being left, before current is
					// replaced.
					if (selAnswer != 0) {
						chosenAnswers.put(current, selAnswer);
					}
					// The tapped cell's label is parsed back into the question index it stands
					// for.
					String strValue = ((TextView) v).getText().toString();
					current = Integer.parseInt(strValue);
					tvQuestion.setText(question.get(current).toString().trim());
					rboptionA.setChecked(false);
					rboptionB.setChecked(false);
					rboptionC.setChecked(false);
					rboptionD.setChecked(false);
					// Unchecking a button leaves the group holding its id, so the group is cleared too.
					radioOptions.clearCheck();
					selAnswer = 0;
					rboptionA.setBackgroundColor(Color.TRANSPARENT);
					rboptionB.setBackgroundColor(Color.TRANSPARENT);
					rboptionC.setBackgroundColor(Color.TRANSPARENT);
					rboptionD.setBackgroundColor(Color.TRANSPARENT);
					rboptionA.setText(optionA.get(current));

					rboptionB.setText(optionB.get(current));

					rboptionC.setText(optionC.get(current));

					rboptionD.setText(optionD.get(current));
					tvQuestionNo.setText(String.valueOf(current) + "/"
							+ String.valueOf(question.size() - 1));
					tvExplanation.setVisibility(View.GONE);
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					rboptionA.setVisibility(View.VISIBLE);
					rboptionB.setVisibility(View.VISIBLE);
					rboptionC.setVisibility(View.VISIBLE);
					rboptionD.setVisibility(View.VISIBLE);
					// Used for checking already answered questions
					if (isAnswered()) {
						int ans = chosenAnswers.get(current);
						radioOptions.check(opts.get(ans));
					}

					if (isTestCompleted) {
						ivexplanation.setVisibility(View.VISIBLE);
						tvExplanation.setVisibility(View.GONE);
						tvTimeLeft.setVisibility(View.GONE);
						canvas.setVisibility(View.GONE);
						tvFinish.setVisibility(View.GONE);
						tvTimeLeftHeading.setVisibility(View.GONE);
						radioOptions.clearCheck();
						String answer1 = answer.get(current);
						for (int i = 0; i < radioOptions.getChildCount(); i++) {
							RadioButton temp = (RadioButton) radioOptions
									.getChildAt(i);
							String s1 = temp.getText().toString();
							if (s1.equalsIgnoreCase(answer1)) {
								temp.setBackgroundColor(R.drawable.radiobg_color);
								int id1 = temp.getId();
								radioOptions.check(id1);
								// This highlight is applied after check, because onCheckedChanged
								// clears the backgrounds during the check.
								radioOptions
										.findViewById(id1)
										.setBackgroundResource(
												R.drawable.radiobg_color);
							}
						}
						radioOptions.setEnabled(false);
					}
				}
			});
			// Tapping outside cannot close the grid; the back key goes through the key listener
			// above.
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records which option is picked as 1 to 4 and clears any highlight. Id -1 from clearCheck
	 * leaves selAnswer as it was, and so does review, where the code checks the right option.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Backgrounds are cleared before the review early return, so any check during review also
		// wipes the highlight.
		rboptionA.setBackgroundColor(Color.TRANSPARENT);
		rboptionB.setBackgroundColor(Color.TRANSPARENT);
		rboptionC.setBackgroundColor(Color.TRANSPARENT);
		rboptionD.setBackgroundColor(Color.TRANSPARENT);
		if (isTestCompleted) {
			return;
		}
		switch (checkedId) {
		case R.id.rbAoption:
			selAnswer = 1;
			break;
		case R.id.rbBoption:
			selAnswer = 2;
			break;
		case R.id.rbCoption:
			selAnswer = 3;
			break;
		case R.id.rbDoption:
			selAnswer = 4;
			break;
		default:
			break;
		}

	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (interstitialAd.isReady()) {
			interstitialAd.show();
		}
	}

	/**
	 * Turns a horizontal fling on the scroll view into a move to the next or previous question.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// A fling drifting more than 250 px vertically is treated as scrolling and
				// ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A fling from x 400 to x 200 (200 px) at -800 px/s passes both limits and
					// moves forward.
					nextQuestion();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A rightward fling over the same limits moves back one question.
					prevQuestion();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The fling is always reported as unhandled.
			return false;
		}
	}
}
