/*
 * Loads actions under the key "actions". ActionConfigManager reads the common actions file first,
 * then the subclass adds its own through loadCustomActionProperties, and init runs only after
 * both; reset clears the manager.
 */
package ro.melsatia.common.config.loader;

import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.constants.AppConstants;

public abstract class ActionPropertiesLoader implements ConfigLoader {

	public String getKey() {
		return "actions";
	}

	public String getDescription() {
		return "Action properteis loader";
	}

	public void loadConfig() throws Exception {
		ActionConfigManager.getInstance().loadActionProperties(
				getClass().getResourceAsStream(
						AppConstants.COMMON_ACTIONS_PROPERTIES));

		loadCustomActionProperties();

		ActionConfigManager.getInstance().init();
	}

	public void resetConfig() throws Exception {
		ActionConfigManager.getInstance().clear();
	}

	public abstract void loadCustomActionProperties() throws Exception;

}
