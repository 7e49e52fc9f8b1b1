/*
 * Stores, deletes and lists bookmarked quiz questions in the bookmark table that MySQLiteHelper
 * defines, handing each row back as a DatabaseGetter. open() must run before createComment,
 * deleteBookMark or getAllComments, because all three use the database field it sets; close()
 * closes the helper that opened it. Every query selects allColumns, and cursorToComment turns the
 * cursor's current row into a DatabaseGetter by column position.
 */
package com.elvitro.reasoningguide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBaseSource {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * The order here fixes the column indexes that cursorToComment reads: index 0 is the id and
	 * index 10 is the explanation, so reordering this array shifts every setter there.
	 */
	private String[] allColumns = { MySQLiteHelper.COLUMN_ID, MySQLiteHelper.COLUMN_DATE, MySQLiteHelper.COLUMN_TOPIC,
			MySQLiteHelper.COLUMN_QUESTIONNUM, MySQLiteHelper.COLUMN_QUESTION,
			MySQLiteHelper.COLUMN_OPTIONA, MySQLiteHelper.COLUMN_OPTIONB, MySQLiteHelper.COLUMN_OPTIONC, MySQLiteHelper.COLUMN_OPTIOND,
			MySQLiteHelper.COLUMN_ANSWER, MySQLiteHelper.COLUMN_EXPLANATION};

	/**
	 * Only builds the helper; no database is open until open() is called.
	 */
	public DataBaseSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		// On first use this makes the helper run onCreate, which creates the table.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public DatabaseGetter createComment(String str_date, String str_topic,
										   String str_questionno, String str_question, String str_optiona, String str_optionb,
										   String str_optionc, String str_optiond, String str_answer, String str_explanation) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_DATE, str_date);
		values.put(MySQLiteHelper.COLUMN_TOPIC, str_topic);
		values.put(MySQLiteHelper.COLUMN_QUESTIONNUM, str_questionno);
		values.put(MySQLiteHelper.COLUMN_QUESTION, str_question);
		values.put(MySQLiteHelper.COLUMN_OPTIONA, str_optiona);
		values.put(MySQLiteHelper.COLUMN_OPTIONB, str_optionb);
		values.put(MySQLiteHelper.COLUMN_OPTIONC, str_optionc);
		values.put(MySQLiteHelper.COLUMN_OPTIOND, str_optiond);
		values.put(MySQLiteHelper.COLUMN_ANSWER, str_answer);
		values.put(MySQLiteHelper.COLUMN_EXPLANATION, str_explanation);
		// Every column is not null and question is unique, so a null argument or an already
		// bookmarked question makes the insert throw, before any row is read back.
		long insertId = database.insertOrThrow(MySQLiteHelper.TABLE_NAME, null,
				values);
		// Reads the row back to get its generated id.
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME,
				allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId, null,
				null, null, null);
		// cursorToComment reads the current row, so the cursor has to be moved onto the single
		// matching row first.
		cursor.moveToFirst();
		DatabaseGetter newComment = cursorToComment(cursor);
		cursor.close();
		return newComment;
	}
	
	/**
	 * Removes the row whose _id equals id; an id with no row deletes nothing, and the returned
	 * count is ignored.
	 */
	public void deleteBookMark(long id) {
		System.out.println("Comment deleted with id: " + id);
		database.delete(MySQLiteHelper.TABLE_NAME, MySQLiteHelper.COLUMN_ID
				+ " = " + id, null);
	}

	public List<DatabaseGetter> getAllComments() {
		List<DatabaseGetter> comments = new ArrayList<DatabaseGetter>();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_NAME,
				allColumns, null, null, null, null, null);
		// On an empty table the cursor is already after the last row, so the loop is skipped and
		// an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			DatabaseGetter comment = cursorToComment(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return comments;
	}

	/**
	 * Expects a cursor positioned on a row and queried with allColumns; it reads by index, not by
	 * column name.
	 */
	private DatabaseGetter cursorToComment(Cursor cursor) {
		DatabaseGetter comment = new DatabaseGetter();
		comment.setId(cursor.getLong(0));
		comment.setDate(cursor.getString(1));
		comment.setTopic(cursor.getString(2));
		comment.setQuestionnum(cursor.getString(3));
		comment.setQuestion(cursor.getString(4));
		comment.setOptiona(cursor.getString(5));
		comment.setOptionb(cursor.getString(6));
		comment.setOptionc(cursor.getString(7));
		comment.setOptiond(cursor.getString(8));
		comment.setAnswer(cursor.getString(9));
		comment.setExplanation(cursor.getString(10));
		return comment;
	}
}
