/*
 * Key for a statistics row: a user code plus a date, held in public mutable fields. equals
 * compares both fields while hashCode uses only the date, so equal keys still hash alike.
 */
package es.bralera.boib.estadistica.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EstadisticaPK implements Serializable {

	public String usuari;
	
	public Date data;
	
	public String toString() {
		String pattern = "dd/MM/yyyy, HH:mm:ss:SSS"; 
		DateFormat f = new SimpleDateFormat(pattern);
		return "[usuari : " + usuari + ", data : " + f.format(data) + "]";
	}
	
	public boolean equals(Object o) {
		if (o instanceof EstadisticaPK) {
			EstadisticaPK pk = (EstadisticaPK) o;
			if (usuari.equals(pk.usuari) && data.equals(pk.data))
				return true;
			return false;
		}
		return false;
	}

	public int hashCode() {		
		return data.hashCode();
	}
}
