/*
 * Checks three getWeatherFrame entry points: getFW writes a city's weather file and puts all.html
 * on the FTP root; send delivers text in a UDP datagram from port 10003 to port 10001;
 * getStaticHtml prints a fetched page.
 */
package com.weather.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weather.util.WeatherUtils;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.Test;

import standin.FtpStandIn;
import standin.Printed;
import standin.WebStandIn;

public class getWeatherFrameTest {

	@Test
	public void theRoundUploadsAllHtmlToTheFtpRoot() throws Exception {
		WebStandIn.start();
		File uploaded = new File(FtpStandIn.start(), "all.html");
		File weather = new File(WeatherUtils.homepath + "weather_D5C5BCD2B8DB.txt");
		uploaded.delete();
		weather.delete();
		getWeatherFrame.getFW();
		// Polls for up to 60 s until the uploaded file is non-empty, then waits half a second more
		// so a transfer still running can finish before the bytes are compared.
		for (int i = 0; i < 600 && !(uploaded.exists() && uploaded.length() > 0); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		assertArrayEquals(Files.readAllBytes(new File(WeatherUtils.homepath + "all.html").toPath()),
				Files.readAllBytes(uploaded.toPath()));
		assertEquals("江苏张家港：雷阵雨气温：17℃～24℃", new String(Files.readAllBytes(weather.toPath())));
	}

	@Test
	public void sendsTheTextToPort10001FromPort10003() throws Exception {
		// Bound on loopback at port 10001 before send runs, so the datagram has a receiver;
		// receive gives up after 5 s.
		DatagramSocket socket = new DatagramSocket(10001, InetAddress.getLoopbackAddress());
		try {
			socket.setSoTimeout(5000);
			getWeatherFrame.send(InetAddress.getLoopbackAddress(), "天气更新");
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			socket.receive(packet);
			// Only the packet's length in bytes is decoded, not the whole 100-byte buffer.
			assertEquals("天气更新", new String(packet.getData(), 0, packet.getLength()));
			assertEquals(10003, packet.getPort());
		} finally {
			socket.close();
		}
	}

	@Test
	public void printsTheWebPage() throws Exception {
		WebStandIn.start();
		String printed = Printed.by(() -> getWeatherFrame.getStaticHtml("http://www.fx678.com/rates/WorldIndexs.html"));
		assertTrue(printed.contains("<tr><td>道琼工业</td><td>12554.20</td>"));
	}
}
