/*
 * Keeps one section heading per section number in a DynamicArray of Roma.MAX slots indexed by that
 * number. A heading in the constructor's language overwrites its slot, while one in the other
 * language only fills an empty slot. The preferred spelling therefore wins whichever arrives
 * first. getResultat returns the filled slots in number order.
 */
package es.bralera.boib.article.dao;

import es.bralera.boib.ubicacio.dao.UbicacioDAO;

import java.util.Collection;
import java.util.Iterator;

class LlistaSeccions{

	/**
	 * Section 1 headings containing these names go to slot 0, kept apart from other section 1
	 * headings.
	 */
	private final String SECCIO1_ANTIGA_CAT = "Comunitat Aut\u00F2noma Illes Balears";
	private final String SECCIO1_ANTIGA_CAS = "Comunidad Aut\u00F3noma Illes Balears";

	private DynamicArray seccions;
	private int idioma;

	public LlistaSeccions(int idioma){
		this.idioma = idioma;
		seccions = new DynamicArray (Roma.MAX);
	}

	private void addSeccio(int idioma, int numero, String texte){
		if (numero == 1 && // aixo es la seccio 1 vella
		   ((idioma == UbicacioDAO.CATALA && texte.indexOf(SECCIO1_ANTIGA_CAT) != -1) || (idioma == UbicacioDAO.CASTELLA && texte.indexOf(SECCIO1_ANTIGA_CAS) != -1))){
			numero = 0;
		}
		// With list language CATALA, 'Sección II ..' fills empty slot 2 and a later 'Secció II ..'
		// replaces it. A number outside 0..Roma.MAX-1 throws IndexOutOfBoundsException.
		seccions.set(numero, texte, (this.idioma == idioma));
	}

	/**
	 * Expects '<word> <numeral> ...', and without a second space substring throws. 'Sección' means
	 * CASTELLA, and any other word means CATALA.
	 */
	public void addSeccio (String seccio){
		int primerEspai = seccio.indexOf(' ');
		int segonEspai = seccio.indexOf(' ', primerEspai + 1);
		String paraulaSeccio = seccio.substring(0, primerEspai);
		String nombreRoma = seccio.substring(primerEspai + 1, segonEspai);
		int idiomaEl = paraulaSeccio.equals("Secci\u00F3n") ? UbicacioDAO.CASTELLA : UbicacioDAO.CATALA;
		int numeroEl = Roma.romaAInt(nombreRoma);
		addSeccio(idiomaEl, numeroEl, seccio);
	}

	public void addSeccions (Collection seccions){
		Iterator iter = seccions.iterator();
		while (iter.hasNext())
			addSeccio((String)iter.next());
	}

	public Collection getResultat(){
		return seccions.collection();
	}
}
