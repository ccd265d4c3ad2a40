/*
 * Holds application-wide constants, mutable static settings and static helpers that turn strings,
 * numbers and dates into display text. The non-final statics, such as name, paths, deploy mode and
 * server kind, start with placeholders and are meant to be reassigned. The helpers share
 * DecimalFormat and SimpleDateFormat instances that are not thread-safe, so each use of them in
 * this class sits in a block synchronized on that formatter. Most helpers map null to an empty
 * string or to a default the caller passes.
 */
package ro.melsatia.common.constants;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import ro.melsatia.common.utils.Util;

/**
 * Constante referitoare la aplicatie: RUNTIME constante alterabile
 * in configurare/run-time
 */
public class AppConstants {

    // invalid value
    public static final long INVALID_VALUE = -1;

    // nume aplicatie
    public static String APP_NAME = "??";
    // versiune aplicatie pentru care se fac build-uri
    public static String APP_VERSION = "V";

    // resource paths
    public static String PRIVATE_PATH = null;
    public static String PUBLIC_RESOURCE_PATH = null;
    public static String WEB_RESOURCE_PATH = null;

    // deployment modes
    public static final int APP_DEPLOY_SAP = 0;
    /**
     * Deploy mode codes for APP_DEPLOY, which starts at -1, so no mode matches until it is
     * assigned.
     */
    public static final int APP_DEPLOY_PDK = 1;
    public static final int APP_DEPLOY_J2EE = 2;

    // modul de deploy curent
    public static int APP_DEPLOY = -1;

    // server centru
    public static final int APP_SERVER_CENTRU = 0;
    // server filiala
    public static final int APP_SERVER_FILIALA = 1;
    // run server
    public static int APP_SERVER = APP_SERVER_FILIALA;
    // marimea codului ID asociat unei statii
    public static int SIZE_COD_EMID_STATIE;
    // marimea codului ID asociat unei linii
    public static int SIZE_COD_EMID_LINIE;
    // indica necesitatea autentificarii
    public static boolean LOGIN_REQUIRED = true;

    // Diverse tipuri de aplicatii utilizate (pt alegerea setarilor)
    public static final String APP_INCIDENTE = "ie";

    public static final String APP_CALLCENTER = "cc";
    public static final String APP_DERANJAMENTE = "d";

    public static final String APP_LUCRARI_PROGRAMATE = "lp";

    public static final String APP_OPERATIUNI_DISPECER = "od";
    public static final String APP_ADMINISTRARE = "adm";
    
	/**
	 * Mutable flag that starts as true; it is separate from APP_SERVER, which is what
	 * runAtAparatCentral reads.
	 */
	public static boolean aparatCentralEnabled = true;

    // director de configurare
    public static final String CONF_DIR = "/conf/";

    // Modul LP1
    public static boolean MODUL_LP1_ENABLED = false;

    // scheme folder
    public static String APP_SCHEME_FOLDER = "c:\\";

    // fisiere de configurare
    public static final String EMID_CONF_FILE = "/common-emid.properties";
    /**
     * The leading slash makes Class.getResourceAsStream and getResource look these names up from
     * the classpath root rather than relative to the calling class's package.
     */
    public static final String APP_CONF_FILE = "/application.properties";
    public static final String APP_LOG_FILE = "/log4j.properties";
    public static final String SAP_PROPERTIES = "/sap-logon.properties";
    public static final String BUILD_PROPERTIES = "/build.properties";
    public static final String FRAMEWORK_PROPERTIES = "/framework.properties";
    public static final String COMMON_SQL_PROPERTIES = "/common-sql.properties";
    public static final String COMMON_ACTIONS_PROPERTIES = "/common-actions.properties";

    // Properties pe tipuri de aplicatii
    public static final String INCIDENTE_SQL_PROPERTIES = "/incidente-sql.properties";
    public static final String INCIDENTE_ACTIONS_PROPERTIES = "/incidente-actions.properties";

    public static final String ADMIN_SQL_PROPERTIES = "/admin-sql.properties";
    public static final String ADMIN_ACTIONS_PROPERTIES = "/admin-actions.properties";

    public static final String CALLCENTER_SQL_PROPERTIES = "/callcenter-sql.properties";
    public static final String CALLCENTER_ACTIONS_PROPERTIES = "/callcenter-actions.properties";

    public static final String LPOD_SQL_PROPERTIES = "/lpod-sql.properties";
    public static final String LPOD_ACTIONS_PROPERTIES = "/lpod-actions.properties";

    public static final String MESSAGE_FILE = "/messages_ro.properties";
    public static final String APP_ENCODING = "ISO-8859-1";
    // fisier de mesaje pentru log
    public static final String LOG_FILE = "/mesg/log_ro.properties";

    public static boolean CIR_ACTIV = true;

    // chei pentru timpul de executie al actiunilor
    public static final String TIMP_EXECUTIE_ACTION_START = "__timpExecutieActionStart";
    public static final String TIMP_EXECUTIE_ACTION_FINISH = "__timpExecutieActionFinish";

    /**
     * ~ Formatter generator
     */
    static final java.text.DecimalFormatSymbols DFS = new java.text.DecimalFormatSymbols();
    static {
        // Static initializers run in textual order, so the separator is set before the
        // DecimalFormat fields below are built, and each of them prints '.' whatever the default
        // locale.
        DFS.setDecimalSeparator('.');
    }
    /**
     * Up to ten fraction digits with no trailing zeros: 1.50 gives "1.5" and 2.0 gives "2".
     */
    static final java.text.DecimalFormat FORMAT_DOUBLE = new java.text.DecimalFormat("#.##########", DFS);
    /**
     * At least one integer digit and exactly two decimals: 0.5 gives "0.50" and 3 gives "3.00".
     */
    static final java.text.DecimalFormat FORMAT_DOUBLE2 = new java.text.DecimalFormat("##############0.00", DFS);
    /**
     * No required integer digit and at most three or four decimals, so 0.5 gives ".5" and 3 gives
     * "3".
     */
    static final java.text.DecimalFormat FORMAT_DOUBLE3 = new java.text.DecimalFormat("##############.###", DFS);
    static final java.text.DecimalFormat FORMAT_DOUBLE4 = new java.text.DecimalFormat("##############.####", DFS);

    public static final String FORMAT_DATA = "dd.MM.yyyy";
    public static final String FORMAT_DATA_TIME = "dd.MM.yyyy HH:mm";
    /**
     * Built with the default locale and time zone of the JVM at class load.
     */
    static final java.text.SimpleDateFormat FORMAT_DATE = new java.text.SimpleDateFormat(FORMAT_DATA);
    static final java.text.SimpleDateFormat FORMAT_TIME = new java.text.SimpleDateFormat(FORMAT_DATA_TIME);
    static final java.text.SimpleDateFormat FORMAT_TIME_DATE = new java.text.SimpleDateFormat("HH:mm dd.MM.yyyy");
    static final java.text.SimpleDateFormat FORMAT_ORA = new java.text.SimpleDateFormat("HH");
    static final java.text.SimpleDateFormat FORMAT_MINUTE = new java.text.SimpleDateFormat("mm");
    static final java.text.SimpleDateFormat FORMAT_ORA_MINUTE = new java.text.SimpleDateFormat("HH:mm");
    /**
     * Twelve entries indexed from 0, matching the zero-based month of Date.getMonth and
     * Calendar.MONTH.
     */
    public static final String DENUMIRI_LUNI[] = { "Ianuarie", "Februarie", "Martie", "Aprilie", "Mai", "Iunie",
            "Iulie", "August", "Septembrie", "Octombrie", "Noiembrie", "Decembrie" };

    public static final int PAGINARE_DEFAULT_NR_LINES = 10;
    public static final int PAGINARE_DEFAULT_BEGIN_INDEX = 1;

    /**
     * Seven entries for the values 0 to 6 returned by Date.getDay, where 0 is Sunday.
     */
    public static final String ZILE_SAPTAMINI[] = { "Duminica", "Luni", "Marti", "Miercuri", "Joi", "Vineri", "Sambata" };

    /**
     * Date.getDay picks the day name and format(Date) adds dd.MM.yyyy, so the result is the name,
     * a comma and a space, then the date. Null gives "-" rather than the empty string the other
     * helpers return.
     */
    public static String formatZiSaptaminaData(Date data) {
        if (data == null)
            return "-";
        int day_of_week = data.getDay();
        return ZILE_SAPTAMINI[day_of_week] + ", " + format(data);
    }

    /**
     * Only null, or text equal to "null" ignoring case and surrounding whitespace, becomes ""; for
     * example " NULL " gives "". Unlike format(String), this does no HTML escaping.
     */
    public static String formatSimple(String str) {
        if (str == null || "null".equalsIgnoreCase(str.trim())) {
            return "";
        }

        return str;
    }

    /**
     * The null and "null" check runs on the text after Util.escapeToHtml, not on the raw argument;
     * format(String, String) below does the same but returns ifNull.
     */
    public static String format(String str) {
        String s = Util.escapeToHtml(str);
        if (s == null || "null".equalsIgnoreCase(s.trim())) {
            return "";
        }

        return s;
    }

    public static String format(String str, String ifNull) {
        String s = Util.escapeToHtml(str);
        if (s == null || "null".equalsIgnoreCase(s.trim())) {
            return ifNull;
        }

        return s;
    }

    public static String format(double d) {
        synchronized (FORMAT_DOUBLE) { return FORMAT_DOUBLE.format(d); }
    }

    /**
     * Formateaza un double daca nu este zero sau -1, altfel returneaza string vid
     * 
     * @param number
     * @return
     */
    public static String format0(double number) {
        // The comparison is exact, so only 0, -0.0 and -1 give ""; values such as 0.0001 or
        // -1.0000001 are still formatted. format02 and format03 apply the same rule with two fixed
        // decimals or up to three.
        if (number == 0 || number == -1) {
            return "";
        } else {
            return format(number);
        }
    }

    /**
     * Formateaza un double daca nu este zero sau -1, altfel returneaza string vid
     * 
     * @param number
     * @return
     */
    public static String format02(double number) {
        if (number == 0 || number == -1) {
            return "";
        } else {
            return format2(number);
        }
    }

    /**
     * Formateaza un double daca nu este zero sau -1, altfel returneaza string vid
     * 
     * @param number
     * @return
     */
    public static String format03(double number) {
        if (number == 0 || number == -1) {
            return "";
        } else {
            return format3(number);
        }
    }

    /**
     * Convertire de la 0.xx la xx%
     * 
     * @param number
     * @return xx.yy
     */
    public static String printGradIncarcare(double number) {
        // Multiplies by 100 and uses a new DecimalFormat with default-locale symbols and up to two
        // decimals, so 0.125 gives "12.5", or "12,5" under a locale whose decimal separator is a
        // comma. No percent sign is added.
        number = number * 100;
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(number);
    }

    public static String format2(double d) {
        synchronized (FORMAT_DOUBLE2) { return FORMAT_DOUBLE2.format(d); }
    }

    public static String format3(double d) {
        synchronized (FORMAT_DOUBLE3) { return FORMAT_DOUBLE3.format(d); }
    }

    public static String format4(double d) {
        synchronized (FORMAT_DOUBLE4) { return FORMAT_DOUBLE4.format(d); }
    }

    /**
     * Overloads are chosen by static type: a Timestamp held in a Timestamp variable goes to
     * format(Timestamp) and gets date and time, while the same object held as a Date comes here
     * and gets only the date.
     */
    public static String format(Date date) {
        if (date == null) {

            return "";
        }

        synchronized (FORMAT_DATE) { return FORMAT_DATE.format(date); }
    }

    public static String formatDateWhitH(Date date) {

        // A fresh formatter on each call needs no lock. The call goes through
        // Format.format(Object), which throws IllegalArgumentException for a null date.
        Format formatter = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm");
        return formatter.format(date);
    }

    public static String formatDate(Date date) {
        if (date == null) {

            return "";
        }

        synchronized (FORMAT_DATE) { return FORMAT_DATE.format(date); }
    }

    /**
     * Takes a Timestamp but prints only the date, unlike format(Timestamp), which adds HH:mm.
     */
    public static String formatDate(Timestamp date) {
        if (date == null) {
            return "";
        }
        synchronized (FORMAT_DATE) { return FORMAT_DATE.format(date); }
    }

    public static String format(Timestamp date) {
        return format(date, "");
    }

    public static String format(Timestamp date, String ifNull) {
        if (date == null) {
            return ifNull;
        }

        synchronized (FORMAT_TIME) { return FORMAT_TIME.format(date); }
    }

    /**
     * Dispatches on runtime type. Strings get HTML escaping and the "null" check. Any Date,
     * java.sql subclasses included, becomes a Timestamp and so prints date and time. Any other
     * object uses toString.
     */
    public static String format(Object obj, String defaultIfNull) {
        if (obj == null) {
            return defaultIfNull;
        } else if (obj instanceof String) {
            return format((String) obj, defaultIfNull);
        } else if (obj instanceof Date) {
            Date d = (Date) obj;
            return format(new Timestamp(d.getTime()), defaultIfNull);
        } else {
            return obj.toString();
        }
    }

    /**
     * The Timestamp overload of formatx prints only the date, while the Date overload below prints
     * date and time; the static type of the argument decides which one runs.
     */
    public static String formatx(Timestamp date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_DATE) { return FORMAT_DATE.format(date); }
    }

    public static String formatx(Date date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_TIME) { return FORMAT_TIME.format(date); }
    }

    public static String formatOra(Date date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_ORA) { return FORMAT_ORA.format(date); }
    }

    public static String formatMinute(Date date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_MINUTE) { return FORMAT_MINUTE.format(date); }
    }

    public static String formatDataTime(Timestamp date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_TIME) { return FORMAT_TIME.format(date); }
    }

    public static String formatDataTime(Date date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_TIME) { return FORMAT_TIME.format(date); }
    }

    public static String formatTimeDate(Date date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_TIME_DATE) { return FORMAT_TIME_DATE.format(date); }
    }

    public static String formatOraMinute(Timestamp date) {
        if (date == null) {
            return "";
        }

        synchronized (FORMAT_ORA_MINUTE) { return FORMAT_ORA_MINUTE.format(date); }
    }

    public static String encode(String str) {
        return str;
    }

    /**
     * Replaces each CR and LF with a space and puts a backslash before each occurrence of c. The
     * post-increment after insert moves past the new backslash and the loop step then moves past
     * c, so each c is escaped once; the text a'b, a newline, then c, with c = '\'', gives a\'b c.
     * A null str throws NullPointerException from the StringBuffer constructor.
     */
    public static String encode(String str, char c) {
        StringBuffer buf = new StringBuffer(str);
        for (int i = 0; i < buf.length(); i++) {
            if (buf.charAt(i) == '\r' || buf.charAt(i) == '\n') {
                buf.setCharAt(i, ' ');
            }
            if (buf.charAt(i) == c) {
                buf.insert(i++, '\\');
            }
        }
        return buf.toString();
    }

    /**
     * APP_SERVER starts as APP_SERVER_FILIALA, so this is false until it is reassigned, and this
     * check and runAtFiliala are never both true.
     */
    public static boolean runAtAparatCentral() {
        return APP_SERVER == APP_SERVER_CENTRU;
    }

    public static boolean runAtFiliala() {
        return APP_SERVER == APP_SERVER_FILIALA;
    }

}
