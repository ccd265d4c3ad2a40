package ro.melsatia.common.db.framework;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <p>
 * Clasa pentru conexiuni de tip AK
 * </p>
 *
 */
public class AparatCentralConnManager extends AbstractConnManager {
    private static final Logger LOG = Logger.getLogger(AparatCentralConnManager.class);

    private static AparatCentralConnManager instances = null;

    /**
     * Intoarce instanta cu treaba.
     * @return instanta cu treaba.
     */
    public static synchronized AparatCentralConnManager getInstance() {
        // Created on the first call and returned unchanged by every later call.
        if (instances == null){
            instances = new AparatCentralConnManager();
        }
        return instances;
    }

    /**
     * Constructor.
     */
    protected AparatCentralConnManager(){
        // No dataSourceName is set, so lookups use the inherited default "undefined-ds".
        id = "AparatCentralConnManager";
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
