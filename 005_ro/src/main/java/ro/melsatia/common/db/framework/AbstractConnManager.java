package ro.melsatia.common.db.framework;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Base for the JNDI-backed managers. Subclasses set id and dataSourceName in their constructors,
 * and every connection comes from the DataSource found under that name.
 */
public abstract class AbstractConnManager {
  private static final Logger LOG = Logger.getLogger(AbstractConnManager.class);
  /**
   * Identificatorul managerului
   */
  protected String id = "AbstractConnManager";
  // path to datasource
  protected String dataSourceName = "undefined-ds";
  /**
   * Reference to a InitialContext for using in JNDI on the server
   */
  private InitialContext ctx;
  /**
   * If is running in the server it will use connections from a pool.
   */
  private DataSource dataSource = null;


  /**
   * Constructor protejat
   */
  protected AbstractConnManager() {
    LOG.debug("init");
  }

  /**
   * Initializeaza managerul de conexiuni
   *
   * @param connProps proprietatile pentru conexiuni.
   */
  public final void init(Properties connProps) {
    // Final so that every manager logs around the subclass hook. The subclasses shown ignore the
    // properties.
    LOG.debug("Initializing " + id);

    setConnectionProperties(connProps);

    LOG.debug(id + " initialized");
  }

  /**
   * Metoda abstracta prin care se setaza conectinProperties
   *
   * @param connProps proprietatile pentru conexiuni.
   */
  protected abstract void setConnectionProperties(Properties connProps);

  /**
   * Intoarce conexiunea JDBC de tipul mentionat la instantiere
   *
   * @return conexiunea.
   * @throws DatabaseException in caz de eroare
   */
  public Connection getConnection() throws DatabaseException {
    return getConnectionJndiResource();

  }

  /**
   * Intoarce conexiunea de poool mentionata la instantiere.
   * Aceasta functioneaza in momentul in care se ruleaza pe server.
   *
   * @return {@link Connection}
   */
  private Connection getConnectionJndiResource() throws DatabaseException {
    // Once a DataSource has been cached, the name passed here no longer matters; see
    // getDataSource.
    DataSource dataSource = getDataSource(dataSourceName);
    if (dataSource == null) {
      throw new IllegalStateException("Nu exista resursa jdbc/emid-ds");
    }
    try {
      return dataSource.getConnection();
    } catch (Throwable th) {
      // The cause is logged here because the DatabaseException thrown below carries only a
      // message.
      LOG.error(id + "- Nu s-a putut stabili conexiunea la baza de date ds=" + dataSource, th);
      throw new DatabaseException("Nu s-a putut stabili conexiunea la baza de date (" + id + ")");
    }
  }


  /**
   * Intoarce InitialContext.
   *
   * @return {@link InitialContext}
   */
  private InitialContext getInitialContext() {
    // Created once and then reused by every lookup on this instance.
    if (ctx == null) {
      try {
        ctx = new InitialContext();
      } catch (Throwable th) {
        throw new RuntimeException("Eroare la initializare InitialContext");
      }
      if (ctx == null) {
        throw new RuntimeException("Uh oh -- no context!");
      }
    }
    return ctx;
  }

    //new Way only for DataSource is in tomcat local data source not jdbc/ds
  public DataSource getDataSource(String name) {

    // The first successful lookup is cached for the life of the instance, and later calls return
    // it whatever name they pass. The name is looked up verbatim, with no jdbc/ or java:comp/env/
    // prefix.
    if (dataSource == null) {
      try {
        dataSource = (DataSource) getInitialContext().lookup(name);
      } catch (NamingException e) {
        throw new RuntimeException("Eroare la preluare data source " + name, e);
      }
    }
    return dataSource;
  }

  //old way for tomcat
  public DataSource _getDataSource(String name) {

    // Tries jdbc/name, then java:comp/env/name, then java:/comp/env/name, and reports only the
    // last failure. It shares the cached field with getDataSource, so whichever runs first fixes
    // the DataSource for both.
    if (dataSource == null) {
      try {
        dataSource = (DataSource) getInitialContext().lookup("jdbc/" + name);
      } catch (NamingException e) {
        try {
          dataSource = (DataSource) getInitialContext().lookup("java:comp/env/" + name);
        } catch (NamingException e1) {
          try {
            dataSource = (DataSource) getInitialContext().lookup("java:/comp/env/" + name);
          } catch (NamingException e2) {
            throw new RuntimeException("Eroare la preluare data source " + name, e2);
          }
        }
      }
    }
    return dataSource;
  }

  public int getDbcpActive() {
    return 0;
  }

  public int getDbcpIdle() {
    return 0;
  }

  public int getDbcpMax() {
    return 0;
  }


}
