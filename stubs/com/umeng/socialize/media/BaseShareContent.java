// Stand-in for the social SDK (not served): a share's text, title, link and image, and where it went.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareContent implements UMediaObject {
	public SHARE_MEDIA platform;
	public String text;
	public String title;
	public String targetUrl;
	public UMImage image;

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}
