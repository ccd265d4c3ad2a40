/*
 * Builds a read-only HTML incident sheet, numbered 1 to 18, for the incident whose id arrives in
 * the "id" request parameter. _jspService loads the incident and then looks up its four category
 * records, several nomenclator entries, an order number and the list of affected equipment. It
 * writes each value between fixed HTML fragments through the page's JspWriter. The private helpers
 * escape text for HTML and replace missing values with "-", so empty fields still render a
 * placeholder. The categories held in the session affect only the 2.3.1 label. Any other Throwable
 * is handed to the page context's exception handling, and the page context is released in the
 * finally block.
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

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DataDB;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class JEE_jsp_WEB_2d_INF_pagelet_incidente_printIncident_1495030452456 extends JspBase
{

    /**
     * Turns a nomenclator id into "cod - descriere", HTML-escaped as a whole. Ids of zero or below
     * skip the database and yield "-", as does a lookup that returns null. A DatabaseException is
     * rethrown wrapped in a RuntimeException, so it reaches the Throwable handler in _jspService
     * instead of printing a placeholder.
     */
    private String getNomText(long id)
    {
        Nomenclator nom = null;
        try
        {
            if(id > 0L)
                nom = NomAccessDB.getNom(id);
        }
        catch(DatabaseException databaseexception)
        {
            throw new RuntimeException(databaseexception);
        }
        String result = "-";
        if(nom != null)
            result = escapeHtml((new StringBuilder()).append(nom.getCod()).append(" - ").append(nom.getDescriere()).toString());
        return result;
    }

    /**
     * Escapes the five HTML-sensitive characters & < > " and ', and copies every other character
     * unchanged. For example, "a<b & c" becomes "a&lt;b &amp; c". A null input returns null rather
     * than an empty string, so callers that print the result directly rely on the writer's own
     * null handling.
     */
    private static String escapeHtml(String str)
    {
        if(str == null)
            return null;
        // The builder is sized to the input length only as a starting capacity. Each escaped
        // character grows the output beyond it.
        StringBuilder sb = new StringBuilder(str.length());
        for(int k = 0; k < str.length(); k++)
        {
            char c = str.charAt(k);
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
     * Resolves an id into the escaped name of a DataObj. The tip argument is passed through
     * DataDB.isLocFunctional to choose the lookup variant. Unlike getNomText, a DatabaseException
     * here is swallowed, and the method falls back to "-" just as it does for an id of zero or
     * below or a null result.
     */
    private String getNomSAPText(long id, int tip)
    {
        DataObj data = null;
        try
        {
            if(id > 0L)
                data = DataDB.getById(id, DataDB.isLocFunctional(tip));
        }
        catch(DatabaseException dbexception) { }
        String result = "-";
        if(data != null)
            result = escapeHtml(data.getNume());
        return result;
    }

    /**
     * Prepares free text for display. It treats null, or the literal word "null" in any case with
     * surrounding spaces trimmed, as missing and shows "-". Otherwise it escapes the text and
     * turns line breaks into HTML breaks.
     */
    private String getText(String str)
    {
        // Escaping happens before the "<br />" tags are inserted, so the inserted tags survive as
        // markup. Reversing the order would print them as visible text.
        String result = str != null && !"null".equalsIgnoreCase(str.trim()) ? escapeHtml(str) : "-";
        int i = 0;
        // The search restarts at the replaced position. This works because "<br />" contains no
        // newline, so each pass finds the next remaining '\n'. For example, "a\nb\nc" becomes
        // "a<br />b<br />c". A "\r" in front of a newline is left in place.
        while((i = result.indexOf('\n', i)) >= 0) 
            result = (new StringBuilder()).append(result.substring(0, i)).append("<br />").append(result.substring(i + 1)).toString();
        return result;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Requests a page context with session support, a 32768-character output buffer and
        // auto-flush enabled. That buffer size decides how much output can still be discarded by
        // out.clear() when an error occurs.
        PageContext pageContext = jspFactory.getPageContext(this,request,response,null,true,32768,true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        // The concrete PageContextImpl is kept because its handlePageException is called in the
        // catch block below.
        PageContextImpl jspxPageContext = (PageContextImpl)(PageContext)pageContext;
        ((ServletContextImpl) jspxPageContext.getServletContext()).getApplicationContext().getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // The content type can only be set before the response is committed. Once output has been
        // sent, the existing header stays as it is.
        if(!response.isCommitted())
            response.setContentType("text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        Object page = this;
        try {
            // 0      determina printVersion (reperezinta vizualizare sau printare)
            boolean printVersion = request.getParameter("printVersion") != null && "true".equals(request.getParameter("printVersion")) || request.getAttribute("printVersion") != null && "true".equals(request.getAttribute("printVersion"));
            // 1      determina persoana care s-a logat in sistem -> userul curent
            SessionUtils.getUserLogat(session);
            // 2      filiala, sucursala, centrul si formatia din sesiune
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            Category sucursala;
            Category centruExploatare;
            Category formatiaDeLucru;
            // Each session category that is missing is replaced by an empty Category. This lets
            // the isCuSectiiSiCentre calls further down run without null checks.
            if(filiala == null)
                filiala = new Category();
            sucursala = IncidenteSessionUtils.getSucursala(session);
            if(sucursala == null)
                sucursala = new Category();
            centruExploatare = IncidenteSessionUtils.getCentru(session);
            if(centruExploatare == null)
                centruExploatare = new Category();
            formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if(formatiaDeLucru == null)
                formatiaDeLucru = new Category();
            // 3      sucursala sau centrul de exploatare din sesiune au sectii si centre
            boolean isCuSectiiSiCentre = sucursala != null && sucursala.isCuSectiiSiCentre() || centruExploatare != null && centruExploatare.isCuSectiiSiCentre();
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            out.print("<style type=\"text/css\">\r\n    .fl {\r\n        /* field Label*/\r\n        font-weight: bolder;\r\n    }\r\n\r\n    .fv {\r\n        /* field Value */\r\n        /*font-weight: bolder;*/\r\n    }\r\n\r\n    span.fv{\r\n        white-space:wrap !important;\r\n\r\n    }\r\n\r\n</style>\r\n");
            out.print("\r\n");
            // 4   se determina id-ul incidentului din cerere si se aduc 
            //	datele lui din baza de date
            long id = ObjectUtils.getLongValue(request.getParameter("id"), -1L);
            // A missing or non-numeric "id" parameter becomes -1 before this lookup. If the lookup
            // yields null, the getFilialaId call throws a NullPointerException. That exception
            // lands in the Throwable handler, which clears the buffered output and delegates to
            // the page's error handling.
            Incident bean = IncidentAccessDB.getIncident(id);
            // Each of the incident's own category ids is resolved separately. An unknown id is
            // replaced with an empty Category so that the getName and getCodSap calls in section 2
            // do not fail.
            Category filialaBean = CategoryAccessDB.getById(bean.getFilialaId());
            if(filialaBean == null)
                filialaBean = new Category();
            Category sucursalaBean = CategoryAccessDB.getById(bean.getSucursalaId());
            if(sucursalaBean == null)
                sucursalaBean = new Category();
            Category centruBean = CategoryAccessDB.getById(bean.getCentruId());
            if(centruBean == null)
                centruBean = new Category();
            Category formatiaDeLucruBean = CategoryAccessDB.getById(bean.getFormatiaDeLucruId());
            if(formatiaDeLucruBean == null)
                formatiaDeLucruBean = new Category();
            out.print("\r\n");
            out.print("\r\n");
            out.print("<TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n<TR>\r\n    <TH class=\"gsapthead\" colSpan=2 height=25 noWrap>\r\n        <span style=\"float:right;\">v. ");
            // The version number goes in the right-floated span of the table header, ahead of the
            // title text.
            out.print(ObjectUtils.getStringValue(bean.getVersion()));
            out.print("</span>\r\n        Fisa de Incident (vizualizare)\r\n    </TH>\r\n</TR>\r\n<TR>\r\n    <TD width=\"25%\">\r\n        <b>1.</b> <span class=\"fl\">Numar curent incident:</span>\r\n    </TD>\r\n\r\n    <TD width=\"75%\">\r\n        <span class=\"fv\">");
            out.print(bean.getNumarIncident());
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>2.</b> <span class=\"fl\">Localizare incident:</span>\r\n        <br>\r\n        ");
            // The order number is looked up by the incident id with result type 2. It is passed
            // through getText, so a null number shows as "-".
            String nrComanda = EvenimentAccessDB.getNumarComandaByResultIdAndResultType(bean.getId(), 2);
            out.print("\r\n        <b>Nr. Comanda:</b> ");
            out.print(getText(nrComanda));
            out.print("\r\n    </TD>\r\n    <TD>\r\n        <TABLE class=\"gsapthead\">\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.1</b> <span class=\"fl\">Cod filiala:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            // The branch row shows only the name. The sucursala and section rows below print
            // "codSap - name", and only the name part of those is escaped.
            out.print(escapeHtml(filialaBean.getName()));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.2</b> <span class=\"fl\">Cod sucursala:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            out.print(sucursalaBean.getCodSap());
            out.print(" - ");
            out.print(escapeHtml(sucursalaBean.getName()));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n\r\n                <TD>\r\n                    <b>2.3</b> <span class=\"fl\">Cod sectie/C.E.:</span>\r\n                </TD>\r\n                <TD valign=\"MIDDLE\" width=\"100%\">\r\n                    <span class=\"fv\">");
            out.print(centruBean.getCodSap());
            out.print(" - ");
            out.print(escapeHtml(centruBean.getName()));
            out.print("</span>\r\n                    &nbsp;&nbsp;<b>2.3.1</b>&nbsp; <span class=\"fl\">");
            // The label is chosen from the session's sucursala and centre, not from the incident's
            // own categories. If either of them has sections and centres, the value is titled
            // "Centru exploatare"; otherwise it is titled "Formatia de lucru". The value itself
            // always comes from the incident's formatia record.
            out.print(sucursala.isCuSectiiSiCentre() || centruExploatare.isCuSectiiSiCentre() ? "Centru exploatare" : "Formatia de lucru");
            out.print(":</span>\r\n                    <span class=\"fv\">");
            out.print(getText(formatiaDeLucruBean.getName()));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.4</b> <span class=\"fl\">Ansamblu functional:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">  ");
            // The functional assembly id goes through getNomText, so a zero id prints "-".
            out.print(getNomText(bean.getAnsambluId()));
            out.print("</span>\r\n                    &nbsp;<br> <b>2.4.1</b> <span class=\"fl\">Explicatii:</span> <span class=\"fv\"> ");
            out.print(getText(bean.getExplicatii()));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.5</b> <span class=\"fl\">Statie:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            // The location names are escaped first, so a null name reaches AppConstants.format as
            // null. The "-" is passed as the fallback argument for that case.
            out.print(AppConstants.format(escapeHtml(bean.getStatieDen()), "-"));
            out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.5.1</b> <span class=\"fl\">Bobina:</span>\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getBobinaDen()), "-"));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.6</b> <span class=\"fl\">Celula:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getCelulaDen()), "-"));
            out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.6.1</b> <span class=\"fl\">Bara:</span>\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getBaraDen()), "-"));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\" valign=\"top\">\r\n                <TD>\r\n                    <b>2.7</b> <span class=\"fl\">Linie:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getLinieDen()), "-"));
            out.print("</span>\r\n                    &nbsp;&nbsp;&nbsp;\r\n                    <b>2.7.1</b> <span class=\"fl\">Derivatie:</span>\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getDerivatieDen()), "-"));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.8</b> <span class=\"fl\">PA/PT:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            // The PA/PT and Trafo names use the single-argument form of AppConstants.format,
            // without an explicit "-" fallback.
            out.print(AppConstants.format(escapeHtml(bean.getPaptDen())));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.9</b> <span class=\"fl\">Trafo:</span>\r\n                </TD>\r\n\r\n                <TD>\r\n                    ");
            out.print("\r\n                    <span class=\"fv\">");
            out.print(AppConstants.format(escapeHtml(bean.getTrafoDen())));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.10</b> <span class=\"fl\">Parametri nominali:</span>\r\n                </TD>\r\n                <TD>\r\n                    <b>2.10.1</b> <span class=\"fl\">Putere:</span> ");
            // The numeric power value is printed directly, followed without a space by its unit.
            out.print(bean.getPutere());
            // At most one of the four nested pieces is non-empty, so the unit follows the power
            // type: 1 gives MVA, 2 gives MVAr, 3 gives kVA and 4 gives kVAr. Any other type gives
            // an empty unit. For example, type 3 builds "" + "" + "kVA" + "" = "kVA".
            out.print((new StringBuilder()).append(bean.getTipPutere() != 1 ? "" : "MVA").append((new StringBuilder()).append(bean.getTipPutere() != 2 ? "" : "MVAr").append((new StringBuilder()).append(bean.getTipPutere() != 3 ? "" : "kVA").append(bean.getTipPutere() != 4 ? "" : "kVAr").toString()).toString()).toString());
            out.print("\r\n                    &nbsp;&nbsp;&nbsp;<b>2.10.2</b> <span class=\"fl\">Tensiune:</span> ");
            // The three voltage levels are joined with slashes. For example, values 110, 20 and 6
            // print as "110/20/6" followed by " KV".
            out.print((new StringBuilder()).append(bean.getTensiune()).append("/").append(bean.getTensiune2()).append('/').append(bean.getTensiune3()).toString());
            out.print(" KV\r\n                </TD>\r\n            </TR>\r\n\r\n            <TR class=\"gSAPGroup\">\r\n                <TD>\r\n                    <b>2.11</b> <span class=\"fl\">Mod de tratare neutru:</span>\r\n                </TD>\r\n                <TD>\r\n                    <span class=\"fv\">");
            // The neutral treatment and each later nomenclator field go through getNomText. The
            // sections then show "cod - descriere", or "-" when no value is set.
            out.print(getNomText(bean.getModTratareNeutruId()));
            out.print("</span>\r\n                </TD>\r\n            </TR>\r\n\r\n\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>3.</b> <span class=\"fl\">Forma de manifestare:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n      <span class=\"fv\">\r\n\t   ");
            out.print(getNomText(bean.getFormaManifestareId()));
            out.print("\r\n      </span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>4.</b> <span class=\"fl\">Prilej:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
            out.print(getNomText(bean.getPrilejId()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>5.</b> <span class=\"fl\">Cauza:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n        <b>5.1</b> <span class=\"fl\">Grupa:</span>\r\n        <span class=\"fv\">");
            out.print(getNomText(bean.getCauzaGrupaId()));
            out.print("</span>\r\n        <BR><b>5.2</b> <span class=\"fl\">Cauza:</span>\r\n        <span class=\"fv\">");
            out.print(getNomText(bean.getCauzaId()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>6.</b> <span class=\"fl\">Data producerii:</span>\r\n    </TD>\r\n    <TD valign=\"middle\">\r\n        ");
            // The same production timestamp is printed three times through separate formatters:
            // once for the date, once for the hour and once for the minutes.
            out.print(AppConstants.formatx(bean.getDataProducere()));
            out.print("\r\n        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Ora: ");
            out.print(AppConstants.formatOra(bean.getDataProducere()));
            out.print("&nbsp;&nbsp;&nbsp;\r\n        Minute: ");
            out.print(AppConstants.formatMinute(bean.getDataProducere()));
            out.print("\r\n    </TD>\r\n</TR>\r\n<TR>\r\n    <TD>\r\n        <b>7.</b> <span class=\"fl\">Clasificare incident:</span>\r\n    </TD>\r\n    <TD>\r\n        <b>7.1</b>  ");
            // The incident type maps 1 to "Izolat", 2 to "Primar" and 3 to "Asociat". Any other
            // value, including zero, prints "-".
            out.print(bean.getTipIncident() == 1 ? "Izolat" : bean.getTipIncident() == 2 ? "Primar" : bean.getTipIncident() == 3 ? "Asociat" : "-");
            out.print("\r\n        &nbsp;&nbsp;&nbsp;\r\n        ");
            // Only associated incidents (type 3) show the number of the primary incident they
            // belong to.
            if(bean.getTipIncident() == 3)
            {
                out.print("\r\n        <b>7.2</b> Numar incident primar: ");
                out.print(bean.getNumarIncidentPrimar());
            }
            out.print("\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>8.</b> <span class=\"fl\">Durata incident:</span>\r\n    </TD>\r\n\r\n    <td>\r\n        Ore: ");
            // The duration is split into hours and remaining minutes. For an integer value of 135,
            // this prints "Ore: 2" and "Minute: 15".
            out.print(bean.getDurataIncident() / 60);
            out.print("&nbsp;\r\n        Minute: ");
            out.print(bean.getDurataIncident() % 60);
            out.print("\r\n    </td>\r\n</tr>\r\n<tr>\r\n    <TD>\r\n        <b>9.</b> <span class=\"fl\">Durata indisponibilitate:</span>\r\n    </TD>\r\n\r\n    <td>\r\n        Ore:");
            // The unavailability duration uses the same hours and minutes split as the incident
            // duration above.
            out.print(bean.getDurataIndisponibilitate() / 60);
            out.print("&nbsp;\r\n        Minute:");
            out.print(bean.getDurataIndisponibilitate() % 60);
            out.print("\r\n    </td>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>10.</b> <span class=\"fl\">Energia electrica nelivrata consumatorilor:</span>\r\n        <span class=\"fv\"> ");
            out.print(bean.getEnergieNelivrata());
            out.print("  kWh</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>11.</b> <span class=\"fl\">Schema de principiu a instalatiilor afectate: </span>\r\n    <span class=\"fv\">\r\n    ");
            // The file name is escaped when present. Without a file, the sheet prints "netras".
            if(bean.getFileName() != null)
                out.print(escapeHtml(bean.getFileName()));
            else
                out.print("\r\n        netras<br>\r\n        ");
            out.print("\r\n    </span>\r\n    </td>\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.</b> <span class=\"fl\">Desfasurare incident:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getDesfasurareIncident()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>12.1</b> <span class=\"fl\">Consumatori afectati:</span>\r\n    </TD>\r\n    <TD>Nr. consumatori afectati: ");
            out.print(bean.getNrConsumatoriAfectati());
            out.print("<br>\r\n        Denumire / Ora producerii / Ora realimentarii / Modul de realimentare / Putere intrerupta / Energie nelivrata<BR>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getConsumatoriAfectati()));
            out.print("</span>\r\n    </TD>\r\n\r\n</TR>\r\n\r\n<TR>\r\n    <TD >\r\n        <b>12.2</b> <span class=\"fl\">Nr. utilizatori:</span>\r\n    </TD>\r\n    <td>\r\n        ");
            out.print("\r\n        <table width=\"100%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\" align=\"center\">\r\n                <td>Inalta(IT)</td>\r\n                <td>Medie(MT)</td>\r\n                <td>Joasa(JT)</td>\r\n            </tr>\r\n            <tr >\r\n                <td align=\"center\">");
            out.print(bean.getUtilizatori_IT());
            out.print("</td>\r\n                <td align=\"center\">");
            out.print(bean.getUtilizatori_MT());
            out.print("</td>\r\n                <td align=\"center\">");
            out.print(bean.getUtilizatori_JT());
            out.print("</td>\r\n            </tr>\r\n        </table>\r\n    </td>\r\n</TR>\r\n\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.3</b> <span class=\"fl\">Fenomene meteo:</span>\r\n    </TD>\r\n    <TD valign=\"MIDDLE\" width=\"100%\" >\r\n        <span class=\"fv\">    ");
            out.print(getNomText(bean.getFenomenMeteoId()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.4</b> <span class=\"fl\">Incident produs in zona de protectie a descarcatorului:</span>\r\n    </TD>\r\n\r\n    <TD>\r\n        <span class=\"fv\">");
            // The boolean flags F1, F2 and F4 are rendered as "Da" or "Nu" in sections 12.4, 12.5
            // and 12.6.
            out.print(bean.isF1() ? "Da" : "Nu");
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>12.5</b> <span class=\"fl\">Incident cu deteriorari echip.:</span>\r\n    </td><td>    <span>");
            out.print(bean.isF2() ? "Da" : "Nu");
            out.print("</span></TD>\r\n</TR>\r\n\r\n");
            // The affected-equipment row is written only for an incident with a positive id. For
            // other ids the whole row, including its table, is left out.
            if(bean.getId() > 0L)
            {
                out.print("\r\n<TR>\r\n    <TD>\r\n        <span class=\"fl\">Echipamente afectate:</span>\r\n    </TD>\r\n    <TD>\r\n        <TABLE border=1 cellPadding=2 cellSpacing=1 width=\"100%\" class=\"gSAPTHEAD\">\r\n            ");
                // The equipment is fetched by incident id. The two outcomes differ: a null array
                // shows a "Fara echipamente afectate." row, while an empty array writes the table
                // with no rows at all.
                Echipament echipamente[] = EchipamentAccessDB.getForIncident(bean.getId());
                if(null == echipamente)
                {
                    out.print("\r\n            <TR><TD>Fara echipamente afectate.</TD></TR>\r\n            ");
                } else
                {
                    for(int i = 0; i < echipamente.length; i++)
                    {
                        // Row colours alternate by index. Even rows, starting with index 0, get
                        // #CACADF and odd rows get #D9D9E8.
                        String td_color = i % 2 != 0 ? "BACKGROUND-COLOR: #D9D9E8" : "BACKGROUND-COLOR: #CACADF";
                        out.print("\r\n            <TR>\r\n                <TD style=\"");
                        out.print(td_color);
                        out.print("\" class=\"row1\" width=\"100%\">\r\n                    <A target=\"new\" class=\"link\" href=\"");
                        // Each row links to the equipment sheet through the application path with
                        // action=printEchipament and the equipment id. The link opens in the
                        // window named "new".
                        out.print(AppConstants.APP_NAME);
                        out.print("?action=printEchipament&id=");
                        out.print(echipamente[i].getId());
                        out.print("\">&nbsp;\r\n                        F.E. nr. ");
                        // An equipment number of -1 is shown as "nesetat". Every other value is
                        // printed as a number.
                        out.print(echipamente[i].getNumarEchipament() == -1L ? "nesetat" : String.valueOf(echipamente[i].getNumarEchipament()));
                        out.print("\r\n                    </A>\r\n                </TD>\r\n            </TR>\r\n            ");
                    }

                }
                out.print("\r\n        </TABLE>\r\n    </TD>\r\n</TR>\r\n");
            }
            out.print("\r\n\r\n<TR>\r\n    <TD ><b>12.6</b> <span class=\"fl\">Incident cu perturbatii sistem:</span></td>\r\n    <td><span class=\"fv\">");
            out.print(bean.isF4() ? "Da" : "Nu");
            out.print("</span></TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>13.</b> <span class=\"fl\">Masuri pentru limitare/lichidare:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getMasuriLimitareLichidare()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n        <b>14.</b> <span class=\"fl\">Masuri pentru prevenire incidente similare:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getMasuriPrev()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD>\r\n        <b>15.</b> <span class=\"fl\">Cheltuieli (RON):</span>\r\n    </TD>\r\n    <TD>\r\n        <table width=\"80%\" cellspacing=\"1\" class=\"gSAPTHEAD\">\r\n            <tr class=\"gSAPGroup\">\r\n                <td>\r\n                    <span ");
            // Each cost is coloured by comparison with its SAP counterpart: blue when the local
            // value differs and green when it matches. The comparison uses plain != on the getter
            // results.
            if(bean.getCheltMentinere() != bean.getSapCheltMentinere())
                out.print(" style=\"color: blue;\" ");
            else
                out.print(" style=\"color: green;\"");
            out.print("  style=\" text-align: right\" >");
            out.print(AppConstants.format2(bean.getCheltMentinere()));
            out.print("</span> - Mentenanta - Terti<BR>\r\n                    <span ");
            if(bean.getCheltDaune() != bean.getSapCheltDaune())
                out.print(" style=\"color: blue;\" ");
            else
                out.print(" style=\"color: green;\"");
            out.print("   style=\" text-align: right\" >");
            out.print(AppConstants.format2(bean.getCheltDaune()));
            out.print("</span> - Daune<BR>\r\n                    <span ");
            if(bean.getCheltExploatare() != bean.getSapCheltExploatare())
                out.print(" style=\"color: blue;\" ");
            else
                out.print(" style=\"color: green;\"");
            out.print(" style=\" text-align: right\" >");
            out.print(AppConstants.format2(bean.getCheltExploatare()));
            out.print("</span> - Exploatare / Forte proprii<BR>\r\n                    <span style=\" text-align: right\"> ");
            // The total adds the three local cost values, not the SAP values, before formatting
            // with format2.
            out.print(AppConstants.format2(bean.getCheltMentinere() + bean.getCheltDaune() + bean.getCheltExploatare()));
            // The three SAP cost values are written into hidden inputs named SAP_chelt_ment,
            // SAP_chelt_daune and SAP_chelt_exploatare. They are not displayed on the sheet.
            out.print("</span> - Total\r\n                </td>\r\n                <!--<td align=\"right\">-->\r\n                <input type=\"hidden\" name=\"");
            out.print("SAP_chelt_ment");
            out.print("\" value=\"");
            out.print(bean.getSapCheltMentinere());
            out.print("\">\r\n                <input type=\"hidden\" name=\"");
            out.print("SAP_chelt_daune");
            out.print("\" value=\"");
            out.print(bean.getSapCheltDaune());
            out.print("\">\r\n                <input type=\"hidden\" name=\"");
            out.print("SAP_chelt_exploatare");
            out.print("\" value=\"");
            out.print(bean.getSapCheltExploatare());
            out.print("\">\r\n                ");
            out.print("\r\n                <!--</td>-->\r\n            </tr>\r\n        </table>\r\n\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD valign=top>\r\n\r\n        <b>16.</b> <span class=\"fl\">Propuneri:</span>\r\n    </TD>\r\n    <TD>\r\n        <span class=\"fv\" >");
            // The remaining text sections, from proposals to the incident inspector, all pass
            // through getText. Their line breaks are kept and empty values show as "-".
            out.print(getText(bean.getPropuneri()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <b>17.</b> <span class=\"fl\">Incidentul a fost analizat de:</span>\r\n        <span class=\"fv\"> ");
            out.print(getText(bean.getAnalizatDe()));
            out.print("</span>\r\n        &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Conducatorul sub-unitatii de exploatare:</span>\r\n        <span class=\"fv\"> ");
            out.print(getText(bean.getConducatorUnitate()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=\"2\">\r\n        <b>18.</b> <span class=\"fl\">Avizul comisiei tehnice:</span>\r\n        <span class=\"fv\"> ");
            out.print(getText(bean.getAvizComisie()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n\r\n<TR>\r\n    <TD colspan=2>\r\n        <span class=\"fl\">Conducatorul tehnic:</span>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getConducatorTehnic()));
            out.print("</span>\r\n        &nbsp;&nbsp;&nbsp;&nbsp;<span class=\"fl\">Inspector incidente:</span>\r\n        <span class=\"fv\">");
            out.print(getText(bean.getInspectorIncidente()));
            out.print("</span>\r\n    </TD>\r\n</TR>\r\n</TABLE>\r\n");
        }
        catch(ThreadDeath tde)
        {
            // ThreadDeath and OutOfMemoryError are rethrown untouched, before the general
            // Throwable handler can catch them.
            throw tde;
        }
        catch(OutOfMemoryError ome)
        {
            throw ome;
        }
        catch(Throwable t)
        {
            // SkipPageException is ignored, which ends the page quietly. Any other Throwable first
            // discards the buffered output and then goes to handlePageException for error
            // handling.
            if(!(t instanceof SkipPageException))
            {
                try
                {
                    // clear() throws an IOException once part of the buffer has already been
                    // flushed, which can happen after 32768 characters with auto-flush on. That
                    // IOException is ignored so that the original error still reaches the handler.
                    out.clear();
                }
                catch(IOException iocontext) { }
                jspxPageContext.handlePageException(t);
            }
        }
        finally
        {
            // Runs on success and on every handled error, so the page context obtained at the
            // start is returned to the factory whichever path the request took.
            jspFactory.releasePageContext(pageContext);
        }
        return;
    }

}
