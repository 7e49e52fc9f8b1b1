/*
 * Runs a quiz screen that walks through multiple-choice questions passed in as parallel string
 * lists in the launching Intent, with index 0 of each list left unused. Buttons, horizontal swipes
 * and a numbered grid dialog all change the shared index current and then reset the same set of
 * views. Picking a radio option colours it by comparing its text with the stored answer. Further
 * buttons toggle an explanation panel or a drawing canvas, tracked by two flags, and open dialogs
 * for formulas and for bookmarking or sharing. Adding a bookmark saves a database row and then
 * rewrites a spreadsheet file from the whole table.
 */
package com.elvitro.reasoningguide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Activity that is also its own radio-group listener and its own ad listener, so the interstitial
 * built during a swipe reports back to onReceiveAd here.
 */
public class Questions extends Activity implements OnCheckedChangeListener,
		AdListener {
	/**
	 * Gets the raw touch events of the scroll view through gestureListener and turns them into
	 * fling callbacks on MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Swipe limits used by onFling: horizontal travel must exceed 120 px, sideways speed must
	 * exceed 200 px per second, and vertical drift over 250 px cancels the swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	LinearLayout llmainlayout, canvas;
	Context context;
	TextView tvQuestion, tvExplanation, tvQuestionNo;
	RadioButton rboptionA, rboptionB, rboptionC, rboptionD;
	/**
	 * Index into every question and option list. It starts at 1 and navigation never leaves it at
	 * 0, so slot 0 of each list is never shown.
	 */
	int current = 1;
	ImageView ivexplanation, ivGo, ivSendPop, ivReset, ivWork, ivFormula,
			ivprevQues, ivnextQues;
	/**
	 * Set to 1 while the explanation text is showing and 0 otherwise, so the explanation button
	 * acts as a toggle.
	 */
	int click = 0;
	/**
	 * Set to 1 while the drawing canvas is open and 0 otherwise, so the work button acts as a
	 * toggle.
	 */
	int canclick = 0;
	RadioGroup radioOptions;
	ScrollView svmain;

	/**
	 * Parallel lists from the Intent extras. Entry i of each belongs to question i, so all of them
	 * need the same length.
	 */
	ArrayList<String> question, optionA, optionB, optionC, optionD, answer,
			explanation;
	Dialog dialog;
	private InterstitialAd interstitialAd;
	String strTopic = "";
	String strFormulas = "";
	/**
	 * Drawing surface that is added to canvas only while work mode is on and removed again
	 * whenever work mode ends.
	 */
	MyImageView view;

	/**
	 * Binds the views, loads question 1 from the Intent extras, and wires every button, the radio
	 * group and the swipe detector to the methods below.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.questions);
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
		ivSendPop.setVisibility(View.VISIBLE);
		ivprevQues = (ImageView) findViewById(R.id.ivprevques);
		ivnextQues = (ImageView) findViewById(R.id.ivnextques);

		// Built once and reused. Each time the canvas opens this same view is put back into it.
		view = new MyImageView(this);
		view.setColor(Color.BLACK);
		view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		// getExtras() is dereferenced without a check, so the launching Intent must carry a Bundle
		// of extras.
		if (getIntent().getExtras().getString("Topic") != null)
			strTopic = getIntent().getExtras().getString("Topic").toString()
					.trim();

		if (getIntent().getExtras().getString("Formulas") != null)
			strFormulas = getIntent().getExtras().getString("Formulas")
					.toString().trim();

		// Reading index current right away means each list that is supplied needs at least two
		// entries, slot 0 plus question 1.
		if (getIntent().getStringArrayListExtra("question") != null) {
			question = getIntent().getStringArrayListExtra("question");
			String strqus = question.get(current).toString().trim();
			tvQuestion.setText(strqus);
		}
		if (getIntent().getStringArrayListExtra("optA") != null) {
			optionA = getIntent().getStringArrayListExtra("optA");
			String stroptA = optionA.get(current).toString();
			rboptionA.setText(stroptA);
		}
		if (getIntent().getStringArrayListExtra("optB") != null) {
			optionB = getIntent().getStringArrayListExtra("optB");
			String stroptB = optionB.get(current).toString();
			rboptionB.setText(stroptB);
		}
		if (getIntent().getStringArrayListExtra("optC") != null) {
			optionC = getIntent().getStringArrayListExtra("optC");
			String stroptC = optionC.get(current).toString();
			rboptionC.setText(stroptC);
		}
		if (getIntent().getStringArrayListExtra("optD") != null) {
			optionD = getIntent().getStringArrayListExtra("optD");
			String stroptD = optionD.get(current).toString();
			rboptionD.setText(stroptD);
		}
		if (getIntent().getStringArrayListExtra("answer") != null)
			answer = getIntent().getStringArrayListExtra("answer");
		if (getIntent().getStringArrayListExtra("explanation") != null)
			explanation = getIntent().getStringArrayListExtra("explanation");

		// Counter excludes the unused slot 0. With 11 entries in question and current at 3 it
		// reads "3/10". It reads question without a null check, so that extra must be supplied.
		tvQuestionNo.setText(String.valueOf(current) + "/"
				+ String.valueOf(question.size() - 1));

		radioOptions.setOnCheckedChangeListener(this);

		// Toggles the explanation for the current question. Its text is set on every tap, so it
		// always matches current even after navigating.
		ivexplanation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String strexplanation = explanation.get(current).toString()
						.trim();
				tvExplanation.setText(strexplanation);

				// Showing the explanation also closes the canvas and sets canclick to 0, so the
				// two panels are never open together and the next work tap opens the canvas again.
				if (click == 0) {
					tvExplanation.setVisibility(View.VISIBLE);
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					rboptionA.setVisibility(View.GONE);
					rboptionB.setVisibility(View.GONE);
					rboptionC.setVisibility(View.GONE);
					rboptionD.setVisibility(View.GONE);
					ivSendPop.setVisibility(View.VISIBLE);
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
			public void onClick(View arg0) {
				view.reset();
			}
		});

		ivSendPop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sharingoptions();
			}
		});

		// Toggles the drawing canvas. It uses the same pattern as the explanation button but keys
		// on canclick.
		ivWork.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every path that sets canclick back to 0 also removes view from canvas, so the
				// addView below never meets a view that still has a parent. Android would throw if
				// it did.
				if (canclick == 0) {
					ivReset.setVisibility(View.VISIBLE);
					canvas.setVisibility(View.VISIBLE);
					canvas.addView(view);
					tvExplanation.setVisibility(View.GONE);
					rboptionA.setVisibility(View.GONE);
					rboptionB.setVisibility(View.GONE);
					rboptionC.setVisibility(View.GONE);
					rboptionD.setVisibility(View.GONE);
					// The share button is hidden while drawing. Every path that closes the canvas
					// shows it again.
					ivSendPop.setVisibility(View.GONE);
					canclick = 1;
					click = 0;
				} else {
					// Resetting before removal clears the strokes, so reopening the canvas shows a
					// blank surface.
					view.reset();
					canvas.removeView(view);
					canvas.setVisibility(View.GONE);
					ivReset.setVisibility(View.GONE);
					tvExplanation.setVisibility(View.GONE);
					rboptionA.setVisibility(View.VISIBLE);
					rboptionB.setVisibility(View.VISIBLE);
					rboptionC.setVisibility(View.VISIBLE);
					rboptionD.setVisibility(View.VISIBLE);
					ivSendPop.setVisibility(View.VISIBLE);
					canclick = 0;
					click = 0;
				}
			}
		});

		ivFormula.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openFormulas();
			}
		});

		ivprevQues.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				previousquestion();
			}
		});
		ivnextQues.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nextQuestion();
			}
		});
		// Only the scroll view gets this listener, so swipes register over the scrolling content
		// and nowhere else.
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		svmain.setOnTouchListener(gestureListener);
		super.onCreate(savedInstanceState);

	}

	/**
	 * Steps back one question and returns the screen to its default state: no option checked, no
	 * colours, options visible, explanation and canvas hidden.
	 */
	protected void previousquestion() {
		try {
			// From current 1 the check passes, current drops to 0 and is clamped back to 1.
			// Question 1 is reloaded and its state reset instead of showing slot 0.
			if (question.size() != 0 && current - 1 >= 0
					&& current < question.size()) {
				current--;
				if (current == 0)
					current = 1;
				tvQuestion.setText(question.get(current).toString().trim());
				// clearCheck fires onCheckedChanged with -1, which clears the colours before the
				// new option texts are set.
				radioOptions.clearCheck();
				canclick = 0;
				click = 0;
				rboptionA.setBackgroundColor(Color.TRANSPARENT);
				rboptionB.setBackgroundColor(Color.TRANSPARENT);
				rboptionC.setBackgroundColor(Color.TRANSPARENT);
				rboptionD.setBackgroundColor(Color.TRANSPARENT);
				rboptionA.setText(optionA.get(current).toString());
				rboptionB.setText(optionB.get(current).toString());
				rboptionC.setText(optionC.get(current).toString());
				rboptionD.setText(optionD.get(current).toString());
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
				ivSendPop.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Moves forward one question with the same reset as previousquestion. With 11 entries and
	 * current at 10, the check 11 < 11 fails and nothing changes.
	 */
	protected void nextQuestion() {
		try {
			if (question.size() != 0 && current + 1 < question.size()) {
				current++;
				tvQuestion.setText(question.get(current).toString().trim());
				canclick = 0;
				click = 0;
				radioOptions.clearCheck();
				rboptionA.setBackgroundColor(Color.TRANSPARENT);
				rboptionB.setBackgroundColor(Color.TRANSPARENT);
				rboptionC.setBackgroundColor(Color.TRANSPARENT);
				rboptionD.setBackgroundColor(Color.TRANSPARENT);
				rboptionA.setText(optionA.get(current).toString());
				rboptionB.setText(optionB.get(current).toString());
				rboptionC.setText(optionC.get(current).toString());
				rboptionD.setText(optionD.get(current).toString());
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
				ivSendPop.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the topic and formula strings passed in at launch in a dialog. It is rebuilt on every
	 * tap and shows the same text for every question.
	 */
	protected void openFormulas() {
		try {
			Dialog dialog = new Dialog(context,
					R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.formulas);
			TextView tvformulaConcepts = (TextView) dialog
					.findViewById(R.id.tvformulaConcepts);
			TextView tvFormulas = (TextView) dialog
					.findViewById(R.id.tvFormulas);
			tvformulaConcepts.setText(strTopic.toString().trim());
			tvFormulas.setText(strFormulas.toString().trim());
			dialog.setCancelable(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the bookmark and share dialog for the current question. The share text is captured
	 * once when the dialog opens.
	 */
	protected void sharingoptions() {
		try {
			final Dialog dialog = new Dialog(context,
					R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.options);
			LinearLayout lBookmark = (LinearLayout) dialog
					.findViewById(R.id.lBookmark);
			LinearLayout lShare = (LinearLayout) dialog
					.findViewById(R.id.lShare);
			LinearLayout lMail = (LinearLayout) dialog.findViewById(R.id.lMail);
			LinearLayout lSMS = (LinearLayout) dialog.findViewById(R.id.lSMS);
			TextView tvDeleteBookMark = (TextView) dialog
					.findViewById(R.id.tvDeleteBookMark);
			ImageView ivBookMarkIcon = (ImageView) dialog
					.findViewById(R.id.ivBookMarkIcon);
			// The topic string "BookMark", in any letter case, switches the bookmark row to unmark
			// mode. The click handler below tests the same condition to choose between deleting
			// and adding.
			if (strTopic.toString().trim().equalsIgnoreCase("BookMark")) {
				tvDeleteBookMark.setText("UnMark");
				ivBookMarkIcon.setBackgroundResource(R.drawable.unmark);
			}
			// Share text: the question, then options A to D, each after a blank line and prefixed
			// with its letter, a period and two spaces.
			final String QuestionShare = question.get(current).toString()
					.trim()
					+ "\n"
					+ "\n"
					+ "A. "
					+ " "
					+ optionA.get(current).toString().trim()
					+ "\n"
					+ "\n"
					+ "B. "
					+ " "
					+ optionB.get(current).toString().trim()
					+ "\n"
					+ "\n"
					+ "C. "
					+ " "
					+ optionC.get(current).toString().trim()
					+ "\n"
					+ "\n"
					+ "D. "
					+ " "
					+ optionD.get(current).toString().trim();

			dialog.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog1, int keyCode,
						KeyEvent event) {
					// Returning true for every key consumes all keys while the dialog is open.
					// Back is the only one that does anything, and it dismisses.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}
					return true;
				}
			});

			lBookmark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (strTopic.toString().trim().equalsIgnoreCase("BookMark")) {
						deleteBookMark();
					} else {
						addBookMark();
					}
				}
			});

			lShare.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Plain-text send wrapped in a chooser, so the user picks the receiving app
					// each time.
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, QuestionShare);
					context.startActivity(Intent.createChooser(share,
							"Share File"));

				}
			});

			lMail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Email variant of the send intent. The address and subject extras are empty
					// strings and the body is the same share text.
					Intent iemail = new Intent(Intent.ACTION_SEND);
					iemail.setType("text/html");
					iemail.putExtra(Intent.EXTRA_EMAIL, "");
					iemail.putExtra(Intent.EXTRA_SUBJECT, "");
					iemail.putExtra(Intent.EXTRA_TEXT, QuestionShare);
					startActivity(Intent.createChooser(iemail, "Send Email"));
				}
			});

			lSMS.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An smsto URI with no number opens the messaging app to pick a recipient. The
					// body goes in the sms_body extra.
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

	/**
	 * Removes the stored bookmark whose question text matches the current one. It scans every
	 * stored row in order.
	 */
	protected void deleteBookMark() {
		try {
			DataBaseSource datasource = new DataBaseSource(context);
			datasource.open();
			List<DatabaseGetter> values = datasource.getAllComments();

			for (int i = 0; i < values.size(); i++) {
				System.out.println(question.get(current).toString().trim());
				System.out.println(values.get(i).getQuestion().toString()
						.trim());
				// Matching is by trimmed question text, ignoring case, not by id or topic. Only
				// the first match is deleted. If nothing matches, no message is shown.
				if (question.get(current).toString().trim()
						.equalsIgnoreCase(values.get(i).getQuestion().toString()
								.trim())) {
					datasource.deleteBookMark(values.get(i).getId());

					Toast.makeText(context, "Successfully UnMarked",
							Toast.LENGTH_LONG).show();
					break;
				}
			}
			datasource.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the current question as a bookmark row, then regenerates a spreadsheet from every
	 * stored bookmark. The datasource is opened twice, once to insert and once to read all rows
	 * back.
	 */
	protected void addBookMark() {
		try {

			DataBaseSource datasource = new DataBaseSource(context);
			datasource.open();

			// Timestamp stored with the row: month-day-year, a slash, then 12-hour hours and
			// minutes joined by a hyphen and an AM/PM marker.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM-dd-yyyy/hh-mm a");
			Date date = new Date();
			String yourDate = dateFormat.format(date);

			// Stores the topic, the question number as text, and the trimmed question, options,
			// answer and explanation at index current.
			datasource.createComment(yourDate, strTopic,
					String.valueOf(current), question.get(current).toString()
							.trim(), optionA.get(current).toString().trim(),
					optionB.get(current).toString().trim(), optionC
							.get(current).toString().trim(), optionD
							.get(current).toString().trim(), answer
							.get(current).toString().trim(), explanation
							.get(current).toString().trim());

			datasource.close();

			// The spreadsheet lives in a Questions folder at the root of external storage. mkdir
			// creates only that single level.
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

			// Two cell styles: white Arial 10 on dark blue for the header row, and black Arial 10
			// for the data rows.
			WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10);
			cellFont.setColour(Colour.WHITE);
			WritableCellFormat headers = new WritableCellFormat(cellFont);
			headers.setBackground(Colour.DARK_BLUE);

			WritableFont cellFont1 = new WritableFont(WritableFont.ARIAL, 10);
			cellFont1.setColour(Colour.BLACK);
			WritableCellFormat headers1 = new WritableCellFormat(cellFont1);
			File file1 = new File(excelFileName);

			// A new workbook is written to this path each time. The sheet is rebuilt from the full
			// table after every add instead of having one row appended.
			WritableWorkbook workbook = Workbook
					.createWorkbook(file1, wbSettings);
			workbook.createSheet("Questions", 0);
			WritableSheet excelSheet = workbook.getSheet(0);

			// Header row 0 holds ten column titles. Columns 0 to 9 below follow the same order.
			excelSheet.addCell(new Label(0, 0, "Date/Time", headers));
			excelSheet.addCell(new Label(1, 0, "Topic", headers));
			excelSheet.addCell(new Label(2, 0, "Question No", headers));
			excelSheet.addCell(new Label(3, 0, "Question", headers));
			excelSheet.addCell(new Label(4, 0, "OptionA", headers));
			excelSheet.addCell(new Label(5, 0, "OptionB", headers));
			excelSheet.addCell(new Label(6, 0, "OptionC", headers));
			excelSheet.addCell(new Label(7, 0, "OptionD", headers));
			excelSheet.addCell(new Label(8, 0, "Answer", headers));
			excelSheet.addCell(new Label(9, 0, "Explanation", headers));

			datasource.open();

			// The list is read after the insert above, so it includes the bookmark just added.
			List<DatabaseGetter> values = datasource.getAllComments();
			for (int i = 0; i < values.size(); i++) {
				// Database row i goes to sheet row i + 1 because row 0 holds the headers. With 3
				// stored bookmarks, the sheet rows are 1, 2 and 3.
				excelSheet
						.addCell(new Label(0, i + 1, values.get(i).getDate(),
								headers1));
				excelSheet.addCell(new Label(1, i + 1,
						values.get(i).getTopic(), headers1));
				excelSheet.addCell(new Label(2, i + 1, values.get(i)
						.getQuestionnum(), headers1));
				excelSheet.addCell(new Label(3, i + 1, values.get(i)
						.getQuestion(), headers1));
				excelSheet.addCell(new Label(4, i + 1, values.get(i)
						.getOptiona(), headers1));
				excelSheet.addCell(new Label(5, i + 1, values.get(i)
						.getOptionb(), headers1));
				excelSheet.addCell(new Label(6, i + 1, values.get(i)
						.getOptionc(), headers1));
				excelSheet.addCell(new Label(7, i + 1, values.get(i)
						.getOptiond(), headers1));
				excelSheet.addCell(new Label(8, i + 1, values.get(i)
						.getAnswer(), headers1));
				excelSheet.addCell(new Label(9, i + 1, values.get(i)
						.getExplanation(), headers1));
			}
			// The workbook contents reach the file only on write. close then releases it before
			// the datasource closes.
			workbook.write();
			workbook.close();
			datasource.close();
			Toast.makeText(context, "Successfully Bookmarked",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			// Whichever step throws, from the database insert through the file write, the user
			// sees this one message.
			Toast.makeText(context, "Already Exist", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens a grid of question numbers for jumping straight to any question. The dialog is kept in
	 * the dialog field, which the key listener and the grid handler use to dismiss it.
	 */
	protected void showquestions() {
		try {
			dialog = new Dialog(context, R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.quespop);

			dialog.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog1, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}

					return true;
				}
			});

			// Labels run from "1" to size - 1, skipping slot 0. With 11 entries the grid shows 1
			// to 10.
			final ArrayList<String> letters = new ArrayList<String>();
			for (int i = 1; i < question.size(); i++) {
				letters.add(String.valueOf(i));
			}

			GridView grid = (GridView) dialog.findViewById(R.id.gridView);
			ArrayAdapter dataAdapter = new ArrayAdapter(this,
					R.layout.allquestions, letters);
			grid.setAdapter(dataAdapter);
			grid.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView parent, View v,
						int position, long id) {
					dialog.dismiss();
					// The tapped cell's own text is parsed back into the index, so each label must
					// stay equal to its question index.
					String strValue = ((TextView) v).getText().toString();
					current = Integer.parseInt(strValue);

					tvQuestion.setText(question.get(current).toString().trim());
					canclick = 0;
					click = 0;
					// Each button is unchecked one by one here. That leaves the group holding the
					// unchecked button's id, so the group is cleared too, as the other paths do.
					rboptionA.setChecked(false);
					rboptionB.setChecked(false);
					rboptionC.setChecked(false);
					rboptionD.setChecked(false);
					radioOptions.clearCheck();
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
					ivSendPop.setVisibility(View.VISIBLE);
				}
			});

			// A touch outside the dialog does not close it. Back, handled by the key listener, or
			// picking a number does.
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the chosen option right or wrong. It also runs with checkedId -1 whenever clearCheck
	 * is called during navigation.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Clearing all four backgrounds first leaves at most one coloured option. For -1 no branch
		// below matches, so all four end up clear.
		rboptionA.setBackgroundColor(Color.TRANSPARENT);
		rboptionB.setBackgroundColor(Color.TRANSPARENT);
		rboptionC.setBackgroundColor(Color.TRANSPARENT);
		rboptionD.setBackgroundColor(Color.TRANSPARENT);

		// Each branch compares the option's displayed text with the stored answer, so answer must
		// hold the option text itself. For example, an answer "42" matches an option shown as " 42
		// " after trimming.
		if (checkedId == R.id.rbAoption) {
			String stranswer = answer.get(current).toString().trim();
			String strselecteans = rboptionA.getText().toString().trim();

			if (stranswer.equalsIgnoreCase(strselecteans)) {
				rboptionA.setBackgroundResource(R.drawable.radiobg_color);
			} else {
				rboptionA.setBackgroundResource(R.drawable.radiobg_wrong);
			}
		}
		if (checkedId == R.id.rbBoption) {
			String stranswer = answer.get(current).toString().trim();
			String strselecteans = rboptionB.getText().toString().trim();

			if (stranswer.equalsIgnoreCase(strselecteans)) {
				rboptionB.setBackgroundResource(R.drawable.radiobg_color);
			} else
				rboptionB.setBackgroundResource(R.drawable.radiobg_wrong);
		}
		if (checkedId == R.id.rbCoption) {
			String stranswer = answer.get(current).toString().trim();
			String strselecteans = rboptionC.getText().toString().trim();

			if (stranswer.equalsIgnoreCase(strselecteans)) {
				rboptionC.setBackgroundResource(R.drawable.radiobg_color);
			} else
				rboptionC.setBackgroundResource(R.drawable.radiobg_wrong);
		}
		if (checkedId == R.id.rbDoption) {
			String stranswer = answer.get(current).toString().trim();
			String strselecteans = rboptionD.getText().toString().trim();

			if (stranswer.equalsIgnoreCase(strselecteans)) {
				rboptionD.setBackgroundResource(R.drawable.radiobg_color);
			} else
				rboptionD.setBackgroundResource(R.drawable.radiobg_wrong);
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

	/**
	 * Called once the interstitial requested in onFling has loaded. It shows the ad right away if
	 * it is ready.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		if (interstitialAd.isReady()) {
			interstitialAd.show();
		}
	}

	/**
	 * Turns horizontal flings on the scroll view into next and previous steps. Forward swipes also
	 * request an interstitial ad near the end of the list.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {

		/**
		 * Always returns false, whether or not a swipe was acted on.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Vertical drift over 250 px rules out a horizontal swipe. For example, a start y
				// of 100 and end y of 400 gives 300 and is ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// A finger moving right to left means next. A start x of 400 and end x of 250
				// gives 150, which is over 120, and with a speed of 300 px per second it counts.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Load an interstitial when swiping onto the last question
					if ((question.size() - 1) == current + 1) {
						interstitialAd = new InterstitialAd(Questions.this,
								"YOUR_AD_UNIT_ID");

						interstitialAd.setAdListener(Questions.this);
						AdRequest adRequest = new AdRequest();
						adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
						interstitialAd.loadAd(adRequest);
					}

					// Same bound and reset as nextQuestion. On the last question the swipe does
					// nothing beyond the ad check above.
					if (question.size() != 0 && current + 1 < question.size()) {
						current++;
						tvQuestion.setText(question.get(current).toString()
								.trim());
						canclick = 0;
						click = 0;
						radioOptions.clearCheck();
						rboptionA.setBackgroundColor(Color.TRANSPARENT);
						rboptionB.setBackgroundColor(Color.TRANSPARENT);
						rboptionC.setBackgroundColor(Color.TRANSPARENT);
						rboptionD.setBackgroundColor(Color.TRANSPARENT);
						rboptionA.setText(optionA.get(current).toString());
						rboptionB.setText(optionB.get(current).toString());
						rboptionC.setText(optionC.get(current).toString());
						rboptionD.setText(optionD.get(current).toString());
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
						ivSendPop.setVisibility(View.VISIBLE);
						return false;
					}
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Same logic as previousquestion, including clamping current back to 1 when it
					// would reach slot 0.
					if (question.size() != 0 && current - 1 >= 0
							&& current < question.size()) {
						current--;
						if (current == 0)
							current = 1;
						tvQuestion.setText(question.get(current).toString()
								.trim());
						radioOptions.clearCheck();
						canclick = 0;
						click = 0;
						rboptionA.setBackgroundColor(Color.TRANSPARENT);
						rboptionB.setBackgroundColor(Color.TRANSPARENT);
						rboptionC.setBackgroundColor(Color.TRANSPARENT);
						rboptionD.setBackgroundColor(Color.TRANSPARENT);
						rboptionA.setText(optionA.get(current).toString());
						rboptionB.setText(optionB.get(current).toString());
						rboptionC.setText(optionC.get(current).toString());
						rboptionD.setText(optionD.get(current).toString());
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
						ivSendPop.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
}
