/*
 * Derives values from installation data: the voltage written before kV in a name, the linie and
 * statie prefixes of a codEmid, and a power value from an LFInfo.
 */
package ro.melsatia.common.utils;

import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.constants.LFInfoConstants;
import ro.melsatia.common.types.LFInfo;

public class InstalatieUtils {

    /**
     * Finds the first kv in the lowercased name, skips the spaces before it, then gathers digits,
     * slashes and commas backwards. For Linie 20 kV it stops at the space before 2 and returns 20;
     * a name without kv, or without such characters before it, gives an empty string.
     */
    public static String getUFromDenumire(String denInst) {
        StringBuffer r = new StringBuffer();
        if ( denInst != null ) {
            denInst = denInst.toLowerCase();
            int indexKV = denInst.indexOf("kv");
            if ( indexKV >= 0) {
                int i = indexKV - 1;
                while (i >=0 && i < denInst.length() && Character.isSpaceChar(denInst.charAt(i))) {
                    i--;
                }
                while (i >=0 && i < denInst.length()) {
                    char ch = denInst.charAt(i);
                    if ( isGoodForU(ch) ) {
                        r = new StringBuffer(String.valueOf(ch).concat(r.toString()));
                        i--;
                    }
                    else {
                        break;
                    }
                }
            }
        }
        return r.toString();
    }

    private static boolean isGoodForU(char ch) {
        return Character.isDigit(ch) || ch == '/' || ch == ',';
    }

    /**
     * Returns the first SIZE_COD_EMID_LINIE characters, or null when the code is null or shorter.
     */
    public static String getCodEmidLinie(String codEmidPost) {
        return (codEmidPost != null && codEmidPost.length() >= GlobalAppConstants.SIZE_COD_EMID_LINIE) ?
        		codEmidPost.substring(0, GlobalAppConstants.SIZE_COD_EMID_LINIE) : 
        		null;
    }
    
    public static String getCodEmidStatie(String codEmidLinie) {
        return (codEmidLinie != null && codEmidLinie.length() >= GlobalAppConstants.SIZE_COD_EMID_STATIE) ?
        		codEmidLinie.substring(0, GlobalAppConstants.SIZE_COD_EMID_STATIE) :
        		null;
    }

    public static double calculPutere(LFInfo lfInfo) {
        return lfInfo.getGradIncarcare() * LFInfoConstants.calculPNom(lfInfo.getSNom());
    }
}
