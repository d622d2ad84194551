// Stand-in for the analytics service's agent, which no registry serves: it does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/**
	 * Empty here, whereas the analytics agent records the session start.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
