package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for Microsoft SQL Server and its JDBC driver, which can't run here. A URL
 * jdbc:sqlserver-standin:PATH opens the H2 file database PATH in H2's MSSQLServer mode and, like a
 * server, keeps it open while the program runs, so threads that connect at once share it. Of the SQL
 * it is given, only what H2 cannot take of SQLUtils' SQL Server statements is rewritten: the
 * [dbo]. prefix, square brackets, COLLATE names, ON [PRIMARY] and a comma before a closing
 * parenthesis.
 */
public class SqlServerDriver implements Driver {

	static final String PREFIX = "jdbc:sqlserver-standin:";

	static {
		try {
			DriverManager.registerDriver(new SqlServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String rewrite(String sql) {
		return sql.replace("[dbo].", "").replaceAll("\\s*COLLATE\\s+\\w+", "").replaceAll("\\s*ON \\[PRIMARY\\]", "")
				.replaceAll("[\\[\\]]", "").replaceAll(",\\s*\\)", ")");
	}

	/** The connection and its plain statements, with the SQL handed to them rewritten. */
	static Object wrap(Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (args != null && args[0] instanceof String && method.getName().matches("prepare.*|execute.*|addBatch")) {
				args[0] = rewrite((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				return method.getName().equals("createStatement") ? wrap(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String h2 = "jdbc:h2:" + url.substring(PREFIX.length()) + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1";
		return (Connection) wrap(new org.h2.Driver().connect(h2, info), Connection.class);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
