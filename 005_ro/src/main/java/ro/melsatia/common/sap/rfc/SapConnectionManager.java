/*
 * Provides one shared manager that lazily loads SAP logon settings from the classpath resource
 * /sap-logon.properties and builds a new JCo client from them each time a connection is requested.
 * Callers pair getConnection with releaseConnection, which disconnects the client.
 */
package ro.melsatia.common.sap.rfc;

import com.sap.mw.jco.JCO;

import java.util.Properties;

import org.apache.log4j.Logger;

public class SapConnectionManager {
	
	protected static Logger LOG = Logger.getLogger(SapConnectionManager.class);
	private static final SapConnectionManager instance = new SapConnectionManager();
	private SapConnectionManager() {}
	public static SapConnectionManager getInstance() { return instance; }
	
    private Properties properties = null;
    
    /**
     * Synchronized so that concurrent first calls load the file only once. On failure the field
     * stays null, so the next call tries again; the error is logged and rethrown as
     * IllegalArgumentException carrying the cause's message. A missing resource makes load fail
     * the same way.
     */
    private synchronized Properties getProperties() {
        
    	if (properties == null) {
            try {
                final Properties loaded = new Properties();
                loaded.load(this.getClass().getResourceAsStream("/sap-logon.properties"));
                properties = loaded;
            } catch (Throwable th) {
            	LOG.error("Eroare la incarcare proprietati conectare SAP", th);
            	throw new IllegalArgumentException("Eroare la incarcare proprietati conectare SAP: " + th.getMessage());
            }
        }
        return properties;
    }
    
    public JCO.Client getConnection() {
    	final Properties p = getProperties();
    	LOG.debug("Getting SAP connection");
        return JCO.createClient(p);
    }

    public void releaseConnection(final JCO.Client connection) {
        // Null is ignored, so a finally block may call this even when getConnection threw before a
        // client was assigned.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
