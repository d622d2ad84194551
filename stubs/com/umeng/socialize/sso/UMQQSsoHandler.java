// Stand-in for the social SDK (not served): the QQ sign-on handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
	/**
	 * The activity, app id and key are ignored in this stub, while the SDK's handler uses them to
	 * sign in through QQ.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}
}
