// Stand-in for the social SDK (not served): a platform's single sign-on handler, found by its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeConfig;

public class UMSsoHandler {
	protected SHARE_MEDIA platform;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public static int requestCode(SHARE_MEDIA platform) {
		return 5650 + platform.ordinal();
	}

	public int getRequestCode() {
		return requestCode(platform);
	}

	public void addToSocialSDK() {
		new SocializeConfig().setSsoHandler(this);
	}

	/** No platform app signs in on this machine, so no result comes back to hand on. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
