/*
 * Checks for, creates and fills database tables, opening a new connection from
 * DBConnection.getConnection in each public method and closing it in a finally block, so no
 * connection outlives a call. The three insert methods copy each bean's values array into a row
 * list and pass it, with that table's SQL from SQLUtils, to one shared insert routine. Any
 * failure, whether reading db.properties, loading the driver or running SQL, is caught, printed
 * with its message, and returned as false.
 */
package com.torlavik.bus.plane;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Table checks, creation and inserts on the connection of DBConnection.
 */
public class CURDUtil
{

	public boolean isExistTable(String name)
	{
		try
		{
			Connection conn = DBConnection.getConnection();
			try
			{
				// getTables treats the name as a metadata pattern, across any catalog and schema;
				// the result is true as soon as one matching table row comes back.
				ResultSet rs = conn.getMetaData().getTables(null, null, name, new String[] { "TABLE" });
				return rs.next();
			}
			finally
			{
				conn.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("isExistTable is error!" + e.getMessage());
			return false;
		}
	}

	/**
	 * Runs any single statement, not only CREATE; true means it executed without throwing.
	 */
	public boolean createTable(String sql)
	{
		try
		{
			Connection conn = DBConnection.getConnection();
			try
			{
				Statement st = conn.createStatement();
				st.execute(sql);
				st.close();
				return true;
			}
			finally
			{
				conn.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("createTable is error!" + e.getMessage());
			return false;
		}
	}

	public boolean insertTrain(List<TrainBean> list)
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		for (TrainBean bean : list)
		{
			rows.add(bean.values);
		}
		return insert(SQLUtils.TRAIN_INSERTSQL, rows);
	}

	public boolean insertPlane(List<PlaneBean> list, int inorout)
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		for (PlaneBean bean : list)
		{
			rows.add(bean.values);
		}
		return insert(SQLUtils.PLANE_INSERTSQL, rows);
	}

	public boolean insertBus(List<BusBean> list, int len)
	{
		List<Object[]> rows = new ArrayList<Object[]>();
		for (BusBean bean : list)
		{
			rows.add(bean.values);
		}
		return insert(SQLUtils.BUS_INSERTSQL, rows);
	}

	/**
	 * Binds each row's values and then the insert time as the last parameter (addtime).
	 */
	private boolean insert(String sql, List<Object[]> rows)
	{
		// One timestamp for the whole call, so every row of a batch gets the same addtime.
		String addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try
		{
			Connection conn = DBConnection.getConnection();
			try
			{
				PreparedStatement ps = conn.prepareStatement(sql);
				int count = 0;
				for (Object[] row : rows)
				{
					for (int i = 0; i < row.length; i++)
					{
						ps.setObject(i + 1, row[i]);
					}
					// The time goes one past the row's values: a BusBean's five values put it at
					// parameter 6, a TrainBean's fourteen at 15, a PlaneBean's seven at 8.
					ps.setString(row.length + 1, addtime);
					count += ps.executeUpdate();
				}
				ps.close();
				// The update counts are summed and compared with the row count, so an empty list
				// gives 0 == 0 and true; a row that throws gives false, and the rows executed
				// before it are not undone here.
				return count == rows.size();
			}
			finally
			{
				conn.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("insert is error!" + e.getMessage());
			return false;
		}
	}
}
