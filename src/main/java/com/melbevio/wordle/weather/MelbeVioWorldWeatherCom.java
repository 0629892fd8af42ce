/*
 * Fetches weather pages for four cities, cuts an HTML fragment out of each, saves it as an XML
 * file under WeatherUtils.homepath, then reparses that file with dom4j to build one text line per
 * city. Each *Xml writer must run before the matching get*Weather reader, because the readers only
 * see what is on disk; saveNewYorkWorldWeather does both steps itself. getHuaYaEWorldWeather runs
 * all four cities and writes the joined text only when every city produced a line. A null return
 * from any reader means that city failed.
 */
package com.melbevio.wordle.weather;

import com.weather.util.WeatherUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class MelbeVioWorldWeatherCom {
	/**
	 * Registered under the WeatherUtils class name, so messages from this class appear in that
	 * logger's category.
	 */
	static Logger logger = Logger.getLogger(WeatherUtils.class.getName());
	
	/**
	 * Turns off external entities and external DTD loading before any parse; a parser that rejects
	 * one of these features fails with IllegalStateException rather than returning a partly
	 * configured reader.
	 */
	private static SAXReader newSAXReader() {
		SAXReader saxreader = new SAXReader();
		try {
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			throw new IllegalStateException(e);
		}
		return saxreader;
	}
	
	/**
	 * Returns daystring followed by the text built from the list items, or null when the file is
	 * missing, cannot be parsed or has no /div/div/ul. Here findweather set to true means failure.
	 */
	public static String getNewYorkWorldWeather(String weatherfile,String daystring) {

		  boolean findweather = false;
       if(new File(weatherfile).exists()){
			String one_1 = "";
			String one_2 = "";
			String two = "";
	            SAXReader saxreader = newSAXReader();
				Document document;
				try {
					document = saxreader.read(new File(weatherfile));
					Element root = document.getRootElement();
		            List list= root.selectNodes("/div/div/ul");
					if(list!=null && !list.isEmpty()){
						 int size = list.size();
						for (int j = 0; j < size; j++) {
							Element record = (Element) list.get(j);
							List childlist= record.selectNodes("li");
							for(int k = 0; k < childlist.size(); k++){
								Element child = (Element) childlist.get(k);
									// Only the first two items of the first list and the first
									// item of the second list are kept; any further lists or items
									// are read and ignored, and missing ones stay empty.
									if(j == 0){
										if(k==0){
											one_1 = child.getStringValue();
										}
										if(k==1){
											two = child.getStringValue();
										}
									}else if(j == 1){
										if(k==0){
											one_2 = child.getStringValue();
										}
									}
								   
							}
							
						}
						// With a first list "A","B" and a second list "C", the result is daystring
						// + "B" + label + "C～A".
						daystring += two+"气温："+one_2+"～"+one_1;
					}else{
						findweather = true;
					}
					
				} catch (DocumentException e) {
					logger.info(WeatherUtils.getTrace(e));
					findweather = true;
				}
		     
      }else{
    	  findweather = true;
       }
       
		if(!findweather){
			return daystring;
		}else{
			return null;
		}
	}
	/**
	 * Fetches url, keeps the text from the m_left div marker to the m_right list marker, adds the
	 * XML header and overwrites worldweather, then parses that same file.
	 */
	public static String saveNewYorkWorldWeather(String worldweather,String url,String daystring) {

		String weatherstring ="" ;
		String topString ="<div class=\"m_left\">";
		String bottomString ="<ul class=\"m_right\">";
		String netstring = WeatherUtils.readWeatherFromNet(url);
		// Bare '&' would start an entity reference and make the saved fragment fail to parse, so
		// every '&' is stripped.
		netstring = netstring.replace("&", "");
		weatherstring = WeatherUtils.subStringEnd(topString, bottomString, netstring);
		weatherstring = WeatherUtils.headerxml+weatherstring;
			WeatherUtils.writeFiletoSingle(worldweather,weatherstring.trim(),false,false);
		return getNewYorkWorldWeather(worldweather,daystring);
	}
	/**
	 * The fragment is written whenever subString returns non-null. The returned text has all
	 * whitespace removed, while the file keeps it. context must not be null.
	 */
	public static String getBeiJingWeatherXml(String context,String weatherxml) {

		String contentString = "";
		String netstring = context;
		String topString ="<tbody>";
		String bottomString ="</tbody>";
		// Same '&' stripping as the New York path, so the saved tbody fragment parses.
		netstring = netstring.replace("&", "");
		netstring = WeatherUtils.subString(topString, bottomString, netstring);
		contentString = StringUtils.deleteWhitespace(netstring);
		if(netstring!=null){
			WeatherUtils.writeFiletoSingle(weatherxml, WeatherUtils.headerxml+netstring,false,false);
		}
		
		return contentString;
	}
	
	/**
	 * Reads only the first table row. The result is daystring + cell 2 + label + cell 7 + "～" +
	 * cell 4, counting cells from zero; a row with fewer than eight cells gives null.
	 */
	public static String getBeiJingWeather(String weatherfile,String daystring) {

		// stays true until the eighth cell of the first row has been read
		boolean findweather = true;
       if(new File(weatherfile).exists()){
			String one = "";
			String two = "";
			String four = "";
			String five = "";
            SAXReader saxreader = newSAXReader();
			Document document;
			try {
				document = saxreader.read(new File(weatherfile));
				Element root = document.getRootElement();
	            List list= root.selectNodes("/tbody/tr");
				// An empty table also gives null.
				if(list!=null && !list.isEmpty()){
					Element record = (Element) list.get(0);
					List childlist= record.selectNodes("td");
					for(int k = 0,size = childlist.size(); k < size; k++){
					Element child = (Element) childlist.get(k);
						if(k==1){
							one = child.getStringValue();
						}
						if(k==2){
							two = child.getStringValue();
						}
						if(k==4){
							four = child.getStringValue();
						}
						if(k==7){
							five = child.getStringValue();
							findweather = false;
						}
					   }
				        if(!findweather){
				        	daystring += two+"气温："+five+"～"+four;
				        }
				      
				}else{
					findweather = true;
				}
				
			} catch (DocumentException e) {
				logger.info(WeatherUtils.getTrace(e));
				findweather = true;
			}
			
     
       }else{
    	   findweather = true;
       }
       
		if(!findweather){
			return daystring;
		}else{
			return null;
		}
	}
	/**
	 * Same extraction and write as getBeiJingWeatherXml: the tbody fragment without '&' goes to
	 * weatherxml, and the whitespace-free copy is returned.
	 */
	public static String getHongkongWeatherXml(String context,String weatherxml) {

		String contentString = "";
		String netstring = context;
		String topString ="<tbody>";
		String bottomString ="</tbody>";
		netstring = netstring.replace("&", "");
		netstring = WeatherUtils.subString(topString, bottomString, netstring);
		contentString = StringUtils.deleteWhitespace(netstring);
		if(netstring!=null){
			WeatherUtils.writeFiletoSingle(weatherxml, WeatherUtils.headerxml+netstring,false,false);
		}
		
		return contentString;
	}
	
	/**
	 * Reads the same cells as getBeiJingWeather, but a row with fewer than eight cells still
	 * yields a line with empty strings in place of missing cells; null only when the file is
	 * missing, fails to parse or has no rows.
	 */
	public static String getHongkongWeather(String weatherfile,String daystring) {

       if(new File(weatherfile).exists()){
			String one = "";
			String two = "";
			String four = "";
			String five = "";
            SAXReader saxreader = newSAXReader();
			Document document;
			try {
				document = saxreader.read(new File(weatherfile));
				Element root = document.getRootElement();
	            List list= root.selectNodes("/tbody/tr");
				if(list!=null && !list.isEmpty()){
					Element record = (Element) list.get(0);
					List childlist= record.selectNodes("td");
					for(int k = 0,size = childlist.size(); k < size; k++){
					Element child = (Element) childlist.get(k);
						if(k==1){
							one = child.getStringValue();
						}
						if(k==2){
							two = child.getStringValue();
						}
						if(k==4){
							four = child.getStringValue();
						}
						if(k==7){
							five = child.getStringValue();
						}
					   }
				        daystring += two+"气温："+five+"～"+four;
				        return daystring;
				      
				}
				
			} catch (DocumentException e) {
				logger.info(WeatherUtils.getTrace(e));
			}
     
       }
    	   return null;
	}
	
	public static String getTokyoWeatherXml(String context,String weatherxml) {

		String contentString = "";
		String netstring = context;
		String topString ="<tbody>";
		String bottomString ="</tbody>";
		netstring = netstring.replace("&", "");
		netstring = WeatherUtils.subString(topString, bottomString, netstring);
		contentString = StringUtils.deleteWhitespace(netstring);
		if(netstring!=null){
			WeatherUtils.writeFiletoSingle(weatherxml, WeatherUtils.headerxml+netstring,false,false);
		}
		
		return contentString;
	}
	
	/**
	 * Behaves like getHongkongWeather: the first row's cells 2, 7 and 4 are joined after
	 * daystring, and null only for a missing file, a parse error or no rows.
	 */
	public static String getTokyoWeather(String weatherfile,String daystring) {

       if(new File(weatherfile).exists()){
			String one = "";
			String two = "";
			String four = "";
			String five = "";
            SAXReader saxreader = newSAXReader();
			Document document;
			try {
				document = saxreader.read(new File(weatherfile));
				Element root = document.getRootElement();
	            List list= root.selectNodes("/tbody/tr");
				if(list!=null && !list.isEmpty()){
					Element record = (Element) list.get(0);
					List childlist= record.selectNodes("td");
					for(int k = 0,size = childlist.size(); k < size; k++){
					Element child = (Element) childlist.get(k);
						if(k==1){
							one = child.getStringValue();
						}
						if(k==2){
							two = child.getStringValue();
						}
						if(k==4){
							four = child.getStringValue();
						}
						if(k==7){
							five = child.getStringValue();
						}
					   }
				        daystring += two+"气温："+five+"～"+four;
				        return daystring;
				      
				}
				
			} catch (DocumentException e) {
				logger.info(WeatherUtils.getTrace(e));
			}
     
       }
    	   return null;
	}
	
	//华雅世界4地天气
	public static void getHuaYaEWorldWeather(){
		
		String newyorkweather = WeatherUtils.homepath+"temp_NewYorkWeather.xml";
		String text="#纽约：";
		String newyorkurl = "http://php.weather.sina.com.cn/search.php?c=1&f=1&city=%C5%A6%D4%BC&dpc=1";
		
		String beijingweather = WeatherUtils.homepath+"temp_BeiJingWeather.xml";
		String text1="北京：";
		String beijingurl = "http://php.weather.sina.com.cn/search_sheng.php?c=1&f=1&sheng=%B1%B1%BE%A9&dpc=1";
		
		String hongkongweather = WeatherUtils.homepath+"temp_HongkongWeather.xml";
		String text2="#香港：";
		String hongkongurl = "http://php.weather.sina.com.cn/search_sheng.php?f=1&sheng=%CF%E3%B8%DB&dpc=1";
           
	    String tokyoweather = WeatherUtils.homepath+"temp_TokyoWeather.xml";
		String text3="#东京：";
			
		String tokyourl = "http://php.weather.sina.com.cn/search_nation.php?nation=%C8%D5%B1%BE&dpc=1";
		
		getBeiJingWeatherXml(WeatherUtils.readWeatherFromNet(beijingurl).replace("&", ""),beijingweather);
	
		getHongkongWeatherXml(WeatherUtils.readWeatherFromNet(hongkongurl).replace("&", ""),hongkongweather);
		
		getTokyoWeatherXml(WeatherUtils.readWeatherFromNet(tokyourl).replace("&", ""),tokyoweather);
		
		// Must come after the writes above, or stale or missing files would be read.
		String beijing = getBeiJingWeather(beijingweather,text1);
		
		String hongkong = getHongkongWeather(hongkongweather,text2);
		
		String tokyo = getTokyoWeather(tokyoweather,text3);
		
		String newyork = saveNewYorkWorldWeather(newyorkweather,newyorkurl,text);
		
		// Any single failure skips the output file entirely; the line order is Beijing, Hong Kong,
		// Tokyo, New York.
		if(beijing != null
				&& hongkong != null
				&& tokyo != null
				&& newyork != null){
			String worldweathertxt = beijing+hongkong+tokyo+newyork;
			System.out.println(worldweathertxt);
			WeatherUtils.writeFiletoSingle(WeatherUtils.homepath+"xy-WorldWeather.txt", worldweathertxt,false,false);
		}
	}
	
	public static void main(String[] args) {
		getHuaYaEWorldWeather();
	}
}
