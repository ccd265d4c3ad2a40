/*
 * Prepares an address-browse dialog by storing its mode and a JavaScript callback name in the HTTP
 * session, where the nested Util reads them back. Util also reads, writes and removes the session
 * slot for the selected-addresses list. actionPerformed normalizes the m parameter to browse or
 * check mode and validates the jscbf parameter before saving both. Util readers therefore see the
 * values written by the latest call in the same session.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class BrowseAdresaAction extends AbstractMigrationAction {
   private static final Logger LOG = Logger.getLogger(BrowseAdresaAction.class);

   private static final String C_SESSION_MODE = "browseAdresa.session.mode"; //vezi MODE_CHECK si MODE_BROWSE
   private static final String C_SESSION_JSCBF = "browseAdresa.session.jscbf";
   private static final String C_SESSION_R_ADRESE = "browseAdresa.session.r.adrese";
   /**
    * Static session accessors, usable from other actions and pages without an instance of this
    * action.
    */
   public static class Util {

      public static boolean isBrowseMode(HttpServletRequest request) {
         return MODE_BROWSE == getMode(request);
      }
      public static boolean isCheckMode(HttpServletRequest request) {
         return MODE_CHECK == getMode(request);
      }
      /**
       * Any exception while reading the attribute is swallowed, including a stored value that is
       * not an Integer. A missing value then falls back to MODE_BROWSE (1).
       */
      public static int getMode(HttpServletRequest request) {
         Integer m = null;
         try {
            m = (Integer) request.getSession().getAttribute(C_SESSION_MODE);   
         }catch (Exception e) {}
         
         if(m==null) {
            m = new Integer(MODE_BROWSE);
         }
         return m.intValue();
      }
      public static void setMode(HttpServletRequest request, int mode) {
         request.getSession().setAttribute(C_SESSION_MODE,new Integer(mode));
      }
      
      public static String getJSCBF(HttpServletRequest request) {
         return (String) request.getSession().getAttribute(C_SESSION_JSCBF);
      }
      
      public static void setJSCBF(HttpServletRequest request, String jscbf) {
         request.getSession().setAttribute(C_SESSION_JSCBF, jscbf);
      }
      
      public static List getAdrese(HttpServletRequest request) {
         return (List) request.getSession().getAttribute(C_SESSION_R_ADRESE);
      }

      public static void setAdrese(HttpServletRequest request, List adrese) {
         request.getSession().setAttribute(C_SESSION_R_ADRESE, adrese);
      }
      
      /**
       * Stergem resultul din sesiune
       */
      public static void removeAdrese(HttpServletRequest request) {
         request.getSession().removeAttribute(C_SESSION_R_ADRESE);
      }
   }
   
   
   /**
    * Mode values stored under C_SESSION_MODE. Util.getMode treats a missing value as MODE_BROWSE.
    */
   public static final int MODE_BROWSE = 1;
   public static final int MODE_CHECK = 2;
   
   public static final String P_CHECK_JUDET = "checkJudet";
   public static final String P_CHECK_MUNIC = "checkMunic";
   public static final String P_CHECK_LOCAL = "checkLocal";
   public static final String P_CHECK_STRADA = "checkStrada";
   
   public static final String P_MODE = "m"; 
   public static final String P_JSCBF = "jscbf"; //JavaScriptCallBackFunction
   
   
   protected void actionPerformed() throws ActionException {
      // The default -1, and any value other than 1 or 2, become browse mode. For example, m=5 is
      // stored as 1.
      int mode = ObjectUtils.getIntValue( request.getParameter(P_MODE), -1);
      if(mode!=MODE_BROWSE && mode!=MODE_CHECK) {
         mode = MODE_BROWSE;
      }
      
      String jsCallBackFunction = ObjectUtils.getStringValue(request.getParameter(P_JSCBF));
      // The callback must be a dotted identifier path with an optional trailing (), such as
      // window.opener.saveAdrese or saveAdrese(). Anything else, for example text with spaces or
      // quotes, is replaced by the alert call.
      if(StringUtils.isZeroLength(jsCallBackFunction)
            || !jsCallBackFunction.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*(\\(\\))?")) {
         //pastram un default
         jsCallBackFunction = "alert('Nu s-a specificat functia de callback pt save adrese selectate la apelul BrowseAdresaAction')";
      }
      
      // Both values are written on every call, overwriting the previous dialog's settings in this
      // session.
      Util.setMode(request,mode);
      Util.setJSCBF(request,jsCallBackFunction);
      
      LOG.info("Browse adresa in mod:"+mode);
      LOG.info("Browse adresa jscbf:"+jsCallBackFunction);
      
   }

}
