package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.dao.BoibDAO;
import es.bralera.boib.bocaib.dao.BoibDAOFactory;
import es.bralera.boib.bocaib.exceptions.BoibDAOFinderException;
import es.bralera.boib.bocaib.exceptions.BoibDAOSysException;
import es.bralera.boib.bocaib.model.BoibModel;

import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/*
* BoibEJB EntityBean
*/

public class BoibEJB
  implements EntityBean{
  
  // datos del atributo del bean
    private BoibModel boibDetails;
    
  // referencia al contexto
    private EntityContext context;
    
  // referencia al dao para no tener que crearla cada vez
    private transient BoibDAO boibDao;
    
  /**
  * finder de numero del boib
  * @return el propio numero
  */
  
    public Integer ejbFindByPrimaryKey(Integer numero)
    throws FinderException {
        // The key passed in is returned only after the DAO confirms it exists, so the bean is
        // never bound to a missing number.
        Integer pk;
        try {
            getDAO();
            // A null numero throws NullPointerException here rather than a FinderException.
            int nu=numero.intValue();
            if ( boibDao.exists(nu))
            	pk = new Integer(nu);
            else{
            	// ObjectNotFoundException is a FinderException subclass, so callers can tell a
            	// missing number apart from a DAO failure.
            	throw new ObjectNotFoundException(
            	"Boib with id " + nu + " does not exist");
        	}
        }catch (BoibDAOSysException bdse){
        	// BoibDAOSysException is unchecked, so it is caught here to make the finder report
        	// only FinderException.
        	throw new FinderException(
        	"Error finding boib with id " +
        	numero + " : " + bdse);
        }
        return pk;
    }
    
  /**
  * Retorna el pk del darrer boib
  * @return el ultimo
  */
    public Integer ejbFindLast() throws FinderException {
        int iLast;
        Integer res;
        try {
            getDAO();
            // Only the number is kept as the key; the rest of the data is read later by ejbLoad.
            iLast = boibDao.findLast().getNumero();
            res = new Integer(iLast);
        }catch (BoibDAOSysException bdse){
        	throw new FinderException(
        	"Error finding last boib : " + bdse);
        }catch (BoibDAOFinderException bdse){
            throw new FinderException(
            "Error finding last boib : " + bdse);
        }
        return res;
    }
  /**
  * finder de nths dels bocaibs a partir de n,
  * @param n   := nth number
  * @return una col·lecció amb els n últims boibs
  */  
    public Collection ejbFindNthLast(int n) throws FinderException {
        try {
            getDAO();
            return boibDao.findNthLast(n);
        }catch (BoibDAOSysException bdse){
        	throw new FinderException(
        	"Error finding nth last boibs : " + bdse);
        }
    }
  /**
  * finder per rang de numeros i/o de dates
  * @param numIni  := numero d'inici. -1 per no criteri de numero
  * @param numFi    := numero de fi. -1 per no criteri de numero
  *
  * @param dataIni := data d'inici. null per no criteri de data
  * @param dataFi  := data de fi. null per no criteri de data
  * @return una col·lecció amb el boibs que satisfan
  */
    public Collection ejbFindByNumberAndDate(
    		int numIni, int numFi, Date dataIni, Date dataFi)
    throws FinderException{
        // A -1 in either bound skips this check. Equal bounds pass: 5..5 is accepted, 6..5 is
        // rejected.
        if (numIni != -1 && numFi != -1)
           if (numIni > numFi)
    		throw new FinderException(
    		"número mínim de boib major que número màxim");
        // Either date being null skips this check. The same date at both ends passes, because
        // after() is strict.
        if (dataIni != null && dataFi != null )
          if (dataIni.after(dataFi))
          	throw new FinderException(
          	"data màxima anterior a data mínima");
          	// The checks above run before the DAO is obtained, so a reversed range never reaches
          	// it.
          	try {
          		getDAO();
          		return boibDao.findByNumberAndDate(
          		numIni, numFi, dataIni, dataFi);
          	}catch (BoibDAOSysException bdse){
          		throw new FinderException(
          		"Error finding by number and date : " + bdse);
          	}
    }

  // accessor method
    public BoibModel getDetails() {
        return boibDetails;
    }
    
    // required methods
    public void setEntityContext (EntityContext context) {
        this.context = context;
    }
    
    public void unsetEntityContext () {
        context = null;
    }
    
    public void ejbActivate () {
    }
    
    public void ejbPassivate () {
        // The transient DAO is dropped here and created again by getDAO on next use.
        boibDao = null;
    }
    
    /**
     * A bulletin that is gone throws NoSuchEntityException and a DAO failure EJBException, so the
     * call fails instead of reading stale or null details.
     */
    public void ejbLoad() {
        Integer key =
        (Integer) context.getPrimaryKey();
        int numero = key.intValue();
        try{
            getDAO();
            boibDetails = boibDao.load(numero);
        
        }catch (BoibDAOSysException se){
            throw new EJBException("Error fent load del boib " +
            "numero " + numero + " : " + se);
        }catch (BoibDAOFinderException fe){
        	throw new NoSuchEntityException("Error fent load del boib " +
        	"numero " + numero + " : " + fe);
        }
    }
    
    public void ejbStore(){
    }
    
    public void ejbRemove(){
    }
    
  // forms a DAO object
    private BoibDAO getDAO()
    throws BoibDAOSysException {
        // The DAO is created on first use and reused by this instance.
        if (boibDao==null){
        	boibDao= BoibDAOFactory.getDAO();
        }
        return boibDao;
    }
}
