/*
 * Builds a ConsultareClient from the current row of a JCo result table. Name, NLC, street and
 * meter columns are copied as text, and the county and street-type codes are turned into names
 * through the address DAO. The municipality and locality fields depend on whether the row carries
 * a commune. With a commune, the row's values are used directly. Without one, the row's locality
 * code is looked up in the address nomenclator to find its parent commune. The row is logged at
 * debug level first.
 */
package ro.melsatia.callcenter.i10n.sapisuimpl;

import com.sap.mw.jco.JCO;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.ConsultareClient;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.utils.NumberUtils;
import ro.melsatia.common.utils.StringUtils;

public class ConsultareClientBuilder {

  private static final Logger LOGGER = Logger.getLogger(ConsultareClientBuilder.class);

  /**
   * Logs the name and value of every column of the current row; the table's row position is not
   * changed.
   */
  private static void printTable(JCO.Table table) {
    LOGGER.debug("{");
    int columns = table.getNumColumns();
    String field;
    Object value;
    for (int i = 0; i < columns; i++) {
      field = table.getName(i);
      value = table.getValue(field);
      LOGGER.debug(" " + field + ":" + value);
    }
    LOGGER.debug("}");
  }

  /**
   * Reads only the current row and never moves the cursor. All text goes through getValue, so an
   * empty cell arrives as the text "null", not as null; an empty commune cell arrives as "".
   */
  public static ConsultareClient createConsultareClient(JCO.Table data) throws Exception {
    printTable(data);
    
    ConsultareClient consultareClient = new ConsultareClient();

    // client
    consultareClient.setNumeClient(getValue(data, "NUME2") + " " + getValue(data, "NUME1"));
    consultareClient.setNlc(getValue(data, "NLC"));
    // The row holds a county code; the DAO turns it into the county name.
    consultareClient.setJudet(AdreseHelper.getAdreseDao().getDenumireJudetByCod(getValue(data, "JUDET")));    
    //municipiu
    String comuna = data.getValue("COMUNA") == null ? "" : getValue(data, "COMUNA");
    String codComuna = getValue(data, "COD_COMUNA");
    // Codes are parsed after their leading zeros are stripped, with -1 passed as the fallback,
    // e.g. "000123" gives 123.
    long iCodComuna = NumberUtils.parse(StringUtils.removeLeadingZeros(codComuna), (long) -1);
    String denLocalitate = getValue(data, "LOCALITATE");
    String codLocalitate = getValue(data, "COD_LOCALITATE");
    long iCodLocalitate = NumberUtils.parse(StringUtils.removeLeadingZeros(codLocalitate), (long) -1);

    // Without a commune on the row, the nomenclator decides whether the locality stands alone or
    // belongs to a commune.
    if(StringUtils.isZeroLength(comuna)){
      // When the row's code did not parse, the lookup is done with the text "-1".
      Localitate localitate = AdreseHelper.getAdreseDao().getLocalitate(String.valueOf(iCodLocalitate));
      // If the locality is unknown to the nomenclator, the row's locality name and code fill the
      // municipality fields, and the locality fields stay unset.
      if (localitate == null) {
        consultareClient.setMunicipiu(denLocalitate);
        consultareClient.setCodMunicipiu(iCodLocalitate);
      } else {
        // A locality with no commune code is treated as its own municipality.
        if(StringUtils.isZeroLength(localitate.getCodComuna())){
          consultareClient.setMunicipiu(denLocalitate);
          consultareClient.setCodMunicipiu(iCodLocalitate);
        } else {
          // The nomenclator entry's commune name and code fill the municipality fields, and its
          // getDenumireMunicipiu and getCodMunic values fill the locality fields.
          consultareClient.setMunicipiu(localitate.getDenumireComuna());
          // This code is parsed without stripping zeros; -1 is passed as the fallback.
          consultareClient.setCodMunicipiu(NumberUtils.parse(localitate.getCodComuna(),(long)-1));
          consultareClient.setLocalitate(localitate.getDenumireMunicipiu());
          consultareClient.setCodLocalitate(localitate.getCodMunic());
        }
      }
    } else {
      consultareClient.setMunicipiu(comuna);
      consultareClient.setCodMunicipiu(iCodComuna);
      consultareClient.setLocalitate(denLocalitate);
      consultareClient.setCodLocalitate(iCodLocalitate);
    }
    
    //strada
    consultareClient.setDenStrada(getValue(data, "STRADA"));    
    consultareClient.setTipArtera(AdreseHelper.getAdreseDao().getDenumireTipArteraByCod(getValue(data, "TIP_STRADA")));
    consultareClient.setNr(getValue(data, "NRSTRADA"));
    consultareClient.setBloc(getValue(data, "BLOC"));
    consultareClient.setScara(getValue(data, "SCARA"));
    consultareClient.setEtaj(getValue(data, "ETAJ"));
    consultareClient.setAp(getValue(data, "APARTAMENT"));
    // contor
    consultareClient.setPOD(getValue(data, "POD"));
    consultareClient.setLocConsum(getValue(data, "LOC_CONSUM"));
    consultareClient.setInstalatie(getValue(data, "INSTALATIE"));
    consultareClient.setStareInstalatie(getValue(data, "STARE_INSTALATIE"));
    consultareClient.setTensiune(getValue(data, "TENSIUNE_CONTOR"));
    consultareClient.setTipClient(getValue(data, "CATEG_CLIENT"));

    return consultareClient;
  }

  /**
   * Never returns null, because String.valueOf turns a null cell into "null".
   */
  private static String getValue(JCO.Table table, String field) {
    return String.valueOf(table.getValue(field));
  }

}
