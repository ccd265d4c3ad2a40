/*
 * Final holder for eight String codes, one for each level that InstalatiiAware names (statie,
 * linie, PA/PT, bobina, celula, bara, derivatie, trafo), without the ids or den strings that
 * interface also exposes. It does not implement that interface. Every field starts as null and is
 * filled through its setter.
 */
package ro.melsatia.common.types;

/**
 * Marked final, so it cannot be subclassed. It does not override equals or hashCode, so two
 * instances holding identical codes still compare as different objects in sets and maps.
 */
public final class LFEQ {
  private String statieCod;
  private String linieCod;
  private String paptCod;
  private String bobinaCod;
  private String celulaCod;
  private String baraCod;
  private String derivatieCod;
  private String trafoCod;

  public String getStatieCod() {
    return statieCod;
  }

  public void setStatieCod(String statieCod) {
    this.statieCod = statieCod;
  }

  public String getLinieCod() {
    return linieCod;
  }

  public void setLinieCod(String linieCod) {
    this.linieCod = linieCod;
  }

  public String getPaptCod() {
    return paptCod;
  }

  public void setPaptCod(String paptCod) {
    this.paptCod = paptCod;
  }

  public String getBobinaCod() {
    return bobinaCod;
  }

  public void setBobinaCod(String bobinaCod) {
    this.bobinaCod = bobinaCod;
  }

  public String getCelulaCod() {
    return celulaCod;
  }

  public void setCelulaCod(String celulaCod) {
    this.celulaCod = celulaCod;
  }

  public String getBaraCod() {
    return baraCod;
  }

  public void setBaraCod(String baraCod) {
    this.baraCod = baraCod;
  }

  public String getDerivatieCod() {
    return derivatieCod;
  }

  public void setDerivatieCod(String derivatieCod) {
    this.derivatieCod = derivatieCod;
  }

  public String getTrafoCod() {
    return trafoCod;
  }

  public void setTrafoCod(String trafoCod) {
    this.trafoCod = trafoCod;
  }

}
