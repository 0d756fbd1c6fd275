/*
 * Answers bulletin lookups for remote callers by passing each request straight to a BoibDAO and
 * returning BoibModel values or collections, without going through the BoibEJB entity bean. Every
 * business method first calls getDAO(), which builds the DAO through BoibDAOFactory on first use
 * and caches it in a transient field. ejbPassivate clears that field, so the next call builds a
 * new DAO. DAO system failures are rethrown as FinderException, the exception the BoibSession
 * interface declares.
 */
package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.dao.BoibDAO;
import es.bralera.boib.bocaib.dao.BoibDAOFactory;
import es.bralera.boib.bocaib.exceptions.BoibDAOFinderException;
import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;
import java.util.Date;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless session bean. No segueix el patró de la session façade, sino que
 * té directament els models
 */

public class BoibSessionEJB
    implements SessionBean
{
    protected SessionContext ctx;
    
    /**
     * Shared by every method of this instance. It is null until the first getDAO() call and again
     * after passivation, and it is transient so it is not kept with passivated state.
     */
    private transient BoibDAO boibDAO = null;
    
    
    
    /**
     * Retorna el nombre de bocaibs d'una data
     * @param data
     */
    
    public int bocaibsForDay(Date data) throws FinderException
    {
        try
        {
            // This call must come before the field is read, because the field is null on the first
            // call and after passivation.
            getDAO();
            return boibDAO.bocaibsForDay(data);
            
        }catch (DAOSysException dse){
            // Only the message of the DAO failure is carried into the FinderException, not the
            // exception itself.
            throw new FinderException(dse.getMessage());
        }
    }
    
    /**
     * retorna el valor d'un parametre
     * @param parametre parametre a buscar
     * @param tipus tipus del valor del parametre
     * @return objecte del tipus indicat
     * @throws FinderException
     */
    public Object getParameter(String parametre, Class tipus) throws FinderException
    {
        try
        {
            getDAO();
            // The DAO decides how the value is turned into tipus; this method adds no check of its
            // own.
            return boibDAO.getParameter(parametre, tipus);
            
        }catch (DAOSysException dse){
            throw new FinderException(dse.getMessage());
        }
    }
    
    
    /**
     * finder de bocaib donat un numero
     * @param numero
     * @throws FinderException
     */
    public BoibModel findByPrimaryKey(Integer numero)throws FinderException
    {
        BoibModel boib;
        try {
            getDAO();
            int nu=numero.intValue();
            // Existence is checked first so that a missing number raises ObjectNotFoundException,
            // a FinderException subclass that no catch below handles, so it reaches the caller
            // with that type. A failure inside load instead becomes a plain FinderException with
            // the number in its message.
            if (boibDAO.exists(nu))
                boib=boibDAO.load(nu);
            else{
                throw new ObjectNotFoundException(
                        "Boib with id " + nu + " does not exist");
            }
        }catch (DAOSysException bdse){
            throw new FinderException(
                    "Error finding boib with id " +
                    numero + " : " + bdse);
        }
        catch (BoibDAOFinderException bdse){
            throw new FinderException(
                    "Error finding boib with id " +
                    numero + " : " + bdse);
        }
        return boib;
    }
    
    /**
     *  cerca el darrer
     */
    public BoibModel findLast() throws FinderException
    {
        BoibModel last;
        try {
            getDAO();
            // The whole model from the DAO is returned, whereas BoibEJB.ejbFindLast keeps only its
            // number as the key.
            last = boibDAO.findLast();
        }catch (DAOSysException bdse){
            throw new FinderException(
                    "Error finding last boib : " + bdse);
        }catch (BoibDAOFinderException bdse){
            throw new FinderException(
                    "Error finding last boib : " + bdse);
        }
        return last;
    }
    
    /**
     * finder de nths dels bocaibs a partir de n,
     * @param n   := nth number
     * @return una col·lecció amb els n últims boibs
     */
    public Collection findNthLast(int n) throws FinderException
    {
        try {
            getDAO();
            // Uses the DAO's Models variant, in line with BoibSession's promise of a Collection of
            // BoibModel.
            return boibDAO.findNthLastModels(n);
        }catch (BoibDAOFinderException bdfe){
            throw new FinderException(
                    "Error finding nth last boibs : " + bdfe);
        }
        catch (DAOSysException bdse){
            throw new FinderException(
                    "Error finding nth last boibs : " + bdse);
        }
    }
    
    public Collection findByNumberAndDate(int numIni, int numFi,
            Date dataIni, Date dataFi) throws FinderException
    {
        try {
            getDAO();
            // Unlike BoibEJB.ejbFindByNumberAndDate, no range check is done here; -1 numbers and
            // null dates are passed on as "no criterion", and any range goes to the DAO unchanged.
            return boibDAO.findByNumberAndDateModels(numIni, numFi, dataIni, dataFi);
        }catch (DAOSysException dse){
            throw new FinderException(dse.getMessage());
        }
    }
    
    public Collection findByua(String like) throws FinderException
    {
        try {
            getDAO();
            // The search string is passed to the DAO as it is.
            return boibDAO.findByua(like);
        }catch (DAOSysException dse){
            throw new FinderException(dse.getMessage());
        }
        
    }
    
    public boolean isInNthLast(int n, Integer pk) throws FinderException
    {
        try {
            // A null key is refused before the DAO is obtained.
            if (pk == null){
                throw new FinderException(
                        "error a isInNthLast : passada una key nula");
            }
            
            getDAO();
            return boibDAO.isInNthLast(n, pk);
        }catch (DAOSysException dse){
            throw new FinderException(dse.getMessage());
        }
    }
    
    public void ejbCreate()
    {
        
    }
    
    
    public void setSessionContext(SessionContext ctx)
    {
        this.ctx = ctx;
    }
    
    public void ejbRemove()
    {
    }
    
    public void ejbActivate()
    {
    }
    
    public void ejbPassivate()
    {
        // Clearing the DAO here is what makes getDAO() create a new one when the instance is used
        // again.
        boibDAO = null;
    }
    
    public void ejbLoad()
    {
    }
    
    public void ejbStore()
    {
    }
    
    private BoibDAO getDAO() throws DAOSysException
    {
        if (boibDAO==null)
        {
            boibDAO= BoibDAOFactory.getDAO();
        }
        return boibDAO;
    }
}
