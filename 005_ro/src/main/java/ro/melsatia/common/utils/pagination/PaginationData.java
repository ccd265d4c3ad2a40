/*
 * Holds the paging state for one list: a 1-based start index, the page size, the total row count
 * and the number of rows actually returned. From these it derives inclusive end indices for
 * display and for the query.
 */
package ro.melsatia.common.utils.pagination;

import static ro.melsatia.common.utils.pagination.PaginationConstants.DEFAULT_PER_PAGE_ROWS_COUNT;
import static ro.melsatia.common.utils.pagination.PaginationConstants.DEFAULT_START_INDEX;

public class PaginationData {

    /**
     * Row count across all pages; a long, while the other counts are int.
     */
    private long totalRowsCount;

    private int perPageRowsCount;
 
    /**
     * Rows on the current page, which may be fewer than the page size on the last page.
     */
    private int resultRowCount;

    private int startIndex = DEFAULT_START_INDEX;
    
    public PaginationData() { 
	perPageRowsCount = DEFAULT_PER_PAGE_ROWS_COUNT;
        startIndex = DEFAULT_START_INDEX;
    }
    
    public PaginationData( int itemsPerPage, int startIndex){
	perPageRowsCount = itemsPerPage;
	this.startIndex = startIndex;
    }
    
    public long getTotalRowsCount() {
        return totalRowsCount;
    }

    public void setTotalRowsCount(long totalRowsCount) {
        this.totalRowsCount = totalRowsCount;
    }


    public int getResultRowCount() {
	return resultRowCount;
    }
    
    public void setResultRowCount(int resultRowCount) {
	this.resultRowCount = resultRowCount;
    }
    
    public int getStartIndex() {
	return startIndex;
    }
    
    public void setStartIndex( int startIndex) {
	this.startIndex = startIndex;
    }
    
    public int getPerPageRowsCount() {
	return perPageRowsCount;
    }
    
    public void setPerPageRowsCount( int perPageRowsCount) {
	this.perPageRowsCount = perPageRowsCount;
    }

    // compute the last row number to be displayed based on:
    //    - this.startIndex
    //    - this.resultRowCount
    public int getResultEndIndex() {
	// Example: start 31 with 10 rows gives 40; with no rows it is start - 1.
	return getStartIndex() + getResultRowCount() - 1;
    }
    
    // compute end index for a select query
    //    based on: this.startIndex and this.perPageRowsCount
    public int getQueryEndIndex() {
	    // Inclusive bound: start 31 with size 15 gives 45, whether or not that many rows exist.
	    return getStartIndex() + getPerPageRowsCount() - 1;
    }
}
