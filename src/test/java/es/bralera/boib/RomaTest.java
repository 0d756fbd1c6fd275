/*
 * Checks both conversions of Roma against a table of pairs, then round-trips every number from 1
 * to Roma.MAX.
 */
package es.bralera.boib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import es.bralera.boib.article.dao.Roma;

import org.junit.Test;

/** Section numbers as Roman numerals, both ways. */
public class RomaTest {

	@Test
	public void bothWays() {
		String[] romans = {"I", "II", "III", "IV", "V", "VI", "IX", "XIV", "XIX"};
		int[] nombres = {1, 2, 3, 4, 5, 6, 9, 14, 19};
		for (int i = 0; i < romans.length; i++) {
			assertEquals(romans[i], Roma.intARoma(nombres[i]));
			assertEquals(nombres[i], Roma.romaAInt(romans[i]));
		}
		for (int n = 1; n <= Roma.MAX; n++)
			assertEquals(n, Roma.romaAInt(Roma.intARoma(n)));
	}

	@Test
	public void outOfRangeOrNotRoman() {
		int[] fora = {0, -1, Roma.MAX + 1};
		for (int i = 0; i < fora.length; i++) {
			try {
				Roma.intARoma(fora[i]);
				fail(fora[i] + " converted");
			} catch (IndexOutOfBoundsException e) {
			}
		}
		// An empty string fails because nothing is consumed, and "I." and "IIX2" fail because
		// characters are left over. "Secció" fails because no numeral matches at its start.
		String[] dolents = {"", "I.", "Secció", "IIX2"};
		for (int i = 0; i < dolents.length; i++) {
			try {
				Roma.romaAInt(dolents[i]);
				fail(dolents[i] + " read");
			} catch (NumberFormatException e) {
			}
		}
	}
}
