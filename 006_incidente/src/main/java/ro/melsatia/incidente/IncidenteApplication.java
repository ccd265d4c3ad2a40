/*
 * Supplies the incident module's own configuration manager to the shared application base.
 */
package ro.melsatia.incidente;

import ro.melsatia.Application;
import ro.melsatia.common.config.AppConfigManager;

public class IncidenteApplication extends Application {

	public AppConfigManager buildConfigManager() {
		return new IncidenteConfigManager();
	};

}
