/*
 * Adds SQL_LOG labels for an event log row: the event id, the operation time and the user.
 */
package ro.melsatia.common.constants;

public interface EvenimentDispecerLogConstants extends EvenimentDispecerConstants{
    interface SQL_LOG{
        String EVENIMENT_ID = "EVENIMENT_ID";
        String DATA_OP = "DATA_OP";
        String USER_OP = "USER_OP";

    }

}
