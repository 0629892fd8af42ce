package standin;

import com.weather.util.Conf;
import com.weather.util.UpdateBean;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Starts the FTP stand-in once for the whole test run, on the port and with the user and password
 * of conf.xml, with an emptied home folder target/ftphome that the tests fill.
 */
public final class FtpStandIn {

	private static File home;

	public static synchronized File start() throws Exception {
		if (home == null) {
			UpdateBean conf = Conf.newInstance().getUpBean();
			File folder = new File(System.getProperty("basedir", ".."), "target/ftphome");
			FileUtils.deleteDirectory(folder);
			FtpServer.start(conf.getFtpPort(), conf.getFtpUser(), conf.getFtpPwd(), folder);
			home = folder;
		}
		return home;
	}
}
