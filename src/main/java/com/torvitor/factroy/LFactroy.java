/*
 * Holds small shared helpers behind one lazily created instance: operating system checks, an
 * integer pattern test, date formatting and parsing, the directory the code was loaded from, and
 * proportional rescaling of a rectangle between two window sizes.
 */
package com.torvitor.factroy;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LFactroy {
	private static LFactroy instance = null;

	/**
	 * Created on the first call and returned unchanged afterwards.
	 */
	public static LFactroy newInstance() {
		if (instance == null) {
			instance = new LFactroy();
		}
		return instance;
	}
	/**
	 * 防止再创建LFactroy
	 */
	private LFactroy() {
	}

	public String getOS_Name() {
		return System.getProperties().getProperty("os.name");
	}

	public boolean isLinux() {
		return this.getOS_Name().equalsIgnoreCase("Linux");
	}

	public boolean isInt(String str) {
		// Optional sign, then a first digit from 1 to 9, so "-12" passes but "0" and "007" fail.
		return str.matches("(\\-|\\+)?[1-9]{1}\\d*");
	}

	public String getDateFormatToString(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * On a parse failure this prints to stderr and returns null, so callers must check for null.
	 */
	public Date getDateFormatDate(String date, String format) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		try {
			return f.parse(date);
		} catch (ParseException e) {
			System.err.println("getDateFormatDate is error!");
		}
		return null;
	}

	/**
	 * For a code location "/app/lib/x.jar" the parent "lib" is skipped and "/app/" is returned;
	 * the result always uses '/' and ends with '/', or is null if decoding fails.
	 */
	public String getOSPath() {
		String location = null;
		try {
			location = URLDecoder.decode(LFactroy.class.getProtectionDomain()
					.getCodeSource().getLocation().getPath(), "UTF-8");
			File parent = new File(location).getParentFile();
			if (parent.getName().equalsIgnoreCase("lib")) {
				parent = parent.getParentFile();
			}
			location = parent.getPath().replace("\\", "/");
			if (!location.endsWith("/")) {
				location = location + "/";
			}
		} catch (UnsupportedEncodingException e) {
			location = null;
		}
		return location;
	}

	/**
	 * Scales position and size by to/from in each axis and truncates: from 800x600 to 1600x1200,
	 * (10,20,100,50) becomes (20,40,200,100).
	 */
	public Rectangle scaleForWindowPpels(Dimension from, Dimension to,
			Rectangle value) {

		if (from.getWidth() == to.getWidth()
				&& from.getHeight() == to.getHeight()) {
			return value;
		}
		// 宽度缩放的比率
		int width = (int) ((value.getWidth() / from.getWidth()) * to.getWidth());
		int height = (int) ((value.getHeight() / from.getHeight()) * to
				.getHeight());

		int x = (int) ((value.getX() / from.getWidth()) * to.getWidth());
		int y = (int) ((value.getY() / from.getHeight()) * to.getHeight());
		return new Rectangle(x, y, width, height);
	}
}
