/*
 * Holds HTML fragments for building styled tables: a style block, table openings with header rows
 * for several kinds of data, and row and cell tags. A table is built from one header string, rows
 * opened with TR1 or TR2 and closed with TR_E, cells wrapped in a TD_S_ tag and TD_E, and then
 * TABLE_END.
 */
package com.weather.util;

/**
 * <p>
 * 字符串常量
 * </p>
 * 
 */
public interface FinallV {

	/**
	 * Selectors match the fragments below: #Biao1 is the table id, #biaotop the header row id, and
	 * bgroud1 and bgroud2 are the classes used by TR1 and TR2.
	 */
	public static final String STYLEHEAD = new StringBuffer("<style>")
			.append("#Biao1{ font-size:14px; background:#FFF}").append(
					"#Biao1 td{ padding:2px; text-align:center;}").append(
					"#Biao1 th{ text-align:center; padding:4px 2px; color:#FFF}").append(
					".bgroud1{ background:#FFFFCE;}").append(
					".bgroud2{background:#D2FFD2;}")
			.append("#biaotop{background:#3981ED;}").append("</style>")
			.toString();

	public static final String TABLE_END = "</table>";
	
	/**
	 * Three columns: index name, day's closing price and date.
	 */
	public static final String BLDHTABLE_ONE = new StringBuffer(
	"<table id=\"Biao1\" cellspacing=\"1\"><tr id=\"biaotop\">")
	.append("<th style=\"width:40%\">商品价格指数名称</th>")
	.append("<th style=\"width:20%\">当日收盘价格</th>")
	.append("<th style=\"width:15%\">日期</th>").toString();

	/**
	 * Five columns: product name, trade time, specification, price and unit name.
	 */
	public static final String SBTABLE_ONE = new StringBuffer(
	"<table id=\"Biao1\" cellspacing=\"1\"><tr id=\"biaotop\">")
	.append("<th style=\"width:18%\">商品名称</th>")
	.append("<th style=\"width:20%\">交易时间</th>")
	.append("<th style=\"width:30%\">规格</th>")
	.append("<th style=\"width:15%\">价格</th>")
	.append("<th style=\"width:22%\">单位名称</th>").append("</tr>").toString();

	/**
	 * Five columns: name, latest price, previous close, change and percentage change.
	 */
	public static final String MSTABLE_ONE = new StringBuffer(
			"<table id=\"Biao1\" cellspacing=\"1\">").append("<tr id=\"biaotop\">")
			.append("<th style=\"width:20%\">  名称 </th>")
			.append("<th style=\"width:15%\"> 最新价</th>").append(
					"<th style=\"width:15%\"> 昨收价</th>").append(
					"<th style=\"width:15%\"> 涨跌</th>").append(
					"<th style=\"width:15%\">涨跌幅</th></tr>").toString();

	/**
	 * Three columns: currency, US dollar and exchange rate.
	 */
	public static final String WHTABLE_ONE = new StringBuffer(
			"<table id=\"Biao1\" cellspacing=\"1\">").append("<tr id=\"biaotop\">")
			.append("<th style=\"width:30%\">币种   </th>").append(
					"<th style=\"width:12%\">美元(USD)</th>").append(
					"<th style=\"width:20%\"> 兑换率 </th> </tr>").toString();
	
	/**
	 * Six columns: currency, yuan, base rate, buying price, selling price and cash price.
	 */
	public static final String WHTABLE_TWO= new StringBuffer(
	"<table id=\"Biao1\" cellspacing=\"1\">").append("<tr id=\"biaotop\">")
	.append("<th style=\"width:20%\">币种 </th>").append(
			"<th style=\"width:12%\">人民币(CNY)</th>").append(
			"<th style=\"width:12%\"> 基准汇率 </th>").append(
			"<th style=\"width:12%\">买入价 </th>").append(
			"<th style=\"width:12%\"> 卖出价 </th>").append(
			"<th style=\"width:20%\"> 现钞价 </th>").toString();

	/**
	 * The two row backgrounds defined in STYLEHEAD.
	 */
	public static final String TR1 = "<tr class=\"bgroud1\">";
	public static final String TR2 = "<tr class=\"bgroud2\">";
	public static final String TR_E = "</tr>";
	/**
	 * Three cell text colours, one for each tag.
	 */
	public static final String TD_S_1 = "<td style=\"color:#022F56\">";
	public static final String TD_S_2 = "<td style=\"color:#6A1200\">";
	public static final String TD_S_3 = "<td style=\"color:#5F037C\">";
	public static final String TD_E = "</td>";
}
