package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.model.BoibModel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/*
* Remote interface de BoibEJB
*/

public interface Boib
  extends EJBObject
{
  /**
   * Retorna un DTO amb informacio general sobre el BOIB
   */
  public BoibModel getDetails ()
  throws RemoteException;
}
