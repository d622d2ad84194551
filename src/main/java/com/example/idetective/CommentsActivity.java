/*
 * Lets the user write a comment on the item whose id arrives in the launching intent, and posts it
 * through the Umeng social service. Tapping the done button hides the keyboard, detaches its own
 * touch listener and calls addComments, which checks login and then posts the text asynchronously.
 * On success it asks the shared PagingTool instance to refresh that item's comments and switches
 * the screen to a completion state. On failure or when not logged in, it re-attaches the listener
 * and shows a toast.
 */
package com.example.idetective;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.ActionView;

import com.example.idetective.tool.PagingTool;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.LoginInfoHelp;

public class CommentsActivity extends ActionBarActivity implements
		View.OnTouchListener {
	private ActionView comment_back;
	private ImageView comment_done;
	private InputMethodManager imm;
	/**
	 * Item id taken from the "p_id" intent extra, or -1 when the extra is absent; it keys both the
	 * social service descriptor and the comment refresh.
	 */
	private int p_id;
	private MaterialEditText comment_view;
	private ProgressBar comment_fresh_bar;
	private ImageView comment_complete;
	private TextView comment_complete_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comments);
		comment_back = (ActionView) findViewById(R.id.comment_back);
		comment_done = (ImageView) findViewById(R.id.comment_done);
		comment_complete = (ImageView) findViewById(R.id.comment_complete);
		comment_view = (MaterialEditText) findViewById(R.id.comment_view);
		comment_fresh_bar = (ProgressBar) findViewById(R.id.comment_fresh_bar);
		comment_complete_text = (TextView) findViewById(R.id.comment_complete_text);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(comment_view, InputMethodManager.SHOW_IMPLICIT);
		comment_back.setOnTouchListener(this);
		comment_done.setOnTouchListener(this);
		p_id = getIntent().getIntExtra("p_id", -1);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the slide animation, and the event is still passed
		// on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP acts, so a press fires once on release rather than on every move or down
		// event.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (v.getId() == comment_done.getId()) {
				imm.hideSoftInputFromWindow(comment_view.getWindowToken(), 0);
				// Removing the listener at the first tap stops repeated taps from posting the
				// same comment again. It is attached again when posting fails, so the user can retry.
				comment_done.setOnTouchListener(null);
				addComments();
			}
			if (v.getId() == comment_back.getId()) {
				finish();
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_right_out);
			}
			break;
		default:
			break;
		}
		// Returning true consumes every touch on both views that use this listener, so their own
		// click handling never sees these events.
		return true;
	}

	public void addComments() {
		comment_fresh_bar.setVisibility(View.VISIBLE);
		// The service descriptor is the id turned into a string, e.g. p_id 42 gives "42". A
		// missing extra gives "-1".
		final UMSocialService controller = UMServiceFactory
				.getUMSocialService("" + p_id);
		// Without a login nothing is posted, and the button is made tappable again so the user can
		// retry after logging in.
		if (LoginInfoHelp.isLogin(this)) {
			UMComment comment = new UMComment();
			comment.mText = comment_view.getText().toString();
			controller.postComment(this, comment,
					new SocializeListeners.MulStatusListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(MultiStatus stats, int eCode,
								SocializeEntity entity) {
							// Only error code 200 counts as success. Any other code takes the
							// failure path below.
							if (eCode == 200) {
								// The comment list for the same id is refreshed before the input
								// views are hidden.
								PagingTool.main.freshComments(p_id);
								comment_fresh_bar.setVisibility(View.GONE);
								// The done button is hidden, and its listener stays detached from
								// the tap, so a posted comment cannot be sent twice.
								comment_done.setVisibility(View.GONE);
								comment_view.setVisibility(View.GONE);
								comment_complete.setVisibility(View.VISIBLE);
								comment_complete_text.setVisibility(View.VISIBLE);
							} else {
								comment_fresh_bar.setVisibility(View.GONE);
								comment_done.setOnTouchListener(CommentsActivity.this);
								Toast.makeText(CommentsActivity.this, "发送失败",
										Toast.LENGTH_LONG).show();
							}
						}
					}, SHARE_MEDIA.TENCENT);
		} else {
			comment_fresh_bar.setVisibility(View.GONE);
			comment_done.setOnTouchListener(this);
			Toast.makeText(CommentsActivity.this, "您未登录！", Toast.LENGTH_LONG)
					.show();
		}
	}
}
