package ro.melsatia.common.config.loader;

/**
 * getKey selects the loader in AppConfigManager.reloadConfig, and getDescription appears in its
 * load-error log.
 */
public interface ConfigLoader {

    /**
     * Returneaza cheia la care se face reincarcare
     * 
     * @return the key
     */
    public abstract String getKey();

    /**
     * Returneaza descrierea loaderului
     */
    public abstract String getDescription();

    /**
     * Incarca resursa
     * 
     * @throws Exception
     */
    public abstract void loadConfig() throws Exception;

    /**
     * Reseteaza resurse de configurare
     * 
     * @throws Exception
     */
    public abstract void resetConfig() throws Exception;

}
