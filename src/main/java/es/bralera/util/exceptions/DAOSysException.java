package es.bralera.util.exceptions;

/**
 * Excepcion lanzada por un DAO cuando se produce un error de sistema (JNDI, SQL).
 * Unchecked, like the other *DAOSysException classes.
 */
public class DAOSysException
    extends RuntimeException
{

    public DAOSysException(String msg)
    {
        super(msg);
    }

    /**
     * @param lloc where the error happened, e.g. the method and its arguments
     * @param msg what was being done
     * @param causa the exception that caused it
     */
    public DAOSysException(String lloc, String msg, Throwable causa)
    {
        super(lloc + " : " + msg + " : " + causa, causa);
    }

}
