/*
 * Pairs an integer id with a description as a Serializable bean; the fields stay 0 and null until
 * their setters run.
 */
package es.bralera.boib.tipus_norma.model;

import java.io.Serializable;

public class TipusNorma implements Serializable {
	private int id;
	private String descripcio;
	
	public void setId(int id) {
		this.id = id;		
	}
	
	public int getId() {
		return id;		
	}

	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;		
	}

	public String getDescripcio() {
		return descripcio;		
	}
}
