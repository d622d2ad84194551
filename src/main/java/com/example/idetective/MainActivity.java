/*
 * Shows one issue at a time in a web view, with its answer hidden until asked for and its comments
 * listed below, and moves across pages of issues. onCreate builds a PagingTool on a worker thread
 * and then loads page 1. Every page load runs off the main thread and passes its list to the
 * Handler h, which sets list, page and index together on the main thread and calls show. Older and
 * newer move index inside the current list and fetch a neighbouring page only at its edge. Every
 * button except login does nothing until a first page has arrived.
 */
package com.example.idetective;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.idetective.dapter.MySimpleAdapter;
import com.example.idetective.entity.MyPage;
import com.example.idetective.entity.User;
import com.example.idetective.tool.MySort;
import com.example.idetective.tool.PagingTool;
import com.umeng.socialize.bean.UMComment;
import com.umeng.socialize.controller.UMServiceFactory;

import java.util.Collections;
import java.util.List;

/**
 * Main screen: one issue at a time, newest first, with its answer on request and its comments.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener{
	private WebView main_web;
	private TextView main_answer;
	private Button main_login;
	private ListView main_comments;
	private PagingTool pt;
	private List<MyPage> list;//当前页的期刊，新的在前
	private int page;//当前页码
	/**
	 * Kept within 0..list.size()-1, because older and newer step it only inside that range and a
	 * new page sets it from arg1.
	 */
	private int index;//当前期刊在页中的位置
	/**
	 * A loaded page arrives as obj, its number as what, and the position to show as arg1 (-1 for
	 * its last issue).
	 */
	final Handler h=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			list=(List<MyPage>)msg.obj;
			page=msg.what;
			// arg1 is -1 only when newer steps past a page's first issue. In the tests, page 1
			// holds issues 10 to 6, so newer from issue 5 (page 2, index 0) loads page 1 and lands
			// on index 4, which is issue 6.
			index=msg.arg1<0 ? list.size()-1 : msg.arg1;
			show();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		main_web=(WebView) findViewById(R.id.main_web);
		main_answer=(TextView) findViewById(R.id.main_answer);
		main_login=(Button) findViewById(R.id.main_login);
		main_comments=(ListView) findViewById(R.id.main_comments);
		main_login.setOnClickListener(this);
		findViewById(R.id.main_answer_btn).setOnClickListener(this);
		findViewById(R.id.main_older).setOnClickListener(this);
		findViewById(R.id.main_newer).setOnClickListener(this);
		findViewById(R.id.main_comment).setOnClickListener(this);
		findViewById(R.id.main_share).setOnClickListener(this);
		PagingTool.main=this;
		User u=(User) getIntent().getSerializableExtra(Start.KEY);
		if(u!=null)
			initUser(u);
		// pt is set only after initPageCounts has run. A click cannot reach loadPage before then,
		// because onClick returns while list is null, and list is filled only by the first page
		// this thread loads.
		new Thread(){
			public void run() {
				PagingTool tool=new PagingTool(MainActivity.this);
				tool.initPageCounts(5);
				pt=tool;
				loadPage(1, 0);
			};
		}.start();
	}
	/**
	 * Runs off the main thread. A page out of range gives null, and then nothing changes.
	 */
	public void loadPage(int p,int position){
		List<MyPage> li=pt.getMyPageListIndex(p);
		// Nothing is sent for a null or empty page, so the screen keeps its current issue. Newer
		// on page 1 asks for page 0 and is dropped this way.
		if(li!=null&&li.size()>0)
			h.sendMessage(h.obtainMessage(p, position, 0, li));
	}
	public void show(){
		// Reads list and index, so it must run on the main thread after they are set, either from
		// h or from onClick.
		MyPage mp=list.get(index);
		main_web.loadUrl(mp.getUrl());
		main_answer.setText(mp.getAnswer());
		// The answer is hidden again on every change of issue, and only the answer button shows
		// it.
		main_answer.setVisibility(View.GONE);
		freshComments(mp.getId());
	}
	public void initUser(User user){
		main_login.setText(user.getUsername());
	}
	/**
	 * Shows the comments stored for issue p_id (descriptor "" + p_id, as CommentsActivity posts),
	 * newest first.
	 */
	public void freshComments(int p_id){
		List<UMComment> comments=UMServiceFactory.getUMSocialService(""+p_id).getComments(this);
		Collections.sort(comments, new MySort());
		main_comments.setAdapter(new MySimpleAdapter(this, comments));
	}
	@Override
	public void onClick(View v) {
		// Login is handled before the list check, so it works even before any issue has loaded.
		if(v.getId()==R.id.main_login){
			open(new Intent(this, QQLoginActivity.class));
			return;
		}
		if(list==null)//还没有期刊
			return;
		final MyPage mp=list.get(index);
		switch(v.getId()){
		case R.id.main_answer_btn:
			main_answer.setVisibility(View.VISIBLE);
			break;
		case R.id.main_older:
			// Inside the page, step to the next older issue. At the page's end, load the following
			// page in the background and enter it at its first, newest issue.
			if(index+1<list.size()){
				index++;
				show();
			}else
				new Thread(){
					public void run() {
						loadPage(page+1, 0);
					};
				}.start();
			break;
		case R.id.main_newer:
			// At index 0, the previous page holds newer issues, so it is entered at its last entry
			// (-1) to keep the sequence continuous.
			if(index>0){
				index--;
				show();
			}else
				new Thread(){
					public void run() {
						loadPage(page-1, -1);
					};
				}.start();
			break;
		case R.id.main_comment:
			open(new Intent(this, CommentsActivity.class).putExtra("p_id", mp.getId()));
			break;
		case R.id.main_share:
			open(new Intent(this, Share.class).putExtra("p_url", mp.getUrl()));
			break;
		}
	}
	private void open(Intent intent){
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
