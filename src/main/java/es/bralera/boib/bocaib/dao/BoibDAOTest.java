package es.bralera.boib.bocaib.dao;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.util.exceptions.DAOSysException;

import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Stand-alone BoibDAO that never touches a database and returns fixed values.
 */
public class BoibDAOTest implements BoibDAO
{
  /** 
   * Devuelve un modelo boib vacío.
   */
  public BoibModel load(int id)
  {
    return new BoibModel();
  }

  /**
   * Devuelve un modelo boib vacío.
   */
  public BoibModel findLast()
  {
    return new BoibModel();
  }

  /**
   * Siempre devuelve true.
   */
  public boolean exists( int id )
    throws DAOSysException
    {
      return true;
    }


  /**
   * Devuelve una colección vacía.
   */
  public Collection findNthLast(int n)
  {
    // Because this is empty, isInNthLast here is always false.
    return new Vector();
  }

  /**
   * Devuelve una colección vacía.
   */
  public Collection findNthLastModels(int n)
  {
    return new Vector();
  }
    
  
  /**
   *Devuelve true si el boib con el identificador dado pertenece
   *a los últimos n bocaibs publicados.
   *@param n el número considerado los últimos publicados.
   *@param key la clave del bocaib a comprobar.
   *@return true si el boib con la clave dada pertenece a los
   *últimos n publicados.
   */
  public boolean isInNthLast(int n, Integer key) 
  {
    return findNthLast(n).contains(key);
  }

  /**
   * Siempre devuelve 0.
   */
  public int bocaibsForDay(Date data) 
  {
    return 0;
  }

  /**
   * Siempre devuelve una cadena vacía.
   */
  public Object getParameter(String parametre, Class tipus)
  {
    // Returns a String whatever tipus asks for, so a caller casting the result to Integer or Date
    // gets a ClassCastException.
    return "";
  }

    
  /**
   * Devuelve una colección vacía.
   */
  public Collection findByNumberAndDate(int minNum, int maxNum, 
                                        Date minDate, Date maxDate)
  {
    return new Vector();
  }
  
	/**
	 * Always empty, whatever the code.
	 */
	public Collection findByua(String conse) {
		return new Vector();
	}
   
    
  /**
   * Devuelve una colección vacía.
   */
  public Collection findByNumberAndDateModels(int minNum, int maxNum, 
                                        Date minDate, Date maxDate)
  {
    return new Vector();
  }



}
