package es.bralera.boib.seguretat.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Interfaz home del bean Seguretat
 */
public interface SeguretatHome extends EJBHome  {

  /**
   * Crea una instancia de Seguretat.
   * @return Seguretat Seguretat.
   */
  public Seguretat create() 	
		throws CreateException, RemoteException;
}
