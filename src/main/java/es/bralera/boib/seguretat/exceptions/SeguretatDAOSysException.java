package es.bralera.boib.seguretat.exceptions;

/**
 * Excepción que se lanza cuando existe algún error  
 * para el acceso a la BD por incorrecta configuración o no disponibilidad
 */

public class SeguretatDAOSysException extends RuntimeException {
  /**
   * Crea una nueva SeguretatDAOSysException con detalle.
   * @param msg El mensaje de detalle.
   */
  public SeguretatDAOSysException(String msg) {
    super(msg);
  }
  /**
   * Crea una nueva SeguretatDAOSysException sin detalle.
   */
  public SeguretatDAOSysException() {
    super();
  }
}
