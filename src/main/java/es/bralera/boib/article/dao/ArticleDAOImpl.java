/*
 * Reads bulletin articles and their location (section, apartat, subapartat) with Oracle-style SQL,
 * using the connection and close helpers inherited from DAO. Each public method opens its own
 * connection, runs prepared statements, builds model objects from the rows and closes result set,
 * statement and connection in finally. getDetails hands its row to getModelFromResultSet, and
 * getSeccions passes raw section texts to LlistaSeccions to keep one per section number.
 * SQLExceptions are rethrown as DAOSysException carrying the query text.
 */
package es.bralera.boib.article.dao;

import es.bralera.boib.article.exceptions.ArticleDAOFinderException;
import es.bralera.boib.article.model.ApartatModel;
import es.bralera.boib.article.model.ArticleModel;
import es.bralera.boib.article.model.RegistreModel;
import es.bralera.boib.article.model.SubapartatModel;
import es.bralera.boib.ubicacio.dao.UbicacioDAO;
import es.bralera.util.dao.DAO;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class ArticleDAOImpl extends DAO implements ArticleDAO{
	/**
	 * Passes the JNDI name of the bulletin data source to DAO, so construction itself can fail
	 * with DAOSysException.
	 */
	public ArticleDAOImpl() throws DAOSysException{
		super("java:/comp/env/jdbc/BoibDS");
	}
	public ArticleModel getDetails(int code) throws DAOSysException, ArticleDAOFinderException{
		// Both the bulletin and the article must have publico = 'S', so an unpublished article
		// raises the same ArticleDAOFinderException as a missing id.
		String query = "select art.boc_numero, boc.data, ubi2.seccio, ubi2.apartat, ubi2.subapartat, art.num_registre, art.pag_inicial, art.pag_final, art.sumari, art.text " +
						"from  boc_bocaibs boc, boc_articles art, boc_ubicacions2 ubi2 " +
						"where art.boc_numero = boc.numero and art.art_ubicodi= ubi2.ubicodi and boc.publico = 'S' and art.id = ? and art.publico = 'S'";
		Connection dbConnection = null;
		PreparedStatement stmt = null;
		ResultSet result = null;
		try{
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setInt(1, code);
			result = stmt.executeQuery();
			// Only the first row is used, and getModelFromResultSet reads it by column position,
			// so this select list and that method must change together.
			if (!result.next())
				throw new ArticleDAOFinderException("No existeix article l'article amb el codi " + code);
			// The model is fully built before returning, so finally closes the result set only
			// after every column has been read.
			return getModelFromResultSet(result, dbConnection);
		}catch(SQLException sqle){
			throw new DAOSysException("ArticleDAOImpl.getDetails(" + code + ")", "Excepci\u00F3 SQL realitzant consulta : " + query, sqle);
		}finally{
			close(result);
			close(stmt);
			close(dbConnection);
		}
	}
/**
 * Builds a three-level tree for one bulletin and section: ApartatModel items, each holding
 * SubapartatModel items, each holding that subapartat's RegistreModel rows. For example, apartats
 * A and B, with A split into x and y, give [A[x[..], y[..]], B[..]]. Order is whatever the
 * database returns, since no query sorts.
 */
public Collection getSeccio(int numero, String seccio) throws DAOSysException{
	String query1 = "SELECT DISTINCT APARTAT " +
			            "FROM boc_ubicacions2, boc_articles " +
					  "WHERE BOC_NUMERO=? " +
				        "  AND ART_UBICODI = UBICODI " +
				        "  AND SECCIO=? " +
					    "  AND PUBLICO='S' ";
	String query2 = "SELECT DISTINCT  SUBAPARTAT " +
			            "FROM boc_ubicacions2, boc_articles " +
					  "WHERE BOC_NUMERO=? " +
			            "  AND ART_UBICODI = UBICODI " +
			            "  AND SECCIO=? " +
				        "  AND APARTAT=? " +
					    "  AND PUBLICO='S' ";
	// The Oracle (+) outer join keeps articles with no boc_tipif row; their ID_TIP is SQL NULL,
	// which getInt reads as 0 for setTipar.
	String query3 = "SELECT ID, NUM_REGISTRE, PAG_INICIAL, PAG_FINAL, SUMARI, TEXT,ID_TIP " +
			            "FROM boc_ubicacions2, boc_tipif, boc_articles " +
					  "WHERE BOC_NUMERO=? " +
				        "  AND ART_UBICODI = UBICODI " +
	                    "  AND ID = ID_TIPIF(+) " +
				        "  AND SECCIO=? " +
				        "  AND APARTAT=? " +
				        "  AND SUBAPARTAT=? " +
					    "  AND PUBLICO='S' ";
	Connection dbConnection = null;
	PreparedStatement stmt1 = null;
	PreparedStatement stmt2 = null;
	PreparedStatement stmt3 = null;
	ResultSet result1 = null;
	ResultSet result2 = null;
	ResultSet result3 = null;
	Class collectionClass = ArrayList.class;
	try{
		dbConnection = getDBConnection();
		stmt1 = dbConnection.prepareStatement(query1);
		stmt2 = dbConnection.prepareStatement(query2);
		stmt3 = dbConnection.prepareStatement(query3);
		stmt1.setInt(1, numero);
		stmt1.setString(2, seccio);
		result1 = stmt1.executeQuery();
		// Parameters 1 and 2 of the inner statements never change, so they are bound once; only
		// apartat (3) and subapartat (4) are rebound in the loops.
		stmt2.setInt(1, numero);
		stmt2.setString(2, seccio);
		stmt3.setInt(1, numero);
		stmt3.setString(2, seccio);
		Collection apartats = (Collection)collectionClass.newInstance();
		while (result1.next()){
			String apartat = result1.getString(1);
			stmt2.setString(3, apartat);
			// The same statements are re-executed for every apartat and subapartat, so each inner
			// result set is closed at the end of its loop before the next execution.
			result2 = stmt2.executeQuery();
			stmt3.setString(3, apartat);
			Collection subapartats = (Collection)collectionClass.newInstance();
			while (result2.next()){
				String subapartat = result2.getString(1);
				stmt3.setString(4, subapartat);
				result3 = stmt3.executeQuery();
				Collection registres = (Collection)collectionClass.newInstance();
				while (result3.next()){
					RegistreModel registre = new RegistreModel();
					registre.setId(result3.getInt(1));
					registre.setRegistre(result3.getInt(2));
					registre.setPagini(result3.getInt(3));
					registre.setPagfin(result3.getInt(4));
					String sumari = result3.getString(5);
					String text = result3.getString(6);
					// Three specific characters are replaced by an apostrophe, the same
					// substitution getModelFromResultSet applies; null values are left as they
					// are.
					if (sumari != null) sumari = sumari.replace('\ufffd', '\'').replace('\u017d', '\'').replace('\u00bf', '\'');
					if (text != null) text = text.replace('\ufffd', '\'').replace('\u017d', '\'').replace('\u00bf', '\'');
					registre.setSumari(sumari);
					registre.setText(text);
					registre.setTipar(result3.getInt(7));
					registres.add(registre);
				}
				result3.close();
				subapartats.add(new SubapartatModel(subapartat, registres));
			}
			result2.close();
			apartats.add(new ApartatModel(apartat, subapartats));
		}
		return apartats;
	}catch(SQLException ae){
		throw new DAOSysException("SQLException while getting Seccio; \n query = " + query1 + " :\n" + ae);
	}catch(InstantiationException ie){
		throw new DAOSysException("Invalid collection container class; \n" + ie);
	}catch(IllegalAccessException iae){
		throw new DAOSysException("Invalid collection container class; \n" + iae);
	}
	finally{
		close(result3);
		close(result2);
		close(result1);
		close(stmt3);
		close(stmt2);
		close(stmt1);
		close(dbConnection);
	}
}

	/**
	 * Returns one heading per section number for bulletin numero. Rows arrive in SECCIO order, and
	 * LlistaSeccions keeps the idioma spelling for a number when both spellings occur.
	 */
	public Collection getSeccions(int numero, int idioma) throws DAOSysException{
		String query = "SELECT DISTINCT SECCIO " +
		 		       "FROM boc_articles , boc_ubicacions2 " +
				       "WHERE BOC_NUMERO=? " +
		    		   "  AND ART_UBICODI=UBICODI " +
			           "  AND PUBLICO='S'  " +
		    		   "ORDER BY  SECCIO ";
		Connection dbConnection = null;
		PreparedStatement stmt = null;
		ResultSet result = null;
		try{
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setInt(1, numero);
			result = stmt.executeQuery();
			// A SECCIO text with fewer than two spaces, or one whose number falls outside
			// LlistaSeccions' slots, throws an unchecked exception rather than DAOSysException.
			LlistaSeccions seccions = new LlistaSeccions(idioma);
			while (result.next()){
				seccions.addSeccio(result.getString(1));
			}
	      return seccions.getResultat();
		}catch(SQLException ae){
			throw new DAOSysException("SQLException while getting Seccions; \n query = " + query + " :\n" + ae);
		}finally{
			close(result);
			close(stmt);
			close(dbConnection);
		}
	}

	/**
	 * Returns the heading of section numSeccio in bulletin numBocaib, or null when no published
	 * article matches.
	 */
	public String getNomSeccioByNumber (int numBocaib, int numSeccio, int idioma) throws DAOSysException, ArticleDAOFinderException{
		String numero="";
		try{
			// Roma.intARoma supplies the text placed after 'Secció '/'Sección ' in the patterns;
			// its IndexOutOfBoundsException is reported as ArticleDAOFinderException.
			numero = Roma.intARoma(numSeccio);
		}catch (IndexOutOfBoundsException ie){
			throw new ArticleDAOFinderException("Error passant de enter a rom\u00E0 el nombre " + numSeccio);
		}
		// The space before % stops a short numeral from matching a longer one that begins with it:
		// 'Secció I %' matches 'Secció I Foo' but not 'Secció II Foo'. Only the bulletin number is
		// a bound parameter.
		String query = "select distinct(seccio) from boc_articles , boc_ubicacions2 " +
					   "where boc_numero = ? and art_ubicodi=ubicodi and " +
					   " ( seccio like 'Secci\u00F3 " + numero + " %' or " +
					   "   seccio like 'Secci\u00F3n " + numero + " %'  ) and "+
					   " publico = 'S'" ;
		Connection dbConnection = null;
		PreparedStatement stmt = null;
		ResultSet result = null;
		String seccio = null;
		String seccion = null;

		try{
			dbConnection = getDBConnection();
			stmt = dbConnection.prepareStatement(query);
			stmt.setInt(1, numBocaib);
			result = stmt.executeQuery();
			String lect = null;
			// When several rows share a spelling, the last one read wins. 'Secció ' does not start
			// with 'Sección', so each row sets exactly one of the two variables.
			while (result.next()){
				lect = result.getString(1);
				if (lect.startsWith("Secci\u00F3n"))
					seccion = lect;
				else
					seccio = lect;
			}
			String resultat =null;
			// CASTELLA prefers the 'Sección' spelling, and any other value prefers 'Secció'. Each
			// falls back to the other spelling, and null means no section matched.
			if (idioma == UbicacioDAO.CASTELLA){
				resultat = seccion==null?seccio:seccion;
				return resultat;
			}
			resultat = seccio==null?seccion:seccio;
			return resultat;
		}catch(SQLException ae){
			throw new DAOSysException("SQLException while getting Seccions; \n query = " + query + " :\n" + ae);
		}finally{
			close(result);
			close(stmt);
			close(dbConnection);
		}
	}

	/**
	 * Returns the distinct bulletins that have at least one article passing every active filter,
	 * newest date first and then highest number. Each result holds only the number and date, and
	 * the collection is empty when nothing matches.
	 */
	public Collection findByCompletSearch (int rec_ini, int rec_fin, int pag_ini, int pag_fin, String seccio, String apartat, String subapartat, int num_ini, int num_fin, Date fec_ini, Date fec_fin
										  ) throws DAOSysException, ArticleDAOFinderException{
		// seccio, apartat and subapartat must not be null, since equals is called on each of them.
		String filtreRecIni= "";
		String filtreRecFin= "";
		String filtrePagIni= "";
		String filtrePagFin= "";
		String filtreSeccio= "";
		String filtreApartat= "";
		String filtreSubapartat= "";
		String filtreMinNum= "";
		String filtreMaxNum= "";
		String filtreMinDate= "";
		String filtreMaxDate= "";

		//filtros fechas y boletin
		if (num_ini != -1)	{
			// Bulletin number, register and page bounds are inclusive and are written into the SQL
			// as integer literals.
			filtreMinNum = " and boc.numero >= " + num_ini;
		}
		if (num_fin != -1)	{
			filtreMaxNum = " and boc.numero <= " + num_fin;
		}
		if (fec_ini != null){
				// java.sql.Date.toString gives yyyy-mm-dd, which is split on '-' and reordered to
				// dd/mm/yyyy for TO_DATE. TRUNC drops the time of boc.data, so each bound includes
				// its whole day.
				String fec_ini_str = fec_ini.toString();
				String[] data_sep = fec_ini_str.split("-");
				String data_def = data_sep[2] + "/" + data_sep[1] + "/" + data_sep[0];
			filtreMinDate = " and TRUNC(boc.data) >= TO_DATE('" + data_def +"', 'DD/MM/YYYY')";
		}
		if (fec_fin != null)	{
			//se han de separar los elementos del string
			String fec_fin_str = fec_fin.toString();
			String[] data_sep2 = fec_fin_str.split("-");
			String data_def2 = data_sep2[2] + "/" + data_sep2[1] + "/" + data_sep2[0];
			filtreMaxDate = " and TRUNC(boc.data) <= TO_DATE('" + data_def2 +"', 'DD/MM/YYYY')";
		}

		//filtros campos articulos
		if (rec_ini != -1)	{
			filtreRecIni = " and art.NUM_REGISTRE >= " + rec_ini;
		}
		if (rec_fin != -1)	{
			filtreRecFin = " and art.NUM_REGISTRE <= " + rec_fin;
		}
		if (pag_ini != -1)	{
			filtrePagIni = " and art.PAG_INICIAL >= " + pag_ini;
		}
		if (pag_fin != -1)	{
			filtrePagFin = " and art.PAG_FINAL <= " + pag_fin;
		}

		//filtros de ubicacion
		if (! seccio.equals("")){
			filtreSeccio= " and ubi2.SECCIO = ?";
		}
		if (! apartat.equals("")){
			filtreApartat= " and ubi2.APARTAT = ?";
		}
		if (! subapartat.equals("")){
			filtreSubapartat= " and ubi2.SUBAPARTAT = ?";
		}

		String query = "select distinct boc.NUMERO, boc.DATA from boc_bocaibs boc, boc_articles art, boc_ubicacions2 ubi2 where boc.numero=art.BOC_NUMERO and art.ART_UBICODI=ubi2.UBICODI " +
			       filtreMinNum +  filtreMaxNum + filtreMinDate + filtreMaxDate +
			       filtreRecIni + filtreRecFin + filtrePagIni + filtrePagFin +
			       filtreSeccio + filtreApartat + filtreSubapartat +
			       " order by boc.DATA desc, boc.NUMERO desc";

			Connection dbConnection = null;
			PreparedStatement stmt = null;
			ResultSet result = null;
			Collection c = new ArrayList();


			try{
				dbConnection = getDBConnection();
				stmt = dbConnection.prepareStatement(query);

				// bind the location filters in the order they appear in the query
				int param = 1;
				// param advances only for filters that are present: with seccio empty, apartat is
				// bound to 1 and subapartat to 2.
				if (! seccio.equals("")) stmt.setString(param++, seccio);
				if (! apartat.equals("")) stmt.setString(param++, apartat);
				if (! subapartat.equals("")) stmt.setString(param++, subapartat);

				result = stmt.executeQuery();
				while (result.next()){
					ArticleModel am = new ArticleModel(result.getInt(1), result.getDate(2));
					c.add(am);
				}
			}catch(SQLException ae){
				throw new DAOSysException("SQLException while getting results of complet search; \n query = " + query + " :\n" + ae);
			}finally{
				close(result);
				close(stmt);
				close(dbConnection);
			}

		return c;
	}

	/**
	 * Reads the ten columns of the getDetails select by position. i holds the column being read,
	 * so the DAOSysException message names the column that failed.
	 */
	private ArticleModel getModelFromResultSet(ResultSet result, Connection dbConnection) throws DAOSysException, ArticleDAOFinderException{
		int i=0;
		try{
			i++;
			int numero = result.getInt(i);
			i++;
			Date data = result.getDate(i);
			i++;
			String seccio = result.getString(i);
			i++;
			String apartat = result.getString(i);
			i++;
			String subapartat = result.getString(i);
			i++;
			int registre = result.getInt(i);
			i++;
			int pagini = result.getInt(i);
			i++;
			int pagfin = result.getInt(i);
			i++;
			String sumari = result.getString(i);
			i++;
			String text = result.getString(i);
			ArticleModel model = new ArticleModel();
			model.setNumero(numero);
			model.setData(data);
			model.setSeccio(seccio);
			model.setApartat(apartat);
			model.setSubapartat(subapartat);
			model.setRegistre(registre);
			model.setPagini(pagini);
			model.setPagfin(pagfin);
			if (sumari != null) sumari = sumari.replace('\ufffd', '\'').replace('\u017d', '\'').replace('\u00bf', '\'');
			if (text != null) text = text.replace('\ufffd', '\'').replace('\u017d', '\'').replace('\u00bf', '\'');
			model.setSumari(sumari);
			model.setText(text);
			return model;
		}catch(SQLException se){
			throw new DAOSysException("SQL Exception while getting ArticleModel; resultSet = " + result + ", field " + i +" : \n" + se);
		}
	}
	/**
	 * Runs SELECT * FROM boc_tipus five times on one prepared statement and returns the mean time
	 * in milliseconds. Only executeQuery is timed, not reading the rows.
	 */
	public long testeoSql(){
		Connection dbConnection = null;
		PreparedStatement stmt = null;
		ResultSet result = null;
		int _repes=5;

		int _acumula=0;
			String query = "SELECT * FROM boc_tipus";

			try{
				dbConnection = getDBConnection();
				stmt = dbConnection.prepareStatement(query);

				for (int i=0; i<_repes; i++){
					long ini = System.currentTimeMillis();
					result = stmt.executeQuery();
					long fin = System.currentTimeMillis();
					_acumula += (fin-ini);
				}

			}catch(SQLException ae){
				throw new DAOSysException("SQLException testeando BD \n query = " + query + " :\n" + ae);
			}finally{
				close(result);
				close(stmt);
				close(dbConnection);
			}
		// Integer division truncates: runs of 7, 3, 3, 2 and 2 ms give 17/5 = 3.
		return _acumula/_repes;
	}


}
