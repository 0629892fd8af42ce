/*
 * Loads settings from conf.xml under WeatherUtils.homepath into one UpdateBean when the single
 * instance is first created, and saveBean writes the bean's current values back to the same file.
 * newInstance creates that instance lazily, and its constructor runs init. getFTP builds an
 * FTPUpload from the bean's FTP fields and keeps reusing it while it reports itself connected.
 * copyTo is a standalone static helper that copies one file.
 */
package com.weather.util;

import com.torvitor.xml.dom4j.Dom4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * <p>
 * 配置类
 * </p>
 * 
 */
public class Conf {
	private Conf() {
		init();
	}

	private UpdateBean upBean = null;

	private FTPUpload ftp = null;

	private static Conf instance = null;

	/**
	 * Read by init and overwritten in full by saveBean.
	 */
	private final String XML = WeatherUtils.homepath+"conf.xml";

	public UpdateBean getUpBean() {
		return upBean;
	}

	/**
	 * The first call constructs the instance and so parses the file; a parse that fails twice
	 * surfaces here as a RuntimeException.
	 */
	public static Conf newInstance() {
		if (instance == null)
			instance = new Conf();
		return instance;
	}

	/**
	 * A new connection is built when there is none or isConected returns false. The FTP values are
	 * read from upBean at that moment, so edits to the bean take effect on the next reconnect.
	 */
	public FTPUpload getFTP() {
		if (ftp == null || !ftp.isConected())
			ftp = new FTPUpload(upBean.getFtpAdress(), upBean.getFtpPort(),
					upBean.getFtpUser(), upBean.getFtpPwd());
		return ftp;
	}
	/**
	 * Cleared when the first parse throws. It is an instance field and is not reset afterwards.
	 */
	boolean parsed = true;
	void init() {
		upBean = new UpdateBean();
		Dom4j dom = new Dom4j(XML);
		
		Element element = null;
		// If the first parse throws, the file is parsed once more with a fresh Dom4j before the
		// fields are read; if that fails too, its error is thrown.
		try {
			element = dom.getDocument().getRootElement();
		} catch (Exception e) {
			parsed = false;
		}
		if(parsed==false){
			dom = new Dom4j(XML);
			try {
				element = dom.getDocument().getRootElement();
			} catch (Exception e) {
				throw new RuntimeException(XML + ": " + e.getMessage(), e);
			}
		}

		// Every element must be present: a missing one yields null and trim throws
		// NullPointerException, while the numeric fields throw NumberFormatException on
		// non-digits.
		upBean.setFtpAdress(element.elementText("ftpAdress").trim());
		upBean.setFtpUser(element.elementText("ftpUser").trim());
		upBean.setFtpPwd(element.elementText("ftpPwd").trim());
		upBean
				.setFtpPort(Integer.parseInt(element.elementText("ftpPort")
						.trim()));
		// A time with no colon gets ":0" appended, so "8" becomes "8:0" and "8:30" is kept as it
		// is; begin and end below follow the same rule.
		upBean.setUpdate((element.elementText("update").trim().indexOf(":")!=-1?element.elementText("update").trim():element.elementText("update").trim()+":0"));
		upBean.setUdpIn(Integer.parseInt(element.elementText("udpIn").trim()));
		upBean.setUdpOut(Integer.parseInt(element.elementText("udpOut").trim()));
		upBean.setBegin((element.elementText("begin").trim().indexOf(":")!=-1?element.elementText("begin").trim():element.elementText("begin").trim()+":0"));
		upBean.setEnd((element.elementText("end").trim().indexOf(":")!=-1?element.elementText("end").trim():element.elementText("end").trim()+":0"));
		upBean.setUdpSend(element.elementText("udpSend").trim());
		upBean.setCapturePort(Integer.parseInt(element.elementText("capturePort").trim()));

	}

	/**
	 * Rebuilds the whole document from the bean, using the same element names that init reads, so
	 * a saved file loads back; the file is replaced, not merged.
	 */
	public void saveBean() throws Exception {

		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("conf");

		root.addElement("ftpAdress").setText(upBean.getFtpAdress());
		root.addElement("ftpUser").setText(upBean.getFtpUser());
		root.addElement("ftpPwd").setText(upBean.getFtpPwd());
		root.addElement("ftpPort").setText(upBean.getFtpPort() + "");
		root.addElement("update").setText(upBean.getUpdate() + "");
		root.addElement("udpIn").setText(upBean.getUdpIn() + "");
		root.addElement("udpOut").setText(upBean.getUdpOut() + "");
		root.addElement("begin").setText(upBean.getBegin() + "");
		root.addElement("end").setText(upBean.getEnd() + "");
		root.addElement("udpSend").setText(upBean.getUdpSend() + "");
		root.addElement("capturePort").setText(upBean.getCapturePort() + "");

		OutputFormat format = OutputFormat.createPrettyPrint();
		// Sets both the encoding declared in the XML header and the byte encoding the writer uses.
		format.setEncoding("gbk");

		XMLWriter writer = new XMLWriter(new FileOutputStream(XML), format);
		writer.write(document);
		writer.close();
	}
	/**
	 * Returns true only after a full copy. It prints a message and returns false when the source
	 * is missing, is not a plain file, or an I/O error occurs.
	 */
	public static boolean copyTo(String from, String to) {

		File f = new File(from);
		if (f.exists()) {
			if (f.isFile()) {
				File toDir = new File(to).getParentFile();
				if (!toDir.exists()) {
					// mkdir creates only the last directory level, not missing ancestors.
					toDir.mkdir();
				}
				try {
					FileInputStream input = new FileInputStream(f);
					FileOutputStream output = new FileOutputStream(to);
					// Copies in 5 KB chunks, writing only the len bytes each read fills.
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
					output.close();
					input.close();
					return true;
				} catch (Exception e) {
					System.out
							.println("[ReadFileFactory-copyTo]Is error by copy file ");
					return false;
				}
			} else {
				System.out.println(from + "不是一个文件！");
				return false;
			}
		} else {
			System.out.println(from + "不存在！");
			return false;
		}

			
		
	}

	/**
	 * Demonstration call that copies one file into a temp directory.
	 */
	public static void main(String[] args) {
		Conf.copyTo("c:/20.mpg", "c:/temp/22.mpg");
	}
}
