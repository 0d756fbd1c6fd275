package es.bralera.boib.ubicacio.dao;

/**
 *
 * <p>Título: Idioma </p>
 * <p>Descripción: Identifica els idiomes suportats en l’aplicació.</p>
 */

interface Idioma {
    /**
     * Same values as UbicacioDAO.CATALA and CASTELLA, so callers may pass either constant.
     */
    static final int CATALA = 1;
    static final int CASTELLA = 2;
}
