/*
 * Exercises the TipusNorma session bean: the kinds of rule, the articles of a kind filtered by
 * month, year and language, the categories of a bulletin, the RSS list of a year and the kind of
 * one article. Expected values follow from the rows Contenidor loads. The RSS test derives its
 * expectation from today's date so that it holds in any year.
 */
package es.bralera.boib;

import static es.bralera.boib.Contenidor.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.bralera.boib.bocaib.model.BoibModel;
import es.bralera.boib.tipus_norma.ejb.TipusNorma;
import es.bralera.boib.tipus_norma.ejb.TipusNormaHome;
import es.bralera.boib.tipus_norma.model.BoibNorma;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 15: the session bean TipusNorma. */
public class TipusNormaTest {

	static TipusNorma tipus;

	@BeforeClass
	public static void home() throws Exception {
		tipus = ((TipusNormaHome) Contenidor.home("TipusNorma")).create();
	}

	@Test
	public void kindsOfRule() throws Exception {
		List l = new ArrayList();
		for (Iterator i = tipus.getTipusNormes().iterator(); i.hasNext();)
			l.add(((es.bralera.boib.tipus_norma.model.TipusNorma) i.next()).getDescripcio());
		// The descriptions must come back in exactly this order.
		assertEquals(Arrays.asList(new String[] {"decret", "llei"}), l);
	}

	@Test
	public void rulesOfAKind() throws Exception {
		// -1 leaves the month open. Month 12 still matches, while month 13, another year or
		// language es each give nothing.
		Collection c = tipus.getBoibsNorma(1, -1, 2026, "ca");
		assertEquals(1, c.size());
		BoibNorma n = (BoibNorma) c.iterator().next();
		assertEquals("DECRET", n.getTipusNorma());
		assertEquals(102, n.getNumero());
		assertEquals(5001, n.getNumRegistre());
		assertEquals("Conselleria de Presidència", n.getSubApartat());
		assertEquals(43, n.getPag_final());
		assertEquals("Decret de la Presidència", n.getSumari());
		assertEquals(1, tipus.getBoibsNorma(1, 12, 2026, "ca").size());
		assertTrue(tipus.getBoibsNorma(1, 13, 2026, "ca").isEmpty());
		assertTrue(tipus.getBoibsNorma(1, 12, 2025, "ca").isEmpty());
		assertTrue(tipus.getBoibsNorma(1, 12, 2026, "es").isEmpty());
		assertEquals(4001, ((BoibNorma) tipus.getBoibsNorma(2, 7, 2025, "es").iterator().next()).getNumRegistre());
		// A NULL summary must come back as an empty string. The finally block restores the text so
		// other tests see the original row.
		Contenidor.sql("UPDATE boc_articles SET sumari = NULL WHERE id = 3");
		try {
			assertEquals("", ((BoibNorma) tipus.getBoibsNorma(2, 7, 2025, "es").iterator().next()).getSumari());
		} finally {
			Contenidor.sql("UPDATE boc_articles SET sumari = 'Anunci de Palma' WHERE id = 3");
		}
	}

	@Test
	public void categoriesOfABulletin() throws Exception {
		// For bulletin 102, language 1 gives DECRET and language 2 nothing; for bulletin 101,
		// language 2 gives LLEI.
		assertEquals(Arrays.asList(new String[] {"DECRET"}), tipus.getCategoriasBoib(102, 1));
		assertTrue(tipus.getCategoriasBoib(102, 2).isEmpty());
		assertEquals(Arrays.asList(new String[] {"LLEI"}), tipus.getCategoriasBoib(101, 2));
	}

	@Test
	public void rssListsTheLast30DaysOfTheYear() throws Exception {
		int any = Calendar.getInstance().get(Calendar.YEAR);
		// Each pair is a bulletin and its day offset from today. Only bulletins whose day falls in
		// the current year are expected, so in early January yesterday's bulletins drop out. The
		// result is sorted before comparing, so the bean's order does not matter.
		int[][] boibs = {{101, -3}, {102, -1}, {103, -1}, {104, 0}};
		List esperats = new ArrayList();
		for (int i = 0; i < boibs.length; i++) {
			Calendar c = Calendar.getInstance();
			c.setTime(dia(boibs[i][1], 0));
			if (c.get(Calendar.YEAR) == any) esperats.add(new Integer(boibs[i][0]));
		}
		List l = new ArrayList();
		for (Iterator i = tipus.getBoibsrss(any, "ca").iterator(); i.hasNext();)
			l.add(new Integer(((BoibModel) i.next()).getNumero()));
		java.util.Collections.sort(l);
		assertEquals(esperats, l);
	}

	@Test
	public void kindOfAnArticle() throws Exception {
		// Register 5001 has kind 1 and register 5002 has kind 0.
		assertEquals(1, tipus.getTipusNormesArticle(5001));
		assertEquals(0, tipus.getTipusNormesArticle(5002));
	}
}
