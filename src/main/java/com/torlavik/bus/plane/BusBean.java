package com.torlavik.bus.plane;

/**
 * One bus row, in the column order of SQLUtils.BUS_INSERTSQL.
 */
public class BusBean
{

	String[] values;

	public BusBean(String province, String terminus, String bustype, String kilometre, String bushour)
	{
		values = new String[] { province, terminus, bustype, kilometre, bushour };
	}
}
