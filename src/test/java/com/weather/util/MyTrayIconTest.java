/*
 * Runs the tray application's main and finds the JFrame it opened, then checks that the frame is
 * visible and reads the labels of the first tray icon's popup menu. It then hides the frame and
 * fires the show item's listener to check that the frame reappears. Finally it removes the icon
 * and disposes the frame.
 */
package com.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

/** Needs a system tray on the display: the build runs under Xvfb with trayer started first. */
public class MyTrayIconTest {

	@Test
	public void mainShowsItsWindowAndPutsItsIconWithTheMenuInTheTray() {
		// Frames that exist before main are left out, so only a newly opened JFrame is picked; if
		// none appears, frame stays null and the visibility check throws NullPointerException.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		MyTrayIcon.main(new String[0]);
		Frame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof JFrame && !before.contains(f)) {
				frame = f;
			}
		}
		assertTrue(frame.isVisible());
		SystemTray tray = SystemTray.getSystemTray();
		TrayIcon icon = tray.getTrayIcons()[0];
		PopupMenu menu = icon.getPopupMenu();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			labels.add(menu.getItem(i).getLabel());
		}
		assertEquals(Arrays.asList("关于", "-", "显示主窗口", "退出"), labels);
		frame.setVisible(false);
		// Index 2 is "显示主窗口", because the separator "-" counts as a menu item.
		MenuItem show = menu.getItem(2);
		show.getActionListeners()[0].actionPerformed(new ActionEvent(show, ActionEvent.ACTION_PERFORMED, show.getLabel()));
		assertTrue(frame.isVisible());
		tray.remove(icon);
		frame.dispose();
	}
}
