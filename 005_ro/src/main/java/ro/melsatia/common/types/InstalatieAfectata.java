/*
 * Extends LFInfo with the ids of an incident, a lucrare, an evenimentDispecer and a fenomen, each
 * defaulting to -1, plus a parent SAP code, durataIntrerupere (default 0), codEmidLF and an int
 * type. The inherited populateFromEntry copies only LFInfo's own fields, so these added fields
 * keep their values when a subclass instance is filled from another entry.
 */
package ro.melsatia.common.types;

public class InstalatieAfectata extends LFInfo{
  /**
   * The four id fields share the -1 default, so a caller can tell which ids were never set.
   */
  private long   idIncident = -1 ;
  private long   idLucrare = -1 ;
  private long   idEvenimentDispecer = -1 ;
  private long   idFenomen = -1 ;
  private String codSapParent ;
  private long durataIntrerupere = 0;
  private String codEmidLF;
  /**
   * Unlike the id fields it has no explicit default, so it starts at 0.
   */
  private int type;
  public long getIdIncident() {
    return idIncident;
  }
  public void setIdIncident(long idIncident) {
    this.idIncident = idIncident;
  }
  public long getIdLucrare() {
    return idLucrare;
  }
  public void setIdLucrare(long idLucrare) {
    this.idLucrare = idLucrare;
  }
  public long getIdEvenimentDispecer() {
    return idEvenimentDispecer;
  }
  public void setIdEvenimentDispecer(long idEvenimentDispecer) {
    this.idEvenimentDispecer = idEvenimentDispecer;
  }
  public String getCodSapParent() {
    return codSapParent;
  }
  public void setCodSapParent(String codSapParent) {
    this.codSapParent = codSapParent;
  }
  public long getDurataIntrerupere() {
    return durataIntrerupere;
  }
  public void setDurataIntrerupere(long durataIntrerupere) {
    this.durataIntrerupere = durataIntrerupere;
  }
  public String getCodEmidLF() {
    return codEmidLF;
  }
  public void setCodEmidLF(String codEmidLF) {
    this.codEmidLF = codEmidLF;
  }
  
  public int getType() {
    return type;
  }
  
  public void setType(int type) {
    this.type = type;
  }
  public long getIdFenomen() {
    return idFenomen;
  }
  public void setIdFenomen(long idFenomen) {
    this.idFenomen = idFenomen;
  }
  
}
