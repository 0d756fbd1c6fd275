package es.bralera.boib.article.exceptions;

/**
 * Excepcion lanzada por un DAO cuando un FIND o un LOAD no ha podido recuperar todos los datos requeridos.
 */
public class ArticleDAOFinderException
    extends Exception
{

    /**
     * Creates a new instance of ArticleDAOFinderException object.
     *
     * @param msg parameter supplied.
     */
    public ArticleDAOFinderException(String msg)
    {
        // This is a checked exception, so callers must handle it. ArticleEJB turns it into
        // FinderException for remote clients.
        super(msg);
    }

   /**
    * Creates a new instance of ArticleDAOFinderException object.
    */
    public ArticleDAOFinderException()
    {
        super();
    }

}
