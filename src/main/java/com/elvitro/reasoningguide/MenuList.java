/*
 * Runs the topic menu of a reasoning quiz. A tap on a topic label loads a bundled .xls asset
 * through jxl into seven parallel string lists held in fields. Those lists are then handed as
 * intent extras to the Questions or Tests screen. Bookmarks from DataBaseSource are written to
 * Questions/BookMark.xls on external storage when the screen is created, before viewing and before
 * sharing. A popup offers view, delete-all and share actions on them. At creation the activity
 * also starts BillingService and registers a handler that logs completed purchases.
 */
package com.elvitro.reasoningguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Acts as the single click listener for all seventeen menu labels, so every tap arrives in onClick
 * and is dispatched by view id.
 */
public class MenuList extends Activity implements View.OnClickListener {
	
	/**
	 * Set to this in onCreate and used for dialogs, intents, asset access, toasts and every
	 * DataBaseSource instance.
	 */
	Context context;
	/**
	 * Each label is wired to this activity's onClick in onCreate; adding a label means a
	 * findViewById, a setOnClickListener and a case in onClick.
	 */
	TextView tvAnalogies,tvAnalyzingArguments,tvArtificialLanguage,tvCauseandEffect,tvCourseofAction,tvEssentialPart;
	TextView tvLetterandsymbol,tvLogicalGames,tvLogicalProblems,tvMakingJudgments,tvMatchingdefns,tvNumberSeries;
	TextView tvArguments,tvConclusions,tvBookMark,tvTest1,tvTest2;
	/**
	 * Seven parallel lists: index i of each list belongs to the same question. They are shared by
	 * readexcelsheet, readBookMarksheet and onClick, and each successful read replaces them, so
	 * the extras carry whatever was loaded last.
	 */
	ArrayList<String>questions,optionA,optionB,optionC,optionD,answers,explanation;
	/**
	 * Holds column 8, row 1 of the last non-test topic sheet read. Test sheets leave it unchanged,
	 * and Tests intents never receive it.
	 */
	String strformaulas="";
	Context mContext = this;
	protected static final int REQCODE = 1;
	/**
	 * Log tag used only by the transaction handler's messages.
	 */
	private static final String TAG = "Android BillingService";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the findViewById calls below, because they look the labels
		// up in this content view.
		setContentView(R.layout.reasoninglist);
		context= this;
		tvAnalogies = (TextView)findViewById(R.id.tvAnalogies);
		tvAnalyzingArguments = (TextView)findViewById(R.id.tvAnalyzingArguments);
		tvArtificialLanguage = (TextView)findViewById(R.id.tvArtificialLanguage);
		tvCauseandEffect = (TextView) findViewById(R.id.tvCauseandEffect);
		tvCourseofAction = (TextView)findViewById(R.id.tvCourseofAction);
		tvEssentialPart = (TextView)findViewById(R.id.tvEssentialPart);
		tvLetterandsymbol = (TextView)findViewById(R.id.tvLetterandsymbol);
		tvLogicalGames = (TextView) findViewById(R.id.tvLogicalGames);
		tvLogicalProblems = (TextView)findViewById(R.id.tvLogicalProblems);
		tvMakingJudgments = (TextView)findViewById(R.id.tvMakingJudgments);
		tvMatchingdefns = (TextView) findViewById(R.id.tvMatchingdefns);
		tvNumberSeries = (TextView)findViewById(R.id.tvNumberSeries);
		tvArguments = (TextView) findViewById(R.id.tvArguments);
		tvConclusions = (TextView)findViewById(R.id.tvConclusions);
		tvBookMark = (TextView) findViewById(R.id.tvBookMark);
		tvTest1 = (TextView) findViewById(R.id.tvTest1);
		tvTest2 = (TextView) findViewById(R.id.tvTest2);
		tvAnalogies.setOnClickListener(this);
		tvAnalyzingArguments.setOnClickListener(this);
		tvArtificialLanguage.setOnClickListener(this);
		tvCauseandEffect.setOnClickListener(this);
		tvCourseofAction.setOnClickListener(this);
		tvEssentialPart.setOnClickListener(this);
		tvLetterandsymbol.setOnClickListener(this);
		tvLogicalGames.setOnClickListener(this);
		tvLogicalProblems.setOnClickListener(this);
		tvMakingJudgments.setOnClickListener(this);
		tvMatchingdefns.setOnClickListener(this);
		tvNumberSeries.setOnClickListener(this);
		tvArguments.setOnClickListener(this);
		tvConclusions.setOnClickListener(this);
		tvBookMark.setOnClickListener(this);
		tvTest1.setOnClickListener(this);
		tvTest2.setOnClickListener(this);
		
		/**
		 * Start the BillingService and attach a handler for completed purchases.
		 */
		startService(new Intent(context, BillingService.class));
		// From here on, BillingHelper delivers completed-purchase messages to mTransactionHandler,
		// which reads BillingHelper.latestPurchase.
		BillingHelper.setCompletedHandler(mTransactionHandler);
		
		// Rebuilds BookMark.xls from the database on every creation of the screen, so the exported
		// file reflects stored bookmarks.
		onloadbookmark();
		// Requests a banner ad for the AdView in the layout with a default AdRequest.
		AdView adview =(AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		
		super.onCreate(savedInstanceState);
	}
	
	/**
	   * Handler that hears for changes in the state of a purchase.
	   */
	  public Handler mTransactionHandler = new Handler() { 

	    /**
	     * This is the function that is launched when there is a purchase
	    */
	    @Override   
	       public void handleMessage(Message msg) {
	        // Each message triggers these logs from the static BillingHelper.latestPurchase; the
	        // message contents are not read.
	        Log.i(TAG, "Transaction complete");
	        Log.i(TAG, "Transaction status: " + BillingHelper.latestPurchase.purchaseState);
	        Log.i(TAG, "Item purchased is: " + BillingHelper.latestPurchase.productId);

	        // showItem is reached only when the latest purchase reports isPurchased.
	        if (BillingHelper.latestPurchase.isPurchased()) {
	        	showItem();
	        }
	     }
	    
	  };
	  
	  private void showItem() {
	}


	/**
	 * Reads all bookmarks and, if there is at least one, writes them to Questions/BookMark.xls.
	 * The same block appears in exportBookMark and readBookMarksheet, so a change to the column
	 * layout must be made in all three places.
	 */
	private void onloadbookmark() {
		
		try{
			
			DataBaseSource datasource = new DataBaseSource(context);
		datasource.open();
		List<DatabaseGetter> values = datasource.getAllComments();
		
		// With no bookmarks nothing is written, and any BookMark.xls already on storage is left as
		// it is.
		if(values.size() != 0){
		String strpath = Environment.getExternalStorageDirectory()+"/Questions";
		File MainFolder = new File(strpath);
		if(!MainFolder.exists()){
		// mkdir creates only the final Questions folder and assumes the external storage root
		// exists.
		MainFolder.mkdir();
		}
			
			String excelFileName =Environment.getExternalStorageDirectory() + "/Questions/BookMark.xls";
			File file = new File(excelFileName);
			if(!file.exists()){
				file.delete();
			}
			// A fixed English locale is set for jxl before the workbook is created.
			WorkbookSettings wbSettings = new WorkbookSettings(); 
			wbSettings.setLocale(new Locale("en", "EN")); 
			WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
			cellFont.setColour(Colour.WHITE); 
			// Header cells use white Arial 10 on dark blue; data cells use black Arial 10 through
			// the label format below.
			WritableCellFormat heading = new WritableCellFormat(cellFont);
			heading.setBackground(Colour.DARK_BLUE);
			WritableFont cellFont1 = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
			cellFont1.setColour(Colour.BLACK); 
			WritableCellFormat label = new WritableCellFormat(cellFont1);
			File file1 = new File(excelFileName); 
			// Creating a workbook on this file replaces its contents once write runs, so old
			// bookmark rows never survive a rebuild.
			WritableWorkbook workbook = Workbook.createWorkbook(file1, wbSettings); 
			workbook.createSheet("Questions", 0); // Excel sheet name. 0 represents first sheet 
			WritableSheet excelSheet = workbook.getSheet(0); 
			// Row 0 holds ten headers in columns 0 to 9. readBookMarksheet relies on this and
			// skips row 0.
			excelSheet.addCell(new Label(0,0, "Date/Time",heading));
			excelSheet.addCell(new Label(1,0, "Topic",heading));
			excelSheet.addCell(new Label(2,0, "Question No",heading));
			excelSheet.addCell(new Label(3,0, "Question",heading));
			excelSheet.addCell(new Label(4,0, "OptionA",heading));
			excelSheet.addCell(new Label(5,0, "OptionB",heading));
			excelSheet.addCell(new Label(6,0, "OptionC",heading));
			excelSheet.addCell(new Label(7,0, "OptionD",heading));
			excelSheet.addCell(new Label(8,0, "Answer",heading));
			excelSheet.addCell(new Label(9,0, "Explanation",heading));
			// Bookmark i goes to row i+1 below the header. For example, three bookmarks fill rows
			// 1, 2 and 3, giving four rows in all.
			for (int i = 0; i < values.size(); i++) {
				excelSheet.addCell(new Label(0,i+1, values.get(i).getDate(),label));
				excelSheet.addCell(new Label(1,i+1, values.get(i).getTopic(),label));
				excelSheet.addCell(new Label(2,i+1, values.get(i).getQuestionnum(),label));
				excelSheet.addCell(new Label(3,i+1, values.get(i).getQuestion(),label));
				excelSheet.addCell(new Label(4,i+1, values.get(i).getOptiona(),label));
				excelSheet.addCell(new Label(5,i+1, values.get(i).getOptionb(),label));
				excelSheet.addCell(new Label(6,i+1, values.get(i).getOptionc(),label));
				excelSheet.addCell(new Label(7,i+1, values.get(i).getOptiond(),label));
				excelSheet.addCell(new Label(8,i+1, values.get(i).getAnswer(),label));
				excelSheet.addCell(new Label(9,i+1, values.get(i).getExplanation(),label));
			}
			// write must come before close; jxl only puts the cells into the file at write, and
			// close finishes and releases it.
			workbook.write(); 
			workbook.close();
		}
		datasource.close();
		}catch(Exception e){
			// Any failure, including storage or database errors, is only printed; the user sees
			// nothing.
			e.printStackTrace();
		}
	}
	/**
	 * Maps a lowercase topic key, compared case-insensitively, to the asset file of the same name
	 * and loads its first sheet into the seven question lists. The keys are exactly the strings
	 * passed from onClick, and a new topic needs a matching branch here.
	 */
	private void readexcelsheet(String strvalue) {
		
		try{
			Workbook bok=null;
			if(strvalue.equalsIgnoreCase("analogies")){
				// Each branch opens its asset from the APK with AssetManager.ACCESS_RANDOM and
				// hands the stream to jxl.
				InputStream dbInputStream = context.getAssets().open("analogies.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("analyzingarguments")){
				InputStream dbInputStream = context.getAssets().open("analyzingarguments.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("artificiallanguage")){
				InputStream dbInputStream = context.getAssets().open("artificiallanguage.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("causeandeffect")){
				InputStream dbInputStream = context.getAssets().open("causeandeffect.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("causeofaction")){
				InputStream dbInputStream = context.getAssets().open("causeofaction.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("essentialpart")){
				InputStream dbInputStream = context.getAssets().open("essentialpart.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("letterandsymbolseries")){
				InputStream dbInputStream = context.getAssets().open("letterandsymbolseries.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("logicalproblems")){
				InputStream dbInputStream = context.getAssets().open("logicalproblems.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("logicalgames")){
				InputStream dbInputStream = context.getAssets().open("logicalgames.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("makingjudgments")){
				InputStream dbInputStream = context.getAssets().open("makingjudgments.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("matchingdefinitons")){
				InputStream dbInputStream = context.getAssets().open("matchingdefinitons.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("numberseries")){
				InputStream dbInputStream = context.getAssets().open("numberseries.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("statementandargument")){
				InputStream dbInputStream = context.getAssets().open("statementandargument.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("statementandconclusion")){
				InputStream dbInputStream = context.getAssets().open("statementandconclusion.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("test1")){
				InputStream dbInputStream = context.getAssets().open("test1.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			if(strvalue.equalsIgnoreCase("test2")){
				InputStream dbInputStream = context.getAssets().open("test2.xls",AssetManager.ACCESS_RANDOM);
				bok = Workbook.getWorkbook(dbInputStream);
			}
			// Only the first sheet of the workbook is used.
			Sheet sheet = bok.getSheet(0);
			int rows= sheet.getRows();
			// k always equals i, so it is simply the current row index.
			int k=0;
			// The lists are rebuilt only once the sheet has opened, so a failure before this point
			// leaves the previous topic's lists in place.
			questions = new ArrayList<String>();
			optionA = new ArrayList<String>();
			optionB = new ArrayList<String>();
			optionC = new ArrayList<String>();
			optionD = new ArrayList<String>();
			answers = new ArrayList<String>();
			explanation = new ArrayList<String>();
			// Every row from 0 is read, so if the asset's first row is a header it becomes element
			// 0 of each list.
			for (int i=0;i<rows;i++) {
				// Topic sheets keep question, options A to D, answer and explanation in columns 1
				// to 7; column 0 is never read.
				String strquestion = sheet.getCell(1 , k).getContents();
				String stroptionA = sheet.getCell(2, k).getContents();
				String stroptionB = sheet.getCell(3, k).getContents();
				String stroptionC = sheet.getCell(4, k).getContents();
				String stroptionD = sheet.getCell(5 , k).getContents();
				String stranswers = sheet.getCell(6 , k).getContents();
				String strexplanation = sheet.getCell(7, k).getContents();
				questions.add(strquestion);
				optionA.add(stroptionA);
				optionB.add(stroptionB);
				optionC.add(stroptionC);
				optionD.add(stroptionD);
				answers.add(stranswers);
				explanation.add(strexplanation);
				k++;
			}
			// contains is case-sensitive, unlike the key matching above. This works because
			// onClick passes lowercase keys, so "test1" and "test2" skip the formula read.
			if(!strvalue.contains("test")){
				// Only the single cell at column 8, row 1 is taken as the topic's formula text.
				strformaulas = sheet.getCell(8, 1).getContents();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		// Each case loads one sheet into the shared lists and opens a screen only if the load
		// produced at least one question.
		switch(v.getId()){
		case R.id.tvBookMark:
			bookmarkpopup();
			break;
		case R.id.tvTest1:
			// Both test cases open Tests with the same seven list extras as topics but without a
			// Formulas extra.
			readexcelsheet("test1");
			// If the lists come back empty, no screen opens.
			if(questions.size()>0){
				Intent i = new Intent(context,Tests.class);
        		i.putExtra("Topic", "Test1");
        		i.putStringArrayListExtra("question", questions);
    			i.putStringArrayListExtra("optA", optionA);
    			i.putStringArrayListExtra("optB", optionB);
    			i.putStringArrayListExtra("optC", optionC);
    			i.putStringArrayListExtra("optD", optionD);
    			i.putStringArrayListExtra("answer", answers);
    			i.putStringArrayListExtra("explanation", explanation);
    			startActivity(i);
			}
			break;
		case R.id.tvTest2:
			readexcelsheet("test2");
			if(questions.size()>0){
				Intent i = new Intent(context,Tests.class);
        		i.putExtra("Topic", "Test2");
        		i.putStringArrayListExtra("question", questions);
    			i.putStringArrayListExtra("optA", optionA);
    			i.putStringArrayListExtra("optB", optionB);
    			i.putStringArrayListExtra("optC", optionC);
    			i.putStringArrayListExtra("optD", optionD);
    			i.putStringArrayListExtra("answer", answers);
    			i.putStringArrayListExtra("explanation", explanation);
    			startActivity(i);
			}
			break;
		case R.id.tvAnalogies:
			
			// Topic cases pass a display title as "Topic" together with the formula text. The
			// asset key and the title differ, for example "analogies" and "Analogies".
			readexcelsheet("analogies");
			if(questions.size()>0){
			Intent i = new Intent(context,Questions.class);
    		i.putExtra("Topic", "Analogies");
    		i.putExtra("Formulas", strformaulas);
    		i.putStringArrayListExtra("question", questions);
			i.putStringArrayListExtra("optA", optionA);
			i.putStringArrayListExtra("optB", optionB);
			i.putStringArrayListExtra("optC", optionC);
			i.putStringArrayListExtra("optD", optionD);
			i.putStringArrayListExtra("answer", answers);
			i.putStringArrayListExtra("explanation", explanation);
			startActivity(i);
			}
			break;
		case R.id.tvAnalyzingArguments:
			readexcelsheet("analyzingarguments");
			if(questions.size()>0){
			Intent i1 = new Intent(context,Questions.class);
			i1.putExtra("Topic", "Analyzing Arguments");
			i1.putExtra("Formulas", strformaulas);
			i1.putStringArrayListExtra("question", questions);
			i1.putStringArrayListExtra("optA", optionA);
			i1.putStringArrayListExtra("optB", optionB);
			i1.putStringArrayListExtra("optC", optionC);
			i1.putStringArrayListExtra("optD", optionD);
			i1.putStringArrayListExtra("answer", answers);
			i1.putStringArrayListExtra("explanation", explanation);
			startActivity(i1);
			}
			break;
		case R.id.tvArtificialLanguage:
			readexcelsheet("artificiallanguage");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Artificial Language");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvCauseandEffect:
			
			readexcelsheet("causeandeffect");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Cause and Effect");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvCourseofAction:
			
			// The key here is "causeofaction", which must match the branch in readexcelsheet and
			// the asset name, while the displayed topic is "Cause of Action".
			readexcelsheet("causeofaction");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Cause of Action");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvEssentialPart:
			
			readexcelsheet("essentialpart");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Essential Part");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvLetterandsymbol:
			
			readexcelsheet("letterandsymbolseries");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Letter and Symbol Series");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvLogicalGames:
			
			readexcelsheet("logicalgames");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Logical Games");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvLogicalProblems:
			
			readexcelsheet("logicalproblems");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Logical Problems");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvMakingJudgments:
			
			readexcelsheet("makingjudgments");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Making Judgments");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvMatchingdefns:

			readexcelsheet("matchingdefinitons");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Matching Definitons");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvNumberSeries:
			
			readexcelsheet("numberseries");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Number Series");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvArguments:
			// The key "statementandargument" is shown under the title "Arguments".
			readexcelsheet("statementandargument");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Arguments");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		case R.id.tvConclusions:
			
			// The key "statementandconclusion" is shown under the title "Conclusion".
			readexcelsheet("statementandconclusion");
			if(questions.size()>0){
			Intent i2 = new Intent(context,Questions.class);
			i2.putExtra("Topic", "Conclusion");
			i2.putExtra("Formulas", strformaulas);
			i2.putStringArrayListExtra("question", questions);
			i2.putStringArrayListExtra("optA", optionA);
			i2.putStringArrayListExtra("optB", optionB);
			i2.putStringArrayListExtra("optC", optionC);
			i2.putStringArrayListExtra("optD", optionD);
			i2.putStringArrayListExtra("answer", answers);
			i2.putStringArrayListExtra("explanation", explanation);
			startActivity(i2);
			}
			break;
		}
	}
	/**
	 * Shows a cancelable custom dialog that lists three bookmark actions and runs the chosen one.
	 */
	protected void bookmarkpopup() {
		
		try{
			final Dialog dialog = new Dialog(context,R.style.Theme_CustomAlertDialog);
			dialog.setContentView(R.layout.bookmarkpopup);
			final ListView lvbookmark = (ListView) dialog.findViewById(R.id.lvbookmark);
			// The items are matched by their text in the click listener below, so renaming an item
			// requires the same change in the matching comparison.
			final ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this, R.layout.text);
			arrayAdapter.add("View Bookmarks");
			arrayAdapter.add("Delete All Bookmarks");
			arrayAdapter.add("Share Bookmarks");
			
			lvbookmark.setAdapter(arrayAdapter);
			lvbookmark.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		         @Override
		         public void onItemClick(AdapterView<?> parent, View view,int position,long id)
		            {
		             String strName = arrayAdapter.getItem(position);
		             if(strName.toString().trim().equalsIgnoreCase("View Bookmarks")){
		            	 // questions is reset here because readBookMarksheet appends to it without
		            	 // creating a new list. Without this line, the bookmarks would be appended
		            	 // after the last topic's questions.
		            	 questions = new ArrayList<String>();
		            	 readBookMarksheet("BookMark");
		            	 // When there are no bookmarks, readBookMarksheet shows a toast and adds
		            	 // nothing, so questions stays empty and no screen opens.
		            	 if(questions.size()>0){
		            		Intent i = new Intent(context,Questions.class);
		            		// The BookMark screen gets the lists with their placeholder at index 0
		            		// and no Formulas extra.
		            		i.putExtra("Topic", "BookMark");
		            		i.putStringArrayListExtra("question", questions);
		        			i.putStringArrayListExtra("optA", optionA);
		        			i.putStringArrayListExtra("optB", optionB);
		        			i.putStringArrayListExtra("optC", optionC);
		        			i.putStringArrayListExtra("optD", optionD);
		        			i.putStringArrayListExtra("answer", answers);
		        			i.putStringArrayListExtra("explanation", explanation);
		        			startActivity(i);
		            	 }
		             }
		             else if(strName.toString().trim().equalsIgnoreCase("Delete All Bookmarks")){
		            	 clearBookMarks();
		             }
		             else if(strName.toString().trim().equalsIgnoreCase("Share Bookmarks")){
		            	 exportBookMark();
		             }
		             }
		           });
			dialog.setCancelable(true);
			dialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Rebuilds BookMark.xls from the database the same way onloadbookmark does, then offers the
	 * file through the system share chooser. With no bookmarks it shows a toast instead.
	 */
	protected void exportBookMark() {
		try{
			DataBaseSource datasource = new DataBaseSource(context);
			datasource.open();
			List<DatabaseGetter> values = datasource.getAllComments();
			if(values.size() != 0){
		String strpath = Environment.getExternalStorageDirectory()+"/Questions";
		File MainFolder = new File(strpath);
		if(!MainFolder.exists()){
		MainFolder.mkdir();
		}
			
			String excelFileName =Environment.getExternalStorageDirectory() + "/Questions/BookMark.xls";
			File file = new File(excelFileName);
			if(!file.exists()){
				file.delete();
			}
			WorkbookSettings wbSettings = new WorkbookSettings(); 
			wbSettings.setLocale(new Locale("en", "EN")); 
			WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
			cellFont.setColour(Colour.WHITE); 
			WritableCellFormat heading = new WritableCellFormat(cellFont);
			heading.setBackground(Colour.DARK_BLUE);
			WritableFont cellFont1 = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
			cellFont1.setColour(Colour.BLACK); 
			WritableCellFormat label = new WritableCellFormat(cellFont1);
			File file1 = new File(excelFileName); 
			WritableWorkbook workbook = Workbook.createWorkbook(file1, wbSettings); 
			workbook.createSheet("Questions", 0); // Excel sheet name. 0 represents first sheet 
			WritableSheet excelSheet = workbook.getSheet(0); 
			excelSheet.addCell(new Label(0,0, "Date/Time",heading));
			excelSheet.addCell(new Label(1,0, "Topic",heading));
			excelSheet.addCell(new Label(2,0, "Question No",heading));
			excelSheet.addCell(new Label(3,0, "Question",heading));
			excelSheet.addCell(new Label(4,0, "OptionA",heading));
			excelSheet.addCell(new Label(5,0, "OptionB",heading));
			excelSheet.addCell(new Label(6,0, "OptionC",heading));
			excelSheet.addCell(new Label(7,0, "OptionD",heading));
			excelSheet.addCell(new Label(8,0, "Answer",heading));
			excelSheet.addCell(new Label(9,0, "Explanation",heading));
			for (int i = 0; i < values.size(); i++) {
				excelSheet.addCell(new Label(0,i+1, values.get(i).getDate(),label));
				excelSheet.addCell(new Label(1,i+1, values.get(i).getTopic(),label));
				excelSheet.addCell(new Label(2,i+1, values.get(i).getQuestionnum(),label));
				excelSheet.addCell(new Label(3,i+1, values.get(i).getQuestion(),label));
				excelSheet.addCell(new Label(4,i+1, values.get(i).getOptiona(),label));
				excelSheet.addCell(new Label(5,i+1, values.get(i).getOptionb(),label));
				excelSheet.addCell(new Label(6,i+1, values.get(i).getOptionc(),label));
				excelSheet.addCell(new Label(7,i+1, values.get(i).getOptiond(),label));
				excelSheet.addCell(new Label(8,i+1, values.get(i).getAnswer(),label));
				excelSheet.addCell(new Label(9,i+1, values.get(i).getExplanation(),label));
			}
			workbook.write(); 
			workbook.close();
			Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("*/*");
	        Uri uri = Uri.fromFile(file1);
	        share.putExtra(Intent.EXTRA_STREAM, uri);
	        context.startActivity(Intent.createChooser(share, "Share File"));
			}else{
				// Nothing is written or shared in this case.
				Toast.makeText(context,"No Bookmarks", Toast.LENGTH_LONG).show();
			}
		// The data source is closed on both branches, but not when an exception skips to the
		// catch.
		datasource.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Asks for confirmation, then deletes every bookmark row and the exported BookMark.xls.
	 */
	private void clearBookMarks() {
		try{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// setCancelable(false) means back or an outside tap do not dismiss the dialog; only OK or
		// Cancel close it.
		alertDialogBuilder.setMessage(
				"Click ok to delete all Bookmarks").setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Handling listener for
						// "Ok" button
						DataBaseSource datasource = new DataBaseSource(context);
						datasource.open();
						List<DatabaseGetter> values = datasource.getAllComments();
						// Rows are removed one at a time by the id of each record returned from
						// getAllComments.
						for (int i = 0; i < values.size(); i++) {
							datasource.deleteBookMark(values.get(i).getId());
						}
						datasource.close();
						String excelFileName =Environment.getExternalStorageDirectory() + "/Questions/BookMark.xls";
						File file = new File(excelFileName);
						// The spreadsheet is removed only if it exists, so no stale export remains
						// after the rows are gone.
						if(!file.exists()){
							
						}else{
							file.delete();
						}
						// This toast appears once the deletion loop and file check finish without
						// an exception.
						Toast.makeText(context,"Successfully Deleted All Bookmarks", Toast.LENGTH_LONG).show();
						
					}
				}).setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancel only closes the dialog; no data is touched.
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		
		
			}catch(Exception e){
				e.printStackTrace();
			}
	}

	/**
	 * Rewrites BookMark.xls from the database and reads it back into the question lists, so the
	 * viewer sees exactly what the file holds. The caller must create a new questions list first,
	 * since only the other six lists are created here.
	 */
	private void readBookMarksheet(String strvalue) {

		try{
			DataBaseSource datasource = new DataBaseSource(context);
			datasource.open();
			List<DatabaseGetter> values = datasource.getAllComments();
			// With no bookmarks a toast is shown and the lists are left untouched.
			if(values.size() != 0){
				
			
		String strpath = Environment.getExternalStorageDirectory()+"/Questions";
			File MainFolder = new File(strpath);
			if(!MainFolder.exists()){
			MainFolder.mkdir();
			}
				
				String excelFileName =Environment.getExternalStorageDirectory() + "/Questions/BookMark.xls";
				File file = new File(excelFileName);
				if(!file.exists()){
					file.delete();
				}
				WorkbookSettings wbSettings = new WorkbookSettings(); 
				wbSettings.setLocale(new Locale("en", "EN")); 
				WritableFont cellFont = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
				cellFont.setColour(Colour.WHITE); 
				WritableCellFormat heading = new WritableCellFormat(cellFont);
				heading.setBackground(Colour.DARK_BLUE);
				WritableFont cellFont1 = new WritableFont(WritableFont.ARIAL, 10); //Define the cell font 
				cellFont1.setColour(Colour.BLACK); 
				WritableCellFormat label = new WritableCellFormat(cellFont1);
				File file1 = new File(excelFileName); 
				WritableWorkbook workbook = Workbook.createWorkbook(file1, wbSettings); 
				workbook.createSheet("Questions", 0); // Excel sheet name. 0 represents first sheet 
				WritableSheet excelSheet = workbook.getSheet(0); 
				excelSheet.addCell(new Label(0,0, "Date/Time",heading));
				// These headers define the column order that the read-back loop below depends on:
				// columns 3 to 9 hold the question through the explanation.
				excelSheet.addCell(new Label(1,0, "Topic",heading));
				excelSheet.addCell(new Label(2,0, "Question No",heading));
				excelSheet.addCell(new Label(3,0, "Question",heading));
				excelSheet.addCell(new Label(4,0, "OptionA",heading));
				excelSheet.addCell(new Label(5,0, "OptionB",heading));
				excelSheet.addCell(new Label(6,0, "OptionC",heading));
				excelSheet.addCell(new Label(7,0, "OptionD",heading));
				excelSheet.addCell(new Label(8,0, "Answer",heading));
				excelSheet.addCell(new Label(9,0, "Explanation",heading));
				for (int i = 0; i < values.size(); i++) {
					excelSheet.addCell(new Label(0,i+1, values.get(i).getDate(),label));
					excelSheet.addCell(new Label(1,i+1, values.get(i).getTopic(),label));
					excelSheet.addCell(new Label(2,i+1, values.get(i).getQuestionnum(),label));
					excelSheet.addCell(new Label(3,i+1, values.get(i).getQuestion(),label));
					excelSheet.addCell(new Label(4,i+1, values.get(i).getOptiona(),label));
					excelSheet.addCell(new Label(5,i+1, values.get(i).getOptionb(),label));
					excelSheet.addCell(new Label(6,i+1, values.get(i).getOptionc(),label));
					excelSheet.addCell(new Label(7,i+1, values.get(i).getOptiond(),label));
					excelSheet.addCell(new Label(8,i+1, values.get(i).getAnswer(),label));
					excelSheet.addCell(new Label(9,i+1, values.get(i).getExplanation(),label));
				}
				workbook.write(); 
				workbook.close();
		
		Workbook bok;
	
			// Reads back the file just closed, so rows equals the bookmark count plus one header
			// row. Given the file, jxl closes the stream that it reads.
			bok = Workbook.getWorkbook(file1);
			Sheet sheet = bok.getSheet(0);
			int rows= sheet.getRows();
			int k=0;
			
			// questions is not created here; the caller sets it before the call.
			optionA = new ArrayList<String>();
			optionB = new ArrayList<String>();
			optionC = new ArrayList<String>();
			optionD = new ArrayList<String>();
			answers = new ArrayList<String>();
			explanation = new ArrayList<String>();
			// Index 0 holds an empty placeholder; row 0 of the sheet is the header
			questions.add("");
			optionA.add("");
			optionB.add("");
			optionC.add("");
			optionD.add("");
			answers.add("");
			explanation.add("");
			// This loop runs rows-1 times to skip the header. With three bookmarks, rows is 4,
			// rows 1 to 3 are read, and each list ends with four entries including the
			// placeholder.
			for (int i=0;i<rows-1;i++) {
				// Bookmark sheets shift the question fields two columns right of the topic assets,
				// reading columns 3 to 9 instead of 1 to 7, because date, topic and question
				// number come first.
				String strquestion = sheet.getCell(3 , k+1).getContents();
				String stroptionA = sheet.getCell(4, k+1).getContents();
				String stroptionB = sheet.getCell(5, k+1).getContents();
				String stroptionC = sheet.getCell(6, k+1).getContents();
				String stroptionD = sheet.getCell(7 , k+1).getContents();
				String stranswers = sheet.getCell(8 , k+1).getContents();
				String strexplanation = sheet.getCell(9, k+1).getContents();
				questions.add(strquestion);
				optionA.add(stroptionA);
				optionB.add(stroptionB);
				optionC.add(stroptionC);
				optionD.add(stroptionD);
				answers.add(stranswers);
				explanation.add(strexplanation);
				k++;
			}
			// The read-only workbook is closed once all rows are copied into the lists.
			bok.close();
			
			}else{
				Toast.makeText(context,"No Bookmarks", Toast.LENGTH_LONG).show();
			}
			datasource.close();
			} catch (Exception e) {
			
				// Failures here are printed only, and the caller then checks questions.size() on
				// whatever was added.
				e.printStackTrace();
		}
	}
}
