package standin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What a call prints to System.out, for the programs whose output is printed.
 */
public final class Printed {

	public interface Call {
		void run() throws Exception;
	}

	public static String by(Call call) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
