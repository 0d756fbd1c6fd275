/*
 * Declares per-user statistics storage: obtenirTotals sums a user's counters over every date, and
 * each add method increments one of four counters for the user and date held in an EstadisticaPK.
 */
package es.bralera.boib.estadistica.dao;

import es.bralera.boib.estadistica.exceptions.EstadisticaDAOFinderException;
import es.bralera.boib.estadistica.model.EstadisticaModel;
import es.bralera.boib.estadistica.model.EstadisticaPK;
import es.bralera.util.exceptions.DAOSysException;

public interface EstadisticaDAO {
	EstadisticaModel obtenirTotals(String usuari)
			throws DAOSysException, EstadisticaDAOFinderException;

	void addAcces(EstadisticaPK pk, String ipAddress) throws DAOSysException;
	
	void addConsulta(EstadisticaPK pk, String ipAddress) throws DAOSysException;
	
	void addPantalla(EstadisticaPK pk, String ipAddress) throws DAOSysException;
	
	void addConSumari(EstadisticaPK pk, String ipAddress) throws DAOSysException;
}
