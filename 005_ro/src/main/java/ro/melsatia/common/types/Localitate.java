/*
 * Mutable bean for one locality entry: three long codes, matching name strings, a child count with
 * one child's code and name, and a commune code and name. The long codes start at -1 and the count
 * starts at 0, so fields never filled from a source stay recognisably unset. No setter validates
 * or links the values, so countCopii is not derived from or checked against codCopil.
 */
package ro.melsatia.common.types;

public class Localitate {
  /**
   * All three codes start at -1 instead of 0, so an object not yet filled has no valid-looking
   * code.
   */
  private long codJudet           = -1;
  private long codMunic           = -1;
  private long codLocal           = -1;
  private String denumireJudet    ;
  private String denumireMunicipiu;
  private String denumireLocalitate;
  /**
   * Plain counter starting at 0; the class neither sets nor checks it against the single codCopil
   * and denCopil it also stores.
   */
  private long countCopii         = 0;
  private long codCopil           = -1;
  private String denCopil         ;
  /**
   * Stored as a String, unlike the long codJudet, codMunic and codLocal, so it has no -1 default
   * and stays null until set.
   */
  private String codComuna        ;
  private String denumireComuna   ;
  
  public long getCodJudet() {
    return codJudet;
  }
  public void setCodJudet(long codJudet) {
    this.codJudet = codJudet;
  }
  public long getCodMunic() {
    return codMunic;
  }
  public void setCodMunic(long codMunic) {
    this.codMunic = codMunic;
  }
  public long getCodLocal() {
    return codLocal;
  }
  public void setCodLocal(long codLocal) {
    this.codLocal = codLocal;
  }
  public String getDenumireJudet() {
    return denumireJudet;
  }
  public void setDenumireJudet(String denumireJudet) {
    this.denumireJudet = denumireJudet;
  }
  public String getDenumireMunicipiu() {
    return denumireMunicipiu;
  }
  public void setDenumireMunicipiu(String denumireMunicipiu) {
    this.denumireMunicipiu = denumireMunicipiu;
  }
  public String getDenumireLocalitate() {
    return denumireLocalitate;
  }
  public void setDenumireLocalitate(String denumireLocalitate) {
    this.denumireLocalitate = denumireLocalitate;
  }
  public long getCountCopii() {
    return countCopii;
  }
  public void setCountCopii(long countCopii) {
    this.countCopii = countCopii;
  }
  public long getCodCopil() {
    return codCopil;
  }
  public void setCodCopil(long codCopil) {
    this.codCopil = codCopil;
  }
  public String getDenCopil() {
    return denCopil;
  }
  public void setDenCopil(String denCopil) {
    this.denCopil = denCopil;
  }
  public String getCodComuna() {
    return codComuna;
  }
  public void setCodComuna(String codComuna) {
    this.codComuna = codComuna;
  }
  public String getDenumireComuna() {
    return denumireComuna;
  }
  public void setDenumireComuna(String denumireComuna) {
    this.denumireComuna = denumireComuna;
  }
 
}
