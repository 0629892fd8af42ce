/*
 * Checks that getHuaYaEWorldWeather writes four cities as one line to xy-WorldWeather.txt, and
 * that one failed city leaves the earlier file as it was. It also checks how the Beijing, Hong
 * Kong and New York parsers treat a short row, a missing file and a file without the expected
 * list, using GBK XML files written to a temporary folder.
 */
package com.melbevio.wordle.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weather.util.WeatherUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.WebStandIn;

public class MelbeVioWorldWeatherComTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Under the home folder, not the temporary one, so the tests delete or seed it before each
	 * run.
	 */
	private final File out = new File(WeatherUtils.homepath + "xy-WorldWeather.txt");

	private String write(String xml) throws Exception {
		File file = tmp.newFile();
		// Written with the GBK header, the same way the program writes its fragment files.
		WeatherUtils.writeFiletoSingle(file.getPath(), WeatherUtils.headerxml + xml, false, false);
		return file.getPath();
	}

	@Test
	public void writesFourCitiesBeijingFirst() throws Exception {
		WebStandIn.start();
		out.delete();
		MelbeVioWorldWeatherCom.getHuaYaEWorldWeather();
		// Cities are joined by # in the order Beijing, Hong Kong, Tokyo, New York, each as name,
		// weather, then the low and high temperatures.
		assertEquals("北京：晴气温：9℃～21℃#香港：多云气温：22℃～27℃#东京：小雨气温：13℃～18℃#纽约：阴气温：6℃～15℃",
				new String(Files.readAllBytes(out.toPath()), "GBK"));
	}

	@Test
	public void oneFailedCityLeavesTheOldFile() throws Exception {
		WebStandIn.start();
		WeatherUtils.writeFiletoSingle(out.getPath(), "old", false, false);
		// a folder in place of New York's fragment file can be neither written nor parsed
		File blocked = new File(WeatherUtils.homepath + "temp_NewYorkWeather.xml");
		blocked.delete();
		blocked.mkdir();
		try {
			MelbeVioWorldWeatherCom.getHuaYaEWorldWeather();
		} finally {
			// Removed in finally so later runs can write New York's fragment file again.
			blocked.delete();
		}
		assertEquals("old", new String(Files.readAllBytes(out.toPath()), "GBK"));
	}

	@Test
	public void shortFirstRowIsNullForBeijingButPartialForHongkong() throws Exception {
		String file = write("<tbody><tr><td/><td/><td>sun</td><td/><td>20</td><td/><td/></tr></tbody>");
		// The row has seven cells: Beijing's parser gives null for it, while Hong Kong's takes the
		// third cell as weather and the fifth as high, leaving the part before ～ empty.
		assertNull(MelbeVioWorldWeatherCom.getBeiJingWeather(file, "B:"));
		assertEquals("#H:sun气温：～20", MelbeVioWorldWeatherCom.getHongkongWeather(file, "#H:"));
	}

	@Test
	public void newYorkIsNullForMissingFileOrNoUl() throws Exception {
		// Both a missing file and a file with no ul give null.
		assertNull(MelbeVioWorldWeatherCom.getNewYorkWorldWeather(tmp.getRoot() + "/none.xml", "#N:"));
		assertNull(MelbeVioWorldWeatherCom.getNewYorkWorldWeather(write("<div><div></div></div>"), "#N:"));
	}
}
