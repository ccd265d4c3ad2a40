/*
 * Shared paging constants: default page size and 1-based first row index, the request parameter
 * names the rendered control posts back, and the action codes sent by its four navigation buttons.
 */
package ro.melsatia.common.utils.pagination;

public interface PaginationConstants {

    static final int DEFAULT_PER_PAGE_ROWS_COUNT = 15;
    static final int DEFAULT_START_INDEX = 1;

    // Pagination JSP parameter names
    static final String JSP_CURRENT_START_INDEX = "pdCurrentStartIndex";
    static final String JSP_ROW_COUNT = "pdRowsCount";
    static final String JSP_RESET = "pdReset";
    static final String JSP_PER_PAGE_ROWS_COUNT = "pdPprc";
    static final String JSP_PAGINATION_ACTION = "pdAction";

    static final int MOVE_START_PAGE = 1;
    static final int MOVE_PAGE_NEXT = 2;
    static final int MOVE_PAGE_PREV = 3;
    static final int MOVE_LAST_PAGE = 4;

    // Pagination data JSP name
    static final String JSP_PAGINATION_DATA = "pdBean";
}
