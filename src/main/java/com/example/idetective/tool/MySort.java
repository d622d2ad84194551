/*
 * Orders UMComment objects by descending mDt, so sorting a comment list with this comparator puts
 * the largest mDt first.
 */
package com.example.idetective.tool;

import com.umeng.socialize.bean.UMComment;

import java.util.Comparator;

public class MySort implements Comparator<UMComment> {
	
	/**
	 * 定义比较两个对象的排序关系
	 */
	@Override
	public int compare(UMComment lhs, UMComment rhs) {
		// Larger mDt sorts first; equal mDt returns 0.
		return lhs.mDt>rhs.mDt ? -1 : (lhs.mDt<rhs.mDt ? 1 : 0) ;
	}

	@Override
	public boolean equals(Object object) {
		return false;
	}

}
