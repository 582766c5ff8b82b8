/*
 * Creates the sms_phonebook table of names, required phone numbers and a millisecond time column,
 * and on any version change drops it and recreates it empty, so stored rows are lost.
 */
package com.RalviNex.UDPlay;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class GameDataDbHelper extends SQLiteOpenHelper {
	final SmsPhonebookDb owner;

	public GameDataDbHelper(SmsPhonebookDb smsPhonebookDb, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.owner = smsPhonebookDb;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlf = "create table sms_phonebook(";
		sqlf += "_id integer primary key autoincrement, ";
		sqlf += "name text, phone text not null, time_ms integer);";
		db.execSQL(sqlf);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS sms_phonebook");
		onCreate(db);
	}
}
