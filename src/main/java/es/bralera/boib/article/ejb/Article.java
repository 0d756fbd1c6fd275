package es.bralera.boib.article.ejb;

import es.bralera.boib.article.model.ArticleModel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;

/**
 * Remote interface of the article session bean. Every method also throws RemoteException because
 * calls go over RMI. Failed lookups reach the client as FinderException.
 */
public interface Article
    extends EJBObject
{
    /**
     * m&eacute;todo</br>
     * Retorna detalles de un Article
     *
     * @param auto n&uacute;mero de Item.
     * @return Item
     */
    public ArticleModel getDetails(int auto)
        throws RemoteException, FinderException;

    /**
     * m&eacute;todo</br>
     * retorna seccio
     *
     * @param num_boib n&uacute;mero
     * @param seccio secci&oacute;.
     */
    public java.util.Collection getSeccio(int num_boib, String seccio) throws
        RemoteException, FinderException;

    /**
     * Returns the sections of one bulletin for the given language code. Data-access errors arrive
     * as FinderException.
     */
    public java.util.Collection getSeccions(int num_boib, int idioma) throws
        RemoteException, FinderException;
    
    /**
     * Método para obtener el nombre de una sección a partir de su número
     */    
    
    public String getNomSeccioByNumber(int num_boib, int num_secc, int idioma) throws RemoteException, FinderException;
    
    
    /**
     * m&eacute;todo</br>
     * testeo bd boib.
     *
     */
    public long testeoSql()
        throws RemoteException, FinderException;

    /**
     * M&Eacute;TODO BUSQUEDA COMPLETA DEL WEB DEL BOIB</BR>
     * @param rec_ini --> n&uacute;mero inicial del registre
     * @param rec_fin --> n&uacute;mero final del registre
     * @param pag_ini --> pagina inicial
     * @param pag_fin --> pagina final
     * @param seccio --> taules, organismes,varis
     * @param apartat --> subapartats de cada seccio
     * @param subapartat --> subapartats del apartat
     * @param num_ini --> n&uacute;mero del boib inicial
     * @param num_fin --> n&uacute;mero del boib final
     * @param fec_ini --> data inicial del boib
     * @param fec_fin --> data final del boib
     *
     */
    public java.util.Collection findByCompletSearch(int rec_ini, int rec_fin,
                                                    int pag_ini, int pag_fin,
                                                    String seccio,
                                                    String apartat,
                                                    String subapartat,
                                                    int num_ini, int num_fin,
                                                    java.sql.Date fec_ini,
                                                    java.sql.Date fec_fin) throws
        RemoteException, FinderException;

}
