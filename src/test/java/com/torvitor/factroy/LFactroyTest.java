/*
 * Checks LFactroy's integer test, where getOSPath places the home folder when the class is loaded
 * from classes or from a jar in lib, and how scaleForWindowPpels scales a rectangle between two
 * screen sizes.
 */
package com.torvitor.factroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class LFactroyTest {

	private final LFactroy f = LFactroy.newInstance();

	@Test
	public void isIntTakesASignAndNoLeadingZero() {
		// isInt takes an optional sign and a first digit of 1 to 9, with no length limit, so the
		// 11-digit value passes while 0 and 007 fail.
		assertTrue(f.isInt("7"));
		assertTrue(f.isInt("-12"));
		assertTrue(f.isInt("+99999999999"));
		assertFalse(f.isInt("0"));
		assertFalse(f.isInt("007"));
		assertFalse(f.isInt("1.5"));
		assertFalse(f.isInt(""));
	}

	@Test
	public void homeIsTheFolderAboveTheClasses() {
		// Home is the absolute parent of the classes folder, with forward slashes and a trailing
		// /.
		assertEquals(new File("classes").getAbsoluteFile().getParent().replace("\\", "/") + "/", f.getOSPath());
	}

	@Test
	public void homeStepsPastLib() throws Exception {
		File app = Files.createTempDirectory("app").toFile();
		File jar = new File(app, "lib/weather.jar");
		jar.getParentFile().mkdirs();
		String name = "com/torvitor/factroy/LFactroy.class";
		// Copies the compiled LFactroy class into app/lib/weather.jar.
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry(name));
		out.write(Files.readAllBytes(new File("classes", name).toPath()));
		out.close();
		// With no parent loader, the class is defined again from the jar, so its location is the
		// jar and not the classes folder.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null);
		Class<?> c = loader.loadClass("com.torvitor.factroy.LFactroy");
		Object other = c.getMethod("newInstance").invoke(null);
		// Home is app/, one level above lib.
		assertEquals(app.getPath() + "/", c.getMethod("getOSPath").invoke(other));
		loader.close();
	}

	@Test
	public void scalesByTheRatioOrKeepsTheSameSize() {
		Rectangle r = new Rectangle(10, 20, 100, 50);
		// Position and size scale by the new size over the old: 1600/800 = 2 doubles every value.
		assertEquals(new Rectangle(20, 40, 200, 100),
				f.scaleForWindowPpels(new Dimension(800, 600), new Dimension(1600, 1200), r));
		// Scaling by 100/300 turns 10, 20, 100, 50 into 3, 6, 33, 16; 20/3 = 6.67 gives 6, so
		// fractions are cut off, not rounded.
		assertEquals(new Rectangle(3, 6, 33, 16),
				f.scaleForWindowPpels(new Dimension(300, 300), new Dimension(100, 100), r));
		// For an unchanged size the very same object comes back, not a copy.
		assertTrue(r == f.scaleForWindowPpels(new Dimension(800, 600), new Dimension(800, 600), r));
	}
}
