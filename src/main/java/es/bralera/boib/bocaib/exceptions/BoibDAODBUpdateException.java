package es.bralera.boib.bocaib.exceptions;

/*
* Excepcio llançada per classes que implementen BoibDAO
* i que informa d'un error intern associat amb la BD.
*/

public class BoibDAODBUpdateException extends Exception{
  
  /**
   * This is a checked exception, so callers must catch or declare it.
   */
  public BoibDAODBUpdateException(String message){
    super(message);
  }
  public BoibDAODBUpdateException(){
    super();
  }
}
