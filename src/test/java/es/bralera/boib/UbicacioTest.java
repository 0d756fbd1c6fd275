/*
 * Tests UbicacioDAO directly, outside any bean, which works because Main.boot binds BoibDS under
 * java:comp/env for the whole JVM. It covers the section lists per language, the headings and
 * subheadings of a section, and the label lists of years, departments, general directorates and
 * services.
 */
package es.bralera.boib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.bralera.boib.ubicacio.dao.UbicacioDAO;
import es.bralera.boib.ubicacio.dao.UbicacioDAOFactory;
import es.bralera.boib.ubicacio.exceptions.UbicacioAppIdiomaInvalidException;
import es.bralera.boib.ubicacio.model.EtqConselleria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 16 and 17: the web tier's UbicacioDAO, in the start's JVM. */
public class UbicacioTest {

	static UbicacioDAO ubicacio;

	@BeforeClass
	public static void dao() throws Exception {
		// Touching CTX forces Contenidor's static initializer to run, so the binding exists before
		// the factory builds the DAO.
		Contenidor.CTX.getClass(); // boots the container, which binds java:comp/env/jdbc/BoibDS
		ubicacio = UbicacioDAOFactory.getDAO();
	}

	static List llista(String[] s) {
		return Arrays.asList(s);
	}

	@Test
	public void sectionsPreferTheLanguageAsked() throws Exception {
		// Each section's name comes back in the language asked where the list has it. The Catalan
		// name of Disposicions generals appears in both lists.
		assertEquals(llista(new String[] {"Secció I - Comunitat Autònoma Illes Balears", "Secció I - Disposicions generals",
			"Secció III - Altres disposicions"}), new ArrayList(ubicacio.getSeccions(UbicacioDAO.CATALA)));
		assertEquals(llista(new String[] {"Sección I - Comunidad Autónoma Illes Balears", "Secció I - Disposicions generals",
			"Sección III - Otras disposiciones"}), new ArrayList(ubicacio.getSeccions(UbicacioDAO.CASTELLA)));
		try {
			// 3 is neither CATALA nor CASTELLA, so UbicacioAppIdiomaInvalidException must be
			// raised.
			ubicacio.getSeccions(3);
			fail("language 3 accepted");
		} catch (UbicacioAppIdiomaInvalidException e) {
		}
	}

	@Test
	public void headingsAndSubheadingsLeaveOutTheSpecialOne() throws Exception {
		assertEquals(llista(new String[] {"Conselleria de Turisme"}), new ArrayList(ubicacio.getApartats("Secció I - Disposicions generals")));
		assertEquals(llista(new String[] {"Ordres"}),
			new ArrayList(ubicacio.getSubapartats("Secció I - Disposicions generals", "Conselleria de Turisme")));
	}

	/**
	 * Collects the code or the name of each EtqConselleria, in result order.
	 */
	static List etiquetes(Collection c, boolean codi) {
		List l = new ArrayList();
		for (Iterator i = c.iterator(); i.hasNext();) {
			EtqConselleria e = (EtqConselleria) i.next();
			l.add(codi ? e.getCodi() : e.getNom());
		}
		return l;
	}

	@Test
	public void labelLists() throws Exception {
		assertEquals(llista(new String[] {"2025", "2026"}), new ArrayList(ubicacio.getEtqAny()));
		// Codes 2 then 1 pair with Presidència then Turisme, so the order follows the names, not
		// the codes.
		assertEquals(llista(new String[] {"2", "1"}), etiquetes(ubicacio.getEtqConselleries("2025"), true));
		assertEquals(llista(new String[] {"Conselleria de Presidència", "Conselleria de Turisme"}),
			etiquetes(ubicacio.getEtqConselleries("2025"), false));
		// Directorates are compared as sets, since their order is not asserted.
		assertEquals(new HashSet(llista(new String[] {"11", "12"})), new HashSet(etiquetes(ubicacio.getEtqDirgen("1"), true)));
		assertEquals(llista(new String[] {"Documents", "Servei de Publicacions"}), new ArrayList(ubicacio.getEtqSerDoc()));
	}
}
