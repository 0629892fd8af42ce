/*
 * Runs a hidden Swing window that keeps a weather, exchange-rate and FTP upload job going in the
 * background. main sets the system look and feel and builds the frame. The constructor then
 * creates the log folders and the window, attaches a tray icon and starts the schedule.
 * createWeather calls getFW once at once and then from a Timer. Each getFW call starts its own
 * thread that calls getShWeather for 江苏/张家港, then ForeignExchange.getAll, then uploads all.html.
 */
package com.weather.main;

import com.jaldedex.exchange.ForeignExchange;
import com.torvitor.log.LinLogger;
import com.shanghai.weather.ShangHaiWeatherCommonage;
import com.weather.util.Conf;
import com.weather.util.FTPUpload;
import com.weather.util.MyTrayIcon;
import com.weather.util.WeatherUtils;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.io.IOUtils;

public class getWeatherFrame extends JFrame {

	private static final long serialVersionUID = 2116380520802165944L;

	static int hour;
	

	JButton button;

	/** 初始化 **/
	public static void createWeather() {
		getFW(); // 首次执行

		// new Timer() runs on a non-daemon thread, so it keeps the JVM alive while the frame stays
		// hidden.
		Timer timer = new Timer();
		// The first timed run comes after 300000 ms (5 minutes), then one every 600000 ms (10
		// minutes). Because getFW already ran above, the first two runs are only 5 minutes apart.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				hour = getHour();// 当前系统小时数
				System.out.println("-=-=-==");
				getFW();
			}
		}, 300000, 600000);

	}

	public static void getFW() {
		// Each call starts a fresh thread, so a run slower than the 10-minute period can overlap
		// the next one.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ShangHaiWeatherCommonage().getShWeather("江苏", "张家港");

				ForeignExchange.getAll();

				uploadMarketStockFile();
			}
		}).start();
	}

	/** 上传 all.html 到 FTP **/
	public static void uploadMarketStockFile() {

		String directFtp = "/";
		FTPUpload ftp = null;

		Conf.newInstance();
		try {
			// FTP address, port, user and password are read from Conf at connect time. If this
			// throws, ftp stays null and the check below skips the upload.
			ftp = new FTPUpload(Conf.newInstance().getUpBean().getFtpAdress(),
					Conf.newInstance().getUpBean().getFtpPort(), Conf.newInstance().getUpBean().getFtpUser(),
					Conf.newInstance().getUpBean().getFtpPwd());
		} catch (Exception e) {
			System.out.println("FTPUpload--> ftp init connection err-上传截屏all.html--" + e.getMessage());
		}

		if (ftp != null && ftp.isConected()) {
			ftp.uploadFile(WeatherUtils.homepath + "all.html", directFtp);
			ftp.close();
		} else
			System.out.println("all.html" + " ftp is not find");
	}

	//获取系统时间
 	static int getHour() {

		Calendar d = GregorianCalendar.getInstance();

		return d.get(Calendar.HOUR_OF_DAY);
	}
	

	// 发送UDP消息方法
	public static void send(InetAddress ip,String s) {
		DatagramSocket ds = null;
		try {
			// Binds local port 10003 and sends to remote port 10001. The close in finally frees
			// 10003 for the next call. If the port is busy, the bind failure is only printed.
			ds = new DatagramSocket(10003);
			byte[] data = s.getBytes();
			DatagramPacket dp = new DatagramPacket(data, data.length);
			dp.setAddress(ip);
			dp.setPort(10001);
			ds.send(dp);
		} catch (Exception exe) {
			if (ds != null) {
				ds.close();
			}
			exe.printStackTrace();
			System.out.println("send message is error!------1");
		} finally {
			if (ds != null) {
				ds.close();
			}
		}
	}
	

	public getWeatherFrame() throws HeadlessException {
		init();
		new MyTrayIcon(this);
		createWeather();
	}

	public void init() {

		String logsforlog4j = WeatherUtils.homepath + "log/logs/";
		String mslogs = WeatherUtils.homepath + "log/MSlogs/";
		File mslogsfile = new File(mslogs);
		if (!mslogsfile.exists()) {
			// mkdirs also creates the parent log/ on the first start.
			mslogsfile.mkdirs();
		}

		File logsforlog4jfile = new File(logsforlog4j);
		if (!logsforlog4jfile.exists()) {
			logsforlog4jfile.mkdirs();
		}
		// Set once the directories exist and before LinLogger starts with the MSlogs path.
		System.setProperty("WORKDIR", WeatherUtils.homepath + "log/logs/");

		LinLogger.newInstance(mslogs);

		setLayout(new BorderLayout());

		// 窗体标题
		setTitle("天气预报信息系统");
		// 窗体图标
		setIconImage(new ImageIcon(getWeatherFrame.class.getResource("/images/logo.png")).getImage());
		// 窗体是否可以改变大小
		setResizable(false);
		// 显示布局
		JPanel jp = new JPanel(new BorderLayout());
		jp.setOpaque(false);
		button = new JButton("天气预报系统运行中。。。。");
		jp.add(button, BorderLayout.CENTER);
		button.setEnabled(false);
		getContentPane().add(jp, BorderLayout.CENTER);
		setBounds(300, 300, 250, 80);
		// The window stays hidden. The tray icon built in the constructor is given this frame.
		setVisible(false);
	}
	

	public static void getStaticHtml(String url) {

		try {
			
			// Reads the whole page using the platform default charset and only prints it.
			String html = IOUtils.toString(new URL(url));
			System.out.println(html);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public static void main(String[] args) {

		try {
			// Set before the frame is built so its components take the system look. On failure the
			// default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		new getWeatherFrame();
	}

}
