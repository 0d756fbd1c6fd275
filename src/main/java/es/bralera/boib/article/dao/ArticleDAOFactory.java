/*
 * Creates a new ArticleDAOImpl on each call, with nothing cached between calls.
 */
package es.bralera.boib.article.dao;

import es.bralera.util.exceptions.DAOSysException;

public class ArticleDAOFactory{
	public static ArticleDAO getDAO()throws DAOSysException{
		return (new ArticleDAOImpl());
	}
}
