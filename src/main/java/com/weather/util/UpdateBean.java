/*
 * A plain getter-and-setter holder for the FTP login, update schedule and UDP settings kept in
 * conf.xml; it does no checks, so unset fields stay null or 0.
 */
package com.weather.util;

/**
 * <p>
 * conf.xml 的配置项
 * </p>
 * 
 */
public class UpdateBean {

	private String ftpAdress;
	private String ftpUser;
	/**
	 * Held as given; FTPUploadTest's setUp logs in with this value and the address, port and user
	 * beside it.
	 */
	private String ftpPwd;
	/**
	 * ConfTest expects 2121 here after conf.xml is read back.
	 */
	private int ftpPort;
	/**
	 * Stored as a string and not parsed here; ConfTest shows a value set to 9 coming back from
	 * conf.xml as 9:0 after a save and reload.
	 */
	private String update;
	private int udpIn;
	private int udpOut;
	private String begin;
	private String end;
	private String udpSend;
	private int capturePort;

	public String getFtpAdress() {
		return ftpAdress;
	}

	public void setFtpAdress(String ftpAdress) {
		this.ftpAdress = ftpAdress;
	}

	public String getFtpUser() {
		return ftpUser;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public String getFtpPwd() {
		return ftpPwd;
	}

	public void setFtpPwd(String ftpPwd) {
		this.ftpPwd = ftpPwd;
	}

	public int getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(int ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public int getUdpIn() {
		return udpIn;
	}

	public void setUdpIn(int udpIn) {
		this.udpIn = udpIn;
	}

	public int getUdpOut() {
		return udpOut;
	}

	public void setUdpOut(int udpOut) {
		this.udpOut = udpOut;
	}

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getUdpSend() {
		return udpSend;
	}

	public void setUdpSend(String udpSend) {
		this.udpSend = udpSend;
	}

	public int getCapturePort() {
		return capturePort;
	}

	public void setCapturePort(int capturePort) {
		this.capturePort = capturePort;
	}
}
