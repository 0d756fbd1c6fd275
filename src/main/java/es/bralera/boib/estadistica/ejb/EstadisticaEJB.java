/*
 * Session bean that forwards each client call to a lazily created statistics DAO and translates
 * its exceptions. Every business method first calls getDAO() so the dao field is set, then
 * delegates. Checked DAOSysException failures, including those from creating the DAO, are rethrown
 * as unchecked EJBException, while a missing total becomes the client-visible FinderException.
 */
package es.bralera.boib.estadistica.ejb;

import es.bralera.boib.estadistica.dao.EstadisticaDAO;
import es.bralera.boib.estadistica.dao.EstadisticaDAOFactory;
import es.bralera.boib.estadistica.exceptions.EstadisticaDAOFinderException;
import es.bralera.boib.estadistica.model.EstadisticaModel;
import es.bralera.boib.estadistica.model.EstadisticaPK;
import es.bralera.util.BasicBean;
import es.bralera.util.exceptions.DAOSysException;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;

/**
 * Consulta i incrementa els comptadors d'estadistiques per usuari i data.
 */
public class EstadisticaEJB extends BasicBean implements SessionBean {

	/**
	 * Transient, so it is not serialized with the bean and comes back null; getDAO() rebuilds it
	 * on next use.
	 */
	private transient EstadisticaDAO dao;

	/**
	 * @ejb.interface-method
	 */
	public EstadisticaModel obtenirTotals(String usuari) throws FinderException {

		try {
			// Its return value is ignored; the call matters only because it fills the dao field
			// used on the next line.
			getDAO();
			return dao.obtenirTotals(usuari);
		} catch (EstadisticaDAOFinderException e) {
			// Only the user is reported; the DAO exception's own message is dropped.
			throw new FinderException("No s'ha trobat usuari : " + usuari);
		} catch (DAOSysException e) {
			throw new EJBException("Error cercant estadistiques per : " +
					usuari + " :\n" + e);
		} 
	}
	
	/**
	 * @ejb.interface-method
	 */
	public void addAcces(EstadisticaPK pk, String ip) {
		try {
			getDAO();
			dao.addAcces(pk, ip);
		} catch (DAOSysException e) {
			throw new EJBException("Error incrementant accessos per : " +
					pk + " :\n" + e);
		} 
	}

	/**
	 * @ejb.interface-method
	 */
	public void addConsulta(EstadisticaPK pk, String ip) {
		try {
			getDAO();
			dao.addConsulta(pk, ip);
		} catch (DAOSysException e) {
			throw new EJBException("Error incrementant consultes per : " +
					pk + " :\n" + e);
		} 
	}

	/**
	 * @ejb.interface-method
	 */
	public void addPantalla(EstadisticaPK pk, String ip) {
		try {
			getDAO();
			dao.addPantalla(pk, ip);
		} catch (DAOSysException e) {
			throw new EJBException("Error incrementant pantalles per : " +
					pk + " :\n" + e);
		} 
	}

	/**
	 * @ejb.interface-method
	 */
	public void addConSumari(EstadisticaPK pk, String ip) {
		try {
			getDAO();
			dao.addConSumari(pk, ip);
		} catch (DAOSysException e) {
			throw new EJBException("Error incrementant consultes de sumari per : " +
					pk + " :\n" + e);
		} 
	}
	
	private EstadisticaDAO getDAO() throws DAOSysException {

		if (dao == null) {
			dao = EstadisticaDAOFactory.getDAO();
		}
		return dao;
	}

}
