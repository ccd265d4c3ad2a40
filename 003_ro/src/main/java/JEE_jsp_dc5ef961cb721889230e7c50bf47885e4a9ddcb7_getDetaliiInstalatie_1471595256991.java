/*
 * Renders the details of one installation as an HTML fragment inside a respmesg element, looking
 * it up by the codLF request parameter. The service method reads the code and an optional year,
 * loads the installation through InstalatieDB, then loads a yearly record through LFInfoAccessDB:
 * the record for the requested year, or else the latest one. It then writes one of three bodies: a
 * not-found message that echoes the code through escapeHtml, a no-data message, or tables of
 * general data and consumer counts. Exceptions raised while building the page are caught inside,
 * and their message is written into the response. Other throwables go to the page error handling.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.RequestUtils;

public class JEE_jsp_dc5ef961cb721889230e7c50bf47885e4a9ddcb7_getDetaliiInstalatie_1471595256991 extends JspBase
{

  public void _jspService( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
  {
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
// Asks for session support, a 32768-byte output buffer and auto-flush. The context supplies the
// writer used below and is released in the finally block.
PageContext _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
    _jspx_page_context.getServletConfig();
    _jspx_page_context.getServletContext();
// The implementation type is kept for handlePageException in the outer catch.
PageContextImpl _jspx_page_context_impl = (PageContextImpl) (Object) _jspx_page_context;
((ServletContextImpl) (Object) _jspx_page_context_impl.getServletContext()).getApplicationContext().getInjectionWrapper();
    
    _jspx_page_context.getSession();
    // The content type can only be set before output is committed, so it is skipped once the
    // response has started.
    if (!response.isCommitted()) {
        response.setContentType("text/html;charset=UTF-8");
    }
    JspWriter out = _jspx_page_context.getOut();
    Object page = this;
    try {
try {

// -1 is the default passed to RequestUtils. Any value not above zero skips the per-year lookup and
// goes straight to the latest entry.
int an = RequestUtils.getInt(request,"an",-1);
String codLF = RequestUtils.getString(request,"codLF");

Instalatie lf = InstalatieDB.getLFByCodSAP(codLF);

LFInfo lfInfo = null;
// Both record lookups use the installation's getCodCE and getCod values, not the raw request code.
// Example: an=2015 with no 2015 record loads the latest one, and if that is from 2014 the warning
// below names 2014.
if (lf != null) {
    if (an > 0)
        lfInfo = LFInfoAccessDB.getEntryByCodSapLF(lf.getCodCE(), lf.getCod(), an);

    // no entry for the requested year: fall back to the most recent one
    if (lfInfo == null)
        lfInfo = LFInfoAccessDB.getLastEntryByCodSapLF(lf.getCodCE(), lf.getCod());
}
    
    // The opening tag is written before the branches, so all three bodies share the same wrapper.
    out.print("\r\n<respmesg>\r\n    ");

    if (lf == null) {

        out.print("\r\n        Nu s-a gasit locul functional avand codul ");
        // Only the echoed request code is escaped here, so codLF "<x>" is written as "&lt;x&gt;".
        out.print( escapeHtml(codLF) );
    
    } else if (lfInfo == null) {

        // Reached when the installation exists but neither lookup returned a record.
        out.print("\r\n        Lipsa date ...<br>\r\n    ");
    
    } else {

        out.print("\r\n        <table width=\"95%\">\r\n            <tr>\r\n                <td>\r\n                    ");

                    // When no year was requested, an is -1, so the warning shows whenever the
                    // stored year differs from -1.
                    if (lfInfo.getAn() != an){
                
        out.print("\r\n                        <span style=\"color: red\">\r\n                            Atentie! Datele sunt valabile pentru anul ");
        out.print( lfInfo.getAn() );
        out.print(".\r\n                        </span>\r\n                    ");
    
                    }   

        out.print("\r\n                    <fieldset class=\"mt10\">\r\n                        <legend>Generale</legend>\r\n                        <table width=\"100%\" class=\"table no-border\" cellspacing=\"0\">\r\n                            ");
        out.print("\r\n                            <tr><td width=\"200px\">Localitate:</td><td class=\"align-right\">");
        out.print( lfInfo.getLocalitate() );
        out.print("</td></tr>\r\n                            <tr><td>Mediul:</td><td class=\"align-right\">");
        // Maps the environment code: 1 gives "Urban", 2 gives "Rural", and any other value, such
        // as 0, gives "-".
        out.print( lfInfo.getMediu() == 1 ? "Urban" : lfInfo.getMediu() == 2 ? "Rural" : "-" );
        out.print("</td></tr>\r\n                            <tr><td>Snom:</td><td class=\"align-right\">");
        out.print( lfInfo.getSNom() );
        out.print("</td></tr>\r\n                            <tr><td>Pnom=");
        // The factor in this label is a separate literal. The value in the next cell comes from
        // calculPNom and format03, so changing one does not change the other.
        out.print( 0.92 );
        out.print(" * Snom:</td><td class=\"align-right\">");
        out.print( AppConstants.format03(LFInfoConstants.calculPNom(lfInfo.getSNom())) );
        out.print("</td></tr>\r\n                            <tr><td>Grad Incarcare (%):</td><td class=\"align-right\">");
        out.print( AppConstants.printGradIncarcare(lfInfo.getGradIncarcare()) );
        out.print("</td></tr>\r\n                            <tr><td>An PIF:</td><td class=\"align-right\">");
        out.print( lfInfo.getAnPif() );
        out.print("</td></tr>\r\n                            <tr><td>Stare:</td><td class=\"align-right\">");
        // The state comes from the installation, not from the yearly record: getSters equal to 1
        // shows "Sters", and any other value shows "Activ".
        out.print( (lf.getSters() == 1 ? "Sters" : "Activ") );
        out.print("</td></tr>\r\n                            <tr><td>Valabilitate:</td><td class=\"align-right\">");
        out.print( AppConstants.format(lfInfo.getAn()) );
        out.print("</td></tr>\r\n                            <tr><td>Ultima actualizare:</td><td class=\"align-right\">");
        out.print( AppConstants.format(lfInfo.getDataSave()) );
        out.print("</td></tr>\r\n                        </table>\r\n                    </fieldset>\r\n\r\n                    ");

                    // Sums the household, small and large counts, so 120 + 30 + 2 gives 152. The
                    // JT, MT and IT counts printed later are not added in.
                    long total = lfInfo.getNumarConsumatoriCasnici() + lfInfo.getNumarConsumatoriMici() + lfInfo.getNumarConsumatoriMari();

        out.print("\r\n\r\n                    <fieldset class=\"mt10\">\r\n                        <legend>Numar Consumatori : <span>");
        out.print( total );
        out.print("</span></legend>\r\n                        <table width=\"100%\" class=\"table no-border\" cellspacing=\"0\">\r\n                            <tr><td width=\"200px\">Casnici:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriCasnici() );
        out.print("</td></tr>\r\n                            <tr><td>Mici:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriMici() );
        out.print("</td></tr>\r\n                            <tr><td>Mari:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriMari() );
        out.print("</td></tr>\r\n                        </table>\r\n                    </fieldset>\r\n\r\n                    <fieldset class=\"mt10\">\r\n                        <legend>Nr. consumatori / Nivel tensiune</legend>\r\n                        <table width=\"100%\" class=\"table no-border\" cellspacing=\"0\">\r\n                            <tr><td width=\"200px\">JT:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriJT() );
        out.print("</td></tr>\r\n                            <tr><td>MT:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriMT() );
        out.print("</td></tr>\r\n                            <tr><td>IT:</td><td class=\"align-right\">");
        out.print( lfInfo.getNumarConsumatoriIT() );
        out.print("</td></tr>\r\n                        </table>\r\n                    </fieldset>\r\n                </td>\r\n            </tr>\r\n\r\n        </table>\r\n    ");
    
    }

        // The closing tag is written only on the success path. After an Exception, the message
        // follows whatever output was already written, with no closing tag.
        out.print("\r\n</respmesg>\r\n\r\n");


} catch(Exception t) {

        // getMessage can return null, which the writer prints as the text "null".
        out.print(  t.getMessage() );

}
    } catch (ThreadDeath tde) {
        // ThreadDeath and OutOfMemoryError are rethrown as they are instead of being handled as
        // page errors.
        throw tde;
    } catch (OutOfMemoryError ome) {
        throw ome;
    } catch (Throwable t) {
        // SkipPageException only ends the page. For anything else, the buffered output is cleared
        // first so the error handling starts from an empty buffer, and a failure to clear is
        // ignored.
        if (!(t instanceof SkipPageException)) {
            try {
                out.clear();
            } catch (IOException e) {}
            _jspx_page_context_impl.handlePageException(t);
        }
        return;
    } finally {
        // Running this in finally returns the page context on every exit, including the early
        // return above.
        _jspxFactory.releasePageContext(_jspx_page_context);
    }

    }

  // escapes text for output inside HTML markup; null stays null
  private static String escapeHtml( String value )
  {
    if (value == null)
        return null;
    // Capacity starts at the input length, and each escaped character grows the text beyond it.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        // Each character is replaced once, so "a<b" becomes "a&lt;b" and an existing "&lt;"
        // becomes "&amp;lt;".
        switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
        }
    }
    return sb.toString();
  }
}
