package es.bralera.boib.estadistica.dao;

import es.bralera.boib.estadistica.exceptions.EstadisticaDAOFinderException;
import es.bralera.boib.estadistica.model.EstadisticaModel;
import es.bralera.boib.estadistica.model.EstadisticaPK;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The row key is (usu_codi, data). Each row holds four counters plus the IP of the request that
 * created it.
 */
public class EstadisticaDAOImpl extends DAO implements EstadisticaDAO {
	/**
	 * Constructor per defecte
	 * 
	 * @throws DAOSysException
	 */
	public EstadisticaDAOImpl() throws DAOSysException {
		super("java:/comp/env/jdbc/BoibDS");
	}

	/* ********************************************************************************************** */
	/* R E T R I E V E */
	/* ********************************************************************************************** */
	/**
	 * Totals acumulats de l'usuari
	 */	
	public EstadisticaModel obtenirTotals(String usuari)
			throws DAOSysException, EstadisticaDAOFinderException {

		Connection dbConnection = null;
		// Column 5 is a string literal, so the IP in the returned totals is always "no
		// disponible".
		String sql = 
				"select sum(num_accesos), " +
				"sum(num_consultes), " +
				"sum(num_pantalles), " +
				"sum(num_cons_buides), " +
				"'no disponible'" +
				"   from boc_estadistiques where usu_codi = ? ";
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// The connection is closed in finally on every path, including the not-found throw.
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, usuari);
			rs = stmt.executeQuery();
			if (rs.next()) 
				return modelFromResultSet(rs);

			throw new EstadisticaDAOFinderException("Totals no trobats per = " + usuari );
		} catch (SQLException ae) {
			throw new DAOSysException("SQLException while getting totals; \n query = "
					+ sql + " :\n" + ae);
		} finally {
			close(rs);
			close(stmt);
			close(dbConnection);
		}
	}

	/* ********************************************************************************************** */
	/* T R A N S A C C I O N S */
	/* ********************************************************************************************** */
	private boolean exists(Connection dbConnection, String usuari, Timestamp data)
			throws DAOSysException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "SELECT 1 " + " FROM boc_estadistiques WHERE usu_codi = ? and data = ?";
		
		try {
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, usuari);
			stmt.setTimestamp(2, data);
			rs = stmt.executeQuery();
			return rs.next();
		} catch (SQLException e) {
			throw new DAOSysException("error cercant estadistica per usuari " + usuari +
					" i data " + data + ":\n " + e);
		} finally {
			close(rs);
			close(stmt);
		}
	}

	/**
	 * Every counter starts at 0. The IP is written only here, so later calls for the same row
	 * never change it.
	 */
	private void create(Connection dbConnection, String usuari, Timestamp data, String ip) 
		throws DAOSysException {
		
		PreparedStatement stmt = null;
		String sql = "INSERT INTO boc_estadistiques (" + 
				" usu_codi," +
				"data, " +
				"num_accesos, "+
				"num_consultes, "+
				"num_pantalles, "+
				"num_cons_buides,    "+
				"ip_address, "+
				"num_totals " +
				") VALUES " + 
				" ( ?, ?, 0, 0, 0, 0, ?, 0 )";
		try {
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, usuari);
			stmt.setTimestamp(2, data);
			stmt.setString(3, ip);
			stmt.executeUpdate();
		} catch (SQLException  e) {
			throw new DAOSysException("error creant estadistica per usuari " + usuari +
					" i data " + data + ":\n" + e);
		} finally {
			close(stmt);
		}
	}

	/**
	 * The statement must bind usu_codi as parameter 1 and data as parameter 2, matching the order
	 * used below.
	 */
	private void update(String sql, EstadisticaPK pk, String ip, String missatge) throws DAOSysException {
		Connection dbConnection = null;
		PreparedStatement stmt = null;
		// Rows are keyed by the exact millisecond. Two PKs that differ by 1 ms update different
		// rows. A null pk.data throws NullPointerException.
		Timestamp time = new Timestamp(pk.data.getTime());
		String usuari = pk.usuari;
		try {
			dbConnection = getDBConnection();
			// Making sure the row exists first gives the increment a row to hit. Without this, the
			// first event for a new key would update zero rows and be lost without an error. Both
			// steps run on the same connection. When a concurrent event created the row first, the
			// insert fails and that row is incremented instead.
			if (! exists(dbConnection, usuari, time)) {
				try {
					create(dbConnection, usuari, time, ip);
				} catch (DAOSysException e) {
					if (! exists(dbConnection, usuari, time)) throw e;
				}
			}
			stmt = dbConnection.prepareStatement(sql);
			stmt.setString(1, pk.usuari);
			stmt.setTimestamp(2, time);
			stmt.executeUpdate();
		} catch (SQLException  e) {
			throw new DAOSysException("error : " + missatge + " per usuari " + usuari +
					" i data " + pk.data + ":\n " +	e);
		} finally {
			close(stmt);
			close(dbConnection);
		}
		
	}	
	/**
	 * Incrementa comptador d'aquest usuari i data
	 */
	public void addAcces(EstadisticaPK pk, String ip) throws DAOSysException {
		String sentencia =
				"update boc_estadistiques set num_accesos = num_accesos + 1 "
				+ " where usu_codi = ? and data = ?";
		update(sentencia, pk, ip, "incrementant accessos");
	}
	
	/**
	 * Incrementa comptador d'aquest usuari i data
	 * 
	 * - No es controla integritat referencial amb user
	 */
	public void addConsulta(EstadisticaPK pk, String ip) throws DAOSysException {
		String sentencia =
				"update boc_estadistiques set num_consultes = num_consultes + 1 "
				+ " where usu_codi = ? and data = ?";
		update(sentencia, pk, ip, "incrementant consultes");
	}

	
	/**
	 * Incrementa comptador d'aquest usuari i data
	 */
	public void addPantalla(EstadisticaPK pk, String ip) throws DAOSysException {
		String sentencia =
				"update boc_estadistiques set num_pantalles = num_pantalles + 1 "
				+ " where usu_codi = ? and data = ?";
		update(sentencia, pk, ip, "incrementant pantalles");
	}

	/**
	 * Incrementa comptador d'aquest usuari i data
	 */
	public void addConSumari(EstadisticaPK pk, String ip) throws DAOSysException {
		String sentencia =
				"update boc_estadistiques set num_cons_buides = num_cons_buides + 1 "
				+ " where usu_codi = ? and data = ?";
		update(sentencia, pk, ip, "incrementant consultes sumari");
	}
	
	/**
	 * Objecte model corresponent a les dades contingudes en el {@link java.sql.ResultSet}
	 * rs
	 * 
	 * @throws SQLException
	 */
	private EstadisticaModel modelFromResultSet(ResultSet rs) throws SQLException {
		
		// With no matching rows, the aggregate still returns one row of NULL sums, and getInt
		// reads each NULL as 0.
		int numAccessos = rs.getInt(1);
		int numConsultes = rs.getInt(2);
		int numPantalles = rs.getInt(3);
		int numConSumari = rs.getInt(4);
		String ip =  rs.getString(5);
		
		return new EstadisticaModel(numAccessos, numConsultes, numPantalles, numConSumari, ip);
	}

}
