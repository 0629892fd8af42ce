/*
 * Holds SQL text for SQL Server: a CREATE TABLE statement for each of yc_train, yc_bus and
 * yc_plane, which OPTrainBusPlane passes to CURDUtil.createTable, a parameterized insert for each
 * table, and an identity reseed command.
 */
package com.torlavik.bus.plane;

/**
 * Interface fields are implicitly public static final, so each entry is a constant read as
 * SQLUtils.NAME.
 */
public interface SQLUtils
{
	/**
	 * DBCC CHECKIDENT with RESEED and 0 sets the current identity value of the named table to 0;
	 * TABLENAME is a literal token inside the quotes.
	 */
	String CHECKIDENT = "dbcc checkident('TABLENAME',reseed,0)";
	/**
	 * Bracketed names and IDENTITY (1, 1) are SQL Server syntax: id starts at 1, grows by 1 and is
	 * filled by the server. Every other column is nullable nvarchar with the Chinese_PRC_CI_AS
	 * collation, which compares text case-insensitively.
	 */
	String CREATE_TRAINSQL = "CREATE TABLE [dbo].[yc_train] ([id] [bigint] IDENTITY (1, 1) NOT NULL "
			+ ",[chenumber] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[shifazhang] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[zhongdianzhan] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[cheliangtype] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[fazhan] [nvarchar] (1000) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[fashi] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[daozhan] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[daoshi] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[tingzhan] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[lishi] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[yingzuo] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[ruanzuo] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[yingwozhong] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[ruanwoxia] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL"
			+ ", [addtime] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL"
			+ ", ) ON [PRIMARY]";

	/**
	 * Fifteen placeholders match the fifteen listed columns in order; id is left out because
	 * IDENTITY fills it.
	 */
	String TRAIN_INSERTSQL = "insert into yc_train(chenumber,shifazhang,zhongdianzhan,cheliangtype,fazhan,fashi,"
			+ "daozhan,daoshi,tingzhan,lishi,yingzuo,ruanzuo,yingwozhong,ruanwoxia,addtime)"
			+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Same layout as the train table, with bushour allowing up to 4000 characters.
	 */
	String CREATE_BUSSQL = "CREATE TABLE [dbo].[yc_bus] ([id] [bigint] IDENTITY (1, 1) NOT NULL "
			+ ",[province] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[terminus] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[bustype] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[kilometre] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[bushour] [nvarchar] (4000) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[addtime] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL"
			+ ", ) ON [PRIMARY]";
	/**
	 * Six placeholders for six columns, province first and addtime last.
	 */
	String BUS_INSERTSQL = "insert into yc_bus(province,terminus,bustype,kilometre,bushour,addtime)"
			+ "values(?,?,?,?,?,?)";

	/**
	 * inorout is the only int column besides id; all others are nvarchar.
	 */
	String CREATE_PLANESQL = "CREATE TABLE [dbo].[yc_plane] ([id] [bigint] IDENTITY (1, 1) NOT NULL "
			+ ",[airline] [nvarchar] (500) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[flight] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[planetype] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[planecycle] [nvarchar] (1000) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[flightstarttime] [nvarchar] (200) COLLATE Chinese_PRC_CI_AS NULL "
			+ ",[flightendtime] [nvarchar] (50) COLLATE Chinese_PRC_CI_AS NULL"
			+ ", [inorout] [int]   NULL" + ", [addtime] [nvarchar] (100) COLLATE Chinese_PRC_CI_AS NULL" + ", ) ON [PRIMARY]";
	/**
	 * Eight placeholders for eight columns, with inorout seventh and addtime last.
	 */
	String PLANE_INSERTSQL = "insert into yc_plane(airline,flight,planetype,planecycle,flightstarttime,flightendtime,inorout,addtime)"
			+ "values(?,?,?,?,?,?,?,?)";

}
