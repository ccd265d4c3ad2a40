import com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase;
import com.sap.engine.services.servlets_jsp.lib.jspruntime.PageContextImpl;
import com.sap.engine.services.servlets_jsp.server.application.InjectionWrapper;
import com.sap.engine.services.servlets_jsp.server.application.ServletContextImpl;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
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

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.RaportIndicatoriDirtyExcelExporter;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.RCAccessDB;
import ro.melsatia.incidente.obj.RC;

import web.tag_datefield_1875650_1561483953449;
import web.tag_filtru_2d_localizare_1875650_1561483954444;

/**
 * Implementare rapoarte SAIFI/SAIDI care sa includa deranjamentele
 */
public class JEE_jsp_WEB_2d_INF_pagelet_rapoarte_rapoarteIndicatoriCuDeranjamenteDirty_1565004075452 extends com.sap.engine.services.servlets_jsp.lib.jspruntime.JspBase {

    /**
     * These are instance fields, so every request this page instance serves reads the same values.
     * When a skip flag is true, its section is left out: SAIFI rows 1-24, SAIDI rows 25-48, the
     * ENS row or the AIT row. With skipENS set, the AIT values keep their initial 0, so the AIT
     * row shows applyC(0, c) rather than a computed value.
     */
    boolean skipSAIFI = false;
    boolean skipSAIDI = false;
    boolean skipAIT = false;
    boolean skipENS = false;
    /**
     * When true, applyC replaces each computed SAIFI, SAIDI, ENS and AIT value with 1 before
     * scaling, so each such cell shows its constant c. The served-user rows never pass through
     * applyC and are not affected.
     */
    boolean showTestValues = false;

    /**
     * These are the positions of the JT, MT and IT sums in the affected-user and product matrices,
     * whose rows are {COD_SAP, JT, MT, IT}. The served-user totals matrix has an extra MEDIU
     * column, {COD_CE, MEDIU, JT, MT, IT}, so callers read it at index + 1. For the same reason
     * COLUMN_INDEX_MT also serves as the JT position in that matrix.
     */
    private final static int COLUMN_INDEX_JT = 1;
    private final static int COLUMN_INDEX_MT = 2;
    private final static int COLUMN_INDEX_IT = 3;

    /**
     * Scans the rows in order and takes the first one whose first cell equals codCentru, ignoring
     * case. It returns the cell at columnIndex parsed as a long. A centre with no row gives 0. Any
     * exception during the scan also gives 0 after the stack trace is printed, so a caller cannot
     * tell a failure from a zero count. Such exceptions include a null codCentru, a row that is
     * not an Object[], a short row, a null cell, or text such as "12.5" that Long.parseLong
     * rejects. Example: with rows {"C1", 12, 7, 0} and {"C2", 3, 1, 0}, getLong("c2", m, 2)
     * returns 1.
     */
    private long getLong(String codCentru, List matrix, int columnIndex) {
        long result = 0;
        try {
            for (int i = 0; i < matrix.size(); i++) {
                Object[] arr = (Object[]) matrix.get(i);
                String _codCentru = (String) arr[0];
                // The first matching row wins, so a duplicate row for the same centre code is
                // ignored.
                if (codCentru.equalsIgnoreCase(_codCentru)) {
                    result = Long.parseLong(arr[columnIndex].toString());
                    return result;
                }
            }
        } catch (Exception e) {
            // The exception is printed and then swallowed, and the result still holds its initial
            // 0 because every successful path has already returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does the same lookup against the served-user totals matrix, but a row also needs its second
     * cell, MEDIU, to equal mediu. Example: with rows {"C1", 1, 500, 40, 2} and {"C1", 2, 300, 10,
     * 0}, getLong("C1", 2, m, 2) skips the first row and returns 300.
     */
    private long getLong(String codCentru, int mediu, List matrix, int columnIndex) {
        long result = 0;
        try {
            for (int i = 0; i < matrix.size(); i++) {
                Object[] arr = (Object[]) matrix.get(i);
                String _codCentru = (String) arr[0];
                // A null MEDIU becomes -1, which never equals the 1 or 2 that callers pass, so
                // such rows are skipped. A non-numeric MEDIU throws and ends the whole scan with
                // 0, even if a later row would have matched.
                int _mediu = Integer.parseInt(arr[1] != null ? arr[1].toString() : "-1");
                if (codCentru.equalsIgnoreCase(_codCentru) && _mediu == mediu) {
                    result = Long.parseLong(arr[columnIndex].toString());
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes each row to standard output as comma-separated cells, one line per row, for the
     * [EMID] trace. A null list throws a NullPointerException here, and the indicator helpers that
     * call this do not catch it.
     */
    private void printMatrix(List matrix) {
        for (int i = 0; i < matrix.size(); i++) {
            Object[] arr = (Object[]) matrix.get(i);
            for (int j = 0; j < arr.length; j++) {
                Object o = arr[j];
                System.out.print(o + ", ");
            }
            System.out.println("");
        }
    }

    /**
     * getConsumatoriAfectati, getTotalConsumatori and getProdus all delegate to the same
     * three-argument getLong. The only difference is what the caller's matrix holds: affected
     * users, totals, or users times minutes.
     */
    private long getConsumatoriAfectati(String codCentru, List matrix, int columnIndex) {
        return getLong(codCentru, matrix, columnIndex);
    }

    private long getTotalConsumatori(String codCentru, List matrix, int columnIndex) {
        return getLong(codCentru, matrix, columnIndex);
    }

    private long getProdus(String codCentru, List matrix, int columnIndex) {
        return getLong(codCentru, matrix, columnIndex);
    }

    /**
     * Sums the served users of one voltage level across the given centres, reading the totals
     * matrix at columnIndex + 1 to skip its MEDIU column. The sum is kept as a double and
     * truncated to long once at the end, so two centres with 7 users each and c = 0.5 give 7.
     */
    private long getTotalConsumatoriDeserviti(Category[] centre, List matrixTotalConsumatori, int mediu, int columnIndex, double c) {
        double numarTotalConsumatori = 0;
        for (int j = 0; j < centre.length; j++) {
            Category centru = centre[j];
            // Each centre's count is scaled by c before it is added. The ratio helpers instead
            // scale their final ratio once through applyC. showTestValues therefore has no effect
            // on these served-user rows.
            numarTotalConsumatori += (getLong(centru.getCodSap(), mediu, matrixTotalConsumatori, columnIndex + 1) * c);
        }

        return (long) numarTotalConsumatori;
    }

    /**
     * Gives the ratio of affected users to served users for one voltage level. For each centre it
     * adds the value at columnIndex from both affected-user matrices, and reads the served users
     * for mediu one column further right in the totals matrix. Example with c = 1: centre A has 30
     * + 10 affected users and 400 served, centre B has 0 + 0 affected and 600 served. The result
     * is 40 / 1000 = 0.04.
     */
    private double getSAIFI2(Category[] centre,
                             List matrixConsumatoriAfectatiIncidenteCuPosturi,
                             List matrixConsumatoriAfectatiIncidenteDinFi,
                             List matrixTotalConsumatori,
                             int mediu, int columnIndex, double c) {

        System.out.println("[EMID] SAIFI");
        System.out.println("[EMID] MATRIX Incidente matrixConsumatoriAfectatiIncidenteCuPosturi");
        printMatrix(matrixConsumatoriAfectatiIncidenteCuPosturi);

        System.out.println("[EMID] MATRIX Incidente matrixConsumatoriAfectatiIncidenteDinFi");
        printMatrix(matrixConsumatoriAfectatiIncidenteDinFi);

        double SAIFI = 0;
        long numarConsumatoriAfectati = 0;
        long numarTotalConsumatori = 0;

        // Counts are summed over all centres before dividing. The result is therefore one weighted
        // ratio for the whole scope, not an average of per-centre ratios.
        for (int j = 0; j < centre.length; j++) {

            Category centru = centre[j];

            // A centre missing from either matrix adds 0 for that matrix, so centres with no
            // incidents still add their served users to the denominator.
            numarConsumatoriAfectati +=
                    getConsumatoriAfectati(centru.getCodSap(), matrixConsumatoriAfectatiIncidenteCuPosturi, columnIndex) +
                            getConsumatoriAfectati(centru.getCodSap(), matrixConsumatoriAfectatiIncidenteDinFi, columnIndex);

            // columnIndex + 1 skips the MEDIU column. For example, COLUMN_INDEX_IT (3) reads index
            // 4, the IT sum of the totals row.
            numarTotalConsumatori += getLong(centru.getCodSap(), mediu, matrixTotalConsumatori, columnIndex + 1);
        }

        System.out.println("[EMID] numarConsumatoriAfectati = " + numarConsumatoriAfectati);
        System.out.println("[EMID] numarTotalConsumatori = " + numarTotalConsumatori);

        // The 1d factor forces floating-point division. With two long operands alone, 40 / 1000
        // would give 0. When the total is zero, SAIFI keeps 0 instead of dividing.
        if (numarTotalConsumatori != 0)
            SAIFI = (double) (1d * numarConsumatoriAfectati) / numarTotalConsumatori;

        // Scaling happens after the division, so the constant multiplies the whole ratio once.
        // Example: c = 2 turns 0.04 into 0.08.
        return applyC(SAIFI, c);
    }

    /**
     * A JT-only variant of getSAIFI2 that also counts deranjamente users. It reads column 1 from
     * all three affected-user matrices, because the deranjamente matrix has its single value
     * column there. It reads served users at COLUMN_INDEX_MT, which in the totals matrix is the JT
     * sum after the MEDIU column. Example with c = 1: 30 incident users, 10 from fise and 5 from
     * deranjamente over 1000 served users give 45 / 1000 = 0.045.
     */
    private double getSAIFIJT(Category[] centre,
                              List matrixConsumatoriAfectatiIncidente,
                              List matrixConsumatoriAfectatiIncidenteDinFI,
                              List matrixConsumatoriAfectatiDeranjamente,
                              List matrixTotalConsumatori,
                              int mediul, double c) {

        int columnIndex = COLUMN_INDEX_JT;
        double SAIFI = 0;

        System.out.println("[EMID] MATRIX INCIDENTE");
        printMatrix(matrixConsumatoriAfectatiIncidente);

        System.out.println("[EMID] MATRIX DERANJAMENTE");
        printMatrix(matrixConsumatoriAfectatiDeranjamente);

        long numarConsumatoriAfectati = 0;
        long numarTotalConsumatori = 0;

        for (int j = 0; j < centre.length; j++) {

            Category centru = centre[j];

            // A centre missing from any one of the three matrices adds 0 for that source only. The
            // other two sources still count.
            long numarConsumatoriAfectatiPerCentruIncidente = getConsumatoriAfectati(centru.getCodSap(), matrixConsumatoriAfectatiIncidente, COLUMN_INDEX_JT);
            long numarConsumatoriAfectatiPerCentruIncidenteDinFi = getConsumatoriAfectati(centru.getCodSap(), matrixConsumatoriAfectatiIncidenteDinFI, COLUMN_INDEX_JT);
            long numarConsumatoriAfectatiPerCentruDeranjamente = getConsumatoriAfectati(centru.getCodSap(), matrixConsumatoriAfectatiDeranjamente, COLUMN_INDEX_JT);

            numarConsumatoriAfectati += numarConsumatoriAfectatiPerCentruIncidente + numarConsumatoriAfectatiPerCentruIncidenteDinFi + numarConsumatoriAfectatiPerCentruDeranjamente;
            // Index 2 of the totals row {COD_CE, MEDIU, JT, MT, IT} is the JT sum, so the
            // denominator matches the JT numerator.
            numarTotalConsumatori += getLong(centru.getCodSap(), mediul, matrixTotalConsumatori, COLUMN_INDEX_MT);
        }

        if (numarTotalConsumatori != 0)
            SAIFI = (double) (1d * numarConsumatoriAfectati) / numarTotalConsumatori;

        return applyC(SAIFI, c);
    }

    /**
     * Gives the average interruption minutes per served user for one voltage level. For each
     * centre it adds the users-times-duration values at columnIndex from both product matrices,
     * then divides by the served users for mediu read at columnIndex + 1. Example with c = 1:
     * products of 1200 and 300 for one centre and 1000 served users give 1.5. A zero total leaves
     * the result at 0.
     */
    private double getSAIDI(Category[] centre,
                            List matrixConsumatoriPTOriDurataIndisponibilitatePT,
                            List matrixConsumatoriPTOriDurataIncident,
                            List matrixTotalConsumatori,
                            int mediul,
                            int columnIndex, double c) {

        double SAIDI = 0;
        long produs = 0;
        long numarTotalConsumatori = 0;

        System.out.println("[EMID] SAIDI Matrix Npt*Dpt");
        printMatrix(matrixConsumatoriPTOriDurataIndisponibilitatePT);

        for (int j = 0; j < centre.length; j++) {

            Category centru = centre[j];

            // Both product matrices share the {COD_SAP, JT, MT, IT} layout, so the same
            // columnIndex selects the same voltage in each.
            produs += getProdus(centru.getCodSap(), matrixConsumatoriPTOriDurataIndisponibilitatePT, columnIndex);
            produs += getProdus(centru.getCodSap(), matrixConsumatoriPTOriDurataIncident, columnIndex);
            numarTotalConsumatori += getLong(centru.getCodSap(), mediul, matrixTotalConsumatori, columnIndex + 1);
        }

        System.out.println("[EMID] SAIDI : produs = " + produs);
        System.out.println("[EMID] SAIDI : numarTotalConsumatori = " + numarTotalConsumatori);
        // The products are accumulated as long and converted only for the division. Fractional
        // minutes from the database are lost only if getLong fails to parse them, in which case
        // that centre adds 0.
        if (numarTotalConsumatori != 0)
            SAIDI = (double) (1d * produs) / numarTotalConsumatori;

        return applyC(SAIDI, c);
    }

    /**
     * A JT-only SAIDI that adds the deranjamente user-minutes to the incident products. All three
     * matrices are read at column 1. It divides by the JT served users, read at COLUMN_INDEX_MT of
     * the totals matrix. Example with c = 2: incident products of 800 + 200, deranjamente of 500
     * and 1000 served users give 1.5, which is returned as 3.0.
     */
    private double getSAIDIJT(Category[] centre,
                              List matrixConsumatoriPTOriDurataIndisponibilitatePT,
                              List matrixConsumatoriPTOriDurataIncident,
                              List matrixConsumatoriDerOriDurataDer,
                              List matrixTotalConsumatori,
                              int mediul,
                              double c) {

        int columnIndex = COLUMN_INDEX_JT;
        double SAIDI = 0;

        long produsIncident = 0;
        long produsDeranjament = 0;
        long numarTotalConsumatori = 0;

        System.out.println("[EMID] SAIDI.JT matrix matrixConsumatoriPTOriDurataIndisponibilitatePT:");
        printMatrix(matrixConsumatoriPTOriDurataIndisponibilitatePT);

        System.out.println("[EMID] SAIDI.JT matrix matrixConsumatoriPTOriDurataIncident:");
        printMatrix(matrixConsumatoriPTOriDurataIncident);

        System.out.println("[EMID] SAIDI.JT matrix matrixConsumatoriDerOriDurataDer:");
        printMatrix(matrixConsumatoriDerOriDurataDer);

        for (int j = 0; j < centre.length; j++) {

            Category centru = centre[j];

            // This adds the linked-installation products and the record-level products. The two
            // queries keep disjoint sets, so nothing is counted twice.
            produsIncident += getProdus(centru.getCodSap(), matrixConsumatoriPTOriDurataIndisponibilitatePT, COLUMN_INDEX_JT) +
                    getProdus(centru.getCodSap(), matrixConsumatoriPTOriDurataIncident, COLUMN_INDEX_JT);

            // The deranjamente matrix has one value column, the sum of counts times minutes, so
            // column 1 is its only readable position.
            produsDeranjament += getProdus(centru.getCodSap(), matrixConsumatoriDerOriDurataDer, COLUMN_INDEX_JT);

            numarTotalConsumatori += getLong(centru.getCodSap(), mediul, matrixTotalConsumatori, COLUMN_INDEX_MT);
        }


        // Each kind is summed separately as a long and converted to double only here. Each long
        // sum must fit in range before the division.
        if (numarTotalConsumatori != 0)
            SAIDI = ((double) (1d * produsIncident) + (double) (1d * produsDeranjament)) / numarTotalConsumatori;

        return applyC(SAIDI, c);
    }

    /**
     * Final step of every ratio helper and of the ENS and AIT cells: multiplies by the row's
     * constant c. When getConstanta falls outside 1-60 it supplies 1, which leaves the value
     * unchanged. With showTestValues on, the result equals c itself.
     */
    private double applyC(double indicator, double c) {
        if (showTestValues)
            indicator = 1;

        indicator = indicator * c;
        return indicator;
    }

    /**
     * Keyed on i.MEDIU, the same key addUrbanCondition uses, with value 2 for the rural rows. The
     * lp-based queries use 'R' and 'U' instead, and the lfInfo and deranjamente filters use 2 and
     * 1.
     */
    private void addRuralCondition(ReportStatement statement) {
        statement.addOrSetStringCriteria("AND", "i.MEDIU", "=2");
    }

    private void addUrbanCondition(ReportStatement statement) {
        statement.addOrSetStringCriteria("AND", "i.MEDIU", "=1");
    }

    /**
     * Maps a row number to the matching constant of the RC row through getC1 to getC60. Callers
     * pass the running counter i + 1, so row n uses constant n.
     */
    public double getConstanta(int index, RC rc) {

        // Each case returns at once, so there is no fall-through. An index outside 1-60 reaches
        // the final return.
        switch (index) {
            case 1:
                return rc.getC1();
            case 2:
                return rc.getC2();
            case 3:
                return rc.getC3();
            case 4:
                return rc.getC4();
            case 5:
                return rc.getC5();
            case 6:
                return rc.getC6();
            case 7:
                return rc.getC7();
            case 8:
                return rc.getC8();
            case 9:
                return rc.getC9();
            case 10:
                return rc.getC10();

            case 11:
                return rc.getC11();
            case 12:
                return rc.getC12();
            case 13:
                return rc.getC13();
            case 14:
                return rc.getC14();
            case 15:
                return rc.getC15();
            case 16:
                return rc.getC16();
            case 17:
                return rc.getC17();
            case 18:
                return rc.getC18();
            case 19:
                return rc.getC19();
            case 20:
                return rc.getC20();

            case 21:
                return rc.getC21();
            case 22:
                return rc.getC22();
            case 23:
                return rc.getC23();
            case 24:
                return rc.getC24();
            case 25:
                return rc.getC25();
            case 26:
                return rc.getC26();
            case 27:
                return rc.getC27();
            case 28:
                return rc.getC28();
            case 29:
                return rc.getC29();
            case 30:
                return rc.getC30();

            case 31:
                return rc.getC31();
            case 32:
                return rc.getC32();
            case 33:
                return rc.getC33();
            case 34:
                return rc.getC34();
            case 35:
                return rc.getC35();
            case 36:
                return rc.getC36();
            case 37:
                return rc.getC37();
            case 38:
                return rc.getC38();
            case 39:
                return rc.getC39();
            case 40:
                return rc.getC40();

            case 41:
                return rc.getC41();
            case 42:
                return rc.getC42();
            case 43:
                return rc.getC43();
            case 44:
                return rc.getC44();
            case 45:
                return rc.getC45();
            case 46:
                return rc.getC46();
            case 47:
                return rc.getC47();
            case 48:
                return rc.getC48();
            case 49:
                return rc.getC49();
            case 50:
                return rc.getC50();


            case 51:
                return rc.getC51();
            case 52:
                return rc.getC52();
            case 53:
                return rc.getC53();
            case 54:
                return rc.getC54();
            case 55:
                return rc.getC55();
            case 56:
                return rc.getC56();
            case 57:
                return rc.getC57();
            case 58:
                return rc.getC58();
            case 59:
                return rc.getC59();
            case 60:
                return rc.getC60();
        }

        // The default 1 leaves an indicator unscaled under applyC.
        return 1;
    }

    /**
     * Request entry point. It sets up the page context and writer, resolves parameters and scope,
     * builds and runs the queries, writes the breadcrumb, the filter form and the indicator table,
     * and optionally exports an Excel file. All work runs inside one try block. Any failure other
     * than ThreadDeath or OutOfMemoryError therefore ends in handlePageException, and the page
     * context is released in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // Creates a session-enabled page context with a 32768-byte buffer and auto-flush. Once
        // more output than that has been flushed, the out.clear() in the error path can no longer
        // discard it.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 32768, true);
        pageContext.getServletConfig();
        pageContext.getServletContext();
        PageContextImpl pageContextImpl = (PageContextImpl) pageContext;
        InjectionWrapper resourceInjector = (((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext()).getInjectionWrapper();
        HttpSession session = pageContext.getSession();
        // The content type can only be set while the response is uncommitted. The check avoids
        // changing it after output has already gone out.
        if (!response.isCommitted()) {
            response.setContentType("text/html;charset=UTF-8");
        }
        JspWriter out = pageContext.getOut();
        Object page = this;

        try {

            boolean printVersion = request.getParameter("printVersion") != null &&
                    "true".equals(request.getParameter("printVersion")) ||
                    request.getAttribute("printVersion") != null &&
                            "true".equals(request.getAttribute("printVersion"));


            // The user's getIeLevel later decides which breadcrumb parts are shown as links.
            User user = SessionUtils.getUserLogat(session);

            // These are the session scope objects for the breadcrumb. Each null is replaced by a
            // new Category, so the later getId and setShowAsLink calls need no separate null
            // handling.
            Category filiala = IncidenteSessionUtils.getFiliala(session);
            if (filiala == null) filiala = new Category();

            Category sucursala = IncidenteSessionUtils.getSucursala(session);
            if (sucursala == null) sucursala = new Category();

            Category centruExploatare = IncidenteSessionUtils.getCentru(session);
            if (centruExploatare == null) centruExploatare = new Category();

            Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(session);
            if (formatiaDeLucru == null) formatiaDeLucru = new Category();


            boolean isCuSectiiSiCentre = sucursala != null && sucursala.isCuSectiiSiCentre() || centruExploatare != null && centruExploatare.isCuSectiiSiCentre();


            // This logger records the loaded RC row at debug level and any failure while filling
            // the export workbook.
            Logger LOG = Logger.getLogger("rapoarteIndicatoriCuDeranjamenteDirty_jsp");

            // Edit mode is switched on by the presence of the request attribute pw.edt.rc, set
            // before this page runs. It replaces the period fields with a year selector and wraps
            // the table in a saveRC form with one editable constant per row.
            boolean editMode = request.getAttribute("pw.edt.rc") != null;

            // Start time for the elapsed milliseconds printed at the bottom of the page and to
            // standard output.
            long tStart = System.currentTimeMillis();


            RC rc = new RC();
            String strDataStart = "";
            String strDataStop = "";
            Date dataStart = null;
            Date dataStop = null;
            String adTemp = null;
            int anRaport = -1;


            // The scope chosen in the localization filter. Its filiala, sucursala and centru ids
            // drive both the list of centres and the region filters on every statement except the
            // totals query.
            FSC fscRaport = FSCUtils.getFsc(request);


            if (editMode) {

                // getIntValue is given 0 as the default. Any value not above zero is replaced with
                // the current year, so a first visit in edit mode reports on the current year.
                int anSelected = ObjectUtils.getIntValue(request.getParameter("an"), 0);

                if (anSelected <= 0)
                    anSelected = Util.getCurrentYear();


                // Edit mode always covers a whole calendar year. These strings are parsed below
                // with the same dd.MM.yyyy pattern as typed dates, so both modes take the same
                // path from here.
                strDataStart = "01.01." + anSelected;
                strDataStop = "31.12." + anSelected;

            } else {
                // Outside edit mode the period comes from the two date fields as dd.MM.yyyy text.
                // If parsing yields null, today is used below.
                strDataStart = request.getParameter("dataStart");
                strDataStop = request.getParameter("dataStop");
            }

            // Ad is read in both modes. The table is drawn only when Ad is above zero, the export
            // runs only when it is non-zero, and it is the divisor of AIT.
            adTemp = request.getParameter("Ad");


            dataStart = ObjectUtils.getDateValue(strDataStart, "dd.MM.yyyy");
            dataStop = ObjectUtils.getDateValue(strDataStop, "dd.MM.yyyy");

            // Defaults to 0.0 when absent, so a first visit shows only the prompt to enter Ad.
            double _ad = ObjectUtils.getDoubleValue(adTemp, 0.0);

            // A null date falls back to the current time. With both fields empty, the report
            // covers the single current day.
            if (dataStart == null)
                dataStart = new Date(System.currentTimeMillis());

            if (dataStop == null)
                dataStop = new Date(System.currentTimeMillis());

            // The report year comes from the stop date. It selects both the RC constants row and
            // the lf_info year for served users, so a period spanning two years uses the later
            // year's totals.
            anRaport = Util.getAn(dataStop);


            // Loads the constants row of type 1 for that year. When none exists, a fresh RC with
            // that year and type is used, so the indicators still get constants and edit mode can
            // still post a saveRC form for it.
            rc = RCAccessDB.getEntry(anRaport, 1);
            LOG.debug("RC obtinut: " + rc);
            if (rc == null) {
                rc = new RC();
                rc.setAn(anRaport);
                rc.setTip(1);
            }

            String titluRaport = "";

            // Each of the three scope ids is resolved to a Category. An id with no record gives an
            // empty Category whose getId is then tested against 0 below.
            Category centruExploatareFsc = CategoryAccessDB.getById(fscRaport.getCentruId());
            if (centruExploatareFsc == null)
                centruExploatareFsc = new Category();

            Category sucursalaFsc = CategoryAccessDB.getById(fscRaport.getSucursalaId());
            if (sucursalaFsc == null)
                sucursalaFsc = new Category();

            Category filialaFsc = CategoryAccessDB.getById(fscRaport.getFilialaId());
            if (filialaFsc == null)
                filialaFsc = new Category();

            // The centre list and the report title follow the most specific level selected. That
            // is a single centru, the children of a sucursala, the grandchildren of a filiala, or
            // every grandchild of every top-level category. These centres supply the codes matched
            // against query rows and the IN list of the totals query.
            Category[] centre;

            // The centru level is checked first, so a selected centru wins even when its sucursala
            // and filiala are also set.
            if (centruExploatareFsc.getId() > 0) {
                centre = new Category[1];
                centre[0] = centruExploatareFsc;
                titluRaport = filialaFsc.getName() + " - " + sucursalaFsc.getName() +
                        " - " + centruExploatareFsc.getName();

            } else if (sucursalaFsc.getId() > 0) {
                centre = CategoryAccessDB.getAllCategoriesByParentId(sucursalaFsc.getId());
                titluRaport = filialaFsc.getName() + " - " + sucursalaFsc.getName();

            } else if (filialaFsc.getId() > 0) {

                // The sucursala ids of the filiala are joined, for example as "3, 7, 9", to select
                // every category whose parent is one of them. With no sucursale the list becomes
                // NULL, so ID_PARENT IN (NULL) selects nothing and every ratio stays 0.
                Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(filialaFsc.getId());
                StringBuffer csv = new StringBuffer();
                for (int i = 0; i < sucursale.length; i++) {
                    Category s = sucursale[i];
                    if (csv.length() > 0) {
                        csv.append(", ");
                    }
                    csv.append(s.getId());
                }

                centre = CategoryAccessDB.getAllCategories(" AND ID_PARENT IN (" + (csv.length() > 0 ? csv.toString() : "NULL") + ')');
                titluRaport = filialaFsc.getName();

            } else {


                // With no scope selected, the top-level categories (parent -1) and their children
                // are walked to collect every sucursala id. The children of those sucursale become
                // the centres.
                StringBuffer csv = new StringBuffer();
                Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);
                for (int i = 0; i < filiale.length; i++) {

                    Category f = filiale[i];
                    Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(f.getId());

                    for (int j = 0; j < sucursale.length; j++) {
                        Category s = sucursale[j];
                        if (csv.length() > 0) {
                            csv.append(", ");
                        }
                        csv.append(s.getId());
                    }
                }

                centre = CategoryAccessDB.getAllCategories(" AND ID_PARENT IN (" + csv + ')');
                titluRaport = "Electrica SA";
            }


            // Planned interruptions from VW_INTR_PLANIFICATE that have installations attached.
            // Each affected installation is joined to its lf_info record, and the JT, MT and IT
            // user counts are summed per centre code, giving rows {COD_SAP, JT, MT, IT}.
            StringBuffer buffer = new StringBuffer();
            buffer
                    .append(" SELECT c.COD_SAP, ")
                    .append(" SUM( lfInfo.NUMAR_CONSUMATORI_JT), SUM( lfInfo.NUMAR_CONSUMATORI_MT), SUM( lfInfo.NUMAR_CONSUMATORI_IT) ")
                    .append(" FROM VW_INTR_PLANIFICATE lp ")
                    .append(" INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID) ")
                    .append(" INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF ) ")
                    .append(" INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) ");

            // The lf_info year must equal the year the work started, so an installation's counts
            // come from the record for that year.
            ReportStatement nrConsumatoriAfectatiLP =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(" AND TO_CHAR( lp.DATA_START_IC, 'YYYY')=lfInfo.AN")
                            .setGroupStatement(" GROUP BY c.COD_SAP ");


            // Planned interruptions with no installation attached, whose user counts are stored on
            // the record itself. buffer is cleared and reused, and each statement has already
            // taken its own String copy through toString.
            buffer.delete(0, buffer.length());
            buffer
                    .append(" SELECT c.COD_SAP, SUM( UTILIZATORI_JT), SUM( UTILIZATORI_MT), SUM( UTILIZATORI_IT) ")
                    .append(" FROM VW_INTR_PLANIFICATE lp ")
                    .append("INNER JOIN categories c ON (lp.CENTRU_ID = c.ID) ")
            ;

            // The count(*) = 0 condition keeps these rows apart from the previous query's linked
            // rows, so no interruption is counted twice.
            ReportStatement nrConsumatoriAfectatiDinFLP =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(" AND (SELECT count(*) FROM LPD_INSTALATIE_AFECTATA WHERE LUCRARE_ID = lp.ID)=0 ")
                            .setGroupStatement(" GROUP BY c.COD_SAP ");


            buffer.delete(0, buffer.length());

            // criteria holds WHERE conditions that are passed to a statement as a string and then
            // rebuilt for the next statement. Each statement keeps the copy it received through
            // toString.
            StringBuffer criteria = new StringBuffer();


            // Incidents counted through their linked installations. Each incidente_lf link is
            // joined to lf_info and summed per centre through SECTIE_ID. The nomenclator joins tie
            // the incident's cause group and cause to entries of TIP 4 and 2, and the later cause
            // filters refer to those entries.
            buffer
                    .append(" SELECT c.COD_SAP, ")
                    .append(" SUM( lfInfo.NUMAR_CONSUMATORI_JT), SUM( lfInfo.NUMAR_CONSUMATORI_MT), SUM( lfInfo.NUMAR_CONSUMATORI_IT) ")
                    .append(" FROM incidente i, ")
                    .append(" incidente_lf leg, lf_info lfInfo, ")
                    .append(" nomenclator nGrupeCauze, nomenclator nCauze, categories c")
            ;

            // The conditions are passed as one unkeyed string, so later removeFilter calls on keys
            // such as nGrupeCauze.COD do not touch these join conditions. MOD_COMPL_CONS = 0
            // selects the incidents counted through installations.
            criteria
                    .append(" AND i.SECTIE_ID=c.ID AND i.ID=leg.INCIDENT_ID AND leg.COD_LF=lfInfo.COD_SAP_LF ")
                    .append(" AND TO_CHAR(i.DATA, 'YYYY')=lfInfo.AN AND nGrupeCauze.COD=nCauze.COD_GRUPA ")
                    .append(" AND nGrupeCauze.TIP =").append(4)
                    .append(" AND nCauze.TIP = ").append(2)
                    .append(" AND i.MOD_COMPL_CONS = ").append(0)
                    .append(" AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID ")
            ;

            ReportStatement nrConsumatoriAfectatiIncidente =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(criteria.toString())
                            .setGroupStatement(" GROUP BY c.COD_SAP ")
            ;


            buffer.delete(0, buffer.length());

            // Incidents whose user counts are stored on the incident record itself. The
            // nomenclator joins are still needed because the cause filters of blocks c and d name
            // those columns.
            buffer
                    .append(" SELECT c.COD_SAP, ")
                    .append(" SUM( i.UTILIZATORI_JT), SUM(i.UTILIZATORI_MT), SUM( i.UTILIZATORI_IT) ")
                    .append(" FROM incidente i, ")
                    .append(" nomenclator nGrupeCauze, nomenclator nCauze, categories c")
            ;

            criteria.delete(0, criteria.length());
            // MOD_COMPL_CONS = 1 here and 0 in the linked query, so an incident lands in exactly
            // one of the two matrices when the flag holds only these values.
            criteria
                    .append(" AND i.SECTIE_ID=c.ID ")
                    .append(" AND nGrupeCauze.COD=nCauze.COD_GRUPA ")
                    .append(" AND nGrupeCauze.TIP =").append(4)
                    .append(" AND nCauze.TIP = ").append(2)
                    .append(" AND i.MOD_COMPL_CONS = ").append(1)
                    .append(" AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID ")
            ;

            ReportStatement nrConsumatoriAfectatiIncidenteDinFi =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(criteria.toString())
                            .setGroupStatement(" GROUP BY c.COD_SAP ")
            ;

            // Deranjamente rows give one value per centre, the sum of the four count columns. This
            // matrix is {COD_SAP, total} and is only read at column 1.
            ReportStatement nrConsumatoriAfectatiDeranjamente = new ReportStatement(
                    " SELECT c.COD_SAP, " +
                            "sum(d.nr_case + d.nr_ap + d.nr_mici + d.nr_mari) " +
                            "FROM deranjamente d, categories c ")
                    .addStringCriteria(" AND d.sectie_id=c.id ")
                    .setGroupStatement(" GROUP BY c.COD_SAP ");

            /**
             * Lucrari
             */
            // prod(Npt_j*Dpt_j)
            buffer.delete(0, buffer.length());
            // User-minutes for planned work with attached installations. Each installation's users
            // are multiplied by its own DURATA_INTRERUPERE when that is positive, otherwise by the
            // work's DURATA_INTR, and then summed per centre. Here the lf_info year is matched on
            // DATA_INTR_START inside the join, while the SAIFI query above uses DATA_START_IC.
            buffer

                    .append(" SELECT c.COD_SAP, ")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_JT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE lp.DURATA_INTR END)),")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_MT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE lp.DURATA_INTR END)),")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_IT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE lp.DURATA_INTR END)) ")

                    .append(" FROM LPD_LUCRARE_PROGRAMATA lp ")
                    .append(" INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID) ")
                    .append(" INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF ")

                    .append("AND TO_CHAR( lp.DATA_INTR_START, 'YYYY')=lfInfo.AN ")

                    .append(") ")
                    .append(" INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) ")

            ;

            // This statement has no WHERE criteria yet. Region, period and mediu filters are all
            // added later.
            ReportStatement nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP =
                    new ReportStatement(buffer.toString())
                            .setGroupStatement(" GROUP BY c.COD_SAP ");

            buffer.delete(0, buffer.length());
            // User-minutes for planned work without installations, from the counts and duration
            // stored on the record itself. The same count(*) = 0 condition as in the SAIFI
            // counterpart keeps the two sets apart.
            buffer

                    .append("\n SELECT c.COD_SAP, \n")
                    .append("       SUM( lp.UTILIZATORI_JT * lp.DURATA_INTR ), \n")
                    .append("       SUM( lp.UTILIZATORI_MT * lp.DURATA_INTR ), \n")
                    .append("       SUM( lp.UTILIZATORI_IT * lp.DURATA_INTR )  \n")

                    .append(" FROM LPD_LUCRARE_PROGRAMATA lp \n")
                    .append("       INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) \n")

            ;

            ReportStatement nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(" AND (SELECT count(*) FROM LPD_INSTALATIE_AFECTATA WHERE LUCRARE_ID = lp.ID)=0 ")
                            .setGroupStatement(" GROUP BY c.COD_SAP ");

            /**
             * Incidente
             */
            // Npt_j*Dpt_j

            buffer.delete(0, buffer.length());
            // Incident user-minutes through linked installations. The link's DURATA_INTRERUPERE is
            // used when positive, otherwise the incident's DURATA_INCIDENT. The criteria below
            // repeat the joins and the MOD_COMPL_CONS = 0 split of the SAIFI incident query.
            buffer

                    .append(" SELECT c.COD_SAP, ")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_JT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE i.DURATA_INCIDENT END)),")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_MT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE i.DURATA_INCIDENT END)),")
                    .append("SUM( lfInfo.NUMAR_CONSUMATORI_IT * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE i.DURATA_INCIDENT END)) ")

                    .append(" FROM incidente i, ")
                    .append("incidente_lf leg, lf_info lfInfo, ")
                    .append("nomenclator nGrupeCauze, nomenclator nCauze, categories c ")

            ;

            criteria.delete(0, buffer.length());

            criteria
                    .append(" AND i.SECTIE_ID=c.ID AND i.ID=leg.INCIDENT_ID AND leg.COD_LF=lfInfo.COD_SAP_LF ")
                    .append(" AND TO_CHAR(i.DATA, 'YYYY')=lfInfo.AN AND nGrupeCauze.COD=nCauze.COD_GRUPA ")
                    .append(" AND nGrupeCauze.TIP =").append(4)
                    .append(" AND nCauze.TIP = ").append(2)
                    .append(" AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID ")
                    .append(" AND i.MOD_COMPL_CONS = ").append(0)
            ;

            // Receives its own copy of the criteria. The next clear-and-append builds the
            // conditions for the record-level statement.
            ReportStatement nrConsumatoriAfectatiPTOriDurataIntreruperePT =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(criteria.toString())
                            .setGroupStatement(" GROUP BY c.COD_SAP ");

            buffer.delete(0, buffer.length());
            // Incident user-minutes for MOD_COMPL_CONS = 1, from the counts and duration on the
            // incident record.
            buffer
                    .append(" SELECT c.COD_SAP, ")
                    .append("SUM( i.UTILIZATORI_JT * i.DURATA_INCIDENT ),")
                    .append("SUM( i.UTILIZATORI_MT * i.DURATA_INCIDENT ),")
                    .append("SUM( i.UTILIZATORI_IT * i.DURATA_INCIDENT ) ")

                    .append(" FROM incidente i, ")
                    .append("nomenclator nGrupeCauze, nomenclator nCauze, categories c ");

            criteria.delete(0, criteria.length());

            // Same cause joins as the SAIFI record-level query, so blocks b to d can change the
            // same keys on both.
            criteria
                    .append(" AND i.SECTIE_ID=c.ID AND nGrupeCauze.COD=nCauze.COD_GRUPA ")
                    .append(" AND nGrupeCauze.TIP =").append(4)
                    .append(" AND nCauze.TIP = ").append(2)
                    .append(" AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID ")
                    .append(" AND i.MOD_COMPL_CONS = ").append(1)
            ;

            ReportStatement nrConsumatoriAfectatiOriDurataIncidentDinFi =
                    new ReportStatement(buffer.toString())
                            .addStringCriteria(criteria.toString())
                            .setGroupStatement(" GROUP BY c.COD_SAP ");

            buffer.delete(0, buffer.length());

            // ENS sums one value over all matching incidents with no GROUP BY. The value is 0.92
            // times SNOM times GRAD_INCARCARE times the same duration choice as above. It is later
            // run once per voltage, each time limited to installations with users at that voltage.
            buffer

                    .append(" SELECT ")
                    .append("SUM(")
                    .append(0.92)
                    .append("* lfInfo.SNOM * lfInfo.GRAD_INCARCARE * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE i.DURATA_INCIDENT END)) ")

                    .append(" FROM incidente i, ")
                    .append("incidente_lf leg, lf_info lfInfo ")
            ;

            // Deranjamente user-minutes: the four counts are summed and multiplied by
            // getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE), grouped per centre. The group
            // clause is passed through the constructor here rather than through setGroupStatement.
            ReportStatement nrConsumatoriAfectatiDerOriDurataDer =
                    new ReportStatement(
                            " SELECT c.COD_SAP, " +
                                    "sum( (d.nr_case + d.nr_ap + d.nr_mici + d.nr_mari) * getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE)) " +
                                    "FROM deranjamente d, categories c ",
                            " GROUP BY c.COD_SAP ")
                            .addStringCriteria(" AND d.sectie_id=c.id ");

            // The ENS statement gets its incident-to-installation join and year match here. Its
            // period bounds are added further down as literal to_date strings rather than as typed
            // filters.
            ReportStatement ENS = new ReportStatement(buffer.toString())
                    .addStringCriteria(" AND i.ID=leg.INCIDENT_ID AND leg.COD_LF=lfInfo.COD_SAP_LF AND TO_CHAR(i.DATA, 'YYYY')=lfInfo.AN");


            // Region filters are applied to every statement except the totals query, which is
            // limited through its COD_CE list instead. Each filter uses the id column of its own
            // source table.
            if (fscRaport.getFilialaId() > 0) {


                nrConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiDinFLP.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));

                nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));

                nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP.addOrSetFilter("AND", "lp.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));

                nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));
                ENS.addOrSetFilter("AND", "i.FILIALA_ID", "=", new Long(fscRaport.getFilialaId()));

            }

            if (fscRaport.getSucursalaId() > 0) {


                nrConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiDinFLP.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

                nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

                nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

                nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));
                ENS.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", new Long(fscRaport.getSucursalaId()));

            }

            // At the centru level the incident and deranjamente sources filter on SECTIE_ID, the
            // same column their query joins to categories, while the planned-work sources filter
            // on CENTRU_ID.
            if (fscRaport.getCentruId() > 0) {


                nrConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiDinFLP.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));

                nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));

                nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP.addOrSetFilter("AND", "lp.CENTRU_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));

                nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
                nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));
                ENS.addOrSetFilter("AND", "i.SECTIE_ID", "=", new Long(fscRaport.getCentruId()));


            }

            // _df formats dates for the ENS to_date literals and names the daily export folder.
            SimpleDateFormat _df = new SimpleDateFormat("dd.MM.yyyy");

            // dataStart cannot be null here because of the fallback above. Each source filters on
            // its own date column: DATA_START_IC for the planned SAIFI queries, DATA_INTR_START
            // for the planned SAIDI ones, i.DATA for incidents and d.DATA_ANUNTARE for
            // deranjamente.
            if (dataStart != null) {
                nrConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.DATA_START_IC", ">=", dataStart);
                nrConsumatoriAfectatiDinFLP.addOrSetFilter("AND", "lp.DATA_START_IC", ">=", dataStart);

                nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
                nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
                nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", ">=", dataStart);

                nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP.addOrSetFilter("AND", "lp.DATA_INTR_START", ">=", dataStart);
                nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP.addOrSetFilter("AND", "lp.DATA_INTR_START", ">=", dataStart);
                nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.DATA", ">=", dataStart);

                nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
                nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.DATA_ANUNTARE", ">=", dataStart);

                // The ENS bound is plain text appended without a key, with the dd.MM.yyyy output
                // of _df matching the 'dd.mm.yyyy' mask.
                ENS.addStringCriteria("AND i.DATA >= to_date('" + _df.format(dataStart) + "','dd.mm.yyyy') ");
            }
            // 86,400,000 milliseconds. The product fits in an int before being widened to long.
            long oneDay = 24 * 60 * 60 * 1000;
            if (dataStop != null) {

                // The upper bound is midnight after the stop day, so records timed at any point
                // during the stop day pass the <= filter. For a stop day D the bound is D+1 at
                // 00:00.
                Date _dataStop = new Date(dataStop.getTime() + oneDay);

                nrConsumatoriAfectatiLP.addOrSetFilter("AND", "lp.DATA_START_IC", "<=", _dataStop);
                nrConsumatoriAfectatiDinFLP.addOrSetFilter("AND", "lp.DATA_START_IC", "<=", _dataStop);
                nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
                nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
                nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", "<=", _dataStop);

                nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP.addOrSetFilter("AND", "lp.DATA_INTR_START", "<=", _dataStop);
                nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP.addOrSetFilter("AND", "lp.DATA_INTR_START", "<=", _dataStop);
                nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);

                nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
                nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.DATA_ANUNTARE", "<=", _dataStop);

                // The ENS upper bound is formatted from the shifted date, so it also carries the
                // following day's date, like the typed filters.
                ENS.addStringCriteria("AND i.DATA <= to_date('" + _df.format(_dataStop) + "','dd.mm.yyyy')");

            }


            // Builds the quoted centre codes for the totals query, such as 'C1','C2'. With no
            // centres the list becomes NULL, the totals matrix is empty and every ratio stays 0.
            StringBuffer csv = new StringBuffer();
            for (int i = 0; i < centre.length; i++) {
                Category c = centre[i];
                if (csv.length() > 0) {
                    csv.append(',');
                }
                csv.append('\'').append(c.getCodSap()).append('\'');
            }

            // Served users per centre code and MEDIU for the report year, as rows {COD_CE, MEDIU,
            // JT, MT, IT}. lf_info rows for years up to 2014 count whatever their sters value,
            // while later years count only rows with sters = 0. This one matrix is the denominator
            // of every ratio and the source of the served-user rows.
            ReportStatement nrTotalConsumatori = new ReportStatement(
                    "SELECT lfInfo.COD_CE, lfinfo.MEDIU, SUM( lfInfo.NUMAR_CONSUMATORI_JT), SUM( lfInfo.NUMAR_CONSUMATORI_MT), SUM( lfInfo.NUMAR_CONSUMATORI_IT) FROM lf_info lfInfo\n")
                    .setGroupStatement(" GROUP BY lfInfo.COD_CE, lfinfo.MEDIU")
                    .addStringCriteria(" AND (lfInfo.AN <= 2014 or lfInfo.AN>2014 and lfInfo.sters=0) AND lfInfo.AN=" + anRaport);

            nrTotalConsumatori.addOrSetStringCriteria("AND", "lfInfo.COD_CE", " IN (" + (csv.length() > 0 ? csv.toString() : "NULL") + ')');


            // Holds the row values under fixed string keys "1" to "56", filled as the table is
            // written and handed to the exporter at the end. Row numbers and constant indices come
            // from the running counter i, so they line up with these keys only when no section is
            // skipped.
            HashMap dataToExport = new HashMap();

            List mDinNomInst = null;
            List mDinFise = null;
            List mDer = null;
            // Run once and shared, so every section divides by the same served-user totals
            // whatever its other filters.
            List mTotalConsumatori = nrTotalConsumatori.getListOfArrays("Get numar Total Consumatori 2");

            // indicator and c are reused for every row. c is assigned inside each indicator call,
            // then printed into that row's edit input. For ENS, AIT and served users it is also
            // reused for the export value.
            double indicator = 0;
            double c = 0;


            String publicPath = null;
            // Defines the narrow right-aligned style used by the constant inputs in edit mode,
            // then opens the breadcrumb table.
            out.print("\r\n" +
                    "\r\n" +
                    "<style type=\"text/css\">\r\n" +
                    "    .clasu{\r\n" +
                    "        width:50px;\r\n" +
                    "        text-align:right;\r\n" +
                    "    }\r\n" +
                    "\r\n" +
                    "</style>\r\n" +
                    "\r\n" +
                    "<TABLE border=0 cellPading=0 cellSpacing=0 width=\"100%\">\r\n" +
                    "    <TR>\r\n" +
                    "        <TD>\r\n" +
                    "            ");
            // Higher access levels turn off the links to levels above the user's. Level 2 turns
            // off the filiala link, level 3 also the sucursala link, and level 4 also the centru
            // link. Those parts still print their name as plain text.
            if (user.getIeLevel() == 2) {
                filiala.setShowAsLink(false);
            } else if (user.getIeLevel() == 3) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
            } else if (user.getIeLevel() == 4) {
                filiala.setShowAsLink(false);
                sucursala.setShowAsLink(false);
                centruExploatare.setShowAsLink(false);
            }
            out.print("\n" +
                    "<span class=\"localizare\">\n" +
                    "<span class=\"bold\">E\u015fti aici:</span>\n" +
                    "");
            // Each breadcrumb part is printed only when its id is not -1. Every part after the
            // first is preceded by a slash span.
            if (filiala != null && filiala.getId() != -1L) {
                if (filiala.isShowAsLink()) {
                    out.print("\n" +
                            "        <a title=\"Lista sucursale ");
                    out.print(filiala.getName());
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showSucursale\">");
                    out.print(filiala.getName());
                    out.print("</a>\n" +
                            "    ");
                } else {
                    out.print(filiala.getName());
                }
            }
            // The sucursala link goes to action=showCentre and is titled with the sucursala name.
            if (sucursala != null && sucursala.getId() != -1L) {
                out.print("\n" +
                        "    <span class=\"slash\">/</span>\n" +
                        "    ");
                if (sucursala.isShowAsLink()) {
                    out.print("\n" +
                            "        <a title=\"Lista C.E. ");
                    out.print(sucursala.getName());
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showCentre\">");
                    out.print(sucursala.getName());
                    out.print("</a>\n" +
                            "    ");
                } else {
                    out.print(sucursala.getName());
                }
            }
            // The centru and formatia links both go to action=showEvenimente. formatia keeps
            // whatever link setting the session object had, because the access-level block above
            // does not change it.
            if (centruExploatare != null && centruExploatare.getId() != -1L) {
                out.print("\n" +
                        "    <span class=\"slash\">/</span>\n" +
                        "    ");
                if (centruExploatare.isShowAsLink()) {
                    out.print("\n" +
                            "        <a title=\"Lista evenimente ");
                    out.print(centruExploatare.getName());
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showEvenimente\">");
                    out.print(centruExploatare.getName());
                    out.print("</a>\n" +
                            "    ");
                } else {
                    out.print(centruExploatare.getName());
                }
            }
            if (formatiaDeLucru != null && formatiaDeLucru.getId() != -1L) {
                out.print("\n" +
                        "    <span class=\"slash\">/</span>\n" +
                        "    ");
                if (formatiaDeLucru.isShowAsLink()) {
                    out.print("\n" +
                            "        <a title=\"Lista evenimente ");
                    out.print(formatiaDeLucru.getName());
                    out.print("\" class=\"link\" href=\"");
                    out.print(AppConstants.APP_NAME);
                    out.print("?action=showEvenimente\">");
                    out.print(formatiaDeLucru.getName());
                    out.print("</a>\n" +
                            "    ");
                } else {
                    out.print(formatiaDeLucru.getName());
                }
            }
            out.print("\n" +
                    "</span>");
            // Fixed tail of the breadcrumb, linking back to the reports list.
            out.print("\r\n" +
                    "            <span class=\"slash\">/</span> <A class=\"link\" href=\"");
            out.print(AppConstants.APP_NAME);
            out.print("?action=rapoarte\">Rapoarte</A>\r\n" +
                    "            <span class=\"slash\">/</span> Indicatori\r\n" +
                    "        </TD>\r\n" +
                    "    </TR>\r\n" +
                    "</TABLE>\r\n" +
                    "\r\n" +
                    "");
            out.print("\r\n" +
                    "\r\n" +
                    "<div class=\"spacer\">&nbsp;</div>\r\n" +
                    "\r\n" +
                    "");
            // The filter form posts back to showRapoarteIndicatori with run_report=1 and carries
            // the period or year, Ad and toExport.
            out.print("\r\n" +
                    "<div class=\"spacer\">&nbsp;</div>\r\n" +
                    "<form name=\"zaforma\" action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("\" method=\"post\">\r\n" +
                    "    <input type=\"hidden\" name=\"action\" value=\"showRapoarteIndicatori\">\r\n" +
                    "    <input type=\"hidden\" name=\"run_report\" value=\"1\"/>\r\n" +
                    "    <table class=\"gsaptd\" width=\"100%\">\r\n" +
                    "      <tr>\r\n" +
                    "          <td align=\"left\">\r\n" +
                    "              <span style=\"font-size:16px; font-weight:bold;\">");
            // Prints the scope title built while choosing the centres.
            out.print(titluRaport);
            out.print("</span>\r\n" +
                    "          </td>\r\n" +
                    "          <td align=\"right\">\r\n" +
                    "              ");
            // Renders the localization filter tag. writeFiltruLocalizare returns false, so the
            // page continues, and any Throwable from the tag reaches the outer catch.
            if (writeFiltruLocalizare(pageContextImpl, null)) return;
            out.print("\r\n" +
                    "          </td>\r\n" +
                    "          <td align=\"right\">\r\n" +
                    "\r\n" +
                    "              ");

                  if (editMode) {
                      // The year options are the incident years plus the current year, as returned
                      // by Util.addCurrentYear.
                      Integer[] ani = Util.addCurrentYear(IncidentAccessDB.getAniProducereIncident(""));
              
            out.print("\r\n" +
                      "\r\n" +
                      "                Ad = <input type=\"text\" id=\"Ad\" name=\"Ad\" size=\"5\" value=\"");
            out.print(_ad);
            out.print("\" />\r\n" +
                      "\r\n" +
                      "                <label for=\"an\">An:</label>\r\n" +
                      "\r\n" +
                      "                <select id=\"an\" name=\"an\">\r\n" +
                      "                    ");

                          for (int i = 0; i < ani.length; i++) {
                              Integer an = ani[i];
                      
            out.print("\r\n" +
                      "                            <option value=\"");
            out.print(an);
            out.print("\" ");
            // In edit mode anRaport comes from 31.12 of the chosen year, so the chosen year is the
            // option marked selected.
            out.print(anRaport == an.intValue() ? "selected" : "");
            out.print(" >");
            out.print(an);
            out.print("</option>\r\n" +
                      "                    ");

                          }
                      
            out.print("\r\n" +
                      "                </select>\r\n" +
                      "\r\n" +
                      "              ");

                  } else {
              
            // The hidden toExport field is written only in the period form. The Export button sets
            // it to 1 and submits, and the export check near the end reads it.
            out.print("\r\n" +
                      "              <input type=\"hidden\" name=\"toExport\" value=\"0\">\r\n" +
                      "                  Ad =\r\n" +
                      "                  <input type=\"text\" id=\"Ad\" name=\"Ad\" size=\"5\" value=\"");
            out.print(_ad);
            out.print("\" />\r\n" +
                      "\r\n" +
                      "                  <label>\r\n" +
                      "                      Perioada:\r\n" +
                      "                      ");
            // Each date field tag instance is created, injected, bound, run and released inline.
            // Its name must stay dataStart or dataStop, because those are the request parameters
            // read at the top.
            tag_datefield_1875650_1561483953449 dataStartField = new tag_datefield_1875650_1561483953449(); resourceInjector.inject(dataStartField); dataStartField.setJspContext(pageContextImpl); dataStartField.setParent(null); dataStartField.setName("dataStart"); dataStartField.setValue(dataStart); dataStartField.setWidth("80px"); dataStartField.doTag(); resourceInjector.invokePreDestroyMethod(dataStartField);
            out.print("\r\n" +
                      "                  </label>\r\n" +
                      "                  -\r\n" +
                      "                  ");
            tag_datefield_1875650_1561483953449 dataStopField = new tag_datefield_1875650_1561483953449(); resourceInjector.inject(dataStopField); dataStopField.setJspContext(pageContextImpl); dataStopField.setParent(null); dataStopField.setName("dataStop"); dataStopField.setValue(dataStop); dataStopField.setWidth("80px"); dataStopField.doTag(); resourceInjector.invokePreDestroyMethod(dataStopField);

                  }
              
            // The submit button reruns the report with the current inputs. The Export button makes
            // the same request with toExport set to 1.
            out.print("\r\n" +
                    "\r\n" +
                    "              &nbsp;&nbsp;<input type=\"submit\" value=\"Aplic\u0103\"/>\r\n" +
                    "              &nbsp;<input type=\"button\" value=\"Export\" onclick=\"document.zaforma.toExport.value = '1'; document.zaforma.submit();\"/>\r\n" +
                    "      </td></tr>\r\n" +
                    "    </table>\r\n" +
                    "</form>\r\n" +
                    "<div class=\"spacer\">&nbsp;</div>\r\n" +
                    "\r\n" +
                    "");

              // In edit mode the table sits inside a saveRC form that posts the RC id, year and
              // type together with the c1..c56 inputs written in each row. The form is closed
              // after the table.
              if (editMode) {
              
            out.print("\r\n" +
                      "    <form action=\"");
            out.print(AppConstants.APP_NAME);
            out.print("\" method=\"post\">\r\n" +
                      "        <input type=\"hidden\" name=\"action\" value=\"saveRC\">\r\n" +
                      "        <input type=\"hidden\" name=\"cid\" value=\"");
            out.print(rc.getId());
            out.print("\">\r\n" +
                      "        <input type=\"hidden\" name=\"can\" value=\"");
            out.print(rc.getAn());
            out.print("\">\r\n" +
                      "        <input type=\"hidden\" name=\"ctip\" value=\"");
            out.print(rc.getTip());
            out.print("\">\r\n" +
                      "");

              }

              // Without a positive Ad nothing is computed or shown, and dataToExport stays empty.
              // The note below asks for Ad instead.
              if (_ad > 0) {
              
            out.print("\r\n" +
                    "<table border=\"1\" bgcolor=\"white\" width=\"100%\">\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <col>\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <col align=\"center\">\r\n" +
                    "    <thead>\r\n" +
                    "        <tr>\r\n" +
                    "            <th class=\"gsapthead\">Indicator</th>\r\n" +
                    "            <th class=\"gsapthead\">Cauza intreruperii</th>\r\n" +
                    "            <th class=\"gsapthead\">Rural/Urban</th>\r\n" +
                    "            <th class=\"gsapthead\">Tipul utilizatorului</th>\r\n" +
                    "            <th class=\"gsapthead\">Nivel tensiune</th>\r\n" +
                    "            <th class=\"gsapthead\">Valoarea realizata anual</th>\r\n" +
                    "            <th class=\"gsapthead\">Nr.</th>\r\n" +
                    "\r\n" +
                    "            ");

                  // An extra header column holds the S submit button for the constants form.
                  if (editMode) {
                  
            out.print("\r\n" +
                    "                <th class=\"gsapthead\">C. <input type=\"submit\" value=\"S\"></th>\r\n" +
                    "            ");

                  }
                  
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "    </thead>\r\n" +
                    "    <tbody valign=\"top\">\r\n" +
                    "        ");

            // Running row counter. Before each row it is one less than the row number, so
            // getConstanta(i + 1) and the following out.print(++i) refer to the same row, and the
            // edit input is named c plus that number. Example: for the first row i = 0, so it uses
            // constant 1, prints 1 and names its input c1.
            int i = 0;

                  // SAIFI section, rows 1-24. It runs blocks a to d, each for rural and then
                  // urban, and each with JT, MT and IT rows. Filters added here stay on the reused
                  // statements for the later blocks, so reordering blocks changes the results.
                  if (!skipSAIFI) {

                  System.out.println("[EMID] SAIFI A.");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--a. intreruperi planificate ( din lucrari programate) -->\r\n" +
                    "        ");

                     // Rural planned counts: lfInfo.MEDIU = 2 on the installation-linked query and
                     // lp.MEDIU = 'R' on the unlinked one. These two matrices feed rows 1-3, read
                     // at JT, MT and IT in turn.
                     mDinNomInst = nrConsumatoriAfectatiLP
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                                .getListOfArrays("Get numar Consumatori --LP-- SAIFI.A.RURAL");

                        mDinFise = nrConsumatoriAfectatiDinFLP
                                .addOrSetFilter("AND", "lp.MEDIU", "=", "R")
                                .getListOfArrays("Get numar Consumatori --LP-- Din fise SAIFI.A.RURAL");
            
            out.print("\r\n" +
                    "        \r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">SAIFI</td>\r\n" +
                    "            <td rowspan=\"6\">a. intreruperi planificate</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 1 is the rural planned JT ratio against served users with mediu 2, scaled by
            // constant 1 and stored under key 1.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            // Boxed as a Double for the map the exporter reads by key.
            dataToExport.put("1", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            // The printed number also names the edit input below, so it must follow the
            // getConstanta(i + 1) call of the same row.
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             // The edit input for this row's constant, prefilled with the value just used. It is
             // posted as c1 with the saveRC form.
             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 2 reads the same two rural matrices at the MT column and divides by the rural MT
            // served users, using constant 2.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("2", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "\t\t\t");

            // Row 3 reads the IT column of the same rural planned matrices, with constant 3 and
            // key 3.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("3", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

                     // Urban planned counts. The same two statements are rerun with lfInfo.MEDIU =
                     // 1 and lp.MEDIU = 'U', set on the keys the rural pass used. Rows 4-6 read
                     // them.
                     mDinNomInst = nrConsumatoriAfectatiLP
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --LP-- SAIFI.A.URBAN");

                        mDinFise = nrConsumatoriAfectatiDinFLP
                                .addOrSetFilter("AND", "lp.MEDIU", "=", "U")
                                .getListOfArrays("Get numar Consumatori --LP-- Din fise SAIFI.A.URBAN");
            
            out.print("\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 4 is the urban planned JT ratio against served users with mediu 1, with constant
            // 4 and key 4.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("4", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 5 is the urban planned MT ratio, with constant 5.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("5", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 6 is the urban planned IT ratio, with constant 6 and key 6. It is the last row
            // of block a.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("6", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        <!-- din incidente -->\r\n" +
                    "        ");

                        // Block b, unplanned force majeure. FORTA_MAJORA = 1 is set on both
                        // incident statements, and below on deranjamente, before the rural run,
                        // and it stays in place for the urban run of this block.
                        nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(1));
                        nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(1));

                        mDinNomInst = nrConsumatoriAfectatiIncidente
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.B.RURAL");

                        // The fise query filters rural through i.MEDIU = 2, while the linked query
                        // filters on lfInfo.MEDIU.
                        addRuralCondition(nrConsumatoriAfectatiIncidenteDinFi);
                        mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- Din FI SAIFI.B.RURAL");

                        // Deranjamente use d.MEDIUL, with the same values 2 and 1 for rural and
                        // urban.
                        nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.FORTA_MAJORA", "=", new Integer(1));
                        mDer = nrConsumatoriAfectatiDeranjamente
                                .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                                .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.B.RURAL");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"18\">SAIFI</td>\r\n" +
                    "            <td rowspan=\"6\">b. intreruperi neplanificate cauzate de forta majora</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 7 is the JT ratio that also counts force-majeure deranjamente users. The MT and
            // IT rows of this block use getSAIFI2 and leave deranjamente out, since that matrix
            // has only a JT-position value.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("7", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 8 is the rural MT ratio from the two incident matrices of block b only, with
            // constant 8.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("8", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "\t\t\t");

            // Row 9 is the rural IT ratio of block b, with constant 9 and key 9.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("9", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

                        // Urban pass of block b. Only the mediu values change, on the same keys,
                        // and the force-majeure filters stay in place.
                        mDinNomInst = nrConsumatoriAfectatiIncidente
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori SAIFI.A.URBAN");

                        // addUrbanCondition writes i.MEDIU =1 under the same key addRuralCondition
                        // used on this statement.
                        addUrbanCondition(nrConsumatoriAfectatiIncidenteDinFi);
                        mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                                .getListOfArrays("Get numar Consumatori din FI SAIFI.A.URBAN");

                        mDer = nrConsumatoriAfectatiDeranjamente
                                .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.B.RURAL");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--intreruperi neplanificate cauzate de forta majora URBAN-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 10 is the urban JT ratio including force-majeure deranjamente with d.MEDIUL = 1.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("10", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 11 is the urban MT ratio of block b, with constant 11.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("11", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 12 is the urban IT ratio of block b, with constant 12 and key 12.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("12", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

            System.out.println("[EMID] SAIFI C.");

            // Block c, unplanned interruptions caused by users. The force-majeure filter becomes
            // FORTA_MAJORA = 0, and the code adds cause group 9 with causes 91, 92 and 93 plus
            // DURATA_INCIDENT > 3, the rule the page's footnote states. The removeFilter calls
            // clear keys left by block b before the new ones are set.
            nrConsumatoriAfectatiIncidente.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiIncidente.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiIncidente.addOrSetStringCriteria("AND", "nGrupeCauze.COD", "=9");
            nrConsumatoriAfectatiIncidente.addOrSetStringCriteria("AND", "nCauze.COD", " IN (91, 92, 93) ");
            nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiIncidente.addOrSetFilter("AND", "i.DURATA_INCIDENT", ">", new Integer(3));
            mDinNomInst = nrConsumatoriAfectatiIncidente
                    .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.B.RURAL");

            // The fise statement gets the same cause and duration conditions, then its rural key,
            // so both incident matrices select the same incidents.
            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiIncidenteDinFi.addOrSetStringCriteria("AND", "nGrupeCauze.COD", "=9");
            nrConsumatoriAfectatiIncidenteDinFi.addOrSetStringCriteria("AND", "nCauze.COD", " IN (91, 92, 93) ");
            nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiIncidenteDinFi.addOrSetFilter("AND", "i.DURATA_INCIDENT", ">", new Integer(3));
            addRuralCondition(nrConsumatoriAfectatiIncidenteDinFi);
            mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                    .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.B.RURAL");

            // A deranjament qualifies for c when it is not force majeure and either CAUZA = 6 or
            // APARTENENTA_INST = 2. That condition is stored under the key d.CAUZA with an opening
            // bracket in its prefix, so block d can remove it by that key.
            nrConsumatoriAfectatiDeranjamente.removeFilter("d.FORTA_MAJORA");
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiDeranjamente.addOrSetStringCriteria("AND (", "d.CAUZA", "=6 OR d.APARTENENTA_INST = 2)");

            mDer = nrConsumatoriAfectatiDeranjamente
                    .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.B.RURAL");
            
            out.print("\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori RURAL-->\r\n" +
                    "\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">c. intreruperi neplanificate cauzate de utilizatori</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 13 is the rural JT ratio of block c, including the qualifying deranjamente, with
            // constant 13.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\" > ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
            dataToExport.put("13", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 14 is the rural MT ratio of block c from incidents only.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("14", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 15 is the rural IT ratio of block c, with constant 15 and key 15.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("15", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        \r\n" +
                    "        ");

                        // Urban pass of block c. The cause, duration and force-majeure filters
                        // stay in place, and only the mediu keys change.
                        mDinNomInst = nrConsumatoriAfectatiIncidente
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.B.URBAN");

                        addUrbanCondition(nrConsumatoriAfectatiIncidenteDinFi);
                        mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- din FI SAIFI.B.URBAN");

                        mDer = nrConsumatoriAfectatiDeranjamente
                                .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.B.URBAN");
            
            out.print("\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori URBAN-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 16 is the urban JT ratio of block c, including urban deranjamente.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
            dataToExport.put("16", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 17 is the urban MT ratio of block c, with constant 17.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("17", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 18 is the urban IT ratio of block c, with constant 18 and key 18.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("18", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

            System.out.println("[EMID] SAIFI C.");

            // Block d, the remaining unplanned interruptions. All keyed cause, duration and
            // force-majeure filters are removed, and two unkeyed criteria exclude what blocks b
            // and c counted. Having no key, these criteria stay on the statements for the rest of
            // the request.
            nrConsumatoriAfectatiIncidente.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiIncidente.removeFilter("i.DURATA_INCIDENT");
            nrConsumatoriAfectatiIncidente.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiIncidente.removeFilter("nCauze.COD");

            nrConsumatoriAfectatiIncidente.addStringCriteria("AND NOT (i.FORTA_MAJORA=1)");
            nrConsumatoriAfectatiIncidente.addStringCriteria("AND NOT (i.FORTA_MAJORA=0 AND i.DURATA_INCIDENT > 3 AND nGrupeCauze.COD = 9 AND nCauze.COD IN (91, 92, 93))");

            mDinNomInst = nrConsumatoriAfectatiIncidente
                    .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.C.RURAL");

            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("i.DURATA_INCIDENT");
            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiIncidenteDinFi.removeFilter("nCauze.COD");

            nrConsumatoriAfectatiIncidenteDinFi.addStringCriteria("AND NOT (i.FORTA_MAJORA=1)");
            nrConsumatoriAfectatiIncidenteDinFi.addStringCriteria("AND NOT (i.FORTA_MAJORA=0 AND i.DURATA_INCIDENT > 3 AND nGrupeCauze.COD = 9 AND nCauze.COD IN (91, 92, 93))");

            addRuralCondition(nrConsumatoriAfectatiIncidenteDinFi);
            mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                    .getListOfArrays("Get numar Consumatori --INCIDENTE-- Din FI SAIFI.C.RURAL");

            // Block d deranjamente: not force majeure, and not the block c condition, which is set
            // again under d.CAUZA with an AND NOT prefix.
            nrConsumatoriAfectatiDeranjamente.removeFilter("d.CAUZA");
            nrConsumatoriAfectatiDeranjamente.removeFilter("d.FORTA_MAJORA");
            nrConsumatoriAfectatiDeranjamente.addStringCriteria("AND NOT (d.FORTA_MAJORA=1)");// nu se tine cont de deranjamentele care au forta majora

            nrConsumatoriAfectatiDeranjamente.addOrSetStringCriteria("AND NOT (", "d.CAUZA", "=6 OR d.APARTENENTA_INST = 2 AND d.FORTA_MAJORA=0 )");


            mDer = nrConsumatoriAfectatiDeranjamente
                    .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.C.RURAL");
            
            out.print("\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori RURAL-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">d. intreruperi neplanificate exclusiv intreruperile de la punctele b si c</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 19 is the rural JT ratio of block d, including the remaining deranjamente, with
            // constant 19.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\" > ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
            dataToExport.put("19", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 20 is the rural MT ratio of block d.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("20", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 21 is the rural IT ratio of block d, with constant 21 and key 21.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("21", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        ");

                        // Urban pass of block d, with the exclusion criteria still attached.
                        mDinNomInst = nrConsumatoriAfectatiIncidente
                                .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- SAIFI.C.URBAN");

                        addUrbanCondition(nrConsumatoriAfectatiIncidenteDinFi);
                        mDinFise = nrConsumatoriAfectatiIncidenteDinFi
                                .getListOfArrays("Get numar Consumatori --INCIDENTE-- Din FI SAIFI.C.URBAN");

                        mDer = nrConsumatoriAfectatiDeranjamente
                                .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                                .getListOfArrays("Get numar Consumatori --DERANJAMENTE-- SAIFI.C.URBAN");
            
            out.print("\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 22 is the urban JT ratio of block d, including urban deranjamente.
            indicator = getSAIFIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
            dataToExport.put("22", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 23 is the urban MT ratio of block d, with constant 23.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("23", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 24 is the urban IT ratio of block d and the last SAIFI row, with key 24.
            indicator = getSAIFI2(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
            dataToExport.put("24", new Double(indicator));
            out.print("\r\n" +
                    "            <td>");
            out.print(++i);
            out.print("</td>\r\n" +
                    "            ");

             if (editMode) {
            
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
            out.print(i);
            out.print("\" value=\"");
            out.print(c);
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");

             }
            
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        ");

                 nrConsumatoriAfectatiIncidente.removeFilter("i.DURATA_INCIDENT");
                 nrConsumatoriAfectatiIncidente.removeFilter("i.FORTA_MAJORA");
                }

                // SAIDI section, rows 25-48. It uses the same a-d blocks and rural/urban order as
                // SAIFI, run on the product statements, whose values are users times minutes.
                if (!skipSAIDI) {
                
            out.print("\r\n" +
                    "        <!--SAIDI-->\r\n" +
                    "        ");
 System.out.println("[EMID] SAIDI A."); 
 
            out.print("\r\n" +
                    "        <!-- lucrarile programate -->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">SAIDI</td>\r\n" +
                    "            <td rowspan=\"6\">a. intreruperi planificate</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "\r\n" +
                    "            ");
      
                  // Rural planned user-minutes from the installation-linked and unlinked
                  // planned-work statements. Rows 25-27 read JT, MT and IT from these.
                  mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                            .getListOfArrays("Get numar Consumatori --LP-- SAIFI.A.RURAL");

                    mDinFise = nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP
                            .addOrSetFilter("AND", "lp.MEDIU", "=", "R")
                            .getListOfArrays("Get numar Consumatori --LP-- Din fise SAIFI.A.RURAL");

                    // Row 25 gives the rural planned JT minutes per served user, with constant 25
                    // and key 25.
                    indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc));
                
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("25", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

                    // Row 26 reads the MT products against the rural MT served users.
                    indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
                
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("26", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "\t\t\t");

                    // Row 27 reads the IT products of the same rural matrices.
                    indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
                
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("27", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

                    // Urban planned user-minutes, rerun with mediu 1 and 'U' on the same keys.
                    mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT_LP
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori --LP-- SAIFI.A.URBAN");

                    mDinFise = nrConsumatoriAfectatiPTOriDurataIntrerupereDinFLP
                            .addOrSetFilter("AND", "lp.MEDIU", "=", "U")
                            .getListOfArrays("Get numar Consumatori --LP-- Din fise SAIFI.A.URBAN");
            
            out.print("\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 28 gives the urban planned JT minutes per served user with mediu 1.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("28", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 29 is urban planned MT, with constant 29.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("29", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 30 is urban planned IT and closes SAIDI block a.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\">");
            out.print(AppConstants.format3(indicator));
            out.print("</td>\r\n" +
                    "            ");
      dataToExport.put("30", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        <!--b. intreruperi neplanificate cauzate de forta majora-->\r\n" +
                    "        ");

                    // SAIDI block b: force majeure is set on the linked and fise incident product
                    // statements, and on the deranjamente product statement.
                    nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(1));

                    mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                            .getListOfArrays("Get numar Consumatori INCIDENT SAIDI.B.RURAL");

                    nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(1));
                    addRuralCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
                    mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                            .getListOfArrays("Get numar Consumatori INCIDENT Din FI SAIDI.B.RURAL");

                    nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.FORTA_MAJORA", "=", new Integer(1));
                    mDer = nrConsumatoriAfectatiDerOriDurataDer
                            .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                            .getListOfArrays("Get numar Consumatori DER SAIDI.B.RURAL");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"18\">SAIDI</td>\r\n" +
                    "            <td rowspan=\"6\">b. intreruperi neplanificate cauzate de forta majora</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 31 gives the rural JT minutes including deranjamente durations. Rows 32 and 33
            // leave deranjamente out.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("31", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 32 is the rural MT SAIDI of block b from incident products only.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("32", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 33 is the rural IT SAIDI of block b, with constant 33.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("33", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");
                    
                    // Urban pass of SAIDI block b, with force majeure kept and only the mediu keys
                    // switched.
                    mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori INCIDENT SAIDI.B.URBAN");

                    addUrbanCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
                    mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                            .getListOfArrays("Get numar Consumatori INCIDENT Din FI SAIDI.B.URBAN");

                    mDer = nrConsumatoriAfectatiDerOriDurataDer
                            .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori DER SAIDI.B.URBAN");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--intreruperi neplanificate cauzate de forta majora URBAN-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 34 gives the urban JT minutes including urban deranjamente.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("34", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 35 is urban MT for block b.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("35", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 36 is urban IT for block b, with key 36.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("36", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        ");

            System.out.println("[EMID] SAIDI C.");
            // SAIDI block c uses the same rule as SAIFI block c: the force-majeure key becomes 0,
            // and cause group 9, causes 91, 92 and 93, and duration over 3 are added after the
            // block b keys are cleared.
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetStringCriteria("AND", "nGrupeCauze.COD", "=9");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetStringCriteria("AND", "nCauze.COD", " IN (91, 92, 93) ");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addOrSetFilter("AND", "i.DURATA_INCIDENT", ">", new Integer(3));
            mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                    .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori INC SAIDI.C.RURAL");

            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetStringCriteria("AND", "nGrupeCauze.COD", "=9");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetStringCriteria("AND", "nCauze.COD", " IN (91, 92, 93) ");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiOriDurataIncidentDinFi.addOrSetFilter("AND", "i.DURATA_INCIDENT", ">", new Integer(3));
            addRuralCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
            mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                    .getListOfArrays("Get numar Consumatori INCIDENT Din FI SAIDI.C.RURAL");

            // FORTA_MAJORA = 0 is set on the key block b used, and the CAUZA or APARTENENTA_INST
            // condition is stored under d.CAUZA for block d to replace.
            nrConsumatoriAfectatiDerOriDurataDer.addOrSetFilter("AND", "d.FORTA_MAJORA", "=", new Integer(0));
            nrConsumatoriAfectatiDerOriDurataDer.addOrSetStringCriteria("AND (", "d.CAUZA", "=6 OR d.APARTENENTA_INST = 2)");
            mDer = nrConsumatoriAfectatiDerOriDurataDer
                    .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori DER SAIDI.C.RURAL");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori RURAL-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">c. intreruperi neplanificate cauzate de utilizatori</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 37 gives the rural JT minutes of block c, including the qualifying deranjamente.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("37", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 38 is rural MT for block c.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("38", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 39 is rural IT for block c, with constant 39.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("39", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");

                    // Urban pass of block c. The three statements are separate objects, so
                    // fetching mDer before mDinFise here does not change any value.
                    mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori INC SAIDI.C.URBAN");

                    mDer = nrConsumatoriAfectatiDerOriDurataDer
                            .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori DER SAIDI.C.URBAN");

                    addUrbanCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
                    mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                            .getListOfArrays("Get numar Consumatori INCIDENT Din FI SAIDI.C.URBAN");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori URBAN-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 40 gives the urban JT minutes of block c with urban deranjamente.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\" > ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("40", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 41 is urban MT for block c.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("41", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 42 is urban IT for block c, with key 42.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("42", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        ");

            System.out.println("[EMID] SAIDI D.");
            // SAIDI block d clears the keyed cause, duration and force-majeure filters and adds
            // the two unkeyed exclusions of blocks b and c, as in SAIFI block d.
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("i.DURATA_INCIDENT");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.removeFilter("nCauze.COD");

            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addStringCriteria("AND NOT (i.FORTA_MAJORA=1)");
            nrConsumatoriAfectatiPTOriDurataIntreruperePT.addStringCriteria("AND NOT (i.FORTA_MAJORA=0 AND i.DURATA_INCIDENT > 3 AND nGrupeCauze.COD = 9 AND nCauze.COD IN (91, 92, 93))");

            mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                    .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori INC SAIDI.C.URBAN");

            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("i.FORTA_MAJORA");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("i.DURATA_INCIDENT");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("nGrupeCauze.COD");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.removeFilter("nCauze.COD");

            nrConsumatoriAfectatiOriDurataIncidentDinFi.addStringCriteria("AND NOT (i.FORTA_MAJORA=1)");
            nrConsumatoriAfectatiOriDurataIncidentDinFi.addStringCriteria("AND NOT (i.FORTA_MAJORA=0 AND i.DURATA_INCIDENT > 3 AND nGrupeCauze.COD = 9 AND nCauze.COD IN (91, 92, 93))");

            addRuralCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
            mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                    .getListOfArrays("Get numar Consumatori INC SAIDI.C.RURAL");

            // Block d deranjamente: the block c keys are removed, an unkeyed NOT force-majeure
            // criterion is added, and the block c condition is negated under d.CAUZA.
            nrConsumatoriAfectatiDerOriDurataDer.removeFilter("d.FORTA_MAJORA");
            nrConsumatoriAfectatiDerOriDurataDer.removeFilter("d.CAUZA");
            nrConsumatoriAfectatiDerOriDurataDer.addStringCriteria("AND NOT (d.FORTA_MAJORA=1)");
            nrConsumatoriAfectatiDerOriDurataDer.addOrSetStringCriteria("AND NOT (", "d.CAUZA", "=6 OR d.APARTENENTA_INST = 2 AND d.FORTA_MAJORA=0)");

            mDer = nrConsumatoriAfectatiDerOriDurataDer
                    .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(2))
                    .getListOfArrays("Get numar Consumatori DER SAIDI.C.URBAN");
            
            out.print("\r\n" +
                    "\r\n" +
                    "        <!--intreruperi neplanificate cauzate de utilizatori RURAL-->\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">d. intreruperi neplanificate exclusiv intreruperile de la punctele b si c</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 43 gives the rural JT minutes of block d, including the remaining deranjamente.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 2, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("43", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 44 is rural MT for block d.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\" > ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("44", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 45 is rural IT for block d, with constant 45.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("45", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "        ");

                    // Urban pass of SAIDI block d, with the unkeyed exclusions still in effect.
                    mDinNomInst = nrConsumatoriAfectatiPTOriDurataIntreruperePT
                            .addOrSetFilter("AND", "lfInfo.MEDIU", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori INC SAIDI.C.URBAN");

                    mDer = nrConsumatoriAfectatiDerOriDurataDer
                            .addOrSetFilter("AND", "d.MEDIUL", "=", new Integer(1))
                            .getListOfArrays("Get numar Consumatori DER SAIDI.C.URBAN");

                    addUrbanCondition(nrConsumatoriAfectatiOriDurataIncidentDinFi);
                    mDinFise = nrConsumatoriAfectatiOriDurataIncidentDinFi
                            .getListOfArrays("Get numar Consumatori INC SAIDI.C.URBAN");
            
            out.print("\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            ");

            // Row 46 gives the urban JT minutes of block d.
            indicator = getSAIDIJT(centre, mDinNomInst, mDinFise, mDer, mTotalConsumatori, 1, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("46", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            ");

            // Row 47 is urban MT for block d.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("47", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            ");

            // Row 48 is urban IT for block d and the last SAIDI row, with key 48.
            indicator = getSAIDI(centre, mDinNomInst, mDinFise, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc));
            
            out.print("\r\n" +
                    "            <td title=\"");
            out.print(indicator);
            out.print("\"> ");
            out.print(AppConstants.format3(indicator));
            out.print(" </td>\r\n" +
                    "            ");
      dataToExport.put("48", new Double(indicator)); 
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        ");
 
                }

                // ENS and AIT start at 0, so when skipENS is set the AIT row still has a value to
                // show.
                double ENS_JT = 0;
                double ENS_MT = 0;
                double ENS_IT = 0;

                double AIT_JT = 0;
                double AIT_MT = 0;
                double AIT_IT = 0;



                if (!skipENS) {

                System.out.println("[EMID] ENS");

                    // Each voltage run adds a key for its user-count column (> 0) and removes it
                    // afterwards, so each of the three results carries only its own condition. The
                    // raw sum is divided by 60. Example: a raw sum of 120 gives 2.
                    ENS_JT = ENS
                            .addOrSetStringCriteria("AND", "NUMAR_CONSUMATORI_JT", " > 0")
                            .getDoubleResult() / 60.0d;

                    ENS.removeFilter("NUMAR_CONSUMATORI_JT");

                    ENS_MT = ENS
                            .addOrSetStringCriteria("AND", "NUMAR_CONSUMATORI_MT", " > 0")
                            .getDoubleResult() / 60.0d;

                    ENS.removeFilter("NUMAR_CONSUMATORI_MT");

                    ENS_IT = ENS
                            .addOrSetStringCriteria("AND", "NUMAR_CONSUMATORI_IT", " > 0")
                            .getDoubleResult() / 60.0d;

                    double Ad = _ad;

                    // AIT is 525600 * ENS / Ad, or -1 when Ad is 0. Example: ENS_IT of 2 and Ad of
                    // 1000 give 1051.2 before the constant.
                    AIT_JT = Ad != 0 ? 525600 * ENS_JT / Ad : -1;
                    AIT_MT = Ad != 0 ? 525600 * ENS_MT / Ad : -1;
                    AIT_IT = Ad != 0 ? 525600 * ENS_IT / Ad : -1;

                    
            out.print("\r\n" +
                    "        \r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"1\">ENS</td>\r\n" +
                    "            <td rowspan=\"1\">toate cauzele</td>\r\n" +
                    "            <td rowspan=\"1\">cumulat</td>\r\n" +
                    "            <td rowspan=\"1\">cumulat</td>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            <td>");
            // Row 49 shows ENS at the IT level, scaled by constant 49 and stored under key 49 with
            // the same c.
            out.print(AppConstants.format3(applyC(ENS_IT, c = getConstanta(i + 1, rc))));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("49", new Double(applyC(ENS_IT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        ");
 

                }

                if (!skipAIT) {

                
            out.print("\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"1\">AIT</td>\r\n" +
                    "            <td rowspan=\"1\">toate cauzele</td>\r\n" +
                    "            <td rowspan=\"1\">cumulat</td>\r\n" +
                    "            <td rowspan=\"1\">cumulat</td>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            <td>\r\n" +
                    "                ");

                // Row 50's constant is fetched before the branch, so the edit input shows it in
                // either case. The value -1 is shown as Ad=0! and exported as 0.
                c = getConstanta(i + 1, rc);
                if (AIT_IT != -1) {
                    
            out.print(AppConstants.format3(applyC(AIT_IT, c)));
            dataToExport.put("50", new Double(applyC(AIT_IT, c)));
 } else {
            out.print("\r\n" +
                    "                    Ad=0!\r\n" +
                    "                ");
dataToExport.put("50", new Double(0)); 
 } 
            out.print("\r\n" +
                    "            </td>\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "            ");
  if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
  } 
            out.print("\r\n" +
                    "\r\n" +
                    "        </tr>\r\n" +
                    "        ");

             }

             
            // Served-user rows 51-56 come straight from the totals matrix through
            // getTotalConsumatoriDeserviti, with the constant applied per centre and the result
            // truncated to a whole number.
            out.print("\r\n" +
                    "\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"6\">Numar de utilizatori deserviti</td>\r\n" +
                    "            <td rowspan=\"6\">N/A</td>\r\n" +
                    "            <td rowspan=\"3\">rural</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            <td>");
              // Row 51 computes the rural JT count twice, once for the cell and once for the
              // export. Both use the same c, so the two values agree.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("51", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_JT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            <td>");
              // Row 52 reads the rural MT served users, with constant 52.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("52", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_MT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            <td>");
              // Row 53 reads the rural IT served users.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("53", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 2, COLUMN_INDEX_IT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "\r\n" +
                    "        <tr>\r\n" +
                    "            <td rowspan=\"3\">urban</td>\r\n" +
                    "            <td rowspan=\"3\">toti</td>\r\n" +
                    "            <td><b>JT</b></td>\r\n" +
                    "            <td>");
              // Row 54 reads the urban JT served users, with mediu 1.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_JT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("54", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_JT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>MT</b></td>\r\n" +
                    "            <td>");
              // Row 55 reads the urban MT served users.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_MT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("55", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_MT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "        <tr>\r\n" +
                    "            <td><b>IT</b></td>\r\n" +
                    "            <td>");
              // Row 56 reads the urban IT served users, the last key the exporter receives.
              out.print(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_IT, c = getConstanta(i + 1, rc)));
            out.print("</td>\r\n" +
                    "            ");
dataToExport.put("56", new Long(getTotalConsumatoriDeserviti(centre, mTotalConsumatori, 1, COLUMN_INDEX_IT, c)));
            out.print("\r\n" +
                    "            <td>");
      out.print(++i); 
            out.print("</td>\r\n" +
                    "             ");
 if (editMode) { 
            out.print("\r\n" +
                    "                <td>\r\n" +
                    "                    <input type=\"text\" class=\"clasu\" name=\"c");
      out.print(i); 
            out.print("\" value=\"");
      out.print(c); 
            out.print("\">\r\n" +
                    "                </td>\r\n" +
                    "            ");
 } 
            out.print("\r\n" +
                    "        </tr>\r\n" +
                    "    </tbody>\r\n" +
                    "</table>\r\n" +
                    "");
 }

              // Closes the saveRC form opened before the table in edit mode.
              if (editMode) {
              
            out.print("\r\n" +
                    "    </form>\r\n" +
                    "");

              }

            // The footnote describing blocks a to d is shown with the table; otherwise only the
            // request for an Ad value is shown.
            if (_ad > 0) {
            
            out.print("\r\n" +
                    "<div style=\"font-size:10px\">\r\n" +
                    "    Nota: <br>\r\n" +
                    "    <li>\r\n" +
                    "        La a. (intreruperi planificate) - include lucrarile programate cu intreruperea consumatorilor\r\n" +
                    "    <li>\r\n" +
                    "        La b. (intreruperi neplanificate cauzate de forta majora) -  include incidentele care in F.I. au bifata \"Forta majora\"\r\n" +
                    "        <!--si Cauza Grupa: Grupa = 8. Conditii meteorologice deosebite sau calamitati naturale-->\r\n" +
                    "    </li>\r\n" +
                    "    <li>La c. (intreruperi neplanificate cauzate de utilizatori) - sunt incluse incidentele care NU au bifata \"Forta majora\" si au o durata > 3 minute\r\n" +
                    "\t      SI AU CAUZA 9 - CAUZE EXTERIOARE GESTIONARULUI, punctele : 9.1, 9.2, 9.3;\r\n" +
                    "          Plus deranjamentele care au selectata cauza: \"Sigurante necalibrate la abonat\" SAU\r\n" +
                    "\t      La \"Apartenenta instalatiilor in care a fost localizata cauza deranjamentului\" este selectat \"Consumator\"\r\n" +
                    "    </li>\r\n" +
                    "\r\n" +
                    "    <li>La d. (intreruperi neplanificate exclusiv intreruperile de la punctele b si c) - restul de incidente si deranjamente </li>\r\n" +
                    "</div>\r\n" +
                    "");
} else { 
            out.print("\r\n" +
                    "<div style=\"font-size:10px\">\r\n" +
                    "    Inserati o valoare pentru constanta Ad pentru vizualizarea raportului !!\r\n" +
                    "</div>\r\n" +
                    "");
 }

                // Export root under the public resource path. Each day gets its own subfolder
                // named by _df, as dd.MM.yyyy text.
                String root = AppConstants.PUBLIC_RESOURCE_PATH + File.separator + "raport";

                // The export runs only when the form posted toExport=1 and Ad is non-zero. With a
                // negative Ad the table was skipped, so the map holds no values.
                if (ObjectUtils.getIntValue(request.getParameter("toExport"), 0) == 1 && _ad != 0) {

                    // Every entry of the root except today's folder is emptied and removed. Files
                    // inside each folder are deleted first because File.delete cannot remove a
                    // non-empty directory. Plain files in the root are deleted too, because
                    // listFiles on a file returns null.
                    String folder = _df.format(new java.util.Date());

                    // sterge exporturile din zilele anterioare
                    File[] folders = new File(root).listFiles();
                    if (folders != null) {
                        for (int i = 0; i < folders.length; i++) {
                            File file = folders[i];
                            if (!file.getName().equals(folder)) {
                                File[] d = file.listFiles();
                                if (d != null) {
                                    for (int j = 0; j < d.length; j++) {
                                        File file1 = d[j];
                                        file1.delete();
                                    }
                                }
                                file.delete();
                            }
                        }
                    }

                    // Creates today's folder when it is missing. mkdir creates one level only, so
                    // the root must already exist.
                    File f = new File(root, folder);
                    if (!f.exists())
                        f.mkdir();

                    // The millisecond timestamp keeps file names distinct between exports on the
                    // same day. The same name is used for the file on disk and in its public path.
                    String fileName = "Raport indicatori - " + System.currentTimeMillis() + ".xls";
                    String privatePath = root + File.separator + folder + File.separator + fileName;
                    // The workbook is built from a template under the private path and written
                    // into the public daily folder.
                    String templatePath = GlobalAppConstants.PRIVATE_PATH + File.separator + "template" + File.separator + "Raport Indicatori.xls";
                    publicPath = AppConstants.WEB_RESOURCE_PATH + "/raport/" + folder + '/' + fileName;


                    // A leftover file with the same name is removed before the exporter writes.
                    f = new File(privatePath);
                    if (f.exists())
                        f.delete();

                    // begin receives the template and target paths, export fills the workbook from
                    // the dataToExport keys, and end finishes the output.
                    RaportIndicatoriDirtyExcelExporter exporter = new RaportIndicatoriDirtyExcelExporter();
                    exporter.begin(templatePath, privatePath);

                    // A failure while filling the workbook is logged and no file is offered for
                    // download. end() still runs afterwards.
                    try {
                        exporter.export(dataToExport);
                    } catch (Throwable th) {
                        LOG.error("de aici sare", th);
                        publicPath = null;
                    }

                    exporter.end();
                }

                // The elapsed time includes every query and the export, and is shown at the bottom
                // right of the page.
                long tStop = System.currentTimeMillis();

                System.out.println("[EMID] Timp executie:" + (tStop - tStart) + " ms");
            
            out.print("\r\n" +
                    "\r\n" +
                    "<span style=\"font-size:10px; float:right;\">");
out.print( tStop - tStart ); 
            out.print("</span>\r\n" +
                    "\r\n" +
                    "<script type=\"text/javascript\">\r\n" +
                    "    ");

        // When an export was produced, the page redirects the browser to the file after 500 ms, so
        // the table is shown before the download starts.
        if(publicPath != null) {
        
            out.print("\r\n" +
                    "\r\n" +
                    "        setTimeout(function(){\r\n" +
                    "            window.location = '");
          out.print( publicPath ); 
            out.print("';\r\n" +
                    "        }, 500);\r\n" +
                    "\r\n" +
                    "    ");

        }
        
            out.print("\r\n" +
                    "</script>");
        } catch (ThreadDeath tde) {
            // ThreadDeath and OutOfMemoryError are rethrown unchanged. Other throwables, except
            // SkipPageException, discard buffered output and go to the page's error handling.
            throw tde;
        } catch (OutOfMemoryError ome) {
            throw ome;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)){
                try {
                    // clear throws IOException once the buffer has been flushed. That case is
                    // ignored and the error handler still runs.
                    out.clear();
                } catch (IOException ex) { }
                pageContextImpl.handlePageException(t);
            }
        } finally {
            // Releases the page context on every exit path.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Creates the localization filter tag, injects its resources, binds it to this page context
     * with labels shown, runs it and calls its pre-destroy hook. It always returns false, and a
     * Throwable from the tag propagates to the caller.
     */
    private boolean writeFiltruLocalizare(PageContextImpl pageContextImpl, JspTag parent) throws Throwable {
        pageContextImpl.getOut();
        tag_filtru_2d_localizare_1875650_1561483954444 filtruLocalizare = new tag_filtru_2d_localizare_1875650_1561483954444();
        InjectionWrapper resourceInjector = ((ServletContextImpl) pageContextImpl.getServletContext()).getApplicationContext().getInjectionWrapper();
        resourceInjector.inject(filtruLocalizare);
        filtruLocalizare.setJspContext(pageContextImpl);
        filtruLocalizare.setHideLabels(new Boolean(false));
        filtruLocalizare.doTag();
        resourceInjector.invokePreDestroyMethod(filtruLocalizare);
        return false;
    }

}
