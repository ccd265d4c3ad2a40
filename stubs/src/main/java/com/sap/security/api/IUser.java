// Stand-in for SAP UME (com.sap.security.api): a signed-in user of the portal.
package com.sap.security.api;

public interface IUser
{
    String getUniqueName();
}
