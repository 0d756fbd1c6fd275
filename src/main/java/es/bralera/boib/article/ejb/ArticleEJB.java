package es.bralera.boib.article.ejb;

import es.bralera.boib.article.dao.ArticleDAO;
import es.bralera.boib.article.dao.ArticleDAOFactory;
import es.bralera.boib.article.exceptions.ArticleDAOFinderException;
import es.bralera.boib.article.model.ArticleModel;
import es.bralera.util.BasicBean;
import es.bralera.util.exceptions.DAOSysException;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionBean;

/**
 * Session bean that checks arguments and hands each lookup to a DAO created on first use. It turns
 * DAO exceptions into FinderException for remote callers.
 */
public class ArticleEJB
    extends BasicBean
    implements SessionBean
{

   /** DAO del Article used. */
   private transient ArticleDAO articleDAO = null;

   /**
    * Retrieves the article information
    *
    * @param id int with the article code
    * @return ArticleModel
    * @throws FinderException If the article was not found.
    */
   public ArticleModel getDetails(int id)
       throws FinderException
   {
       try
       {
           // Fills the field on first use. The return value is ignored because the next line reads
           // the field directly.
           getDAO();
           return articleDAO.getDetails(id);
       }
       catch (ArticleDAOFinderException dfe)
       {
           // A missing article becomes ObjectNotFoundException, a FinderException subclass, so
           // callers can tell "not found" apart from the system error below.
           throw new ObjectNotFoundException(
               "No s'ha trobat article amb el codi : " + id + ": "
               + dfe);
       }
       catch (DAOSysException dse)
       {
           throw new FinderException(
               "Error cercant article amb codi : " + id + " : "
               + dse);
       }
   }
   
   

   /**
    * Devuelve los articles de una secci&oacute;n del boib dado
    *
    * @param num_boib int con el n&uacute;mero del boib
    * @param seccio con la secci&oacute;n
    * @return Collection
    * @throws FinderException If the search failed.
    */
   public java.util.Collection getSeccio(int num_boib, String seccio) throws
       FinderException
   {
       try
       {
           getDAO();
           return articleDAO.getSeccio(num_boib, seccio);
       }
       catch (DAOSysException dse)
       {
           throw new FinderException(
               "Error searching Seccio " + seccio + " with number "
               + num_boib + " : " + dse);
       }

   }

   
   /**
   * Retorna el nombre de la secci&oacute;n
   * @param numBoib integer amb el n&uacute;mero del butlletí
   * @param numSeccio integer amb el número de la secció
   * @return String amb el nom de la secció
   * @throws FinderException
   */
  public String getNomSeccioByNumber(int numBoib,
                                 int numSeccio, int idioma) throws FinderException {
      try {
          getDAO();
          return articleDAO.getNomSeccioByNumber(numBoib,
                                                numSeccio, idioma);
      }
      catch (DAOSysException dse) {
          throw new FinderException(
              "Error searching seccions by number :  " + dse);

      }
      catch (ArticleDAOFinderException dfe) {
        // Both DAO failure kinds end up as a plain FinderException here, and only the message
        // differs.
        throw new FinderException(dfe.getMessage());
      }
  }


   
   public java.util.Collection getSeccions(int num_boib, int idioma) throws
             FinderException {
        try {
            getDAO();
            return articleDAO.getSeccions(num_boib, idioma);
        }
        catch (DAOSysException dse) {
            throw new FinderException(
                "Error searching Seccions with number "+ num_boib + " : " + dse);

        }


    }
    
    



   /**
    * M&Eacute;TODO BUSQUEDA COMPLETA DEL WEB DEL BOIB</BR>
    * @param rec_ini --> n&uacute;mero inicial del registre
    * @param rec_fin --> n&uacute;mero final del registre
    * @param pag_ini --> pagina inicial
    * @param pag_fin --> pagina final
    * @param seccio --> taules, organismes,varis
    * @param apartat --> subapartats de cada seccio
    * @param subapartat --> subapartats del apartat
    * @param num_ini --> n&uacute;mero del boib inicial
    * @param num_fin --> n&uacute;mero del boib final
    * @param fec_ini --> data inicial del boib
    * @param fec_fin --> data final del boib
    *
    */
   public java.util.Collection findByCompletSearch(int rec_ini, int rec_fin,
                                                   int pag_ini, int pag_fin,
                                                   String seccio,
                                                   String apartat,
                                                   String subapartat,
                                                   int num_ini, int num_fin,
                                                   java.sql.Date fec_ini,
                                                   java.sql.Date fec_fin) throws
       FinderException
   {

       // -1 means that end is open, so a range is checked only when both ends are given. For
       // example, 5 and -1 passes, while 5 and 3 is rejected.
       if (num_ini != -1 && num_fin != -1 && num_ini > num_fin)
       {
           throw new FinderException(
               "n\u00FAmero m\u00EDnim de boib major que n\u00FAmero m\u00E0xim");
       }
       // A null date means no bound. Equal dates pass because after() is strict.
       if (fec_ini != null && fec_fin != null && fec_ini.after(fec_fin))
       {
           throw new FinderException(
               "data m\u00E0xima anterior a data m\u00EDnima");
       }
       if (rec_ini != -1 && rec_fin != -1 && rec_ini > rec_fin)
       {
           throw new FinderException(
               "n\u00FAmero m\u00EDnim de registre major que n\u00FAmero m\u00E0xim");
       }
       if (pag_ini != -1 && pag_fin != -1 && pag_ini > pag_fin)
       {
           throw new FinderException(
               "n\u00FAmero m\u00EDnim de p\u00E0gina major que n\u00FAmero m\u00E0xim");
       }
       // All range checks run before the DAO is obtained, so rejected input never reaches the data
       // layer.
       try
       {
           getDAO();
           return articleDAO.findByCompletSearch(rec_ini, rec_fin, pag_ini, pag_fin,
                                    seccio, apartat, subapartat, num_ini, num_fin,
                                    fec_ini, fec_fin);

       }
       catch (ArticleDAOFinderException dfe)
       {
           throw new FinderException(
               dfe.getMessage());
       }
       catch (DAOSysException dse)
       {
           throw new FinderException(
               "Error en la cerca completa : " + dse);
       }

   }

   /**
    * M&Eacute;TODO PARA EFECTUAR UNA SENCILLA SELECT CUENTA</BR>
    *
    */
   public long testeoSql() throws FinderException {
      try {
         getDAO();
         return articleDAO.testeoSql();
      }
      catch (DAOSysException dse) {
         throw new FinderException(
             "Error testeando BD boib : " + dse);

      }
   }


   /**
    * Obtain a DAO instance.
    *
    * @return ArticleDAO.
    * @throws DAOSysException If unable to retrieve the DAO
    */
   private ArticleDAO getDAO()
       throws DAOSysException
   {
       // Created on the first call and reused for later calls on the same bean instance.
       if (articleDAO == null)
       {
           articleDAO = ArticleDAOFactory.getDAO();
       }
       return articleDAO;
   }

}
