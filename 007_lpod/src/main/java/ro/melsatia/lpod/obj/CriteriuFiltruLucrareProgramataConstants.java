/*
 * Names the request parameters and bean attribute for one filter criterion, with inclusive and
 * exclusive codes 1 and 2.
 */
package ro.melsatia.lpod.obj;

public interface CriteriuFiltruLucrareProgramataConstants {

	public static final String BEAN = "criteriuFiltruBean";
	public static final String INDEX = "index";
	public static final String INCLUSIV_EXCUSIV = "inclusiv_exclusiv";
	public static final int VALUE_INCLUSIV = 1;
	public static final int VALUE_EXCLUSIV = 2;
	
}
