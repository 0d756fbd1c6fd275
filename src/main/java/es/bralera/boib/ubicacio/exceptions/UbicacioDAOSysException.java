package es.bralera.boib.ubicacio.exceptions;

/**
 * Excepcio llançada per UbicacioDAO quan falla l'acces a la BD (JNDI, SQL).
 * Unchecked, like the other *DAOSysException classes.
 */
public class UbicacioDAOSysException extends RuntimeException {
  public UbicacioDAOSysException(String msg) {
    super(msg);
  }
}
