package ro.melsatia.common.db.framework;

import java.util.Properties;

import ro.melsatia.Framework;

/**
 * <p>
 * Acest manager de conexiuni tine o conexiune cu baza de date a aplicatiei.
 * </p>
 *
 */
public class AppConnManager extends AbstractConnManager {
    private static AppConnManager instance = null;


    /**
     * Intoarce instanta unica
     *
     * @return {@link AppConnManager}
     */
    public static synchronized AppConnManager getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null){
            instance = new AppConnManager();
        }
        return instance;
    }

    //Constructor protejat
    protected AppConnManager() {
        id = "AppConnManager";
        // getDataSource looks this value up in JNDI exactly as configured, so it must be the full
        // resource name.
        dataSourceName = Framework.get().getProperties().getProperty("emid-data-source-path");
    }


    /**
     * Metoda prin care se setaza conectinProperties
     *
     * @param connProps proprietatile pentru conexiuni.
     */
    @Override
    protected void setConnectionProperties(Properties connProps) {
        //Nothing to do here
    }

}
