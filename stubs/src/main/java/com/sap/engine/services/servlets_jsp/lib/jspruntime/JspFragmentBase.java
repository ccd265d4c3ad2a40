// Stand-in for the SAP NetWeaver JSP runtime: the superclass of the compiled pages' tag-body fragments.
package com.sap.engine.services.servlets_jsp.lib.jspruntime;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;

public abstract class JspFragmentBase extends JspFragment
{
    protected final int index;
    protected final JspContext jspContext;
    /** The same context as jspContext, as the page's context type (the fragments evaluate EL through it). */
    protected final PageContextImpl _jspx_pageContext;

    public JspFragmentBase(int index, JspContext jspContext, JspTag parentTag)
    {
        this.index = index;
        this.jspContext = jspContext;
        this._jspx_pageContext = jspContext instanceof PageContextImpl ? (PageContextImpl) jspContext : null;
    }

    public JspContext getJspContext()
    {
        return jspContext;
    }
}
