/*
 * Keeps an ordered list of ConfigLoader objects and runs them as one configuration step. The
 * constructor adds the log4j, application, database pool and messages loaders in that order, and
 * addConfigLoader appends more. loadConfig runs them in list order, logs a failing loader with its
 * description and goes on. reloadConfig resets and then reloads the loaders whose keys it is
 * given.
 */
package ro.melsatia.common.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.config.loader.AppPropertiesLoader;
import ro.melsatia.common.config.loader.ConfigLoader;
import ro.melsatia.common.config.loader.DatabasePoolLoader;
import ro.melsatia.common.config.loader.Log4jConfigLoader;
import ro.melsatia.common.config.loader.MessagesPropertiesLoader;

/**
 * ~ Gestioneaza toate componentele de configurare incarcate
 */
public abstract class AppConfigManager {

	private static final Logger LOG = Logger.getLogger(AppConfigManager.class);

	private static AppConfigManager instance = null;
	private List loaders;

	public AppConfigManager() {
		loaders = new LinkedList();

		// Each construction overwrites the shared instance, so get returns the most recently built
		// manager, or null before any is built.
		instance = this;
		// local config loaders
		loaders.add(new Log4jConfigLoader());
		loaders.add(new AppPropertiesLoader());
		loaders.add(new DatabasePoolLoader());
		loaders.add(new MessagesPropertiesLoader());
	}

	public static AppConfigManager get() {
		return instance;
	}

	public void addConfigLoader(ConfigLoader loader) {
		loaders.add(loader);
	}

	public List getLoaders() {
		return loaders;
	}

	public void loadConfig() {
		for (int i = 0; i < loaders.size(); i++) {
			ConfigLoader loader = (ConfigLoader) loaders.get(i);
			try {
				loader.loadConfig();
			} catch (Exception ex) {
				LOG.error("Eroare la incarcare " + loader.getDescription(), ex);
			}
		}
	}

	public void reloadConfig(String[] loaderKeys) throws Exception {
		// Unknown keys are skipped; an exception from reset or load stops the loop and reaches the
		// caller, leaving later keys untouched.
		for (int i = 0; i < loaderKeys.length; i++) {
			String loaderKey = loaderKeys[i];
			ConfigLoader loader = getLoaderByKey(loaderKey);
			if (loader != null) {
				loader.resetConfig();
				loader.loadConfig();
			}
		}
	}

	private ConfigLoader getLoaderByKey(String key) {
		for (int i = 0; i < loaders.size(); i++) {
			ConfigLoader loader = (ConfigLoader) loaders.get(i);
			if (key.equals(loader.getKey())) {
				return loader;
			}
		}
		return null;
	}

}
