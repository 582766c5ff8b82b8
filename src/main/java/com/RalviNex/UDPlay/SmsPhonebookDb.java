/*
 * Stores and looks up name and phone pairs in the sms_phonebook table of game_data.db. open must
 * be called before insertEntry or findByPhone, because it sets the static database both of them
 * use; close releases it.
 */
package com.RalviNex.UDPlay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// 데이터 베이스를 통제하는 Adapter Class
public class SmsPhonebookDb {

	private static final String DATABASE_TABLE = "sms_phonebook";
	private Context context;
	/**
	 * Static, so all instances share the database opened last, and close on any instance closes it
	 * for all of them.
	 */
	public static SQLiteDatabase database;
	private GameDataDbHelper helper;

	public SmsPhonebookDb(Context datacontext) {
		this.context = datacontext;
	}

	// 데이터 삽입
	public long insertEntry(String name, String phone) {
		// Whole seconds since the epoch, e.g. 12345678 ms is stored as 12345.
		long now = System.currentTimeMillis() / 1000;
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phone", phone);
		values.put("time_ms", now);

		// Returns the new row id, or -1 if the insert fails.
		return database.insert(DATABASE_TABLE, null, values);
	}

	public Cursor findByPhone(String phone) {
		// The phone is bound as a query argument; the caller must close the returned cursor.
		return database.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE  phone=?", new String[] { String.valueOf(phone) });
	}

	public SmsPhonebookDb open() {
		helper = new GameDataDbHelper(this, context, "game_data.db", null, 1);
		database = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		database.close();
	}
}
