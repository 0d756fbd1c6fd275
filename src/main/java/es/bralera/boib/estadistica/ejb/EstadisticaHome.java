/*
 * Home interface whose create() gives clients a remote Estadistica bean reference.
 */
package es.bralera.boib.estadistica.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EstadisticaHome extends EJBHome {
	public Estadistica create() throws CreateException, RemoteException;
}
