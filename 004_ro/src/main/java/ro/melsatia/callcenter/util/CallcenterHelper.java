/*
 * Looks up callcenter integration beans in the framework context and reports which integration
 * backend is active. The integration API is always handed out as a CallcenterIntegrationProxy. On
 * the first call it is built around the registered CallcenterIntegrationAPI bean and stored back
 * in the context for later calls. The isIntegratedWith checks compare the proxy target's exact
 * runtime class, so a subclass of the named implementation does not count as a match.
 */
package ro.melsatia.callcenter.util;

import ro.melsatia.Framework;
import ro.melsatia.callcenter.i10n.CallcenterIntegrationAPI;
import ro.melsatia.callcenter.i10n.CallcenterIntegrationProxy;
import ro.melsatia.callcenter.i10n.Configuration;
import ro.melsatia.callcenter.i10n.openscgimpl.OpenScgCallcenterIntegrationImpl;
import ro.melsatia.callcenter.i10n.sapisuimpl.SapIsuCallcenterIntegrationImpl;

public class CallcenterHelper {

    public static Configuration getConfiguration() {
        Configuration configuration = (Configuration)Framework.get().getContext().getBean(Configuration.class);
        if (configuration == null) throw new IllegalStateException("Callcenter integration configuration not found");
        return configuration;
    }

    public static CallcenterIntegrationAPI getIntegrationApi() {
        CallcenterIntegrationProxy proxy = (CallcenterIntegrationProxy)Framework.get().getContext().getBean(CallcenterIntegrationProxy.class);
        if (proxy == null) {
            CallcenterIntegrationAPI target = (CallcenterIntegrationAPI)Framework.get().getContext().getBean(CallcenterIntegrationAPI.class);
            if (target == null) throw new IllegalStateException("Implementation not found: CallcenterIntegrationAPI");
            proxy = new CallcenterIntegrationProxy(target);
            Framework.get().getContext().setBean(proxy);
        }
        return proxy;
    }

    public static boolean isIntegratedWith(Class integrationApi) {
        // The cast holds because getIntegrationApi returns a CallcenterIntegrationProxy on both of
        // its paths.
        return (((CallcenterIntegrationProxy)getIntegrationApi()).getTarget().getClass() == integrationApi);
    }

    public static boolean isIntegratedWithSap() {
        return isIntegratedWith(SapIsuCallcenterIntegrationImpl.class);
    }

    public static boolean isIntegratedWithOpen() {
        return isIntegratedWith(OpenScgCallcenterIntegrationImpl.class);
    }
}
