package es.bralera.boib;

import es.bralera.boib.bocaib.ejb.BoibSession;
import es.bralera.boib.bocaib.ejb.BoibSessionHome;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.util.Properties;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.openejb.BeanContext;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;
import org.h2.tools.RunScript;

/**
 * Arrencada: boots the EJB container (Apache OpenEJB, embedded) in this JVM with the data source
 * BoibDS on the H2 stand-in for Oracle, creates the tables, loads the SQL files given and deploys
 * the beans of META-INF/ejb-jar.xml.
 */
public class Main {

	/**
	 * Boots the container and loads the data; returns the client context where the homes are
	 * looked up.
	 */
	public static Context boot(String[] dataFiles) throws Exception {
		Properties p = new Properties();
		p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		p.put("BoibDS", "new://Resource?type=DataSource");
		p.put("BoibDS.JdbcDriver", "es.bralera.stubs.OracleH2Driver");
		p.put("BoibDS.JdbcUrl", "jdbc:oracle-h2:mem:boib;MODE=Oracle;DB_CLOSE_DELAY=-1");
		Context ctx = new InitialContext(p);
		DataSource ds = (DataSource) ctx.lookup("openejb:Resource/BoibDS");
		Connection con = ds.getConnection();
		try {
			RunScript.execute(con, new InputStreamReader(Main.class.getResourceAsStream("/schema.sql"), "UTF-8"));
			for (int i = 0; i < dataFiles.length; i++)
				RunScript.execute(con, new InputStreamReader(new FileInputStream(dataFiles[i]), "UTF-8"));
		} finally {
			con.close();
		}
		// Outside a bean java:comp/env is the container's own: the web tier's DAOs find BoibDS there too.
		new InitialContext().bind("java:comp/env/jdbc/BoibDS", ds);
		return ctx;
	}

	public static void main(String[] args) throws Exception {
		Context ctx = boot(args);
		BeanContext[] beans = SystemInstance.get().getComponent(ContainerSystem.class).deployments();
		for (int i = 0; i < beans.length; i++)
			System.out.println(beans[i].getEjbName() + "RemoteHome : " + beans[i].getHomeInterface().getName());
		BoibSessionHome home = (BoibSessionHome) ctx.lookup("BoibSessionRemoteHome");
		BoibSession session = home.create();
		try {
			System.out.println("Darrer BOIB:\n" + session.findLast());
		} catch (FinderException e) {
			System.out.println(e.getMessage());
		}
	}
}
