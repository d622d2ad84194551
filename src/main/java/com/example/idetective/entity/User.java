/*
 * Holds the signed-in account's uid, name, avatar address and gender, fixed at construction; the
 * main screen shows only the name.
 */
package com.example.idetective.entity;

import com.umeng.socialize.bean.Gender;

import java.io.Serializable;

/**
 * The logged-in user. Serializable, since Start hands it to MainActivity as an extra.
 */
public class User implements Serializable {
	private String uid;
	private String username;
	private String imageurl;
	/**
	 * Gender is an enum, which Java serializes by name, so it travels in the intent extra along
	 * with the rest of the object.
	 */
	private Gender gender;
	public User(String uid,String username,String imageurl,Gender gender){
		this.uid=uid;
		this.username=username;
		this.imageurl=imageurl;
		this.gender=gender;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	public String getImageurl() {
		return imageurl;
	}
	public Gender getGender() {
		return gender;
	}
}
