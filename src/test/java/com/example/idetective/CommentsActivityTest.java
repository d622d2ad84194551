/*
 * Checks that posting while logged out only shows a toast, and that the same comments screen can
 * post after logging in. The main screen's list then grows by one, with the new text in its first
 * row.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CommentsActivityTest extends AppTest {
	@Test
	public void postsOnlyWhenLoggedInRetryingOnTheSameScreenAndTheMainListShowsTheComment() throws Exception {
		MainActivity main = openMain();
		ListView list = (ListView) main.findViewById(R.id.main_comments);
		CommentsActivity comments = comment(main, "管家在说谎");
		assertEquals("您未登录！", ShadowToast.getTextOfLatestToast());
		// Counted after the failed post, so the check below proves that exactly the later post was
		// added.
		int before = list.getAdapter().getCount();
		logIn(main, "小明", "http://fake_icon");
		// Taps done again on the screen that is still open, not on a new one.
		tap(comments.findViewById(R.id.comment_done));
		assertEquals(View.VISIBLE, comments.findViewById(R.id.comment_complete_text).getVisibility());
		assertEquals(View.GONE, comments.findViewById(R.id.comment_view).getVisibility());
		assertEquals(before + 1, list.getAdapter().getCount());
		assertEquals("管家在说谎", text(list.getAdapter().getView(0, null, list), R.id.content));
	}
}
