/*
 * Tests the Boib entity bean through its home and the BoibSession bean side by side. They must
 * agree on lookups by number, the latest and last-N bulletins, and number and date ranges. The
 * session-only counts, parameters and unit queries are tested as well. Both are obtained once and
 * shared. Several tests change rows directly through Contenidor.sql and undo the change in a
 * finally block, because the data is loaded once for the whole run and other test classes read the
 * same rows.
 */
package es.bralera.boib;

import static es.bralera.boib.Contenidor.dia;
import static es.bralera.boib.Contenidor.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.bralera.boib.bocaib.ejb.Boib;
import es.bralera.boib.bocaib.ejb.BoibHome;
import es.bralera.boib.bocaib.ejb.BoibSession;
import es.bralera.boib.bocaib.ejb.BoibSessionHome;
import es.bralera.boib.bocaib.model.BoibModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1 to 7: the entity bean Boib and the session bean BoibSession. */
public class BoibTest {

	/**
	 * Its finders return Boib remote objects whose primary key is the bulletin number as an
	 * Integer.
	 */
	static BoibHome boibs;
	static BoibSession sessio;

	@BeforeClass
	public static void homes() throws Exception {
		boibs = (BoibHome) home("Boib");
		sessio = ((BoibSessionHome) home("BoibSession")).create();
	}

	/** The numbers of Boib entities or BoibModels, in their order. */
	static List numeros(Collection c) throws Exception {
		// Entities give their number through getPrimaryKey and models through getNumero, so
		// results from both beans compare as equal lists. Any other element type fails the cast.
		List l = new ArrayList();
		for (Iterator i = c.iterator(); i.hasNext();) {
			Object o = i.next();
			l.add(o instanceof Boib ? ((Boib) o).getPrimaryKey() : new Integer(((BoibModel) o).getNumero()));
		}
		return l;
	}

	@Test
	public void bulletinByNumber() throws Exception {
		BoibModel b = boibs.findByPrimaryKey(new Integer(102)).getDetails();
		assertEquals(102, b.getNumero());
		assertEquals(41, b.getPag_inicial());
		assertEquals(60, b.getPag_final());
		assertEquals(42, b.getPag_final_sumari());
		assertEquals("Sumari 102", b.getSumari());
		// The expected value is yesterday as java.sql.Date text, which drops the time of day, so
		// the check holds at any hour.
		assertEquals(new java.sql.Date(dia(-1, 0).getTime()).toString(), b.getData().toString());
		assertEquals("Sumari 101", sessio.findByPrimaryKey(new Integer(101)).getSumari());
		// The reference is obtained before the rows are changed, so the later getDetails calls go
		// through a Boib found while row 103 still existed.
		Boib b103 = boibs.findByPrimaryKey(new Integer(103));
		Contenidor.sql("UPDATE boc_bocaibs SET sumari = NULL WHERE numero = 103");
		try {
			// A NULL sumari must come back as an empty string from both the entity and the session
			// bean.
			assertEquals("", b103.getDetails().getSumari());
			assertEquals("", sessio.findByPrimaryKey(new Integer(103)).getSumari());
			// Renumbering the row removes key 103, so getDetails on the old reference must throw
			// NoSuchObjectException.
			Contenidor.sql("UPDATE boc_bocaibs SET numero = 903 WHERE numero = 103");
			try {
				b103.getDetails();
				fail("details of a bulletin that is gone");
			} catch (java.rmi.NoSuchObjectException e) {
			}
		} finally {
			// Restores both number and summary whatever state the row was left in. IN (103, 903)
			// covers a failure either before or after the renumbering.
			Contenidor.sql("UPDATE boc_bocaibs SET numero = 103, sumari = 'Sumari 103' WHERE numero IN (103, 903)");
		}
	}

	@Test
	public void unknownOrUnpublishedNumberIsNotFound() throws Exception {
		// 999 does not exist, and 104 is the bulletin kept out of the publico = 'S' restore below.
		// Both finders must report both numbers as not found.
		Integer[] absents = {new Integer(999), new Integer(104)};
		for (int i = 0; i < absents.length; i++) {
			try {
				boibs.findByPrimaryKey(absents[i]);
				fail("home found " + absents[i]);
			} catch (ObjectNotFoundException e) {
			}
			try {
				sessio.findByPrimaryKey(absents[i]);
				fail("session found " + absents[i]);
			} catch (ObjectNotFoundException e) {
			}
		}
	}

	@Test
	public void latestPublishedBulletin() throws Exception {
		// The latest bulletin is 103, not 104.
		assertEquals(new Integer(103), boibs.findLast().getPrimaryKey());
		assertEquals(103, sessio.findLast().getNumero());
	}

	@Test
	public void latestFailsWithNothingPublished() throws Exception {
		// Marks every bulletin unpublished, so both findLast implementations must fail with
		// FinderException.
		Contenidor.sql("UPDATE boc_bocaibs SET publico = 'N'");
		try {
			try {
				boibs.findLast();
				fail("home found a latest bulletin");
			} catch (FinderException e) {
			}
			try {
				sessio.findLast();
				fail("session found a latest bulletin");
			} catch (FinderException e) {
			}
		} finally {
			// The restore skips 104 so that it stays unpublished for the other tests.
			Contenidor.sql("UPDATE boc_bocaibs SET publico = 'S' WHERE numero <> 104");
		}
	}

	@Test
	public void lastNBulletins() throws Exception {
		// findNthLast returns the newest N bulletins, highest number first.
		assertEquals(Arrays.asList(new Object[] {new Integer(103), new Integer(102)}), numeros(boibs.findNthLast(2)));
		assertEquals(Arrays.asList(new Object[] {new Integer(103), new Integer(102), new Integer(101)}), numeros(sessio.findNthLast(3)));
		// The last two bulletins are 103 and 102, so 102 is in and 101, the third, is not. 104 is
		// never counted, even within the last five.
		assertTrue(sessio.isInNthLast(2, new Integer(102)));
		assertFalse(sessio.isInNthLast(2, new Integer(101)));
		assertFalse(sessio.isInNthLast(5, new Integer(104)));
		try {
			// A null key and a negative count must both raise FinderException rather than give an
			// empty answer.
			sessio.isInNthLast(2, null);
			fail("null key accepted");
		} catch (FinderException e) {
		}
		try {
			sessio.findNthLast(-1);
			fail("negative count accepted");
		} catch (FinderException e) {
		}
	}

	@Test
	public void byNumberAndDateRange() throws Exception {
		assertEquals(Arrays.asList(new Object[] {new Integer(103), new Integer(102), new Integer(101)}),
			numeros(boibs.findByNumberAndDate(101, 103, dia(-5, 0), new Date())));
		// -1 and null leave a bound open, so an upper number of 102 alone gives 102, 101 and 100.
		assertEquals(Arrays.asList(new Object[] {new Integer(102), new Integer(101), new Integer(100)}),
			numeros(sessio.findByNumberAndDate(-1, 102, null, null)));
		assertEquals(Arrays.asList(new Object[] {new Integer(101)}),
			numeros(sessio.findByNumberAndDate(-1, -1, dia(-5, 0), dia(-2, 0))));
		// Equal lower and upper numbers are accepted.
		assertEquals(Arrays.asList(new Object[] {new Integer(102)}), numeros(boibs.findByNumberAndDate(102, 102, null, null)));
	}

	@Test
	public void entityRejectsReversedRanges() throws Exception {
		// The entity finder refuses reversed number or date ranges, while the session finder
		// answers a reversed number range with an empty collection.
		try {
			boibs.findByNumberAndDate(103, 101, null, null);
			fail("reversed numbers accepted");
		} catch (FinderException e) {
		}
		try {
			boibs.findByNumberAndDate(-1, -1, dia(0, 0), dia(-5, 0));
			fail("reversed dates accepted");
		} catch (FinderException e) {
		}
		assertTrue(sessio.findByNumberAndDate(103, 101, null, null).isEmpty());
	}

	@Test
	public void bulletinsOfADayCountOnlyPublishedOnes() throws Exception {
		// The hour passed does not matter: 15:00 yesterday counts both of that day's bulletins,
		// 102 and 103.
		assertEquals(2, sessio.bocaibsForDay(dia(-1, 15)));
		assertEquals(1, sessio.bocaibsForDay(dia(-3, 9)));
		// The only bulletin dated today is 104, which stays unpublished, so the count is 0.
		assertEquals(0, sessio.bocaibsForDay(dia(0, 0)));
	}

	@Test
	public void parameterAsIntegerStringOrDate() throws Exception {
		// The same parameter is read as an Integer, a String and a Date, and each gives a
		// different value, so the result depends on the class asked for.
		assertEquals(new Integer(25), sessio.getParameter("MAX_BOIBS", Integer.class));
		assertEquals("vint-i-cinc", sessio.getParameter("MAX_BOIBS", String.class));
		assertEquals("2004-03-01", sessio.getParameter("MAX_BOIBS", Date.class).toString());
		try {
			// Any other class, here Long, must raise FinderException, and so must an unknown
			// parameter name.
			sessio.getParameter("MAX_BOIBS", Long.class);
			fail("Long accepted");
		} catch (FinderException e) {
		}
		try {
			sessio.getParameter("NO_EXISTEIX", String.class);
			fail("unknown parameter read");
		} catch (FinderException e) {
		}
	}

	@Test
	public void recentBulletinsOfAUnit() throws Exception {
		// findByua returns one Map per row, keyed by column name with String values. Unit "3"
		// gives only rows of bulletin 102.
		Collection files = sessio.findByua("3");
		HashSet registres = new HashSet();
		for (Iterator i = files.iterator(); i.hasNext();) {
			Map fila = (Map) i.next();
			assertEquals("102", fila.get("numero"));
			assertEquals("Conselleria de Presidència", fila.get("subapartat"));
			registres.add(fila.get("registre"));
		}
		// The registers are compared as a set, so row order does not matter.
		assertEquals(new HashSet(Arrays.asList(new String[] {"5001", "5002"})), registres);
		assertTrue(sessio.findByua("999").isEmpty());
	}
}
