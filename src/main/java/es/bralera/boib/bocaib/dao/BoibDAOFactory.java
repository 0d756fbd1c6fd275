package es.bralera.boib.bocaib.dao;

import es.bralera.boib.bocaib.exceptions.BoibDAOSysException;

/**
 * Factoria que obtiene un DAO para la clase BoibModel.
 * @see es.bralera.boib.bocaib.model.BoibModel
 */

public class BoibDAOFactory {

    /**
     * Obtener el DAO correspondiente.
     * @return El BoibDAO.
     * @throws BoibDAOSysException Error obteniendo el DAO
     */
    public static BoibDAO getDAO()
        throws BoibDAOSysException
    {
        // Returns a new BoibDAOImpl on every call. Nothing is cached, so callers keep their own
        // instance.
        return new BoibDAOImpl();
    }
}
