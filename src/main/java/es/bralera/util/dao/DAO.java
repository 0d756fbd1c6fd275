package es.bralera.util.dao;

import es.bralera.util.exceptions.DAOSysException;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Clase base de los objetos de acceso a los datos.
 * Contiene las funciones básicas de conexión a la base datos.
 *
 */
public abstract class DAO {

    /**
     * Datasource
     */
    protected transient DataSource datasource;

    /**
     * Constructor por defecto.
     */
    public DAO ()
    {
    	// Leaves datasource null, so setDataSource must be called before getDBConnection.
    	super();
    }

    /**
     * Constructor con nombre JNDI de origen de datos.
     */
    public DAO(String name) throws DAOSysException
    {
    	try
    	{
    		// The JNDI name is kept only in the exception message.
    		Context ic = new InitialContext();
    		this.datasource = (DataSource) ic.lookup(name);
    	}
    	catch (NamingException e)
    	{
    		throw new DAOSysException("Error cercant nom JNDI : " + name);
    	}
    }

    /**
     * Valor por defecto
     */
    protected String nvl(String valor,String valordefecto) 
    {
    	if (valor==null) {return valordefecto;}
      	else {return valor;}
    }
    
    protected String convertClobToString(Clob iClob) throws SQLException {
 	    // An empty CLOB gives null, not "".
 	    if (iClob.length() == 0) return null;

    	BufferedReader reader = new BufferedReader(iClob.getCharacterStream());
	    StringBuilder sb = new StringBuilder(); // Out buffer
	    String line = null;
	    
	    try {
	        // readLine drops each line terminator and one "\n" is appended instead, so "a\r\nb"
	        // comes back as "a\nb".
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        // A read error is only printed, and whatever text was read before it is still
	        // returned.
	        e.printStackTrace();
	    } finally {
	        try { reader.close(); } catch (IOException e) { e.printStackTrace(); }
	    }

	    // Removes the final appended "\n" and also any leading or trailing whitespace of the
	    // stored text.
	    return sb.toString().trim(); // Text from the CLOB
	}
    
    /**
     * Valor por defecto = "";
     */
    protected String nvl(String valor) 
    {
    	return this.nvl(valor,"");
    }

    /**
     * Obtiene la conexión a la base de datos.
     */
    protected Connection getDBConnection() throws DAOSysException
    {
    	Connection dbConnection = null;
    	try 
    	{
    		dbConnection = this.datasource.getConnection();
    	}
    	catch (SQLException se) 
    	{
    		throw new DAOSysException("SQL Exception while getting DB connection : \n" + se);
    	}
    	return dbConnection;
    }

    /**
     * Cierra la conexión a la base de datos
     * @throws DAOSysException
     */
    protected void close(Connection dbConnection) throws DAOSysException
    {
    	try 
    	{
    		// A connection that is already closed is skipped, so closing twice does not raise an
    		// error.
    		if (dbConnection != null && !dbConnection.isClosed())
    		{
    			dbConnection.close();
    		}
 
    	}
    	catch (SQLException se) 
    	{
    		throw new DAOSysException("SQL Exception while closing DB connection : \n" + se);
    	}
    }

    /**
     * Cierra el objeto resultado de una consulta
     */
    protected void close(ResultSet result) throws DAOSysException
    {
    	try 
    	{
    		if (result != null) result.close();
    	}
    	catch (SQLException se) 
    	{
    		throw new DAOSysException("SQL Exception while closing Result Set : \n" + se);
    	}
    }

    /**
     * Cierra el objeto de ejecución de una consulta
     */
    protected void close(Statement stmt) throws DAOSysException
    {
    	try 
    	{
    		if (stmt != null) stmt.close();
    	}
    	catch (SQLException se) 
    	{
    		throw new DAOSysException("SQL Exception while closing Statement : \n" + se);
    	}
    }

    /**
     * Obtiene el datasource usado para las conexiones a BBDD.
     */
	public DataSource getDataSource() 
	{
		return this.datasource;
	}

	/**
	 * Establece el datasource usado para las conexiones con BBDD
	 */
	public void setDataSource(DataSource datasource) 
	{
		this.datasource = datasource;
	}


}
