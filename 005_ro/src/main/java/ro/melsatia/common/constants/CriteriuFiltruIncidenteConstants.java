/*
 * Keys for a filter criterion bean and its index, plus 1 and 2 named as the inclusive and
 * exclusive values.
 */
package ro.melsatia.common.constants;

public class CriteriuFiltruIncidenteConstants {

    public static final String BEAN = "criteriuFiltruBean";
    public static final String INDEX = "index";
    public static final String INCLUSIV_EXCUSIV = "inclusiv_exclusiv";
    public static final int VALUE_INCLUSIV = 1;
    public static final int VALUE_EXCLUSIV = 2;

}
