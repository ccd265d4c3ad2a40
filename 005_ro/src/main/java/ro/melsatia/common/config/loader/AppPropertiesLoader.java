/*
 * Fills the shared AppProperties under the key "application" from three classpath files, then
 * derives static values, prints and verifies the result; reset clears it.
 */
package ro.melsatia.common.config.loader;

import ro.melsatia.common.AppProperties;
import ro.melsatia.common.constants.AppConstants;

/**
 * Incarca resursele propertiesfile referitoare la:
 * <ul>
 * <li>common-emid.properties
 * <li>application.properties
 * <li>build.properties
 * </ul>
 * 
 */
public class AppPropertiesLoader implements ConfigLoader {

	public String getKey() {
		return "application";
	}

	public String getDescription() {
		return "Application properties loader";
	}

	public void loadConfig() throws Exception {
		// The common file, the application file and build properties are all loaded before
		// initStatics, printing and verification run, so those steps see the combined set.
		AppProperties.getInstance().load(
				getClass()
						.getResourceAsStream(AppConstants.EMID_CONF_FILE));
		AppProperties.getInstance().load(
				getClass()
						.getResourceAsStream(AppConstants.APP_CONF_FILE));
		AppProperties.getInstance().load(
				getClass().getResourceAsStream(
						AppConstants.BUILD_PROPERTIES));

		// init static variables
		AppProperties.getInstance().initStatics();
		// print properties
		AppProperties.getInstance().printProperties();
		// verify properties
		AppProperties.getInstance().verifyProperties();

	}

	public void resetConfig() throws Exception {
		AppProperties.getInstance().clear();
	}

}
