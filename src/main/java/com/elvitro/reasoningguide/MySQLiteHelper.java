/*
 * Defines the bookmark table in bookmark.db and the SQLiteOpenHelper that creates it.
 * DataBaseSource builds its inserts and queries from these column constants. DATABASE_VERSION
 * decides whether the platform calls onCreate for a new file or onUpgrade for an older one.
 */
package com.elvitro.reasoningguide;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "bookmark";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_TOPIC = "topic";
	public static final String COLUMN_QUESTIONNUM = "questionnum";
	public static final String COLUMN_QUESTION = "question";
	public static final String COLUMN_OPTIONA = "optiona";
	public static final String COLUMN_OPTIONB = "optionb";
	public static final String COLUMN_OPTIONC = "optionc";
	public static final String COLUMN_OPTIOND = "optiond";
	public static final String COLUMN_ANSWER = "answer";
	public static final String COLUMN_EXPLANATION = "explanation";


	/**
	 * The _id column gives each inserted row its own id. The unique constraint on question allows
	 * only one bookmark per question text.
	 */
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_NAME
			+ "(" 
			+ COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_DATE + " text not null,"
			+ COLUMN_TOPIC + " text not null,"
			+ COLUMN_QUESTIONNUM + " text not null,"
			+ COLUMN_QUESTION + " text not null unique,"
			+ COLUMN_OPTIONA + " text not null,"
			+ COLUMN_OPTIONB + " text not null,"
			+ COLUMN_OPTIONC + " text not null,"
			+ COLUMN_OPTIOND + " text not null,"
			+ COLUMN_ANSWER + " text not null,"
			+ COLUMN_EXPLANATION + " text not null"
			+ ");";

	private static final String DATABASE_NAME = "bookmark.db";
	/**
	 * Raising this value makes onUpgrade run on devices that have an older file, and that drops
	 * every stored bookmark.
	 */
	private static final int DATABASE_VERSION = 1;

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Runs only when bookmark.db does not yet exist.
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// The drop must come first, because the create statement has no "if not exists" clause and
		// would fail while the old table remained.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
