package es.bralera.util;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Base of the stateless session beans: the SessionBean lifecycle they do not write themselves.
 */
public abstract class BasicBean implements SessionBean {

  protected SessionContext ctx;

  public void ejbCreate() {
  }

  public void setSessionContext(SessionContext ctx) {
    this.ctx = ctx;
  }

  public void ejbRemove() {
  }

  public void ejbActivate() {
  }

  public void ejbPassivate() {
  }
}
