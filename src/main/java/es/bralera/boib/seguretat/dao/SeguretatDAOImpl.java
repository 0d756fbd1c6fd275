/*
 * Runs the security queries on table boc_usuaris through a DataSource that the constructor gets
 * once by JNDI lookup. Each public method borrows its own connection through getDBConnection and
 * binds its values as statement parameters. Each one releases the result set, the statement and
 * the connection in a finally block, in that order. SQL and naming failures are rethrown as
 * SeguretatDAOSysException with the query or JNDI name in the message; that exception is unchecked
 * because it extends RuntimeException.
 */
package es.bralera.boib.seguretat.dao;

import es.bralera.boib.seguretat.exceptions.SeguretatDAOSysException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Implementación de acceso a la BD Seguretat
 */

public class SeguretatDAOImpl implements SeguretatDAO{
	/**
	 * Set once by the constructor and read by getDBConnection on every call.
	 */
	private transient DataSource datasource = null;
	/**
	 * A failed lookup aborts construction, so no instance exists without a DataSource.
	 */
	public SeguretatDAOImpl() throws SeguretatDAOSysException {
		super();
		try {
			Context ic = new InitialContext();
			datasource = (DataSource) ic.lookup("java:/comp/env/jdbc/BoibDS");	
		} catch (NamingException ne) {
			throw new SeguretatDAOSysException ("Naming Exception while looking "+
			" up DataSource Connection java:/comp/env/jdbc/BoibDS: \n" + ne.getMessage());
		}
	}

/**
 * Método para validar el usuario.
 * @param userName, Nombre de usuario
 * @param password, clave de acceso
 * @return boolean, true si el usuario es válido, false en caso contrario
 */		
	public boolean validUser(String userName, String password) throws SeguretatDAOSysException {

		String bdPassword = null;
		// The row's password column goes through the database function boc_mod_all.F_CRYPT before
		// it is returned, and that result is what the caller's string is compared with.
		final String query = "select boc_mod_all.F_CRYPT(password)  from boc_usuaris where   codi = ? ";
		Connection dbConnection =null;
		PreparedStatement stmt = null;
		ResultSet result = null;

		try {
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setString(1,userName);
			result = stmt.executeQuery();
			// Only the first matching row is read; a user with no row falls through to return
			// false.
			if(result.next()) {
					bdPassword = result.getString(1);
					// password must not be null, since equals is called on it; returning here
					// still runs the finally block, so the resources are closed.
					return password.equals(bdPassword);
			}
		} catch (SQLException ae) {
			throw new SeguretatDAOSysException (
			"SQLException while getting Seguretat Model; \n query = "  + query +" :\n" + ae );
		} finally{
			closeResultSet(result);
			closeStatement(stmt);
			closeConnection(dbConnection);
		}
		// Reached when codi matches no row.
		return false;
	}
	
	public void changePassword(String userName, String password) throws SeguretatDAOSysException  {

		// The new value is passed to F_CRYPT inside the UPDATE, so the column stores the
		// function's output and not the raw string.
		final String query = "update boc_usuaris set password = boc_mod_all.F_CRYPT(?)  where codi = ? ";
		Connection dbConnection =null;
		PreparedStatement stmt = null;

		try {
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setString(1,password);
			stmt.setString(2,userName);

			// The update count is not read, so an unknown userName changes zero rows and raises
			// nothing.
			stmt.executeUpdate();
				
		}  catch (SQLException ae) {
			throw new SeguretatDAOSysException (
			"SQLException while updating usuari; \n query = "  + query +" :\n" + ae );
		} finally{
			closeStatement(stmt);
			closeConnection(dbConnection);
		}
	}
	
	public String getUserType(String userName) throws SeguretatDAOSysException {

		String tipus = null;
		// Reads the tipus column of the user row found by codi.
		final String query = "select tipus  from boc_usuaris where   codi = ? ";
		Connection dbConnection =null;
		PreparedStatement stmt = null;
		ResultSet result = null;

		try {
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setString(1,userName);
			result = stmt.executeQuery();
			// With no matching row tipus stays null and null is returned; with several rows, only
			// the first one read is used.
			if(result.next()) {
					tipus = result.getString(1);
			}
		} catch (SQLException ae) {
			throw new SeguretatDAOSysException (
			"SQLException while getting Seguretat Model; \n query = "  + query +" :\n" + ae );
		} finally{
			closeResultSet(result);
			closeStatement(stmt);
			closeConnection(dbConnection);
		}
		return tipus;
	}
	

	/**
	 * Each call takes a new connection from the DataSource; callers must hand it to
	 * closeConnection.
	 */
	private Connection getDBConnection() throws SeguretatDAOSysException {
		
		Connection dbConnection =null;
		try {
			dbConnection = datasource.getConnection();
		} catch (SQLException se) {
			throw new SeguretatDAOSysException ("SQL Exception while getting "+
			"DB connection : \n" + se );
		}
		return dbConnection;
	}
	
	private void closeConnection(Connection dbConnection) throws SeguretatDAOSysException {
		try {
			// The isClosed check avoids closing a connection twice; a null argument is skipped
			// when getDBConnection failed before assignment.
			if (dbConnection != null && ! dbConnection.isClosed())
				dbConnection.close();
		} catch (SQLException se) {
			throw new SeguretatDAOSysException ("SQL Exception while closing "+
			"DB connection : \n" + se );
		}
	}

	/**
	 * A null result set, left when the query never ran, is ignored.
	 */
	private void closeResultSet(ResultSet result) throws SeguretatDAOSysException {
		try {
			if (result != null)
				result.close();
		} catch (SQLException se) {
			throw new SeguretatDAOSysException ("SQL Exception while closing "+
			"Result Set : \n" + se );
		}
	}
	
	/**
	 * A null statement, left when prepareStatement failed or never ran, is ignored.
	 */
	private void closeStatement(PreparedStatement stmt) throws SeguretatDAOSysException {
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException se) {
			throw new SeguretatDAOSysException ("SQL Exception while closing "+
			"Statement : \n" + se );
		}
	}

}
