/*
 * Renders a date-and-time text input with a calendar image and a script that attaches a popup
 * calendar, with options for field order, read-only state and change and blur handlers. The
 * container sets the attributes through the setters and passes in the context through
 * setJspContext before calling doTag. doTag first copies the non-null attributes into the page
 * context. It then computes three request attributes: the formatted value, the matching calendar
 * pattern and the onUpdate callback text. The markup reads all of these back through EL. Errors
 * leave doTag as JspException, IOException or IllegalStateException, and syncEndTagFile runs on
 * the wrapper in a finally block.
 */
package web;

import ro.melsatia.common.utils.Formatter;

public class tag_datetimefield_1875650_1561483954004 extends javax.servlet.jsp.tagext.SimpleTagSupport
{
  /**
   * Holds the wrapper built in setJspContext. doTag casts it both to PageContextImpl and to
   * JspContextWrapper, so setJspContext must run before doTag.
   */
  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer _jspx_sout;
  /**
   * Base for the input's id and name and for the image id name plus "-trigger", so each field on a
   * page needs its own name.
   */
  private String name;
  /**
   * doTag formats this field with Formatter.DATE_TIME or Formatter.TIME_DATE, depending on
   * hourFirst.
   */
  private java.util.Date value;
  /**
   * CSS width text, unit included, written straight after "width:". A blank value gives 100px.
   */
  private String width;
  /**
   * Only whether this is empty matters. Its text is never written out.
   */
  private String readonly;
  /**
   * Script text that doTag turns into the calendar's onUpdate callback.
   */
  private String onchange;
  /**
   * Written as given into the input's onblur attribute.
   */
  private String onblur;
  /**
   * A Boolean so it can be left unset. doTag treats null the same as false.
   */
  private java.lang.Boolean hourFirst;

  public String getName() {
      return name;
    }

  public void setName(String name) {
      this.name = name;
    }

  public java.util.Date getValue() {
      return value;
    }

  public void setValue(java.util.Date value) {
      this.value = value;
    }

  public String getWidth() {
      return width;
    }

  public void setWidth(String width) {
      this.width = width;
    }

  public String getReadonly() {
      return readonly;
    }

  public void setReadonly(String readonly) {
      this.readonly = readonly;
    }

  public String getOnchange() {
      return onchange;
    }

  public void setOnchange(String onchange) {
      this.onchange = onchange;
    }

  public String getOnblur() {
      return onblur;
    }

  public void setOnblur(String onblur) {
      this.onblur = onblur;
    }

  public java.lang.Boolean getHourFirst() {
      return hourFirst;
    }

  public void setHourFirst(java.lang.Boolean hourFirst) {
      this.hourFirst = hourFirst;
    }


  /**
   * Hands the raw context to the superclass and keeps a wrapper of it. getJspContext returns that
   * wrapper, not the raw context.
   */
  public void setJspContext(javax.servlet.jsp.JspContext ctx)
  {
    super.setJspContext(ctx);
    java.util.ArrayList _jspx_nested = null;
    java.util.ArrayList _jspx_at_begin = null;
    java.util.ArrayList _jspx_at_end = null;
    // All three lists are null, so the wrapper gets no nested, at-begin or at-end entries.
    this.jspContext = new com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  public javax.servlet.jsp.JspContext getJspContext()
  {
    return this.jspContext;
  }

  public void doTag()
    throws javax.servlet.jsp.JspException, java.io.IOException
  {
    com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl _jspx_pageContext = (com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl)jspContext;
    javax.servlet.jsp.JspWriter out = jspContext.getOut();
    com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl application = (com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)(java.lang.Object)_jspx_pageContext.getServletContext();
    application.getApplicationContext().getInjectionWrapper();
    // The request supplies the context path for the image URL and holds the three computed
    // attributes below.
    javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)_jspx_pageContext.getRequest();
    javax.servlet.http.HttpServletResponse response = (javax.servlet.http.HttpServletResponse)_jspx_pageContext.getResponse();
    _jspx_pageContext.getSession();
    _jspx_pageContext.getServletContext();
    _jspx_pageContext.getServletConfig();
    
    // Only non-null attributes are stored. The EL lookups of name, width, readonly and onblur
    // below read these page attributes, not the fields.
    if(getName()!=null)
    	_jspx_pageContext.setAttribute("name",getName());
    if(getValue()!=null)
    	_jspx_pageContext.setAttribute("value",getValue());
    if(getWidth()!=null)
    	_jspx_pageContext.setAttribute("width",getWidth());
    if(getReadonly()!=null)
    	_jspx_pageContext.setAttribute("readonly",getReadonly());
    if(getOnchange()!=null)
    	_jspx_pageContext.setAttribute("onchange",getOnchange());
    if(getOnblur()!=null)
    	_jspx_pageContext.setAttribute("onblur",getOnblur());
    if(getHourFirst()!=null)
    	_jspx_pageContext.setAttribute("hourFirst",getHourFirst());
    try {
        out.print("\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n\r\n");

// When hourFirst is true the time comes first, through Formatter.TIME_DATE. When it is null or
// false, Formatter.DATE_TIME is used. Every doTag call sets this attribute again before it is
// read, so several fields on one page each show their own value.
request.setAttribute("datetimevalue", hourFirst != null && hourFirst.booleanValue() ? Formatter.TIME_DATE.format(value) : Formatter.DATE_TIME.format(value));
// The pattern follows the same choice as the value: %H:%M %d.%m.%Y when the hour comes first,
// otherwise %d.%m.%Y %H:%M. This keeps the calendar reading and writing the same order that the
// input was filled in with.
request.setAttribute("calendarformat", hourFirst != null && hourFirst.booleanValue() ? "%H:%M %d.%m.%Y" : "%d.%m.%Y %H:%M");

// drop a trailing "()" from the onchange handler, or wrap any other handler in a function
request.setAttribute("onUpdateFunction", onchange == null ? "null" : onchange.endsWith("()") ? onchange.substring(0, onchange.length() - 2) : "function(){" + onchange + "}");

        out.print("\r\n<div style=\"vertical-align: middle; display: inline-block\">\r\n    <input type=\"text\" id=\"");
        out.print((String)_jspx_pageContext.evaluateInternal("${name}", java.lang.String.class, false, null));
        out.print("\"\r\n           name=\"");
        out.print((String)_jspx_pageContext.evaluateInternal("${name}", java.lang.String.class, false, null));
        out.print("\"\r\n           value=\"");
        out.print((String)_jspx_pageContext.evaluateInternal("${datetimevalue}", java.lang.String.class, false, null));
        out.print("\"\r\n           onblur=\"");
        // With no onblur the output is onblur="''", a handler that only evaluates an empty string.
        // Otherwise the text is written as given.
        out.print((String)_jspx_pageContext.evaluateInternal("${empty onblur ? \"''\": onblur}", java.lang.String.class, false, null));
        out.print("\"\r\n           style=\"float: left;width:");
        out.print((String)_jspx_pageContext.evaluateInternal("${empty width ? \"100px\" : width}", java.lang.String.class, false, null));
        out.print(";\" ");
        // Any non-empty readonly value, even "false", adds the bare readonly attribute. Only null
        // or "" leaves the input editable.
        out.print((String)_jspx_pageContext.evaluateInternal("${empty readonly ? \"\" : \"readonly\"}", java.lang.String.class, false, null));
        out.print("/>\r\n    <img id=\"");
        out.print((String)_jspx_pageContext.evaluateInternal("${name}", java.lang.String.class, false, null));
        out.print("-trigger\"\r\n         src=\"");
        // The context path prefix keeps the image URL right wherever the application is mounted.
        out.print(request.getContextPath());
        out.print("/resources/images/cal.gif\"\r\n         border=\"0\"\r\n         alt=\"Calendar\"\r\n         style=\"margin-left: 3px;float: right;cursor: pointer\"\r\n    />\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\n    //on page ready\r\n    jQuery(function(){\r\n        Calendar.setup({\r\n            inputField  : \"");
        out.print((String)_jspx_pageContext.evaluateInternal("${name}", java.lang.String.class, false, null));
        out.print("\",         // ID of the input field\r\n            ifFormat    : \"");
        // The pattern comes from the calendarformat request attribute set above, so it always
        // agrees with how datetimevalue was formatted.
        out.print((String)_jspx_pageContext.evaluateInternal("${calendarformat}", java.lang.String.class, false, null));
        out.print("\",       // the date format\r\n            button      : \"");
        out.print((String)_jspx_pageContext.evaluateInternal("${name}", java.lang.String.class, false, null));
        out.print("-trigger\",         // ID of the button\r\n            showsTime   : true,\r\n            onUpdate : ");
        // This is printed unquoted as JavaScript: onchange "recalc()" yields onUpdate : recalc,
        // and no onchange yields null. Any other onchange, such as "recalc();", is wrapped as
        // function(){recalc();}.
        out.print((String)_jspx_pageContext.evaluateInternal("${onUpdateFunction}", java.lang.String.class, false, null));
        out.print("\r\n        });\r\n    });\r\n</script>\r\n\r\n");
      } catch (Throwable t) {
        // SkipPageException, which is a JspException, passes through unchanged, so the calling
        // page can still stop evaluating. IOException, IllegalStateException and other
        // JspExceptions are rethrown as they are.
        if (t instanceof javax.servlet.jsp.SkipPageException) {
          throw (javax.servlet.jsp.SkipPageException) t;
        }
        if (t instanceof java.io.IOException) {
          throw (java.io.IOException) t;
        }
        if (t instanceof java.lang.IllegalStateException) {
          throw (java.lang.IllegalStateException) t;
        }
        if (t instanceof javax.servlet.jsp.JspException) {
          throw (javax.servlet.jsp.JspException) t;
        }
        // Any other Throwable, runtime exceptions and Errors included, becomes the cause of a new
        // JspException so it fits the declared throws clause.
        throw new javax.servlet.jsp.JspException(t);
      }
  finally 
{
((com.sap.engine.services.servlets_jsp.lib.jspruntime.JspContextWrapper)jspContext).syncEndTagFile();
}

}
}
