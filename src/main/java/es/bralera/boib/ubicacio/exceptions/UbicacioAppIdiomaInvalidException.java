package es.bralera.boib.ubicacio.exceptions;

/**
 * Excepcio llançada quan l'idioma de cerca no es ni catala ni castella.
 */
public class UbicacioAppIdiomaInvalidException extends Exception {
  public UbicacioAppIdiomaInvalidException(String msg) {
    super(msg);
  }
}
