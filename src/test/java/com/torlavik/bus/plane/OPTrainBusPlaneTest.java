/*
 * Exercises OPTrainBusPlane against the database named in db.properties. It checks that main's
 * first timer tick fills yc_train, yc_bus and yc_plane and writes the hotel and weather files,
 * that a missing table is created once, and how OpBus files bus blocks under provinces. Tables and
 * output files are dropped or deleted first, because all tests share one database and home folder.
 */
package com.torlavik.bus.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import standin.WebStandIn;

public class OPTrainBusPlaneTest {

	private final OPTrainBusPlane op = new OPTrainBusPlane();
	private final String home = DBConnection.homepath;

	/** Runs the SQL on the database of db.properties; a query's rows come back with columns joined by "|". */
	private static List<String> sql(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		Connection conn = DBConnection.getConnection();
		try {
			Statement st = conn.createStatement();
			// execute is true only for statements that return a result set, so drops and inserts
			// give an empty list.
			if (st.execute(sql)) {
				ResultSet rs = st.getResultSet();
				while (rs.next()) {
					String row = rs.getString(1);
					// Columns are joined with |, so each row can be compared as one string.
					for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
						row += "|" + rs.getString(i);
					}
					rows.add(row);
				}
			}
		} finally {
			conn.close();
		}
		return rows;
	}

	@Test
	public void mainLoadsTheTimetablesTheHotelAndTheWeatherOnItsFirstTick() throws Exception {
		WebStandIn.start();
		for (String name : new String[] { "yc_train", "yc_bus", "yc_plane" }) {
			sql("drop table if exists " + name);
			new File(home + name + ".xml").delete();
		}
		File hotel = new File(home + "hotelinstr.txt"), weather = new File(home + "weather_D1CEB3C7.txt");
		hotel.delete();
		weather.delete();
		// The threads alive before main, so the Timer thread that main starts can be picked out by
		// its name.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		OPTrainBusPlane.main(new String[0]);
		Thread timer = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timer = t;
			}
		}
		// One row holding the three counts, which reads back as train|bus|plane.
		String tables = "select (select count(*) from yc_train), (select count(*) from yc_bus), (select count(*) from yc_plane)";
		List<String> counts = null;
		// Polls every 100 ms for at most 300 rounds, about 30 s, until both files exist and the
		// counts read 3|4|5.
		for (int i = 0; i < 300 && !(hotel.exists() && weather.exists() && Arrays.asList("3|4|5").equals(counts)); i++) {
			Thread.sleep(100);
			try {
				counts = sql(tables);
			} catch (Exception e) {
				// the tables are made on the first tick, 10 s after the start
			}
		}
		// the header row of each table is skipped
		assertEquals(Arrays.asList("3|4|5"), counts);
		List<String> train = sql("select * from yc_train order by id");
		// Row 2 is its id followed by the fourteen TrainBean values in order; the insert time
		// after the last | is not checked.
		assertTrue(train.get(1).startsWith("2|T131|盐城|北京|特快|盐城|18:40|北京|08:25|9|13:45|163|248|291|452|"));
		List<String> bus = sql("select * from yc_bus order by id");
		assertTrue(bus.get(1).startsWith("2|浙江|宁波|中型高二|520|07:40|"));
		List<String> plane = sql("select * from yc_plane order by id");
		// The first two flights are stored with inorout 1 and the last three with 2.
		assertEquals(Arrays.asList("1", "1", "2", "2", "2"), sql("select inorout from yc_plane order by id"));
		assertTrue(plane.get(4).startsWith("5|深圳航空|ZH9813|B738|246|19:05|21:35|2|"));
		assertEquals("盐城国际大酒店四星级，客房218间，近汽车站。", new String(Files.readAllBytes(hotel.toPath()), "GBK"));
		assertEquals("江苏盐城：阵雨气温：16℃～23℃", new String(Files.readAllBytes(weather.toPath()), "GBK"));
		// the timer goes on to refresh them, unless its tick fell in hour 0
		assertTrue(op.getHour() == 0 || timer.isAlive());
	}

	@Test
	public void createsAMissingTableOnceAndAMissingFileGivesFalse() throws Exception {
		sql("drop table if exists yc_train");
		sql("drop table if exists yc_plane");
		final List<String> created = new ArrayList<String>();
		// Wraps createTable to record each SQL it gets, so the test can see how many tables were
		// made.
		op.curdutil = new CURDUtil() {
			public boolean createTable(String sql) {
				created.add(sql);
				return super.createTable(sql);
			}
		};
		// None of the four calls finds its file, so each returns false, yet the train and plane
		// tables are created only once each: the repeated calls find them already there.
		assertFalse(op.OpTrain(home + "none.xml"));
		assertFalse(op.OpPlane(home + "none.xml", 1));
		assertFalse(op.OpPlane(home + "none.xml", 2));
		assertFalse(op.OpTrain(home + "none.xml"));
		assertEquals(Arrays.asList(SQLUtils.CREATE_TRAINSQL, SQLUtils.CREATE_PLANESQL), created);
		// The plane table exists and holds no rows.
		assertEquals(Arrays.asList("0"), sql("select count(*) from yc_plane"));
	}

	@Test
	public void busBlocksWithoutTwoDivsAreFiledUnderTheFixedLabelAndTheFirstBlockIsSkipped() throws Exception {
		sql("drop table if exists yc_bus");
		// Each ul is one bus row whose li items are terminus, bus type, kilometres and time.
		String ul = "<ul><li>%s</li><li>中型</li><li>%d</li><li>08:00</li></ul>";
		// Three blocks: a first one with a province name, one made of three list divs and no name,
		// and a named block with two rows in one div.
		String xml = "<div><div><div>山东</div><div>" + String.format(ul, "济南", 1) + "</div></div>"
				+ "<div><div>" + String.format(ul, "北京", 2) + "</div><div>" + String.format(ul, "天津", 3)
				+ "</div><div>" + String.format(ul, "重庆", 4) + "</div></div>"
				+ "<div><div>安徽</div><div>" + String.format(ul, "合肥", 5) + String.format(ul, "芜湖", 6)
				+ "</div></div></div>";
		Files.write(Paths.get(home + "bus-rules.xml"), xml.getBytes("UTF-8"));
		op.OpBus(home + "bus-rules.xml");
		// The first block's row is absent; the unnamed block's three rows get the fixed label 直辖市;
		// both ul in the last block are stored under its name.
		assertEquals(Arrays.asList("直辖市|北京|2", "直辖市|天津|3", "直辖市|重庆|4", "安徽|合肥|5", "安徽|芜湖|6"),
				sql("select province, terminus, kilometre from yc_bus order by id"));
	}
}
