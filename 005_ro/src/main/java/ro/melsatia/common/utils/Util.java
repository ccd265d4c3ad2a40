/*
 * Static helpers for JSP pages: placeholder formatting of null text, HTML <option> lists built
 * from nomenclator, DataObj and Instalatie arrays, session alert messages, textarea sizing,
 * escaping for HTML, JavaScript and SQL literals, URL encoding, tokenizing, array lookups, year
 * lists and lenient number parsing. The option writers pass each code and name through htmlText,
 * then escapeToHtml, then the nested StringUtils.escapeToHTML, which reads a BitSet that
 * StringUtils fills once in its static initializer. Shared state is limited to the two static
 * BitSets in StringUtils and the session attribute "mesgAlert".
 */
package ro.melsatia.common.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.DataObj;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.Nomenclator;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Util
{


    // Null input, or text that trims to "null" in any case, becomes "-"; each '\n' then becomes
    // "<br />", so "a\nb" gives "a<br />b" while a '\r' before it is kept. The text itself is not
    // HTML-escaped here.
    public static String formatForHtml(String str) {
        String result = (str != null && !"null".equalsIgnoreCase(str.trim())) ? str : "-";
        int i = 0;
        // The search restarts at i, where the inserted "<br />" now sits; that tag contains no
        // newline, so each pass moves on to the next real '\n' and the loop ends.
        while ((i = result.indexOf("\n", i)) >= 0) {
            result = result.substring(0, i) + "<br />" + result.substring(i + 1);
        }
        return result;
    }

    // Escaping runs first, and a null input comes back null from escapeToHTML, so it falls into
    // the "" branch; the word "null" has no escaped characters and is still recognised after
    // escaping.
    public static String format(String str) {
        String s = escapeToHtml(str);
        return (s != null && !"null".equalsIgnoreCase(s.trim())) ? s : "";
    }

    public static String formatSimple(String str) {
        return (str != null && !"null".equalsIgnoreCase(str.trim())) ? str : "";
    }

    // Loads every nomenclator entry of type tipNom and writes one option per entry, valued by id
    // and labelled "cod - descriere". An entry is marked selected when its id equals
    // selectedValue. Database failures are rethrown as IOException, so JSP callers handle a single
    // exception type.
    public static void showNomOptions(JspWriter out, int tipNom, long selectedValue) throws IOException 
    {
        try{
            Nomenclator[] noms = NomAccessDB.getAllNom(tipNom);
            for (int i = 0; i < noms.length; i++) {
                Nomenclator nom = noms[i];
                out.print("<option value=\""+nom.getId()+"\" "+(selectedValue==nom.getId()?"selected":"")+" >"+htmlText(nom.getCod())+" - "+htmlText(nom.getDescriere())+"</option>\n");
            }
        }catch(DatabaseException e){
            e.printStackTrace();
            throw new IOException(e);
        }
    }
    
    // The option value is the escaped code, but selection still compares ids, so selectedValue
    // must be an id, not a code.
    public static void showNomOptionsCod(JspWriter out, int tipNom, long selectedValue) throws IOException 
    {
        try{
            Nomenclator[] noms = NomAccessDB.getAllNom(tipNom);
            for (int i = 0; i < noms.length; i++) {
                Nomenclator nom = noms[i];
                out.print("<option value=\""+htmlText(nom.getCod())+"\" "+(selectedValue==nom.getId()?"selected":"")+" >"+htmlText(nom.getCod())+" - "+htmlText(nom.getDescriere())+"</option>\n");
            }
        }catch(DatabaseException e){
            e.printStackTrace();
            throw new IOException(e);
        }
    }
    
    // Same output as the database variant but over a caller-supplied array; a null array throws
    // NullPointerException.
    public static void showNomOptions(JspWriter out, Nomenclator[] noms, long selectedValue) throws IOException 
    {
        for (int i = 0; i < noms.length; i++) {
            Nomenclator nom = noms[i];
            out.print("<option value=\""+nom.getId()+"\" "+(selectedValue==nom.getId()?"selected":"")+" >"+htmlText(nom.getCod())+" - "+htmlText(nom.getDescriere())+"</option>\n");
        }
    }

    public static void showDataOptionsValueIsId(JspWriter out, DataObj[] data, long selectedValue)     throws IOException 
    {
        showDataOptionsValueIsId(out, data, selectedValue, false);
    }
    
    // Any exception, including a write failure or a null array, is printed and swallowed, so the
    // page gets a partial or empty list even though IOException is declared. showCodSap prefixes
    // each label with "cod - ".
    public static void showDataOptionsValueIsId(JspWriter out, DataObj[] data, long selectedValue, boolean showCodSap)     throws IOException 
    {
        try {
            for (int i = 0; i < data.length; i++) {
                DataObj d = data[i];
                out.print("<option value=\""+d.getId()+"\" "+(selectedValue==d.getId()?"selected":"")+" >"+(showCodSap ? (htmlText(d.getCod())+" - ") : "")+htmlText(d.getNume())+"</option>\n");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // Options carry the escaped code as value, and none is marked selected.
    public static void showDataOptionsValueIsCod(JspWriter out, DataObj[] data)     throws IOException {
        try {
            for (int i = 0; i < data.length; i++) {
                DataObj d = data[i];
                out.print("<option value=\""+htmlText(d.getCod())+"\">"+htmlText(d.getNume())+"</option>\n");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public static void showDataOptionsValueIsId(JspWriter out, Instalatie[] data, long selectedValue)     throws IOException 
    {
        showDataOptionsValueIsId(out, data, selectedValue, false);
    }
    
    // Mirrors the DataObj variant for Instalatie arrays, swallowing exceptions the same way.
    public static void showDataOptionsValueIsId(JspWriter out, Instalatie[] data, long selectedValue, boolean showCodSap)     throws IOException 
    {
        try {
            for (int i = 0; i < data.length; i++) {
                Instalatie d = data[i];
                out.print("<option value=\""+d.getId()+"\" "+(selectedValue==d.getId()?"selected":"")+" >"+(showCodSap ? (htmlText(d.getCod())+" - ") : "")+htmlText(d.getNume())+"</option>\n");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public static void showDataOptionsValueIsCod(JspWriter out, Instalatie[] data)     throws IOException {
        try {
            for (int i = 0; i < data.length; i++) {
                Instalatie d = data[i];
                out.print("<option value=\""+htmlText(d.getCod())+"\">"+htmlText(d.getNume())+"</option>\n");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    // Messages build up in a Vector stored in the session under "mesgAlert", in insertion order.
    // The Vector is created on first use, and setAttribute is called every time so that a newly
    // created Vector is stored.
    public static void addAlertMessage(HttpServletRequest request, String message){
        Vector v = (Vector)request.getSession().getAttribute("mesgAlert");
        if(v == null) v = new Vector();
        v.add(message);
        request.getSession().setAttribute("mesgAlert", v);
    }
    
    // Never fewer than three rows: "a\nb" has 2 lines and gives 3, while five lines give 5.
    public static int getNrOfLinesForTextarea(String txt){
        return Math.max(getNrOfEnter(txt), 3);
    }
    
    // Counts lines rather than newlines, as 1 plus the number of '\n': "" gives 1, "a\n" gives 2,
    // null gives 0.
    public static int getNrOfEnter(String txt){
        if(txt == null) return 0;
        int result = 1;
        int preview = -1;
        while((preview = txt.indexOf((int)'\n', preview + 1)) != -1) result++;
        return result;
    }
    
    // Null yields the four-letter text null, so the result can be placed in script as a bare null
    // literal.
    public static String escapeToJs(String str){
        if(str == null) return "null";
        return StringUtils.escapeToJS(str);
    }
    
    public static String escapeToHtml(String str){
        return StringUtils.escapeToHTML(str);
    }
    
    // String.valueOf turns a null value into the text "null", which is then shown literally.
    private static String htmlText(Object value){
        return escapeToHtml(String.valueOf(value));
    }
    
    // Only single quotes are changed, each doubled: "O'Brien" becomes "O''Brien". Null gives "".
    public static String escapeToSql(String str)
    {
        StringBuffer buffer = new StringBuffer();
        if(str != null)
            for(int i = 0; i < str.length(); i++)
            {
                char c = str.charAt(i);
                if(c == '\'')
                    buffer.append('\'');
                buffer.append(c);
            }

        return buffer.toString();
    }
    
    // Holds the character tables and the escaping and encoding routines that the outer class
    // delegates to.
    private static class StringUtils
    {
        /**
         * Characters at or below 0xBE that escapeToHTML still writes as numeric references.
         */
        private static BitSet toEscape;
	/**
	 * To basic conversions it specifies that certain ASCII values do not need encoding. this field holds those bits
	 */
	static BitSet dontNeedEncoding;

        static {
            // toEscape has no initial size and grows as bits are set; dontNeedEncoding covers the
            // 256 unsigned byte values.
            toEscape = new BitSet();
            dontNeedEncoding = new BitSet(256);
            int i;
            for (i='a'; i <= 'z'; i++) {
                dontNeedEncoding.set(i);
            }
            for (i='A'; i <= 'Z'; i++) {
                dontNeedEncoding.set(i);
            }
            for (i='0'; i <= '9'; i++) {
                dontNeedEncoding.set(i);
            }
            dontNeedEncoding.set(' '); /* encoding a space to a + is done in the urlEncode() method */
            dontNeedEncoding.set('-');
            dontNeedEncoding.set('_');
            dontNeedEncoding.set('.');
            dontNeedEncoding.set('*');
            // and characters that are to be escaped manually afterwards
            char[] toBeEscaped = {'"','&','<','>','\u00a7','\u00a9','\u00ae','\u00b6','\u00bc','\u00bd','\u00be'};
            // Marks the quote, ampersand, angle brackets and the listed Latin-1 symbols for
            // numeric escaping.
            for(i=0; i<toBeEscaped.length; i++) {
                toEscape.set(toBeEscaped[i]);
            }
        }
        public StringUtils() {
        }
        /**
         * Copies unchanged runs in bulk, from start up to the current index, whenever a special
         * character is met. Quotes, apostrophes and backslashes get a leading backslash; CR, LF
         * and the two Unicode separators become escape sequences. For example, say "hi" followed
         * by a newline becomes say \"hi\"\n. A null argument throws, which escapeToJs guards
         * against.
         */
        public static String escapeToJS(String pStr) {
            StringBuffer lsbReturn = new StringBuffer();
            String lsSubstitute=null;
            char lChar;
            //Escaping characters
            final String ESC_NEWLINE     =    "\\n";
            final String ESC_LINEFEED    =    "\\r";
            final String ESC_LINESEPARATOR =    "\\u2028";
            final String ESC_PARASEPARATOR =    "\\u2029";

            // start marks the first character not yet copied; each escape case copies up to i,
            // then moves start past the escaped character.
            int start = 0;
            boolean bAppend=false;
            int i;
            for (i = 0; i<pStr.length(); i++){
                lChar=pStr.charAt(i);
                switch (lChar){
                    case '"'    :
                    case '\''   :
                    case '\\'   :
                                    lsbReturn.append(pStr.substring(start,i))
                                             .append('\\').append(lChar);
                                    start = i+1;
                                    break;
                    case '\r'   :
                                    lsbReturn.append(pStr.substring(start,i))
                                             .append(ESC_LINEFEED);
                                    start = i+1;
                                    break;
                    case '\n'   :
                                    lsbReturn.append(pStr.substring(start,i))
                                             .append(ESC_NEWLINE);
                                    start = i+1;
                                    break;
                    case '\u2028'   :
                                    lsbReturn.append(pStr.substring(start,i))
                                             .append(ESC_LINESEPARATOR);
                                    start = i+1;
                                    break;
                    case '\u2029'   :
                                    lsbReturn.append(pStr.substring(start,i))
                                             .append(ESC_PARASEPARATOR);
                                    start = i+1;
                                    break;
                    default         :
                }

            }
            // Copies the trailing run after the last escaped character, or the whole string if
            // nothing was escaped.
            if (i>start){
                lsbReturn.append(pStr.substring(start,i));
            }
            // A literal </script> inside a script string would close the enclosing script element,
            // so it is broken up last.
            lsSubstitute = escapeScriptEndTag(lsbReturn.toString());
            return lsSubstitute;

    }
    /**
     * Each pass replaces the first case-insensitive match with the 10-character "<\/script>",
     * which no longer matches, so the loop ends. The offset 9 is the pattern length, and the
     * replacement is always lowercase: "</SCRIPT>" becomes "<\/script>".
     */
    public static String escapeScriptEndTag(String pStr) {
            //catch all occurrences of </script>
            while (indexOfScriptEndTag(pStr)!=-1){

    //                            pStr                PATRN           SUBSTITUTE
    //                    +-------------------------+---------------+---------------+--------------+
    //                    | pstr.substring( 0,      | </script>      |<\/script>      | pstr.substring(pstr.indexof(</Script>)+9,
    //                    | pstr.indexof( </Script> )|               |               | pstr.length() );
    //                    +-------------------------+---------------+---------------+--------------+

                pStr    =    pStr.substring(0,indexOfScriptEndTag(pStr)) +
                    "<\\/script>" +
                    pStr.substring(indexOfScriptEndTag(pStr)+9,pStr.length());

            }
            return pStr;
    }
    /**
     * Compares case-insensitively at each start where nine characters remain and returns the first
     * match index, or -1.
     */
    private static int indexOfScriptEndTag(String pStr) {
            for (int i = 0; i + 9 <= pStr.length(); i++) {
                if (pStr.regionMatches(true, i, "</script>", 0, 9)) return i;
            }
            return -1;
    }
    /**
     * Characters up to 0xBE that are not in toEscape are copied as they are. Every other character
     * becomes a decimal reference: '<' gives "&#60;", and U+0103 gives "&#259;". The apostrophe is
     * not in the set, so it is copied. Null returns null.
     */
    public static String escapeToHTML(String input) {
        if (input == null) {
            return null;
        }
        int l = input.length();
        // The capacity of twice the input length is only an initial size; the buffer grows if
        // references make the output longer.
        StringBuffer result = new StringBuffer(2 * l);
        String refStart = "&#";
        String refEnd = ";";
        for(int i=0; i<l; i++) {
            char c = input.charAt(i);
            if (c <= 0xBE && !toEscape.get(c)) {
                result.append(c);
            }else {
                result.append(refStart + (int)c + refEnd);
            }
        }
        return result.toString();
    }
    public static String urlEncode(String s, char[] forceEncode) {
        return urlEncode(s, forceEncode, '%');
    }
    /**
     * Works on the bytes of s in the platform default charset. Letters, digits and " -_.*" are
     * kept, with space written as '+'. Every other byte, and any character listed in forceEncode,
     * becomes escapeChar plus two lowercase hex digits, so "a b&" gives "a+b%26". Forcing '.'
     * turns "." into "%2e", and forcing ' ' gives "%20" instead of '+'.
     */
    private static String urlEncode(String s, char[] forceEncode, char escapeChar) {
        if (s == null) {
            return null;
        }

        StringBuffer result = new StringBuffer(s.length());
        BitSet toBeEncoded = null;
        if(forceEncode != null && forceEncode.length > 0) {
            toBeEncoded = new BitSet(256);
            for(int i=0; i<forceEncode.length; i++) {
                toBeEncoded.set(forceEncode[i]);
            }
        }
        for (byte aByte: s.getBytes()) {
            // Java bytes are signed, so this maps them to 0..255 before the BitSet lookups; byte
            // -61 becomes 195.
            int c = aByte < 0 ? 256 + aByte : aByte;
            boolean encode = false;
            if(!dontNeedEncoding.get(c)) {
                // general encoding: chars not in the dontNeedEncoding bitset
                encode = true;
            }
            else if(toBeEncoded != null && toBeEncoded.get(c)) {
                // specific char encoding: chars in to toBeEncoded BitSet
                encode = true;
            }
            if(encode) {
                result.append(escapeChar);
                // The mask keeps the shift correct for negative bytes: -61 >> 4 is -4, and -4 &
                // 0xF is 12, which gives 'c'.
                char ch = Character.forDigit((aByte >> 4) & 0xF, 16);
                result.append(ch);
                ch = Character.forDigit(aByte & 0xF, 16);
                result.append(ch);
            }
            else {
                if(aByte == ' ') {
                    result.append('+');
                }
                else {
                    result.append((char)aByte);
                }
        	}
        }
        return result.toString();
    }
    public static String urlEncode(String s) {
        return urlEncode(s, (char[])null);
    }
    /**
     * StringTokenizer treats each character of szDelim as a separate delimiter and drops empty
     * tokens, so "a,,b" split on "," gives [a, b].
     */
    public static String[] tokenize(String szInput, String szDelim) {
        List l = tokenizeInList(szInput, szDelim);
        String[] array = new String[l.size()];
        return (String[])l.toArray(array);
    }
    public static List tokenizeInList(String szInput, String szDelim) {
        ArrayList l = new ArrayList();
        StringTokenizer t = new StringTokenizer(szInput, szDelim);
        while(t.hasMoreTokens()) {
            l.add(t.nextToken());
        }
        return l;
    }
    }

    public static boolean exists(long[] arr, long value)
    {
        if(arr == null) return false;
        for(int i=0; i<arr.length; i++) 
            if(arr[i] == value) return true;
        return false;
    }
    
    // A null value matches a null element; otherwise equals decides.
    public static boolean exists(String[] arr, String value)
    {
        if(arr == null) return false;
        for(int i=0; i<arr.length; i++) {
            if((arr[i] == null) && (value == null)) return true;
            if((arr[i] != null) && (value != null) && arr[i].equals(value)) return true;
        }
        return false;
    }
     
    public static int getCurrentYear()
    {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }
    
    // A HashSet removes duplicates, the current year Y is added, and the result is sorted newest
    // first: {Y-2, Y-2} gives [Y, Y-2]. A null or empty src gives just [Y].
    public static Integer[] addCurrentYear(Integer[] src)
    {
        int currentYear = getCurrentYear();
        
        Set set = new HashSet();
        if((src != null) && (src.length > 0)) 
        {
    	  	for(int i=0; i<src.length; i++) 
                {
    	        	Integer integer = src[i];
    	        	set.add(integer);
    	  	}
        }
        set.add(new Integer(currentYear));
        
        List list = new LinkedList(set);
        Collections.sort(list, Collections.reverseOrder());
        
        return (Integer[])list.toArray(new Integer[0]);
    }

    // Sorts and returns the same list it was given, so src must be modifiable. The current year is
    // added only if it is absent, and a null list is returned as null.
    public static List<Integer> addCurrentYear(List<Integer> src)
    {
        if(src == null) return null;
        int currentYear = getCurrentYear();
        
        if(!src.contains(currentYear))
            src.add(currentYear);
        
        Collections.sort(src, Collections.reverseOrder());
        
        return src;
    }
    
    // The year is taken in the default time zone and locale calendar.
    public static int getAn(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
    
    // Text made only of whitespace also counts as empty.
    public static boolean isZeroLenght(String str){
        return str == null || str.trim().length() == 0;
    }
    
    public static String getNullSafe(String str){
        return str != null ? str : "";
    }
    
    // Null entries in values are skipped, and a null value never matches.
    public static boolean in(String value, String... values){
        if(value == null) return false;
        if(values == null || values.length == 0) return false;
        for(String s: values) if(s!=null && s.equals(value)) return true;
        return false;
    }
    
    // Catching Throwable makes a null obj or non-numeric text return the default; parseInt does
    // not trim, so " 12" also gives the default.
    public static int getIntValue(Object obj, int defaultIfParseError){
        try{
            return Integer.parseInt(obj.toString());
        } catch(Throwable e){
            return defaultIfParseError;
        }
    }
    
    // Unlike parseInt, parseDouble trims surrounding whitespace, so " 1.5 " parses to 1.5, while
    // null or text that is not a number gives the default.
    public static double getDoubleValue(Object obj, double defaultIfParseError){
        try{
            return Double.parseDouble(obj.toString());
        } catch(Throwable e){
            return defaultIfParseError;
        }
    }
}
