package es.bralera.boib.bocaib.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/*
* Session Home interface for BoibSessionEJB
*/

public interface BoibSessionHome
  extends EJBHome {
  /**
   * Crea una instancia d'aquest Session Bean
   */
  public BoibSession create() 
  throws CreateException, RemoteException;
}
