package es.bralera.boib.estadistica.exceptions;

/**
 * Excepcio que avisa d'algun problema greu de sistema.
 */

public class EstadisticaDAOSysException extends RuntimeException {
    
    public EstadisticaDAOSysException(String msg){
        super(msg) ;
    }
    
    public EstadisticaDAOSysException(){
        super() ;
    }
    
}
