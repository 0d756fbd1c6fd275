package es.bralera.boib.ubicacio.dao;

import es.bralera.boib.ubicacio.exceptions.UbicacioAppIdiomaInvalidException;
import es.bralera.boib.ubicacio.exceptions.UbicacioDAOSysException;

import java.util.Collection;

/**
 *
 * <p>Título: UbicacioDAO</p>
 * <p>Descripción: Defineix l’interfície per cercar les seccions i la ubicació dins del BOIB.
 * NOTA: els mètodes getApartats i getSubapartats han d’excloure l'element especial ‘!’.</p>
 */
public interface UbicacioDAO {
  /**
   * Same values as Idioma.CATALA and CASTELLA.
   */
  static final int CATALA = 1;
  static final int CASTELLA = 2;

  public Collection getSeccions(int idioma) throws UbicacioDAOSysException, UbicacioAppIdiomaInvalidException;
  /**
   * Implementations must leave out the special '!' apartat.
   */
  public Collection getApartats(String seccio) throws UbicacioDAOSysException;
  /**
   * Implementations must leave out the special '!' subapartat.
   */
  public Collection getSubapartats(String seccio, String apartat) throws UbicacioDAOSysException;


  //obté la llista d'possibles any_anunci de la tabla etq_cons
  public Collection getEtqAny() throws UbicacioDAOSysException;

  //obté la llista de possibles Conselleries segons any_anunci de la tabla etq_cons
  public Collection getEtqConselleries(String any) throws UbicacioDAOSysException;

  //obté la llista de possibles Dgencia segon idCons de la tabla etq_dg
  public Collection getEtqDirgen(String id) throws UbicacioDAOSysException;

  //obté la llista de possibles serveis o Documents de la tabla etq_serdoc
  public Collection getEtqSerDoc() throws UbicacioDAOSysException;


}
