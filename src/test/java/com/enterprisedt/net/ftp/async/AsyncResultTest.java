package com.enterprisedt.net.ftp.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.enterprisedt.net.ftp.FTPException;

import java.io.IOException;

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
		ChangeDirectoryResult cd = new ChangeDirectoryResult("x");
		cd.setThrowable(new IOException("closed"));
		try {
			cd.endAsync();
			fail();
		} catch (IOException e) {
			assertEquals("closed", e.getMessage());
		}
	}

	@Test
	public void aCallThatDidNotFailReturnsItsValue() throws Exception {
		GetSystemTypeResult type = new GetSystemTypeResult();
		type.setSystemType("UNIX Type: L8");
		assertEquals("UNIX Type: L8", type.endAsync());
		new DirectoryListCallbackResult("/").endAsync();
	}
}
