/*
 * Runs ForeignExchange's getAll and futuresToTxt with WebStandIn started and checks the figures
 * they put into all.html and futures.html, including that one unreachable page drops only its own
 * rows. The remaining tests pin down the smaller rules those rest on: marker cutting, rounding and
 * number checks, wool and futures rows, and the sign of the stock line. All tests share files
 * under the home folder.
 */
package com.jaldedex.exchange;

import static com.jaldedex.exchange.ForeignExchange.*;
import static org.junit.Assert.*;

import com.weather.util.WeatherUtils;
import java.io.File;
import org.junit.Test;
import standin.WebStandIn;

/** getAll and futuresToTxt through the web stand-in, then the rules they rest on, on small inputs. */
public class ForeignExchangeTest {

	private static final String H = WeatherUtils.homepath;

	/** Writes a parser's input file the way the program does: GBK with the XML header. */
	private static String xml(String body) {
		// Every call reuses rules.xml, so a test must use the returned path before it calls xml
		// again.
		deletefile(H + "rules.xml");
		writeFiletoSingle(H + "rules.xml", WeatherUtils.headerxml + body, false, false);
		return H + "rules.xml";
	}

	private static String plain(String file) {
		// Attributes are stripped from td tags, so `<td align="right">941</td>` becomes
		// `<td>941</td>` and the checks can match cell text whatever styling the page gets.
		return getFileValues(file).replaceAll("<td[^>]*>", "<td>");
	}

	@Test
	public void getAllFillsAllHtmlWithThePagesFigures() throws Exception {
		WebStandIn.start();
		getAll();
		String all = plain(H + "all.html");
		// USD part: dollar index from fx678's world indices, BDI from mofcom, rates from fx678 huilv
		assertTrue(all.contains("美元指数：<font color=\"#0066000\">82.71</font>"));
		assertTrue(all.contains("<span color='#FFFFFF'>917</span>"));
		// Only the 941 row reaches the table; a 955 row must not appear.
		assertTrue(all.contains("<td>941</td><td>2012-06-06</td>") && !all.contains("<td>955</td>"));
		assertTrue(all.contains("<td>越南盾</td><td>100</td><td>2,097,500</td>"));
		// ABC: the six listed currencies only
		assertTrue(all.contains("<td>澳大利亚元(AUD)</td><td>100</td><td>628.95</td>"));
		// No CHF shows that currencies outside the six listed are dropped.
		assertFalse(all.contains("CHF"));
		// world indices: table rows, sina's three and hexun's four, in ForeignBean id order
		int at = 0;
		for (String name : new String[] { "上证综指", "深证成指", "恒生指数", "道琼斯工业", "纳斯达克", "英FT100", "日经225指数",
				"俄罗斯MICEX指数", "南非 FTSE/JSE 综合指数", "巴西BOVESPA股票指数", "墨西哥BOLSA指数" }) {
			// Each search starts where the last name was found, so this checks the order of the
			// names and not just that they are there; at > 0 also fails a name at index 0.
			at = all.indexOf("<td>" + name + "</td>", at);
			assertTrue(name, at > 0);
		}
		assertTrue(all.contains("<td>上证综指</td><td>2,281.1</td><td>2,290.55</td>"));
		assertTrue(all.contains("<td>俄罗斯MICEX指数</td><td>1387.62</td><td>1,400.03</td>"));
		// MICEX appears exactly once, so that index is not added twice.
		assertEquals(all.indexOf("MICEX"), all.lastIndexOf("MICEX"));
		assertFalse(all.contains("CRB") || all.contains("RTS"));
		// commodities: hexun (zero price replaced), awex wool, mofcom
		assertTrue(all.contains("<td>纽约商业交易所</td><td>84.27</td>"));
		assertTrue(all.contains("<td>澳大利亚羊毛</td><td>2012-06-08</td><td>澳大利亚羊毛交易所</td><td>1093</td>"));
		assertTrue(all.contains("<td>PX</td><td>2012-06-08</td><td>亚洲</td><td>1402.00</td><td>美元/吨</td>"));
		assertTrue(all.contains("<td>天然橡胶</td>") && all.contains("<td>24135</td>"));
	}

	@Test
	public void aPageThatCantBeFetchedLeavesOnlyItsOwnRowsOut() throws Exception {
		WebStandIn.start();
		// The pages are found under stubs/web in the folder named by the basedir property, or ..
		// when it is unset.
		File web = new File(System.getProperty("basedir", ".."), "stubs/web");
		File[] pages = { new File(web, "quote.hexun.com/global/datalistinfo.aspx?id=2"),
				new File(web, "hq.sinajs.cn/index.html?list=s_sh000001") };
		try {
			for (File page : pages) {
				// The rename must succeed, or the test would pass while both pages were still
				// readable.
				assertTrue(page.renameTo(new File(page + ".off")));
			}
			getAll();
		} finally {
			// Renamed back in finally, so later tests find the pages even when getAll throws.
			for (File page : pages) {
				new File(page + ".off").renameTo(page);
			}
		}
		String all = plain(H + "all.html");
		// The rows of both missing pages are gone while rows from other pages remain, so one
		// failed fetch costs only its own rows.
		assertFalse(all.contains("南非") || all.contains("上证综指"));
		assertTrue(all.contains("<td>俄罗斯MICEX指数</td>") && all.contains("<td>深证成指</td>"));
		assertTrue(all.contains("<td>纽约商业交易所</td><td>84.27</td>"));
	}

	@Test
	public void futuresToTxtPutsTheMofcomPricesInTheWorldAndHomeTables() throws Exception {
		WebStandIn.start();
		futuresToTxt(H + "futures.txt", H + "futures.xml");
		String page = plain(H + "futures.html");
		int world = page.indexOf("国际市场"), home = page.indexOf("国内市场");
		// The world heading comes before the New York row; the first table closes before the home
		// heading, which comes before the national row.
		assertTrue(0 < world && world < page.indexOf("<td>纽约</td><td>71.35</td><td>美分/磅</td>"));
		assertTrue(page.indexOf("</table>") < home && home < page.indexOf("<td>全国</td><td>18350.00</td><td>元/吨</td>"));
		assertTrue(page.endsWith("</table>"));
	}

	@Test
	public void subStringsCutBetweenMarkersFoundAfterIndexZero() {
		// A start marker at index 0 gives null, and so does text whose end marker comes before the
		// start marker.
		assertNull(subString("<a>", "</a>", "<a>1</a>"));
		assertNull(subString("<a>", "</a>", "x</a><a>1</a>"));
		// subString2 keeps both markers and finds them past a leading end marker; a start at index
		// 0, a missing end marker or null text each give null.
		assertEquals("<d>a</d>", subString2("<d>", "</d>", "x</d><d>a</d>"));
		assertNull(subString2("<d>", "</d>", "<d>a</d>"));
		assertNull(subString2("<d>", "</d>", "x<d>a"));
		assertNull(subString2("<d>", "</d>", null));
	}

	@Test
	public void numbersRoundHalfEvenAndNonNumbersStayAsTheyAre() {
		// 0.125 rounds half-even to 0.12, not 0.13; Double2Int also rounds half-even and groups
		// thousands, so 1234.5 gives 1,234 and 1235.5 gives 1,236, while text that is not a number
		// passes through unchanged.
		assertEquals("0.12", DoubleTwo("0.125"));
		assertEquals("n/a", DoubleTwo("n/a"));
		assertEquals("1,234", Double2Int("1234.5"));
		assertEquals("1,236", Double2Int("1235.5"));
		// isNumeric accepts a trailing point but not a leading point, a sign, a comma, an exponent
		// or the empty string.
		assertTrue(isNumeric("7."));
		for (String no : new String[] { ".5", "+1", "1,000", "1e3", "" }) {
			assertFalse(no, isNumeric(no));
		}
	}

	@Test
	public void aWoolDateThatDoesNotParseEndsTheRowAfterTheName() {
		String[] wool = { "", "澳毛", "", "交易所", "澳分" };
		// The header text fails the date parse, so the row ends right after the name cell and the
		// price 1093 never appears.
		assertEquals("<tr><td>澳毛</td><td>", getWool("<tr>", xml("<table><tr><th>June 8</th></tr>"
				+ "<tr><td>1093</td></tr></table>"), wool).replaceAll("<td[^>]*>", "<td>"));
	}

	@Test
	public void aZeroPriceWithNoNonZeroPriceInTheTableShowsAs000() {
		String[] oil = { "", "油连续", "原油", "纽约", "美元" };
		// With 0 as the table's only price there is no other price to put in its place, so it
		// prints as 0.00.
		assertTrue(getFuturesInOverseas(xml("<table><tr><th/></tr><tr><td>油连续</td><td>0</td></tr></table>"), oil, "")
				.contains(">0.00</td>"));
	}

	@Test
	public void wantStockSignFollowsTheChange() {
		// Each case is change, percent and the expected file text: the sign moves in front of the
		// price 10.5, with + for a rise, - for a fall and none for zero, and the three figures are
		// joined by #.
		String[][] cases = { { "-0.2", "-1.9", "-10.5#0.2#1.9%" }, { "0.000", "0.0", "10.5#0.000#0.0%" },
				{ "0.2", "1.9", "+10.5#0.2#1.9%" } };
		for (String[] c : cases) {
			// The seventh, eighth and ninth comma-separated fields of the quoted string are taken
			// as price, change and percent.
			assertTrue(getWantStock("var q=\"a,b,c,d,e,f,10.5," + c[0] + "," + c[1] + "\";\r\n"));
			assertEquals(c[2], getFileValues("c:/want-stock.txt"));
		}
		deletefile("c:/want-stock.txt");
		// Too few fields still gives true but writes no file.
		assertTrue(getWantStock("var q=\"a,b\";"));
		assertNull(getFileValues("c:/want-stock.txt"));
		// An empty quote or empty input gives false.
		assertFalse(getWantStock("var q=\"\";"));
		assertFalse(getWantStock(""));
	}
}
