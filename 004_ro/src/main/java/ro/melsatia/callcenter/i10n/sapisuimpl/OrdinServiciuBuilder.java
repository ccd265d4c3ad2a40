/*
 * Maps the current row of a service-order JCo table to an OrdinServiciu. Text columns go through
 * String.valueOf, so empty cells become "null". The three date columns are read with getDate.
 */
package ro.melsatia.callcenter.i10n.sapisuimpl;

import com.sap.mw.jco.JCO;

import java.util.Date;

import ro.melsatia.common.types.OrdinServiciu;

public class OrdinServiciuBuilder {

  public static OrdinServiciu createOrdinServiciu(JCO.Table data) throws Exception {
    OrdinServiciu ord = new OrdinServiciu();

    ord.setNrComanda(getValueAsString(data, "AUFNR"));
    ord.setTipComanda(getValueAsString(data, "AUART"));
    ord.setDescriere(getValueAsString(data, "KTEXT"));
    ord.setTipProces(getValueAsString(data, "ZZTIP_PROCES"));
    ord.setDataCreare(getValue(data, "ERDAT"));
    ord.setDataStartBaza(getValue(data, "GSTRP"));
    ord.setDataFinalizareBaza(getValue(data, "GLTRP"));
    ord.setStareSistem(getValueAsString(data, "STARE_SISTEM"));
    ord.setStareUtilizator(getValueAsString(data, "STARE_UTILIZATOR"));

    return ord;
  }

  /**
   * Returns the JCo date as read; the creation date set through it is what getOrdineServiciu sorts
   * on.
   */
  public static Date getValue(JCO.Table table, String field) {
    return table.getDate(field);
  }

  public static String getValueAsString(JCO.Table table, String field) {
    return String.valueOf(table.getValue(field));
  }

}
