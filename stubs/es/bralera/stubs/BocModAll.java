/*
 * Stand-in for the Oracle package boc_mod_all, which is not to be had here: only its function
 * F_CRYPT, created on H2 as BOC_MOD_ALL.F_CRYPT by OracleH2Driver. SeguretatDAOImpl compares
 * F_CRYPT(stored password) with the typed one and stores F_CRYPT(new password), so the function
 * undoes itself: F_CRYPT(F_CRYPT(x)) = x. Letters are turned 13 places and digits 5.
 */
package es.bralera.stubs;

public class BocModAll {

	public static String fCrypt(String text) {
		if (text == null) return null;
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] >= 'a' && c[i] <= 'z') c[i] = (char) ('a' + (c[i] - 'a' + 13) % 26);
			else if (c[i] >= 'A' && c[i] <= 'Z') c[i] = (char) ('A' + (c[i] - 'A' + 13) % 26);
			else if (c[i] >= '0' && c[i] <= '9') c[i] = (char) ('0' + (c[i] - '0' + 5) % 10);
		}
		return new String(c);
	}
}
