/*
 * Checks the two issue loaders against files the test writes into the served folder. IntentData
 * reads one page file by its number. GithubData collects a range of issues and skips those that
 * fail.
 */
package com.example.idetective;

import static org.junit.Assert.assertEquals;

import com.example.idetective.db.GithubData;
import com.example.idetective.db.IntentData;
import com.example.idetective.entity.MyPage;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class DataTest extends AppTest {
	static String ids(List<MyPage> pages) {
		StringBuilder sb = new StringBuilder();
		for (MyPage p : pages)
			sb.append(p.getId()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void theServerGivesEachPagesEntries() throws Exception {
		Path pages = Files.createDirectory(data.getRoot().toPath().resolve("pages"));
		// Two page files with p_id given as a string; the ids come back in file order, 3 and 2
		// from page 1 and 1 from page 2.
		Files.write(pages.resolve("1.json"), "[{\"p_id\":\"3\",\"p_url\":\"u3\",\"p_answer\":\"a\"},{\"p_id\":\"2\",\"p_url\":\"u2\",\"p_answer\":\"b\"}]".getBytes());
		Files.write(pages.resolve("2.json"), "[{\"p_id\":\"1\",\"p_url\":\"u1\",\"p_answer\":\"c\"}]".getBytes());
		assertEquals("3 2", ids(new IntentData(1).getData()));
		List<MyPage> second = new IntentData(2).getData();
		assertEquals("1", ids(second));
		assertEquals("u1", second.get(0).getUrl());
	}

	@Test
	public void aMissingIssueIsSkippedAndABadEntryDropsTheRestOfItsFile() throws Exception {
		Path db = data.getRoot().toPath().resolve("db");
		Files.delete(db.resolve("9.json"));
		// Written in GBK, so the answer check shows the file is read in that charset. The second
		// entry has a non-numeric id and no url or answer, and entry 80 after it is dropped while
		// 8 before it is kept.
		Files.write(db.resolve("8.json"), "[{\"p_id\":\"8\",\"p_url\":\"u\",\"p_answer\":\"答\"},{\"p_id\":\"x\"},{\"p_id\":\"80\",\"p_url\":\"u\",\"p_answer\":\"a\"}]".getBytes(Charset.forName("GBK")));
		List<MyPage> pages = GithubData.getData(10, 7);
		// The range runs from 10 down to 7; issue 9's file was deleted and is skipped, leaving 10
		// 8 7.
		assertEquals("10 8 7", ids(pages));
		assertEquals("答", pages.get(1).getAnswer());
		assertEquals(10, GithubData.getMainIndex());
	}
}
