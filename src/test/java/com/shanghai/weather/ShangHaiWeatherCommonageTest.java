package com.shanghai.weather;

import static org.junit.Assert.assertEquals;

import com.weather.util.WeatherUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import standin.WebStandIn;

public class ShangHaiWeatherCommonageTest {

	@Test
	public void writesTheCityLine() throws Exception {
		WebStandIn.start();
		String line = new ShangHaiWeatherCommonage().getShWeather("江苏", "张家港");
		assertEquals("江苏张家港：雷阵雨气温：17℃～24℃", line);
		assertEquals(line, new String(Files.readAllBytes(Paths.get(WeatherUtils.homepath + "weather_D5C5BCD2B8DB.txt")), "GBK"));
	}
}
