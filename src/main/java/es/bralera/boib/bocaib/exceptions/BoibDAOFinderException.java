package es.bralera.boib.bocaib.exceptions;

/*
* Excepcio llançada per classes que implementen BoibDAO
* i que informa que l'error ha tingut lloc en alguna
* operacio de cerca (finder)
*/

public class BoibDAOFinderException extends Exception{
  
  /**
   * This is checked, unlike BoibDAOSysException; the beans rewrap it as FinderException.
   */
  public BoibDAOFinderException(String message){
    super(message);
  }
  public BoibDAOFinderException(){
    super();
  }
}
