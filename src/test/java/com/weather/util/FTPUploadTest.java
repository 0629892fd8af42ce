/*
 * Tests FTPUpload against an FTP server started once for the class, whose root is the local folder
 * home, so remote files are set up and checked directly on disk. Each test gets a fresh connection
 * built from conf.xml's settings and closes it afterwards; local files go under ftplocal, emptied
 * before each test. Text is written and read as GBK throughout.
 */
package com.weather.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.FtpStandIn;

public class FTPUploadTest {

	static File home;
	File local = new File("ftplocal");
	FTPUpload up;

	@BeforeClass
	public static void server() throws Exception {
		home = FtpStandIn.start();
	}

	/**
	 * Takes conf.xml's address, port and user but a given password, so a wrong one can be tried.
	 */
	static FTPUpload connect(String password) {
		UpdateBean b = Conf.newInstance().getUpBean();
		return new FTPUpload(b.getFtpAdress(), b.getFtpPort(), b.getFtpUser(), password);
	}

	static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		FileUtils.writeStringToFile(f, text, "GBK");
	}

	static String read(File f) throws Exception {
		return FileUtils.readFileToString(f, "GBK");
	}

	@Before
	public void setUp() throws Exception {
		FileUtils.deleteDirectory(local);
		up = connect(Conf.newInstance().getUpBean().getFtpPwd());
	}

	@After
	public void tearDown() {
		up.close();
	}

	@Test
	public void runButtonDownloadsTheRemoteFolder() throws Exception {
		// A 50000-byte file and one in a subfolder, under the remote folder the run button
		// downloads into c:/default.
		write(new File(home, "20100722190240/big.txt"), "x".repeat(50000));
		write(new File(home, "20100722190240/sub/small.txt"), "节目");
		FileUtils.deleteDirectory(new File("c:"));
		new File("c:").mkdir();
		FTPUpload.main(new String[0]);
		FTPUpload window = Conf.newInstance().getFTP();
		// doClick runs the button's handler; the label is polled for up to 10 s, 200 rounds of 50
		// ms, until it shows 下载完毕！.
		window.runButton.doClick();
		for (int i = 0; i < 200 && !"下载完毕！".equals(window.label.getText()); i++) {
			Thread.sleep(50);
		}
		assertEquals("下载完毕！", window.label.getText());
		assertEquals(50000, new File("c:/default/big.txt").length());
		assertEquals("节目", read(new File("c:/default/sub/small.txt")));
		// The window is disconnected once the download is done.
		assertFalse(window.isConected());
		window.frame.dispose();
	}

	@Test
	public void uploadsFileFolderFilesAndOneFile() throws Exception {
		write(new File(local, "a.txt"), "A");
		write(new File(local, "b.txt"), "B");
		write(new File(local, "sub/c.txt"), "C");
		// The nested remote folders one/two are created for the upload.
		up.uploadFile(local + "/a.txt", "one/two");
		assertEquals("A", read(new File(home, "one/two/a.txt")));
		// Success returns the empty string, and the local folder's own name is kept under tree.
		assertEquals("", up.uploadFolder(local.getPath(), "tree"));
		// the files listed after sub too
		assertEquals("A", read(new File(home, "tree/ftplocal/a.txt")));
		assertEquals("B", read(new File(home, "tree/ftplocal/b.txt")));
		assertEquals("C", read(new File(home, "tree/ftplocal/sub/c.txt")));
		// a remote folder a.txt stops that file's upload, and the error comes back
		new File(home, "flat/a.txt").mkdirs();
		String failed = up.uploadAllFilesInFolder(local.getPath(), "flat");
		// Only a.txt is reported; b.txt still uploads, so one failed file doesn't stop the rest.
		assertTrue(failed.contains("a.txt") && !failed.contains("b.txt"));
		String[] flat = new File(home, "flat").list();
		Arrays.sort(flat);
		assertArrayEquals(new String[] { "a.txt", "b.txt" }, flat);
		// Only the named file is sent: a.txt fails again against the remote folder, and single
		// ends up holding b.txt alone.
		assertTrue(up.uploadSingleFilesInFolder(local.getPath(), "flat", "a.txt").contains("a.txt"));
		assertEquals("", up.uploadSingleFilesInFolder(local.getPath(), "single", "b.txt"));
		assertArrayEquals(new String[] { "b.txt" }, new File(home, "single").list());
	}

	@Test
	public void checksFoldersAndFiles() throws Exception {
		new File(home, "ck/in/deep").mkdirs();
		write(new File(home, "ck/in/f.txt"), "F");
		// Backslash paths with leading and trailing separators are accepted.
		assertTrue(up.checkFolderIsExist("\\ck\\in\\deep\\"));
		assertTrue(up.checkFolderIsExist("ck"));
		assertFalse(up.checkFolderIsExist("ck\\none"));
		// The file check ignores case, so F.TXT finds f.txt; a missing folder or null gives false.
		assertTrue(up.checkFilesIsExist("/ck/in/F.TXT"));
		assertFalse(up.checkFilesIsExist("/ck/in/g.txt"));
		assertFalse(up.checkFilesIsExist("/none/f.txt"));
		assertFalse(up.checkFilesIsExist(null));
	}

	@Test
	public void downloadsFilesAndDirectories() throws Exception {
		write(new File(home, "dl/a.txt"), "A");
		write(new File(home, "dl/sub/b.txt"), "B");
		local.mkdirs();
		// The local target is a folder with a trailing /, and the file keeps its remote name.
		assertTrue(up.downFile("/dl/a.txt", local + "/"));
		assertEquals("A", read(new File(local, "a.txt")));
		assertFalse(up.downFile("/dl/none.txt", local + "/"));
		// Subfolders are copied too; a missing remote folder gives false.
		assertTrue(up.downAllDirectory(up.getFtp(), "/dl", local + "/all/"));
		assertEquals("A", read(new File(local, "all/a.txt")));
		assertEquals("B", read(new File(local, "all/sub/b.txt")));
		assertFalse(up.downAllDirectory(up.getFtp(), "/none", local + "/none/"));
	}

	@Test
	public void uploadsByStream() throws Exception {
		write(new File(local, "up.txt"), "上传");
		up.uploadFileByStream("/up.txt", local + "/up.txt");
		assertEquals("上传", read(new File(home, "up.txt")));
	}

	@Test
	public void deletesOnlyListedNames() throws Exception {
		write(new File(home, "del.txt"), "D");
		// Names must match the listing exactly, so DEL.TXT deletes nothing.
		up.deleFile("DEL.TXT");
		assertTrue(new File(home, "del.txt").exists());
		up.deleFile("del.txt");
		assertFalse(new File(home, "del.txt").exists());
	}

	@Test
	public void sizesLocalAndRemote() throws Exception {
		write(new File(home, "sz/a.txt"), "12345");
		write(new File(home, "sz/b.txt"), "123");
		write(new File(home, "szd/c.txt"), "1");
		write(new File(home, "szd/sub/d.txt"), "12");
		// 8 = 5 + 3 for all files in /sz; with a name, only that file's 3 bytes count.
		assertEquals(8, up.getFTPFileSize("/sz", null, up));
		assertEquals(3, up.getFTPFileSize("/sz", "b.txt", up));
		// 3 = 1 + 2, counting the subfolder's file, both remotely and for the same folder on disk.
		assertEquals(3, up.getDirectorySize("/szd"));
		assertEquals(3, up.getLocalFileSize(new File(home, "szd")));
	}

	@Test
	public void fileTimeOrNull() throws Exception {
		File f = new File(home, "time.txt");
		write(f, "T");
		long when = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2010-07-22 12:00").getTime();
		f.setLastModified(when);
		// Only the day of the modification time comes back; a missing file gives null.
		assertEquals("2010-07-22", up.getFTPFileTime("/time.txt"));
		assertNull(up.getFTPFileTime("/none.txt"));
	}

	@Test
	public void getFtpFileDownloadsMissingAndDeletesOneStray() throws Exception {
		File mine = new File("E:/aa/default");
		FileUtils.deleteDirectory(mine);
		for (String name : new String[] { "temp.txt", "keep.xml", "new.txt" }) {
			write(new File(home, "20080926142017/" + name), name);
		}
		write(new File(mine, "keep.xml"), "old");
		write(new File(mine, "stray1.txt"), "S");
		write(new File(mine, "stray2.txt"), "S");
		// Missing files are downloaded, and of the two stray local files exactly one is deleted.
		up.getFtpFile();
		assertEquals("new.txt", read(new File(mine, "new.txt")));
		assertEquals(1, mine.list((d, n) -> n.startsWith("stray")).length);
		up.reNameLocalFile();
		// keep.xml kept its old content, not the server's, and reNameLocalFile renames it to
		// default.xml.
		assertEquals("old", read(new File(mine, "default.xml")));
	}

	@Test
	public void nioCopyOverwritesOnlyCheckedTypes() throws Exception {
		write(new File(local, "src.txt"), "new");
		write(new File(local, "old.txt"), "old");
		write(new File(local, "old.doc"), "old");
		// A missing source gives false.
		assertFalse(up.nioCopyFile(local + "/none", local + "/x.txt"));
		// A new target is written whatever its type; an existing .txt is overwritten, but an
		// existing .doc is left unchanged although true comes back; checkType is false for a.XML.
		assertTrue(up.nioCopyFile(local + "/src.txt", local + "/fresh.doc"));
		assertEquals("new", read(new File(local, "fresh.doc")));
		assertTrue(up.nioCopyFile(local + "/src.txt", local + "/old.txt"));
		assertEquals("new", read(new File(local, "old.txt")));
		assertTrue(up.nioCopyFile(local + "/src.txt", local + "/old.doc"));
		assertEquals("old", read(new File(local, "old.doc")));
		assertFalse(up.checkType("a.XML"));
	}

	@Test
	public void wrongPasswordRefusesEverything() throws Exception {
		// The login fails, so every call returns null or false and createFolder throws without
		// making x.
		FTPUpload bad = connect("wrong");
		new File(home, "ck").mkdirs();
		local.mkdirs();
		assertFalse(bad.isConected());
		assertNull(bad.uploadFolder(local.getPath(), "x"));
		assertFalse(bad.checkFolderIsExist("ck"));
		assertFalse(bad.downFile("/ck", local + "/"));
		assertFalse(bad.downAllDirectory(bad.getFtp(), "/ck", local + "/"));
		try {
			bad.createFolder("x");
			fail();
		} catch (Exception e) {
			assertFalse(new File(home, "x").exists());
		}
	}
}
