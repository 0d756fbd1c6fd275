package es.bralera.boib.seguretat.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Interfaz remoto del bean Seguretat
 */
public interface Seguretat extends EJBObject {
  	  	  
    /**
 	* Método para validar el usuario.
 	* @param userName, Nombre de usuario
 	* @return boolean, true si el usuario es válido, false en caso contrario
 	*/		
	public boolean validUser(String userName, String password) 
		throws RemoteException, FinderException;

    /**
 	* Método para validar el usuario y cambiar su clave.
 	* @param userName, Nombre de usuario
 	* @param old_password, clave actual
 	* @param new_password, nueva clave
 	* @return void
 	* @throws FinderException, si la nueva clave no se puede cambiar
 	*/			
    public void changePassword(String userName, String old_password, 
		String new_password)
		throws RemoteException, FinderException;
	
	/**
 	* Método para obtenir tipus d'usuari
 	* @param userName, Nombre de usuario
 	* @return String, tipo de usuario o null si el usuario no existe
 	*/		
	public String getUserType(String userName) 
		throws RemoteException, FinderException;
}
