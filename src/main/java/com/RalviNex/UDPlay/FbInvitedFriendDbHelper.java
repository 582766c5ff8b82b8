/*
 * Creates the SQLite table that holds the Facebook ids of invited friends, one row per id with an
 * autoincrement key.
 */
package com.RalviNex.UDPlay;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class FbInvitedFriendDbHelper extends SQLiteOpenHelper {
	final FriendDatabase owner;

	public FbInvitedFriendDbHelper(FriendDatabase friendDatabase, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.owner = friendDatabase;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sqlf = "create table fbInvitedFriend(";
		sqlf += "_id integer primary key autoincrement, ";
		sqlf += "fbid text not null);";
		db.execSQL(sqlf);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so all stored invited ids are
		// lost.
		db.execSQL("DROP TABLE IF EXISTS fbInvitedFriend");
		onCreate(db);
	}
}
