package es.bralera.boib.seguretat.dao;

import es.bralera.boib.seguretat.exceptions.SeguretatDAOSysException;

/**
 * Interfaz para acceso a la BD Seguretat
 */

public interface SeguretatDAO {

/**
 * Método para validar el usuario.
 * @param userName, Nombre de usuario
 * @return boolean, true si el usuario es válido, false en caso contrario
 */		
	public boolean validUser(String userName, String password) throws SeguretatDAOSysException;
	public void changePassword(String userName, String password) throws SeguretatDAOSysException;
	public String getUserType(String userName) throws SeguretatDAOSysException;
    
}
