/*
 * Checks the Seguretat session bean: login validation, password change and user type. The password
 * test changes lector's stored password and does not put it back, so it passes only once per load
 * of the data.
 */
package es.bralera.boib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.bralera.boib.seguretat.ejb.Seguretat;
import es.bralera.boib.seguretat.ejb.SeguretatHome;

import javax.ejb.FinderException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 14: the session bean Seguretat. */
public class SeguretatTest {

	static Seguretat seguretat;

	@BeforeClass
	public static void home() throws Exception {
		seguretat = ((SeguretatHome) Contenidor.home("Seguretat")).create();
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		assertTrue(seguretat.validUser("editor", "secret"));
		// A wrong password for an existing user and any password for an unknown user must both be
		// refused.
		assertFalse(seguretat.validUser("editor", "frperg"));
		assertFalse(seguretat.validUser("ningu", "secret"));
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		try {
			// A wrong current password must raise FinderException and leave the old password
			// valid.
			seguretat.changePassword("lector", "dolenta", "nova");
			fail("changed with a wrong password");
		} catch (FinderException e) {
		}
		assertTrue(seguretat.validUser("lector", "lector"));
		seguretat.changePassword("lector", "lector", "Nova2026");
		assertTrue(seguretat.validUser("lector", "Nova2026"));
		assertFalse(seguretat.validUser("lector", "lector"));
	}

	@Test
	public void userType() throws Exception {
		assertEquals("ADMIN", seguretat.getUserType("editor"));
		// An unknown user has type null, not an exception.
		assertNull(seguretat.getUserType("ningu"));
	}
}
