/*
 * Shares a link to the current issue to WeChat, WeChat Moments, Sina Weibo, QQ, QZone or Tencent
 * Weibo. onCreate reads the link from the intent, sets default text and logo on the shared
 * controller, and registers the WeChat, Moments, QQ and QZone handlers. Releasing a row picks a
 * platform. Its init method sets platform-specific content as the controller's share media, or an
 * SSO handler for Sina and Tencent Weibo, then calls openShare, which posts and toasts any failure
 * code. onActivityResult forwards SSO results to the matching handler.
 */
package com.example.idetective;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import at.markushi.ui.ActionView;

import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Handles the back ActionView through onClick and the six platform rows through onTouch.
 */
public class Share extends ActionBarActivity implements View.OnClickListener,View.OnTouchListener{

	private LinearLayout weixin_share, wxcircle_share, sina_share, qq_share,
			zone_share, qweibo_share;
	private UMSocialService mController;
	/**
	 * Must be supplied as the "p_url" intent extra. It is dereferenced at once in onCreate and
	 * becomes the target URL for every platform.
	 */
	private String p_url;
	private ActionView share_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);// 分享界面
		share_back=(ActionView) findViewById(R.id.share_back);
		share_back.setOnClickListener(this);
		weixin_share = (LinearLayout) findViewById(R.id.weixin_share);
		weixin_share.setOnTouchListener(this);
		wxcircle_share = (LinearLayout) findViewById(R.id.wxcircle_share);
		wxcircle_share.setOnTouchListener(this);
		sina_share = (LinearLayout) findViewById(R.id.sina_share);
		sina_share.setOnTouchListener(this);
		qq_share = (LinearLayout) findViewById(R.id.qq_share);
		qq_share.setOnTouchListener(this);
		zone_share = (LinearLayout) findViewById(R.id.zone_share);
		zone_share.setOnTouchListener(this);
		qweibo_share = (LinearLayout) findViewById(R.id.qweibo_share);
		qweibo_share.setOnTouchListener(this);
		p_url = getIntent().getStringExtra("p_url").toString();
		
		// The "com.umeng.share" descriptor keeps this controller's configuration apart from the
		// login controller.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Default text and image. initSina and initTencent set no content of their own, so they post
		// these.
		mController.setShareContent("《爱推理》这一期还不错哟，快来看看吧，"+p_url); // 设置分享内容
		mController.setShareMedia(new UMImage(Share.this, R.drawable.logo));// 设置分享图片
		// 参数一为Context类型的上下文，参数二为您应用对应的APP ID，参数三为您应用对应的APP KEY
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(Share.this, appId, appSecret);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(Share.this, appId,
				appSecret);
		// A second WeChat handler with the same id and secret is marked for Moments, so WEIXIN and
		// WEIXIN_CIRCLE each have their own handler.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();// 添加微信平台
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(Share.this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		// QZone is registered with the same app id and key as QQ.
		QZoneSsoHandler qZoneSsoHandler= new QZoneSsoHandler(Share.this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();  
		PushAgent.getInstance(this).onAppStart();
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==share_back.getId()){
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Pressed feedback is a black background at 0.3 alpha on whichever row is touched.
			// Release restores the light gray at full alpha and then dispatches by view id.
			v.setBackgroundColor(Color.BLACK);
			v.setAlpha(0.3f);
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundColor(Color.argb(255, 229, 229, 229));
			v.setAlpha(1.0f);
			if(v.getId()==weixin_share.getId())
				initWeiXin();
			else if(v.getId()==wxcircle_share.getId())
				initWeiCircle();
			else if(v.getId()==sina_share.getId())
				initSina();
			else if(v.getId()==qq_share.getId())
				initQQ();
			else if(v.getId()==zone_share.getId())
				initZone();
			else if(v.getId()==qweibo_share.getId())
				initTencent();
				// This break ends the ACTION_UP case after the dispatch chain. Other actions fall
				// to the empty default.
				break;
				default:
		}
		// Consuming every event keeps the ACTION_UP coming to this view after ACTION_DOWN.
		return true;
	}
	// 打开微信分享组件
	public void initWeiXin() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("《爱推理》这一期还不错哟，快来看看吧，" + p_url);
		weixinContent.setTitle("《爱推理》");
		weixinContent.setTargetUrl(p_url);
		weixinContent.setShareImage(new UMImage(Share.this, R.drawable.logo));
		// The WeChat-specific content replaces the default image set in onCreate as the
		// controller's share media before posting.
		mController.setShareMedia(weixinContent);
		openShare(SHARE_MEDIA.WEIXIN);
	}
	public void initWeiCircle() {
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("《爱推理》这一期还不错哟，快来看看吧，" + p_url);
		circleMedia.setTitle("《爱推理》");
		circleMedia.setShareImage(new UMImage(Share.this, R.drawable.logo));
		circleMedia.setTargetUrl(p_url);
		// Moments gets its own CircleShareContent; WeChat's content type is not reused for it.
		mController.setShareMedia(circleMedia);
		openShare(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
	public void initQQ() {
		QQShareContent qqShareContent=new QQShareContent();
	     //设置分享文字
		qqShareContent.setShareContent("《爱推理》这一期还不错哟，快来看看吧，" + p_url);
	     //设置分享title
		qqShareContent.setTitle("《爱推理》的分享");
	     //设置分享图片地址
		qqShareContent.setShareImage(new UMImage(Share.this, R.drawable.logo));
	     //设置点击分享内容的跳转链接
		qqShareContent.setTargetUrl(p_url);
		mController.setShareMedia(qqShareContent);
		openShare(SHARE_MEDIA.QQ);
	}
	public void initZone() {
		QZoneShareContent qzone = new QZoneShareContent();
		// 设置分享文字
		qzone.setShareContent("《爱推理》这一期还不错哟，快来看看吧，" + p_url);
		// 设置点击消息的跳转URL
		qzone.setTargetUrl(p_url);
		// 设置分享内容的标题
		qzone.setTitle("《爱推理》的分享");
		// 设置分享图片
		qzone.setShareImage(new UMImage(Share.this, R.drawable.logo));
		mController.setShareMedia(qzone);
		openShare(SHARE_MEDIA.QZONE);
	}
	/**
	 * All six platforms end here. Whatever content and handler are on the shared controller at
	 * this moment are what gets posted.
	 */
	public void openShare(SHARE_MEDIA s) {
		mController.postShare(Share.this, s, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Success (200) is silent. Code -101 adds the "没有授权" text, and any other code
				// shows only its number, for example "分享失败[-3] ".
				if (eCode != 200) {
					String eMsg = "";
					if (eCode == -101) {
						eMsg = "没有授权";
					}
					Toast.makeText(Share.this, "分享失败[" + eCode + "] " + eMsg,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void initSina() {

		// Sina and Tencent Weibo set no content object, so they post the default text and logo set
		// in onCreate.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		openShare(SHARE_MEDIA.SINA);
	}

	public void initTencent() {
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		openShare(SHARE_MEDIA.TENCENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only SSO results for a registered request code reach a handler; other results are
		// ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
}
