package com.shanghai.weather;

import com.melbevio.wordle.weather.MelbeVioWorldWeatherCom;
import com.weather.util.WeatherUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>
 * 城市天气：与纽约天气同一网站、同一版式
 * </p>
 * 
 */
public class ShangHaiWeatherCommonage {

	/**
	 * Writes "province city：weather" to weather_<city code>.txt under homepath, the city code
	 * being the city's GBK URL encoding without '%'. Returns the line, or null when none was read.
	 */
	public String getShWeather(String province, String city) {
		String code;
		try {
			code = URLEncoder.encode(city, "GBK");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		String url = "http://php.weather.sina.com.cn/search.php?c=1&f=1&city=" + code + "&dpc=1";
		String name = code.replace("%", "");
		String line = MelbeVioWorldWeatherCom.saveNewYorkWorldWeather(WeatherUtils.homepath + "temp_" + name
				+ "Weather.xml", url, province + city + "：");
		if (line != null) {
			WeatherUtils.writeFiletoSingle(WeatherUtils.homepath + "weather_" + name + ".txt", line, false, false);
		}
		return line;
	}
}
