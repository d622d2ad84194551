/*
 * Checks Start's three outcomes. With the host up, it caches the issues and opens the main screen
 * without a user. With the host stopped after a first run, it still opens and logs the saved user
 * in again. With no main.json and a saved user lacking a uid, it opens the main screen without a
 * user.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.idetective.db.MyPageData;
import com.example.idetective.db.UserData;
import com.example.idetective.entity.User;
import com.umeng.socialize.bean.Gender;
import com.umeng.socialize.utils.LoginInfoHelp;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
	@Test
	public void loadsAndCachesTheIssuesThenOpensTheMainScreen() throws Exception {
		Intent intent = launch();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.hasExtra(Start.KEY));
		// Issue 6 is read back from MyPageData, not from the host, which shows that Start stored
		// it.
		assertEquals("第6期的答案：凶手是画家", new MyPageData(RuntimeEnvironment.getApplication()).getPage(6).getAnswer());
	}

	@Test
	public void withTheHostDownUsesTheCacheAndLogsTheSavedUserInAgain() throws Exception {
		// The first launch fills the cache that the second launch must fall back on.
		launch();
		host.stop();
		new UserData(RuntimeEnvironment.getApplication()).saveUser(new User("qq1", "小明", null, Gender.MALE));
		// The saved user starts out logged out, so the login checked below is done by Start.
		assertFalse(LoginInfoHelp.isLogin(RuntimeEnvironment.getApplication()));
		User user = (User) launch().getSerializableExtra(Start.KEY);
		assertEquals("小明", user.getUsername());
		assertEquals(Gender.MALE, user.getGender());
		assertTrue(LoginInfoHelp.isLogin(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void withoutAnyIssueAndAFailedLoginStillOpensTheMainScreenWithoutUser() throws Exception {
		Files.delete(data.getRoot().toPath().resolve("main.json"));
		// A saved user with a null uid makes the login fail, so no user is passed on.
		new UserData(RuntimeEnvironment.getApplication()).saveUser(new User(null, "无名", null, Gender.FEMALE));
		Intent intent = launch();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertNull(intent.getSerializableExtra(Start.KEY));
	}
}
