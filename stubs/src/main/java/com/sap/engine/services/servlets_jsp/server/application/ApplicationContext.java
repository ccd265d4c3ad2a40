// Stand-in for the SAP NetWeaver JSP runtime's web-application context (reached via ServletContextImpl).
package com.sap.engine.services.servlets_jsp.server.application;

public class ApplicationContext
{
    static final ApplicationContext INSTANCE = new ApplicationContext();

    private final InjectionWrapper injectionWrapper = new InjectionWrapper();

    public InjectionWrapper getInjectionWrapper()
    {
        return injectionWrapper;
    }
}
