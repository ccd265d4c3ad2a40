// Stand-in for the SAP NetWeaver JSP runtime's tag-file context: the context a compiled tag file works in,
// built on Jasper's JspContextWrapper (own page scope, output and request of the invoking context).
package com.sap.engine.services.servlets_jsp.lib.jspruntime;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.jsp.JspContext;

public class JspContextWrapper extends PageContextImpl
{
    public JspContextWrapper(JspContext invokingContext, ArrayList<String> nestedVars, ArrayList<String> atBeginVars,
            ArrayList<String> atEndVars, Map<String, String> aliases)
    {
        super(new org.apache.jasper.runtime.JspContextWrapper(null, unwrap(invokingContext), nestedVars, atBeginVars,
                atEndVars, aliases));
    }

    private org.apache.jasper.runtime.JspContextWrapper jasper()
    {
        return (org.apache.jasper.runtime.JspContextWrapper) getDelegate();
    }

    public void syncBeforeInvoke()
    {
        jasper().syncBeforeInvoke();
    }

    public void syncEndTagFile()
    {
        jasper().syncEndTagFile();
    }
}
