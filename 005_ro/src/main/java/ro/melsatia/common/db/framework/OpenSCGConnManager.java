/*
 * Keeps one lazily created connection manager whose constructor reads the JNDI name from the
 * framework property open-data-source-path; the base class getConnection looks that name up and
 * caches the DataSource. setConnectionProperties ignores its argument, so init only logs.
 */
package ro.melsatia.common.db.framework;

import java.util.Properties;

import org.apache.log4j.Logger;

import ro.melsatia.Framework;

/**
 * <p>
 * Acest manager de conexiuni tine o conexiune cu baza de date SISCO.
 * </p>
 *
 */
public class OpenSCGConnManager extends AbstractConnManager{

    private static final Logger LOG = Logger.getLogger(OpenSCGConnManager.class);

    private static OpenSCGConnManager instances = null;


    public static synchronized OpenSCGConnManager getInstance(){
        if (instances == null) {
            instances = new OpenSCGConnManager();
        }
        return instances;
    }

    protected OpenSCGConnManager(){
        id = "OpenSCGConnManager";
        dataSourceName   = Framework.get().getProperties().getProperty("open-data-source-path");
    }

    @Override
    protected void setConnectionProperties(Properties connProps) {
        //Nothing here
    }
}
