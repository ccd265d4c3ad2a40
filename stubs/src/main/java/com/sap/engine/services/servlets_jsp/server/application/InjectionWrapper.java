// Stand-in for the SAP NetWeaver JSP runtime's resource injector, called around every custom tag handler.
// The tag handlers carry no injection annotations (@Resource, @PreDestroy), so there is nothing to do.
package com.sap.engine.services.servlets_jsp.server.application;

public class InjectionWrapper
{
    public void inject(Object tagHandler)
    {
    }

    public void invokePreDestroyMethod(Object tagHandler)
    {
    }
}
