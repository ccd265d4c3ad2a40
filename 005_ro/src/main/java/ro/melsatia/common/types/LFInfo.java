/*
 * Mutable bean describing an LF entry: location and owner strings, nominal values SNom and PNom,
 * consumer counts by category, load degree, years, two SQL timestamps and an isNew flag.
 * populateFromEntry copies the descriptive and numeric data from another instance but leaves the
 * timestamps, the an year and the isNew flag of the target unchanged. Subclasses such as
 * InstalatieAfectata inherit that copy, and their own added fields are not touched by it. toString
 * prints only the three identifying strings.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class LFInfo {
 
  private String codCE;
  private String codSapLF;
  private String descriereLF;
  private String localitate;
  private String comunaOras;
  /**
   * Starts at -1, not 0, so a caller can tell an entry whose mediu was never set; other int fields
   * start at 0.
   */
  private int mediu = -1;
  private String proprietar;

  private double SNom = 0;
  private double PNom = 0;

  /**
   * The six consumer counts are independent longs with no total kept, and each starts at 0.
   */
  private long numarConsumatoriCasnici = 0 ;
  private long numarConsumatoriMici = 0 ;
  private long numarConsumatoriMari = 0 ;
  private long numarConsumatoriIT = 0 ;
  private long numarConsumatoriMT = 0 ;
  private long numarConsumatoriJT = 0 ;
  private double gradIncarcare = 0 ;
  private int anPif = 0;
  /**
   * Kept apart from anPif, and populateFromEntry does not copy it.
   */
  private int an = 0;
  
  /**
   * Only the setters assign these two timestamps; populateFromEntry leaves them as they were on
   * the target.
   */
  private java.sql.Timestamp dataCreare;
  private java.sql.Timestamp dataSave;
  
  /**
   * Starts true. The boolean getter is named isNew and the setter setNew, so bean tools see a
   * property named "new". The copy method does not change it.
   */
  private boolean isNew = true;

  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean isNew) {
    this.isNew = isNew;
  }

  public String getCodCE() {
    return codCE;
  }

  public void setCodCE(String codCE) {
    this.codCE = codCE;
  }

  public String getCodSapLF() {
    return codSapLF;
  }

  public void setCodSapLF(String codSapLF) {
    this.codSapLF = codSapLF;
  }

  public String getDescriereLF() {
    return descriereLF;
  }

  public void setDescriereLF(String descriereLF) {
    this.descriereLF = descriereLF;
  }

  public String getLocalitate() {
    return localitate;
  }

  public void setLocalitate(String localitate) {
    this.localitate = localitate;
  }

  public String getComunaOras() {
    return comunaOras;
  }

  public void setComunaOras(String comunaOras) {
    this.comunaOras = comunaOras;
  }

  public int getMediu() {
    return mediu;
  }

  public void setMediu(int mediu) {
    this.mediu = mediu;
  }

  public String getProprietar() {
    return proprietar;
  }

  public void setProprietar(String proprietar) {
    this.proprietar = proprietar;
  }

  public double getSNom() {
    return SNom;
  }

  public void setSNom(double SNom) {
    this.SNom = SNom;
  }

  public double getPNom() {
    return PNom;
  }

  public void setPNom(double PNom) {
    this.PNom = PNom;
  }

  public long getNumarConsumatoriCasnici() {
    return numarConsumatoriCasnici;
  }

  public void setNumarConsumatoriCasnici(long numarConsumatoriCasnici) {
    this.numarConsumatoriCasnici = numarConsumatoriCasnici;
  }

  public long getNumarConsumatoriMici() {
    return numarConsumatoriMici;
  }

  public void setNumarConsumatoriMici(long numarConsumatoriMici) {
    this.numarConsumatoriMici = numarConsumatoriMici;
  }

  public long getNumarConsumatoriMari() {
    return numarConsumatoriMari;
  }

  public void setNumarConsumatoriMari(long numarConsumatoriMari) {
    this.numarConsumatoriMari = numarConsumatoriMari;
  }

  public long getNumarConsumatoriIT() {
    return numarConsumatoriIT;
  }

  public void setNumarConsumatoriIT(long numarConsumatoriIT) {
    this.numarConsumatoriIT = numarConsumatoriIT;
  }

  public long getNumarConsumatoriMT() {
    return numarConsumatoriMT;
  }

  public void setNumarConsumatoriMT(long numarConsumatoriMT) {
    this.numarConsumatoriMT = numarConsumatoriMT;
  }

  public long getNumarConsumatoriJT() {
    return numarConsumatoriJT;
  }

  public void setNumarConsumatoriJT(long numarConsumatoriJT) {
    this.numarConsumatoriJT = numarConsumatoriJT;
  }

  public double getGradIncarcare() {
    return gradIncarcare;
  }

  public void setGradIncarcare(double gradIncarcare) {
    this.gradIncarcare = gradIncarcare;
  }

  public java.sql.Timestamp getDataCreare() {
    return dataCreare;
  }

  public void setDataCreare(java.sql.Timestamp dataCreare) {
    this.dataCreare = dataCreare;
  }

  public java.sql.Timestamp getDataSave() {
    return dataSave;
  }

  public void setDataSave(java.sql.Timestamp dataSave) {
    this.dataSave = dataSave;
  }

  public int getAnPif() {
    return anPif;
  }

  public void setAnPif(int anPif) {
    this.anPif = anPif;
  }
  
  public int getAn(){
    return an;
  }
  
  public void setAn(int an){
    this.an = an;
  }

  /**
   * Copies codes, descriptions, the six consumer counts, location, owner, SNom, PNom,
   * gradIncarcare and anPif by reading the other instance's private fields directly. an,
   * dataCreare, dataSave and isNew are not copied: a target with an=2020 and isNew=false keeps
   * both after the call. A null entryLine throws NullPointerException on the first read, before
   * any field changes. String fields end up sharing the same references as the source.
   */
  public void populateFromEntry(LFInfo entryLine) {
    codCE = entryLine.codCE;
    codSapLF = entryLine.codSapLF;
    descriereLF = entryLine.descriereLF;

    numarConsumatoriCasnici = entryLine.numarConsumatoriCasnici;
    numarConsumatoriIT = entryLine.numarConsumatoriIT;
    numarConsumatoriJT = entryLine.numarConsumatoriJT;
    numarConsumatoriMari = entryLine.numarConsumatoriMari;
    numarConsumatoriMici = entryLine.numarConsumatoriMici;
    numarConsumatoriMT = entryLine.numarConsumatoriMT;

    localitate = entryLine.localitate;
    comunaOras = entryLine.comunaOras;
    mediu = entryLine.mediu;
    proprietar = entryLine.proprietar;
    SNom = entryLine.SNom;
    PNom = entryLine.PNom;
    gradIncarcare = entryLine.gradIncarcare;

    anPif = entryLine.anPif;
  }

  /**
   * Includes only codCE, codSapLF and descriereLF; null values print as "null", and a comma comes
   * right before the closing bracket.
   */
  public String toString() {
    return new StringBuffer("[").append("codCE = ").append(codCE).append(',')
        .append("codSapLF = ").append(codSapLF).append(',')
        .append("descriereLF = ").append(descriereLF).append(',').append(']')
        .toString();
  }

}
