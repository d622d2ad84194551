// Stand-in for the social SDK (not served): keeps a platform's uid and token as it is given them.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
	public static void setUsid(Context context, SHARE_MEDIA platform, String usid) {
		save(context, platform + "_usid", usid);
	}

	public static void saveTokenExpiresIn(Context context, SHARE_MEDIA platform, String token) {
		save(context, platform + "_token", token);
	}

	private static void save(Context context, String key, String value) {
		context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
