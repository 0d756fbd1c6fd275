package es.bralera.boib.bocaib.ejb;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/*
* Home interface for BoibEJB
*/

public interface BoibHome
  extends EJBHome {
  /**
   * Busca el bocaib amb numero <code>numero</code>
   * @param numero := numero del bocaib que es vol trobar
   * @return b        := instancia del bean si existeix un
   *                     boib amb aquest numero
   * @throws FinderException
   */
    
  public Boib findByPrimaryKey(Integer numero)
  throws FinderException, RemoteException;

  
  /**
   * Busca el bocaib amb el numero mes gran
   * @return b := instancia del bean si existeix un
   *                  boib
   */
  public Boib findLast()
  throws FinderException, RemoteException;
  
  /**
   * Els n ultims bocaibs
   * @param n := nth
   * @return bs := Collection de Boib
   */
  public Collection findNthLast(int n)
  throws FinderException, RemoteException;
  
  /**
  * finder per rang de numeros i/o de dates
  * @param numIni  := numero d'inici. -1 per no criteri de numero
  * @param numFi    := numero de fi. -1 per no criteri de numero
  *
  * @param dataIni := data d'inici. null per no criteri de data
  * @param dataFi  := data de fi. null per no criteri de data
  * @return una col·lecció de Boib amb el que satisfan
  */
  
  public Collection findByNumberAndDate(
  int numIni, int numFi,
  Date dataIni, Date dataFi)
  throws FinderException, RemoteException;
}
