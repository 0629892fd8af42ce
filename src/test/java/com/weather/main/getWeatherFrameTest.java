package com.weather.main;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class getWeatherFrameTest {

	@Test
	public void sendsTheTextToPort10001FromPort10003() throws Exception {
		DatagramSocket socket = new DatagramSocket(10001, InetAddress.getLoopbackAddress());
		try {
			socket.setSoTimeout(5000);
			getWeatherFrame.send(InetAddress.getLoopbackAddress(), "天气更新");
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			socket.receive(packet);
			assertEquals("天气更新", new String(packet.getData(), 0, packet.getLength()));
			assertEquals(10003, packet.getPort());
		} finally {
			socket.close();
		}
	}
}
