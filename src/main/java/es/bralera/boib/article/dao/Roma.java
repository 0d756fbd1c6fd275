package es.bralera.boib.article.dao;

/**
 * Nombres romans de les seccions, en els dos sentits.
 */
public class Roma {

	/** Nombre de seccio mes gran que es pot passar a roma. */
	public static final int MAX = 20;

	private static final int[] VALORS = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	private static final String[] XIFRES = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	/**
	 * "IV" gives 4. Throws NumberFormatException if the text is not a Roman numeral.
	 */
	public static int romaAInt(String roma){
		int nombre = 0;
		int pos = 0;
		for (int i = 0; i < XIFRES.length; i++){
			while (roma.startsWith(XIFRES[i], pos)){
				nombre += VALORS[i];
				pos += XIFRES[i].length();
			}
		}
		if (pos == 0 || pos < roma.length())
			throw new NumberFormatException("No es un nombre rom\u00E0: " + roma);
		return nombre;
	}

	/**
	 * 4 gives "IV". Throws IndexOutOfBoundsException outside 1..MAX.
	 */
	public static String intARoma(int nombre){
		if (nombre < 1 || nombre > MAX)
			throw new IndexOutOfBoundsException("Fora del rang 1.." + MAX + ": " + nombre);
		StringBuffer roma = new StringBuffer();
		for (int i = 0; i < VALORS.length; i++){
			while (nombre >= VALORS[i]){
				roma.append(XIFRES[i]);
				nombre -= VALORS[i];
			}
		}
		return roma.toString();
	}
}
