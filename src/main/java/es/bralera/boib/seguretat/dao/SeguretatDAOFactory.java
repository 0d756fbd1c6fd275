/*
 * Supplies SeguretatDAO instances; each getDAO call builds a new SeguretatDAOImpl, which does its
 * own DataSource lookup.
 */
package es.bralera.boib.seguretat.dao;

import es.bralera.boib.seguretat.exceptions.SeguretatDAOSysException;

/**
 * Factoria de DAOs de seguridad
 */
public class SeguretatDAOFactory {
  
  public static SeguretatDAO getDAO() throws SeguretatDAOSysException {
      return new SeguretatDAOImpl();
  }
}
