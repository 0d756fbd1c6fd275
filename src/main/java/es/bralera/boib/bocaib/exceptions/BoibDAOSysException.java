package es.bralera.boib.bocaib.exceptions;

/*
* Excepcio llançada per classes que implementen BoibDAO
* i que informa d'un error intern propi de la classe.
*
*/

public class BoibDAOSysException extends RuntimeException {
	/**
	 * This is unchecked, so DAO methods can throw it without declaring it.
	 */
	public BoibDAOSysException(String message) {
		super(message);
	}

	public BoibDAOSysException() {
		super();
	}
}
