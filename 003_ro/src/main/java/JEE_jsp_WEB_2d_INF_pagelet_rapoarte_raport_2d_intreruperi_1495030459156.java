/*
 * Renders an HTML report page that counts incidents, split into short and long duration, for the
 * user's current location. _jspService reads the logged-in user and the location levels (filiala,
 * sucursala, centru, formatia) from the session. It prints a breadcrumb whose links depend on the
 * user's level, then builds an aggregate SQL query filtered by the report's location selection. It
 * then prints a filter form through a custom tag and renders one table row per duration group.
 * Failures other than ThreadDeath, OutOfMemoryError and SkipPageException clear the buffered
 * output and go to the page's error handling, and the page context is released in every case.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

import web.tag_filtru_2d_localizare_1875650_1561483954444;

public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_raport_2d_intreruperi_1495030459156 extends JspBase
{
    
    public void _jspService( final HttpServletRequest request, final HttpServletResponse response ) throws ServletException, IOException    {
        final JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // The page context is requested with a session, a 32768-byte output buffer and autoflush
        // enabled.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl jspx_page_context = (PageContextImpl)pageContext;
        ((ServletContextImpl)jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = (HttpSession)pageContext.getSession();
        // Headers cannot change once the response is committed, so the content type is only set
        // before that point.
        if ( !response.isCommitted() )
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;
        try
        {
            // The value is true when either the request parameter or the request attribute equals
            // exactly "true"; any other value, or absence, gives false.
            final boolean printVersion =
                ( request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) ) || 
                ( request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion")) );
            // A logged-in user is required, since getIeLevel is called on it below without a null
            // check.
            final User user = SessionUtils.getUserLogat(session);
            
            // A missing session entry is replaced by an empty Category so the link and id calls
            // below have an object to work on; the breadcrumb prints a level only when its id is
            // not -1.
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if ( filiala == null )
                filiala = new Category();
            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if ( sucursala == null )
                sucursala = new Category();
            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if ( centruExploatare == null )
                centruExploatare = new Category();
            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if ( formatiaDeLucru == null )
                formatiaDeLucru = new Category();
            // True when either the sucursala or the centru carries the sections-and-centres flag.
            final boolean isCuSectiiSiCentre = 
                (sucursala != null && sucursala.isCuSectiiSiCentre()) 
                    || 
                (centruExploatare != null && centruExploatare.isCuSectiiSiCentre());
            
            out.print( "\r\n\r\n<table border=0 cellpading=0 cellspacing=0 width=\"100%\">\r\n    <tr>\r\n        <td>\r\n            " );
            // Higher user levels turn more of the upper breadcrumb levels into plain text. For
            // example, a level 3 user sees filiala and sucursala as text, while centru keeps its
            // own link setting. Levels other than 2, 3 and 4 leave every link flag as the session
            // objects hold it.
            if ( user.getIeLevel() == 2 ) {
                filiala.setShowAsLink(false);
            } else if ( user.getIeLevel() == 3 ) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
            } else if ( user.getIeLevel() == 4 ) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
                centruExploatare.setShowAsLink(false);
            }
            out.print( "\n<span class=\"localizare\">\n<span class=\"bold\">E\u015fti aici:</span>\n" );
            // Each level prints its name either as a link to the listing one level down or as
            // plain text; sucursala, centru and formatia are each preceded by a slash whenever
            // they are printed.
            if ( filiala != null && filiala.getId() != -1L ) {
                if (filiala.isShowAsLink()) {
                    out.print( "\n        <a title=\"Lista sucursale " );
                    out.print( filiala.getName() );
                    out.print( "\" class=\"link\" href=\"" );
                    out.print( AppConstants.APP_NAME );
                    out.print( "?action=showSucursale\">" );
                    out.print( filiala.getName() );
                    out.print( "</a>\n    " );
                } else {
                    out.print( filiala.getName() );
                }
            }
            if ( sucursala != null && sucursala.getId() != -1L ) {
                out.print( "\n    <span class=\"slash\">/</span>\n    " );
                if (sucursala.isShowAsLink()) {
                    out.print( "\n        <a title=\"Lista C.E. " );
                    out.print( sucursala.getName() );
                    out.print( "\" class=\"link\" href=\"" );
                    out.print( AppConstants.APP_NAME );
                    out.print( "?action=showCentre\">" );
                    out.print( sucursala.getName() );
                    out.print( "</a>\n    " );
                } else {
                    out.print( sucursala.getName() );
                }
            }
            if ( centruExploatare != null && centruExploatare.getId() != -1L ) {
                out.print( "\n    <span class=\"slash\">/</span>\n    " );
                if (centruExploatare.isShowAsLink()) {
                    out.print( "\n        <a title=\"Lista evenimente " );
                    out.print( centruExploatare.getName() );
                    out.print( "\" class=\"link\" href=\"" );
                    out.print( AppConstants.APP_NAME );
                    out.print( "?action=showEvenimente\">" );
                    out.print( centruExploatare.getName() );
                    out.print( "</a>\n    " );
                } else {
                    out.print( centruExploatare.getName() );
                }
            }
            if ( formatiaDeLucru != null && formatiaDeLucru.getId() != -1L ) {
                out.print( "\n    <span class=\"slash\">/</span>\n    " );
                // Formatia links to the same showEvenimente action as centru.
                if (formatiaDeLucru.isShowAsLink()) {
                    out.print( "\n        <a title=\"Lista evenimente " );
                    out.print( formatiaDeLucru.getName() );
                    out.print( "\" class=\"link\" href=\"" );
                    out.print( AppConstants.APP_NAME );
                    out.print( "?action=showEvenimente\">" );
                    out.print( formatiaDeLucru.getName() );
                    out.print( "</a>\n    " );
                } else {
                    out.print( formatiaDeLucru.getName() );
                }
            }
            out.print( "\n</span>" );
            // A fixed trail back to the reports page and this report's title close the breadcrumb.
            out.print( "\r\n            <span class=\"slash\">/</span> <A class=\"link\" href=\"" );
            out.print( AppConstants.APP_NAME );
            out.print( "?action=rapoarte\">Rapoarte</A>\r\n            <span class=\"slash\">/</span> Intreruperi scurte / lungi\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n\r\n" );
                    
            // MessageFormat template: '' yields a literal quote, {0} receives the filter conditions
            final StringBuffer sql = new StringBuffer();
            // The inner query labels each incident by durata_incident: 0 to 3 gives SD, above 3
            // gives LD, and negative or NULL falls to N/A. For example, 3 becomes SD, 4 becomes LD
            // and -1 becomes N/A. Grouping therefore yields at most three rows.
            sql.append("SELECT A.TIP_DURATA, COUNT(*) ")
                .append(" FROM (\n")
                .append("  SELECT i.numar_incident, i.durata_incident, \n")
                .append("      CASE\n")
                .append("        WHEN 0 <= i.durata_incident AND i.durata_incident <= 3 THEN ''SD''    \n")
                .append("        WHEN i.durata_incident > 3 THEN ''LD''    \n")
                .append("        ELSE ''N/A''\n")
                .append("      END AS TIP_DURATA\n")
                .append("  FROM incidente i\n")
                .append("  WHERE 0=0 {0}\n")
                .append(") A\n")
                .append("GROUP BY A.TIP_DURATA");
            
            // The one-element array serves as the MessageFormat argument array; an empty string
            // leaves only WHERE 0=0.
            final String[] filter = { "" };
            
            final FSC fscRaport = FSCUtils.getFsc(request);
            
            // An id of zero or below means no restriction at that level. For example, filiala 5
            // with centru 12 gives " AND i.FILIALA_ID = 5 AND i.SECTIE_ID = 12".
            if ( fscRaport.getFilialaId() > 0L ) {
                filter[0] += " AND i.FILIALA_ID = " + fscRaport.getFilialaId();
            }
            if ( fscRaport.getSucursalaId() > 0L ) {
                filter[0] += " AND i.SUCURSALA_ID = " + fscRaport.getSucursalaId();
            }
            if ( fscRaport.getCentruId() > 0L ) {
                // The centru selection is matched against the SECTIE_ID column.
                filter[0] += " AND i.SECTIE_ID = " + fscRaport.getCentruId();
            }
            // The ids are already concatenated into a String, so MessageFormat inserts them
            // unchanged, without locale number grouping.
            final ReportStatement raport =new ReportStatement(MessageFormat.format(sql.toString(), filter));
            
            out.print( "\r\n\r\n<br/>\r\n\r\n<form action=\"" );
            out.print( AppConstants.APP_NAME );
            out.print( "?action=raport-intreruperi\" method=\"post\">\r\n    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n    <table>\r\n        <tr>\r\n            <td>\r\n                " );
            // The filter tag is written inside the form, so its fields are posted together with
            // run_report to the raport-intreruperi action. A true result would stop rendering at
            // this point.
            if (emitFiltruLocalizare( jspx_page_context,null))
                return;
            out.print( "\r\n            </td>\r\n            <td>&nbsp;&nbsp; <input type=\"submit\" value=\"Aplica\"></td>\r\n        </tr>\r\n    </table>\r\n    <TABLE id=\"table\" frame=\"hsides\" rules=\"groups\" border=1 cellPadding=3 cellSpacing=1 class=\"gSAPTHEAD\"\r\n           style=\"BACKGROUND-COLOR: white\">\r\n        <col>\r\n        <col>\r\n        <tr noSelect=\"true\">\r\n            <th class=\"gsapthead\">Tip intrerupere</th>\r\n            <th class=\"gsapthead\">Numar incidente</th>\r\n        </tr>\r\n\r\n        " );
            // The string argument is passed to ReportStatement together with the formatted query;
            // each returned element is cast to an Object[] below.
            final List rows = raport.getListOfArrays("Run raport intreruperi scurte/lungi");
            // A null or empty result produces a single "no information" row instead of data rows.
            if ( rows == null || rows.size() == 0 ) {
                out.print( "\r\n        <tr noSelect=\"true\">\r\n            <td>Nu exista informatii...</td>\r\n        </tr>\r\n        " );
            } else {
                for ( int i = 0; i < rows.size(); i++ ) {
                    final Object[] values = (Object[]) rows.get(i);
                    // The index k walks the columns in SELECT order: TIP_DURATA first, then
                    // COUNT(*).
                    int k = 0;
                    String tipIntrerupere = (String) values[k++];
                    // -1 is given to ObjectUtils as the default value for the count.
                    long nrIncidente = ObjectUtils.getLongValue(values[k++], -1L);
                    // N/A and null both display as "-"; SD and LD get descriptive labels, and any
                    // other code is printed unchanged.
                    if ( tipIntrerupere == null || tipIntrerupere.equals("N/A") ) {
                        tipIntrerupere = "-";
                    } else {
                        if ( tipIntrerupere.equals("SD") ) {
                            tipIntrerupere = "Incidente de scurta durata, (1s < durata incident <= 3m)";
                        } else if ( tipIntrerupere.equals("LD") ) {
                            tipIntrerupere = "Incidente de lunga durata, durata incident > 3m ";
                        }
                    }
                    
                    out.print( "\r\n        <tr>\r\n            <td>" );
                    out.print( tipIntrerupere );
                    out.print( "\r\n            </td>\r\n            <td nowrap align=\"right\">" );
                    out.print( nrIncidente );
                    out.print( "&nbsp;</td>\r\n        </tr>\r\n        " );
                
                } // for
            }
            out.print( "\r\n    </TABLE>\r\n</form>\r\n\r\n" );
        } catch( final ThreadDeath tde ) {
            throw tde;
        } catch( final OutOfMemoryError ome ) {
            throw ome;
        } catch( final Throwable t ) {
            // A SkipPageException ends the page silently. Other throwables discard the buffered
            // output, ignoring a failure to clear, before the page exception handler takes over.
            if ( !(t instanceof SkipPageException)){
                try {
                    out.clear();
                } catch( final IOException ie ) { }
                jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releasing in finally returns the page context to the factory on both normal and
            // failing paths, including the early return after the filter tag.
            jspxFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Creates a fresh localisation-filter tag, lets the application's injection wrapper inject it,
     * gives it this page context and runs doTag. It then invokes the tag's pre-destroy method.
     * Because status is never changed, the method returns false and the caller continues
     * rendering; an exception from the tag propagates to the caller's catch.
     */
    private boolean emitFiltruLocalizare( final PageContextImpl jspx_page_context, final JspTag parent ) throws Throwable {
        boolean status = true;
        jspx_page_context.getOut();
        final tag_filtru_2d_localizare_1875650_1561483954444 injtag = new tag_filtru_2d_localizare_1875650_1561483954444();
        final InjectionWrapper resourceInjector  = ((ServletContextImpl)jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        resourceInjector.inject(injtag);
        injtag.setJspContext(jspx_page_context);
        injtag.doTag();
        resourceInjector.invokePreDestroyMethod(injtag);
        return !status;
    }
}
