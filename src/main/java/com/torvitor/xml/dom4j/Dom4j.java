/*
 * Parses the XML file at a fixed path with a new SAXReader on each getDocument call, throwing
 * DocumentException when that fails.
 */
package com.torvitor.xml.dom4j;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Reads one XML file with dom4j.
 */
public class Dom4j {

	private final String path;

	public Dom4j(String path) {
		this.path = path;
	}

	public Document getDocument() throws DocumentException {
		return new SAXReader().read(new File(path));
	}
}
