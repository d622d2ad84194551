/*
 * Opens the named database at version 1. On its first creation it makes the issue cache, keyed by
 * issue number, and the saved-user table. onUpgrade changes nothing.
 */
package com.example.idetective.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the cache of issues (mypage) and the saved user (user).
 */
public class DBSqliteHelper extends SQLiteOpenHelper {

	public DBSqliteHelper(Context context,String name){
		// A null cursor factory gives SQLite's default cursors.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// p_id is an integer, so it is compared and ordered as a number
		db.execSQL("create table mypage(p_id integer primary key,p_url text,p_answer text)");
		db.execSQL("create table user(id integer primary key,uid text,name text,imageurl text,gender integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
