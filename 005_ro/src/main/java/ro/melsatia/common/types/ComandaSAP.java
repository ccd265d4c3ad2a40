/*
 * Holds one order record as mutable fields with plain accessors, plus status and type constants.
 * Status codes are turned into display labels by the two static getNiceStatus methods, which
 * return "-" for any code outside the three constants. The type is read through getTip, which
 * turns null into an empty string, so isTipIA can compare without a null check. toString builds a
 * multi-line dump of the descriptive, date and cost fields.
 */
package ro.melsatia.common.types;

public class ComandaSAP {
  private String nrComanda;
  private String nrNotificare;
  /**
   * Stays null until set; readers see "" instead through getTip.
   */
  private String tip = null;
  private String ulpi;
  private String idObiect;
  private String nrEchipament;
  private String descriereObiectTehnic;
  private String tipObiectTehnic;
  private String textTipObiectTehnic;
  private String locFunctional;
  private String textLocFuctional;
  private String text;
  private java.sql.Timestamp dataComanda;
  private java.sql.Timestamp dataPIF;
  private String autor;
  /**
   * The three costs start at 0 rather than being unset, so toString prints 0.0 for a cost that was
   * never given.
   */
  private double costMent = 0;
  private double costDaune = 0;
  private double costExpl = 0;
  /**
   * Starts as STATUS_NEW (0). setStatus accepts any int, but only 0, 1 and 2 get a label from
   * getNiceStatus.
   */
  private int status = STATUS_NEW;
  /**
   * Holds -1 until setResultId is called.
   */
  private long resultId = -1;
  private String codSapFormatie = null;

  /**
   * Status codes compared by getNiceStatus; the instance field initializer above can use
   * STATUS_NEW because it is a static constant, set before any instance exists.
   */
  public static final int STATUS_NEW = 0;
  public static final int STATUS_ARHIVAT = 1;
  public static final int STATUS_TRECUT_LUCRARE_PROGRAMATA = 2;

  /**
   * Type codes; isTipIA compares getTip against TIP_IA exactly.
   */
  public static final String TIP_IA = "IA";
  public static final String TIP_RA = "RA";

  public String getNrComanda() {
    return nrComanda;
  }

  public void setNrComanda(String nrComanda) {
    this.nrComanda = nrComanda;
  }

  public String getNrNotificare() {
    return nrNotificare;
  }

  public void setNrNotificare(String nrNotificare) {
    this.nrNotificare = nrNotificare;
  }

  public String getUlpi() {
    return ulpi;
  }

  public void setUlpi(String ulpi) {
    this.ulpi = ulpi;
  }

  public String getIdObiect() {
    return idObiect;
  }

  public void setIdObiect(String idObiect) {
    this.idObiect = idObiect;
  }

  public String getNrEchipament() {
    return nrEchipament;
  }

  public void setNrEchipament(String nrEchipament) {
    this.nrEchipament = nrEchipament;
  }

  public String getDescriereObiectTehnic() {
    return descriereObiectTehnic;
  }

  public void setDescriereObiectTehnic(String descriereObiectTehnic) {
    this.descriereObiectTehnic = descriereObiectTehnic;
  }

  public String getTipObiectTehnic() {
    return tipObiectTehnic;
  }

  public void setTipObiectTehnic(String tipObiectTehnic) {
    this.tipObiectTehnic = tipObiectTehnic;
  }

  public String getTextTipObiectTehnic() {
    return textTipObiectTehnic;
  }

  public void setTextTipObiectTehnic(String textTipObiectTehnic) {
    this.textTipObiectTehnic = textTipObiectTehnic;
  }

  public String getLocFunctional() {
    return locFunctional;
  }

  public void setLocFunctional(String locFunctional) {
    this.locFunctional = locFunctional;
  }

  public String getTextLocFuctional() {
    return textLocFuctional;
  }

  public void setTextLocFuctional(String textLocFuctional) {
    this.textLocFuctional = textLocFuctional;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public java.sql.Timestamp getDataComanda() {
    return dataComanda;
  }

  public void setDataComanda(java.sql.Timestamp dataComanda) {
    this.dataComanda = dataComanda;
  }

  public java.sql.Timestamp getDataPIF() {
    return dataPIF;
  }

  public void setDataPIF(java.sql.Timestamp dataPIF) {
    this.dataPIF = dataPIF;
  }

  public String getAutor() {
    return autor;
  }

  public void setAutor(String autor) {
    this.autor = autor;
  }

  public double getCostMent() {
    return costMent;
  }

  public void setCostMent(double costMent) {
    this.costMent = costMent;
  }

  public double getCostDaune() {
    return costDaune;
  }

  public void setCostDaune(double costDaune) {
    this.costDaune = costDaune;
  }

  public double getCostExpl() {
    return costExpl;
  }

  public void setCostExpl(double costExpl) {
    this.costExpl = costExpl;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public long getResultId() {
    return resultId;
  }

  public void setResultId(long resultId) {
    this.resultId = resultId;
  }

  public String getCodSapFormatie() {
    return codSapFormatie;
  }

  public void setCodSapFormatie(String codSapFormatie) {
    this.codSapFormatie = codSapFormatie;
  }

  /**
   * @return the tip
   */
  public String getTip() {
    // Maps null to "" so callers such as isTipIA can call equals on the result directly.
    return tip == null ? "" : tip;
  }

  /**
   * @param tip the tip to set
   */
  public void setTip(String tip) {
    this.tip = tip;
  }

  /**
   * 
   * @return true if IA
   */
  public boolean isTipIA() {
    // Case-sensitive: "IA" gives true, while "ia", "RA" or an unset tip (read as "") give false.
    return getTip().equals(ComandaSAP.TIP_IA);
  }

  /**
   * Returns a fixed label for each known status and "-" otherwise, e.g. 5 or -1 give "-".
   */
  public static String getNiceStatus(int status) {
    switch (status) {
      case STATUS_NEW:
        return "nou";
      case STATUS_ARHIVAT:
        return "arhivat";
      case STATUS_TRECUT_LUCRARE_PROGRAMATA:
        return "convertit (lucrare programata)";
    }
    return "-";
  }

  /**
   * Same mapping as the one-argument form, but the converted status also shows nr: status 2 with
   * nr "123" gives "convertit (lucrare programata 123)". nr is used only for status 2, and a null
   * nr is printed as "null" by string concatenation.
   */
  public static String getNiceStatus(int status, String nr) {
    switch (status) {
      case STATUS_NEW:
        return "nou";
      case STATUS_ARHIVAT:
        return "arhivat";
      case STATUS_TRECUT_LUCRARE_PROGRAMATA:
        return "convertit (lucrare programata " + nr + ')';
    }
    return "-";
  }

  @Override
  public String toString() {
    // Prints one labelled line per field, each ending in a newline, between brackets; tip, autor,
    // status, resultId and codSapFormatie are not included, and unset text or date fields show as
    // "null".
    StringBuffer sb = new StringBuffer("[");
    sb.append(" NR_COMANDA=").append(getNrComanda()).append('\n');
    sb.append(" NR_NOTIFCARE=").append(getNrNotificare()).append('\n');
    sb.append(" ULPI=").append(getUlpi()).append('\n');
    sb.append(" ID_OBIECT=").append(getIdObiect()).append('\n');
    sb.append(" NR_ECHIPAMENT=").append(getNrEchipament()).append('\n');
    sb.append(" DESCR OB TEHNIC=").append(getDescriereObiectTehnic()).append('\n');
    sb.append(" TIP OB TEHNIC=").append(getTipObiectTehnic()).append('\n');
    sb.append(" TEXT TIP OB TEHNIC=").append(getTextTipObiectTehnic()).append('\n');
    sb.append(" LOC FUNCTIONAL=").append(getLocFunctional()).append('\n');
    sb.append(" TEXT FUNCTIONAL=").append(getTextLocFuctional()).append('\n');
    sb.append(" TEXT=").append(getText()).append('\n');
    sb.append(" DATA COMANDA=").append(getDataComanda()).append('\n');
    sb.append(" DATA PIF=").append(getDataPIF()).append('\n');
    sb.append(" COST DAUNE=").append(getCostDaune()).append('\n');
    sb.append(" COST MENTENANTA=").append(getCostMent()).append('\n');
    sb.append(" COST EXPL=").append(getCostExpl()).append('\n');
    sb.append(']');
    return sb.toString();
  }
}
