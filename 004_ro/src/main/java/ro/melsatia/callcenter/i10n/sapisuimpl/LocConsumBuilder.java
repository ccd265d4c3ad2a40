/*
 * Builds a LocConsumOpen from the current row of a JCo table, filling only its NLC. It also offers
 * helpers that read a cell as text and strip leading zeros.
 */
package ro.melsatia.callcenter.i10n.sapisuimpl;

import com.sap.mw.jco.JCO;

import ro.melsatia.common.types.LocConsumOpen;

public class LocConsumBuilder {

  public static LocConsumOpen create(JCO.Table data) throws Exception {
    LocConsumOpen locConsum = new LocConsumOpen();

    locConsum.setNlc(getValue(data, "NLC"));

    return locConsum;
  }

  public static String getValue(JCO.Table table, String field) {
    return String.valueOf(table.getValue(field));
  }

  /**
   * Only '0' characters are removed: "00120" gives "120" and "000" gives "".
   */
  public static String removeLeadingZeros(String value) {
    int start = 0;
    while (start < value.length() && value.charAt(start) == '0') {
      start++;
    }
    return value.substring(start);
  }

}
