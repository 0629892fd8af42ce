/*
 * Wraps one FTP client connection for uploading local folders and files, checking remote folders
 * and files, downloading remote trees and showing download progress in a small Swing window. The
 * constructor connects and logs in, and isLogin gates most other methods. All methods share the
 * working directory of the single client: checkFolderIsExist always ends at the root, createFolder
 * ends inside the folder it made, and the upload and download methods move through folders with
 * chdir before each put or get. For the window, init must run before downAllDirectoryByStream,
 * because downloadFileByStream writes to the progress bar. The run button then counts the remote
 * files, downloads them on a worker thread and closes the connection.
 */
package com.weather.util;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPFile;
import com.enterprisedt.net.ftp.FTPInputStream;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPOutputStream;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Serves as its own ActionListener for the run button and its own ChangeListener for the progress
 * bar, so each bar update refreshes the status label.
 */
public class FTPUpload   implements ActionListener ,ChangeListener {
	/**
	 * Single client whose remote working directory is shared by every method, so the order of
	 * calls decides where a relative put, get, dir or delete lands.
	 */
	private FTPClient ftp;

	/**
	 * Set to true only after connect, login, mode, type and root chdir have all succeeded; close
	 * resets it.
	 */
	private boolean isLogin = false;
	private boolean flag;
	/**
	 * Registered on the client as its progress monitor; close cancels the timer it exposes.
	 */
	LogMessageListener monitor ;

	/**
	 * Connection or login failures are printed, a connection that was made is quit, and isLogin
	 * stays false, so every method that checks it returns early. Field initializers run before
	 * this body, so filesmap is already non-null at the isEmpty check.
	 */
	public FTPUpload(String server, int port, String userName, String password){
		try {
			ftp = new FTPClient();
			ftp.setRemoteHost(server);
			ftp.setRemotePort(port);
			// Control-channel encoding for commands, so non-ASCII file and folder names are sent
			// as GB2312 bytes.
			ftp.setControlEncoding("GB2312");
			FTPMessageCollector	listener = new FTPMessageCollector();
			ftp.setMessageListener(listener);
			ftp.connect();
			ftp.login(userName, password);
			// Passive mode and binary type are set after login, so every later transfer copies
			// bytes unchanged through client-opened data connections.
			ftp.setConnectMode(FTPConnectMode.PASV);
			ftp.setType(FTPTransferType.BINARY);
			ftp.setTimeout(1000*60);
			// Starts the session at the server root; the upload methods build backslash-separated
			// paths from here.
			ftp.chdir("\\");
			isLogin = true;
			monitor = new LogMessageListener();
			// The second argument is the byte interval between monitor callbacks, here one per
			// 4096 bytes sent or received.
			ftp.setProgressMonitor(monitor, 4096);
			if(!filesmap.isEmpty()){
				filesmap.clear();
			}
		} catch (Exception e) {
			System.out.println("FTPUpload--> ftp init connection err----"
					+ e.getMessage());
			close();
		}
	}

	/**
	 * Encodes the text as GBK bytes and reads each byte back as one ISO-8859-1 character, so a
	 * two-byte GBK character becomes two characters. A null argument raises an exception that the
	 * second catch turns into "".
	 */
	public String gbkToIso(String para){
		try {
			return new String(para.getBytes("GBK"),"ISO-8859-1");
		}catch (UnsupportedEncodingException e) {
			return "";
		}catch (Exception e) {
			return "";
		}
	}
	/**
	 * Recurses into subfolders, extending ftpPath with "\\" plus the folder name each level.
	 * Returns null when not logged in, otherwise the collected per-file error lines, those of the
	 * subfolders included, or "" if none.
	 */
	public String uploadFolder(String folderName, String ftpPath) {
		if ((isLogin) == false) {
			System.out.println("you didnot login remote ftp server!");
			return null;
		}
		String strMsg = "";
		try {
			File file = new File(folderName);

			if (file.isDirectory()) {
				ftp.chdir("\\");
				ftp.setType(FTPTransferType.BINARY);
				// checkFolderIsExist always ends at the root, so the explicit chdir is needed to
				// enter ftpPath, and the subfolder is named by its whole path from the root.
				// createFolder leaves the working directory inside the folder it made.
				if(checkFolderIsExist(ftpPath)){
					ftp.chdir(ftpPath);
				}else{
					this.createFolder(ftpPath);
				}
				// Example: ftpPath "data" and local folder "C:\\logs" give "data\\logs", the
				// remote twin of the local folder.
				ftpPath = ftpPath + "\\" + file.getName();
				if(!this.checkFolderIsExist(ftpPath)){
					ftp.mkdir(ftpPath);
				}
				ftp.chdir(ftpPath);

				File[] files = file.listFiles();

				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						strMsg += uploadFolder(files[i].getPath(), ftpPath);
						// The call ends in the subfolder, so ftpPath is entered again for the
						// files after it.
						ftp.chdir("\\");
						ftp.chdir(ftpPath);
					}
					else if (files[i].isFile()) {
						try {
							// Sends the local file into the current remote directory under its
							// bare file name.
							ftp.put(files[i].getPath(), files[i].getName());
						} catch (Exception ee) {
							strMsg += "upload file<<：" + files[i].getPath()
									+ ">> error！Message:" + "\r\n";
						}

					}
				}

				if (!strMsg.equals("")) {
					System.out.println(strMsg);
				}
			} else {
				System.out.println(folderName + " is not a folder'name!");
			}
		} catch (Exception e) {
			// A failure outside the per-file catch adds only a line break, so the caller sees no
			// file name for it.
			strMsg += "\r\n";
		}
		return strMsg;
	}

	/**
	 * Only plain files at the top level are sent; subfolders are skipped. Returns null when not
	 * logged in, otherwise the per-file error lines, or "" if none.
	 */
	public String uploadAllFilesInFolder(String folderName, String ftpPath) {
		if ((isLogin) == false) {
			System.out.println("you didnot login remote ftp server!");
			return null;
		}
		String strMsg = "";
		try {
			File file = new File(folderName);
			if (file.isDirectory()) {
				ftp.chdir("\\");
				ftp.setType(FTPTransferType.BINARY);
				if(checkFolderIsExist(ftpPath)){
					ftp.chdir(ftpPath);
				}else{
					this.createFolder(ftpPath);
				}
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()) {
						try {
							ftp.put(files[i].getPath(), files[i].getName());
						} catch (Exception ee) {
							strMsg += "upload file<<：" + files[i].getPath()
									+ ">> error！Message:" + "\r\n";
						}
					}
				}
				// Returns inside the directory branch; the later return covers a non-folder
				// argument and failures.
				return strMsg;
			} else {
				System.out.println(folderName + " is not a folder'name!");
			}
		} catch (Exception e) {
			System.out.println("[uploadAllFilesInFolder] error!");
			strMsg += "\r\n";
		}
		return strMsg;
	}
	
	/**
	 * Returns null when not logged in, otherwise the error line of the file, or "" if none.
	 */
	public String uploadSingleFilesInFolder(String folderName, String ftpPath, String filename) {
		if ((isLogin) == false) {
			System.out.println("you didnot login remote ftp server!");
			return null;
		}
		String strMsg = "";
		try {
			File file = new File(folderName);
			if (file.isDirectory()) {
				ftp.chdir("\\");
				ftp.setType(FTPTransferType.BINARY);
				if(checkFolderIsExist(ftpPath)){
					ftp.chdir(ftpPath);
				}else{
					this.createFolder(ftpPath);
				}
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()) {
						// Exact, case-sensitive name match; the whole listing is still scanned,
						// and at most one local file can match.
						if(filename.equals(files[i].getName())){
							try {
								ftp.put(files[i].getPath(), files[i].getName());
							} catch (Exception ee) {
								strMsg += "upload singlefile<<：" + files[i].getPath()
								+ ">> error！Message:" + "\r\n";
							}
						}
					}
				}
				return strMsg;
			} else {
				System.out.println(folderName + " is not a folder'name!");
			}
		} catch (Exception e) {
			System.out.println("[uploadSingleFilesInFolder] error!");
			strMsg += "\r\n";
		}
		return strMsg;
	}
	
	/**
	 * Result is only printed; callers get no status back.
	 */
	public void uploadFile(String clientFileName, String ftpPath) {
		File file = new File(clientFileName);
		if ((!(isLogin))||(file.exists() == false)) {
			System.out.println("FTP没有打开或者文件不存在！");
			return;
		}
		String folder = ftpPath.trim();
		// The first test implies the second, so any non-empty trimmed path passes, and an empty
		// path uploads nothing.
		if ((folder.indexOf("/") > 0) || (folder.length() > 0)) {
			System.out.println("fileURL " + folder);
			try {
				ftp.chdir("/");
				// checkFolderIsExist ends at the root and createFolder inside the folder it made.
				if (checkFolderIsExist(folder)) {
					ftp.chdir(folder);
				} else {
					createFolder(folder);
				}
				// Uploads into the directory left by the existence check or by createFolder.
				ftp.put(clientFileName, file.getName());
			} catch (Exception ex) {
				System.out.println("FTP上传没有成功，当前文件:！" + clientFileName);
			}
		}
	}

	/**
	 * Tests a backslash-separated path, relative to the current working directory, by entering it
	 * and climbing back out. Example: "a\\b\\c" splits into three parts, so strLayer becomes
	 * "..\\..\\.."; if both chdir calls succeed the folder exists. Either way the client ends at
	 * the root.
	 */
	public boolean checkFolderIsExist(String pFolder){
		if ((isLogin) == false) {
			return false;
		}
		String folder = pFolder.trim();
		if (folder.startsWith("\\")) {
			folder = folder.substring(1);
		}

		if (folder.endsWith("\\")) {
			folder = folder.substring(0, folder.length() - 1);
		}

		String strLayer = "..";
		// Counting from index 0 is safe because a leading backslash was already stripped; a path
		// with no backslash keeps a single "..".
		if (folder.indexOf("\\") > 0) {
			String[] folders = folder.split("\\\\");
			for (int i = 1; i < folders.length; i++) {
				strLayer = strLayer + "\\..";
			}
		}

		boolean result = false;
		try {
			ftp.chdir(folder);
			ftp.chdir(strLayer);
			result = true;
		} catch (Exception ex) {
			System.out.println("目录不存在--×----->" + ex.getMessage());
			result = false;
			changeToRoot();
		}
		// Runs on the failure path too, after the call in the catch, so the root is always the
		// final directory.
		changeToRoot();
		return result;
	}
	/**
	 * Errors are printed and not rethrown.
	 */
	public void changeToRoot(){
		try {
			ftp.chdir("/");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Walks from the root through every "/" segment but the last, lists that directory and matches
	 * the last segment without regard to case. Example: "a/b/f.txt" enters a then b and looks for
	 * f.txt. The client is left in that parent folder.
	 */
	public boolean checkFilesIsExist(String fileURL) {
		if ((isLogin != true) || (fileURL == null)) {
			return false;
		}
		boolean check = false;
		String folder = fileURL.trim();
		if (folder.endsWith("/")) {
			folder = folder.substring(0, folder.length() - 1);
		}
		if (folder.startsWith("/")) {
			folder = folder.substring(1);
		}
		// True for any non-empty path; for an empty one nothing is checked and the result is
		// false.
		if ((folder.indexOf("/") > 0) || (folder.length() > 0)) {
			String[] folders = folder.split("/");
			String[] file = null;
			try {
				ftp.chdir("/");
				for (int i = 0; i < folders.length - 1; i++) {
					ftp.chdir(folders[i]);
				}
				file = ftp.dir();
			} catch (Exception e1) {
				System.out.println("not find ftp's file");
			}
			// A failed chdir or listing leaves file null, which gives false.
			if (file != null) {
				for (int n = 0; n < file.length; n++) {
					if (file[n].equalsIgnoreCase(folders[folders.length - 1])) {
						check = true;
					}
				}
				return check;

			}

		}
		return check;
	}
	
	/**
	 * Builds the path one "/" segment at a time from the root, creating each missing level, and
	 * leaves the client inside the last one. Only "/" separates levels here, so a backslash path
	 * is one name. Failures are rethrown with only the message kept.
	 */
	public void createFolder(String pFolder) throws Exception{
		if ((isLogin) == false) {
			throw new Exception("you didnot login remote ftp server!");
		}
		if (checkFolderIsExist(pFolder) == false) {
			try {
				ftp.chdir("/");
				String[] folders = pFolder.split("/");

				for (int i = 0; i < folders.length; i++) {
					try {
						ftp.chdir(folders[i]);
					} catch (Exception ex) {

						// A failed chdir is taken as a missing folder, so it is created and then
						// entered.
						ftp.mkdir(folders[i]);
						ftp.chdir(folders[i]);

					}

				}

			} catch (Exception ex) {
				throw new Exception(ex.getMessage());
			}
		}
	}
	
	/**
	 * The existence check runs on the field client, while the walk, listing and gets use the
	 * passed client. Local paths are built by appending names to thisURL, so thisURL must end with
	 * a separator.
	 */
	public boolean downAllDirectory(FTPClient ftp, String ftpURL, String thisURL) {
		if ((isLogin) == false) {
			System.out.println("[DownFiles] not connection!");
			return false;
		}
		try {
			ftp.chdir("/");
			if (checkFolderIsExist(ftpURL) == false) {
				System.out.println(ftpURL + " ---FTP目录不存在！");
				return false;
			}
			ftp.chdir("/");
			if (ftpURL.indexOf("/") > 0) {
				String[] ftpTemp = ftpURL.split("/");
				for (int count = 0; count < ftpTemp.length; count++) {
					ftp.chdir(ftpTemp[count]);
				}
			} else {
				ftp.chdir(ftpURL);
			}
			File file = new File(thisURL);
			if (file.exists() == false) {
				file.mkdir();
			}
			// Lists by the full remote path, so the entries are valid whatever the working
			// directory is.
			FTPFile[] files = ftp.dirDetails(ftpURL);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDir()) {
					if (files[i].getName().equals(".")) {
						continue;
					}
					if (files[i].getName().equals("..")) {
						continue;
					}
					// Names with path separators or dot entries are skipped, so every local file
					// stays under thisURL.
					if (!isPlainName(files[i].getName())) {
						continue;
					}
					// The trailing "/" on the local path keeps the next level's simple name
					// appending correct.
					downAllDirectory(ftp, ftpURL + "/" + files[i].getName(),
							thisURL + "/" + files[i].getName() + "/");
				}
				else {
					if (!isPlainName(files[i].getName())) {
						continue;
					}
					// First argument is the local target, second the remote source.
					ftp.get(thisURL + files[i].getName(), ftpURL + "/"
							+ files[i].getName());
					System.out.println("downAllDirectory file-- "
							+ files[i].getName());
				}
			}
			return true;
		} catch (Exception e) {
			System.out.println("FTP is ERROR (downDirectory)-> " + e);
		}
		return false;
	}

	public boolean isConected() {
		return isLogin;
	}

	/**
	 * Safe to call after a failed constructor: the monitor may be null, and quit is attempted only
	 * while connected.
	 */
	public void close() {
		if (monitor != null) {
			monitor.getTimer().cancel();
		}
		try {
			if (ftp.connected()) {
				// Cleared before quit, so the instance counts as logged out even if quit throws.
				isLogin = false;
				ftp.quit();
				System.out.println("ftp closeing...");
			}
		} catch (Exception e) {
			System.out.println("ftp close Exception");
		}
	}

	/**
	 * Repeats the checkFilesIsExist walk, then fetches each listed name that matches the last
	 * segment into thisURL plus that segment. thisURL therefore needs a trailing separator.
	 * Returns false only when not logged in, when the file is not found, or when the transfer
	 * fails.
	 */
	public boolean downFile(String filepath, String thisURL) {
		if ((isLogin != true) || (checkFilesIsExist(filepath) != true)) {
			return false;
		}
		String folder = filepath.trim();
		if (folder.endsWith("/")) {
			folder = folder.substring(0, folder.length() - 1);
		}
		if (folder.startsWith("/")) {
			folder = folder.substring(1);
		}
		if ((folder.indexOf("/") > 0) || (folder.length() > 0)) {
			String[] folders = folder.split("/");
			String[] file = null;
			try {
				ftp.chdir("/");
				for (int i = 0; i < folders.length - 1; i++) {
					ftp.chdir(folders[i]);
				}
				file = ftp.dir();
				for (int n = 0; n < file.length; n++) {
					if (file[n].equalsIgnoreCase(folders[folders.length - 1])
							&& isPlainName(folders[folders.length - 1])) {
						ftp.get(thisURL
								+ folders[folders.length - 1] ,
								folders[folders.length - 1] );
						System.out.println("down file "
								+ folders[folders.length - 1]);
					}
				}
			} catch (Exception e1) {
				System.out.println("ftp down is error!" + e1);
				return false;
			}
			return true;
		}

		return true;

	}
	
	/**
	 * Deletes only within the current remote directory and only on an exact, case-sensitive
	 * listing match. FTP errors are printed, not thrown.
	 */
	public void deleFile(String fileName) throws Exception {
		if ((fileName == null) || (fileName == "") || (isLogin == false)) {
			return;
		}
		try {
			String[] allFileName = ftp.dir();
			for (int i = 0; i < allFileName.length; i++) {
				if (allFileName[i].equals(fileName)) {
					ftp.delete(fileName);
					System.out.println("删除成功");
				}
			}
		} catch (IOException e) {
			System.out.println("delete file error of ftp--IOException ");
		} catch (FTPException e) {
			System.out.println("delete file error of ftp--FTPException ");
		}
	}


	
	/**
	 * Filled by getFtpFile; reNameLocalFile reads localFiles, so getFtpFile must run first.
	 */
	private File[] localFiles = null;
	private FTPUpload ftpup = null;
	private String[] ftpFileNames = null;

	/**
	 * Syncs a local folder with one remote folder over a separate connection from Conf. Remote
	 * names missing locally are downloaded, and one local file missing remotely is deleted.
	 */
	public void getFtpFile() throws Exception {
		ftpup = Conf.newInstance().getFTP();
		Map<String, File> localfilemap = new HashMap<String, File>();
		Map<String, String> ftpstringmap = new HashMap<String, String>();
		// Creating this file keeps the local listing non-empty, so the inner loop below runs at
		// least once per remote name.
		File tempfile = new File("E:/aa/default/temp.txt");
		if (!tempfile.exists()) {
			tempfile.createNewFile();
		}
		ftpFileNames = ftpup.getFile("20080926142017");
		localFiles = new File("E:/aa/default/").listFiles();
		for (int p = 0; p < ftpFileNames.length; p++) {
			ftpstringmap.put(ftpFileNames[p], ftpFileNames[p]);
		}
		for (int k = 0; k < localFiles.length; k++) {
			localfilemap.put(localFiles[k].getName(), localFiles[k]);
		}
		for (int i = 0; i < ftpFileNames.length; i++) {
			for (int j = 0; j < localFiles.length; j++) {
				// The check does not depend on j, so a missing name is downloaded once and break
				// ends the inner loop.
				if (!localfilemap.containsKey(ftpFileNames[i])) {
					ftpup.downFile("20080926142017/" + ftpFileNames[i],
							"E:/aa/default/");
					break;
				}
			}
		}
		for (int t = 0; t < localFiles.length; t++) {
			if (ftpstringmap.get(localFiles[t].getName()) == null) {
				localfilemap.remove(localFiles[t].getName());
				localFiles[t].delete();
				// The break limits each call to deleting the first local file absent remotely.
				break;
			}
		}
	}

	/**
	 * Every .xml entry is renamed to the same target, so with several files only the first rename
	 * can succeed where the target must not exist.
	 */
	public void reNameLocalFile() {
		for (int q = 0; q < localFiles.length; q++) {
			if (localFiles[q].getName().endsWith(".xml")) {
				localFiles[q].renameTo(new File("E:/aa/default/default.xml"));
			}
		}
	}

	/**
	 * Sums file lengths recursively. Example: a 100-byte file plus a subfolder holding a 50-byte
	 * file gives 150.
	 */
	public long getLocalFileSize(File f) throws Exception {
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getLocalFileSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * Lists through this instance's client but asks sizes through the passed instance's client. A
	 * null ftpfile sums every entry. Otherwise only the first name ending with ftpfile is sized,
	 * and the loop stops.
	 */
	public long getFTPFileSize(String ftpdirectorypath, String ftpfile,
			FTPUpload ftpup) throws Exception {
		long size = 0;
		String[] flist = ftp.dir(ftpdirectorypath);
		for (int i = 0; i < flist.length; i++) {
			if (ftpfile == null) {
				size = size
						+ ftpup.ftp.size(ftpdirectorypath + "/" + flist[i]);
				continue;
			}
			if (flist[i].endsWith(ftpfile)) {
				size = size
						+ ftpup.ftp.size(ftpdirectorypath + "/" + flist[i]);
				System.out.println("size----> " + size);
				break;
			}
		}
		return size;
	}

	public String[] getFile(String strpath) throws Exception, FTPException {
		return ftp.dir(strpath);
	}

	/**
	 * Cleared by the constructor so each new connection starts with an empty map.
	 */
	Map<String, String> filesmap = new HashMap<String, String>();

	/**
	 * An existing destination is overwritten only when checkType accepts its suffix. Otherwise
	 * nothing is copied and the method still returns true, as it does after a copy; false means a
	 * missing source or a failed copy.
	 */
	public boolean nioCopyFile(String src, String dest) {
		boolean flag = true;
		File srcfile = new File(src);
		if (!(srcfile.exists())) {
			return false;
		}
		File destfile = new File(dest);
		if (destfile.exists() && (!checkType(dest))) {
			flag = false;
		}
		if (srcfile.exists() && flag) {
			FileChannel srcChannel = null;
			FileChannel destChannel = null;
			try {
				srcChannel = new FileInputStream(src).getChannel();
				destChannel = new FileOutputStream(dest).getChannel();
				ByteBuffer buff = ByteBuffer.allocate(1024);
				while (true) {
					// clear, read, flip, write is the buffer cycle: fill from the start, then hand
					// only the bytes just read to the writer.
					buff.clear();
					if (srcChannel.read(buff) == -1) {
						break;
					}
					buff.flip();
					destChannel.write(buff);
				}
				srcChannel.close();
				destChannel.close();
				System.out.println(src + " ********copy sucess********> "
						+ dest);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(src + " ********copy fail********> " + dest);
				return false;
			} finally {
				try {
					if (srcChannel != null) {
						srcChannel.close();
					}
					if (destChannel != null) {
						destChannel.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Formats the server's modification time as yyyy-MM-dd; any FTP or I/O failure gives null.
	 */
	public String getFTPFileTime(String ftpfile) {
		try {
			Date date = ftp.modtime(ftpfile);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(date);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Case-sensitive suffix test; ".XML" is rejected.
	 */
	public boolean checkType(String type){
		if(!(type.endsWith(".vle") || type
				.endsWith(".xml") || type.endsWith(".txt") || type.endsWith(".html") || type.endsWith(".zip") || type.endsWith(".ppt"))){
		return false;
		}
		return true;
	}

	/**
	 * Accepts only a single non-empty name component; null, dot entries and anything with either
	 * slash are rejected.
	 */
	private static boolean isPlainName(String name) {
		return name != null && name.length() > 0 && !name.equals(".")
				&& !name.equals("..") && name.indexOf('/') < 0
				&& name.indexOf('\\') < 0;
	}
	
	/**
	 * Same walk as downAllDirectory but on the field client, with each file fetched through
	 * downloadFileByStream. The bar is reset at every folder, including each recursive call. init
	 * must have run, since downloadFileByStream sets the bar with no null check.
	 */
	public boolean downAllDirectoryByStream(String ftpURL, String thisURL) {
		if (progressbar!=null){
			progressbar.setValue(0);
		}
		if ((isLogin) == false) {
			System.out.println("[DownFiles] not connection!");
			return false;
		}
		try {
			ftp.chdir("/");
			if (checkFolderIsExist(ftpURL) == false) {
				System.out.println(ftpURL + " FTP目录不存在！");
				return false;
			}
			ftp.chdir("/");
			if (ftpURL.indexOf("/") > 0) {
				String[] ftpTemp = ftpURL.split("/");
				for (int count = 0; count < ftpTemp.length; count++) {
					ftp.chdir(ftpTemp[count]);
				}
			} else {
				ftp.chdir(ftpURL);
			}
			File file = new File(thisURL);
			if (file.exists() == false) {
				file.mkdir();
			}
			FTPFile[] files = ftp.dirDetails(ftpURL);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDir()) {
					if (files[i].getName().equals(".")) {
						continue;
					}
					if (files[i].getName().equals("..")) {
						continue;
					}
					if (!isPlainName(files[i].getName())) {
						continue;
					}
					downAllDirectoryByStream(ftpURL + "/" + files[i].getName(),
							thisURL + "/" + files[i].getName() + "/");
				}
				else {
					if (!isPlainName(files[i].getName())) {
						continue;
					}
					downloadFileByStream(ftpURL + "/"
							+ files[i].getName(), thisURL + files[i].getName());
					System.out.println("down file "
							+ files[i].getName());
				}

			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The count starts at -1 and is never reset here, so a first call on a tree of 5 files returns
	 * 4. actionPerformed shows filetotal+1 to get 5 back.
	 */
	int directoryfilecount =-1;
	public int getDirectoryFileCount(String ftpurl) {
		try {
			FTPFile[] files = ftp.dirDetails(ftpurl);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDir()) {
					if (files[i].getName().equals(".")) {
						continue;
					}
					if (files[i].getName().equals("..")) {
						continue;
					}
					// The recursive result is discarded because every level adds to the same
					// field.
					getDirectoryFileCount(ftpurl + "/" + files[i].getName());
				}
				else {
					directoryfilecount++;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return directoryfilecount;
	}
	
	int ftpdirectorysize = 0;
	
	/**
	 * Accumulates into a field that is never reset, so repeated calls keep adding. The sum is cast
	 * to int each step, so totals past Integer.MAX_VALUE wrap.
	 */
	public int getDirectorySize(String ftpurl) {
		try {
			FTPFile[] files = ftp.dirDetails(ftpurl);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDir()) {
					if (files[i].getName().equals(".")) {
						continue;
					}
					if (files[i].getName().equals("..")) {
						continue;
					}
					getDirectorySize(ftpurl + "/" + files[i].getName());
				}
				else {
					ftpdirectorysize =(int) (ftpdirectorysize + ftp.size(ftpurl +"/"+ files[i].getName()));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ftpdirectorysize;
	}
	
	long nowProcess;
	/**
	 * Percent done is bytes read divided by step, one hundredth of the remote size. Example: a
	 * 10,000-byte file has step 100, so after the first 4096-byte chunk the bar shows 40. For a
	 * 4096-byte file step is 40, so the last value is 102, which the bar's default model holds at
	 * its maximum of 100.
	 */
	public void  downloadFileByStream(String remotefile, String localfile){
		FTPInputStream in = null;
		BufferedOutputStream out = null;
		try {
			long lRemoteSize = ftp.size(remotefile);
			in = new FTPInputStream(ftp, remotefile);

			byte[] chunk = new byte[4096];
			long step = lRemoteSize / 100;
			long process=0 ;
			long localSize = 0;
			int count = 0;
			out = new BufferedOutputStream(new FileOutputStream(localfile));
			while ((count = in.read(chunk))>=0) {
				out.write(chunk, 0, count);
				localSize += count;
				long nowProcess;
				// Files under 100 bytes have step 0; dividing by it would throw, so progress is
				// held at its current value.
				if (step==0){
					nowProcess = process;
				}else{
					nowProcess = localSize / step;
				}
		
				if (nowProcess > process) {
					// Files of at least 100 bytes but under 4096 arrive in one chunk, so the bar
					// jumps straight to 100.
					if(lRemoteSize>=4096){
						process = nowProcess;
						System.out.println("下载进度：" + process);
						progressbar.setValue((int)process);
					}else{
						progressbar.setValue(100);
						System.out.println("-----1-------下载进度：" + 100);
					}
				}else{
					// files smaller than 100 bytes have no step, so they count as finished at once
					if (step==0){
						if (nowProcess==process){
							progressbar.setValue(100);
							System.out.println("------2------下载进度：" + 100);
						}
					}
				}
				
			}
			// Reached only after a complete transfer; the label in stateChanged reads this counter
			// as the current file number.
			directoryfilecount++;
			in.close();
			out.close();
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		} finally{
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (out != null){
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Progress is printed only to the console; the bar is untouched. Files under 100 bytes give
	 * step 0 and print nothing.
	 */
	public void uploadFileByStream(String remotefile, String localfile){
		File localFiletemp = new File(localfile);
		long step = localFiletemp.length() / 100;
		long process = 0;
		long localreadbytes = 0L;
		FTPOutputStream out = null;
		BufferedInputStream binstream = null;
		try {
			binstream = new BufferedInputStream(new FileInputStream(localFiletemp));
			out = new FTPOutputStream(ftp, remotefile);
			int c = 0;
			byte[] bytes = new byte[4096];
			
			while ((c = binstream.read(bytes)) != -1) {
				out.write(bytes, 0, c);
				localreadbytes += c;
				if (step != 0 && localreadbytes / step != process) {
					process = localreadbytes / step;
					System.out.println("上传进度:" + process);
				}
			}
			out.flush();
			binstream.close();
			out.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (FTPException e) {
			e.printStackTrace();
		} finally {
			try {
				if (binstream != null) {
					binstream.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Widgets built by init and shared with the download thread and the listeners.
	 */
	JFrame frame = null;
	JProgressBar progressbar;
	JLabel label;
	Timer timer;
	JButton runButton;


	/**
	 * Builds the window with a 0 to 100 bar. EXIT_ON_CLOSE ends the whole JVM when the window is
	 * closed, even mid-download.
	 */
	public void init() {
		frame = new JFrame("正在下载文件...");
		frame.setBounds(100, 100, 400, 130);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		Container contentPanel = frame.getContentPane();
		label = new JLabel("点击运行按钮开始", SwingConstants.CENTER);

		progressbar = new JProgressBar();
		progressbar.setOrientation(JProgressBar.HORIZONTAL);
		progressbar.setMinimum(0);
		progressbar.setMaximum(100);
		progressbar.setValue(0);
		progressbar.setStringPainted(true);
		// Makes every setValue from the download code fire stateChanged, which refreshes the label
		// text.
		progressbar.addChangeListener(this);
		progressbar.setPreferredSize(new Dimension(300, 20));
		progressbar.setBorderPainted(true);
		progressbar.setBackground(Color.pink);
		progressbar.setForeground(new Color(0, 153, 0));

		JPanel panel = new JPanel();
		runButton = new JButton("运行");
		runButton.setForeground(Color.blue);
		runButton.addActionListener(this);
		panel.add(runButton);

		contentPanel.add(panel, BorderLayout.NORTH);
		contentPanel.add(label, BorderLayout.CENTER);
		contentPanel.add(progressbar, BorderLayout.SOUTH);
		frame.setVisible(true);
	}


	
	int i=1;
	static int count;
	static int filetotal;
	static {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disabling the button allows one download thread per window. The thread keeps the event
	 * thread free to repaint the bar while it counts the files, downloads them and then closes the
	 * connection.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == runButton) {
			runButton.setEnabled(false);
			Thread thread = new Thread(new Runnable() {
				public void run() {
					getDirectoryFileCount("/20100722190240");
					// Saved before the counter is reused, since downloadFileByStream raises the
					// same field once per finished file.
					filetotal = directoryfilecount;
					// Restarting at 1 makes the label name the file being fetched: 1 during the
					// first file, 2 after it completes.
					directoryfilecount = 1;
					downAllDirectoryByStream("/20100722190240","c:/default/");
					close();
					label.setText("下载完毕！");
					progressbar.setVisible(false);
				}
			});
			thread.start();
		}
	}

	public void stateChanged(ChangeEvent event) {
		progressbar.getValue();
		if (event.getSource() == progressbar) {
			// filetotal+1 undoes the -1 starting value of directoryfilecount.
			label.setText("目前正在下载第 "+i+" 个节目，文件总数 "+(filetotal+1)+", 正在下载第 "+directoryfilecount+" 个文件");
			label.setForeground(Color.blue);
		}
	}

	
	public static void main(String[] args) throws Exception, FTPException {
		// Gets a connected instance from Conf and only opens the window; the download waits for
		// the run button.
		FTPUpload ftpup = Conf.newInstance().getFTP();
		ftpup.init();
	}
	
	/**
	 * Exposes the shared client, so callers that chdir through it change the directory all methods
	 * here start from.
	 */
	public FTPClient getFtp(){
		return ftp;
	}
}
