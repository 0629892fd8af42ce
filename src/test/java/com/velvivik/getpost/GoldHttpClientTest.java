/*
 * Captures what GoldHttpClient.main prints and checks that it starts with a fixed label followed
 * by an HTTP 200 status line, and that it contains one stock's JSON entry with its name as unicode
 * escapes.
 */
package com.velvivik.getpost;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Printed;
import standin.WebStandIn;

public class GoldHttpClientTest {

	@Test
	public void mainPrintsTheStatusLineAndTheMarketPage() throws Exception {
		WebStandIn.start();
		String printed = Printed.by(() -> GoldHttpClient.main(new String[0]));
		assertTrue(printed.startsWith("the post return valueHTTP/1.1 200 OK"));
		assertTrue(printed.contains("\"code\":\"600048\",\"name\":\"\\u4fdd\\u5229\\u5730\\u4ea7\",\"trade\":\"9.850\""));
	}
}
