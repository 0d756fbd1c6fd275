/*
 * Stand-in for the Oracle server: a thin JDBC driver over H2 in Oracle mode, for URLs
 * jdbc:oracle-h2:<the rest of an H2 URL>. It hands every call on to H2, creates the function
 * BOC_MOD_ALL.F_CRYPT (BocModAll) in the database, and gives H2 the two Oracle forms of the
 * given SQL that H2 does not run, in a form it runs:
 * - one-argument to_date(?), read with this session's date format DD-MM-YYYY;
 * - the old outer join "AND x = y(+)": the table of y leaves the FROM list and is LEFT JOINed
 *   ON x = y, so rows with no match still come back, with y's columns null.
 */
package es.bralera.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleH2Driver implements Driver {

	private static final String PREFIX = "jdbc:oracle-h2:";
	private static final Pattern TO_DATE = Pattern.compile("(?i)\\bto_date\\(\\s*\\?\\s*\\)");
	private static final Pattern OUTER_JOIN = Pattern.compile("(?i)\\s+AND\\s+([\\w.]+)\\s*=\\s*(\\w+)\\s*\\(\\+\\)");
	private static final Pattern FROM_LIST = Pattern.compile("(?is)\\bFROM\\s+(.*?)\\s+WHERE\\b");

	static {
		try {
			DriverManager.registerDriver(new OracleH2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		final Connection h2 = new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIX.length()), info);
		Statement stmt = h2.createStatement();
		try {
			stmt.execute("CREATE SCHEMA IF NOT EXISTS BOC_MOD_ALL");
			stmt.execute("CREATE ALIAS IF NOT EXISTS BOC_MOD_ALL.F_CRYPT FOR \"" + BocModAll.class.getName() + ".fCrypt\"");
		} finally {
			stmt.close();
		}
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] {Connection.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					if (method.getName().equals("equals")) return proxy == args[0];
					if (method.getName().startsWith("prepare")) args[0] = toH2(h2, (String) args[0]);
					try {
						return method.invoke(h2, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			});
	}

	static String toH2(Connection h2, String sql) throws SQLException {
		sql = TO_DATE.matcher(sql).replaceAll("TO_DATE(?, 'DD-MM-YYYY')");
		Matcher join = OUTER_JOIN.matcher(sql);
		Matcher from = FROM_LIST.matcher(sql);
		if (!join.find() || !from.find()) return sql;
		String outer = null;
		StringBuilder inner = new StringBuilder();
		DatabaseMetaData md = h2.getMetaData();
		for (String table : from.group(1).split(",")) {
			table = table.trim();
			ResultSet cols = md.getColumns(null, null, table.split("\\s+")[0].toUpperCase(), join.group(2).toUpperCase());
			boolean owner = cols.next();
			cols.close();
			if (owner && outer == null) outer = table;
			else inner.append(inner.length() == 0 ? "" : " CROSS JOIN ").append(table);
		}
		if (outer == null) return sql;
		String where = sql.substring(from.end(1), join.start()) + sql.substring(join.end());
		return sql.substring(0, from.start(1)) + inner + " LEFT JOIN " + outer
			+ " ON " + join.group(1) + " = " + join.group(2) + where;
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

	public Logger getParentLogger() {
		return Logger.getLogger(OracleH2Driver.class.getName());
	}
}
