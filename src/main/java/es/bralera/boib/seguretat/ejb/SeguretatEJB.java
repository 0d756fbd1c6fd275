package es.bralera.boib.seguretat.ejb;

import es.bralera.boib.seguretat.dao.SeguretatDAO;
import es.bralera.boib.seguretat.dao.SeguretatDAOFactory;
import es.bralera.boib.seguretat.exceptions.SeguretatDAOSysException;

import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Implementación de Session Bean de Seguretat
 */
public class SeguretatEJB implements SessionBean {

  protected SessionContext ctx;
  private transient SeguretatDAO seguretatDAO = null;
    
  /**
   * Método para validar el usuario y password.
   * @return boolean, true si el usuario es válido, false en caso contrario
   */		
  public boolean validUser(String userName, String password)
		throws FinderException {
	    
		try {
			getDAO();
			return seguretatDAO.validUser(userName, password);	  
		}  catch(SeguretatDAOSysException dse) {
			throw new FinderException("Error validant usuari : " + dse);
		}
	}
	
  /**
   * Método para obtener el tipo de usuario.
   * @return String, tipo de usuario o null si el usuario no existe
   */		
  public String getUserType(String userName)
		throws FinderException {
	    
		try {
			getDAO();
			return seguretatDAO.getUserType(userName);	  
		}  catch(SeguretatDAOSysException dse) {
			throw new FinderException("Error cercant tipus d'usuari : " + dse);
		}
	}

  /**
   * Método para validar el usuario y cambiar el password.
   * @return void
   * @throws FinderException, si no se puede cambiar la clave
   */		
  public void changePassword(String userName, String old_password, String new_password)		throws FinderException {
	    
		try {

			getDAO();
			if ( !seguretatDAO.validUser(userName, old_password)) {
				throw new FinderException("Error en l'autenticacio");
			} else {
				seguretatDAO.changePassword(userName, new_password);
			}
		}  catch(SeguretatDAOSysException dse) {
			throw new FinderException("Error canviant password : " + dse);
		}
	}

  public void ejbCreate() {
  }

  public void setSessionContext(SessionContext ctx) {
    this.ctx = ctx;
  }

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

  public void ejbPassivate() {
	}

  public void ejbLoad() {
	}

  public void ejbStore() {
	}
	
  private SeguretatDAO getDAO() 
     throws SeguretatDAOSysException
	{
		if (seguretatDAO == null) {
			seguretatDAO = SeguretatDAOFactory.getDAO();
		}
		return seguretatDAO;
	}
	
}
