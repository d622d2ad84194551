/*
 * Base for the Robolectric tests. Before each test it copies the files under stubs/data into a
 * fresh temporary folder and starts a DataHost serving that folder; after the test it stops the
 * host. Static helpers drive the app as a user would: launch runs Start and captures the intent it
 * opens next, and openMain builds MainActivity from that intent and waits until a page has loaded.
 * logIn, comment and open press buttons and build the activity each press starts. waitFor polls
 * while draining the main looper, so answers posted by worker threads get to run.
 */
package com.example.idetective;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import datahost.DataHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app against the data host stand-in, serving a copy of the sample data that a test may change. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Rule public TemporaryFolder data = new TemporaryFolder();
	protected DataHost host;

	@Before
	public void startHost() throws IOException {
		Path from = Paths.get("stubs/data");
		try (Stream<Path> files = Files.walk(from)) {
			// Files.walk yields the root first, which is skipped. Because each folder comes before
			// its contents, Files.copy creates it as an empty directory before its files are
			// copied in.
			for (Path p : (Iterable<Path>) files::iterator)
				if (!p.equals(from)) Files.copy(p, data.getRoot().toPath().resolve(from.relativize(p).toString()));
		}
		host = new DataHost(data.getRoot());
	}

	@After
	public void stopHost() {
		host.stop();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 rounds of 20 ms, about ten seconds. Each round idles the main looper,
		// so messages posted from other threads, such as MainActivity's page loads or the social
		// service's answers, run on the test thread.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens Start as the launcher does; the intent it opens the main screen with. */
	static Intent launch() throws InterruptedException {
		Start start = Robolectric.setupActivity(Start.class);
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it found; polling goes on until
		// Start has started its next activity.
		waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The main screen as Start opens it, once it shows an issue. */
	static MainActivity openMain() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
		waitFor(() -> shown(main) != null);
		return main;
	}

	static String shown(MainActivity main) {
		// Gives null until the web view has been asked to load something, which is what openMain
		// waits on.
		return shadowOf((WebView) main.findViewById(R.id.main_web)).getLastLoadedUrl();
	}

	/** Logs in with QQ through the main screen's login button, as the account named. */
	static QQLoginActivity logIn(MainActivity main, String name, String icon) {
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("screen_name", name);
		profile.put("gender", "男");
		profile.put("profile_image_url", icon);
		// The account is set before tapping, so the login screen's QQ sign-in gets this uid and
		// profile back.
		UMSocialService.setAccount(SHARE_MEDIA.QQ, "qq-" + name, profile);
		QQLoginActivity login = (QQLoginActivity) open(main, R.id.main_login);
		tap(login.findViewById(R.id.qq_login));
		return login;
	}

	/** Comments on the issue shown, through the main screen's comment button. */
	static CommentsActivity comment(MainActivity main, String text) {
		CommentsActivity comments = (CommentsActivity) open(main, R.id.main_comment);
		((EditText) comments.findViewById(R.id.comment_view)).setText(text);
		tap(comments.findViewById(R.id.comment_done));
		return comments;
	}

	/** The screen that the main screen's button opens. */
	@SuppressWarnings("unchecked")
	static Activity open(MainActivity main, int button) {
		// performClick runs onClick at once, so the intent it starts is already recorded. Buttons
		// other than login need openMain first, since they do nothing while no issue is loaded.
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) shadowOf(intent).getIntentClass(), intent).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at one point go through the view's touch handling, which posts the
		// click; idling the looper then runs that click and whatever it posts.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
