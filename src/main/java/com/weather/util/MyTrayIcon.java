/*
 * Puts a system tray icon for the given frame, with a popup menu that shows an about dialog,
 * reshows the frame or exits the JVM. Activating the icon itself also reshows the frame. Any
 * failure, such as no tray support or a missing image resource, is printed, and no icon is added.
 */
package com.weather.util;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * <p>
 * 托盘类
 * </p>
 * 
 */
public class MyTrayIcon {
	static Class clazz;

	public MyTrayIcon(final JFrame jf) {
		try {
			// 取得托盘实例
			SystemTray st = SystemTray.getSystemTray();

			// 使用 ImageIO.read(url) 载入图标，图标文件通过本类的类装载器作为资源定位，
			// 与本类一起打包发布
			Image image = ImageIO.read(MyTrayIcon.class.getResource(
					"/images/41.png"));

			// 创建弹出菜单
			PopupMenu pm = new PopupMenu("弹出菜单");

			// PopupMenu.add returns the item it added, so the listener is attached directly to it.
			pm.add(new MenuItem("关于")).addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent ae) {
					JOptionPane
									.showMessageDialog(
											jf,
											"<html><Font color=red><center><h2>关于</h2></center></Font>这是天气预报信息系统<br><br>在使用过程中有任何问题,欢迎联系.<br><Font size=5 color=blue>作者:devuser<br><i>QQ:10000000</i><br><i>Email:devuser@example.com</i><br></Font></html>");
				}
			});
			pm.addSeparator();
			pm.add(new MenuItem("显示主窗口")).addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent ae) {
							jf.setVisible(true);
						}
					});

			// 添加一个菜单项(选项),并为这个菜单项添加ActionListener
			pm.add(new MenuItem("退出")).addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent ae) {
							// Ends the whole process, not just the window.
							System.exit(0);
						}
					});

			// 创建一个任务栏图标
			TrayIcon ti = new TrayIcon(image, " VVLive天气预报信息系统", pm);

			// 把这个 TrayIcon 添加到应用程序的任务栏区
			st.add(ti);

			// 给 TrayIcon 添加事件监听器
			ti.addActionListener(new ActionListener() {
				// Runs on the icon's own action event, separate from the menu items.
				public void actionPerformed(ActionEvent ae) {
					jf.setVisible(true);
				}
			});

		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}

	/**
	 * Demonstration that shows a small frame together with its tray icon.
	 */
	public static void main(String[] args) {
		JFrame jf = new JFrame();
		new JLabel(" ");
		jf.setBounds(100, 100, 100, 100);

		new MyTrayIcon(jf);
		jf.setVisible(true);

	}
}
