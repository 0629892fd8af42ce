/*
 * Checks that a RenameResult holding an FTPException rethrows that very exception object from
 * endAsync, instead of returning or wrapping it.
 */
package com.enterprisedt.net.ftp.async;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.enterprisedt.net.ftp.FTPException;

import org.junit.Test;

public class AsyncResultTest {

	@Test
	public void aFailedCallThrowsFromEndAsync() throws Exception {
		RenameResult rename = new RenameResult("a.txt", "b.txt");
		FTPException failure = new FTPException("550 no such file");
		rename.setThrowable(failure);
		try {
			rename.endAsync();
			fail();
		} catch (FTPException e) {
			assertSame(failure, e);
		}
	}
}
