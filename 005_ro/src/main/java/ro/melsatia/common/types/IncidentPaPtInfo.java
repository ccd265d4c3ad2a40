/*
 * Mutable holder for one incident row: an incident id, the codPaPt string, two doubles
 * (putereNelivrata, incarcare) and two longs (timpLipsaTensiune, nrConsumatori), each set and read
 * through a plain setter and getter with no validation.
 */
package ro.melsatia.common.types;

public class IncidentPaPtInfo {
  /**
   * Starts at -1 instead of 0, so a caller can tell an object whose incident id was never set; the
   * other numeric fields start at 0 and codPaPt at null.
   */
  private long   incidentId        = -1;
  private String codPaPt        ;
  private double putereNelivrata   ;
  private double incarcare   ;
  private long   timpLipsaTensiune ;
  private long   nrConsumatori     ;


  public long getIncidentId() {
    return incidentId;
  }

  public void setIncidentId(long incidentId) {
    this.incidentId = incidentId;
  }

  public String getCodPaPt() {
    return codPaPt;
  }

  public void setCodPaPt(String codPaPt) {
    this.codPaPt = codPaPt;
  }

  public double getPutereNelivrata() {
    return putereNelivrata;
  }

  public void setPutereNelivrata(double putereNelivrata) {
    this.putereNelivrata = putereNelivrata;
  }

  public long getTimpLipsaTensiune() {
    return timpLipsaTensiune;
  }

  public void setTimpLipsaTensiune(long timpLipsaTensiune) {
    this.timpLipsaTensiune = timpLipsaTensiune;
  }

  public long getNrConsumatori() {
    return nrConsumatori;
  }

  public double getIncarcare() {
    return incarcare;
  }

  public void setIncarcare(double incarcare) {
    this.incarcare = incarcare;
  }

  public void setNrConsumatori(long nrConsumatori) {
    this.nrConsumatori = nrConsumatori;
  }
  

}
