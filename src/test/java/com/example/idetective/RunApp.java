/*
 * Prints the address the main screen loaded, so a run shows which issue it reached. openMain fails
 * the test if none loads in time.
 */
package com.example.idetective;

import org.junit.Test;

/**
 * The README's start command: Start as the launcher opens it, under Robolectric, against the data
 * host stand-in serving stubs/data, until the main screen it opens shows the newest issue.
 */
public class RunApp extends AppTest {
	@Test
	public void start() throws Exception {
		MainActivity main = openMain();
		System.out.println("Start opened the main screen, showing " + shown(main));
	}
}
