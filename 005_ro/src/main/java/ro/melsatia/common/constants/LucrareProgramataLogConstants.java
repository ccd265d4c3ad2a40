/*
 * Adds the log table's own column names to the Status, JSP and SQL groups inherited from
 * LucrareProgramataConstants.
 */
package ro.melsatia.common.constants;

public interface LucrareProgramataLogConstants extends LucrareProgramataConstants {

    // definitia coloanelor pentru logul lucrarii
    interface SQL_LOG {
        String LUCRARE_ID = "LUCRARE_ID";
        String DATA_OP = "DATA_OP";
        String USER_OP = "USER_OP";
    }
}
