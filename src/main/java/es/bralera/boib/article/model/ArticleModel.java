package es.bralera.boib.article.model;

/**
 * Model per retornar els articles
 */
public class ArticleModel extends RegistreModel implements java.io.Serializable
{

  /**
   * Leaves numero at 0, data null and publico as the null character until the setters run.
   */
  public ArticleModel() {
  };

  //CONSTRUCTOR
  public ArticleModel(int num, java.sql.Date dat) {
    // Only numero and data are set. Every other field, including the inherited ones, keeps its
    // default.
    this.numero = num;
    this.data = dat;
  };



    //-----------------------------------------------------------------
    // ATRIBUTOS


    private String seccio;
    private String apartat;
    private String subapartat;
    private int numero;
    private java.sql.Date data;
    /**
     * A char, so an unset value is the null character, not a space or null.
     */
    private char publico;
    /**
     * This field hides the private text of RegistreModel. The overrides below read and write only
     * this copy, so the inherited one stays null.
     */
    private String text;
    /**
     * Separate from the inherited id, so setting one never changes the other.
     */
    private int numeroid;

    //----------------------------------------------------------------------
    //S E T T E R S


    public void setSeccio(String seccio) {
        this.seccio = seccio;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public String getSeccio() {
        return seccio;
    }

    //----------------------------------------------------------------------
    //S E T T E R S

    public void setApartat(String apartat) {
        this.apartat = apartat;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public String getApartat() {
        return apartat;
    }

    //----------------------------------------------------------------------
    //S E T T E R S

    public void setSubapartat(String subapartat) {
        this.subapartat = subapartat;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public String getSubapartat() {
        return subapartat;
    }

    //----------------------------------------------------------------------
    //S E T T E R S

    public void setNumero(int numero) {
        this.numero = numero;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public int getNumero() {
        return numero;
    }

    //----------------------------------------------------------------------
    //S E T T E R S

    public void setNumeroid(int numeroid) {
        this.numeroid = numeroid;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public int getNumeroid() {
        return numeroid;
    }



    //----------------------------------------------------------------------
    //S E T T E R S

    public void setData(java.sql.Date data) {
        this.data = data;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public java.sql.Date getData() {
        return data;
    }

    //----------------------------------------------------------------------
    //S E T T E R S

    public void setPublico(char publico) {
        this.publico = publico;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    public char getPublico() {
        return publico;
    }




   //----------------------------------------------------------------------
    //S E T T E R S

    @Override
    public void setText(String text){
        this.text = text;
    }

    //----------------------------------------------------------------------
    //G E T T E R S

    @Override
    public String getText(){
        return this.text ;
    }


}
