/*
 * Holds one norm's numbering, location, page range and summary as a Serializable value; the nine
 * fields are set only through the full constructor and read back through getters, since no setters
 * exist.
 */
package es.bralera.boib.tipus_norma.model;

public class BoibNorma implements java.io.Serializable {

 private int numero; 
 private int pag_inicial; 
 private int pag_final;
 private  String sumari;
 private String seccio;
 private String apartat;
 private String subapartat;
 private String tipus_norma;
 private int num_registre;
 
     
	/**
	 * Leaves every int field at 0 and every String field null, and with no setters such an
	 * instance stays that way.
	 */
	public BoibNorma () {
		
	}
      
	/**
	 * Arguments follow this order, not the field order: the norm type comes first, and the page
	 * range comes after the registry number.
	 */
	public  BoibNorma (String tipus_norma, int numero, String seccio, String apartat,String subapartat, int num_registre,         				
				         int pag_inicial, int pag_final, String sumari) {
     
	 this.numero = numero;
	 this.tipus_norma = tipus_norma;
	 this.apartat = apartat;
	 this.seccio = seccio;
	 this.subapartat = subapartat;
	 this.num_registre = num_registre;
	 this.pag_inicial = pag_inicial;
	 this.pag_final = pag_final;
 	 this.sumari = sumari;
	}

	public int getNumero() {
		return numero;
	}
	
	public int getPag_inicial() {
		return pag_inicial;
	}
	
	public int getPag_final() {
		return pag_final;
	}



	public  String getSumari() {
		return sumari;
	}

	public String getApartat() {
		return apartat;
	}

	public String getSubApartat() {
		return subapartat;
	}

	public String getSeccio() {
		return seccio;
	}

	public int getNumRegistre() {
		return num_registre;
	}
    
    
    public String getTipusNorma() {
		return tipus_norma;
	}
    		
    
    
	
}
