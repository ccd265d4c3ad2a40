/*
 * Column labels for work-interval rows; ID_LUCRARE maps to the FK_ID_LUCRARE column, not a column
 * named ID_LUCRARE.
 */
package ro.melsatia.callcenter.obj.lp2;

public interface IntervalLucrareConstants {
    public static final String ID = "ID";
    public static final String ID_LUCRARE = "FK_ID_LUCRARE";
    public static final String TIP = "TIP";
    public static final String DATA_START = "DATA_START";
    public static final String DATA_STOP = "DATA_STOP";
}
