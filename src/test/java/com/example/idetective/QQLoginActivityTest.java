/*
 * Checks the login screen against accounts set through the social service's setAccount. QQ sign-in
 * fails with no uid, is retried with only a uid, and with a full profile it saves the user, shows
 * the name on the main screen, marks the app logged in and closes. Weibo sign-in succeeds only
 * once the profile itself carries a uid.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import com.example.idetective.db.UserData;
import com.example.idetective.entity.User;
import com.umeng.socialize.bean.Gender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.utils.LoginInfoHelp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class QQLoginActivityTest extends AppTest {
	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void logsInWithQQAfterFailuresSavesTheUserAndShowsItOnTheMainScreen() throws Exception {
		MainActivity main = openMain();
		// A null uid makes the QQ authorization report an error, which the screen shows as a
		// toast.
		UMSocialService.setAccount(SHARE_MEDIA.QQ, null, null);
		QQLoginActivity login = (QQLoginActivity) open(main, R.id.main_login);
		tap(login.findViewById(R.id.qq_login));
		assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
		// Authorization now succeeds, but the null profile makes the profile lookup answer 404.
		UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq1", null);
		tap(login.findViewById(R.id.qq_login));
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("screen_name", "小明");
		profile.put("gender", "男");
		profile.put("profile_image_url", "http://fake_icon");
		UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq1", profile);
		tap(login.findViewById(R.id.qq_login));
		User user = new UserData(app).getUser();
		assertEquals("qq1", user.getUid());
		// The profile's gender "男" comes back as MALE.
		assertEquals(Gender.MALE, user.getGender());
		assertEquals("小明", ((Button) main.findViewById(R.id.main_login)).getText().toString());
		assertTrue(login.isFinishing());
		assertTrue(LoginInfoHelp.isLogin(app));
	}

	@Test
	public void logsInWithWeiboOnlyWhenItAndTheProfileGiveAUid() throws Exception {
		MainActivity main = openMain();
		QQLoginActivity login = (QQLoginActivity) open(main, R.id.main_login);
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("screen_name", "微博用户");
		// With this gender value, the saved user ends up FEMALE, as checked below.
		profile.put("gender", "0");
		profile.put("profile_image_url", "http://fake_icon");
		profile.put("access_token", "token");
		// An empty uid still completes authorization, yet the screen rejects it with a toast.
		UMSocialService.setAccount(SHARE_MEDIA.SINA, "", profile);
		tap(login.findViewById(R.id.weibo_login));
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		UMSocialService.setAccount(SHARE_MEDIA.SINA, "wb1", profile);
		tap(login.findViewById(R.id.weibo_login));
		// The authorization uid alone is not enough: without "uid" in the profile, nothing is
		// saved and the screen stays open.
		assertFalse(LoginInfoHelp.isLogin(app));
		assertNull(new UserData(app).getUser().getUid());
		assertFalse(login.isFinishing());
		profile.put("uid", "wb1");
		UMSocialService.setAccount(SHARE_MEDIA.SINA, "wb1", profile);
		tap(login.findViewById(R.id.weibo_login));
		assertTrue(LoginInfoHelp.isLogin(app));
		assertEquals(Gender.FEMALE, new UserData(app).getUser().getGender());
		assertEquals("微博用户", ((Button) main.findViewById(R.id.main_login)).getText().toString());
		assertTrue(login.isFinishing());
	}
}
