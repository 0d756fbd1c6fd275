/*
 * Exercises the Article session bean against the rows Contenidor loads once for the run: article
 * details, the section tree of a bulletin, section lists and names per language, and the full
 * search. One remote Article is created before the tests and shared by all of them. The tests here
 * issue no updates, so their order does not matter. Most checks compare ordered lists of bulletin
 * numbers built by cerca and llista, so result order is part of what is tested: search results
 * must come highest number first.
 */
package es.bralera.boib;

import static es.bralera.boib.Contenidor.dia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.bralera.boib.article.dao.Roma;
import es.bralera.boib.article.ejb.Article;
import es.bralera.boib.article.ejb.ArticleHome;
import es.bralera.boib.article.model.ArticleModel;
import es.bralera.boib.article.model.ListContainerModel;
import es.bralera.boib.article.model.RegistreModel;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 8 to 12: the session bean Article. */
public class ArticleTest {

	static final String SECCIO1_ANTIGA = "Secció I - Comunitat Autònoma Illes Balears";
	static final String SECCIO1 = "Secció I - Disposicions generals";
	static final String SECCIO3 = "Secció III - Altres disposicions";
	/**
	 * The Spanish name of section III. It is expected for bulletin 101 only when language 2 is
	 * asked, but for bulletin 100 even when language 1 is asked.
	 */
	static final String SECCION3 = "Sección III - Otras disposiciones";

	static Article article;

	@BeforeClass
	public static void home() throws Exception {
		// Created once through the home that Contenidor looks up, so the container boots on first
		// use of Contenidor and every test shares this bean.
		article = ((ArticleHome) Contenidor.home("Article")).create();
	}

	@Test
	public void articleDetails() throws Exception {
		// Article id 1 must belong to bulletin 102, with register 5001 and pages 41 to 43.
		ArticleModel a = article.getDetails(1);
		assertEquals(102, a.getNumero());
		assertEquals(SECCIO1_ANTIGA, a.getSeccio());
		assertEquals("Disposicions generals", a.getApartat());
		assertEquals("Conselleria de Presidència", a.getSubapartat());
		assertEquals(5001, a.getRegistre());
		assertEquals(41, a.getPagini());
		assertEquals(43, a.getPagfin());
		assertEquals("Decret de la Presidència", a.getSumari());
		assertEquals("Text del decret", a.getText());
		// Article 4 must raise ObjectNotFoundException rather than return details, as the failure
		// message says it is unpublished.
		try {
			article.getDetails(4);
			fail("unpublished article read");
		} catch (ObjectNotFoundException e) {
		}
	}

	/** name -> the names of its children, or for the articles id -> kind of rule. */
	static Map arbre(Collection c) {
		// Recurses through nested ListContainerModel levels, so a whole tree can be compared with
		// plain Map equality. Leaves are RegistreModel entries, keyed by id with the kind of rule
		// as value. Any other element type fails the cast with ClassCastException.
		Map m = new HashMap();
		for (Iterator i = c.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof ListContainerModel)
				m.put(((ListContainerModel) o).getName(), arbre(((ListContainerModel) o).getList()));
			else
				m.put(new Integer(((RegistreModel) o).getId()), new Integer(((RegistreModel) o).getTipar()));
		}
		return m;
	}

	@Test
	public void sectionTreeKeepsArticlesWithoutKind() throws Exception {
		Map articles = new HashMap();
		articles.put(new Integer(1), new Integer(1));
		articles.put(new Integer(2), new Integer(0));
		Map subapartats = new HashMap();
		subapartats.put("Conselleria de Presidència", articles);
		Map apartats = new HashMap();
		apartats.put("Disposicions generals", subapartats);
		assertEquals(apartats, arbre(article.getSeccio(102, SECCIO1_ANTIGA)));
		// Comparing string forms works only because each level holds a single entry, since HashMap
		// iteration order is otherwise not fixed. The expected tree is heading Conselleria de
		// Turisme, subheading Ordres, then article 7 with kind 0.
		assertEquals("{Conselleria de Turisme={Ordres={7=0}}}", arbre(article.getSeccio(102, SECCIO1)).toString());
	}

	@Test
	public void sectionsOfABulletinInTheLanguageAsked() throws Exception {
		assertEquals(Arrays.asList(new String[] {SECCIO1_ANTIGA, SECCIO1}), new ArrayList(article.getSeccions(102, 1)));
		assertEquals(Arrays.asList(new String[] {SECCIO3}), new ArrayList(article.getSeccions(101, 1)));
		assertEquals(Arrays.asList(new String[] {SECCION3}), new ArrayList(article.getSeccions(101, 2)));
		// Bulletin 101 answers in the language asked, but bulletin 100 yields the Spanish name
		// even for language 1.
		assertEquals(Arrays.asList(new String[] {SECCION3}), new ArrayList(article.getSeccions(100, 1)));
	}

	@Test
	public void sectionNameByNumber() throws Exception {
		assertEquals(SECCIO3, article.getNomSeccioByNumber(101, 3, 1));
		assertEquals(SECCION3, article.getNomSeccioByNumber(101, 3, 2));
		assertEquals(SECCION3, article.getNomSeccioByNumber(100, 3, 1));
		// Section 2 lies within range but not in bulletin 101, so the result is null. Numbers
		// outside 1..Roma.MAX must instead raise FinderException.
		assertNull(article.getNomSeccioByNumber(101, 2, 1));
		// 0 and MAX + 1 are the first values on each side of the range that Roma.intARoma accepts.
		int[] fora = {0, Roma.MAX + 1};
		for (int i = 0; i < fora.length; i++) {
			try {
				article.getNomSeccioByNumber(101, fora[i], 1);
				fail("section " + fora[i] + " accepted");
			} catch (FinderException e) {
			}
		}
	}

	/**
	 * Turns the optional java.util.Date bounds into java.sql.Date and keeps null for an open
	 * bound. It reduces the results to bulletin numbers in the order the bean returns them. The
	 * callers pass -1 and empty strings for criteria they do not use.
	 */
	static List cerca(int recIni, int recFin, int pagIni, int pagFin, String seccio, String apartat, String subapartat,
			int numIni, int numFi, java.util.Date dataIni, java.util.Date dataFi) throws Exception {
		List l = new ArrayList();
		Collection c = article.findByCompletSearch(recIni, recFin, pagIni, pagFin, seccio, apartat, subapartat, numIni, numFi,
			dataIni == null ? null : new Date(dataIni.getTime()), dataFi == null ? null : new Date(dataFi.getTime()));
		for (Iterator i = c.iterator(); i.hasNext();)
			l.add(new Integer(((ArticleModel) i.next()).getNumero()));
		return l;
	}

	static List llista(int[] numeros) {
		List l = new ArrayList();
		for (int i = 0; i < numeros.length; i++)
			l.add(new Integer(numeros[i]));
		return l;
	}

	@Test
	public void fullSearchByLocation() throws Exception {
		// With every criterion unset, bulletins 102, 101 and 100 come back, highest first.
		assertEquals(llista(new int[] {102, 101, 100}), cerca(-1, -1, -1, -1, "", "", "", -1, -1, null, null));
		assertEquals(llista(new int[] {101, 100}), cerca(-1, -1, -1, -1, SECCION3, "", "", -1, -1, null, null));
		assertEquals(llista(new int[] {102}), cerca(-1, -1, -1, -1, SECCIO1, "Conselleria de Turisme", "", -1, -1, null, null));
		// When nothing matches, the result is an empty list, not an exception.
		assertEquals(llista(new int[] {}), cerca(-1, -1, -1, -1, SECCIO1, "Ajuntaments", "", -1, -1, null, null));
		assertEquals(llista(new int[] {101}), cerca(-1, -1, -1, -1, SECCIO3, "Ajuntaments", "Palma", -1, -1, null, null));
		assertEquals(llista(new int[] {}), cerca(-1, -1, -1, -1, SECCIO3, "Ajuntaments", "Inca", -1, -1, null, null));
	}

	@Test
	public void fullSearchByRegisterPageNumberAndDate() throws Exception {
		// Register range 4000..4999 matches only bulletin 101, and page range 21..35 does too.
		assertEquals(llista(new int[] {101}), cerca(4000, 4999, -1, -1, "", "", "", -1, -1, null, null));
		assertEquals(llista(new int[] {101}), cerca(-1, -1, 21, 35, "", "", "", -1, -1, null, null));
		// Number bounds are inclusive: 100..101 returns both ends.
		assertEquals(llista(new int[] {101, 100}), cerca(-1, -1, -1, -1, "", "", "", 100, 101, null, null));
		// The range runs from midnight five days ago to midnight two days ago, and only bulletin
		// 101 falls inside it.
		assertEquals(llista(new int[] {101}), cerca(-1, -1, -1, -1, "", "", "", -1, -1, dia(-5, 0), dia(-2, 0)));
		// Giving yesterday as both start and end selects that single day, which yields bulletin
		// 102, so equal bounds are accepted.
		assertEquals(llista(new int[] {102}), cerca(-1, -1, -1, -1, "", "", "", -1, -1, dia(-1, 0), dia(-1, 0)));
	}

	@Test
	public void fullSearchRejectsReversedRanges() throws Exception {
		// Each row holds register, page and number bounds in pairs, and each reverses exactly one
		// pair. For example, row 0 asks registers 5..3. Every row must raise FinderException.
		int[][] rangs = {{5, 3, -1, -1, -1, -1}, {-1, -1, 5, 3, -1, -1}, {-1, -1, -1, -1, 103, 101}};
		for (int i = 0; i < rangs.length; i++) {
			int[] r = rangs[i];
			try {
				cerca(r[0], r[1], r[2], r[3], "", "", "", r[4], r[5], null, null);
				fail("reversed range " + i + " accepted");
			} catch (FinderException e) {
			}
		}
		try {
			// Today as start and yesterday as end is a reversed date range and must also be
			// refused.
			cerca(-1, -1, -1, -1, "", "", "", -1, -1, dia(0, 0), dia(-1, 0));
			fail("reversed dates accepted");
		} catch (FinderException e) {
		}
	}

	@Test
	public void databaseRoundTrip() throws Exception {
		// testeoSql is only required to return a non-negative number.
		assertTrue(article.testeoSql() >= 0);
	}
}
