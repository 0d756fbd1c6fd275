package es.bralera.boib.seguretat.dao;

import es.bralera.boib.seguretat.exceptions.SeguretatDAOSysException;

/**
 * Interfaz para acceso a la BD Seguretat
 */

public interface SeguretatDAO {

/**
 * Mï¿½todo para validar el usuario.
 * @param userName, Nombre de usuario
 * @return boolean, true si el usuario es vï¿½lido, false en caso contrario
 */		
	public boolean validUser(String userName, String password) throws SeguretatDAOSysException;
	public void changePassword(String userName, String password) throws SeguretatDAOSysException;
	public String getUserType(String userName) throws SeguretatDAOSysException;
    
}
