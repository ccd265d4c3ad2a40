/*
 * Loader under the key "log4j". loadConfig does nothing; resetConfig clears the current log4j
 * setup and configures it again from the classpath log4j.properties.
 */
package ro.melsatia.common.config.loader;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

import ro.melsatia.common.constants.AppConstants;

public class Log4jConfigLoader implements ConfigLoader {

	public String getKey() {
		return "log4j";
	}

	public String getDescription() {
		return "Log4j Config Loader";
	}

	public void loadConfig() throws Exception {
	}

	public void resetConfig() throws Exception {
		LogManager.resetConfiguration();
		// configure
		PropertyConfigurator.configure(getClass().getResource(
				AppConstants.APP_LOG_FILE));
	}

}
