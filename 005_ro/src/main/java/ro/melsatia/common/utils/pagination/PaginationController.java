/*
 * Renders an HTML pagination control and turns its posted fields back into paging state.
 * printPaginationData writes hidden fields for the current start index, total row count, a reset
 * flag and the action code, plus a page-size select and four buttons. A button click sets the
 * action, clears the reset flag and submits the form. On the next request bindPaginationData reads
 * those fields and moves the start index. The caller sets the total and returned row counts before
 * printing, since the range text and button states read them.
 */
package ro.melsatia.common.utils.pagination;

import static ro.melsatia.common.utils.pagination.PaginationConstants.*;

import javax.servlet.http.HttpServletRequest;

public class PaginationController {

    /**
     * Output must sit inside a form, because the script reaches each field by name through the
     * clicked element's form.
     */
    public static String printPaginationData(PaginationData pd) {
        StringBuffer buffer = new StringBuffer();

        buffer.append("<script type=\"text/javascript\">\n");
        buffer.append(" var PaginationController = {\n");
        buffer.append("   doAction : function( paginationAction, btn){\n");
        // Clearing the reset field is what lets bind apply the action; any other submit keeps the
        // field's default value and sends the list back to the first row.
        buffer.append("             btn.form."+JSP_PAGINATION_ACTION+".value = paginationAction;\n");
		buffer.append("             btn.form."+JSP_RESET+".value = \"\";\n");
		buffer.append("             btn.form.submit();\n");
        buffer.append("   },\n");
        // A page-size change submits without clearing reset, so binding shows the new page size
        // from row 1.
        buffer.append("   reload : function( select ){\n");
        buffer.append("             select.form.submit();\n");
        buffer.append("   }\n");
        buffer.append(" };\n");
        buffer.append("</script>\n");

        buffer.append("<nobr>");
        // Echoed back so Prev and Next step from the current position.
        buffer.append(" <input type=\"hidden\" name=\"").append(JSP_CURRENT_START_INDEX).append(
            "\" value=\"").append(pd.getStartIndex()).append("\"/>\n");

        // Echoed back because Last needs the total to find where the final page starts.
        buffer.append(" <input type=\"hidden\" name=\"").append(JSP_ROW_COUNT).append(
            "\" value=\"").append(pd.getTotalRowsCount()).append("\"/>\n");
        buffer.append(" <input type=\"hidden\" name=\"").append(JSP_RESET).append(
            "\" value=\"doResetByDefault\"/>\n");
        buffer.append(" <input type=\"hidden\" name=\"").append(JSP_PAGINATION_ACTION).append(
            "\" value=\"\"/>\n");

        // Only sizes 10 to 50 are offered; a page size outside this list marks no option selected.
        buffer.append("Nr. linii <select class=\"gSAPSelect pagination-row-nr-select \" name=\"").append(
                JSP_PER_PAGE_ROWS_COUNT).append("\" onchange=\"PaginationController.reload( this);\" > ")
                .append("<option value=10 ")
                .append((pd.getPerPageRowsCount() == 10 ? "selected" : ""))
                .append(" >10</option>").append("<option value=15 ")
                .append((pd.getPerPageRowsCount() == 15 ? "selected" : ""))
                .append(" >15</option>").append("<option value=20 ")
                .append((pd.getPerPageRowsCount() == 20 ? "selected" : ""))
                .append(" >20</option>").append("<option value=30 ")
                .append((pd.getPerPageRowsCount() == 30 ? "selected" : ""))
                .append(" >30</option>").append("<option value=40 ")
                .append((pd.getPerPageRowsCount() == 40 ? "selected" : ""))
                .append(" >40</option>").append("<option value=50 ")
                .append((pd.getPerPageRowsCount() == 50 ? "selected" : ""))
                .append(" >50</option>").append("</select>");
        buffer.append("<span align=\"left\">\n");
        buffer.append('\n');
        // Shows the first and last shown row, with the end capped at the total, e.g. start 16 with
        // 15 rows returned of 40 gives 16 - 30 din 40; an empty result shows 0 - 0 din 0.
        buffer.append("    ").append((pd.getTotalRowsCount() == 0 ? 0 : pd.getStartIndex())).append(" - ")
            .append((pd.getResultEndIndex() < pd.getTotalRowsCount() ? pd.getResultEndIndex() : pd.getTotalRowsCount()))
            .append(" din ")
            .append(pd.getTotalRowsCount()).append("\n");

        buffer.append('\n');
        buffer.append(" &nbsp;&nbsp; ");
        // First and Prev are disabled while the start index is at most 1.
        buffer.append(
            "    <input title=\"Prima pagina\" class=\"button pagination-btn pagination-btn-first\" type=\"button\" value=\"&lt;&lt;\" onclick=\"PaginationController.doAction(")
                .append(MOVE_START_PAGE).append(", this)\" ")
                .append((pd.getStartIndex() <= DEFAULT_START_INDEX ? "disabled" : "")).append(" />\n");
            buffer.append(
            "    <input title=\"Pagina precedenta\" class=\"button pagination-btn pagination-btn-prev\" type=\"button\" value=\"&lt;\" onclick=\"PaginationController.doAction(")
                .append(MOVE_PAGE_PREV).append(", this)\" ")
                .append((pd.getStartIndex() <= DEFAULT_START_INDEX ? "disabled" : "")).append("  />\n");
            // Next and Last are disabled once the shown rows reach the total, e.g. start 31 with
            // 10 rows returned of 40.
            buffer.append(
            "    <input title=\"Pagina urmatoare\" class=\"button pagination-btn pagination-btn-next\" type=\"button\" value=\"&gt;\" onclick=\"PaginationController.doAction(")
                .append(MOVE_PAGE_NEXT).append(", this)\" ")
                .append((pd.getResultEndIndex() >= pd.getTotalRowsCount() ? "disabled" : "")).append(" />\n");
            buffer.append(
            "    <input title=\"Ultima pagina\" class=\"button pagination-btn pagination-btn-last\" type=\"button\" value=\"&gt;&gt;\" onclick=\"PaginationController.doAction(")
                .append(MOVE_LAST_PAGE).append(", this)\" ")
                .append((pd.getResultEndIndex() >= pd.getTotalRowsCount() ? "disabled" : ""))
                .append(" />\n");
        buffer.append("</span></nobr>");

        return buffer.toString();
    }

    /**
     * Starts from row 1 with the given page size, then applies request values.
     */
    public static PaginationData getPaginationData(HttpServletRequest request, int itemsPerPage) {
        PaginationData pd = new PaginationData(itemsPerPage, DEFAULT_START_INDEX);
        return bindPaginationData(pd, request);
    }

    /**
     * Starts from the defaults, 15 rows from row 1, then applies request values.
     */
    public static PaginationData getPaginationData(HttpServletRequest request) {
        PaginationData pd = new PaginationData();
        return bindPaginationData(pd, request);
    }

    /**
     * Null or whitespace-only counts as empty.
     */
    private static boolean isZeroLength(String str) {
        return (str == null || str.trim().length() == 0);
    }


    /**
     * Trims the value; a missing or non-integer parameter yields the default instead of throwing.
     */
    private static int getInt(HttpServletRequest request, String param, int defaultValue) {
        String value = request.getParameter(param);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /**
     * Mutates and returns the same instance. The page size is applied first so every move below
     * uses the newly posted size.
     */
    public static PaginationData bindPaginationData(PaginationData pd, HttpServletRequest request) {

        String reset = request.getParameter(JSP_RESET);

        ////// handle per page rows count ///////////////
        if (!isZeroLength(request.getParameter(JSP_PER_PAGE_ROWS_COUNT))) {
            pd.setPerPageRowsCount(getInt(request, JSP_PER_PAGE_ROWS_COUNT,
                                          DEFAULT_PER_PAGE_ROWS_COUNT));
        }

        // A non-blank reset flag wins over any action and restarts at row 1.
        if (!isZeroLength(reset)) {
            pd.setStartIndex(DEFAULT_START_INDEX);
        } else { /////////////////// handle move start index ////////////////////////////////

            // -1 marks an absent or unparseable field, leaving the start index the instance
            // already had.
            int startIndex = getInt(request,
                                    JSP_CURRENT_START_INDEX, -1);

            if (startIndex != -1) {
                pd.setStartIndex(startIndex);
            }

            int paginationAction = getInt(request,
                                          JSP_PAGINATION_ACTION, -1);
            // Prev steps back one page, clamped at row 1: start 11 with size 15 gives -4, so 1.
            if (paginationAction == MOVE_PAGE_PREV) {
                if (pd.getStartIndex() > DEFAULT_START_INDEX) {
                    int currentStartIndex = pd.getStartIndex() -
                        pd.getPerPageRowsCount();
                    if (currentStartIndex < DEFAULT_START_INDEX) {
                        currentStartIndex = DEFAULT_START_INDEX;
                    }
                    pd.setStartIndex(currentStartIndex);
                }
            } else if (paginationAction == MOVE_PAGE_NEXT) {
                    // Next is not capped by the total here; the rendered Next button is disabled
                    // on the last page.
                    int currentStartIndex = pd.getStartIndex() + pd.getPerPageRowsCount();
                    pd.setStartIndex(currentStartIndex);
            } else if (paginationAction == MOVE_START_PAGE) {
                pd.setStartIndex(1);
                } else if (paginationAction == MOVE_LAST_PAGE){
                // The total comes from the hidden field, 0 if absent.
                int totalCount = getInt(request, JSP_ROW_COUNT, 0);
                // Start of the last page: total 40 with size 15 leaves remainder 10, so 40-10+1 =
                // 31; total 45 divides evenly, so 45-15+1 = 31.
                if(totalCount%pd.getPerPageRowsCount() == 0) {
                    pd.setStartIndex(totalCount-pd.getPerPageRowsCount()+1);
                }
                else {
                    pd.setStartIndex(totalCount-(totalCount%pd.getPerPageRowsCount())+1);
                }
            }
        }
        return pd;
    }
}
