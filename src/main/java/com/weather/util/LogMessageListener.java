package com.weather.util;

import com.enterprisedt.net.ftp.FTPProgressMonitor;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 上传进度
 * </p>
 * 
 */
public class LogMessageListener implements FTPProgressMonitor {
	
	public int getSecond() {
		return GregorianCalendar.getInstance().get(Calendar.SECOND);
	}

	int i  = getSecond();

	float kbytes;
	float tmep2;

	DecimalFormat df1 = new DecimalFormat("##.#");
	int jcount;
	int j;
	float k;
	long size;
	
	/**
	 * Keeps only the latest count, in KB. For example, 2048 bytes gives 2.0.
	 */
	public void bytesTransferred(long bytes) {
		kbytes = (float) bytes / 1024;

	}
	public LogMessageListener(long size)
	{
		this.size= size;
	}

	Timer timer;
	/**
	 * Refreshes i with the current second every 500 ms, starting after 100 ms, on a daemon timer.
	 * The size constructor starts no timer. getTimer lets the caller cancel the timer, as
	 * FTPUpload.close does.
	 */
	public LogMessageListener() {

		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			public void run() {
				i = getSecond();
			}
		}, 100, 500);

	}

	public Timer getTimer() {
		return timer;
	}

	
}
