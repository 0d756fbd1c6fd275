/*
 * Declares the article queries that ArticleDAOFactory serves through ArticleDAOImpl. They fetch
 * one article's details, a bulletin's tree of apartats and subapartats, its section headings, and
 * run a multi-filter bulletin search. Database failures surface as DAOSysException.
 */
package es.bralera.boib.article.dao;

import es.bralera.boib.article.exceptions.ArticleDAOFinderException;
import es.bralera.boib.article.model.ArticleModel;
import es.bralera.util.exceptions.DAOSysException;

import java.sql.Date;
import java.util.Collection;

public interface ArticleDAO{
	public ArticleModel getDetails (int code) throws DAOSysException, ArticleDAOFinderException;
	public Collection getSeccio(int numero, String seccio) throws DAOSysException;
	public Collection getSeccions(int numero, int idioma) throws DAOSysException;
	public String getNomSeccioByNumber (int numBocaib, int numSeccio, int idioma) throws DAOSysException, ArticleDAOFinderException;
	public long testeoSql();
	/**
	 * In the implementation, -1 for an int, null for a date and an empty string for a text each
	 * switch that filter off.
	 */
	public Collection findByCompletSearch(int rec_ini, int rec_fin, int pag_ini, int pag_fin, String seccio, String apartat, String subapartat, int num_ini, int num_fin, Date fec_ini, Date fec_fin) throws DAOSysException, ArticleDAOFinderException;
}
