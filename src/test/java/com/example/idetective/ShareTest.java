/*
 * Checks that each row of the share screen sends one share to its own platform, in row order. Each
 * share ends its text with the shown issue's address and carries an image, and the QQ share also
 * links to the issue. A second check confirms that WeChat's callback screen finishes as soon as it
 * is created.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.idetective.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareTest extends AppTest {
	@Test
	public void eachRowSharesTheShownIssueToItsPlatform() throws Exception {
		MainActivity main = openMain();
		Share share = (Share) open(main, R.id.main_share);
		int[] rows = { R.id.weixin_share, R.id.wxcircle_share, R.id.sina_share, R.id.qq_share, R.id.zone_share, R.id.qweibo_share };
		SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT };
		List<BaseShareContent> shared = UMSocialService.shared;
		// The list is static and survives between tests, so it is emptied before shares are
		// matched by position.
		shared.clear();
		for (int i = 0; i < rows.length; i++) {
			tap(share.findViewById(rows[i]));
			BaseShareContent sent = shared.get(i);
			assertEquals(platforms[i], sent.platform);
			assertTrue(sent.text.endsWith(shown(main)));
			assertNotNull(sent.image.bitmap);
		}
		// Index 3 is the QQ row in both arrays.
		assertEquals(shown(main), shared.get(3).targetUrl);
	}

	@Test
	public void weChatsCallbackScreenClosesOnceOpened() {
		assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
	}
}
