/*
 * Keeps invited friend ids in the SQLite file fbProfiles.db. open() must run first: it builds the
 * helper and stores the writable database, which every other method uses. Each addFriend inserts
 * one fbid row into fbInvitedFriend and returns the new row id, or -1 when the insert fails.
 * getInvitedFriends returns all rows and columns, and close() closes the database.
 */
package com.RalviNex.UDPlay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

public class FriendDatabase {

	private FbInvitedFriendDbHelper     helper;	
	/**
	 * Static, so every FriendDatabase instance shares whichever database was opened last.
	 */
	public static SQLiteDatabase database;	
	private Context context;
	
	/**
	 * Constructor
	 * 
	 * @param pContext
	 */
	public FriendDatabase(Context pContext)
	{
		context = pContext;
	}

	public long addFriend(String fbid) 
	{
		Log.e("GAME_TRACE","add db friend  = "+fbid);
		ContentValues values = new ContentValues();
		values.put("fbid",fbid);

		return database.insert("fbInvitedFriend",null,values);
	}
	
	public FriendDatabase open()
	{
		helper = new FbInvitedFriendDbHelper(this, context, "fbProfiles.db", null, 1);
		database = helper.getWritableDatabase();
		return this;
	}
	
	public void addFriends(List<FbFriend> friends){
		// One insert per friend, in list order; an empty list inserts nothing.
		for(int i=0;i<friends.size();i++){
			addFriend(friends.get(i).getFbId());
		}
	}
	
	public void close()
	{
		database.close();
	}
	
	public Cursor getInvitedFriends()
	{		
		return database.query("fbInvitedFriend", null, null, null, null, null, null);
	}
	
}
