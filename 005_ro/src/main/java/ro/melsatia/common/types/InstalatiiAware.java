/*
 * Contract for objects that expose, for each level of a hierarchy (statie, linie, bobina, celula,
 * bara, derivatie, trafo, PA_PT), a long id, a cod and a den string, plus one overall getId.
 */
package ro.melsatia.common.types;

public interface InstalatiiAware {
  
  // getId works in toate cazurile pentru identificare
  long getId();

  long getStatieId();

  String getStatieCod();
  
  String getStatieDen();

  long getLinieId();

  String getLinieCod();
  
  String getLinieDen();

  long getBobinaId();

  String getBobinaCod();

  String getBobinaDen();
  
  long getCelulaId();

  String getCelulaCod();
  
  String getCelulaDen();

  long getBaraId();

  String getBaraCod();
  
  String getBaraDen();

  long getDerivatieId();

  String getDerivatieCod();
  
  String getDerivatieDen();

  long getTrafoId();

  String getTrafoCod();
  
  String getTrafoDen();
  
  long getPA_PT_Id();
  
  String getPaptCod();
  
  String getPaptDen();

  /**
   * Nested constants holding the values 0, 1 and 2; as interface fields they are implicitly
   * public, static and final.
   */
  public interface TYPES {
    int INCIDENT = 0;
    int ECHIPAMENT = 1;
    int LUCRARE_PROGRAMATA =2;
  }

}
