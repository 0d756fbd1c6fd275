package es.bralera.boib.ubicacio.dao;

import es.bralera.boib.article.dao.Roma;

import java.util.Collection;
import java.util.Iterator;

/**
 *
 * <p>Título: classe Seccions</p>
 * <p>Descripción: Ordena les seccions pel número romà de la secció, preferint el nom
 *                 en l’idioma de la cerca. L’antiga secció 1 es posa a la posició 0.</p>
 */

class Seccions {
  /**
   * Matched as a substring of the section text to spot the old section 1.
   */
  private String SECCIO1_ANTIGA_CAT = "Comunitat Autònoma Illes Balears";
  private String SECCIO1_ANTIGA_CAS = "Comunidad Autónoma Illes Balears";
  private DynamicArray seccions;
  private int idioma; // idioma de cerca: catala o castella

  /**
   * Seccions
   *
   * @param int idioma : idoma usat per la cerca.
   */
  public Seccions(int idioma) {
    this.idioma = idioma;
    // One slot for each section number up to Roma.MAX. A section number outside that range makes
    // set() throw.
    seccions = new DynamicArray(Roma.MAX);
  }

  /**
   * addSeccio : afegeix una secció.
   * Només reemplaça una secció ja afegida si la nova és en l'idioma de la cerca.
   * L'antiga secció 1 es posa a la posició 0.
   *
   * @param int idioma  : idioma de la secció afegida.
   * @param int numero  : número de la secció.
   * @param String texte: nom de la secció.
   */
  private void addSeccio(int idioma, int numero, String texte) {
    // The text goes to slot 0 only when it is number 1 and contains the old name in its own
    // language.
    if (numero==1 &&
        (idioma==Idioma.CATALA && texte.indexOf(SECCIO1_ANTIGA_CAT)!=-1 ||
        idioma==Idioma.CASTELLA && texte.indexOf(SECCIO1_ANTIGA_CAS)!=-1)) {
      // podria ser l'antiga secció 1
      numero = 0;
    }
    // Replaces an occupied slot only when the text is in the search language. So the
    // search-language name wins whatever the arrival order, two search-language names give the
    // later one, and another-language name only fills a slot that is still empty.
    seccions.set(numero, texte, this.idioma == idioma);
  }

  /**
   * addSeccio: afegeix la secció a partir del seu text.
   * El text en castella comença per 'Sección'; qualsevol altre es considera catala.
   * La segona paraula és el número romà de la secció.
   *
   * @param String seccio : text de la secció.
   */
  public void addSeccio(String seccio) {
    // The text needs at least two spaces. With fewer, one index is -1 and substring throws. For
    // example, "Secció III Anuncis" gives "Secció" and "III".
    int primerEspai = seccio.indexOf(' ');
    int segonEspai = seccio.indexOf(' ',primerEspai+1);
    String paraulaSeccio = seccio.substring(0,primerEspai);
    String nombreRoma = seccio.substring(primerEspai+1,segonEspai);
    // Only the exact first word "Sección" counts as Spanish. Anything else is taken as Catalan.
    int idiomaEl = paraulaSeccio.equals("Sección")?Idioma.CASTELLA:Idioma.CATALA;
    int numeroEl = Roma.romaAInt(nombreRoma);
    addSeccio(idiomaEl,numeroEl,seccio);
  }

  /**
   * Every element must be a String.
   */
  public void addSeccions(Collection seccions){
     Iterator iter = seccions.iterator();
    while(iter.hasNext()) {
      addSeccio((String)iter.next());
    }
  }

  /**
   * Sections come out ordered by number, with the old section 1 first.
   */
  public Collection getResultat(){
    return seccions.collection();
  }
}
