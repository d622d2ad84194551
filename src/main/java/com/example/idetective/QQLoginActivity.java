/*
 * Signs the user in through QQ or Sina Weibo using the social SDK's controller. Releasing a login
 * row starts OAuth verification for that platform. On success the profile map is read with
 * getPlatformInfo, and its name, gender and avatar fields go to login. login saves a local User,
 * registers an SnsAccount with the SDK, and on status 200 hands the user to PagingTool.main and
 * closes. onActivityResult must forward SSO results so that app-based authorization can report
 * back to the pending listener.
 */
package com.example.idetective;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import at.markushi.ui.ActionView;

import com.example.idetective.db.UserData;
import com.example.idetective.entity.User;
import com.example.idetective.tool.PagingTool;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.Gender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

public class QQLoginActivity extends ActionBarActivity implements View.OnTouchListener{
	/**
	 * Shared by every callback in this activity; it is created under the same descriptor string
	 * that Start uses for its silent re-login.
	 */
	private UMSocialService mController;
	private LinearLayout qq_login,weibo_login;
	private ActionView qq_back;
	/**
	 * Made GONE only after a successful SDK login; no code here makes it visible.
	 */
	private ProgressBar login_fresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_login);
		qq_back=(ActionView) findViewById(R.id.qq_back);
		qq_back.setOnTouchListener(this);
		qq_login=(LinearLayout) findViewById(R.id.qq_login);
		qq_login.setOnTouchListener(this);
		weibo_login=(LinearLayout) findViewById(R.id.weibo_login);
		weibo_login.setOnTouchListener(this);
		login_fresh=(ProgressBar) findViewById(R.id.login_fresh_bar);
		// The QQ and WeChat handlers below are registered during onCreate, before any row can be
		// released, so they are in place when qq_login runs.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// 添加QQ登录
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(QQLoginActivity.this, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		//添加微信登录
		UMWXHandler wxHandler =new UMWXHandler(QQLoginActivity.this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
        PushAgent.getInstance(this).onAppStart();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation, and the event is still passed to super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN and ACTION_UP are handled. DOWN tints a login row with a 40-alpha
		// black, and UP sets it back to opaque light gray before starting that row's flow. The
		// back ActionView gets no pressed tint.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(v.getId()==qq_login.getId()){
				qq_login.setBackgroundColor(Color.argb(40, 0, 0, 0));
			}else if(v.getId()==weibo_login.getId()){
				weibo_login.setBackgroundColor(Color.argb(40, 0, 0, 0));
			}
			break;
		case MotionEvent.ACTION_UP:
			if(v.getId()==qq_back.getId()){
				finish();
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			}else if(v.getId()==qq_login.getId()){
				qq_login.setBackgroundColor(Color.argb(255, 229, 229, 229));
				qq_login();
			}else if(v.getId()==weibo_login.getId()){
				weibo_login.setBackgroundColor(Color.argb(255, 229, 229, 229));
				weibo_login();
			}
			// After any release both login rows stop listening, so a second tap cannot start a
			// second authorization. They are attached again whenever the attempt fails or is
			// cancelled.
			qq_login.setOnTouchListener(null);
			weibo_login.setOnTouchListener(null);
			break;
			default:
		}
		// Returning true consumes ACTION_DOWN, which is what lets this view receive the matching
		// ACTION_UP. It also means no click listeners fire on these views.
		return true;
	}
	
	/**
	 * Final step shared by both platforms; username, img_url and uid come from the profile
	 * callbacks below.
	 */
	public void login(final String username,final Gender gender,final String img_url,final String uid){
		final User user=new User(uid,username,img_url,gender);
		UserData ud=new UserData(QQLoginActivity.this);
		// The user is stored locally before the SDK login is attempted, so it remains saved even
		// when the login fails. Start reads it back on the next launch and retries the login.
		ud.saveUser(user);
		SnsAccount account=new SnsAccount(username, gender, img_url, uid);
		mController.login(QQLoginActivity.this, account, new SocializeListeners.SocializeClientListener(){
			@Override
			public void onStart() {}
			@Override
			public void onComplete(int status, SocializeEntity entity) {
				// Status 200 is the only success value; any other status leaves the activity open
				// with the login rows listening again.
				if(status==200){
					login_fresh.setVisibility(View.GONE);
					// PagingTool.main is a static reference that must already be set when this
					// callback runs.
					PagingTool.main.initUser(user);
					finish();
				}else{
					qq_login.setOnTouchListener(QQLoginActivity.this);
					weibo_login.setOnTouchListener(QQLoginActivity.this);
				}
			}});
	}
	
	
	public void qq_login(){
		mController.doOauthVerify(QQLoginActivity.this, SHARE_MEDIA.QQ,new SocializeListeners.UMAuthListener() {
			   @Override
			   public void onStart(SHARE_MEDIA platform) {
			    Toast.makeText(QQLoginActivity.this, "授权开始", Toast.LENGTH_SHORT).show();
			   }
			   @Override
			   public void onError(SocializeException e, SHARE_MEDIA platform) {
				   qq_login.setOnTouchListener(QQLoginActivity.this);
				   weibo_login.setOnTouchListener(QQLoginActivity.this);
				   Toast.makeText(QQLoginActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
			   }
			   @Override
			   public void onComplete(final Bundle value, SHARE_MEDIA platform) {
			    // The uid from the authorization bundle is stored as the QQ usid before the
			    // profile is requested.
			    OauthHelper.setUsid(QQLoginActivity.this, SHARE_MEDIA.QQ, value.getString("uid"));
			    mController.getPlatformInfo(QQLoginActivity.this, platform, new SocializeListeners.UMDataListener() {
						
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(int status, Map<String, Object> info) {
							// Success needs both status 200 and a non-null map; every other
							// outcome re-attaches the rows and logs the status.
							if(status == 200 && info != null){
								StringBuilder sb = new StringBuilder();
								Set<String> keys = info.keySet();
								// For QQ the uid comes from the authorization bundle, not from the
								// profile map, unlike the Weibo flow.
								String username = null,gen = null,img = null,usid=value.getString("uid");
								for(String key : keys){
									sb.append(key+"="+info.get(key).toString()+"\r\n");
									if(key.equals("screen_name"))
										username=info.get(key).toString();
									else if(key.equals("gender"))
										gen=info.get(key).toString();
									else if(key.equals("profile_image_url"))
										img=info.get(key).toString();
								}
								Gender gender;
								// Only two exact gender strings map to MALE, and every other value
								// maps to FEMALE. For example, "1" gives MALE and "0" gives
								// FEMALE.
								if(gen.equals("男")||gen.equals("1"))
									gender=Gender.MALE;
									else
										gender=Gender.FEMALE;
								login(username,gender,img,usid);
							}
							else{
								qq_login.setOnTouchListener(QQLoginActivity.this);
								weibo_login.setOnTouchListener(QQLoginActivity.this);
								Log.d("xz", "发生错误："+status);
							}
						}
					});
			   }
			   @Override
			   public void onCancel(SHARE_MEDIA platform) {
				   qq_login.setOnTouchListener(QQLoginActivity.this);
				   weibo_login.setOnTouchListener(QQLoginActivity.this);
			    Toast.makeText(QQLoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
			   }
			  });
		
	}
	/**
	 * The Sina SSO handler is set on the shared config just before verifying, so that
	 * onActivityResult can find it by request code.
	 */
	public void weibo_login(){
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.doOauthVerify(QQLoginActivity.this, SHARE_MEDIA.SINA,new SocializeListeners.UMAuthListener() {
			@Override
			   public void onStart(SHARE_MEDIA platform) {
				
			   }
			   @Override
			   public void onError(SocializeException e, SHARE_MEDIA platform) {
				   qq_login.setOnTouchListener(QQLoginActivity.this);
				   weibo_login.setOnTouchListener(QQLoginActivity.this);
			   }
			   @Override
			   public void onComplete(Bundle value, SHARE_MEDIA platform) {
			   //获取uid
				   if(value != null&& !TextUtils.isEmpty(value.getString("uid")) ) {
				    //uid不为空，获取授权信息
					   Toast.makeText(QQLoginActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
					   mController.getPlatformInfo(QQLoginActivity.this,SHARE_MEDIA.SINA,new SocializeListeners.UMDataListener() {
							@Override
							public void onStart() {
							}
							@Override
							public void onComplete(int status, Map<String, Object> info) {
								if(status == 200 && info != null){
									StringBuilder sb = new StringBuilder();
									Set<String> keys = info.keySet();
									// Here usid is read from the profile map's "uid" entry rather
									// than from the authorization bundle.
									String username = null,gen = null,img = null,usid=null;
									for(String key : keys){
										// the token is kept out of the logged text
										if(!key.equals("access_token"))
											sb.append(key+"="+info.get(key).toString()+"\r\n");
										if(key.equals("access_token")){
											// The value under access_token is passed to
											// OauthHelper.saveTokenExpiresIn for SINA.
											OauthHelper.saveTokenExpiresIn(QQLoginActivity.this, SHARE_MEDIA.SINA, info.get(key).toString());
										}
										if(key.equals("screen_name"))
											username=info.get(key).toString();
										else if(key.equals("gender"))
											gen=info.get(key).toString();
										else if(key.equals("profile_image_url"))
											img=info.get(key).toString();
										else if(key.equals("uid"))
											usid=info.get(key).toString();
									}
									Gender gender;
									if(gen.equals("男")||gen.equals("1"))
										gender=Gender.MALE;
										else
											gender=Gender.FEMALE;
									login(username,gender,img,usid);
									Log.d("xz", sb.toString());
								}
								else{
									qq_login.setOnTouchListener(QQLoginActivity.this);
									weibo_login.setOnTouchListener(QQLoginActivity.this);
									Log.d("xz", "发生错误："+status);
								}
							}
						});
				   }else {
					qq_login.setOnTouchListener(QQLoginActivity.this);
					weibo_login.setOnTouchListener(QQLoginActivity.this);
				    Toast.makeText(QQLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
				   }
			   }
			   @Override
			   public void onCancel(SHARE_MEDIA platform) {
				   qq_login.setOnTouchListener(QQLoginActivity.this);
				   weibo_login.setOnTouchListener(QQLoginActivity.this);
			   }
			  });
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK looks up the handler registered for this request code. Null means the result did
		// not come from an SSO request, and it is ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
}
