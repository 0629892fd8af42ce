/*
 * Fetches quote pages over HTTP, cuts one HTML block out of each between fixed start and end
 * markers, saves it as an XML file headed by WeatherUtils.headerxml, and parses that file with
 * dom4j to build striped HTML table rows. The rows are gathered in text files and turned into
 * section pages. getAll runs every section in a fixed order, joins the pages into all.html and
 * deletes the intermediate files. The static fields DOLLAR, BLDH, bldhstring and foreignbeanlist
 * carry results from one section to the next, so the section methods rely on getAll's call order.
 * Most failures are printed and turned into an empty string or null instead of being thrown.
 */
package com.jaldedex.exchange;

import com.weather.util.FinallV;
import com.weather.util.ForeignBean;
import com.weather.util.ForeignBeanSort;
import com.weather.util.WeatherUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Every member is static, so the fields below are shared by all callers in the process and keep
 * their values between calls.
 */
public class ForeignExchange {
	/**
	 * 该方法根据给定的url和编码格式，来获取网页的内容。
	 * @param url 网页地址。
	 * @param encodetype 网页内容编码类型。
	 * @return 返回从网页上获取的内容，编码不支持时返回null。 
	 */
	public static String readForeignExchangeFromNet(String url,String encodetype){
		//定义变量，以便对内容操作。
		String curLine ="";
        StringBuffer context = new StringBuffer("");
        BufferedReader reader = null;
        String netstring = "";
        try {
            // 创建URL对象
            URL server = new URL(url);
            // 建立网络链接
            reader = new BufferedReader(new InputStreamReader(server
                    .openStream(), encodetype));
            //读取网页内容到context里
            while ((curLine = reader.readLine()) != null) {
                // Each line is re-ended with CRLF whatever the page used, so non-empty text always
                // ends in CRLF; FourCountry trims it before cutting its wrapper off.
                context.append(curLine).append("\r\n");
            }
            //接收给定的网页信息
            netstring = context.toString();
        } catch (MalformedURLException e) {
            // A bad URL or a read failure leaves netstring empty even when some lines were already
            // read, because it is set only after the loop, so the caller gets "" here.
            System.out.println("MalformedURLException----获取外汇信息出错，请检查网络-->" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
        	System.out.println("UnsupportedEncodingException----获取外汇报信息出错，请检查网络-->" + e.getMessage());
        	// Only an unsupported encoding name gives null; the finally block still closes the
        	// reader first.
        	return null;
        } catch (IOException e) {
        	System.out.println("IOException-------获取外汇信息出错，请检查网络-->" + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
		return netstring;
	}
	/**
	 * 该方法实现截取给定开始字符串和结束字符串之间的字符串函数。
	 * @param field1 开始字符串。
	 * @param field2 结束字符串。
	 * @param field3 需要操作的字符串。
	 * @return 返回按要求截取的字符串。
	 */
	public static String subString(String field1,String field2,String field3){
		String field;
		int i,j;
		// The result keeps both markers and ends at the first field2 anywhere in the text.
		// Example: field1 "<a>", field2 "</a>", text "x<a>1</a>" gives i=1, j=5 and substring(1,
		// 9), which is "<a>1</a>".
		i=field3.indexOf(field1);
		j=field3.indexOf(field2);
		// A start marker at index 0 fails i>0 and counts as absent, and an end marker that occurs
		// before the start marker fails i<j; both cases give null.
		if (i>0&&j>0&&i<j) {
			field=field3.substring(i, j+field2.length());
			return field;	
		}else{
			return null;
		}
	}
	/**
	 * 该方法实现根据给定的字符串按开始和结尾字符来截取字符串的函数。
	 * @param field1 开始字符串。
	 * @param field2 结束字符串。
	 * @param field3 需要操作的字符串。
	 * @return 返回按要求截取的字符串。
	 */
	public static String subString2(String field1,String field2,String field3){
		String field,field4;
		int i,j;
		if (field3!=null) {
			i=field3.indexOf(field1);
			if (i>0) {
				// Here field2 is searched only after field1. For text "</b>x<b>1</b>" with "<b>"
				// and "</b>", i=5, field4 is "<b>1</b>", j=4 and the result is "<b>1</b>", where
				// subString would fail on the leading "</b>".
				field4=field3.substring(i);
				j=field4.indexOf(field2);
				if (j>0) {
					field=field4.substring(0,j+field2.length());
					return field;
				}else{
					return null;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
	}
	/**
	 * 该方法获取金融外汇液晶屏的信息。
	 * @param string 从网页获得数据所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @return 返回经过截取的外汇内容字符串。
	 */
	public static String getForeignEx2(String string,String foreignexchangerxml){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 //截取金融外汇液晶屏的信息。
		netstring=subString2("<div class=\"hottable\">","</div>",netstring);
		 //将获取的信息写入给定的xml文档中。
		 if (netstring!=null) {
			// The file is overwritten without a line break; when the block is missing nothing is
			// written, and any file already at that path stays as it was.
			writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring, false, false);
		}
		return netstring;
	}
	/**
	 * 获取期货（国际市场和国内市场）的信息。
	 * 该方法获取大宗商品价格的信息。
	 * @param string 从网页获得数据所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @return 返回经过截取的内容字符串。
	 */
	public static String getfutures2(String string,String foreignexchangerxml){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 //截取大宗商品价格的信息。
		netstring=subString2("<table border=\"1\">","</table>",netstring);
		 //将获取的信息写入给定的xml文档中，&替换为@以便解析。
		 if (netstring!=null) {
			// Each '&' becomes '@' because a bare ampersand or an HTML entity such as &nbsp; is
			// not well-formed XML and would make the later dom4j read throw.
			writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring.replaceAll("&", "@"), false, false);
		}
		return netstring;
	}
	/**
	 * 获取期货（国际市场和国内市场）的信息。
	 * 该方法获取大宗商品价格的信息。
	 * @param string 从网页获得数据所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @param flagtemp true时把&替换为@，false时去掉tbody标签。
	 * @return 返回经过截取的内容字符串。
	 */
	public static String getfutures(String string,String foreignexchangerxml,boolean flagtemp){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 // subString takes the first "</table>" anywhere in the page, so if another table closes
		 // before this one starts, null is returned and nothing is written.
		 netstring=subString("<table cellspacing=\"0\" class=\"table\">","</table>",netstring);
		 //将获取的信息写入给定的xml文档中。
		 if (netstring!=null) {
			// With true, tbody stays in the file, which getFuturesXml needs because it selects
			// tbody under the root. With false, tbody is removed so the rows become direct tr
			// children of the root, which getBLDHMessage needs.
			if (flagtemp) {
				writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring.replaceAll("&", "@"), false, false);
			}else{
				// This branch keeps '&' unchanged, so getBLDHMessage can parse the file only when
				// the cut table holds no bare ampersand or entity.
				writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring.replaceAll("</tbody>","").replaceAll("<tbody>",""), false, false);
			}
		}
		return netstring;
	}
	
	/**
	 * 该方法获取羊毛价格的信息。
	 * @param string 从网页获得数据所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @return 返回经过截取的内容字符串。
	 */
	public static String getfuturesWool(String string,String foreignexchangerxml){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 //截取羊毛价格的信息。
		netstring=subString("<table","</table>",netstring);
		 //将获取的信息写入给定的xml文档中。
		 if (netstring!=null) {
			// Removing the thead tags lifts the header row to a direct tr child of the root, where
			// getWool looks for its th date cell. The start marker is the first "<table" anywhere
			// in the page.
			writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring.replaceAll("&", "@").replaceAll("</thead>","").replaceAll("<thead>",""), false, false);
		}
		return netstring;
	}
	/**
	 * 该方法获取金融证券液晶屏的信息。
	 * @param string 从网页获得数据所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @return 返回经过截取的证券内容字符串。
	 */
	public static String getMarket_stock(String string,String foreignexchangerxml){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 //截取金融证券液晶屏的信息。
		netstring=subString2("<div class=\"q_riB\">","</div>",netstring);
		 //将获取的信息写入给定的xml文档中。
		 if (netstring!=null) {
			// The q_riB block is the div whose table children getMarketStockTemp reads; '&' is
			// swapped for the same XML reason as in getfutures2.
			writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring.replaceAll("&", "@"), false, false);
		}
		return netstring;
	}
	/**
	 * 该方法实现截取农行官网上的人民币对外汇率，以便对数据的操作显示。
	 * @param string 农行汇率所在的字符串。
	 * @param foreignexchangerxml 截取内容写入的xml文档。
	 * @return 返回经过截取的外汇内容字符串。
	 */
	public static String getForeignExchanger(String string,String foreignexchangerxml){
		//定义变量，以便对内容操作。
		 String netstring = string;
		 //截取农行汇率液晶屏的信息。
		netstring=subString("<table class=\"DataList MarginTop10 FontCenter\"","</table>",netstring);
		 //将获取的信息写入给定的xml文档中。
		 if (netstring!=null) {
			// The rate table is written with no '&' swap, and getForeignExchangerXml reads its tr
			// rows directly under this table root.
			writeFiletoSingle(foreignexchangerxml, WeatherUtils.headerxml+netstring, false, false);
		}
		return netstring;
	}
	/**
	 * 通过解析xml文档的方式获取人民币汇率数据，生成汇率表格和汇率文本。
	 * @param foreignexchangerxmlfile 获取的数据所在的文档。
	 * @return 返回汇率文本，文档不存在或解析失败时返回空字符串。
	 */
	public static String getForeignExchangerXml(String foreignexchangerxmlfile){
		// daystring builds the one-line text that starts with the 今日汇率 label, while otherstring
		// gathers the HTML rows for the table page.
		String daystring,otherstring;
		daystring = "今日汇率    ";
		otherstring = "";
		// temp becomes "y" once a cell of the current row holds one of the six currency codes;
		// flag links a name cell in column 0 to the value in column 1.
		String temp = "n";//定义变量，选择输出相应的数据。
		String tempstring = "";
		boolean flag = false;
		int ii = 0;//定义变量，实现隔行变色。
		//判断文档是否存在，如果存在执行下侧操作，否则返回空字符串。
		if(new File(foreignexchangerxmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(foreignexchangerxmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List list = root.selectNodes("tr");			//获取根元素下面所有tr元素。
				//如果list不为空，就对list进行迭代。
				if(list!= null && !list.isEmpty()){
					int m = list.size();//获取list的长度。
					//迭代list，目的为了获取td元素的值。
					for(int j = 1;j<m;j++){
						temp = "n";//定义变量，选择输出相应的数据。
						Element element = (Element)list.get(j);//获取list中第j个元素。
						List childlist = element.selectNodes("td");//获取list中第j个子元素。
						String string = "";
						//迭代子元素list，并获取相应的值。
						int n = childlist.size();
						for(int i = 0;i<n;i++){
							
							Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
							string = e.getStringValue();
							//根据币种来选择输出哪些币种。
							if(string.indexOf("USD")!=-1||string.indexOf("JPY")!=-1||string.indexOf("HKD")!=-1||string
										.indexOf("EUR")!=-1|| string.indexOf("AUD")!=-1||string.indexOf("GBP")!=-1){
									if (i==0) {
										
										daystring+=string+":"+" "; 
									}
									flag = true;
								}
							if(i==1&&flag){
								daystring+=string+"    "; flag = false;
							}	
							// Once a cell carries a code, that cell and the cells after it go into
							// tempstring, while cells to its left are not added; column 0 is
							// followed by an extra cell holding 100.
							if(string.indexOf("USD")!=-1 || string.indexOf("AUD")!=-1 || string.indexOf("HKD")!=-1 || string.indexOf("JPY")!=-1 ||
									string.indexOf("GBP")!=-1 || string.indexOf("EUR")!=-1){
								temp = "y";
							}
							if(temp.equals("y")){
								if(i==0){
									tempstring += "<td style=\"color:#022F56\">"+string+"</td>"+
											"<td style=\"color:#022F56\">"+"100"+"</td>";
								}else{
									tempstring += "<td style=\"color:#022F56\">"+string+"</td>";
								}
							}
						}
						if(temp.equals("y")){
							// ii counts only the rows kept, so the bgroud1 and bgroud2 classes
							// alternate over the shown rows even when source rows in between are
							// skipped.
							if(ii%2==0){
								otherstring += "<tr class=\"bgroud1\">"+tempstring+"</tr>";
							}else{
								otherstring += "<tr class=\"bgroud2\">"+tempstring+"</tr>";
							}
							tempstring = "";//实现在取值过程中每次都是取空值。
							++ii;//每迭代一次就切换一次颜色。
						}
					
					}
				}String title = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97;text-align:center\"><b>人民币汇率</b></div>";
				// Both files are overwritten even when no row matched; the table then holds just
				// the title, the FinallV.WHTABLE_TWO head and the closing tag, and the text holds
				// just the label.
				writeFiletoSingle(WeatherUtils.homepath+"foreignexchanger_table.html",
						new StringBuffer(title).append(FinallV.WHTABLE_TWO).append(otherstring.trim()).append("</table>")
						.toString(),false, false);//将获取的值输出到foreignexchanger_table.html文档。
				writeFiletoSingle(WeatherUtils.homepath+"foreignexchanger.txt",daystring.trim(),false,false);//将获取的值输出到foreignexchanger.txt文档。	
				// The trimmed text is returned; a missing file or a DocumentException falls
				// through to the empty string below.
				return daystring.trim();
				}catch (DocumentException e) {
					
				}
		}return "";
	}
	/**
	 * 该方法控制数字输出保留两位小数，且以逗号分隔。
	 * @param value 带输出的值。
	 * @return 返回最终修改的数据值。
	 */
	public static String DoubleTwo(String value){
		// Commas are stripped before the check, so "1,234.567" becomes 1234.567 and prints as
		// "1,234.57". The pattern "###,###.##" drops trailing zeros, so "12.50" prints "12.5" and
		// "3.00" prints "3". Text that fails isNumeric, such as "+1.2" or "", is returned as
		// given.
		if(isNumeric(value.replace(",", ""))){
			DecimalFormat decimal = new DecimalFormat("###,###.##");
			return decimal.format(Double.parseDouble(value.replace(",", "")));
		}
		return value;
		
	}
	/**
	 * 该方法控制数字输出为整数，且以逗号分隔。
	 * @param value 带输出的值。
	 * @return 返回最终修改的数据值。
	 */
	public static String Double2Int(String value){
		if(isNumeric(value.replace(",", ""))){
			DecimalFormat decimal = new DecimalFormat("###,###");
			// DecimalFormat rounds half-even by default, so "1,234.5" gives "1,234" and "1,235.5"
			// gives "1,236".
			return decimal.format(Double.parseDouble(value.replace(",", "")));
		}
		return value;
		
	}
	/**
	 * 判断字符串是否为数字，空字符串判为非数字。
	 * @param text 需要判断的字符串。
	 * @return 是否为数字。
	 */
	public static boolean isNumeric(String text){
		/*-*表示任意个负号，\\d+表示匹配一位或多位数字， \\.?表示小数点可有可无。*/
		Pattern pattern = Pattern.compile("-*\\d+\\.?\\d*");  
		// matches() must cover the whole text, so "12", "12.", "-3.5" and "--3" pass, while "",
		// ".5", "+1", "1e3" and any text with spaces fail.
		Matcher isNum = pattern.matcher(text);
		//如果不是数字。
		if( !isNum.matches() ){
			return false; 
		}
		return true;
	}
	/**
	 * 该方法实现解析汇率文档，获取汇率信息。
	 * @param foreignexchangerxmlfile 汇率信息所在的文档。
	 * @return 返回从文档中截取的字符串。
	 */
	public static String getForeignEx2USA(String foreignexchangerxmlfile){
		//定义变量，存放截取汇率信息的字符串。
		String daystring,namestring;
		daystring = "";
		namestring = "";
		//判断文档是否存在，如果存在执行下侧操作，否则返回空字符串。
		if(new File(foreignexchangerxmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(foreignexchangerxmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				// The root is the cut div, so only its direct table children are read, and each
				// table gives at most three cells.
				List tablelist = root.selectNodes("table");
				if(tablelist!= null && !tablelist.isEmpty()){
					Element tableelement = null;
					int mm = tablelist.size();
					for(int ii = 0;ii<mm;ii++){
						tableelement = (Element)tablelist.get(ii);//获取list中第i个元素。
						
						List list = tableelement.selectNodes("tr");
						//如果list不为空，就对list进行迭代。
						if(list!= null && !list.isEmpty()){
							int m = list.size();//获取list的长度。	
							//迭代list，目的为了获取td元素的值。
							for(int j = 0;j<m;j++){
								Element element = (Element)list.get(j);//获取list中第j个元素。
								List childlist = element.selectNodes("td");//获取list中第j个子元素。
								//迭代子元素list，并获取相应的值。
								int n = childlist.size();
								for(int i = 0;i<n;i++){								
									Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
									String string = e.getStringValue().trim();//获取元素的内容，并进行字符串截取操作。
									// From row 0 only cell 2 is kept, as a header cell; the break
									// ends that row there.
									if(j==0){
										if(i==2){
											namestring += "<td style=\"color:#6A1200\">"+DoubleTwo(string)+"</td>";
											break;
										}
									}else{
										// From row 1 cells 0 and 1 are kept, and the break after
										// this row leaves later rows unread.
										if(i<=1){
											daystring += "<td style=\"color:#6A1200\">"+DoubleTwo(string)+"</td>";
										}
									}
									
								}	
								if(j==1){
									break;
								}
							}
						}
					}
				}
				 // The header cells of all tables come first, then the value cells of all tables:
				 // two tables give h1, h2, a1, b1, a2, b2. The caller wraps the result in one tr.
				 return new StringBuffer(namestring).append(daystring.replaceAll("@","&")).toString().trim();//返回从文档中截取的字符串。
			}catch (DocumentException e) {
			}
		}return "";
	}
	/**
	 * BLDH是波罗的海综合运价指数(Baltic Dry Index)的简称（BDI）。
	 * 解析该指数所在的文档，生成表格并写入txt文档。
	 * @param txtfile 存放波罗的海综合运价指数表格的txt文档。
	 * @param foreignexchangerxmlfile 波罗的海综合运价指数数据所在的xml文档。
	 * @return 返回生成的表格，解析失败时返回空字符串。
	 */
	public static String getBLDHMessage(String txtfile,String foreignexchangerxmlfile){
		// The table head from FinallV.BLDHTABLE_ONE starts the result, so a missing file returns
		// just that head.
		StringBuffer stringbuffer = new StringBuffer(FinallV.BLDHTABLE_ONE);
		
		String daystring;
		daystring = "";
		// BLDH is cleared first, so a run that finds no file or fails to parse leaves it empty
		// rather than holding an older value.
		BLDH = "";
		//判断文档是否存在，如果存在执行下侧操作。
		if(new File(foreignexchangerxmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(foreignexchangerxmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List list = root.selectNodes("tr");
				//如果list不为空，就对list进行迭代。
				if(list!= null && !list.isEmpty()){
					int m = list.size();//获取list的长度。
					//迭代list，目的为了获取td元素的值。
					for(int j = 0;j<m;j++){
						if(j%2==0){
							daystring += "<tr class=\"bgroud1\">";
						}else{
							daystring += "<tr class=\"bgroud2\">";
						}
						Element element = (Element)list.get(j);//获取list中第j个元素。
						List childlist = element.selectNodes("td");//获取list中第j个子元素。
						//迭代子元素list，并获取相应的值。
						
						int n = childlist.size();
						for(int i = 0;i<n;i++){
							
							Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
							// U+3000 ideographic spaces are removed before trim, because trim
							// strips only characters up to U+0020.
							String string = e.getStringValue().replaceAll("\u3000", "").trim();
							if(j==0&&i==1){
								// Row 0, cell 1 is the headline value. All whitespace is removed,
								// including U+3000, which \s does not match, and Double2Int rounds
								// it, so "1,234.6" becomes "1,235".
								BLDH = Double2Int(string.replaceAll("\\s*", "").replaceAll("\u3000", ""));
							}
								daystring += "<td style=\"color:#022F56\">"+string+"</td>";
						}
						daystring += "</tr>";
						// Only the first three rows are emitted, so the stripes run 1, 2, 1.
						if(j==2){
							break;
						}
					}
				// The table is appended after a CRLF rather than replacing the file, so getAll
				// deletes bldh.txt before the run.
				writeFiletoSingle(txtfile,stringbuffer.append(daystring.trim()).append("</table>").toString(), true, true);
				daystring = "";
				
				}
			
			}catch (DocumentException e) {
				// A parse failure returns "", while a missing file returns the bare table head;
				// getUSAStock puts either one into its page.
				System.out.println(e.getMessage());
				return "";
			} 
		}return stringbuffer.toString();
	}
	/**
	 * Reset to 0 at the start of each row and set to 1 once a cell of that row contains 美元指数.
	 * After that, cells 5 and 6 of the same row fill DOLLAR, so the name cell must come before
	 * them.
	 */
	private static int dollarrow = 0;
	/**
	 * 解析全球股市行情文档，加上上证、深证和日经指数，排序后生成全球股市行情页面，同时记录美元指数。
	 * @param txtfile  存放全球股市行情表格行的文档名。
	 * @param stockxml 全球股市行情数据所在的文档名。
	 */
	public static void getMarketStockTemp(String txtfile,String stockxml){
		String daystring;
		daystring = "";
		// DOLLAR is cleared so that a failed parse leaves no value from an earlier run.
		DOLLAR = "";//记录美元指数。
		boolean flag = true;
		//判断文档是否存在，如果存在执行下侧操作。
		if(new File(stockxml).exists()){
			//声明外汇实体对象。
			ForeignBean foreignbean = null;
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(stockxml));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List tablelist = root.selectNodes("table");
				if(tablelist!= null && !tablelist.isEmpty()){
					Element tableelement = null;
					int mm = tablelist.size();
					for(int ii = 0;ii<mm;ii++){
						tableelement = (Element)tablelist.get(ii);//获取list中第i个元素。
						
						List list = tableelement.selectNodes("tr");
						//如果list不为空，就对list进行迭代。
						if(list!= null && !list.isEmpty()){
							int m = list.size();//获取list的长度。
							//迭代list，目的为了获取td元素的值。
							for(int j = 1;j<m;j++){
								flag = true;
								Element element = (Element)list.get(j);//获取list中第j个元素。
								List childlist = element.selectNodes("td");//获取list中第j个子元素。
								//实例化外汇实体对象。
								foreignbean = new ForeignBean();
								dollarrow = 0;//标记当前行是否为美元指数行，等于1时记录美元指数。
								//迭代子元素list，并获取相应的值。
								int n = childlist.size();
								for(int i = 0;i<n;i++){
									
									Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
									String string = e.getStringValue().replaceAll("\u3000", "").trim();
									
									// A cell containing 道琼工业 is shown as 道琼斯工业, and the bean gets
									// the same new name.
									if(string.indexOf("道琼工业")!=-1){
										string = "道琼斯工业";
									}
									// Rows for these five names are dropped: flag turns false and
									// the break skips the rest of the row. Quotes for 上证, 深证 and
									// 日经225 are added below from separate requests.
									if(string.indexOf("商品指数(CRB)")!=-1||string.indexOf("菲律宾马尼拉指数")!=-1||string.indexOf("上证综指")!=-1||string.indexOf("深证成指")!=-1||string.indexOf("日经225")!=-1){
										daystring += daystring.replace("<tr class=\"bgroud1\">", "").replace("<tr class=\"bgroud2\">", "");
										flag = false;
										break;
									}else
									if(flag&&i==0){
										foreignbean.change(string);
									}									
									// Cells 6 and 7 are colored by sign. Text with a '-' gets
									// #0066000 and, in cell 6, the down arrow image; anything else
									// gets red and the up arrow. Cells 2, 3, 4 and 8 are left out
									// and every other cell is copied, so a kept row shows cells 0,
									// 1, 5, 6, 7 and any past 8.
									if(i==6||i==7){
										if(string.indexOf("-")!=-1){
											if(i==6){
												daystring += "<td  align='left'><img src='/images/picdown.gif' width='11' height='16'/><span><font color=\"#0066000\">" +string+"</font></span>"+"</td>";
											}else{
												daystring += "<td style=\"color:#022F56\"><font color=\"#0066000\">" +string+"</font>"+"</td>";
											}
										}else{
											if(i==6){
												daystring += "<td  align='left'><img src='/images/picup.gif' width='11' height='16'/><span><font color=\"#FF0000\">" +string+"</font></span>"+"</td>";
											}else{
												daystring += "<td style=\"color:#022F56\"><font color=\"#FF0000\">" +string+"</font>"+"</td>";
											}
										}
									}else if(i==2||i==3||i==4||i==8){
									}else{daystring += "<td style=\"color:#022F56\">"+string+"</td>";}
									// For the 美元指数 row, cell 5 gives the bare value with
									// whitespace removed. Cell 6 then wraps it in a headline div
									// whose color depends on whether cell 6 holds a '-'.
									if(string.indexOf("美元指数")!=-1){dollarrow = 1;}if(dollarrow==1){
										if(i==5){DOLLAR = string.replaceAll("\\s*", "").replaceAll("\u3000", "");
										System.out.println("美元指数："+DOLLAR);
										}
										if(i==6){
											if(string.indexOf("-")!=-1){
												DOLLAR = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97\"><b>美元指数：<font color=\"#0066000\">" +DOLLAR+"</font></b></div>";
											}else{
												DOLLAR = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97\"><b>美元指数：<font color=\"#D40000\">" +DOLLAR+"</font></b></div>";
											}
										}	
									}
								}
								// The bean keeps the row cells without a tr tag; the stripe is
								// added only after sorting.
								if(flag){
										foreignbean.setContext(daystring);
								}else{
									daystring = "";
								}
								// A bean is added only for rows kept by flag, and never for the
								// last row of the table, whose cells are dropped all the same.
								if(j<list.size()-1&&flag){
									foreignbeanlist.add(foreignbean);
								}
								daystring = "";
								
							}
						}String[] shangzheng = getGTStock(getSinaStock("s_sh000001"));
						// An index whose quote can't be had (null) is left out of the page.
						if(shangzheng!=null){
							// This block runs inside the loop over tables, so these quotes are
							// requested once for each table child of the root, and the list is
							// sorted and written that often as well.
							foreignbean = new ForeignBean();
							// The name is swapped: a reply named 上证指数 is shown as 上证综指, and any
							// other name is shown as 上证指数.
							String name = shangzheng[0].equals("上证指数")?"上证综指":"上证指数";
							foreignbean.change(name);
							// Fields 1, 2 and 3 of the reply are passed as price, limit and rate.
							foreignbean.setContext(createTemp(name, shangzheng[1], shangzheng[2], shangzheng[3]));
							foreignbeanlist.add(foreignbean);
						}
						
						
						String[] shenzheng = getGTStock(getSinaStock("s_sz399001"));
						if(shenzheng!=null){
							foreignbean = new ForeignBean();
							foreignbean.change(shenzheng[0]);
							foreignbean.setContext(createTemp(shenzheng[0], shenzheng[1], shenzheng[2], shenzheng[3]));
							foreignbeanlist.add(foreignbean);
						}
						
						
						String[] japan = getGTStock(getSinaStock("b_NKY"));
						if(japan!=null){
							foreignbean = new ForeignBean();
							foreignbean.change(japan[0]);
							foreignbean.setContext(createTemp(japan[0], japan[1], japan[2], japan[3]));
							foreignbeanlist.add(foreignbean);
						}
						if(foreignbeanlist!=null){
							// The list also holds the rows FourCountry added, so those are sorted
							// in with the table rows and the three quotes. Stripes are set after
							// sorting, by position k, so they alternate in the final order.
							Collections.sort(foreignbeanlist,new ForeignBeanSort());
							int m = foreignbeanlist.size(); String row = "";
							for(int k = 0;k<m;k++){
								row = foreignbeanlist.get(k).getContext().trim();
								
								if(k%2==0){
									row = "<tr class=\"bgroud1\">"+row;
								}else{
									row = "<tr class=\"bgroud2\">"+row;
								}	
								row += "</tr>";
								// Each row is appended after a CRLF; getFileValues later joins the
								// lines without any separator.
								writeFiletoSingle(txtfile, row, true, true);
							}
							
						}	
					}
					// The page is appended to market_stock.html after a CRLF, and getAll deletes
					// that file before the run so that it holds one page.
					String market_stockstring = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97;text-align:center\"><b>全球股市行情</b></div>";
					//将获取的值输出到market_stock.html中。
					writeFiletoSingle(WeatherUtils.homepath+"market_stock.html",
							new StringBuffer(market_stockstring).append(FinallV.MSTABLE_ONE)
							.append(getFileValues(txtfile)).append("</table>")
							.toString(),true,true);
				}
				
				
			}catch (DocumentException e) {
				// A parse failure is only printed; DOLLAR then stays empty and nothing is written.
				System.out.println(e.getMessage());
			} 
		}
	}
	
	/**
	 * Builds five cells for one index from quote text: name, price, price minus limit, limit with
	 * an arrow, and rate with "%". Example: price "3000.50", limit "-12.30", rate "-0.41" give
	 * 3,000.5, then 3000.5 + 12.3 = 3,012.8, then -12.3 with the down arrow, then -0.41% in
	 * #0066000.
	 */
	public static String createTemp(String names,String price,String limit,String rate){
		String daystring = "";
		daystring += "<td style=\"color:#022F56\">"+names+"</td>";
		daystring += "<td style=\"color:#022F56\">"+DoubleTwo(price)+"</td>";
		
			// Both branches compute the same difference; the sign of limit only picks the arrow
			// image and the color.
			if(limit.indexOf("-")!=-1){
				daystring += "<td style=\"color:#022F56\">"+DoubleTwo(Double.parseDouble(price)
			    -Double.parseDouble(limit)+"")+"</td>";
				daystring += "<td  align='left'><img src='/images/picdown.gif' width='11' height='16'/><span><font color=\"#0066000\">" +DoubleTwo(limit)+"</font></span>"+"</td>";
			}else{
				daystring += "<td style=\"color:#022F56\">"+DoubleTwo(Double.parseDouble(price)
			    -Double.parseDouble(limit)+"")+"</td>";		
				daystring += "<td  align='left'><img src='/images/picup.gif' width='11' height='16'/><span><font color=\"#FF0000\">" +DoubleTwo(limit)+"</font></span>"+"</td>";
			}
			// The rate keeps its text as given, with "%" appended, and its color follows its own
			// sign, not the sign of limit.
			if(rate.indexOf("-")!=-1){
				daystring += "<td style=\"color:#022F56\"><font color=\"#0066000\">" +rate+"%</font>"+"</td>";
			}else{
				daystring += "<td style=\"color:#022F56\"><font color=\"#FF0000\">" +rate+"%</font>"+"</td>";
			}
			return daystring;
	}
	/**
	 * 该方法将字符串中的空白字符替换为空字符串以便输出更加整齐，美观。
	 * @param text 需要操作的字符串。
	 * @return 返回需要的字符串。
	 */
	public static String deleteWhiteSpace(String text){
		if(text!=null){
			// \s* also matches the empty string, which replaceAll replaces with nothing, so the
			// net effect is to remove all ASCII whitespace; U+3000 is not in \s and stays.
			return text.replaceAll("\\s*", "");
		}
		return "";
	}
	/**
	 * These are shared between calls. getMarketStockTemp sets DOLLAR and getBLDHMessage sets BLDH,
	 * and getUSAStock reads both, so each holds whatever the last run of its setter left.
	 */
	public static String DOLLAR = "";public static String BLDH = "";
	/**
	 * 通过解析xml文档的方式获取大宗商品价格的数据。
	 * @param foreignexchangerxmlfile 大宗商品价格数据所在文档名。
	 * @return 返回表格行内容，文档不存在或解析失败时返回空字符串。
	 */
	public static String getFuturesXml(String foreignexchangerxmlfile){
		String daystring;
		daystring = "";
		//判断文档是否存在，如果存在执行下侧操作，否则返回空字符串。
		if(new File(foreignexchangerxmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(foreignexchangerxmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List tbodylist = root.selectNodes("tbody");
				if(tbodylist!= null && !tbodylist.isEmpty()){
					Element tbodyelement = null;
					String stringtemp = "";String stringtemp2 = "";
					int mm = tbodylist.size();
					for(int ii = 0;ii<mm;ii++){
						tbodyelement = (Element)tbodylist.get(ii);//获取list中第i个元素。
						
						List list = tbodyelement.selectNodes("tr");
						//如果list不为空，就对list进行迭代。
						if(list!= null && !list.isEmpty()){
							//迭代list，目的为了获取td元素的值。
							for(int j = 0,m = list.size();j<m;j++){
								
								Element element = (Element)list.get(j);//获取list中第j个元素。
								List childlist = element.selectNodes("td");//获取list中第j个子元素。
								//迭代子元素list，并获取相应的值。
								int n = childlist.size();
								for(int i = 0;i<n;i++){
									Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
									String string = e.getStringValue();
									// The match is by substring, so a cell that contains one of
									// these product names is replaced whole by the shorter display
									// name.
									if(string.indexOf("羊毛（15-24m）")!=-1){
										string = "新西兰羊毛";
									}
									if(string.indexOf("丙烯腈（ACN）")!=-1){
										string = "丙烯腈（AN）";
									}
									if(string.indexOf("对二甲苯")!=-1){
										string = "PX";
									}
									
									
									// Cells 0 to 2 are copied in order, and cells 3 and 4 are
									// saved and emitted swapped after the row, so cells A, B, C,
									// D, E give A B C E D.
									if(i<3){
										daystring += "<td style=\"color:#5F037C\">"+string+"</td>";
									}else{
											if(i==3){stringtemp = string;}
											if(i==4){stringtemp2 = string;}
										
									}
								}
								daystring += "<td style=\"color:#5F037C\">"+stringtemp2+"</td>";
								daystring += "<td style=\"color:#5F037C\">"+stringtemp+"</td>";
								break;//只取第一行数据。
							}
						}
					}
				}
				 // '@' goes back to '&', undoing the swap made when the file was written. The
				 // cells carry no tr tag; the caller adds it.
				 return daystring.replaceAll("@", "&").trim();
				}catch (DocumentException e) {
					
				}
			
		}return "";
	}
	/**
	 * 把字符串str写入文件中。
	 * @param filename 文件名。
	 * @param str 字符串。
	 * @param addception 是否追加到原有内容之后，true追加，false覆盖。
	 * @param lineseparator 是否写入换行，追加时在内容前换行，覆盖时在内容后换行。
	 */	
	public static void writeFiletoSingle(String filename,String str,boolean addception,boolean lineseparator){
		File file = new File(filename);
		//文件不存在时，确保其所在目录存在。
		if(!file.exists()){
			// Only the direct parent is created, since mkdir does not create missing ancestors; a
			// deeper missing path makes the FileWriter throw, and the error is only printed.
			File path = file.getParentFile();
			//判断文件路径是否存在，如果不存在创建路径。
			if(path!=null&&!path.exists()){
				path.mkdir();
			}
		}try {
			FileWriter fw = new FileWriter(filename, addception);
			//追加时先换行。
			if(lineseparator){
				if(addception){
				fw.write("\r\n");
				}
			}
			fw.write(str);
			// When overwriting, the CRLF is written after the text instead.
			if(!addception){
				//判断是否换行。
				if(lineseparator){
					fw.write("\r\n");
				}
			}fw.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}
	/**
	 * 该方法实现在给定的文档中读取内容。	
	 * @param url 带读取内容的文档。
	 * @return 返回从给定文档中获取的内容，文档不存在或读取失败时返回null。
	 */
	public static String getFileValues(String url){
	    File fl = new File(url);
	    // A missing file gives null at once, without any message.
	    if(fl.exists()){
	        StringBuffer  strBuffer = new StringBuffer();  
	        FileReader fileReader = null;  
	        BufferedReader bufferedReader = null;        
	        String currentLine = null;        
	        try { 


	            fileReader = new FileReader(fl);  
	            bufferedReader = new BufferedReader(fileReader);  
	            while ((currentLine = bufferedReader.readLine()) != null) {  
	                // Lines are joined with no separator, so a file holding "a", CRLF, "b" reads
	                // back as "ab".
	                strBuffer.append(currentLine);  
	            }  
	            bufferedReader.close();  
	            fileReader.close();  


	            return strBuffer.toString().trim();  
	        } catch (Exception e) { 


	            try {  
	                if (bufferedReader != null)
	                    bufferedReader.close();  
	                if (fileReader != null)
	                    fileReader.close();  
	            } catch (IOException e1) {  
	                e1.printStackTrace();  
	            }   


	            // Any failure while reading is reported, and the method then returns null, the
	            // same as for a missing file.
	            System.err.println("load file is error!");  
	        }
	    }  
	        return null;
	    }
	/**
	 * 外汇价格--农行获取方法。
	 * @param url 农行汇率网页地址。
	 * @param xmlfile 截取内容写入的xml文档。
	 */
	public static void foreignExchangeToTxt(String url,String xmlfile){
		// The bank rate page is decoded as UTF-8, cut to its rate table in xmlfile, and parsed
		// into foreignexchanger_table.html and foreignexchanger.txt; the returned rate text is
		// only printed.
		getForeignExchanger(readForeignExchangeFromNet(url,"UTF-8"),xmlfile);
		System.out.println(getForeignExchangerXml(xmlfile));
	}
	/**
	 * 大宗类产品价格--国内外市场--商务部获取方法。
	 * @param txtfile 存放表格行的临时文档。
	 * @param xmlfile 截取内容写入的xml文档。
	 */
	public static void futuresToTxt(String txtfile,String xmlfile){
		String[] names = {
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0610000",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0310000",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0110001",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0111010",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0610030",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0610033",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0314100",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0410061",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0410141",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0312290",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0111500",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0610003",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0101102",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0101011",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0102010",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0400064",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0304104",
				"http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0400010"
		};String daystring ="";String tablehead = "<br/><div style=\"font-family:'黑体';font-size:20px;color:#363D97;text-align:center\"><b>"; String tableend = "</b></div>";
		String title = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97;text-align:center\"><b>大宗商品价格</b></div>";
		// Each item writes its cells followed by the opening tr of the next row, striped by i.
		// Items 0 and 11 first get a heading, the FinallV.SBTABLE_ONE head and a full row of their
		// own, and items 10 and 17 append the closing table tag.
		for(int i = 0,n = names.length;i<n;i++){
			// A failed fetch writes no file, so the item before is not read in its place.
			deletefile(xmlfile);
			getfutures(readForeignExchangeFromNet(names[i], "UTF-8"), xmlfile, true);
			if(new File(xmlfile).exists()){
				daystring = getFuturesXml(xmlfile);
				
				if(i ==0){
					daystring = tablehead + "国际市场" + tableend + FinallV.SBTABLE_ONE + "<tr class=\"bgroud2\">"+daystring+"</tr>";
				}
				if(i==11){
					daystring = tablehead+"国内市场"+tableend+ FinallV.SBTABLE_ONE + "<tr class=\"bgroud1\">"+daystring+"</tr>";
				}
				if(i%2==0){
					daystring += "<tr class=\"bgroud1\">";
				}else{
					daystring += "<tr class=\"bgroud2\">";
				}
				
				if(i==10||i==17){daystring += "</table>";}
				writeFiletoSingle(txtfile, daystring, true, true);
			}
		}File file = new File(txtfile);if(file.exists()){ writeFiletoSingle(WeatherUtils.homepath+"futures.html",
				new StringBuffer(title).append(getFileValues(txtfile)).toString(), false, false);
		// The temporary rows file is removed only after futures.html has been overwritten from it,
		// so the next call starts with an empty rows file.
		file.delete();}
		
		
	}
	/**
	 * 美元对各币种汇率，并生成含美元指数和波罗的海综合运价指数的页面。
	 * @param txtfile 存放汇率表格行的临时文档。
	 * @param stockxml 截取内容写入的xml文档。
	 */
	public static void getUSAStock(String txtfile,String stockxml){
		String[] names= {
				"http://huilv.fx678.com/USD_CNY_100.html","http://huilv.fx678.com/USD_EUR_100.html",
				"http://huilv.fx678.com/USD_JPY_100.html","http://huilv.fx678.com/USD_GBP_100.html",
				"http://huilv.fx678.com/USD_KRW_100.html","http://huilv.fx678.com/USD_CHF_100.html",
				"http://huilv.fx678.com/USD_CAD_100.html","http://huilv.fx678.com/USD_AUD_100.html",
				"http://huilv.fx678.com/USD_RUB_100.html","http://huilv.fx678.com/USD_INR_100.html",
				"http://huilv.fx678.com/USD_BRL_100.html","http://huilv.fx678.com/USD_VND_100.html",
				"http://huilv.fx678.com/USD_BDT_100.html"
				};String daystring = "";
		for(int i = 0,n = names.length;i<n;i++){
			// The pair pages are decoded as GBK, and each one yields one row from
			// getForeignEx2USA, striped by i.
			getForeignEx2(readForeignExchangeFromNet(names[i],"GBK"), stockxml);
			if(new File(stockxml).exists()){
				daystring = getForeignEx2USA(stockxml);
				
				if(i%2==0){
					daystring = "<tr class=\"bgroud1\">"+daystring+"</tr>";
				}else{
					daystring = "<tr class=\"bgroud2\">"+daystring+"</tr>";
				}
				
				// Rows are appended after a CRLF to the temporary file, which is read back and
				// deleted once every page is done.
				writeFiletoSingle(txtfile,daystring,true,true);
				daystring = "";
			}
		}File file = new File(txtfile);if(file.exists()){
			String usdimg = "<div style=\"background:#FFF;width:444px\"><img src=\"http://hqgjqhpic.eastmoney.com/EM_Futures2010PictureProducter/Picture/DINI0KD.png\" border=\"0\" width=\"444px\" height=\"240px\"/></div>";
			String bldhline = "<br/><br/><div style=\"font-family:'黑体';font-size:27px;\"><b>" + "<font color='#363D97'>" + "波罗的海综合运价指数(BDI):" + "</font>" + "<span color='#FFFFFF'>" +BLDH+"</span>" +"</b></div>";
			String bldhimg = "<div><img src=\"http://price.mofcom.gov.cn/channel/createpic/010.jpg\" border=\"0\" width=\"444px\" height=\"240px\"/></div>";
			String bldhtable = "<br/><div>"+bldhstring+"</div>";
			String whhq = "<br/><br/><div style=\"font-family:'黑体';font-size:30px;color:#363D97;text-align:center\"><b>外汇行情</b></div>";
		// DOLLAR, set by getMarketStockTemp, is extended in place to become the page head: the
		// headline, an image, the BDI line built from BLDH, a second image, bldhstring from
		// getBLDH and the 外汇行情 title.
		DOLLAR+=new StringBuffer(usdimg).append(bldhline).append(bldhimg).append(bldhtable).append(whhq);
		writeFiletoSingle(WeatherUtils.homepath+"usa_stock.html",
				new StringBuffer(DOLLAR).append(FinallV.WHTABLE_ONE).append(getFileValues(txtfile)).append("</table>").toString(),false, false);
		// The rows file is deleted only after the page has been written from it.
		file.delete();}
	}
	
	/**
	 * 波罗的海指数。
	 */
	static String bldhstring ="";
	public static void getBLDH(){
		// flagtemp is false so tbody is stripped and getBLDHMessage finds the tr rows directly
		// under the root.
		getfutures(readForeignExchangeFromNet("http://price.mofcom.gov.cn/channel/exponentinfo.shtml?expo_no=010","UTF-8"), WeatherUtils.homepath+"bldh.xml", false);
		// The BDI table is appended to bldh.txt and also kept in bldhstring, which getUSAStock
		// puts into its page.
		bldhstring = getBLDHMessage(WeatherUtils.homepath+"bldh.txt",WeatherUtils.homepath+"bldh.xml");
	}
	/**
	 * 全球股市行情。
	 * @param txtfile 存放表格行的文档。
	 * @param xmlfile 截取内容写入的xml文档。
	 */
	public static void getMarketStock(String txtfile,String xmlfile){
		// The world index page is decoded as GBK, the q_riB block is written to xmlfile, and
		// getMarketStockTemp then parses that file.
		getMarket_stock(readForeignExchangeFromNet("http://www.fx678.com/rates/WorldIndexs.html","GBK"),xmlfile);
		getMarketStockTemp(txtfile, xmlfile);
	}
	/**
	 * 实现对核心方法的调用，生成汇总页面all.html，并删除中间文件。	
	 */
	public static void getAll(){
		//wullxml保存大宗商品羊毛行情的xml文件名。
		String woolxml = WeatherUtils.homepath+"wool.xml",
		//foreignexchanger存放农行汇率数据文件所在地址xml格式。
		foreignexchangerxml = WeatherUtils.homepath+"foreignexchanger.xml",
		//market_stocktxt存放获取行情液晶屏数据的文件。txt格式。
		market_stocktxt = WeatherUtils.homepath+"market_stock.txt",
		//market_stockxml存放获取行情液晶屏数据的文件。xml格式。
		market_stockxml = WeatherUtils.homepath+"market_stock.xml",
		//usa_stocktxt存放USD外汇数据的文件txt格式。
		usa_stocktxt = WeatherUtils.homepath+"usa_stock.txt",
		//usa_stockxml存放USD外汇数据的文件xml格式。
		usa_stockxml = WeatherUtils.homepath+"usa_stock.xml",
		//bldhtxt存放获取波罗的海综合运价指数数据的文件txt格式。
		bldhtxt = WeatherUtils.homepath+"bldh.txt",
		//bldhxml存放获取波罗的海综合运价指数数据的文件xml格式。
		bldhxml = WeatherUtils.homepath+"bldh.xml",
		//futurestxt存放获取商品交易数据的文件txt格式。
		futurestxt = WeatherUtils.homepath+"futures.txt",
		//futuresxml存放获取商品交易数据的文件xml格式。
		futuresxml = WeatherUtils.homepath+"futures.xml",
		//foreignexchanger_tablehtml存放获取外汇液晶屏数据的文件html格式。
		foreignexchanger_tablehtml = WeatherUtils.homepath+"foreignexchanger_table.html",
		//market_stockhtml存放获取全球行情液晶屏数据的文件html格式。
		market_stockhtml = WeatherUtils.homepath+"market_stock.html",		
		//usa_stockhtml存放获取美国汇率液晶屏数据的文件html格式。
		usa_stockhtml = WeatherUtils.homepath+"usa_stock.html",
		//futureshtml存放获取国内外市场商品交易数据的文件html格式。
		futureshtml = WeatherUtils.homepath+"futures.html";
		//删除上次生成的文件。
		deletefile(woolxml);
		// Earlier outputs are removed first, because several writers append rather than overwrite
		// and later steps check whether a file exists to tell that a fetch produced output.
		deletefile(foreignexchangerxml);
		deletefile(market_stocktxt);
		deletefile(market_stockxml);
		deletefile(usa_stocktxt);
		deletefile(usa_stockxml);
		deletefile(bldhtxt);
		deletefile(bldhxml);
		deletefile(futurestxt);
		deletefile(futuresxml);
		deletefile(foreignexchanger_tablehtml);
		deletefile(market_stockhtml);
		deletefile(usa_stockhtml);
		deletefile(futureshtml);
		foreignExchangeToTxt("http://app.abchina.com/rateinfo/RateSearch.aspx?id=1", foreignexchangerxml);
		// FourCountry must run before getMarketStock, because it fills foreignbeanlist with rows
		// that getMarketStockTemp sorts in with its own. getMarketStock sets DOLLAR, and getBLDH
		// sets BLDH and bldhstring. Both must therefore run before getUSAStock, which builds its
		// page from those values.
		FourCountry();
		getMarketStock(market_stocktxt,market_stockxml);
		getBLDH();
		getUSAStock(usa_stocktxt, usa_stockxml);
		// getF appends its page to futures.html, which was deleted above, so the file holds only
		// this run's page.
		getF();
		String foreignexchanger_table = getFileValues(foreignexchanger_tablehtml);
		String marketstock = getFileValues(market_stockhtml);//market_stock
		String usastock = getFileValues(usa_stockhtml);//usa_stock
		String futurestotxt = getFileValues(futureshtml);//futures
		// The sections are joined after the FinallV.STYLEHEAD head in this order: the dollar, BDI
		// and exchange page, the bank rate table, world markets and futures, with line breaks
		// between them.
		String all = new StringBuffer(FinallV.STYLEHEAD).append(usastock).append("<br/><br/>").append(foreignexchanger_table).
				append("<br/><br/>").append(marketstock).append("<br/><br/>").append(futurestotxt).append("<br/><br/><br/>").toString();
		writeFiletoSingle(WeatherUtils.homepath+"all.html",all,false,false);
		// Clearing the bean list keeps a later getAll in the same process from starting with this
		// run's rows.
		foreignbeanlist.clear();
		// The intermediate files are deleted again; all.html, foreignexchanger.txt, wool.xml and
		// future.xml are not in this list and remain.
		deletefile(foreignexchangerxml);
		deletefile(market_stocktxt);
		deletefile(market_stockxml);
		deletefile(usa_stocktxt);
		deletefile(usa_stockxml);
		deletefile(bldhtxt);
		deletefile(bldhxml);
		deletefile(futurestxt);
		deletefile(futuresxml);
		deletefile(foreignexchanger_tablehtml);
		deletefile(market_stockhtml);
		deletefile(usa_stockhtml);
		deletefile(futureshtml);
	}
	/**
	 * 实现删除文件。
	 * @param filepath 删除文件的路径名。
	 */
	public static void deletefile(String filepath){
		File file = new File(filepath);
		if(file.exists()){
			file.delete();
		}
	}
	/**
	 * 创建不加载外部实体和外部DTD的SAXReader对象。
	 * @return SAXReader对象。
	 */
	private static SAXReader createSAXReader(){
		SAXReader saxreader = new SAXReader();
		try {
			// These features turn off external general entities, external parameter entities and
			// loading of an external DTD, so reading a cut page does not fetch outside files or
			// URLs.
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// A feature the parser does not recognize throws; the message is printed and the
			// reader is returned anyway, with the features already set left in place.
			System.out.println(e.getMessage());
		}
		return saxreader;
	}
	public static String getFuturesInOverseas(String xmlfile,String[] param,String trstring){
		// Fallback price for rows whose price is "0" or "0.00"; it stays "0.00" when no row has
		// another price.
		String nozerostring = "0.00";
		StringBuffer daystring = new StringBuffer("");
		// The date cell is the local date at run time, not a date taken from the page.
		String today = new SimpleDateFormat ("yyyy-MM-dd").format(new Date());
		boolean flag = false,flag2 = false;
		if(new File(xmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				Document document = saxreader.read(new File(xmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List list = root.selectNodes("tr");
				//如果list不为空，就对list进行迭代。
				if(list!= null && !list.isEmpty()){
					int m = list.size();//获取list的长度。	
					//先找到第一个不为0的价格，作为价格为0时的替代值。
					for(int j = 1;j<m;j++){
						flag2 = false;
						Element element = (Element)list.get(j);//获取list中第j个元素。
						List childlist = element.selectNodes("td");//获取list中第j个子元素。
						//迭代子元素list，并获取相应的值。
						int n = childlist.size();	
						for(int i = 0;i<n;i++){
							Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
							String string = e.getStringValue().replaceAll("\u3000", "").trim();
							if(i == 1&&!"0".equals(string)&&!"0.00".equals(string)){ 
								nozerostring = string;  flag2 = true;
								break;
							}
							
						}
						if(flag2){break;}
					}
					// Second pass: the first row with a cell containing param[1] becomes the
					// output. Example: rows "X连续 | 0" and "Y | 85.3" with param[1] "X连续" give
					// trstring, param[2], today, param[3], then 85.3 taken from the other row,
					// then param[4] and the closing tr.
					for(int j = 1;j<m;j++){
						flag = false;
						Element element = (Element)list.get(j);//获取list中第j个元素。
						List childlist = element.selectNodes("td");//获取list中第j个子元素。
						//迭代子元素list，并获取相应的值。
						int n = childlist.size();	
						for(int i = 0;i<n;i++){
							Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
							String string = e.getStringValue().replaceAll("\u3000", "").trim();
							if(string.indexOf(param[1])!=-1){
								daystring.append(trstring)
								.append("<td style=\"color:#5F037C\">"+param[2]+"</td>");
								flag = true;
								
							}
							if(flag&&i==1){
								daystring.append("<td style=\"color:#5F037C\">"+today+"</td>")
								.append("<td style=\"color:#5F037C\">"+param[3]+"</td>").append("<td style=\"color:#5F037C\">");
								if(string.equals("0")||string.equals("0.00")){daystring.append(nozerostring+"</td>");}else{
									daystring.append(string+"</td>");
								}
								daystring.append("<td style=\"color:#5F037C\">"+param[4]+"</td>").append("</tr>");
								break;
							}
						}
						if(flag){break;}
					}
				}
			}catch (DocumentException e) {
				System.out.println(e.getMessage());
				// The read fails before any row is built, so this returns the empty string.
				return daystring.toString();
			} 
		}
		return daystring.toString();
	}
	
	public static void getF(){
		List<String> list = new ArrayList<String>();
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=56&breed=CT#美棉花连续#美棉#纽约期货交易所#美分/磅");
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=57&breed=CL#美原油连续#美原油#纽约商业交易所#美元/桶");
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=58&breed=BRN#布油连续#布伦特原油#洲际交易所#美元/桶");
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=51&breed=GC#美黄金连续#黄金#纽约商品交易所#美元/盎司");
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=54&breed=CA3M#伦敦铜期货#伦敦铜#伦敦金属交易所#美元/吨");
		list.add("http://www.awex.com.au/market-information/current-statistics.html#澳大利亚羊毛#澳大利亚羊毛#澳大利亚羊毛交易所#澳分/千克");
		list.add("http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0610033#羊毛（15-24m）");
		list.add("http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0314100#天然橡胶（1号）");
		list.add("http://quote.hexun.com/wpfutures/wpfutures.aspx?market=50&breed=ZS#美黄豆连续#大豆#芝加哥期货交易所#美分/蒲式耳");
		list.add("http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0410141#棕榈油（美）");
		list.add("http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0312290#丙烯腈（ACN）");
		list.add("http://price.mofcom.gov.cn/channel/priceinfo.shtml?prod_id=0312060#对二甲苯");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=3&type=cf#棉花1211#棉花#郑州商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=2&type=a#豆一1301#大豆#大连商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=3&type=er#早籼稻1209#早籼稻#郑州商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=3&type=wt#硬麦1207#普麦#郑州商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=1&type=au#黄金1212#黄金#上海期货交易所#元/克");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=1&type=cu#沪铜1211#沪铜#上海期货交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=1&type=rb#螺纹钢1210#螺纹钢#上海期货交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=1&type=al#沪铝1209#沪铝#上海期货交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=3&type=ta#PTA1210#PTA#郑州商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=2&type=v#聚氯乙烯1207#PVC#大连商品交易所#元/吨");
		list.add("http://quote.hexun.com/futures/futures.aspx?market=1&type=ru#橡胶1209#天然橡胶#上海期货交易所#元/吨");
		String[] strings = null;
		//每项为：地址#名称#显示名#交易所#单位，只有地址和名称两项的为商务部数据。
		StringBuffer daystring = new StringBuffer("");
		String tablehead = "<br/><div style=\"font-family:'黑体';font-size:20px;color:#363D97;text-align:center\"><b>";
		String tableend = "</b></div>";
		String title = "<div style=\"font-family:'黑体';font-size:30px;color:#363D97;text-align:center\"><b>大宗商品价格</b></div>";
		String xmlfile = WeatherUtils.homepath+"future.xml";
		for(int f = 0,n = list.size(); f< n;f++){
			// Entries 0 to 11 form the international table and entries 12 to 22 the domestic one;
			// each head is written before its first entry, and the closing tag after entries 11
			// and 22.
			if(f==0){
				daystring.append(tablehead).append("国际市场").append(tableend).append(FinallV.SBTABLE_ONE);
			}
			if(f==12){
				daystring.append(tablehead).append("国内市场").append(tableend).append(FinallV.SBTABLE_ONE);
			}
			strings = list.get(f).split("#");
			// A failed fetch writes no file, so the file of the entry before is removed first.
			deletefile(xmlfile);
			 //商务部数据
			if(strings.length==2){
				getfutures(readForeignExchangeFromNet(strings[0],"UTF-8"),xmlfile,true);
			}else 
			if(strings[1].equals("澳大利亚羊毛")){
				// The page is decoded as UTF-8, and every ncTAF_DefaultFIRSTCELL is wrapped in
				// double quotes before cutting, since XML accepts attribute values only inside
				// quotes. The result goes to wool.xml, not xmlfile, so the delete above does not
				// clear it; getAll removes it before the run.
				getfuturesWool(readForeignExchangeFromNet(strings[0], "utf-8").trim().replace("ncTAF_DefaultFIRSTCELL", "\"ncTAF_DefaultFIRSTCELL\""), 
						WeatherUtils.homepath+"wool.xml");
			}else{
				getfutures2(readForeignExchangeFromNet(strings[0],"GBK"),xmlfile);
			}
			// The stripes follow the entry index.
			if(f%2==0){
				if(strings.length==2){
					// getFuturesXml returns cells only, so the opening tr is added here; getWool
					// and getFuturesInOverseas receive the tag as trstring and write it
					// themselves.
					daystring.append("<tr class=\"bgroud1\">").append(getFuturesXml(xmlfile));
				}else 
				if(strings[1].equals("澳大利亚羊毛")){
					daystring.append(getWool("<tr class=\"bgroud1\">", WeatherUtils.homepath+"wool.xml",strings));
				}else{
					daystring.append(getFuturesInOverseas(xmlfile, strings, "<tr class=\"bgroud1\">"));
				}
			}else{
				if(strings.length==2){
					daystring.append("<tr class=\"bgroud2\">").append(getFuturesXml(xmlfile));
				}else 
				if(strings[1].equals("澳大利亚羊毛")){
					daystring.append(getWool("<tr class=\"bgroud2\">", WeatherUtils.homepath+"wool.xml",strings));
				}else{
					daystring.append(getFuturesInOverseas(xmlfile, strings, "<tr class=\"bgroud2\">"));
				}
			}
			if(f==11||f==22){daystring.append("</table>");}
		}
		// The page is appended to futures.html after a CRLF; getAll deletes that file beforehand.
		writeFiletoSingle(WeatherUtils.homepath+"futures.html",new StringBuffer(title).append(daystring).toString(), true, true);
	}
	/**
	 * Filled first by FourCountry through getAnalyticJson, then by getMarketStockTemp, which adds
	 * its own rows and three fetched quotes, sorts the list and writes it out; getAll clears it at
	 * the end.
	 */
	static List<ForeignBean> foreignbeanlist = new ArrayList<ForeignBean>();
	public static void getAnalyticJson(String jsonString){
		// The empty string, which FourCountry passes when its wrapper is missing, is skipped
		// without parsing.
		if(!"".equals(jsonString)){
			ForeignBean foreignbean = null;
			JSONObject jb = JSONObject.fromObject(jsonString);
			JSONArray array = jb.getJSONArray("dataList");
			JSONArray array2 = null;
			JSONObject jb2 =  null,jb3 = null;
			String names = "",price = "",limit = "",rate ="";String daystring = "";
			
			for(int i = 0;i<array.size();i++){
				jb2 = JSONObject.fromObject(array.get(i));
				// Only the groups titled 俄罗斯, 南非, 巴西 and 墨西哥 are read, and within them only the
				// four named indexes become rows.
				if(jb2.get("title").toString().equals("俄罗斯")||jb2.get("title").toString().equals("南非")
						||jb2.get("title").toString().equals("巴西")||jb2.get("title").toString().equals("墨西哥")){
					array2= jb2.getJSONArray("data");
					for(int j = 0,n = array2.size();j<n;j++){
						foreignbean = new ForeignBean();
						jb3 = JSONObject.fromObject(array2.get(j));
						names = jb3.get("name").toString();
						price = jb3.get("price").toString();
						limit = jb3.get("limit").toString();
						rate = jb3.get("rate").toString();
						if(names.equals("俄罗斯MICEX指数")||names.equals("FTSE/JSE 南非综合指数")
								||names.equals("巴西BOVESPA股票指数")||names.equals("墨西哥BOLSA指数")){
							// The bean gets the name before the rewrite below.
							foreignbean.change(names);
							// The 南非 part is moved to the front with a space after it, and the
							// rest of the name stays in its order.
							if(names.equals("FTSE/JSE 南非综合指数")){names ="南非 "+names.replace("南非", "");}
							daystring+= "<td style=\"color:#022F56\">"+names+"</td>";
							daystring += "<td style=\"color:#022F56\">"+price+"</td>";
							// Unlike createTemp, price and limit are shown as received; only price
							// minus limit goes through DoubleTwo.
							if(limit.indexOf("-")!=-1){
								daystring += "<td style=\"color:#022F56\">"+(DoubleTwo(Double.parseDouble(price)
											    -Double.parseDouble(limit)+""))+"</td>";
								daystring += "<td  align='left'><img src='/images/picdown.gif' width='11' height='16'/><span><font color=\"#0066000\">" +limit+"</font></span>"+"</td>";
							}else{
								daystring += "<td style=\"color:#022F56\">"+(DoubleTwo(Double.parseDouble(price)
											    -Double.parseDouble(limit)+""))+"</td>";		
								daystring += "<td  align='left'><img src='/images/picup.gif' width='11' height='16'/><span><font color=\"#FF0000\">" +limit+"</font></span>"+"</td>";
							}
							if(rate.indexOf("-")!=-1){
								daystring += "<td style=\"color:#022F56\"><font color=\"#0066000\">" +rate+"%</font>"+"</td>";
							}else{
								daystring += "<td style=\"color:#022F56\"><font color=\"#FF0000\">" +rate+"%</font>"+"</td>";
							}
							foreignbean.setContext(daystring);
							// The new bean is dropped when any bean already in the list equals it
							// under ForeignBean.equals; on an empty list it is added directly.
							if(!foreignbeanlist.isEmpty()){
								boolean flag = true;
								for(int ii = 0,nn = foreignbeanlist.size();ii<nn;ii++){
									if(foreignbeanlist.get(ii).equals(foreignbean)){
										flag = false;
									}
								}
								if(flag){
									foreignbeanlist.add(foreignbean);
								}
							}else{
								foreignbeanlist.add(foreignbean);
							}
							daystring = "";
						}
					}
				}
			}	
			
		}
	}
	public static void FourCountry(){
		String reply = readForeignExchangeFromNet("http://quote.hexun.com/global/datalistinfo.aspx?id=2", "gbk").trim();
		// The text after the GetDataList( prefix is kept, and the last character is dropped as the
		// closing parenthesis. The trim above is needed because every line read ends with CRLF,
		// which would otherwise be that last character. A reply without the prefix, such as the
		// empty string of a failed fetch, gives the empty string, which getAnalyticJson skips.
		String prefix = "GetDataList(";String json = reply.indexOf(prefix)==-1?"":reply.substring(reply.indexOf(prefix)+prefix.length(),reply.length()-1);
		//json解析
		getAnalyticJson(json);
		
		reply = readForeignExchangeFromNet("http://quote.hexun.com/global/areainfo.aspx?id=1,15,20,27,39", "gbk").trim();
		 // For a reply GetAreaDataList({"dataList":[]}) the kept text is {"dataList":[]}. Rows
		 // from this feed join those of the first feed in foreignbeanlist.
		 prefix = "GetAreaDataList(";  json = reply.indexOf(prefix)==-1?"":reply.substring(reply.indexOf(prefix)+prefix.length(),reply.length()-1);
		//json解析
		getAnalyticJson(json);
	}
	public static String getWool(String trstring,String xmlfile,String[] param){
		StringBuffer sb = null ;
		if(new File(xmlfile).exists()){
			SAXReader saxreader = createSAXReader();//创建一个SAXReader对象。
			try {
				String string ="";
				boolean flag = false;
				Document document = saxreader.read(new File(xmlfile));//读取文档
				Element root = document.getRootElement();//根据标签名得到根元素。
				List list = root.selectNodes("tr");
				// The row starts with trstring and param[1]; this happens only when the file
				// exists, and otherwise the result is "".
				sb = new StringBuffer(trstring);
				sb.append("<td style=\"color:#5F037C\">").append(param[1]).append("</td>");
				
				if(list!= null&&!list.isEmpty()){
					//把dd/MM/yyyy格式的日期转换为yyyy-MM-dd格式。
					SimpleDateFormat simpledateformat = null,simpledateformat2 = null;
					simpledateformat = new SimpleDateFormat("yyyy-MM-dd");  
					simpledateformat2 = new SimpleDateFormat("dd/MM/yyyy");
					
					for(int j = 0,m = list.size();j<m;j++){
						Element element = (Element)list.get(j);//获取list中第j个元素。
						List thchildlist = element.selectNodes("th");//获取list中第j个子元素。
						int n = thchildlist.size();
						for(int i = 0;i<n;i++){
							Element e = (Element)thchildlist.get(i);//根据元素下标来获取元素的值。
							// Only the first th of row 0 is read, as a date in dd/MM/yyyy; it is
							// printed as yyyy-MM-dd and followed by param[3].
							if(j==0){
								sb.append("<td style=\"color:#5F037C\">").append(
										simpledateformat.format(simpledateformat2.parse(e.getStringValue())))
										.append("</td>").append("<td style=\"color:#5F037C\">")
										.append(param[3]).append("</td>");break;
							}
						}
						List childlist = element.selectNodes("td");//获取list中第j个子元素。
						int n1 = childlist.size();
						for(int i = 0;i<n1;i++){
							Element e = (Element)childlist.get(i);//根据元素下标来获取元素的值。
							// The first td of the first row that has one gives the value, followed
							// by param[4] and the closing tr; flag then stops the row loop.
							if(i==0){
								string = e.getStringValue().replaceAll("\u3000", "").trim();
								sb.append("<td style=\"color:#5F037C\">").append(string).append("</td>")
								.append("<td style=\"color:#5F037C\">").append(param[4]).append("</td>")
								.append("</tr>");flag = true;
								break;
							}
						}
						if(flag){break;}
					}
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		
		return sb==null?"":sb.toString();
	}
	public static boolean getWantStock(String stockstring){
		// Only the part between the first and second "=" is kept, and a reply without "=" counts as
		// empty. Quotes, semicolons and line breaks are then removed.
		stockstring = stockstring.indexOf("=")==-1?"":(stockstring.split("="))[1].replace("\"", "").replace("\"", "").replace(";", "").replace("\r","").replace("\n","");
		if(!"".equals(stockstring)){
			String[] fields = stockstring.split(",");
			StringBuffer value = new StringBuffer("");
			// Replies with fewer than nine fields write nothing but still return true.
			if(fields.length>=9){
				// Example: fields 6, 7 and 8 of "12.34", "-0.56" and "-1.23" give
				// "-12.34#0.56#1.23%". A positive field 7 gives a leading '+', and a field 7 of
				// exactly "0.000" gives no sign.
				if(fields[7].indexOf("-")!=-1){
					value = value.append("-").append(fields[6]).append("#").append(fields[7].replace("-", "")).
							append("#").append(fields[8].replace("-", ""));
				}else{
					if(!("0.000").equals(fields[7])){
						value = value.append("+").append(fields[6]).append("#").append(fields[7].replace("-", "")).
								append("#").append(fields[8].replace("-", ""));
					}else{
						value = value.append(fields[6]).append("#").append(fields[7].replace("-", "")).
								append("#").append(fields[8].replace("-", ""));
					}
				}
				String line = value.append("%").toString();
				System.out.println(line);
				// The file is overwritten on each call.
				writeFiletoSingle("c:/want-stock.txt", line, false, false);
			}
		}else{
			System.out.println("新浪网获取股票出现问题！");
			return false;
		}
		return true;
	}
	public static String[] getGTStock(String stockstring){
		String[] fields = null;
		// The reply is cut the same way as in getWantStock. null is returned when nothing is left
		// after the cut, or when the reply has no "=", as the empty string of a failed fetch.
		stockstring = stockstring.indexOf("=")==-1?"":(stockstring.split("="))[1].replace("\"", "").replace("\"", "").replace(";", "").replace("\r","").replace("\n","");
		if(!"".equals(stockstring)){
			System.out.println(stockstring);
			// The fields are split on commas without a count check; callers read indexes 0 to 3.
			fields = stockstring.split(",");
		}else{
			System.out.println("新浪网获取股票出现问题！");
		}
		return fields;
	}
	public static String getSinaStock(String stockcode){
		// The current time in milliseconds is added as a query parameter, so each request has a
		// different URL; the reply is decoded as GBK.
		return ForeignExchange.readForeignExchangeFromNet("http://hq.sinajs.cn/?_="+new Date().getTime()+"&list="+stockcode, "GBK");
	}
	public static void main(String[] args) {
		// Runs getAll once.
		getAll();
	}
}
