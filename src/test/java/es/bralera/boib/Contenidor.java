package es.bralera.boib;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;
import javax.sql.DataSource;

/**
 * The container booted once for the whole test run, through the start, on the rows of
 * src/test/resources/boib-data.sql.
 */
class Contenidor {

	static final Context CTX;
	static {
		try {
			CTX = Main.boot(new String[] {"src/test/resources/boib-data.sql"});
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static Object home(String bean) throws Exception {
		return CTX.lookup(bean + "RemoteHome");
	}

	/** Today at the given hour, moved by the given days. */
	static Date dia(int dies, int hora) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hora);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, dies);
		return c.getTime();
	}

	static void sql(String sql) throws Exception {
		Connection con = ((DataSource) CTX.lookup("openejb:Resource/BoibDS")).getConnection();
		try {
			Statement stmt = con.createStatement();
			stmt.executeUpdate(sql);
			stmt.close();
		} finally {
			con.close();
		}
	}
}
