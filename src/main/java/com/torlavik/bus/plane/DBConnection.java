/*
 * Opens a new JDBC connection on every call, from driver, url, user and password read afresh from
 * db.properties in the home folder, so a change to that file applies on the next call. The caller
 * owns the returned connection and must close it.
 */
package com.torlavik.bus.plane;

import com.torvitor.factroy.LFactroy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The database connection named by db.properties in the program's home: driver, url, user and
 * password.
 */
public class DBConnection
{

	public static final String homepath = LFactroy.newInstance().getOSPath();

	public static Connection getConnection() throws SQLException, IOException, ClassNotFoundException
	{
		Properties db = new Properties();
		InputStream in = new FileInputStream(homepath + "db.properties");
		try
		{
			db.load(in);
		}
		finally
		{
			in.close();
		}
		// Loads the named driver class so DriverManager can find it; an unknown class name throws
		// ClassNotFoundException to the caller.
		Class.forName(db.getProperty("driver"));
		return DriverManager.getConnection(db.getProperty("url"), db.getProperty("user"), db.getProperty("password"));
	}
}
