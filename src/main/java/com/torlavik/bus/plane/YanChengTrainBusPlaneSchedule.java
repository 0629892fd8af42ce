package com.torlavik.bus.plane;

import com.jaldedex.exchange.ForeignExchange;
import com.weather.util.WeatherUtils;

/**
 * Cuts the Yancheng train, bus and flight timetables and the hotel introduction out of their
 * pages. Each timetable is written as an XML file of the shape the OPTrainBusPlane.Op* methods
 * read; when the page lacks its markers nothing is written and any earlier file stays.
 */
public class YanChengTrainBusPlaneSchedule
{

	public String getStaticHtml(String url, String encoding)
	{
		return ForeignExchange.readForeignExchangeFromNet(url, encoding);
	}

	/** 车次表：根节点table下为tr，tr下为td **/
	public String getSomeTrainSchedule(String html, String xmlfile)
	{
		return writeXml(ForeignExchange.subString("<table class=\"train\"", "</table>", html), xmlfile);
	}

	/** 航班表：根节点table下为tr，tr下为td **/
	public String getSomePlaneSchedule(String html, String xmlfile)
	{
		return writeXml(ForeignExchange.subString("<table class=\"flight\"", "</table>", html), xmlfile);
	}

	/** 班车表：根节点div下为各省div，其下div中为ul和li **/
	public String getSomeBUSSchedule(String html, String xmlfile)
	{
		return writeXml(WeatherUtils.subStringEnd("<div class=\"bus\">", "<div class=\"foot\">", html), xmlfile);
	}

	/** 酒店介绍：去掉标签后写入文本 **/
	public void getSomeHotelInstr(String html, String txtfile)
	{
		String text = WeatherUtils.subStringEnd("<div class=\"hotel\">", "</div>", html);
		if (text != null)
		{
			WeatherUtils.writeFiletoSingle(txtfile, text.replaceAll("<[^>]*>", "").trim(), false, false);
		}
	}

	private String writeXml(String table, String xmlfile)
	{
		if (table != null)
		{
			WeatherUtils.writeFiletoSingle(xmlfile, WeatherUtils.headerxml + table.replaceAll("&", "@"), false, false);
		}
		return xmlfile;
	}
}
