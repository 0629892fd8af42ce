/*
 * Checks that what Conf saves to conf.xml comes back on init, that getFTP keeps one connection
 * until it is closed, and that copyTo copies only existing files.
 */
package com.weather.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import standin.FtpStandIn;

public class ConfTest {

	@Test
	public void saveBeanWritesWhatInitReadsBack() throws Exception {
		File xml = new File(WeatherUtils.homepath + "conf.xml");
		// The shipped conf.xml is kept and written back in finally, then reloaded, so later tests
		// see the original settings.
		byte[] shipped = Files.readAllBytes(xml.toPath());
		Conf conf = Conf.newInstance();
		try {
			conf.getUpBean().setUpdate("9");
			conf.getUpBean().setFtpUser("用户");
			conf.saveBean();
			conf.init();
			// The saved 9 comes back as 9:0; the port 2121 comes from the file unchanged.
			assertEquals("9:0", conf.getUpBean().getUpdate());
			assertEquals("用户", conf.getUpBean().getFtpUser());
			assertEquals(2121, conf.getUpBean().getFtpPort());
		} finally {
			Files.write(xml.toPath(), shipped);
			conf.init();
		}
	}

	@Test
	public void getFtpConnectsOnceAndKeepsTheConnection() throws Exception {
		FtpStandIn.start();
		FTPUpload ftp = Conf.newInstance().getFTP();
		assertTrue(ftp.isConected());
		assertSame(ftp, Conf.newInstance().getFTP());
		ftp.close();
		// After close, getFTP makes a new connection instead of handing back the closed one.
		assertNotSame(ftp, Conf.newInstance().getFTP());
	}

	@Test
	public void copyToCopiesOnlyExistingFiles() throws Exception {
		File dir = new File("conflocal");
		FileUtils.deleteDirectory(dir);
		FileUtils.writeStringToFile(new File(dir, "a.txt"), "复制", "GBK");
		assertTrue(Conf.copyTo(dir + "/a.txt", dir + "/to/b.txt"));
		assertEquals("复制", FileUtils.readFileToString(new File(dir, "to/b.txt"), "GBK"));
		assertFalse(Conf.copyTo(dir + "/none.txt", dir + "/c.txt"));
		// A folder as source gives false as well.
		assertFalse(Conf.copyTo(dir + "/to", dir + "/d.txt"));
	}
}
