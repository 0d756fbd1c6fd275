package es.bralera.util;

/**
 * Constantes generales
 *
 */
public class Constants {

    /** Separador de las palabras como se graban en la tabla */
    public static final String separatorwords = ";";

    // TIPO IDIOMA PARA GUARDAR EN LA BD ( COLUMNA CAMPOMULTI o DESCRIPCIÓ )
    public static final int CATALA = 0; 
    public static final int CASTELLA = 1; 
    public static final int ANGLES = 2; 
    public static final int FRANCES = 3;
    public static final int ALEMANY = 4;    
    /**
     * Language codes run contiguously from FIRST_IDIOMA to LAST_IDIOMA (0 to 4).
     */
    public static final int FIRST_IDIOMA = CATALA;
    public static final int LAST_IDIOMA  = ALEMANY;
    
	/**
	 * Null or any code other than exactly "ca", "es", "en", "fr" or "de" gives CATALA. Matching is
	 * case-sensitive, so "ES" or "es-ES" also give CATALA.
	 */
	public static int idioma(String lang){
		int idioma;
    	if (lang       == null)    	       {idioma=CATALA;}
    	else if(lang.equals("ca")) {idioma=CATALA;}
    	else if(lang.equals("es")) {idioma=CASTELLA;}
    	else if(lang.equals("en")) {idioma=ANGLES;}
    	else if(lang.equals("fr")) {idioma=FRANCES;}
    	else if(lang.equals("de")) {idioma=ALEMANY;}
    	else 						{idioma=CATALA;}       
    
    	return idioma;
	}
		
}
