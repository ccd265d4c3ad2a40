/*
 * Defines integer codes for installation types. Helper holds three parallel arrays that tie each
 * code to a type-name fragment and an SQL filter clause, so index i of arrIntTypes, arrStringTypes
 * and arrTypeConditions must describe the same type. getTypeFromString maps text to a code,
 * getTypeCondition maps a code to its clause, and the is methods classify codes.
 */
package ro.melsatia.common.types;

import java.util.StringTokenizer;

public interface TipInstalatie {
    

    public static final int STATIE = 26;
    public static final int LINIE = 15;
    public static final int PA_PT = 19;
    public static final int TRAFO = 29;
    public static final int BOBINA = 30;
    public static final int DERIVATIE = 32;
    public static final int BARA = 33;
    public static final int CELULA = 5;
    
    public class Helper
    {
        public static int[] arrIntTypes = { STATIE,LINIE,PA_PT,CELULA,BARA,DERIVATIE,TRAFO,BOBINA };
        public static String[] arrStringTypes = { "UTILIT.ST","LE","P","CEL","BARE","LE","TRAFO","GTN,TIF" };
        /**
         * The STATIE, LINIE and PA_PT clauses filter on alias lf and the rest on alias eq,
         * matching the isLocFunctional split. The enclosing query must define the alias used.
         */
        public static String[] arrTypeConditions = { 
                                                    " AND lf.TIP_OB = 'UTILIT.ST' ",
                                                    " AND lf.TIP_OB LIKE 'LE%' AND lf.TIP_OB NOT IN ('LEA JT', 'LES JT', 'LEA ILUM', 'LES ILUM') ",
                                                    " AND lf.TIP_OB LIKE 'P%' ",
                                                    " AND eq.TIP_OB LIKE 'CEL%' ",   
                                                    " AND eq.TIP_OB LIKE 'BARE%' ",
                                                    " AND eq.TIP_OB LIKE 'LE%' AND eq.TIP_OB NOT IN ('LEA JT', 'LES JT', 'LEA ILUM', 'LES ILUM')",
                                                    " AND eq.TIP_OB LIKE 'TRAFO%' ",
                                                    " AND (eq.TIP_OB = 'GTN' OR eq.TIP_OB = 'TIF') ",

        };

        public static boolean isLocFunctional( int type ) {
            return type == STATIE || type == LINIE || type == PA_PT;
        }
        
        public static boolean isEchipament( int type ) {
            // Any code other than STATIE, LINIE or PA_PT counts as equipment, including -1 and
            // other unknown values.
            return ! isLocFunctional( type );
        }
        
        public static boolean isPT( int type ) {
            return type == PA_PT;
        }
        
        
        public static int getTypeFromString( String strType ) {

            int result = -1;
            String token = null;
            
            // Takes the first entry in array order whose text occurs anywhere in strType, so order
            // matters: "LEA MT" hits LINIE's "LE" before DERIVATIE's identical "LE" and yields 15.
            // Comma lists are split, so "GTN,TIF" matches either name. No match returns -1, and a
            // null strType throws.
            for( int i=0; i<arrStringTypes.length; i++ ){
                // entries with commas list several alternative type names
                if( arrStringTypes[i].indexOf(',') >= 0 ) {
                    StringTokenizer tok = new StringTokenizer( arrStringTypes[i], "," );
                    while( tok.hasMoreTokens() ) {
                        token = tok.nextToken();
                        if( strType.indexOf( token ) >= 0 ){
                            result = arrIntTypes[i];
                            break;
                        }
                    }
                }
                else {
                    if( strType.indexOf( arrStringTypes[i] ) >= 0 ){
                        result = arrIntTypes[i];
                        break;
                    }
                }
            }
            
            return result;
        }
        
        public static String getTypeCondition( int type ) {

            // Unknown codes keep cond as "", so appending the result adds no filter.
            String cond = "";

            for( int i=0; i<arrIntTypes.length; i++ ){
                if( arrIntTypes[i] == type ) {
                    cond = arrTypeConditions[i];
                    break;
                }
            }

            return cond;
        }        
        
        
    }
}
