/*
 * Names shared by the sort helpers: request parameters for column and direction, the CSS classes
 * for a sorted header, and sort-arrow image paths.
 */
package ro.melsatia.common.utils.sort;

public final class SortConstants {

    public static final String COLUMN = "column";
    public static final String DIRECTION = "direction";
    public static final String SORT_DATA = "sort.data";

    public static final String CSS_SORT_UP = "sort-column-up";
    public static final String CSS_SORT_DN = "sort-column-down";

    public static final String IMG_UP = "/scripts/table/sort_up_1.gif";
    public static final String IMG_DN = "/scripts/table/sort_dn_1.gif";
    
    /**
     * Throwing also blocks instantiation through reflection.
     */
    private SortConstants(){
	throw new UnsupportedOperationException();
    }
}
