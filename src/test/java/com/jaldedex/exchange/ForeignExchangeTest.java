package com.jaldedex.exchange;

import static com.jaldedex.exchange.ForeignExchange.*;
import static org.junit.Assert.*;

import com.weather.util.WeatherUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import standin.WebStandIn;

/** getAll through the web stand-in, then the rules it rests on, on small inputs. */
public class ForeignExchangeTest {

	private static final String H = WeatherUtils.homepath;

	/** Writes a parser's input file the way the program does: GBK with the XML header. */
	private static String xml(String body) {
		deletefile(H + "rules.xml");
		writeFiletoSingle(H + "rules.xml", WeatherUtils.headerxml + body, false, false);
		return H + "rules.xml";
	}

	private static String row(String... cells) {
		return "<tr><td>" + String.join("</td><td>", cells) + "</td></tr>";
	}

	private static String plain(String file) {
		return getFileValues(file).replaceAll("<td[^>]*>", "<td>");
	}

	@After
	public void clearBeans() {
		foreignbeanlist.clear();
	}

	@Test
	public void getAllFillsAllHtmlWithThePagesFigures() throws Exception {
		WebStandIn.start();
		getAll();
		String all = plain(H + "all.html");
		// USD part: dollar index from fx678's world indices, BDI from mofcom, rates from fx678 huilv
		assertTrue(all.contains("美元指数：<font color=\"#0066000\">82.71</font>"));
		assertTrue(all.contains("<span color='#FFFFFF'>917</span>"));
		assertTrue(all.contains("<td>941</td><td>2012-06-06</td>") && !all.contains("<td>955</td>"));
		assertTrue(all.contains("<td>越南盾</td><td>100</td><td>2,097,500</td>"));
		// ABC: the six listed currencies only
		assertTrue(all.contains("<td>澳大利亚元(AUD)</td><td>100</td><td>628.95</td>"));
		assertFalse(all.contains("CHF"));
		// world indices: table rows, sina's three and hexun's four, in ForeignBean id order
		int at = 0;
		for (String name : new String[] { "上证综指", "深证成指", "恒生指数", "道琼斯工业", "纳斯达克", "英FT100", "日经225指数",
				"俄罗斯MICEX指数", "南非 FTSE/JSE 综合指数", "巴西BOVESPA股票指数", "墨西哥BOLSA指数" }) {
			at = all.indexOf("<td>" + name + "</td>", at);
			assertTrue(name, at > 0);
		}
		assertTrue(all.contains("<td>上证综指</td><td>2,281.1</td><td>2,290.55</td>"));
		assertTrue(all.contains("<td>俄罗斯MICEX指数</td><td>1387.62</td><td>1,400.03</td>"));
		assertFalse(all.contains("CRB") || all.contains("RTS"));
		// commodities: hexun (zero price replaced), awex wool, mofcom
		assertTrue(all.contains("<td>纽约商业交易所</td><td>84.27</td>"));
		assertTrue(all.contains("<td>澳大利亚羊毛</td><td>2012-06-08</td><td>澳大利亚羊毛交易所</td><td>1093</td>"));
		assertTrue(all.contains("<td>PX</td><td>2012-06-08</td><td>亚洲</td><td>1402.00</td><td>美元/吨</td>"));
		assertTrue(all.contains("<td>天然橡胶</td>") && all.contains("<td>24135</td>"));
	}

	@Test
	public void subStringsCutBetweenMarkersFoundAfterIndexZero() {
		assertEquals("<a>1</a>", subString("<a>", "</a>", "x<a>1</a>"));
		assertNull(subString("<a>", "</a>", "<a>1</a>"));
		assertNull(subString("<a>", "</a>", "x</a><a>1</a>"));
		assertEquals("<d>a</d>", subString2("<d>", "</d>", "x</d><d>a</d>"));
		assertNull(subString2("<d>", "</d>", "<d>a</d>"));
		assertNull(subString2("<d>", "</d>", "x<d>a"));
		assertNull(subString2("<d>", "</d>", null));
	}

	@Test
	public void numbersAreGroupedAndRounded() {
		assertEquals("1,234,567.89", DoubleTwo("1,234,567.891"));
		assertEquals("12", DoubleTwo("12.00"));
		assertEquals("0.12", DoubleTwo("0.125"));
		assertEquals("n/a", DoubleTwo("n/a"));
		assertEquals("1,234", Double2Int("1234.5"));
		assertEquals("1,236", Double2Int("1235.5"));
		for (String yes : new String[] { "12", "-3.5", "7." }) {
			assertTrue(yes, isNumeric(yes));
		}
		for (String no : new String[] { ".5", "+1", "1,000", "1e3", "" }) {
			assertFalse(no, isNumeric(no));
		}
	}

	@Test
	public void rmbRatesKeepTheListedCurrencies() {
		String text = getForeignExchangerXml(xml("<table><tr><th>币种</th></tr>" + row("美元(USD)", "6.1", "6.2")
				+ row("瑞士法郎(CHF)", "6.6", "6.7") + row("欧元(EUR)", "7.9", "8.0") + "</table>"));
		assertEquals("今日汇率    美元(USD): 6.1    欧元(EUR): 7.9", text);
		String table = plain(H + "foreignexchanger_table.html");
		assertTrue(table.contains("<tr class=\"bgroud1\"><td>美元(USD)</td><td>100</td><td>6.1</td><td>6.2</td></tr>"
				+ "<tr class=\"bgroud2\"><td>欧元(EUR)</td><td>100</td><td>7.9</td><td>8.0</td></tr></table>"));
		assertFalse(table.contains("CHF"));
	}

	@Test
	public void marketStockDropsRowsAndSortsById() throws Exception {
		WebStandIn.start();
		deletefile(H + "ms.txt");
		deletefile(H + "market_stock.html");
		getMarketStockTemp(H + "ms.txt", xml("<div><table><tr><th>名称</th></tr>"
				+ row("纳斯达克", "2", "", "", "", "1", "1", "0.1%", "") + row("日经225", "7", "", "", "", "7", "7", "7", "")
				+ row("道琼工业", "5", "", "", "", "4", "1", "0.2%", "") + row("菲律宾马尼拉指数", "6", "", "", "", "6", "6", "6", "")
				+ row("美元指数", "80.5", "", "", "", "80.1", "-0.4", "-0.5%", "") + "</table></div>"));
		String page = plain(H + "market_stock.html");
		int at = 0;
		for (String name : new String[] { "上证综指", "深证成指", "道琼斯工业", "纳斯达克", "日经225指数" }) {
			at = page.indexOf("<td>" + name + "</td>", at);
			assertTrue(name, at > 0);
		}
		assertTrue(page.contains("<tr class=\"bgroud2\"><td>深证成指</td>"));
		assertFalse(page.contains("菲律宾") || page.contains("美元指数") || page.contains("<td>7</td>"));
		assertTrue(DOLLAR.contains("美元指数：<font color=\"#0066000\">80.1</font>"));
	}

	@Test
	public void hexunIndicesAreKeptOnceWithPriceMinusChangeAsPreviousClose() {
		String json = "{\"dataList\":[{\"title\":\"俄罗斯\",\"data\":[" + quote("俄罗斯MICEX指数", "100", "-2.5") + ","
				+ quote("俄罗斯RTS指数", "9", "1") + "]},{\"title\":\"巴西\",\"data\":[" + quote("巴西BOVESPA股票指数", "50", "1")
				+ "]},{\"title\":\"美国\",\"data\":[" + quote("墨西哥BOLSA指数", "1", "1") + "]}]}";
		getAnalyticJson(json);
		getAnalyticJson(json);
		assertEquals(2, foreignbeanlist.size());
		assertTrue(foreignbeanlist.get(0).getContext().replaceAll("<td[^>]*>", "<td>")
				.startsWith("<td>俄罗斯MICEX指数</td><td>100</td><td>102.5</td>"));
		assertTrue(foreignbeanlist.get(1).getContext().contains(">50</td><td style=\"color:#022F56\">49<"));
	}

	private static String quote(String name, String price, String limit) {
		return "{\"name\":\"" + name + "\",\"price\":\"" + price + "\",\"limit\":\"" + limit + "\",\"rate\":\"0\"}";
	}

	@Test
	public void woolDateTurnsToIso() {
		String[] wool = { "", "澳毛", "", "交易所", "澳分" };
		String table = "<tr><td>1093</td></tr></table>";
		assertEquals("<tr><td>澳毛</td><td>2012-06-08</td><td>交易所</td><td>1093</td><td>澳分</td></tr>",
				getWool("<tr>", xml("<table><tr><th>08/06/2012</th></tr>" + table), wool).replaceAll("<td[^>]*>", "<td>"));
		assertEquals("<tr><td>澳毛</td><td>", getWool("<tr>", xml("<table><tr><th>June 8</th></tr>" + table), wool)
				.replaceAll("<td[^>]*>", "<td>"));
	}

	@Test
	public void zeroPriceTakesTheFirstNonZeroPrice() {
		String[] oil = { "", "油连续", "原油", "纽约", "美元" };
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String head = "<table><tr><th>名称</th></tr>" + row("油1", "0") + row("油2", "75.20");
		assertEquals("<tr><td>原油</td><td>" + today + "</td><td>纽约</td><td>75.20</td><td>美元</td></tr>",
				getFuturesInOverseas(xml(head + row("油连续", "0.00") + "</table>"), oil, "<tr>").replaceAll("<td[^>]*>", "<td>"));
		assertTrue(getFuturesInOverseas(xml("<table><tr><th/></tr>" + row("油连续", "0") + "</table>"), oil, "")
				.contains(">0.00</td>"));
	}

	@Test
	public void wantStockSignFollowsTheChange() {
		String[][] cases = { { "-0.2", "-1.9", "-10.5#0.2#1.9%" }, { "0.000", "0.0", "10.5#0.000#0.0%" },
				{ "0.2", "1.9", "+10.5#0.2#1.9%" } };
		for (String[] c : cases) {
			assertTrue(getWantStock("var q=\"a,b,c,d,e,f,10.5," + c[0] + "," + c[1] + "\";\r\n"));
			assertEquals(c[2], getFileValues("c:/want-stock.txt"));
		}
		deletefile("c:/want-stock.txt");
		assertTrue(getWantStock("var q=\"a,b\";"));
		assertNull(getFileValues("c:/want-stock.txt"));
		assertFalse(getWantStock("var q=\"\";"));
	}
}
