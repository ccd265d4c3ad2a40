/*
 * Read-only snapshot of one result row with seven String fields naming the team type and team name
 * and the people tied to a piece of work. It is built either empty and filled through setters, or
 * straight from a JDBC ResultSet. The ResultSet constructor only reads the row the cursor is on,
 * so the caller handles iteration and closing.
 */
package ro.melsatia.common.types;

import java.sql.ResultSet;
import java.sql.SQLException;

// reprezinta ultima lucrare realizata pe o anumita instalatie
public class LastLucrareInfo {
  private String echipaDeLucruTip;
  private String echipaDeLucruDen;
  private String realizataDe;
  private String conducatorUnitateExpl;
  private String receptionatDe;
  private String inspectorIncidente;
  private String admitentLucrare;
  
  /**
   * Leaves all seven fields null until their setters are called.
   */
  public LastLucrareInfo(){}
  
  /**
   * Reads the current row by column label: TIP_ECHIPA, DENUMIRE_ECHIPA, REALIZATA_DE,
   * CONDUCATOR_SUBUNITATE, RECEPTIONATA_DE, INSPECTOR_INCIDENTE and ADMITENT_LUCRARE go into the
   * matching fields in that order. The cursor must already be on a row (after next() returned
   * true), and the constructor does not move it. An SQL NULL becomes a null field. A missing
   * column label makes getString throw SQLException, which propagates and yields no object.
   */
  public LastLucrareInfo(ResultSet rs) throws SQLException{
    setEchipaDeLucruTip(rs.getString("TIP_ECHIPA"));
    setEchipaDeLucruDen(rs.getString("DENUMIRE_ECHIPA"));
    setRealizataDe(rs.getString("REALIZATA_DE"));;
    setConducatorUnitateExpl(rs.getString("CONDUCATOR_SUBUNITATE"));
    setReceptionatDe(rs.getString("RECEPTIONATA_DE"));
    setInspectorIncidente(rs.getString("INSPECTOR_INCIDENTE"));
    setAdmitentLucrare(rs.getString("ADMITENT_LUCRARE"));
  }
  
  public String getEchipaDeLucruTip() {
    return echipaDeLucruTip;
  }
  public void setEchipaDeLucruTip(String echipaDeLucruTip) {
    this.echipaDeLucruTip = echipaDeLucruTip;
  }
  public String getEchipaDeLucruDen() {
    return echipaDeLucruDen;
  }
  public void setEchipaDeLucruDen(String echipaDeLucruDen) {
    this.echipaDeLucruDen = echipaDeLucruDen;
  }
  public String getRealizataDe() {
    return realizataDe;
  }
  public void setRealizataDe(String realizataDe) {
    this.realizataDe = realizataDe;
  }

  public String getConducatorUnitateExpl() {
    return conducatorUnitateExpl;
  }

  public void setConducatorUnitateExpl(String conducatorUnitateExpl) {
    this.conducatorUnitateExpl = conducatorUnitateExpl;
  }

  public String getReceptionatDe() {
    return receptionatDe;
  }

  public void setReceptionatDe(String receptionatDe) {
    this.receptionatDe = receptionatDe;
  }

  public String getInspectorIncidente() {
    return inspectorIncidente;
  }

  public void setInspectorIncidente(String inspectorIncidente) {
    this.inspectorIncidente = inspectorIncidente;
  }

  public String getAdmitentLucrare() {
    return admitentLucrare;
  }

  public void setAdmitentLucrare(String admitentLucrare) {
    this.admitentLucrare = admitentLucrare;
  }
  
  
}
