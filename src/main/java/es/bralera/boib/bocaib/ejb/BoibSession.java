package es.bralera.boib.bocaib.ejb;

import es.bralera.boib.bocaib.model.BoibModel;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Remote interface for BoibSessionEJB
 */
public interface BoibSession
  extends EJBObject {
  
  /**
   * Retorna el nombre de bocaibs d'un dia.
   */
  
  public int bocaibsForDay(Date data)
    throws RemoteException, FinderException;
  
  
  /**
   * Returns the value of parametre in the form asked for by tipus. The result is typed Object, so
   * the caller must cast it.
   */
  public Object getParameter(String parametre, Class tipus)
    throws RemoteException, FinderException;
  
  /**
   * Retorna el BoibModel amb el primary key <code>numero</code>
   * @param numero := numero del boib
   * @return BoibModel
   * @throws FinderException si no existeix un boib amb aquesta primary key
   */
  public BoibModel findByPrimaryKey(Integer numero)
  throws FinderException, RemoteException;
  
  /**
   * Retorna el bocaib amb el numero mes gran
   * @return b := BoibModel del darrer boib
   */
  public BoibModel findLast()
  throws FinderException, RemoteException;
  
  /**
   * Els n ultims bocaibs
   *
   * @param n := nth
   * @return bs := Collection de BoibModel
   */
  public Collection findNthLast(int n)
  throws FinderException, RemoteException;
  
  /**
   * determina si un boib concret esta entre els n ultims
   *
   * @param n := nth
   * @param pk := numero identificatiu del  Boib
   * @return si hi pertany o no
   */
  public boolean isInNthLast(int n, Integer pk)
  throws FinderException, RemoteException;
  
  
  /**
   * finder per rang de numeros i/o de dates
   *
   * @param numIni  := numero d'inici. -1 per no criteri de numero
   * @param numFi   := numero de fi. -1 per no criteri de numero
   *
   * @param dataIni := data d'inici. null per no criteri de data
   * @param dataFi  := data de fi. null per no criteri de data
   * @return una col·lecció de Boibs amb el que satisfan
   */
  
  public Collection findByNumberAndDate(
    int numIni, int numFi, Date dataIni, Date dataFi)
    throws FinderException, RemoteException;
  
  /**
   * Cerca boibs per unitat administrativa
   * @param ua   := criteri de cerca
   * @return l := collection de boibs
   * @throws FinderException,RemoteException
   */
  public Collection findByua(String ua) throws
    FinderException, RemoteException;
}
