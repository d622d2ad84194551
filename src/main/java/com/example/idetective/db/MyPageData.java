/*
 * Stores MyPage rows in the SQLite table mypage as a local copy of the GithubData files:
 * githubGetMainIndex and githubGetPage try the network first and fall back to the table, and pages
 * fetched from the network are written back through addPage. Range queries return rows highest
 * p_id first.
 */
package com.example.idetective.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.idetective.entity.MyPage;

import java.util.ArrayList;
import java.util.List;

public class MyPageData {

	private DBSqliteHelper dbHelper;
	private  SQLiteDatabase db;
	private Context context;
	public MyPageData(Context context){
		this.context=context;
		dbHelper=new DBSqliteHelper(context, "idete_db");
		// getReadableDatabase normally hands back a writable database, which the insert and update
		// calls below need.
		db=dbHelper.getReadableDatabase();
	}
	public void addPage(MyPage page){
		// Works as an upsert keyed by p_id, so syncing the same page again updates its row instead
		// of adding another.
		MyPage mp=getPage(page.getId());
		if(mp!=null){
			updatePage(page);
		}else{
			ContentValues values=new ContentValues();
			values.put("p_id", page.getId());
			values.put("p_url", page.getUrl());
			values.put("p_answer", page.getAnswer());
			db.insert("mypage", null, values);
		}
	}
	
	public void updatePage(MyPage page){
		ContentValues values=new ContentValues();
		values.put("p_url", page.getUrl());
		values.put("p_answer", page.getAnswer());
		db.update("mypage", values, "p_id=?", new String[]{""+page.getId()});
	}
	
	public MyPage getPage(int p_id){
		MyPage page=null;
		Cursor cursor=db.query("mypage", new String[]{"p_url","p_answer"}, "p_id=?", new String[]{""+p_id}, null, null, null, null);
		while(cursor.moveToNext()){
			String p_url=cursor.getString(cursor.getColumnIndex("p_url"));
			String p_answer=cursor.getString(cursor.getColumnIndex("p_answer"));
			page=new MyPage(p_id,p_url,p_answer);
			break;
		}
		cursor.close();
		return page;
	}
	public List<MyPage> getPage(){
		int i=getMainIndex();
		// Covers the five newest ids: with a highest stored id of 20 the range is 20 down to 16
		// inclusive; an empty table gives -1 to -5 here.
		int end=i-4;
		return getPage(i,end);
	}
	
	public List<MyPage> getPage(int start,int end){
		List<MyPage> list=new ArrayList<MyPage>();
		Cursor cursor=db.query("mypage", new String[]{"p_id","p_url","p_answer"}, "p_id<=? and p_id>=?", new String[]{""+start,""+end}, null, null, "p_id desc");
		while(cursor.moveToNext()){
			int p_id=cursor.getInt(cursor.getColumnIndex("p_id"));
			String p_url=cursor.getString(cursor.getColumnIndex("p_url"));
			String p_answer=cursor.getString(cursor.getColumnIndex("p_answer"));
			MyPage mp=new MyPage(p_id,p_url,p_answer);
			list.add(mp);
		}
		cursor.close();
		return list;
	}
	
	public int getMainIndex(){
		// Stays -1 when the table is empty; otherwise the first row of the descending scan gives
		// the highest p_id.
		int i=-1;
		Cursor cursor=db.query("mypage", new String[]{"p_id","p_url","p_answer"}, null, null, null, null, "p_id desc");
		while(cursor.moveToNext()){
			i=cursor.getInt(cursor.getColumnIndex("p_id"));
			break;
		}
		cursor.close();
		return i;
	}
	
	
	public int githubGetMainIndex(){
		int i=GithubData.getMainIndex();
		if(i==-1)
			i=getMainIndex();
		return i;
	}
	
	public List<MyPage> githubGetPage(int start,int end){
		List<MyPage> list=GithubData.getData(start, end);
		// An empty network result, from failure or from an empty range, falls back to the stored
		// rows for the same range.
		if(list.size()==0)list=getPage(start, end);
		else{
			for(MyPage p:list){
				addPage(p);
			}
		}
		return list;
	}
}
