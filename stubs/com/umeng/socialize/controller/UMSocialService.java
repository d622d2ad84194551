// Stand-in for the social SDK (not served). Sign-in: a platform reports the account that a run
// or a test sets with setAccount, none built in. Comments and shares are kept in this process,
// where a run can read them.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.LoginInfoHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private static final Map<SHARE_MEDIA, String> uids = new HashMap<SHARE_MEDIA, String>();
	private static final Map<SHARE_MEDIA, Map<String, Object>> profiles = new HashMap<SHARE_MEDIA, Map<String, Object>>();
	/** Every share delivered, oldest first. */
	public static final List<BaseShareContent> shared = new ArrayList<BaseShareContent>();

	private final SocializeEntity entity = new SocializeEntity();
	private final List<UMComment> comments = new ArrayList<UMComment>();
	private String shareContent;
	private UMediaObject shareMedia;

	UMSocialService() {
	}

	/** The account that platform reports from now on: its uid and profile; a null uid, none. */
	public static synchronized void setAccount(SHARE_MEDIA platform, String uid, Map<String, Object> profile) {
		uids.put(platform, uid);
		profiles.put(platform, profile);
	}

	public SocializeConfig getConfig() {
		return new SocializeConfig();
	}

	/**
	 * No sign-in page or network here: the result comes only from setAccount and the registered
	 * handler, while the SDK runs the platform's own authorization.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		String uid;
		synchronized (UMSocialService.class) {
			uid = uids.get(platform);
		}
		if (getConfig().getSsoHandler(UMSsoHandler.requestCode(platform)) == null)
			answer(() -> listener.onError(new SocializeException("no handler for " + platform), platform));
		else if (uid == null)
			answer(() -> listener.onError(new SocializeException("no account on " + platform), platform));
		else {
			Bundle value = new Bundle();
			value.putString("uid", uid);
			answer(() -> listener.onComplete(value, platform));
		}
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> profile;
		synchronized (UMSocialService.class) {
			profile = profiles.get(platform);
		}
		Map<String, Object> info = profile == null ? null : new HashMap<String, Object>(profile);
		answer(() -> listener.onComplete(info == null ? 404 : 200, info));
	}

	/**
	 * Only writes the account to local preferences, where the SDK signs it in with its server.
	 */
	public void login(Context context, SnsAccount account, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		if (TextUtils.isEmpty(account.getUsid())) {
			answer(() -> listener.onComplete(-101, entity));
			return;
		}
		LoginInfoHelp.account(context).edit().putString("usid", account.getUsid())
				.putString("name", account.getUserName()).putString("icon", account.getAccountIconUrl()).commit();
		answer(() -> listener.onComplete(200, entity));
	}

	/**
	 * The comment stays in this process, with time and author filled in locally, whereas the SDK
	 * posts it to its server.
	 */
	public void postComment(Context context, UMComment comment, SocializeListeners.MulStatusListener listener,
			SHARE_MEDIA... platforms) {
		listener.onStart();
		SharedPreferences account = LoginInfoHelp.account(context);
		comment.mDt = System.currentTimeMillis();
		comment.mUname = account.getString("name", null);
		comment.mUserIcon = account.getString("icon", null);
		synchronized (comments) {
			comments.add(comment);
		}
		answer(() -> listener.onComplete(new MultiStatus(), 200, entity));
	}

	/** The comments stored for this service's descriptor, in the order they came. */
	public List<UMComment> getComments(Context context) {
		synchronized (comments) {
			return new ArrayList<UMComment>(comments);
		}
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void setShareMedia(UMediaObject media) {
		shareMedia = media;
	}

	/**
	 * Nothing reaches the platform; the content is only recorded in shared.
	 */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		BaseShareContent sent = new BaseShareContent();
		if (shareMedia instanceof BaseShareContent) {
			BaseShareContent content = (BaseShareContent) shareMedia;
			sent.text = content.text;
			sent.title = content.title;
			sent.targetUrl = content.targetUrl;
			sent.image = content.image;
		} else {
			sent.text = shareContent;
			sent.image = (UMImage) shareMedia;
		}
		sent.platform = platform;
		synchronized (shared) {
			shared.add(sent);
		}
		answer(() -> listener.onComplete(platform, 200, entity));
	}

	/** Like a server's answer, it comes later, on the main thread. */
	private static void answer(Runnable completion) {
		new Handler(Looper.getMainLooper()).post(completion);
	}
}
