/*
 * Renders sortable column headers and binds the chosen sort back from the request. initSort writes
 * two hidden fields and a script once per form. Each header from printSortableColumn calls that
 * script on click, which fills the fields and submits the form. getSortData or bindSortData then
 * reads the column and direction on the next request. The static publicPath is shared by every
 * caller and prefixes the image paths.
 */
package ro.melsatia.common.utils.sort;

import static ro.melsatia.common.utils.sort.SortConstants.*;

import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;

public class SortController {

    /**
     * Static, so a single value is shared by all requests and threads.
     */
    private static String publicPath = "";
    
    public static String getPublicPath() {
        return publicPath;
    }

    public static void setPublicPath(String publicPath) {
        SortController.publicPath = publicPath;
    }

    public static String initSort(SortData sd) {
        StringBuffer buffer = new StringBuffer();

        // The fixed ids are what the script looks up, and it submits the form that holds the
        // column field.
        buffer.append("<input type=\"hidden\" id=\"sortDataGenId23asdf1asdfqwedfsxcol\" name=\"").append(
            COLUMN).append("\" value=\"").append(escapeHtml(sd.getColumnName())).append("\"/>\n");

        buffer.append("<input type=\"hidden\" id=\"sortDataGenId23asdf1asdfqwedfsxdir\" name=\"").append(
            DIRECTION).append("\" value=\"").append(escapeHtml(sd.getDirection())).append("\"/>\n");
        buffer.append('\n');

        buffer.append("<script type=\"text/javascript\">\n");
        buffer.append(" var SortController = {\n");
        buffer.append("   sort : function( columnName, sortDir){\n");
        buffer.append(
            "             document.getElementById('sortDataGenId23asdf1asdfqwedfsxcol').value = columnName;\n");
        buffer.append(
            "             document.getElementById('sortDataGenId23asdf1asdfqwedfsxdir').value = sortDir;\n");
        buffer.append(
            "             document.getElementById('sortDataGenId23asdf1asdfqwedfsxcol').form.submit();\n");
        buffer.append("   }\n");
        buffer.append(" };\n");
        buffer.append("</script>\n");

        return buffer.toString();
    }

    /**
     * Overwrites only fields whose parameter is present; an empty string counts as present and
     * replaces the default.
     */
    public static SortData bindSortData(SortData sd, HttpServletRequest request) {
        if (existsParameter(request, COLUMN)) {
            sd.setColumnName(getString(request, COLUMN));
        }

        if (existsParameter(request, DIRECTION)) {
            sd.setDirection(getString(request, DIRECTION));
        }
        return sd;
    }

    private static boolean existsParameter(HttpServletRequest request, String param) {
        // Returns false for a null request or name, so bindSortData leaves the defaults intact.
        return (param != null && request != null && request.getParameter(param) != null);
    }


    private static String getString(HttpServletRequest request, String param) {
        return request.getParameter(param);
    }

    public static String printSortableColumn(
        final String label,
        final String columnName,
        final SortData currentSortData) {

        StringBuffer buffer = new StringBuffer();
        // The handler is JavaScript-escaped inside and then HTML-escaped as a whole, because it
        // sits in a double-quoted attribute; the browser decodes entities before running it.
        buffer.append("<span style=\"cursor:pointer\" onclick=\"")
            .append(escapeHtml(getOnClickHandler(columnName, currentSortData)))
            .append("\" class=\"")
            .append(getSortClass(columnName, currentSortData))
            .append("\" >");
        // Appended as given, so a label may carry markup.
        buffer.append(label);
        buffer.append("&nbsp;");
        buffer.append("</span>");

        return buffer.toString();
    }

    private static String getOnClickHandler(final String columnName, final SortData sd) {
        // Example: column O'Brien becomes 'O\'Brien' here, and escapeHtml then turns the quote
        // into &#39; in the attribute.
        return "SortController.sort('" + escapeJs(columnName) + "', '" + escapeJs(getSortDir(columnName, sd)) + "');";
    }


    /**
     * Clicking the current sort column flips it, asc to desc and anything else to asc; another
     * column keeps the current direction. The direction must be non-null when the column matches.
     */
    private static String getSortDir(final String columnName, final SortData sd) {
        if (columnName.equals(sd.getColumnName())) {
            if (sd.getDirection().equalsIgnoreCase("asc")) {
                return "desc";
            }
            return "asc";
        }

        return sd.getDirection();
    }

    /**
     * Only the current sort column gets a class: up for asc, down otherwise.
     */
    private static String getSortClass(final String columnName, final SortData sd) {

        if (columnName.equals(sd.getColumnName())) {
            if (sd.getDirection().equalsIgnoreCase("asc")) {
                return CSS_SORT_UP;
            }
            return CSS_SORT_DN;
        }

        return "";
    }

    /**
     * Same test as getSortClass, but builds an img tag whose src is publicPath plus the arrow
     * path.
     */
    private static String getSortImage(final String columnName, final SortData sd) {

        if (columnName.equals(sd.getColumnName())) {
            if (sd.getDirection().equalsIgnoreCase("asc")) {
                return MessageFormat.format("<img src=\"{0}\">", getPublicPath()+IMG_UP);
            }
            return MessageFormat.format("<img src=\"{0}\">", getPublicPath()+IMG_DN);
        }

        return "";
    }

    // escapes a value placed inside a double-quoted HTML attribute
    private static String escapeHtml(final String value) {
        if (value == null) {
            return null;
        }
        // The & is replaced first so the entities added by later replacements are not escaped
        // again.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
            .replace(">", "&gt;").replace("'", "&#39;");
    }

    // escapes a value placed inside a single-quoted JavaScript string
    private static String escapeJs(final String value) {
        if (value == null) {
            return null;
        }
        // Backslashes go first so the escapes added for quotes are not doubled.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


  public static SortData getSortData(
	HttpServletRequest request,
	final String defaultColumn,
	final String defaultDirection) {

	 // The defaults apply to any parameter the request lacks.
	 return bindSortData( new SortData( defaultColumn, defaultDirection), request);
    }
}
