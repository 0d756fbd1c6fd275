/*
 * Home interface whose create() returns a TipusNorma remote object; its FinderException matches
 * the one TipusNormaEJB.ejbCreate throws when the lookup fails.
 */
package es.bralera.boib.tipus_norma.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface TipusNormaHome extends EJBHome {

	 public TipusNorma create() throws RemoteException, CreateException, FinderException;
}
