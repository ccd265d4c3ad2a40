/*
 * Names the same four keys twice, lowercase under JSP and uppercase under SQL; each SQL value is
 * its JSP value upper-cased.
 */
package ro.melsatia.common.types;

public interface SetValueConstants
{
    // jsps
    public interface JSP
    {
        public static final String ID = "id";
        public static final String TIP = "tip";
        public static final String COD = "cod";
        public static final String VALOARE = "valoare";
    }
    
    // SQL
    public interface SQL
    {
        public static final String ID = "ID";
        public static final String TIP = "TIP";
        public static final String COD = "COD";
        public static final String VALOARE = "VALOARE";
    }
    
}
