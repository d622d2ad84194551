/*
 * Splits the rows counted by MyPageData into fixed-size pages and fetches one page as an id range.
 * initPageCounts must run first; until then pageCounts stays -1 and every page request returns
 * null.
 */
package com.example.idetective.tool;

import android.content.Context;
import android.util.Log;

import com.example.idetective.MainActivity;
import com.example.idetective.db.MyPageData;
import com.example.idetective.entity.MyPage;

import java.util.List;

public class PagingTool {
	public int pageCounts=-1;//页数
	public int onePageCount=-1;//每页数量
	public int allItemCounts=-1;//所有项目
	private MyPageData mpd;//数据库的操作
	private Context context;//当前Activity的环境
	public static MainActivity main;//主Activity
	public PagingTool(Context context){
		this.context=context;
		mpd=new MyPageData(context);
	}
	/**
	 * @param onePageCounts 每页显示的数量
	 * 初始化分页页数
	 */
	public void initPageCounts(int onePageCounts){
		onePageCount=onePageCounts;
		allItemCounts=mpd.githubGetMainIndex();
		// The remainder is dropped, so 25 items at 10 per page give 2 pages; a page size of zero
		// throws ArithmeticException.
		int remainder=allItemCounts%onePageCounts;//余数
		if(remainder!=0){//除不尽时舍去余数
			pageCounts=(allItemCounts-remainder)/onePageCounts;//需要这么多页数
		}else{
			pageCounts=(allItemCounts/onePageCounts);//需要这么多页数
		}
		
	}
	/**
	 * 
	 * @param index 页码，从1开始
	 * @return 该页的数据；未初始化或页码超出范围时为null
	 */
	public List<MyPage> getMyPageListIndex(int index){
		List<MyPage> list=null;
		if(pageCounts!=-1){//分页初始化了
			if(index<1||index>pageCounts){
				return null;//页码超出范围不返回信息
			}else{			
				Log.d("xz", "pageCounts:"+pageCounts);
				// Pages count down from the highest id: with 25 items at 10 per page, page 1
				// covers ids 25 to 16 and page 2 covers 15 to 6.
				int maxId=allItemCounts-onePageCount*index;
				maxId+=onePageCount;//当前页的最大id
				int minId=maxId-onePageCount+1;
				Log.d("xz", maxId+"-------------"+minId);
				list=mpd.githubGetPage(maxId, minId);
			}
		}else{//未初始化pageCounts
			return null;
		}
		
		return list;
	}
}
