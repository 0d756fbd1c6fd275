package es.bralera.boib.article.exceptions;

/**
* Excepcion lanzada por un DAO cuando se produce una excepcion capturada pero no tratada.
 */
public class ArticleDAOSysException
    extends RuntimeException
{

  /**
   * Creates a new instance of ArticleDAOSysException object.
   *
   * @param msg parameter supplied.
   */
    public ArticleDAOSysException(String msg)
    {
        // This is unchecked, so it can pass through methods that do not declare it and reach
        // callers untranslated.
        super(msg);
    }

  /**
   * Creates a new instance of ArticleDAOSysException object.
   */
    public ArticleDAOSysException()
    {
        super();
    }

}
