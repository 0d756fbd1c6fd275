package es.bralera.boib.ubicacio.dao;

import es.bralera.boib.ubicacio.exceptions.UbicacioAppIdiomaInvalidException;
import es.bralera.boib.ubicacio.exceptions.UbicacioDAOSysException;
import es.bralera.boib.ubicacio.model.EtqConselleria;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 *
 * <p>Título: UbicacioDAOImpl</p>
 * <p>Descripción: Implementa la interfície UbicacioDAO.</p>
 *    Ofereix totes les múltiples mètodes de cercar els diferents membres de secció, apartat, subapartat i ubicació.
 */
public class UbicacioDAOImpl implements UbicacioDAO{

  /**
   * Set once in the constructor. Every query borrows a connection from it and closes that
   * connection before returning.
   */
  private transient DataSource datasource = null;

  /**
    * Obté el DataSource a travès de JNDI.
    *
    * @throws UbicacioDAOSysException si la cerca JNDI falla.
    */
  public UbicacioDAOImpl() throws UbicacioDAOSysException {
    try {
      Context ic = new InitialContext();
      // Each instance looks the pool up by this fixed JNDI name. If the name is not bound, the
      // object is never built.
      this.datasource = (DataSource)ic.lookup("java:/comp/env/jdbc/BoibDS");
    } catch (NamingException ne) {
      throw new UbicacioDAOSysException("Naming Exception while looking  up DataSource Connection java:/comp/env/jdbc/BoibDS: \n" + ne.getMessage());
    }
  }

  /**
  * getSeccions : Retorna les seccions vigents.
  *
  * @param int idioma.
  * @return Collection de objectes String.
  *
  */
 public Collection getSeccions(int idioma) throws UbicacioDAOSysException,UbicacioAppIdiomaInvalidException{
   // DISTINCT collapses duplicate section names. The raw Catalan and Spanish texts are both
   // read, and Seccions orders them afterwards, preferring the language asked. filtraIdioma
   // rejects a language other than CATALA or CASTELLA.
   filtraIdioma(idioma);
   String query = "SELECT DISTINCT SECCIO FROM boc_ubicacions2 WHERE VIGENT='S'";
   Connection dbConnection = null;
   PreparedStatement stmt = null;
   ResultSet result = null;
   Class collectionClass = ArrayList.class;
   Collection seccions;
   try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     result = stmt.executeQuery();
     // The list is created by reflection, which is why the instantiation and access exceptions are
     // caught below.
     seccions = (Collection) collectionClass.newInstance();
     while (result.next()) {
       // A NULL column value is added as null.
       seccions.add(result.getString(1));
     }
     Seccions ordenades = new Seccions(idioma);
     ordenades.addSeccions(seccions);
     return ordenades.getResultat();
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting Seccions; \n query = " + query + " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
 }

  /**
  * getApartats : Retorna els apartats vigents de la seccio indicada.
  *
  * @param String seccio.
  *
  * @return Collection de objectes String.
  *
  */
 public Collection getApartats(String seccio) throws UbicacioDAOSysException{
   // '!' marks a special apartat that must never reach callers. The section is bound as a
   // parameter, not concatenated into the SQL.
   String query = "SELECT DISTINCT APARTAT FROM boc_ubicacions2 WHERE VIGENT='S' and SECCIO = ? and  APARTAT<>'!'"; //excloem l'apartat especial
   Connection dbConnection = null;
   PreparedStatement stmt = null;
   ResultSet result = null;
   Class collectionClass = ArrayList.class;
   Collection seccions;
   try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     stmt.setString(1,seccio);
     result = stmt.executeQuery();
     seccions = (Collection) collectionClass.newInstance();
     while (result.next()) {
       seccions.add(result.getString(1));
     }
     return seccions;
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting Apartats; \n query = " + query+ " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
  }

/**
  * getSubapartats : Retorna els subapartats vigents de la seccio i l'apartat indicats.
  *
  * @param String seccio, String apartat.
  *
  * @return Collection de objectes String.
  *
  */
 public Collection getSubapartats(String seccio, String apartat) throws UbicacioDAOSysException{
   // Both values are bound as parameters. The '!' subapartat is excluded for the same reason as in
   // getApartats.
   String query = "SELECT DISTINCT SUBAPARTAT FROM boc_ubicacions2 WHERE VIGENT='S' AND  SECCIO=? AND APARTAT=? AND SUBAPARTAT<>'!'";   //excloem el subapartat especial
   Connection dbConnection = null;
   PreparedStatement stmt = null;
   ResultSet result = null;
   Class collectionClass = ArrayList.class;
   Collection seccions;
   try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     stmt.setString(1, seccio);
     stmt.setString(2, apartat);
     result = stmt.executeQuery();
     seccions = (Collection) collectionClass.newInstance();
     while (result.next()) {
       seccions.add(result.getString(1));
     }
     return seccions;
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting Subapartats; \n query = " + query + " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
  }

  /**
    * getEtqAny : retorna una coleccio amb els anys possibles.
    *
    * @return Collection de objectes String.
   */

   public Collection getEtqAny()throws UbicacioDAOSysException {

    // Years come back sorted and without duplicates.
    String query = "select distinct c. ETQ_ANYIN from etq_cons c  order by c. ETQ_ANYIN";
    Connection dbConnection = null;
    PreparedStatement stmt = null;
    ResultSet result = null;
    Class collectionClass = ArrayList.class;
    Collection etqany;
    try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     result = stmt.executeQuery();
     etqany = (Collection) collectionClass.newInstance();
     while (result.next()) {
       etqany.add(result.getString(1));
     }
     return etqany;
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting Subapartats; \n query = " + query + " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
  }


  /**
    * devulve una coleccio com las possibles consellerias from this any.
    *
    * @param:Sthring any
    * @return Collection de objectes EtqConselleria.
   */

    public Collection getEtqConselleries(String any)throws UbicacioDAOSysException {

    // Rows are ordered by etq_codcons, not by the id that is returned as the code.
    String query = "select c. ETQ_IDCONS , c. ETQ_NOMCONS  from etq_cons c where etq_anyin =?  order by etq_codcons";
    Connection dbConnection = null;
    PreparedStatement stmt = null;
    ResultSet result = null;
    Class collectionClass = ArrayList.class;
    Collection etqcons;
    try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     stmt.setString(1, any);
     result = stmt.executeQuery();
     etqcons = (Collection) collectionClass.newInstance();
     while (result.next()) {
         // Each row gives code = ETQ_IDCONS and name = ETQ_NOMCONS.
         EtqConselleria cons = new EtqConselleria();
         cons.setCodi(result.getString(1));
         cons.setNom(result.getString(2));
         etqcons.add(cons);
     }
     return etqcons;
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting Subapartats; \n query = " + query + " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
  }


      /**
    * retorna una coleccio amb les possibles direccions generals de la conselleria indicada.
    *
    * @param:Sthring id conselleria
    * @return Collection de objectes EtqConselleria.
   */

   public Collection getEtqDirgen(String id)throws UbicacioDAOSysException {

    // No ORDER BY, so the row order is whatever the database returns.
    String query = "select dg.ETQ_DGID, dg.ETQ_DGNOM from etq_dg dg  where dg.ETQ_CONSID=?";
    Connection dbConnection = null;
    PreparedStatement stmt = null;
    ResultSet result = null;
    Class collectionClass = ArrayList.class;
    Collection etqcons;
      try {
       dbConnection = getDBConnection();
       stmt = dbConnection.prepareStatement(query);
       stmt.setString(1, id);
       result = stmt.executeQuery();
       etqcons = (Collection) collectionClass.newInstance();
       while (result.next()) {
           // The general directorates reuse EtqConselleria as a code/name holder: code = ETQ_DGID,
           // name = ETQ_DGNOM.
           EtqConselleria cons = new EtqConselleria();
           cons.setCodi(result.getString(1));
           cons.setNom(result.getString(2));
           etqcons.add(cons);
       }
       return etqcons;
     } catch (SQLException ae) {
       throw new UbicacioDAOSysException("SQLException while getting Subapartats; \n query = " + query + " :\n" + ae);
     } catch (InstantiationException ie) {
       throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
     } catch (IllegalAccessException iae) {
       throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
     } finally {
       closeResultSet(result);
       closeStatement(stmt);
       closeConnection(dbConnection);
     }
    }

    /**
    * devulve las possibilidades de servicios o documentos
    * 
    * @return Collection de objectes String.
   */
   public Collection getEtqSerDoc()throws UbicacioDAOSysException {

    // Sorted by description. Duplicates are kept because there is no DISTINCT.
    String query = "select etq_descsd from etq_serdoc order by etq_descsd";
    Connection dbConnection = null;
    PreparedStatement stmt = null;
    ResultSet result = null;
    Class collectionClass = ArrayList.class;
    Collection etqcons;
    try {
     dbConnection = getDBConnection();
     stmt = dbConnection.prepareStatement(query);
     result = stmt.executeQuery();
     etqcons = (Collection) collectionClass.newInstance();
     while (result.next()) {
       etqcons.add(result.getString(1));
     }
     return etqcons;
   } catch (SQLException ae) {
     throw new UbicacioDAOSysException("SQLException while getting etq_serdoc; \n query = " + query + " :\n" + ae);
   } catch (InstantiationException ie) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + ie);
   } catch (IllegalAccessException iae) {
     throw new UbicacioDAOSysException("Invalid collection container class; \n" + iae);
   } finally {
     closeResultSet(result);
     closeStatement(stmt);
     closeConnection(dbConnection);
   }
  }

  //----------------------------------------- métodos auxiliares -------------------------------------------
  private String filtraIdioma(int idioma) throws UbicacioAppIdiomaInvalidException {
    // Turns the search language into a SQL condition on the "Sección" prefix. Any value other than
    // 1 or 2 throws.
    String filtre = null;
    switch(idioma) {
       case Idioma.CATALA:
        filtre = "not seccio like '%Sección%'";
        break;
       case Idioma.CASTELLA:
        filtre = "seccio like '%Sección%'";
        break;
       default:
        throw new UbicacioAppIdiomaInvalidException("Idioma : "+ idioma +" invalid");
 }
    return filtre;
  }

  /**
   * getDBConnection : obte la connexio a l'origen de dades.
   *
   * @exception UbicacioDAOSysException si la connexio falla.
   *
   * @return Connection.
   *
   */
  private Connection getDBConnection() throws UbicacioDAOSysException{
   Connection dbConnection = null;
    try {
      // Each call takes a fresh connection from the pool. The caller owns it and must close it.
      dbConnection = this.datasource.getConnection();
      return dbConnection;
    } catch (SQLException se) {
      throw new UbicacioDAOSysException("SQL Exception while getting DB connection : \n" + se);
    }
  }

  /**
   * closeConnection : tanca la connexio dbConnection.
   *
   * @param Connection dbConnection connexio a tancar.
   *
   * @exception UbicacioDAOSysException si la tancada de la connexio falla.
   *

   */
  private void closeConnection(Connection dbConnection) throws UbicacioDAOSysException{
    try {
      // Accepts null, so the finally blocks can run even when the connection was never obtained.
      // Connections that are already closed are skipped.
      if (dbConnection != null && !dbConnection.isClosed()) {
        dbConnection.close();
      }
   } catch (SQLException se) {
      throw new UbicacioDAOSysException("SQL Exception while closing DB connection : \n" + se);
    }
  }

   /**
   * closeResultSet : tanca el ResultSet.
   *
   * @param ResultSet result

   * @exception UbicacioDAOSysException si la tancada del objecte ResultSet falla.
   *

   */
  private void closeResultSet(ResultSet result) throws UbicacioDAOSysException{
    try {
      // Null when the query never ran.
      if (result!= null) {
        result.close();
      }
   } catch (SQLException se) {
      throw new UbicacioDAOSysException("SQL Exception while closing Result Set : \n" + se);
    }
  }
  /**
   * closeStatement : tanca el Statement.
   *
   * @param PreparedStatement stmt
   *
   * @exception UbicacioDAOSysException si la tancada del objecte Statement falla.
   *

   */
  private void closeStatement(PreparedStatement stmt) throws UbicacioDAOSysException{
   try {
      // Null when prepareStatement was never reached.
      if (stmt != null) {
        stmt.close();
      }
   } catch (SQLException se) {
      throw new UbicacioDAOSysException("SQL Exception while closing Statement : \n" + se);
    }
  }

}
