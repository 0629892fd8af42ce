/*
 * Scrapes train, coach and flight timetables on a timer and stores them in SQL Server tables.
 * dochange schedules a TimerTask whose worker threads fetch pages through
 * YanChengTrainBusPlaneSchedule and pass the returned string, used as an XML file path, to
 * OpTrain, OpBus or OpPlane. Each Op method creates its table from SQLUtils when isExistTable
 * reports it missing, parses the file with dom4j, turns cell text into beans and hands the whole
 * list to one CURDUtil insert call. The one CURDUtil field is shared by every method and by the
 * worker threads that run them at the same time.
 */
package com.torlavik.bus.plane;

import com.shanghai.weather.ShangHaiWeatherCommonage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class OPTrainBusPlane
{
	/**
	 * Shared by all parse methods, including the ones the worker threads in dochange call
	 * concurrently.
	 */
	CURDUtil curdutil = new CURDUtil();

	/**
	 * 解析车次表并操做数据库
	 */
	public boolean OpTrain(String xmlfile)
	{
		// Returns true only when at least one data row was parsed and insertTrain succeeded;
		// returns false when the file is absent, cannot be parsed or yields no rows.
		if (!curdutil.isExistTable("yc_train"))
		{
			curdutil.createTable(SQLUtils.CREATE_TRAINSQL);
		}
		if (new File(xmlfile).exists())
		{
			List<String[]> rows = new ArrayList<String[]>();
			List<TrainBean> trainBeanList = new ArrayList<TrainBean>();
			SAXReader reader = new SAXReader();
			try
			{
				Document doc = reader.read(new File(xmlfile));
				Element root = doc.getRootElement();// 获取根节点
				List list = root.selectNodes("tr");// 获取所有child Element对象
				String[] values = null;
				if (list != null && !list.isEmpty())
				{
					int listLength = list.size();
					// Starting at 1 skips the first tr element, so a document with a single tr
					// yields no rows.
					for (int i = 1; i < listLength; i++)
					{
						Element element = (Element) list.get(i);
						List listChild = element.selectNodes("td");
						// Each array is sized to that row's own td count, so rows may differ in
						// length.
						values = new String[listChild.size()];
						int childlong = listChild.size();
						for (int j = 0; j < childlong; j++)
						{
							Element eleTmp = (Element) listChild.get(j);
							values[j] = eleTmp.getStringValue();
						}
						if (values != null)
						{
							rows.add(values);
						}
					}
				}
				if (!rows.isEmpty())
				{
					for (String[] strings : rows)
					{
						// Each row needs at least 14 cells; a shorter row throws
						// ArrayIndexOutOfBoundsException, which the DocumentException handler does
						// not catch, so it reaches the caller. Cells past the 14th are ignored.
						trainBeanList.add(new TrainBean(strings[0], strings[1], strings[2], strings[3], strings[4],
								strings[5], strings[6], strings[7], strings[8], strings[9], strings[10], strings[11],
								strings[12], strings[13]));
					}
					if (curdutil.insertTrain(trainBeanList))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			catch (DocumentException e)
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析航班表
	 */
	public boolean OpPlane(String xmlfile, int inorout)
	{
		// Same flow as OpTrain, but each row needs at least six cells, and inorout is copied into
		// every PlaneBean and also passed to insertPlane; dochange calls it with 1 and 2.
		if (!curdutil.isExistTable("yc_plane"))
		{
			curdutil.createTable(SQLUtils.CREATE_PLANESQL);
		}
		if (new File(xmlfile).exists())
		{
			List<String[]> rows = new ArrayList<String[]>();
			List<PlaneBean> planeBeanList = new ArrayList<PlaneBean>();
			SAXReader reader = new SAXReader();
			try
			{
				Document doc = reader.read(new File(xmlfile));
				Element root = doc.getRootElement();// 获取根节点
				List list = root.selectNodes("tr");// 获取所有child Element对象
				String[] values = null;
				if (list != null && !list.isEmpty())
				{
					int listLength = list.size();
					for (int i = 1; i < listLength; i++)
					{
						Element element = (Element) list.get(i);
						List listChild = element.selectNodes("td");
						values = new String[listChild.size()];
						int childlong = listChild.size();
						for (int j = 0; j < childlong; j++)
						{
							Element eleTmp = (Element) listChild.get(j);
							values[j] = eleTmp.getStringValue();
						}
						if (values != null)
						{
							rows.add(values);
						}
					}
				}
				if (!rows.isEmpty())
				{
					for (String[] strings : rows)
					{
						planeBeanList.add(new PlaneBean(strings[0], strings[1], strings[2], strings[3],
								strings[4], strings[5], inorout));
					}
					if (curdutil.insertPlane(planeBeanList, inorout))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			catch (DocumentException e)
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * 解析汽车班车表并做操作
	 */
	public boolean OpBus(String xmlfile)
	{
		if (!curdutil.isExistTable("yc_bus"))
		{
			curdutil.createTable(SQLUtils.CREATE_BUSSQL);
		}
		// Kept across inner blocks, so in a two-block group the province read from block 0 is
		// reused for block 1.
		String province = "";
		// True when the rows of at least one block were stored.
		boolean stored = false;
		if (new File(xmlfile).exists())
		{
			SAXReader reader = new SAXReader();
			try
			{
				Document doc = reader.read(new File(xmlfile));
				Element root = doc.getRootElement();// 获取根节点内容
				List list = root.selectNodes("div");// 获取所有child Element对象
				int listLength = list.size();
				// Skips the first top-level div, as OpTrain skips the first tr.
				for (int i = 1; i < listLength; i++)
				{
					Element element = (Element) list.get(i);
					List listChild = element.selectNodes("div");
					int childlong = listChild.size();
					for (int j = 0; j < childlong; j++)
					{
						Element eleTmp = (Element) listChild.get(j);
						// A group with exactly two inner divs takes its province from the text of
						// block 0, and both blocks are still passed to buscomm; any other count
						// gives every block the fixed label 直辖市.
						if (childlong == 2)
						{
							if (j == 0)
							{
								province = eleTmp.getStringValue();
							}
						}
						else
						{
							province = "直辖市";
						}
						// One block that stores rows is enough to make the whole call return true,
						// even if other blocks fail.
						if (buscomm(province, eleTmp, childlong))
						{
							stored = true;
						}
					}
				}
			}
			catch (DocumentException e)
			{
				// Unlike OpTrain and OpPlane, a parse failure here prints the stack trace before
				// returning false.
				e.printStackTrace();
				return false;
			}
		}
		return stored;
	}

	/**
	 * Turns each ul under element into one row of li texts stored with the given province; each ul
	 * needs at least four li. len, the sibling block count from OpBus, goes unchanged to
	 * insertBus. Returns false when element has no ul.
	 */
	public boolean buscomm(String province, Element element, int len)
	{
		List<String[]> rows = new ArrayList<String[]>();
		List<BusBean> busBeanList = new ArrayList<BusBean>();
		List list = element.selectNodes("ul");// 获取所有child Element对象
		String[] values = null;
		if (list != null && !list.isEmpty())
		{
			int listLength = list.size();
			for (int i = 0; i < listLength; i++)
			{
				Element tmp = (Element) list.get(i);
				List listChild = tmp.selectNodes("li");
				values = new String[listChild.size()];
				int childlong = listChild.size();
				for (int j = 0; j < childlong; j++)
				{
					Element eleTmp = (Element) listChild.get(j);
					values[j] = eleTmp.getStringValue();
				}
				if (values != null)
				{
					rows.add(values);
				}
			}
		}
		if (!rows.isEmpty())
		{
			for (String[] strings : rows)
			{
				busBeanList.add(new BusBean(province, strings[0], strings[1], strings[2], strings[3]));
			}
			if (curdutil.insertBus(busBeanList, len))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * Hour 0 to 23 on the 24-hour clock in the default time zone.
	 */
	public int getHour()
	{
		Calendar calendar = GregorianCalendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute()
	{
		Calendar calendar = GregorianCalendar.getInstance();
		return calendar.get(Calendar.MINUTE);
	}

	/**
	 * Written by the timer thread on each tick and read only inside run.
	 */
	int hour = 0;
	int minute = 0;

	/**
	 * The timer first fires 10 seconds after this call, then every 20 seconds.
	 */
	public void dochange()
	{
		final YanChengTrainBusPlaneSchedule schedule = new YanChengTrainBusPlaneSchedule();
		Timer timer = new Timer();

		timer.schedule(new TimerTask()
		{
			// Zero until the first tick, so timetables and weather are fetched once at start-up
			// and afterwards only at their set times.
			int scheduleDone = 0;
			int weatherDone = 0;

			@Override
			public void run()
			{
				hour = getHour();
				minute = getMinute();
				if (hour == 0)
				{
					// cancel stops later ticks once a tick falls in hour 0; the rest of this run
					// still executes.
					timer.cancel();
				}
				// After the first run this holds only at 23:00; with a 20-second period up to
				// three ticks fall inside that minute.
				if (scheduleDone == 0 || (hour == 23 && minute == 0))
				{
					scheduleDone = 1;
					// 车次时刻
					new Thread(new Runnable()
					{
						public void run()
						{
							// Each fetch runs on its own thread so a slow page does not hold the
							// single Timer thread and delay later ticks.
							OpTrain(schedule.getSomeTrainSchedule(
									schedule.getStaticHtml("http://www.yctelecom.com.cn/bmfw/bmfw_train_time1.asp",
											"utf-8"), DBConnection.homepath + "yc_train.xml"));
						}
					}).start();
					// 班车时刻
					new Thread(new Runnable()
					{
						public void run()
						{
							OpBus(schedule.getSomeBUSSchedule(schedule.getStaticHtml(
									"http://www.yctelecom.com.cn/bmfw/bmfw_bus2.asp", "gbk"), DBConnection.homepath
									+ "yc_bus.xml"));
						}
					}).start();
					// 飞机
					new Thread(new Runnable()
					{
						public void run()
						{
							// Both calls share one XML path and run one after the other on this
							// thread, so the outbound fetch starts only after the inbound file has
							// been parsed and stored; 1 and 2 mark the two directions in inorout.
							OpPlane(
									schedule.getSomePlaneSchedule(
											schedule.getStaticHtml(
													"http://www.yccas.com/hangbanxx_1.asp?wz=%BD%F8%B8%DB%BA%BD%B0%E0",
													"gbk"), DBConnection.homepath + "yc_plane.xml"), 1);
							OpPlane(
									schedule.getSomePlaneSchedule(
											schedule.getStaticHtml(
													"http://www.yccas.com/hangbanxx_1.asp?wz=%B3%F6%B8%DB%BA%BD%B0%E0",
													"gbk"), DBConnection.homepath + "yc_plane.xml"), 2);
						}
					}).start();
					// 酒店服务
					new Thread(new Runnable()
					{
						public void run()
						{
							schedule.getSomeHotelInstr(
									schedule.getStaticHtml("http://www.9tour.cn/guoqing/104489/", "gbk"),
									DBConnection.homepath + "hotelinstr.txt");
						}
					}).start();
				}

				// weather
				if (weatherDone == 0 || (hour > 7 && hour % 2 == 0 && minute == 0))
				{
					// After the first run the weather fetch repeats at minute 0 of even hours from
					// 8 to 22, for example at 14:00 but not at 7:00 or 15:00.
					weatherDone = 1;
					new Thread(new Runnable()
					{
						public void run()
						{
							new ShangHaiWeatherCommonage().getShWeather("江苏", "盐城");

						}
					}).start();

				}
			}

		}, 10000, 20000);

	}

	public static void main(String[] args)
	{
		// new Timer() runs on a non-daemon thread, so the JVM keeps running after main returns
		// until the timer is cancelled.
		OPTrainBusPlane app = new OPTrainBusPlane();
		app.dochange();

	}
}
