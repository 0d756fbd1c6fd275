/*
 * Remote client view of the statistics session bean. It offers the same five operations as the
 * DAO, reports a missing total as FinderException, and surfaces system failures to remote callers
 * as RemoteException.
 */
package es.bralera.boib.estadistica.ejb;

import es.bralera.boib.estadistica.model.EstadisticaModel;
import es.bralera.boib.estadistica.model.EstadisticaPK;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

public interface Estadistica extends EJBObject {

	public EstadisticaModel obtenirTotals(String usuari) throws FinderException, RemoteException;
	
	public void addAcces(EstadisticaPK pk, String ip) throws RemoteException;
	
	public void addConsulta(EstadisticaPK pk, String ip) throws RemoteException;
	
	public void addPantalla(EstadisticaPK pk, String ip) throws RemoteException;
	
	public void addConSumari(EstadisticaPK pk, String ip) throws RemoteException;	
}
