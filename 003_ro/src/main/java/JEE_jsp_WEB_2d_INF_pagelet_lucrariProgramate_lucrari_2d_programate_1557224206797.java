/*
 * Renders an HTML list page of LucrareProgramata records. It reads the user and centre from the
 * session, and the sort, pagination, filter, year list and record list from request attributes set
 * before this page runs. It then writes a search form, a filter summary, a sortable table and a
 * pagination footer. Output is captured in two passes: the localizare tag's output becomes the
 * breadcrumb and the remaining markup becomes the body, and both are handed to the template tag,
 * whose doTag writes the page. Text taken from records is passed through escapeHtml before it is
 * printed, and the page context is released on every exit path.
 */
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspFragmentBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.CategoriiInstalatii;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.pagination.PaginationController;
import ro.melsatia.common.utils.pagination.PaginationData;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.InstalatieDB;
import ro.melsatia.lpod.obj.CriteriuFiltruLucrareProgramata;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

import web.tag_localizare_2d_lp_1875650_1618159819121;
import web.tag_template_2d_lp_1875650_1618159820409;

/**
 * Page class run by the servlet container through _jspService; it has no fields, so each request
 * only shares the injection wrapper looked up from the application context.
 */
public class JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_lucrari_2d_programate_1557224206797 extends JspBase
{

    public JEE_jsp_WEB_2d_INF_pagelet_lucrariProgramate_lucrari_2d_programate_1557224206797()
    {
    }

    /**
     * Runs once per request: sets up the page context, renders into captured bodies, hands them to
     * the template tag, and leaves errors to the page context's error handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        Object page = this;
        PageContextImpl _jspx_page_context = null;
        InjectionWrapper _jspx_resourceInjector = null;
        _jspxFactory = JspFactory.getDefaultFactory();
        // The arguments are: no error page URL, a session is required, a 32768-byte output buffer,
        // and autoflush on; a full buffer is flushed rather than raising an error.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        javax.servlet.ServletContext application = pageContext.getServletContext();
        _jspx_page_context = (PageContextImpl)pageContext;
        // The container's injection wrapper injects resources into each tag handler before use and
        // calls its pre-destroy method after doTag.
        _jspx_resourceInjector = ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)application).getApplicationContext().getInjectionWrapper();
        session = pageContext.getSession();
        // The content type is set only while nothing has been sent, because headers can no longer
        // change once the response is committed.
        if(!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        out = pageContext.getOut();
        try
        {
            User user = SessionUtils.getUserLogat(session);
            Category ce = LpodSessionUtils.getCentru(session);
            // sd, pd, filtru, ani and list are request attributes set before this page runs;
            // filtru and list may be null, but ani is iterated without a check and must be
            // non-null.
            SortData sd = (SortData)request.getAttribute("sd");
            PaginationData pd = (PaginationData)request.getAttribute("pd");
            FiltruLucrareProgramata filtru = (FiltruLucrareProgramata)request.getAttribute("filtru");
            List<Integer> ani = (List)request.getAttribute("ani");
            List list = (List)request.getAttribute("list");
            // The template tag wraps the whole page. Title, breadcrumb and body must all be set
            // before doTag, which runs last.
            tag_template_2d_lp_1875650_1618159820409 template_0 = null;
            template_0 = new tag_template_2d_lp_1875650_1618159820409();
            _jspx_resourceInjector.inject(template_0);
            template_0.setJspContext(_jspx_page_context);
            template_0.setParent(null);
            template_0.setTitle("Lucrari programate");
            // pushBody swaps out for a BodyContent buffer, so the localizare tag's output is
            // captured rather than sent.
            out = _jspx_page_context.pushBody();
            // invokeLocalizareTag returns false after running the tag, so rendering continues in
            // the else branch below.
            boolean invokeNext_0 = invokeLocalizareTag(_jspx_page_context, null);
            if(invokeNext_0)
            {
                return;
            } else
            {
                // The captured breadcrumb text is trimmed, and popBody restores the outer writer
                // before the text goes to the template.
                String s = ((BodyContent)out).getString();
                s = s.trim();
                out = _jspx_page_context.popBody();
                template_0.setBreadcrumb(s);
                // A second pushBody captures all remaining markup, which becomes the template
                // body.
                out = _jspx_page_context.pushBody();
                // The form posts back to the same action, so a search re-renders this page with a
                // new filter.
                out.print("\r\n        <form name=\"searchForm\" action=\"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=lucrari-programate\" method=\"post\"  >\r\n            ");
                // Whatever SortController.initSort produces for sd is placed inside the form, so
                // it is submitted together with the search fields.
                out.print(SortController.initSort(sd));
                out.print("\r\n            <table width=\"100%\" border=0>\r\n                <tr><td>\r\n                    ");
                // The summary box appears only when a filter exists and reports selected criteria;
                // otherwise only the input row is shown.
                if(filtru != null && filtru.hasCriteriiSelectate())
                {
                    out.print("\r\n                    <table width=\"100%\" cellspacing=\"0\" class=\"gsaptd\" border=0>\r\n                        <tr valign=\"top\">\r\n                            <td width=\"10\"><b>Filtru:</b></td>\r\n                            <td>\r\n                                ");
                    // newLine records whether a date was printed. If only getDataStop is set, the
                    // output is "pana la data: <b>…</b>" followed by one <br> before the criteria.
                    boolean newLine = false;
                    if(filtru.getDataStart() != null)
                    {
                        newLine = true;
                        out.print("\r\n                                De la data: <b>");
                        out.print(AppConstants.format(filtru.getDataStart()));
                        out.print("</b>\r\n                                ");
                    }
                    if(filtru.getDataStop() != null)
                    {
                        newLine = true;
                        out.print("\r\n                                pana la data: <b>");
                        out.print(AppConstants.format(filtru.getDataStop()));
                        out.print("</b>\r\n                                ");
                    }
                    if(newLine)
                        out.print("<br>");
                    List criterii = filtru.getCriteriiFiltru();
                    // Criteria are separated by <br> with none after the last one: three criteria
                    // give text, br, text, br, text.
                    for(int i = 0; i < criterii.size(); i++)
                    {
                        CriteriuFiltruLucrareProgramata criteriu = (CriteriuFiltruLucrareProgramata)criterii.get(i);
                        out.print(criteriu.getText());
                        if(i < criterii.size() - 1)
                            out.print("<br>");
                    }

                    out.print("\r\n                            </td>\r\n                            <td align=\"right\" width=\"80\" nowrap>\r\n                                <a title=\"Click pentru a reseta filtrul\" class=\"link\" href=\"");
                    out.print(GlobalAppConstants.APP_NAME);
                    out.print("?action=resetFiltruIncidente\">Reset Filtru</a>\r\n                            </td>\r\n                        </tr>\r\n                    </table>\r\n                    <div class=\"spacer\"></div>\r\n                    ");
                }
                out.print("\r\n\r\n                    <div id=\"divFiltru\">\r\n                        Num\u0103r : <input class=\"gsapinputtext\" name=\"");
                out.print("numarLucrare");
                out.print("\" type=\"text\" value=\"");
                // The number field is filled only for a positive value; a null filter or a number
                // of 0 or less leaves it empty.
                out.print(filtru != null && filtru.getNumar() > 0L ? String.valueOf(filtru.getNumar()) : "");
                out.print("\"/>&nbsp;\r\n\r\n                        ");
                // -1 means no year chosen and matches the value of the blank first option. A
                // filter year of 0 or less also gives -1.
                int anSelectat = filtru != null && filtru.getAnul() > 0 ? filtru.getAnul() : -1;
                out.print("\r\n                        Din anul: <select name=\"");
                out.print("AN");
                out.print("\" class=\"gSAPSelect\">\r\n                        <option value=\"-1\">&nbsp;</option>\r\n                        ");
                for(Integer an : ani)
                {
                    out.print("\r\n                        <option value=\"");
                    out.print(an);
                    out.print("\" ");
                    // The Integer is unboxed with intValue so the comparison is by value; exactly
                    // the option equal to anSelectat gets selected.
                    out.print(anSelectat == an.intValue() ? "selected" : "");
                    out.print(" >");
                    out.print(an);
                    out.print("</option>\r\n                        ");
                }

                out.print("\r\n                    </select>&nbsp;\r\n                        <input type=\"submit\" style=\"font-size:10px\" value=\"Caut\u0103\" />\r\n                    </div>\r\n                    <div class=\"spacer\"></div>\r\n\r\n                    <table border=0 cellpadding=2 cellspacing=1 width=\"100%\" class=\"table\">\r\n                        <thead>\r\n                        <tr>\r\n                            <th height=25 colspan=\"2\" noWrap>&nbsp;Localizare lucrare:&nbsp;</th>\r\n                            <th nowrap width=90>&nbsp;");
                // Each header is built by SortController from a label, a column key and the
                // current sd; the location and operation headers are not sortable.
                out.print(SortController.printSortableColumn("Tensiune:", "NIVEL_TENSIUNE", sd));
                out.print("</th>\r\n                            <th nowrap width=120>&nbsp;");
                out.print(SortController.printSortableColumn("Programata la:", "DATA_PROGRAMARE_START", sd));
                out.print("</th>\r\n                            <th nowrap width=90>&nbsp;");
                out.print(SortController.printSortableColumn("Autor:", "USER_INSERT", sd));
                out.print("</th>\r\n                            <th nowrap width=90>&nbsp;");
                out.print(SortController.printSortableColumn("Modificat:", "USER_UPDATE", sd));
                out.print("</th>\r\n                            <th nowrap width=\"1%\">&nbsp;Operatie:&nbsp;</th>\r\n                        </tr>\r\n                        </thead>\r\n                        <tbody>\r\n\r\n                        ");
                // A null or empty list renders a single no-data row instead of record rows.
                if(list != null && list.size() != 0)
                {
                    for(int i = 0; i < list.size(); i++)
                    {
                        LucrareProgramata lp = (LucrareProgramata)list.get(i);
                        // The location cell is built per row. Its shape depends on the voltage
                        // level: JT, IT or MT; any other level leaves the cell empty.
                        StringBuffer parametriTitluLucrare = new StringBuffer();
                        // For JT the installation id wins when positive; otherwise the
                        // installation category is used if positive; otherwise a red warning
                        // appears. The name follows after ", ", with a red placeholder passed to
                        // StringUtils.getNullSafe as the fallback.
                        if(NivelTensiune.is(lp.getNivelTensiune(), "JT"))
                        {
                            if(lp.getInstalatia() > 0)
                                parametriTitluLucrare.append("<span title=\"Instalatia\">").append(CategoriiInstalatii.Helper.getDenumireInstalatie(lp.getInstalatia(), "[necompletat]")).append("</span>");
                            else
                            if(lp.getCatInstalatii() > 0)
                                parametriTitluLucrare.append("<span title=\"Categoria de Instalatii\">").append(CategoriiInstalatii.Helper.getCategoriiInstalatie(lp.getCatInstalatii(), "[necompletat]")).append("</span>");
                            else
                                parametriTitluLucrare.append("<span style=\"color: red\">Tip Instalatie nespecificat</span>");
                            parametriTitluLucrare.append(", ");
                            parametriTitluLucrare.append("<span title=\"Nr./Denumire instalatie\">").append(StringUtils.getNullSafe(escapeHtml(lp.getDenumireInstalatie()), "<span style=\"color:red\">Nr./Denumire necompletat</span>")).append("</span>");
                        } else
                        if(NivelTensiune.is(lp.getNivelTensiune(), "IT") || NivelTensiune.is(lp.getNivelTensiune(), "MT"))
                        {
                            // An ansamblu id of -1 skips the lookup. A lookup that returns null
                            // also adds nothing.
                            if(lp.getAnsambluId() != -1L)
                            {
                                Nomenclator ansamblu = NomAccessDB.getNom(lp.getAnsambluId());
                                if(ansamblu != null)
                                    parametriTitluLucrare.append("<span title=\"Ansamblul Functional\">").append(escapeHtml(ansamblu.getDescriere())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getStatieDen()))
                            {
                                // The stored name only decides whether a lookup happens; the text
                                // shown is the name read from the InstalatieDB record. Each level
                                // passes its own code to TipInstalatie.Helper.isLocFunctional, and
                                // a null record adds nothing.
                                Instalatie d = InstalatieDB.getById(lp.getStatieId(), TipInstalatie.Helper.isLocFunctional(26));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Statia\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getCelulaDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getCelulaId(), TipInstalatie.Helper.isLocFunctional(5));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Celula\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getBaraDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getBaraId(), TipInstalatie.Helper.isLocFunctional(33));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Bara\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getBobinaDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getBobinaId(), TipInstalatie.Helper.isLocFunctional(30));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Bobina\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getLinieDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getLinieId(), TipInstalatie.Helper.isLocFunctional(15));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Linia\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getPaptDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getPA_PT_Id(), TipInstalatie.Helper.isLocFunctional(19));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"PA/PT\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                            if(!StringUtils.isZeroLength(lp.getTrafoDen()))
                            {
                                Instalatie d = InstalatieDB.getById(lp.getTrafoId(), TipInstalatie.Helper.isLocFunctional(29));
                                if(d != null)
                                    parametriTitluLucrare.append("<span title=\"Trafo\">").append(escapeHtml(d.getNume())).append("</span>, ");
                            }
                        }
                        // Row cells, in order: number, location, voltage, scheduled start, author,
                        // last modifier, actions. This matches the header columns, with the
                        // location header spanning the first two.
                        out.print("\r\n                        <tr valign=\"top\">\r\n                            <td align=\"center\" width=\"15\" title=\"Numar Fisa Lucrare \">");
                        out.print(lp.getNumar());
                        out.print("</td>\r\n                            <td>");
                        out.print(parametriTitluLucrare);
                        out.print("</td>\r\n                            <td align=\"center\" title=\"Nivel tensiune\">");
                        out.print(lp.getNivelTensiune());
                        out.print("</td>\r\n                            <td align=\"center\" title=\"Data programare\" nowrap>");
                        out.print(AppConstants.format(lp.getDataProgramataStart()));
                        out.print("</td>\r\n                            <td align=\"center\" title=\"Autor\" >");
                        // ObjectUtils.getStringValue turns the user fields into strings before
                        // escaping, so names cannot inject markup into the cell.
                        out.print(escapeHtml(ObjectUtils.getStringValue(lp.getUserInsert())));
                        out.print("</td>\r\n                            <td align=\"center\" title=\"Actualizata de\" >");
                        out.print(escapeHtml(ObjectUtils.getStringValue(lp.getUserUpdate())));
                        out.print("</td>\r\n                            <td align=\"left\" nowrap >\r\n                                ");
                        // runAtFiliala selects the full action set; otherwise every row gets only
                        // a Vizualizare link.
                        if(AppConstants.runAtFiliala())
                        {
                            // Edit and delete links need the lucrari programate user role plus one
                            // of: administration access, being the author (username equal to
                            // getUserInsert), or isNivelSuperiorLP over the author.
                            if(UserUtils.hasRoleUtilizatorLucrariProgramate(user) && (UserUtils.hasAccessAdministrare(user) || user.getUsername().equals(lp.getUserInsert()) || UserUtils.isNivelSuperiorLP(user, lp.getUserInsert())))
                            {
                                out.print("\r\n                                <a class=\"link\" title=\"Modifica fisa lucrare programata\" href=\"");
                                out.print(GlobalAppConstants.APP_NAME);
                                out.print("?action=edit-lucrare&id=");
                                out.print(lp.getId());
                                // The delete link asks for a browser confirm first; returning
                                // false from onclick cancels navigation to delete-lucrare.
                                out.print("\">Modific\u0103</a>\r\n                                <a class=\"link\" title=\"Sterge fisa lucrare programata\" onclick=\"return confirm('Stergeti lucrarea ?')\" href=\"");
                                out.print(GlobalAppConstants.APP_NAME);
                                out.print("?action=delete-lucrare&id=");
                                out.print(lp.getId());
                                out.print("\">\u0218terge</a>\r\n                                ");
                            }
                            // printLucrare(id) is called by page script that is not defined in
                            // this markup. At filiala it is offered to every user, labelled
                            // Vizualizare for the view role and Printează otherwise.
                            out.print("\r\n\r\n                                <a class=\"link\" href=\"#\" onclick=\"printLucrare( ");
                            out.print(lp.getId());
                            out.print(")\">\r\n                                    ");
                            out.print(UserUtils.hasRoleViewLucrariProgramate(user) ? "Vizualizare" : "Printeaz\u0103");
                            out.print("\r\n                                </a>\r\n                                ");
                        } else
                        {
                            out.print("\r\n                                <a class=\"link\" href=\"#\" onclick=\"printLucrare( ");
                            out.print(lp.getId());
                            out.print(")\">Vizualizare</a>\r\n                                ");
                        }
                        out.print("\r\n                            </td>\r\n                        </tr>\r\n                        ");
                    }

                } else
                {
                    out.print("\r\n                        <tr>\r\n                            <td class=\"no-data\" colspan=\"10\">\r\n                                Nu exist\u0103 date ...\r\n                            </td>\r\n                        </tr>\r\n                        ");
                }
                out.print("\r\n                        </tbody>\r\n                        <tfoot>\r\n                        <tr>\r\n                            <td colspan=\"8\" >\r\n                                <div class=\"pull-left\">\r\n                                    ");
                // The add button appears only at filiala, for the user role, and when the session
                // centre exists with an id above 0.
                if(AppConstants.runAtFiliala() && UserUtils.hasRoleUtilizatorLucrariProgramate(user) && ce != null && ce.getId() > 0L)
                {
                    out.print("\r\n                                    &nbsp;<input type=\"button\" data-href=\"");
                    out.print(GlobalAppConstants.APP_NAME);
                    out.print("?action=edit-lucrare\" value=\"Adaug\u0103 lucrare\"/>\r\n                                    ");
                }
                out.print("\r\n                                </div>\r\n                                <div class=\"pull-right\">\r\n                                    ");
                // Pagination controls are built from pd by PaginationController, placed right of
                // the add button.
                out.print(PaginationController.printPaginationData(pd));
                // reloadData sends the browser back to the list action with a GET, unlike the
                // form, which posts.
                out.print("\r\n                                </div>\r\n                            </td>\r\n                        </tr>\r\n                        </tfoot>\r\n                    </table>\r\n                </td></tr>\r\n            </table>\r\n        </form>\r\n\r\n        <script type=\"text/javascript\">\r\n            function reloadData(){\r\n                window.location = \"");
                out.print(AppConstants.APP_NAME);
                out.print("?action=lucrari-programate\";\r\n            }\r\n        </script>\r\n\r\n\r\n    ");
                // The body is captured, trimmed and popped in the same way as the breadcrumb, then
                // given to the template, whose doTag writes the complete page to the restored
                // writer.
                String s1 = ((BodyContent)out).getString();
                s1 = s1.trim();
                out = _jspx_page_context.popBody();
                template_0.setBody(s1);
                template_0.doTag();
                // Pre-destroy runs only after a successful doTag; an exception skips it and goes
                // to the catch blocks.
                _jspx_resourceInjector.invokePreDestroyMethod(template_0);
            }
        }
        catch(ThreadDeath tde)
        {
            // ThreadDeath and OutOfMemoryError are rethrown untouched, so they never reach the
            // page error handling below.
            throw tde;
        }
        catch(OutOfMemoryError ome)
        {
            throw ome;
        }
        catch(Throwable t)
        {
            // SkipPageException ends the page quietly. Any other error clears the unsent buffer,
            // ignoring an IOException if clearing fails, and is passed to handlePageException.
            if(!(t instanceof SkipPageException))
            {
                try
                {
                    out.clear();
                }
                catch(IOException exception) { }
                _jspx_page_context.handlePageException(t);
            }
            return;
        }
        finally
        {
            // Runs on every exit, including the early return and the catch return, so the pooled
            // page context is always given back.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Escapes & < > " ' for HTML text and attributes. "a<b" becomes "a&lt;b". Null is returned as
     * null, not as an empty string.
     */
    private static String escapeHtml(String value)
    {
        if(value == null)
            return null;
        // The builder starts at the input length; each escaped character adds 3 to 5 characters,
        // so "a<b" grows from 3 to 6 characters.
        StringBuilder sb = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Creates a localizare tag with injected resources, gives it the page context and a body
     * fragment, and runs it. Its output lands in whatever writer is current, which is the
     * BodyContent pushed by the caller.
     */
    private boolean invokeLocalizareTag(PageContextImpl _jspx_page_context, JspTag parentTag)
        throws Throwable
    {
        _jspx_page_context.getOut();
        tag_localizare_2d_lp_1875650_1618159819121 localizare_0 = null;
        localizare_0 = new tag_localizare_2d_lp_1875650_1618159819121();
        InjectionWrapper _jspx_resourceInjector = ((com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl)_jspx_page_context.getServletContext()).getApplicationContext().getInjectionWrapper();
        _jspx_resourceInjector.inject(localizare_0);
        localizare_0.setJspContext(_jspx_page_context);
        // Index 0 selects the single body in the fragment's invoke switch; the pushBodyCount array
        // is null.
        JspFragment temp = new LocalizareBodyFragment(0, _jspx_page_context, localizare_0, null);
        localizare_0.setJspBody(temp);
        localizare_0.doTag();
        _jspx_resourceInjector.invokePreDestroyMethod(localizare_0);
        return false;
    }

    // Body of the localizare tag: the breadcrumb text
    private class LocalizareBodyFragment extends JspFragmentBase
    {
        public LocalizareBodyFragment(int index, JspContext jspContext, JspTag parentTag, int pushBodyCount[])
        {
            super(index, jspContext, parentTag);
            this.parentTag = parentTag;
            this.pushBodyCount = pushBodyCount;
        }
        public void invokeBody(JspWriter out) throws Throwable
        {
            out.print("\r\n            <span class=\"slash\">/</span> Lucr\u0103ri programate\r\n        ");
        }
        @Override
        public void invoke (Writer writer) throws JspException
        {
            // With a writer given, pushBody redirects output to it and the finally pops it back.
            // With null, output goes to the current out, which is where the breadcrumb capture
            // happens.
            JspWriter out = null; if (writer!=null) out = jspContext.pushBody(writer); else out = jspContext.getOut();
            try {
                // Only index 0 has a body; any other index writes nothing.
                switch(index)
                {
                    case 0: {
                        invokeBody(out);
                    }
                    break;
                }

            }
            catch (Throwable e)
            {
                // SkipPageException passes through unchanged so the page can stop quietly; every
                // other error is wrapped in a JspException.
                if(e instanceof SkipPageException)
                    throw (SkipPageException) e;
                throw new JspException(e);
            }
            finally {  if (writer!=null)  { jspContext.popBody(); } }
        }
        private JspTag parentTag;
        private int pushBodyCount[];
    }

}
