/*
 * Splash screen that loads the first page data and restores the saved user before opening
 * MainActivity. load runs PagingTool on a worker thread, then initData checks UserData. With no
 * saved user it goes on without one. If the SDK already reports a login it passes the saved user.
 * Otherwise it re-logs in through the SDK and passes the user only on status 200. animation waits
 * two seconds off the main thread and then posts to Handler h, which starts MainActivity on the
 * main thread.
 */
package com.example.idetective;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;

import com.example.idetective.db.UserData;
import com.example.idetective.entity.User;
import com.example.idetective.tool.PagingTool;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.LoginInfoHelp;

public class Start extends ActionBarActivity{
	private UMSocialService mController;
	/**
	 * Bundle key under which the serialized User is handed to MainActivity.
	 */
	public static final String KEY="com.cn.xz";
	/**
	 * Created during activity construction, so handleMessage runs on the main thread, where
	 * startActivity and finish are called.
	 */
	final Handler h=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				Intent intent=new Intent(Start.this,MainActivity.class);
				User u=(User)msg.obj;
				// A null user starts MainActivity with no extras, meaning it opens without a
				// signed-in user.
				if(u!=null){
					Bundle b=new Bundle();
					b.putSerializable(KEY, u);
					intent.putExtras(b);
				}
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		load();
		MobclickAgent.updateOnlineConfig(Start.this);
		PushAgent.getInstance(this).onAppStart();
	}
	public void load(){
		new Thread(){
			public void run() {
				PagingTool pt=new PagingTool(Start.this);
				// Runs off the main thread; initData is called whether or not the first page
				// list loaded, so the splash always moves on.
				pt.initPageCounts(5);
				pt.getMyPageListIndex(1);
				initData();
			};
		}.start();
	}
	public void initData(){
		final UserData ud=new UserData(Start.this);
		// Null means no user has been saved, for example before the first sign-in in
		// QQLoginActivity.
		final User user=ud.getUser();
		if(user==null)
			animation(null);
		else{
			// When the SDK already reports a login, the saved user is used without contacting the
			// server.
			if(LoginInfoHelp.isLogin(Start.this))
				animation(user);
			else{
				new Thread(){
					public void run() {
						login(user);
					};
				}.start();
			}
		}
	}
	public void login(final User user){
		SnsAccount account=new SnsAccount(user.getUsername(), user.getGender(), user.getImageurl(), user.getUid());
		mController.login(Start.this, account, new SocializeListeners.SocializeClientListener(){
			@Override
			public void onStart() {}
			@Override
			public void onComplete(int status, SocializeEntity entity) {
				// Any non-200 status drops the saved user for this launch, and MainActivity starts
				// without one.
				if(status==200)
					animation(user);
				else{
					animation(null);
				}
			}});
	}
	public void animation(final User user){
		new Thread(){
			public void run() {
				try {
					// The two seconds are counted after loading and any login finish, so the
					// splash lasts longer than two seconds in total.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message m=new Message();
				m.obj=user;
				m.what=1;
				h.sendMessage(m);
			};
		}.start();
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The page start/end and resume/pause calls are paired so the analytics SDK can record
	    // time on the splash screen.
	    MobclickAgent.onPageStart("SplashScreen"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	  
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("SplashScreen");
	    MobclickAgent.onPause(this);
	}
}
