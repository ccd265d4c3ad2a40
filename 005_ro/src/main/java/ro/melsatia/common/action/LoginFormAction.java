/*
 * Returns the app.deploy application property as its result code.
 */
package ro.melsatia.common.action;

import ro.melsatia.common.AppProperties;

public class LoginFormAction extends AbstractAction {

    @Override
    public String execute() throws Exception {
        return AppProperties.getInstance().getProperty("app.deploy");
    }

}
