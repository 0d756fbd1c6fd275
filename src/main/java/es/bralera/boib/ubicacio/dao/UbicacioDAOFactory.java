package es.bralera.boib.ubicacio.dao;

import es.bralera.boib.ubicacio.exceptions.UbicacioDAOSysException;

/**
 *
 * <p>Título: UbicacioDAOFactory</p>
 * <p>Descripción: Retorna una instancia de la java class que implementa el DAO.</p>
 */
public class UbicacioDAOFactory {
    public UbicacioDAOFactory() {}

    /**
     * Builds a new instance on each call, so each call repeats the JNDI lookup. A failed lookup
     * surfaces here as UbicacioDAOSysException.
     */
    public static UbicacioDAO getDAO() throws UbicacioDAOSysException {
        return new UbicacioDAOImpl();
    }

}
