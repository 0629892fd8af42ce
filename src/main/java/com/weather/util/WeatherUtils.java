/*
 * Shared helpers for the weather code: the program's home folder, a GBK XML header, and thin
 * wrappers that pass page fetching, marker cutting and file writing on to ForeignExchange. It adds
 * its own marker cut that keeps the start marker, and turns a stack trace into a string.
 */
package com.weather.util;

import com.jaldedex.exchange.ForeignExchange;
import com.torvitor.factroy.LFactroy;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>
 * 天气工具类
 * </p>
 * 
 */
public class WeatherUtils {

	/** 程序主目录 **/
	public static final String homepath = LFactroy.newInstance().getOSPath();

	/**
	 * Put in front of cut-out page HTML before it is written, so the XML parsers later read the
	 * file as GBK.
	 */
	public static final String headerxml = "<?xml version=\"1.0\" encoding=\"GBK\"?>";

	/** 天气网页为GBK编码 **/
	public static String readWeatherFromNet(String url) {
		return ForeignExchange.readForeignExchangeFromNet(url, "GBK");
	}

	public static String subString(String field1, String field2, String field3) {
		return ForeignExchange.subString(field1, field2, field3);
	}

	/**
	 * From the start marker up to, not including, the first end marker after it; null when either
	 * marker is missing.
	 */
	public static String subStringEnd(String field1, String field2, String field3) {
		// Example: start "<b>", end "</b>" in "x<b>1</b>" gives i = 1, j = 5 and returns "<b>1",
		// the start marker kept and the end marker dropped.
		int i = field3.indexOf(field1);
		// The end marker is searched for only from the start marker's index on, so an end marker
		// earlier in the text is ignored.
		int j = i < 0 ? -1 : field3.indexOf(field2, i);
		if (j < 0) {
			return null;
		}
		return field3.substring(i, j);
	}

	public static void writeFiletoSingle(String filename, String str, boolean addception, boolean lineseparator) {
		ForeignExchange.writeFiletoSingle(filename, str, addception, lineseparator);
	}

	/**
	 * Prints the trace into an in-memory buffer so it can be logged or shown as text.
	 */
	public static String getTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
