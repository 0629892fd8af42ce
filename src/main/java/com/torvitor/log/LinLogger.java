package com.torvitor.log;

import java.io.File;

/**
 * The program's message log, kept in one folder.
 */
public class LinLogger {

	private static LinLogger instance = null;

	private LinLogger(String dir) {
		// mkdirs also makes the parent log/ folder when it is missing.
		new File(dir).mkdirs();
	}

	public static LinLogger newInstance(String dir) {
		if (instance == null) {
			instance = new LinLogger(dir);
		}
		return instance;
	}
}
