/*
 * Serializable value holder for the four statistics counters and an IP string, returned by
 * obtenirTotals through the remote interface. Values are set only through the full constructor;
 * the no-argument one leaves every count at 0 and the IP null, and there are no setters.
 */
package es.bralera.boib.estadistica.model;

import java.io.Serializable;

public class EstadisticaModel implements Serializable {

	private int accessos;
	private int consultes;
	private int pantalles;
	private int conSumari;
	private String ip;
	
	public EstadisticaModel () {
		
	}
	
	public EstadisticaModel(int accessos, int consultes, int pantalles, int conSumari, String ip) {
		this.accessos = accessos;
		this.consultes = consultes;
		this.pantalles = pantalles; 
		this.conSumari = conSumari;
		this.ip = ip;
	}
	
	public int getAccessos() {
		return accessos;
	}
	
	public int getConsultes() {
		return consultes;
	}
	
	public int getPantalles() {
		return pantalles;
	}
	
	public int getConSumari() {
		return conSumari;
	}
	
	public String getIP() {
		return ip;
	}

	public String toString() {
		return 
			"[accessos = " + accessos +
			", consultes = " + consultes +
			", pantalles = " + pantalles +
			", conSumari = " + conSumari +
			", ip = " + ip + 
			"]";
	}
}
