/*
 * Home interface a remote client uses to create an Article session bean.
 */
package es.bralera.boib.article.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ArticleHome
    extends EJBHome
{
    public Article create()
        throws CreateException, RemoteException;
}
