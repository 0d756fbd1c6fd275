/*
 * Serializable holder for the fields shared by a published record: id, registre, page range,
 * tipar, summary and text. ArticleModel extends it with section, date and number data.
 */
package es.bralera.boib.article.model;

public class RegistreModel implements java.io.Serializable {

    //ATRIBUTOS
    private int id;
    private int registre;
    private int pagini;
    private int pagfin;
    private int tipar;
    private String sumari;
    /**
     * ArticleModel overrides setText and getText with its own private field, so on an ArticleModel
     * this field is never written or read through those methods.
     */
    private String text;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRegistre(int registre) {
        this.registre = registre;
    }

    public int getRegistre() {
        return registre;
    }

    public void setTipar(int tipar) {
        this.tipar = tipar;
    }

    public int getTipar() {
        return tipar;
    }

    public void setPagini(int pagini) {
        this.pagini = pagini;
    }

    public int getPagini() {
        return pagini;
    }

    public void setPagfin(int pagfin) {
        this.pagfin = pagfin;
    }

    public int getPagfin() {
        return pagfin;
    }

    public void setSumari(String sumari) {
        this.sumari = sumari;
    }

    public String getSumari() {
        return sumari;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }


}
