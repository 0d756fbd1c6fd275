/*
 * Plain checked exception, built with or without a message text.
 */
package es.bralera.boib.estadistica.exceptions;

public class EstadisticaDAOCreateException extends Exception {
	public EstadisticaDAOCreateException(String msg) {
		super(msg);
	}
	
	public EstadisticaDAOCreateException() {
		super();
	}	
}
