package standin;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the FTP servers the program uploads to and downloads from (named in conf.xml):
 * Apache FtpServer on one port with one user, whose home folder (made if missing) is writable.
 * Like the Windows servers the code was written for, it takes "\" as a path separator.
 * Start: java standin.FtpServer PORT USER PASSWORD HOME
 */
public class FtpServer {

	public static org.apache.ftpserver.FtpServer start(int port, String user, String password, File home)
			throws FtpException {
		home.mkdirs();
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager manager = users.createUserManager();
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(home.getAbsolutePath());
		account.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		manager.save(account);
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		factory.setUserManager(manager);
		org.apache.ftpserver.FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	public static void main(String[] args) throws FtpException {
		File home = new File(args[3]);
		start(Integer.parseInt(args[0]), args[1], args[2], home);
		System.out.println("FTP stand-in on port " + args[0] + ", user " + args[1] + ", home " + home.getAbsolutePath());
	}
}
