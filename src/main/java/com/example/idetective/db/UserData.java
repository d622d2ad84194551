package com.example.idetective.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.idetective.entity.User;
import com.umeng.socialize.bean.Gender;

/**
 * Keeps one signed-in User in the SQLite table user, in the row with id 1: saveUser deletes that
 * row and inserts a fresh one, and getUser reads it back or returns null when none is saved.
 */
public class UserData {

	private DBSqliteHelper dbHelper;
	private  SQLiteDatabase db;
	private Context context;
	public UserData(Context context){
		this.context=context;
		dbHelper=new DBSqliteHelper(context, "idete_db");
		db=dbHelper.getWritableDatabase();
	}
	public User getUser(){
		
		User user=null;
		Cursor cursor=db.query("user", new String[]{"uid","name","imageurl","gender"}, "id=?", new String[]{"1"}, null, null,null, null);
		while(cursor.moveToNext()){
			String uid=cursor.getString(cursor.getColumnIndex("uid"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			String imageurl=cursor.getString(cursor.getColumnIndex("imageurl"));
			int igender=cursor.getInt(cursor.getColumnIndex("gender"));
			Gender gender;
			// Gender is stored as 1 for MALE and 0 for anything else, so any stored value other
			// than 1 reads back as FEMALE.
			if(igender==1){
				gender=Gender.MALE;
			}else{
				gender=Gender.FEMALE;
			}
			user=new User(uid,name,imageurl,gender);
			break;
		}
		cursor.close();
		return user;
	}
	
	public void saveUser(User user){
		// Deleting first means this method leaves only the newly inserted row under id 1.
		db.delete("user", "id=1", null);
		ContentValues values=new ContentValues();
		values.put("id", 1);
		values.put("uid", user.getUid());
		values.put("name", user.getUsername());
		values.put("imageurl", user.getImageurl());
		if(user.getGender().equals(Gender.MALE)){
			values.put("gender", 1);
		}else{
			values.put("gender", 0);
		}
		
		db.insert("user", null, values);
	}
}
