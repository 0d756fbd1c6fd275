package es.bralera.boib.estadistica.exceptions;

/**
 * Indica que no s'ha trobat ni una entitat
 */
public class EstadisticaDAOFinderException extends Exception {
    /**
     * Checked and thrown when a lookup finds no row, unlike the unchecked system exception.
     */
    public EstadisticaDAOFinderException( String msg ){
        super( msg ) ;
    }

    public EstadisticaDAOFinderException(){
        super() ;
    }
}
