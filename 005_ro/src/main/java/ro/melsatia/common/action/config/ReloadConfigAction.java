/*
 * Reloads the configuration for each loader-key request parameter through AppConfigManager and
 * returns success; with no such parameter nothing is reloaded.
 */
package ro.melsatia.common.action.config;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.config.AppConfigManager;

/**
 * Reincarca configurarile indicate de parametrii "loader-key".
 */
public class ReloadConfigAction extends AbstractAction {
    public String execute() throws Exception {

        String[] loaderKeys = request.getParameterValues("loader-key");
        if (loaderKeys != null) {
            AppConfigManager.get().reloadConfig(loaderKeys);
        }

        return "success";
    }
}
