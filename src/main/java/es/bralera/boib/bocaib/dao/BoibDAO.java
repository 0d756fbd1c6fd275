package es.bralera.boib.bocaib.dao;

import es.bralera.boib.bocaib.exceptions.BoibDAOFinderException;
import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.util.exceptions.DAOSysException;

/**
 * Funciones relacionadas con la base de datos relativas a la entidad BoibModel.
 * @see es.bralera.boib.bocaib.model.BoibModel<br>
 *
 */
public interface BoibDAO {

  /**
   * Metodo de obtencion de un boib segun su id.
   * @param id id del boib
   * @return boib cargada en BoibModel
   * @throws DAOSysException
   * @throws BoibDAOFinderException
   */
  public BoibModel load(int id) throws DAOSysException, BoibDAOFinderException;

  /**
   * Metodo para obtener el ultimo boib
   * @return boib cargada en BoibModel
   * @throws DAOSysException
   * @throws BoibDAOFinderException
   */
  public BoibModel findLast() throws DAOSysException, BoibDAOFinderException;

  /**
   * Metodo que comprueba si existe un boib con el id especificado.
   * @param Numero   id del boib
   * @return <i>true</i> Si existe.
   *         <i>false</i> Si no existe.
   * @throws DAOSysException
   */
  public boolean exists(int Numero) throws DAOSysException;

/**
  * Metodo que localiza los ultimos N numeros de boib y retorna una coleccion
  * con sus id.
  * @param nboib  numero de boletines
  * @return coleccion con los id de los ultimos boletines o vacia si no existe
  * @throws DAOSysException
  */
  public java.util.Collection findNthLast(int nboib) throws DAOSysException;

 /**
   * Metodo que localiza los ultimos N numeros de boib y retorna una coleccion
   * con sus BoibModel.
   * @param nboib numero de boletines
   * @return coleccion con los models de los ultimos boletines o vacia si no existe. La cabecera le
   *         corresponde el model.
   *         <i>BoibModel</i>.
   * @throws DAOSysException
   * @throws BoibDAOFinderException
   */
  public java.util.Collection findNthLastModels(int nboib) throws
      DAOSysException, BoibDAOFinderException;

  /**
   * Metodo que cuenta el numero de boibes de un dia dado
   * @param dia El dia.
   * @return El numero de boibes de un dia dado.
   * @throws DAOSysException
   */
  public int bocaibsForDay(java.util.Date dia)
      throws DAOSysException;

  /**
   * Metodo para obtener un parametro de la base de datos
   * @param identif identificador del par&aacute;metro
   * @return Object
   * @throws DAOSysException
   */
  public Object getParameter(String identif, Class classe)
      throws DAOSysException;

  /**
   * Metodo para obtener un boib segun su rango de numeros y de fechas
   * @param minNum numero minimo
   * @param maxNum numero maximo
   * @param dataIni fecha inicial
   * @param dataFin fecha final
   * @return un Vector de boib Model
   * @throws DAOSysException
   */
  public java.util.Collection findByNumberAndDate(int minNum, int maxNum,
      java.util.Date dataIni, java.util.Date dataFin) throws DAOSysException;


  /**
   * Este metodo retorna una collecion de models con
   * las uas que tale registros de tabla boib con lo parametros dados
   * @param nom nombre
   * @return Collection String
   * @throws DAOSysException
   */
  public java.util.Collection findByua(String nom) throws DAOSysException;
  
  
  /**
   * Este metodo retorna una collecion de models de todos los boibes
   * qualify. ATENCION! SOLO SE OBTIENEN LA CABEZERA!!!!!!
   * @param minNum minimum number
   * @param maxNum maximum number
   * @param di From date
   * @param df To date
   * @return Collection BoibModel
   * @throws DAOSysException Error cargando datos.
   */

  public java.util.Collection findByNumberAndDateModels(int minNum, int maxNum,
      java.util.Date di, java.util.Date df) throws DAOSysException;

  /**
   * Metodo para comprobar si un BOIB dado esta entre los ultimos N numeros de BOIB.
   * @param n numero de boletines
   * @param key Boib id to check
   * @return boolean success
   * @throws DAOSysException Error accediendo a datos.
   */
  public boolean isInNthLast(int n, Integer key) throws DAOSysException;

}
