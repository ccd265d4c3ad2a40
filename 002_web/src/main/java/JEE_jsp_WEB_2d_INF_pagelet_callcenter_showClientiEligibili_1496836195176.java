/*
 * Renders the call-centre list of eligible clients. It shows any error or information messages
 * from request attributes, then a sortable, paginated table of the ClientEligibil array that an
 * earlier handler placed in the clienti attribute. For each client the consumption places are
 * looked up and listed in the address column. Edit, delete and add controls appear only for a
 * call-centre administrator, or for a call-centre user who also holds the right to edit eligible
 * clients. The same check is repeated for the header, for each row and for the footer.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.ClientEligibilAccessDB;
import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.LocConsum;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class JEE_jsp_WEB_2d_INF_pagelet_callcenter_showClientiEligibili_1496836195176
        extends JspBase {
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspxPageContext = (PageContextImpl) pageContext;   ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();

        HttpSession session = pageContext.getSession();
        if ( !response.isCommitted() ) {
                response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;
        try  {

    // The logged-in user feeds the role checks that decide whether the Operatie column and the add
    // button are shown.
    final User user = SessionUtils.getUserLogat(session);
    boolean printVersion = (request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) )
                                    || (request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")) );

    CallcenterSessionUtils.getFiliala(session);
    CallcenterSessionUtils.getSucursala(session);
    CallcenterSessionUtils.getCentru(session);
    CallcenterSessionUtils.getFormatia(session);


    String[] MESG_ERR = null, MESG_INFO = null;
    // Error messages take precedence: information messages are read only when no mesgErr attribute
    // is present, so a request that carries both shows only the errors.
    if (request.getAttribute("mesgErr") != null) {
        MESG_ERR = (String[]) request.getAttribute("mesgErr");
    } else if (request.getAttribute("mesgInfo") != null) {
        MESG_INFO = (String[]) request.getAttribute("mesgInfo");
    }
if (MESG_ERR!= null && MESG_ERR.length > 0) {
out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: red\">Mesaj eroare</legend>\r\n        <table align=\"left\">\r\n          ");

              for (int i=0; i < MESG_ERR.length; i++) {
out.print("\r\n              <tr><td>");
      // Message text goes through formatSimple, while the table cells below use format.
      out.print(AppConstants.formatSimple(MESG_ERR[i]));
out.print("</td></tr>\r\n          ");

            }
out.print("\r\n        </table>\r\n    </fieldset>\r\n");

// Removing the attribute once it is rendered keeps a later page in the same request from showing
// the same messages again.
request.removeAttribute("mesgErr");
}
if (MESG_INFO!= null && MESG_INFO.length > 0) {
out.print("\r\n    <fieldset style=\"width:95%; margin:10px\">\r\n        <legend style=\"font-weight: bold; color: green\">Mesaj informare:</legend>\r\n        <table align=\"left\">\r\n          ");

            for (int i=0; i < MESG_INFO.length; i++) {
out.print("\r\n                <tr><td>");
  out.print(AppConstants.formatSimple(MESG_INFO[i]));
out.print("</td></tr>\r\n          ");

            }
out.print("\r\n        </table>\r\n    </fieldset>\r\n");

request.removeAttribute("mesgInfo");
}

    // Sort state, pagination state and the client array all come from request attributes. clienti
    // must be set, because its length is read without a null check and a missing attribute ends in
    // the page error handling.
    SortData sd = (SortData) request.getAttribute("sortData");
    PaginationData pd = (PaginationData) request.getAttribute("paginationData");

    ClientEligibil[] clienti = (ClientEligibil[]) request.getAttribute("clienti");





out.print("\r\n\r\n<div class=\"spacer\"></div>\r\n<table width=\"100%\" border=0>\r\n    <tr><td>\r\n        <b>Clienti Eligibili</b>\r\n        <form action=\"");
out.print(AppConstants.APP_NAME);
out.print("?action=show-clienti-eligibili\" method=\"post\">\r\n        ");
// initSort writes the current sort state into the form, so the sortable columns can post it back
// to show-clienti-eligibili.
out.print(SortController.initSort(sd));
out.print("\r\n        <TABLE id=\"table\" border=0 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\" style=\"BACKGROUND-COLOR: white; margin-top: 5px\">\r\n            <thead>\r\n                <tr noSelect=\"true\">\r\n                    <TH class=\"gsapthead\" noWrap width=100>&nbsp;\r\n                        ");
// Only the supplier and client columns are sortable, keyed by NUME_FURNIZOR and NUME_CLIENT.
out.print(SortController.printSortableColumn("Furnizor", "NUME_FURNIZOR", sd));
out.print("\r\n                    </TH>\r\n                    <TH class=\"gsapthead\" noWrap width=100>&nbsp;\r\n                        ");
out.print(SortController.printSortableColumn("Client", "NUME_CLIENT", sd));
out.print("\r\n                    </TH>\r\n                    <TH class=\"gsapthead\" align=\"left\" noWrap>&nbsp;NLC - Adresa&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap width=50>&nbsp;Telefon&nbsp;</TH>\r\n                    <TH class=\"gsapthead\" noWrap width=50>&nbsp;Sucursala/Sectia&nbsp;</TH>\r\n                    ");
// This condition has to match the one in each row and the one in the footer, or the Operatie
// header and its cells fall out of step.
if (UserUtils.hasRoleAdminCallcenter(user)
                        || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareClientiEligibili(user))){
out.print("\r\n                        <TH class=\"gsapthead\" noWrap width=\"5%\">&nbsp;Operatie&nbsp;</TH>\r\n                    ");
 } 
out.print("\r\n                </tr>\r\n            </thead>\r\n            <tbody>\r\n                ");

                    if (clienti.length == 0) {
// colspan 10 is larger than the column count, so the message fills the whole row whichever columns
// are shown.
out.print("\r\n                <TR noSelect=\"true\">\r\n                    <TD colspan=\"10\" class=\"no-data-row\">\r\n                        Nu exista date ...\r\n                    </TD>\r\n                </TR>\r\n                ");

                    } else {
                        for (int i = 0; i < clienti.length; i++) {
                            ClientEligibil client = clienti[i];
                            // One lookup runs per row, so 20 clients in the array mean 20 calls;
                            // each place prints as NLC - locality, address, followed by a line
                            // break.
                            LocConsum[] locuriConsum = ClientEligibilAccessDB.getLocuriConsum(client.getId());
out.print("\r\n                        <tr valign=\"top\">\r\n                            <td>");
out.print(AppConstants.format(ObjectUtils.getStringValue(client.getFurnizor().getNume())));
out.print("</td>\r\n                            <td>");
out.print(AppConstants.format(ObjectUtils.getStringValue(client.getNume())));
out.print("</td>\r\n                            <td align=\"left\">\r\n                                ");

                                    for (int j = 0; j < locuriConsum.length; j++) {
                                        LocConsum locConsum = locuriConsum[j];
out.print(locConsum.getNlc());
out.print(" -\r\n                                    ");
out.print(AppConstants.format(locConsum.getLocalitate()));
out.print(",\r\n                                    ");
out.print(AppConstants.format(locConsum.getAdresa()));
out.print(" <br>\r\n                                ");

                            }
out.print("\r\n                            </td>\r\n                            <td>");
out.print(AppConstants.format(client.getTelefon()));
out.print("</td>\r\n                            <td>");
out.print(AppConstants.format(client.getFax()));
out.print("</td>\r\n                            ");
 
                               if (UserUtils.hasRoleAdminCallcenter(user) 
                                       || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareClientiEligibili(user)) ){
out.print("\r\n                                <td align=\"left\" nowrap >\r\n                                    <a class=\"link\" title=\"Editeaza client\" href=\"");
out.print(AppConstants.APP_NAME);
out.print("?action=editClientEligibil&id=");
out.print(client.getId());
// confirm returns false when the user cancels, and returning that value from onclick stops the
// link from being followed.
out.print("\">Modifică</a>\r\n                                    <a class=\"link\" title=\"Sterge client\" onclick=\"return confirm('Stergeti clientul ?')\" href=\"");
out.print(AppConstants.APP_NAME);
out.print("?action=deleteClientEligibil&id=");
out.print(client.getId());
out.print("\">Şterge</a>\r\n                                </td>\r\n                            ");
 }
out.print("\r\n                        </tr>\r\n                    ");

                        }
                    }
// The footer spans 6 columns: the five fixed ones plus the optional Operatie column.
out.print("\r\n            </tbody>\r\n            <tfoot>\r\n                <tr class=\"paginationRow\" noSelect=\"true\">\r\n                    <td colspan=\"6\" >\r\n                        <div style=\"float: left;margin: 2px;\">\r\n                            ");
 if (UserUtils.hasRoleAdminCallcenter(user)
                        || (UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareClientiEligibili(user))){ 
out.print("\r\n                                <input type=\"button\" data-href=\"");
out.print(AppConstants.APP_NAME);
out.print("?action=editClientEligibil\" value=\"Adaugă client\"/>\r\n                            ");
 } 
out.print("\r\n                        </div>\r\n                        <div style=\"float: right\">\r\n                            ");
// The pagination links sit on the right side of the footer, opposite the add button.
out.print(PaginationController.printPaginationData(pd));
// The script wraps the rendered element with id table in a client-side Table object.
out.print("\r\n                        </div>\r\n                    </td>\r\n                </tr>\r\n        </TABLE>\r\n    </form>\r\n    </td></tr>\r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n    var table = new Table('table', \"table\");\r\n</script>\r\n\r\n\r\n\r\n\r\n\r\n");

        } catch( ThreadDeath tde ) {
            throw tde;
        } catch( OutOfMemoryError ome ) {
            throw ome;
        } catch( Throwable t ) {
            // Any failure, including a missing clienti attribute, clears the buffered output while
            // it is unflushed and goes to the page error handling; ThreadDeath and
            // OutOfMemoryError are rethrown untouched.
            if (!(t instanceof SkipPageException)) {
                try {
                    out.clear();
                } catch( IOException ex ) {}
                jspxPageContext.handlePageException(t);
            }
        } finally {
            // Releasing the page context in finally returns it to the factory whether rendering
            // succeeded or failed.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
