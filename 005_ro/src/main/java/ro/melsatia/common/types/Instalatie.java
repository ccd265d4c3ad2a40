/*
 * Mutable bean for one installation record, holding identifying codes, manufacturer and build
 * data, functional-location fields, the codOpen2 to codOpen4 codes, and bookkeeping values (sters,
 * version, dataUpdate, lastYearCompletareNrConsumatori). Callers either use the no-arg constructor
 * and fill the fields through setters, or start from the cod and nume constructor. No setter
 * validates or converts its input. The numeric type and the textual typeStr are stored separately,
 * and nothing keeps them consistent. toString prints only a subset of the fields, so it cannot be
 * used to compare or rebuild whole objects.
 */
package ro.melsatia.common.types;

import java.util.Date;

public class Instalatie {
  private long id;
  private String cod;
  private String nume;
  private String typeStr;
  private String ulpi;
  private String codCE;
  private String codFL;
  private String typeStrLocFunctional; 
  private String idLocFunctional;
  private String codLocFunctional; 
  private String numeLocFunctional;
  
  private String nrPiesaProducator;
  private String fabricant;
  /**
   * The construction year and month are kept as Strings, so any text, including an empty or
   * non-numeric value, is accepted as it is.
   */
  private String anConstructie;
  private String lunaConstructie;
  
  private String tipProducator;
  
  private String codOpen2;	
  private String codOpen3;	
  private String codOpen4;	
  /**
   * Integer flag read by esteSters, where only the value 1 counts as set; it starts at 0.
   */
  private int sters = 0;
  
  private int version = 0;
  /**
   * The getter and setter pass the same Date reference in and out, so a caller that mutates the
   * returned Date changes this object's state too.
   */
  private Date dataUpdate;
  
  /**
   * Starts at -1, so an object whose year was never filled in can be told apart from one that
   * holds a real year value.
   */
  private int lastYearCompletareNrConsumatori = -1;
  
  /**
   * Independent of typeStr: setting one leaves the other unchanged.
   */
  private int type;
  
  public Instalatie(){}

  /**
   * Sets only cod and nume; id stays 0, sters and version stay 0, and
   * lastYearCompletareNrConsumatori stays -1.
   */
  public Instalatie(String cod, String nume) {
    this.cod = cod;
    this.nume = nume;
  }

  public long getId() {
    return id;
  }
  
  public void setId(long id) {
    this.id = id;
  }

  public String getCod() {
    return cod;
  }

  public void setCod(String cod) {
    this.cod = cod;
  }

  public String getNume() {
    return nume;
  }

  public void setNume(String nume) {
    this.nume = nume;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
  
  public String getTypeStr() {
    return typeStr;
  }

  public void setTypeStr(String typeStr) {
    this.typeStr = typeStr;
  }

  public String getUlpi() {
    return ulpi;
  }

  public void setUlpi(String ulpi) {
    this.ulpi = ulpi;
  }

  public String getCodCE() {
    return codCE;
  }

  public void setCodCE(String codCE) {
    this.codCE = codCE;
  }

  public String getCodFL() {
    return codFL;
  }

  public void setCodFL(String codFL) {
    this.codFL = codFL;
  }

  public String getCodLocFunctional() {
    return codLocFunctional;
  }

  public void setCodLocFunctional(String codLocFunctional) {
    this.codLocFunctional = codLocFunctional;
  }

  public String getTipProducator() {
    return tipProducator;
  }

  public void setTipProducator(String tipProducator) {
    this.tipProducator = tipProducator;
  }

  public String getNrPiesaProducator() {
    return nrPiesaProducator;
  }

  public void setNrPiesaProducator(String nrPiesaProducator) {
    this.nrPiesaProducator = nrPiesaProducator;
  }

  public String getAnConstructie() {
    return anConstructie;
  }

  public void setAnConstructie(String anConstructie) {
    this.anConstructie = anConstructie;
  }

  public String getLunaConstructie() {
    return lunaConstructie;
  }

  public void setLunaConstructie(String lunaConstructie) {
    this.lunaConstructie = lunaConstructie;
  }

  public String getFabricant() {
    return fabricant;
  }

  public void setFabricant(String fabricant) {
    this.fabricant = fabricant;
  }
  
  
  

  
  public String getTypeStrLocFunctional() {
    return typeStrLocFunctional;
  }

  public void setTypeStrLocFunctional(String typeStrLocFunctional) {
    this.typeStrLocFunctional = typeStrLocFunctional;
  }

  public String getIdLocFunctional() {
    return idLocFunctional;
  }

  public void setIdLocFunctional(String idLocFunctional) {
    this.idLocFunctional = idLocFunctional;
  }

  public String getNumeLocFunctional() {
    return numeLocFunctional;
  }

  public void setNumeLocFunctional(String numeLocFunctional) {
    this.numeLocFunctional = numeLocFunctional;
  }

  /**
   * Has no field of its own and returns tipProducator, so setTipProducator also changes what this
   * method returns.
   */
  public String getCodEmid() {
    return tipProducator;
  }

  /**
   * Appends each field followed by a comma and then ']', giving for example
   * "[id=5,cod=A1,nume=null,...,FABRICANT=X,]" with a comma before the bracket; null fields print
   * as "null". The functional-location type, id and name, the construction year and month, the
   * codOpen codes, sters, version, dataUpdate and the year field are left out.
   */
  public String toString() {
    return new StringBuffer().append('[').append("id=").append(id).append(',').append(
        "cod=").append(cod).append(',').append("nume=").append(nume).append(',').append(
        "STR TYPE=").append(typeStr).append(',').append("type=").append(type).append(',').append(
        "ulpi=").append(ulpi).append(',').append(
        "cod_ce=").append(codCE).append(',').append(
        "cod_fl=").append(codFL).append(',').append(
        "cod_loc_functional=").append(codLocFunctional).append(',').append(
        "TIP_PRODUCATOR=").append(tipProducator).append(',').append(
        "NR_PIESA_PRODUCATOR=").append(nrPiesaProducator).append(',').append(
        "FABRICANT=").append(fabricant).append(',').append(
        ']').
        toString();
  }

  public int getSters() {
    return sters;
  }

  public void setSters(int sters) {
    this.sters = sters;
  }
  
  /**
   * Compares for equality with 1, so 0, -1, 2 and any other value all return false.
   */
  public boolean esteSters(){
    return sters == 1;
  }

  public String getCodOpen2() {
    return codOpen2;
  }

  public void setCodOpen2(String codOpen2) {
    this.codOpen2 = codOpen2;
  }
  
  public String getCodOpen3() {
    return codOpen3;
  }

  public void setCodOpen3(String codOpen3) {
    this.codOpen3 = codOpen3;
  }

  public String getCodOpen4() {
    return codOpen4;
  }

  public void setCodOpen4(String codOpen4) {
    this.codOpen4 = codOpen4;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public Date getDataUpdate() {
    return dataUpdate;
  }

  public void setDataUpdate(Date dataUpdate) {
    this.dataUpdate = dataUpdate;
  }

  public int getLastYearCompletareNrConsumatori() {
    return lastYearCompletareNrConsumatori;
  }

  public void setLastYearCompletareNrConsumatori(int lastYearCompletareNrConsumatori) {
    this.lastYearCompletareNrConsumatori = lastYearCompletareNrConsumatori;
  }
  
  
  
  
}
