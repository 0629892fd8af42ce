package com.torlavik.bus.plane;

/**
 * One flight row, in the column order of SQLUtils.PLANE_INSERTSQL; inorout is 1 or 2.
 */
public class PlaneBean
{

	Object[] values;

	public PlaneBean(String airline, String flight, String planetype, String planecycle, String flightstarttime,
			String flightendtime, int inorout)
	{
		values = new Object[] { airline, flight, planetype, planecycle, flightstarttime, flightendtime, inorout };
	}
}
