/*
 * Session bean that answers read-only queries on the bulletin tables: norm types, the norm type of
 * an article, published articles filtered by type, year, language and number, recent bulletins,
 * and the type descriptions of one bulletin. ejbCreate must run first, because it looks up the
 * DataSource that every query method uses for a fresh connection. Each query method maps its rows
 * into model objects or strings and turns SQLException into FinderException. In its finally block
 * it releases the JDBC resources through tanca.
 */
package es.bralera.boib.tipus_norma.ejb;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.boib.tipus_norma.model.BoibNorma;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TipusNormaEJB implements SessionBean{
    
    /**
     * Shared by all instances; query errors and close failures are written here.
     */
    protected static Log log = LogFactory.getLog(TipusNormaEJB.class);
    /**
     * Null until ejbCreate succeeds; every query method dereferences it.
     */
    private DataSource datasource= null;
    

    
    /**
     * Any lookup failure, naming or cast, becomes FinderException, so the bean is never created
     * without a DataSource.
     */
    public void ejbCreate() throws FinderException {
        try {
            InitialContext ic = new InitialContext();
            datasource = (DataSource)ic.lookup("java:/comp/env/jdbc/BoibDS");
        } catch (Exception ex) {
            throw new FinderException("Tipus Norma >>>>>>> No s'ha pogut crear el Bean: \n" + ex.getMessage());
        }
    }
    
    public void ejbActivate()  {
    }
    
    public void ejbPassivate() {
    }
    
    public void ejbRemove() {
    }
    
    public void setSessionContext(SessionContext ctx) {
    }
    
    /**
     * Reads by position: column 1 as the id and column 2 as the description, which getTipusNormes
     * already lower-cases in SQL.
     */
    private es.bralera.boib.tipus_norma.model.TipusNorma getLlistaFromResultSet(ResultSet result) throws SQLException{
    	es.bralera.boib.tipus_norma.model.TipusNorma model = new es.bralera.boib.tipus_norma.model.TipusNorma();
        model.setId(result.getInt(1));
        model.setDescripcio(result.getString(2));
        return model;
    }
    
    public Collection getTipusNormes() throws FinderException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // The query has no ORDER BY, so the order of the returned types is the database's.
        String query = "select id_tipus, lower(desc_tipus) from boc_tipus";
        Vector values = null;
        
        try{
            con = datasource.getConnection();
            stmt = con.prepareStatement(query);
            rs = stmt.executeQuery();
            // Created only after the query runs; an empty table gives an empty Vector, not null.
            values = new Vector();
            
            while (rs.next()) 
            	values.add(getLlistaFromResultSet(rs));
            // Returning inside try still runs tanca in finally.
            return values;
        } catch (SQLException sqle) {
            log.error("Consulta.getTipusNormesError en la consulta >>>>>>> " + query + sqle);
            throw new FinderException("SQLException getTipusNormes; \n query = " + query + " :\n" + sqle);
        } finally {
            tanca(rs, stmt, con);
        }
    }
    
    public int getTipusNormesArticle(int id) throws FinderException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Finds the norm type linked through boc_tipif to the article whose num_registre equals
        // id; DISTINCT removes repeated types.
        String query = "select distinct id_tip from  boc_articles art,boc_tipif where id_tipif= art.id and art.num_registre = ? ";
        
        try{
            con = datasource.getConnection();
            stmt = con.prepareStatement(query);
            stmt.setInt(1,id);
            rs = stmt.executeQuery();
            // Only the first type is returned when an article has several; 0 means no type was
            // found.
            if(rs.next()) 
            	return rs.getInt(1);
            else
            	return 0;
        } catch (SQLException sqle) {
            log.error("Consulta.getTipusNormesArticleError en la consulta >>>>>>> " + query + sqle);
            throw new FinderException("SQLException getTipusNormesArticle; \n query = " + query + " :\n" + sqle);
        } finally {
            tanca(rs, stmt, con);
        }
    }
    
    /**
     * Obtiene los artículos publicados de un tipo de norma, año e idioma.
     * @param tipus id del tipo de norma.
     * @param numero de la norma, -1 para todos.
     * @param any año de la norma.
     * @param idioma "ca" para catalán, otro valor para castellano.
     * @return Collection de boletines de normas.
     */
    
    public Collection getBoibsNorma(int tipus, int numero, int any, String idioma) throws FinderException {
    	
    	String filtreNumero = "";
    	String filtreTipus =""; 
    	String filtreAny="";
    	String filtreIdioma="";
    	
    	int lang;
    	// idioma must not be null, since equals is called on it; only the exact string "ca"
    	// selects language 1 and any other value selects 2.
    	if(idioma.equals("ca"))
    		lang = 1;
		else 
			lang =2;
    	
    		// The language, type and year filters are always added; the integers are concatenated
    		// straight into the SQL text.
    		filtreIdioma = " and tip.id_idio = " + lang;
    	
    		filtreTipus = " and tip.id_tip = " + tipus;
    		
    		filtreAny = " and tip.tipif_any_boib = " + any;
    	
    	// With numero 12 this appends " and tip.num_llei = 12"; -1 leaves filtreNumero empty, so
    	// every number matches.
    	if(numero != -1){
        	filtreNumero = " and tip.num_llei = " + numero;
    	}
        // The nine selected columns must keep this order, because getBoibsFromResultSet reads them
        // by position from 1 to 9.
        final String query =
            	"select bti.desc_tipus, art.boc_numero, "
                +"ubi2.SECCIO, ubi2.APARTAT, ubi2.SUBAPARTAT, "
                +"art.NUM_REGISTRE, art.PAG_INICIAL, art.PAG_FINAL, art.SUMARI "
                +"FROM boc_articles art, boc_ubicacions2 ubi2, boc_tipif tip, boc_tipus bti "
                +" where art.publico = 'S' and art.art_ubicodi=ubi2.ubicodi and tip.id_tipif = art.id and bti.id_tipus = tip.id_tip "
				+filtreIdioma+ filtreTipus+filtreAny+filtreNumero;
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection c = new ArrayList();
        try {
            dbConnection = datasource.getConnection();
           stmt = dbConnection.prepareStatement(query);
           result = stmt.executeQuery();
            // Each row becomes one BoibNorma; if any row fails to map, the whole call fails with
            // FinderException.
            while(result.next()){
                c.add(getBoibsFromResultSet(result));
            }
            
        } catch (SQLException ae) {
            throw new FinderException ("SQLException getBoibsNorma; \n query = "  + query +" :\n" + ae );
        } finally {
            tanca(result, stmt, dbConnection);
        }
        // An empty result gives an empty ArrayList.
        return c;
    }
    
    /**
     * Obtiene los boletines de los últimos 30 días del año dado.
     * @param any año del boletín.
     * @param idioma no se usa en la consulta.
     * @return Collection de boletines.
     */
    public Collection getBoibsrss(int any,String idioma) throws FinderException {
        
        // Keeps bulletins dated after sysdate minus 30 days whose four-digit year text equals any.
        final String query =
            	
                "select bob.numero,bob.data,bob.sumari "
                +"FROM boc_bocaibs bob "
                +" where "
                +"bob.data>(sysdate-30) and TO_CHAR(bob.data,'YYYY')="+ any ;
        
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection c = new ArrayList();
        try {
            dbConnection = datasource.getConnection();
            stmt = dbConnection.prepareStatement(query);
            
            result = stmt.executeQuery();
            while(result.next()){
                // Only numero and data are copied into each BoibModel.
                c.add(new BoibModel(result.getInt("numero"),result.getDate("data")));
            }
            
        } catch (SQLException ae) {
            throw new FinderException ("SQLException getBoibsrss; \n query = "  + query +" :\n" + ae );
        } finally {
            tanca(result, stmt, dbConnection);
        }
        return c;
    }
    public Collection getCategoriasBoib(int numero, int idi) throws FinderException {
        
        // numero and idi are concatenated into the SQL text; DISTINCT returns each type
        // description once for that bulletin and language.
        final String query =
            	
                "select DISTINCT (dt.desc_tipus) "
                +"FROM BOC_TIPUS dt,BOC_ARTICLES ba,BOC_TIPIF tp "
                +"WHERE ba.boc_numero="
                +numero
                +" AND tp.id_tipif=ba.id"
                +" AND tp.id_tip=dt.id_tipus"
                +" AND tp.id_idio="
                + idi;
        
        Connection dbConnection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        Collection c = new ArrayList();
        try {
            dbConnection = datasource.getConnection();
            stmt = dbConnection.prepareStatement(query);
            
            result = stmt.executeQuery();
            while(result.next()){
                // The collection holds plain description strings, not model objects.
                c.add(result.getString("desc_tipus"));
            }
            
        } catch (SQLException ae) {
            throw new FinderException ("SQLException getBoibsrss; \n query = "  + query +" :\n" + ae );
        } finally {
            tanca(result, stmt, dbConnection);
        }
        return c;
    }
    
    
    private BoibNorma getBoibsFromResultSet(ResultSet result) throws FinderException{
        // Pre-incrementing i makes each read take the next column, so the order of the reads must
        // match the SELECT list in getBoibsNorma.
        int i = 0;
        try{
            String tipus_norma  = result.getString(++i);
            int id 				= result.getInt(++i);
            String seccio		= result.getString(++i);
            String apartat  	= result.getString(++i);
            String subapartat  	= result.getString(++i);
            int num_registre 	= result.getInt(++i);
            int pag_inicial  	= result.getInt(++i);
            int pag_final  		= result.getInt(++i);
            StringBuffer sumari	= new StringBuffer();
            
            // A NULL sumari has no stream and reads as "". The text is copied as stored, line breaks included.
            Reader clob = result.getCharacterStream(++i);
            BufferedReader in = new BufferedReader(clob == null ? new StringReader("") : clob);
            // The CLOB text is copied in chunks of up to 4096 characters, and n limits each append
            // to the characters actually read.
            char[] buf = new char[4096];
            int n;
            while((n = in.read(buf)) != -1)
                sumari.append(buf, 0, n);
            
            return new BoibNorma(
                tipus_norma,        
                id,
                seccio,
                apartat,
                subapartat,
                num_registre,
                pag_inicial,
                pag_final,
                sumari.toString());
            
        } catch (Exception e){
            // Any failure, including an IOException while reading the text, is wrapped in
            // FinderException with the original exception's text.
            throw new FinderException ("error: getBoibsFromResultSet \n"+e);
        }
    }
    
    /**
     * Closes in dependency order, result set, then statement, then connection; nulls are skipped.
     * An SQLException is only logged, so a close failure never replaces the caller's result or its
     * FinderException.
     */
    private void tanca(ResultSet result, PreparedStatement stmt, Connection dbConnection){
        try {
            if (result != null)
                result.close();
            if (stmt != null)
                stmt.close();
            if (dbConnection != null && ! dbConnection.isClosed())
                dbConnection.close();
        } catch (SQLException sqle) {
            log.error("Error tancant objectes BD: " + sqle.getMessage());
        }
    }
    
    
    
}
