// Stand-in for SAP UME (com.sap.security.api.logon): the portal's sign-in service.
package com.sap.security.api.logon;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sap.security.api.IUser;

public interface IAuthentication
{
    IUser forceLoggedInUser(HttpServletRequest request, HttpServletResponse response);

    void logout(HttpServletRequest request, HttpServletResponse response);
}
