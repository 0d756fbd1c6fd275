package es.bralera.boib.tipus_norma.ejb;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

public interface TipusNorma extends EJBObject {


	/**
	 * Obtiene todos los tipus de normas.
	 * @param ninguno.
	 * @return Collection de tipos de normas.
	 */
	public Collection getTipusNormes() throws RemoteException,Exception;
	
	/**
	 * Obtiene los artículos publicados de un tipo de norma, año e idioma.
	 * @param tipus de norma.
	 * @param numero de la norma, -1 para todos.
	 * @param any de la norma.
	 * @param idioma de la norma.
	 * @return Collection de boletines de normas.
	 */
	public Collection getBoibsNorma(int tipus, int numero, int any, String idioma) throws RemoteException,Exception;
	
	/**
	 * Obtiene las descripciones de los tipos de norma de un boletín.
	 * @param numero del boletín.
	 * @param idi idioma.
	 * @return Collection de descripciones de tipos de normas.
	 */
	public Collection getCategoriasBoib(int numero, int idi) throws RemoteException,Exception;

	
	/**
	 * Obtiene los boletines de los últimos 30 días del año dado.
	 * @param any del boletín.
	 * @param idioma.
	 * @return Collection de boletines.
	 */
	public Collection getBoibsrss(int any, String idioma) throws RemoteException,Exception;
	
	public int getTipusNormesArticle(int id) throws RemoteException, FinderException;
}
