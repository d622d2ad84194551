// Stand-in for the social SDK (not served): whether an account is logged in to the social service.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LoginInfoHelp {
	/** The logged-in account, kept across starts of the app. */
	public static SharedPreferences account(Context context) {
		return context.getSharedPreferences("umeng_socialize_login", Context.MODE_PRIVATE);
	}

	public static boolean isLogin(Context context) {
		return !TextUtils.isEmpty(account(context).getString("usid", null));
	}
}
