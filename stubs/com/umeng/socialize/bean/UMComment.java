// Stand-in for the social SDK (not served): a comment, its text, time (epoch ms), author and icon.
package com.umeng.socialize.bean;

public class UMComment {
	public String mText;
	public long mDt;
	public String mUname;
	public String mUserIcon;
}
