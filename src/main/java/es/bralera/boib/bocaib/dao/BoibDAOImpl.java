package es.bralera.boib.bocaib.dao;

import es.bralera.boib.bocaib.exceptions.BoibDAOFinderException;
import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads published bulletins from boc_bocaibs and parameters from boc_parametres. Every public
 * method opens its own connection and closes it in finally, so no connection outlives a call.
 */
public class BoibDAOImpl extends DAO
  implements BoibDAO
{

  public BoibDAOImpl()
    throws DAOSysException
  {
    // The data source name is handed to DAO; getDBConnection below takes its connections from
    // there.
    super("java:/comp/env/jdbc/BoibDS");
  }

  /** 
   * Carga el modelo boib con la clave id
   *@exception BoibDAOFinderException si no existe el boib con ese identificador.
   */
  public BoibModel load(int id)
    throws DAOSysException, BoibDAOFinderException
  {
    return findByPrimaryKey(id);
  }

  /**
   *Recupera el último boib publicado.
   *@return el último boib publicado
   *@exception BoibDAOFinderException si no hay ningun boib publicado.
   *@exception DAOSysException se produce una excepción de sistema al
   *recuperar el boib.
   */
  public BoibModel findLast()
    throws DAOSysException, BoibDAOFinderException
  {
    // The subquery finds the latest date with a published row, and the outer query keeps only
    // published rows of that date with the highest numero first. selectInt reads just that first
    // row. With nothing published, max is null, no row matches, and selectInt throws
    // BoibDAOFinderException.
    String queryStr  = "select numero from boc_bocaibs where data ="
      +"  ( select max(b.data) "
      +"    from boc_bocaibs b "
      +"    where b.publico = 'S') "
      +" and publico = 'S' "
      +" order by numero desc";
    BoibModel model = null;
    Connection dbConnection = null;
    try {
      dbConnection = this.getDBConnection();
      int last = selectInt(dbConnection, queryStr);
      // Reuses the open connection rather than opening a second one through the one-argument
      // findByPrimaryKey.
      model = findByPrimaryKey(dbConnection,last);

    }finally{
      close(dbConnection);
    }// try-finally
    return model;
  }

  /**
   * Recupera el conjunto de los n últimos boibs.
   */
  public Collection findNthLast(int n)
    throws DAOSysException
    {

      // Newest first, with numero breaking ties on the same date, so the first n rows are the n
      // most recent.
      String query =" select numero from boc_bocaibs where publico='S' order by data desc, numero desc";

      Connection dbConnection = null;
      PreparedStatement stmt  = null;
      ResultSet result = null;

      Collection c = new ArrayList();
      try {
        dbConnection = this.getDBConnection();
        stmt = dbConnection.prepareStatement(query);
        result = stmt.executeQuery();
        int count = 0;
        // An n of zero or less yields an empty collection.
        while (result.next() && count<n) {
          // Wrapped as Integer so that isInNthLast can match it with contains.
          c.add(new Integer(result.getInt(1)));
          count++;
        }
      } catch (SQLException ae) {
        throw new DAOSysException("SQLException while getting boib; \n query = "+query+" :\n"+ae);
      } finally {
        close(result);
        close(stmt);
        close(dbConnection);
      }// try-catch-finally
      return c;
    }

  /**
   *Devuelve una colección de modelos con los n últimos boibs publicados.
   *@return una colección de modelos con los n últimos boibs publicados.
   *@exception BoibDAOFinderException si n es negativo.
   *@exception DAOSysException se produce una excepción de sistema al
   *recuperar el conjunto de boibs.
   */
  public Collection findNthLastModels(int n)
    throws DAOSysException, BoibDAOFinderException
    {
      // Zero is allowed and returns an empty collection.
      if (n<0) throw new BoibDAOFinderException("No es pot cercar un nombre negatiu de bocaibs");
      // The select list must keep the column order getModelFromResultSet reads: numero, data,
      // pages, then sumari.
      String  queryStr = "SELECT /*+ INDEX_DESC(BOC_BOCAIBS) */ "
          +"numero,data,pag_inicial, pag_final,pag_final_sumari, sumari "
      +"FROM boc_bocaibs where publico='S' "
      +"order by data desc, numero desc";

      Connection dbConnection = null;
      PreparedStatement stmt  = null;
      ResultSet result = null;
      Collection c = new ArrayList();

      try {
        dbConnection = this.getDBConnection();
        stmt = dbConnection.prepareStatement(queryStr);
        result = stmt.executeQuery();
        int count = 0;
        while (result.next() && count<n) {
          c.add(getModelFromResultSet(result));
          count++;
        }
      } catch (SQLException ae) {
        throw new DAOSysException("SQLException while getting boib; \n query = "+queryStr+" :\n"+ae);
      } finally {
        close(result);
        close(stmt);
        close(dbConnection);
      }// try-catch-finally

      return c;
    }

  /**
   *Devuelve el número de bocaibs publicados de un día.
   *@param data la fecha; se envía a la bd en el formato "dd-MM-yyyy".
   *@return número de bocaibs de la fecha dada.
   *@exception DAOSysException se produce una excepción al recuperar el conjunto de boibs.
   */
  public int bocaibsForDay(Date data) throws DAOSysException
  {
    // TRUNC drops the time of day, so every row of that calendar day counts. to_date is given no
    // format mask, so the string is parsed with the session's default date format. COUNT always
    // returns one row, so the single next() below always lands on it.
    String query = "SELECT COUNT(NUMERO) FROM boc_bocaibs WHERE TRUNC(DATA) = to_date(?) and "
      +" publico='S'";

    int num = 0;
    Connection dbConnection = null;
    PreparedStatement stmt  = null;
    ResultSet result = null;

    // Only day, month and year are sent; a Date at 14:30 matches the same rows as one at midnight.
    DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
    String dataTexte = f.format(data);
    try {
      dbConnection = this.getDBConnection();
      stmt = dbConnection.prepareStatement(query);
      stmt.setString(1,dataTexte);
      result = stmt.executeQuery();
      result.next();
      num = result.getInt(1);
    } catch (SQLException ae) {
      throw new DAOSysException("SQLException while getting boib; \n query = "+query+" :\n"+ae);
    } finally {
      close(result);
      close(stmt);
      close(dbConnection);
    }// try-catch-finally

    return num;
  }


  /**
   *Obtiene el valor del parámetro especificado con el
   *identificador parametre.
   *@param parametre el codigo del parametro que queremos obtener.
   *@param tipus el tipo del parametro: Integer, String o Date.
   *@return el parametro como un objeto del tipo dado.
   *@throws DAOSysException si el tipo es incorrecto o al recuperar el parametro.
   */
  public Object getParameter(String parametre, Class tipus)
    throws DAOSysException
    {
      String field = null;
      // field can only be one of three fixed column names, which is what lets it be concatenated
      // into the SQL. Any other type fails before the database is touched.
      if (tipus == Integer.class) field = "NUME";
      else if (tipus == String.class) field = "TEXT";
      else if (tipus == Date.class) field = "DATA";
      else throw new DAOSysException("Tipus de parametre no valid: "+tipus.toString());

      String query =  "SELECT "+ field
        + " FROM " + "boc_parametres"
        +" WHERE CODI = ? ";

      Object valor = null;
      Connection dbConnection = null;
      PreparedStatement stmt  = null;
      ResultSet result = null;

      try {
        dbConnection = this.getDBConnection();
        stmt = dbConnection.prepareStatement(query);
        stmt.setString(1,parametre);
        result = stmt.executeQuery();
        // With no row for the code, reading the column throws SQLException, which is reported as
        // DAOSysException. Only the first row is used.
        result.next();
        if (tipus == Integer.class) valor = new Integer(result.getInt(1));
        else if (tipus == String.class) valor = result.getString(1);
        else if (tipus == Date.class) valor = result.getDate(1);

      } catch (SQLException ae) {
        throw new DAOSysException("SQLException while getting boib; \n query = "+query+" :\n"+ae);
      } finally {
        close(result);
        close(stmt);
        close(dbConnection);
      }// try-catch-finally

      return valor;
    }


  /**
   *Devuelve true si existe el boib y está publicado.
   *@param id el código de boib a comprobar.
   *@return true si existe.
   *@exception DAOSysException se produce una excepción al comprobar
   *el boib.
   */
  public boolean exists( int id )
    throws DAOSysException
    {
      // COUNT always returns one row, so selectInt does not take its no-record branch here.
      String queryStr = "SELECT COUNT(NUMERO) FROM boc_bocaibs WHERE NUMERO = "+id
        +" and publico = 'S'";
      Connection dbConnection = null;
      try {
        dbConnection = this.getDBConnection();
        int num = selectInt(dbConnection,queryStr);
        // True only when exactly one published row has this numero.
        return (num == 1);
      } catch (BoibDAOFinderException bdfe) {
        throw new DAOSysException("select de count incorrecte : "+queryStr);
      } finally {
        close(dbConnection);
      }// try-catch-finally
    }


  /**
   *Recupera un conjunto de números de boibs según los criterios de búsqueda
   *dados. Si una variable no participa en el criterio de búsqueda se
   *debe dar el valor -1 en caso de enteros o null en caso de fechas.
   *@param minNum número de boib mínimo
   *@param maxNum número de boib máximo
   *@param minDate fecha mínima.
   *@param maxDate fecha máxima.
   *@return el conjunto de números de boibs que cumplen,
   *directamente como objetos Integer.
   */
  public Collection findByNumberAndDate(int minNum, int maxNum,
    Date minDate, Date maxDate)
    throws DAOSysException
    {

      String filtreMinNum = "";
      String filtreMaxNum = "";
      String filtreMinDate = "";
      String filtreMaxDate = "";
      // -1 and null mean "no filter". Each active filter adds one placeholder, always in this
      // order.
      if (minNum != -1) filtreMinNum = " and numero >= ? ";
      if (maxNum != -1) filtreMaxNum = " and numero <= ? ";
      if (minDate != null) filtreMinDate = " and data >= ? ";
      if (maxDate != null) filtreMaxDate = " and data <= ? ";

      String query = " select numero from boc_bocaibs where "
        +" publico = 'S' "
        +filtreMinNum
        +filtreMaxNum
        +filtreMinDate
        +filtreMaxDate
      +" order by data desc, numero desc";

      Connection dbConnection = null;
      PreparedStatement stmt  = null;
      ResultSet result = null;
      Collection c = new ArrayList();

      try {
        dbConnection = this.getDBConnection();
        stmt = dbConnection.prepareStatement(query);
        // count is the next parameter index and must follow the same order as the filters above.
        // Example: minNum -1, maxNum 50, minDate set, maxDate null gives "numero <= ? and data >=
        // ?", binding 50 at 1 and minDate at 2.
        int count = 1;
        if (minNum  != -1) stmt.setInt(count++, minNum);
        if (maxNum  != -1) stmt.setInt(count++, maxNum);
        // The java.util.Date is converted through its millisecond value, since setDate takes
        // java.sql.Date.
        if (minDate != null) stmt.setDate(count++, new java.sql.Date(minDate.getTime()));
        if (maxDate != null) stmt.setDate(count++, new java.sql.Date(maxDate.getTime()));

        result = stmt.executeQuery();
        while (result.next()) {
          c.add(new Integer(result.getInt(1)));
        }
        return c;
      } catch (SQLException ae) {
        throw new DAOSysException("SQLException while getting boibs by number and date; \n query = "+query+" :\n"+ae);
      } finally {
        close(result);
        close(stmt);
        close(dbConnection);
      }// try-catch-finally
    }

    //buscar by ua

   	public Collection findByua(String conse) throws DAOSysException{


   		Collection lista = new ArrayList();

   		// Each value is pasted directly after "like", so it must start with a quoted pattern and
   		// may chain further conditions on BU.SUBAPARTAT. The patterns are upper case because the
   		// column is compared through UPPER.
   		HashMap tablaua=new HashMap();
   		tablaua.put("3","'%PRESIDÈNCIA%'");
   		tablaua.put("6","'%ECONOMIA%' AND UPPER(BU.SUBAPARTAT) like '%HISENDA%' AND UPPER(BU.SUBAPARTAT) like '%INNOVACIÓ%'");
   		tablaua.put("10","'%TURISME%'");
   		tablaua.put("138143","'%MOBILITAT%' AND UPPER(BU.SUBAPARTAT) like '%ORDENACIÓ%' AND UPPER(BU.SUBAPARTAT) like '%TERRITORI%'");
   		tablaua.put("7","'%EDUCACIÓ%' AND UPPER(BU.SUBAPARTAT) like '%CULTURA%'");
   		tablaua.put("11","'%SALUT%' AND UPPER(BU.SUBAPARTAT) like '%CONSUM%'");
   		tablaua.put("184","'%MEDI AMBIENT%'");
   		tablaua.put("3349","'%AFERS SOCIALS%' AND UPPER(BU.SUBAPARTAT) like '%INMIGRACIÓ%'");
   		tablaua.put("182","'%HABITATGE%' AND UPPER(BU.SUBAPARTAT) like '%OBRES%'");
   		tablaua.put("8","'%TREBALL%' AND UPPER(BU.SUBAPARTAT) like '%FORMACIÓ%'");
   		tablaua.put("294","'%COMERÇ%' AND UPPER(BU.SUBAPARTAT) like '%INDUSTRI%' AND UPPER(BU.SUBAPARTAT) like '%ENERGIA%'");
   		tablaua.put("12","'%AGRICULTURA%' AND UPPER(BU.SUBAPARTAT) like '%PESCA%'");
   		tablaua.put("185","'%INTERIOR%'");
   		tablaua.put("295","'%ESPORT%' AND UPPER(BU.SUBAPARTAT) like '%JOVENTUD%'");

   		String valorlike = (String)tablaua.get(conse);


   		// Only bulletins dated within the last 30 days of the database clock are returned, newest
   		// first.
   		String query = " SELECT BO.NUMERO,to_char(BO.DATA,'dd/mm/yyyy') DATA, BU.SECCIO, BU.APARTAT,BU.SUBAPARTAT,BA.SUMARI ,BA.NUM_REGISTRE,BA.PAG_INICIAL,BA.PAG_FINAL "
   		+ " FROM boc_bocaibs BO ,boc_articles BA , boc_ubicacions2 BU "
   		+ "WHERE BA.BOC_NUMERO = BO.NUMERO "
   		+ " AND  BA.ART_UBICODI = BU.UBICODI AND UPPER(BU.SUBAPARTAT) like '%CONSELLERIA%' AND UPPER(BU.SUBAPARTAT) like "
   		+ valorlike
   		+ " AND UPPER(BU.SECCIO) like '%BALEARS%'"
   		+ " AND BO.DATA>SYSDATE-30"
   		+ " ORDER BY BO.DATA desc, BO.NUMERO desc";

   		Connection dbConnection = null;
   		PreparedStatement stmt  = null;
   		ResultSet result = null;
   		try {
   			dbConnection = this.getDBConnection();
   			stmt = dbConnection.prepareStatement(query);

   			result = stmt.executeQuery();

			while (result.next()) {
				// Each row becomes a map of strings under fixed keys. getLong gives 0 for a SQL
				// NULL, so numero and registre then read "0".
				HashMap tabla=new HashMap();
				tabla.put("numero",result.getLong("NUMERO")+"");
				tabla.put("seccio",result.getString("SECCIO"));
				tabla.put("data",result.getString("DATA"));
				tabla.put("apartat",result.getString("APARTAT"));
				tabla.put("subapartat",result.getString("SUBAPARTAT"));
				tabla.put("sumari",result.getString("SUMARI"));
				tabla.put("registre",result.getLong("NUM_REGISTRE")+"");
				tabla.put("ini",result.getString("PAG_INICIAL"));
				tabla.put("fin",result.getString("PAG_FINAL"));
				lista.add(tabla);
			}


   		} catch (SQLException ae) {
   			throw new DAOSysException("SQLException while getting boibs by uo "+query+" :\n"+ae);
   		} finally {
   			close(result);
   			close(stmt);
   			close(dbConnection);
   		}
   		return lista;
   	}

    /**
   *Recupera un conjunto de modelos de boib según los criterios de búsqueda
   *dados. Si una variable no participa en el criterio de búsqueda se
   *debe dar el valor -1 en caso de enteros o null en caso de fechas.
   *@param minNum número de boib mínimo
   *@param maxNum número de boib máximo
   *@param minDate fecha mínima.
   *@param maxDate fecha máxima.
   *@return el conjunto de modelos de los boibs que cumplen.
   */
  public Collection findByNumberAndDateModels(int minNum, int maxNum,
    Date minDate, Date maxDate)
    throws DAOSysException
    {

      String filtreMinNum = "";
      String filtreMaxNum = "";
      String filtreMinDate = "";
      String filtreMaxDate = "";
      // Same filter and binding rules as findByNumberAndDate. The select list keeps the column
      // order getModelFromResultSet expects.
      if (minNum != -1) filtreMinNum = " and numero >= ? ";
      if (maxNum != -1) filtreMaxNum = " and numero <= ? ";
      if (minDate != null) filtreMinDate = " and data >= ? ";
      if (maxDate != null) filtreMaxDate = " and data <= ? ";


      String query  = "SELECT numero,data,pag_inicial, pag_final,pag_final_sumari, sumari "
        + " FROM boc_bocaibs where "
        +" publico = 'S' "
        +filtreMinNum
        +filtreMaxNum
        +filtreMinDate
        +filtreMaxDate
      +" order by data desc, numero desc";

      Connection dbConnection = null;
      PreparedStatement stmt  = null;
      ResultSet result = null;
      Collection c = new ArrayList();

      try {
        dbConnection = this.getDBConnection();
        stmt = dbConnection.prepareStatement(query);
        int count = 1;
        if (minNum  != -1) stmt.setInt(count++, minNum);
        if (maxNum  != -1) stmt.setInt(count++, maxNum);
        if (minDate != null) stmt.setDate(count++, new java.sql.Date(minDate.getTime()));
        if (maxDate != null) stmt.setDate(count++, new java.sql.Date(maxDate.getTime()));

        result = stmt.executeQuery();
        while (result.next()) {
          c.add(getModelFromResultSet(result));
        }
        return c;
      } catch (SQLException ae) {
        throw new DAOSysException("SQLException while getting boibs by number and date; \n query = "+query+" :\n"+ae);
      } finally {
        close(result);
        close(stmt);
        close(dbConnection);
      }// try-catch-finally
    }


  /**
   *Devuelve true si el boib con el identificador dado pertenece
   *a los últimos n bocaibs publicados.
   *@param n el número considerado los últimos publicados.
   *@param key la clave del bocaib a comprobar.
   *@return true si el boib con la clave dada pertenece a los
   *últimos n publicados.
   *@exception DAOSysException se produce una excepción al recuperar
   *el conjunto de boibs.
   */
  public boolean isInNthLast(int n, Integer key) throws DAOSysException
  {
    // Runs the full findNthLast query and loads the n keys to test one of them.
    return findNthLast(n).contains(key);
  }

  /**
   *@param id la clave del boib a buscar
   *@return el boib con el id dado.
   *@throws BoibDAOFinderException en caso de no encontrar el boib.
   *@throws DAOSysException si el procedimiento de búsqueda no ha funcionado.
   */
  private BoibModel findByPrimaryKey(int id)
    throws DAOSysException, BoibDAOFinderException
  {
    // Opens and closes its own connection. Callers that already hold one use the two-argument
    // overload.
    Connection dbConnection = null;
    BoibModel model = null;
    try {
      dbConnection = this.getDBConnection();
      model = findByPrimaryKey(dbConnection,id);
    } finally {
      close(dbConnection);
    }
    return model;
  }

  /**
   * Recupera el boib con clave id a partir de la conección a la bd.
   *@param dbConnection la conexión a la bd.
   *@param id la clave del boib
   *@return el boib con la clave dada
   *@throws DAOSysException si ocurre un error al recuperar el boib.
   *@throws BoibDAOFinderException si no existe el boib con la clave dada.
   */
  private BoibModel findByPrimaryKey(Connection dbConnection,int id)
    throws DAOSysException, BoibDAOFinderException
  {
    // id is an int, so concatenating it can only produce a number in the SQL.
    String queryStr = "SELECT numero,data,pag_inicial, pag_final,pag_final_sumari, sumari "
      + "FROM boc_bocaibs WHERE numero = "+id;

    BoibModel model = selectBoib(dbConnection,queryStr);
    return model;
  }

  /**
   * Recupera el boib que devuelve el sql a partir de la conección a la bd.
   *@param dbConnection la conexión a la bd.
   *@param query el sql a ejecutar.
   *@return el boib del primer registro
   *@throws DAOSysException si ocurre un error al recuperar el boib.
   *@throws BoibDAOFinderException si el sql no devuelve ningún registro.
   */
  private BoibModel selectBoib(Connection dbConnection,String query)
    throws DAOSysException, BoibDAOFinderException
  {
    // The connection belongs to the caller and is left open; only the statement and result are
    // closed here. Only the first row is used.
    PreparedStatement stmt  = null;
    ResultSet result = null;
    try {
      stmt = dbConnection.prepareStatement(query);
      result = stmt.executeQuery();
      if (result.next()) {
        return getModelFromResultSet(result);
      } else {
        throw new BoibDAOFinderException("No record for query "+query);
      }// else
    } catch (SQLException ae) {
      throw new DAOSysException("SQLException while getting boib; \n query = "+query+" :\n"+ae);
    } finally {
      close(result);
      close(stmt);
    }// try-catch-finally
  }

  /**
   * Recupera un entero en la primera columna resultado del sql.
   *@param dbConnection la conexion a la bd.
   *@param query el sql.
   *@return el resultado del sql, es decir, el entero de la primera
   *columna.
   *@throws BoibDAOFinderException si no hay ningún registro o
   * DAOSysException si hay un error de ejecución de select.
   */
  private int selectInt(Connection dbConnection,String query)
    throws DAOSysException, BoibDAOFinderException
  {
    // Like selectBoib, it closes only what it opened and leaves the connection to the caller.
    PreparedStatement stmt  = null;
    ResultSet result = null;
    try {
      stmt = dbConnection.prepareStatement(query);
      result = stmt.executeQuery();
      if (result.next()) {
        return result.getInt(1);
      } else {
        throw new BoibDAOFinderException("No record for query "+query);
      }// else
    } catch (SQLException ae) {
      throw new DAOSysException("SQLException while getting int;\n query = "+query+" :\n"+ae);
    } finally {
      close(result);
      close(stmt);
    }// try-catch-finally
  }

  /**
   * Construye un modelo de boib con el contenido de resultSet. Se toma el contenido desde la columna 1.
   *@param result un resultSet en el cual estamos posicionados en
   *el registro del que queremos hacer el modelo.
   *@return el modelo con el contenido del registro.
   *@throws DAOSysException si no puede acceder a algún campo.
   */
  private BoibModel getModelFromResultSet(ResultSet result)
    throws DAOSysException
  {
    // i tracks the column being read so that the error message names it. Columns 1 to 6 must be
    // numero, data, pag_inicial, pag_final, pag_final_sumari and sumari, in that order.
    int i = 0;
    try{
      i++; int id = result.getInt(i);
      i++; java.sql.Date data = result.getDate(i);
      i++; int pag_inicial = result.getInt(i);
      i++; int pag_final = result.getInt(i);
      i++; int pag_final_sumari = result.getInt(i);
      StringBuffer sumari = new StringBuffer();
      //Necesario iniciar reader para caracteres ascii largos devueltos por JDBC
      // A NULL sumari has no stream and reads as "". The text is copied as stored, line breaks included.
      Reader clob = result.getCharacterStream(++i);
      BufferedReader in = new BufferedReader(clob == null ? new StringReader("") : clob);
      char[] buf = new char[4096];
      int n;
      while ((n = in.read(buf)) != -1) {
        sumari.append(buf, 0, n);
      }
      return new BoibModel(id,data,pag_inicial,pag_final,pag_final_sumari,sumari.toString());
    } catch (IOException io) {
      throw new DAOSysException("IO Exception while getting boib; resultSet = " +result+", field "+i+" : \n"+io);
    } catch (SQLException se) {
      throw new DAOSysException("SQL Exception while getting boib; resultSet = " +result+", field "+i+" : \n"+se);
    }
  }


}
