/*
 * Holds one issue's number, page address and answer, fixed at construction. MainActivity loads the
 * address, reveals the answer on request and keys the comments by the number.
 */
package com.example.idetective.entity;

/**
 * One issue of the magazine: its number, the address of its page and its answer.
 */
public class MyPage {
	private int p_id;
	private String p_url;
	private String p_answer;
	public MyPage(int p_id,String p_url,String p_answer){
		this.p_id=p_id;
		this.p_url=p_url;
		this.p_answer=p_answer;
	}
	public int getId() {
		return p_id;
	}
	public String getUrl() {
		return p_url;
	}
	public String getAnswer() {
		return p_answer;
	}
}
