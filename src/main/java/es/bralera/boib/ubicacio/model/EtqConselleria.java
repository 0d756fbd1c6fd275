package es.bralera.boib.ubicacio.model;

import java.io.Serializable;

/**
 * Codi i nom d'una etiqueta: una conselleria o una direccio general.
 */
public class EtqConselleria implements Serializable {
	private String codi;
	private String nom;

	public void setCodi(String codi) {
		this.codi = codi;
	}

	public String getCodi() {
		return codi;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}
}
