/*
 * Checks the Estadistica session bean: each add method raises one counter, and obtenirTotals sums
 * one user's rows. The totals helper flattens the model into accesses, queries, screens,
 * with-summary count and IP, so a whole state is compared in one assertion.
 */
package es.bralera.boib;

import static org.junit.Assert.assertEquals;

import es.bralera.boib.estadistica.ejb.Estadistica;
import es.bralera.boib.estadistica.ejb.EstadisticaHome;
import es.bralera.boib.estadistica.model.EstadisticaModel;
import es.bralera.boib.estadistica.model.EstadisticaPK;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 13: the session bean Estadistica. */
public class EstadisticaTest {

	static Estadistica estadistica;

	@BeforeClass
	public static void home() throws Exception {
		estadistica = ((EstadisticaHome) Contenidor.home("Estadistica")).create();
	}

	/**
	 * EstadisticaPK is filled through its public fields; user and date together key a row.
	 */
	static EstadisticaPK pk(String usuari, Date data) {
		EstadisticaPK pk = new EstadisticaPK();
		pk.usuari = usuari;
		pk.data = data;
		return pk;
	}

	static String totals(String usuari) throws Exception {
		EstadisticaModel m = estadistica.obtenirTotals(usuari);
		return m.getAccessos() + " " + m.getConsultes() + " " + m.getPantalles() + " " + m.getConSumari() + " " + m.getIP();
	}

	@Test
	public void eachAddCountsInTheTotals() throws Exception {
		EstadisticaPK pk = pk("comptador", new Date());
		// Before any add every counter is zero, and in each check here the IP is the text no
		// disponible.
		assertEquals("0 0 0 0 no disponible", totals("comptador"));
		estadistica.addAcces(pk, "10.0.0.1");
		assertEquals("1 0 0 0 no disponible", totals("comptador"));
		estadistica.addConsulta(pk, "10.0.0.1");
		assertEquals("1 1 0 0 no disponible", totals("comptador"));
		estadistica.addPantalla(pk, "10.0.0.1");
		assertEquals("1 1 1 0 no disponible", totals("comptador"));
		estadistica.addConSumari(pk, "10.0.0.1");
		assertEquals("1 1 1 1 no disponible", totals("comptador"));
	}

	@Test
	public void rowsAreKeyedToTheMillisecondAndSummedPerUser() throws Exception {
		long ara = System.currentTimeMillis();
		// Three adds for dos, two of them with the same key, must total 3. The add for altre is
		// not counted in that total.
		estadistica.addAcces(pk("dos", new Date(ara)), "10.0.0.2");
		estadistica.addAcces(pk("dos", new Date(ara)), "10.0.0.2");
		estadistica.addAcces(pk("dos", new Date(ara + 1)), "10.0.0.2");
		estadistica.addAcces(pk("altre", new Date(ara)), "10.0.0.3");
		assertEquals("3 0 0 0 no disponible", totals("dos"));
		assertEquals("1 0 0 0 no disponible", totals("altre"));
	}
}
