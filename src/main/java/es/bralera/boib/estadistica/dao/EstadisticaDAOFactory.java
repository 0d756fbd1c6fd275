/*
 * Hands out a fresh EstadisticaDAOImpl on each call; callers cache it themselves.
 */
package es.bralera.boib.estadistica.dao;

import es.bralera.util.exceptions.DAOSysException;

public class EstadisticaDAOFactory {
	public static EstadisticaDAO getDAO() throws DAOSysException {
		return new EstadisticaDAOImpl();		
	}
}
