/*
 * Drives the main screen against the sample data. The first test checks the newest issue, its
 * hidden answer, and paging across a page boundary in both directions. The second posts comments,
 * then checks their order, the fields of each row, and that each row loads its own avatar.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.idetective.tool.MySort;
import com.umeng.socialize.bean.UMComment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class MainActivityTest extends AppTest {
	static String page(int n) {
		return "http://static.example/idetective/page/" + n + ".html";
	}

	@Test
	public void showsTheNewestIssueItsAnswerAndMovesAcrossPages() throws Exception {
		MainActivity main = openMain();
		assertEquals(page(10), shown(main));
		TextView answer = (TextView) main.findViewById(R.id.main_answer);
		assertEquals(View.GONE, answer.getVisibility());
		main.findViewById(R.id.main_answer_btn).performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals("第10期的答案：凶手是侦探", answer.getText().toString());
		// Newer on the first issue of page 1 asks for page 0, which loads nothing. The sleep gives
		// that thread time to finish before checking that the screen has not moved.
		main.findViewById(R.id.main_newer).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page(10), shown(main));
		// Four clicks walk issues 10 to 6 within page 1; the fifth loads page 2 and enters it at
		// its first issue, 5.
		for (int i = 0; i < 5; i++)
			main.findViewById(R.id.main_older).performClick();
		waitFor(() -> page(5).equals(shown(main)));
		// Newer at index 0 of page 2 loads page 1 at its last position, issue 6.
		main.findViewById(R.id.main_newer).performClick();
		waitFor(() -> page(6).equals(shown(main)));
	}

	@Test
	public void listsTheIssuesCommentsNewestFirstEachRowWithItsOwnIcon() throws Exception {
		Files.copy(Paths.get("src/main/res/drawable/logo.png"), data.getRoot().toPath().resolve("icon.png"));
		MainActivity main = openMain();
		logIn(main, "小红", System.getProperty("idetective.data") + "icon.png");
		comment(main, "先到的评论");
		// A short pause so the two comments get distinct times and sort in a fixed order.
		Thread.sleep(5);
		comment(main, "后到的评论");
		ListView list = (ListView) main.findViewById(R.id.main_comments);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("后到的评论", text(row, R.id.content));
		assertEquals("小红", text(row, R.id.username));
		String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
		// Only the yy-MM-dd part is compared, so a second ticking over between post and check
		// cannot fail it.
		assertEquals(time.substring(0, 8), text(row, R.id.createTime).substring(0, 8));
		assertEquals("先到的评论", text(list.getAdapter().getView(1, null, list), R.id.content));
		ImageView icon = (ImageView) row.findViewById(R.id.user_icon);
		// The row's first icon is 64 wide and changes to 96 wide only once the download posted
		// back has run.
		assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
		waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 96);
		UMComment same = new UMComment();
		assertEquals(0, new MySort().compare(same, same));
		logIn(main, "小明", "http://fake_icon");
		comment(main, "第三条评论");
		// Row 1's view, still waiting on the other user's icon, is reused for row 0. The loop
		// waits until that download posts to the main looper, then runs it. The reused view must
		// still show 64 wide, so the late image did not land on the wrong row.
		View recycled = list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(0, recycled, list);
		ImageView own = (ImageView) recycled.findViewById(R.id.user_icon);
		for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(64, ((BitmapDrawable) own.getDrawable()).getBitmap().getWidth());
	}
}
