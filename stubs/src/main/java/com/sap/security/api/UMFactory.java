// Stand-in for SAP UME (com.sap.security.api.jar), the portal user store. No portal here: the signed-in
// user is the container's (request.getRemoteUser()); none means not signed in.
package com.sap.security.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sap.security.api.logon.IAuthentication;

public class UMFactory
{
    private static final IAuthentication AUTHENTICATOR = new IAuthentication()
    {
        public IUser forceLoggedInUser(HttpServletRequest request, HttpServletResponse response)
        {
            final String name = request.getRemoteUser();
            if (name == null)
            {
                return null;
            }
            return new IUser()
            {
                public String getUniqueName()
                {
                    return name;
                }
            };
        }

        public void logout(HttpServletRequest request, HttpServletResponse response)
        {
        }
    };

    public static IAuthentication getAuthenticator()
    {
        return AUTHENTICATOR;
    }
}
