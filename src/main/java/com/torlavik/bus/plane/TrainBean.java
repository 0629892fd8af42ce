/*
 * Holds one train timetable row as fourteen strings in the order of the insert SQL's parameters;
 * CURDUtil.insertTrain binds them in this order and adds the insert time after them.
 */
package com.torlavik.bus.plane;

/**
 * One train row, in the column order of SQLUtils.TRAIN_INSERTSQL.
 */
public class TrainBean
{

	String[] values;

	public TrainBean(String chenumber, String shifazhang, String zhongdianzhan, String cheliangtype, String fazhan,
			String fashi, String daozhan, String daoshi, String tingzhan, String lishi, String yingzuo,
			String ruanzuo, String yingwozhong, String ruanwoxia)
	{
		values = new String[] { chenumber, shifazhang, zhongdianzhan, cheliangtype, fazhan, fashi, daozhan, daoshi,
				tingzhan, lishi, yingzuo, ruanzuo, yingwozhong, ruanwoxia };
	}
}
