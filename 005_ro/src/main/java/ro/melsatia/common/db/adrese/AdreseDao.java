/*
 * Declares the address lookups: judet listings and code/name conversions, Localitate searches, and
 * Strada searches plus artery-type lists. The paged searches take beginRowIndex and maxCount. Each
 * paged search has a count method that takes the matching filters, so a caller can show one page
 * and the overall total. Every method may throw a checked Exception.
 */
package ro.melsatia.common.db.adrese;

import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.types.Strada;

public interface AdreseDao {
  public Localitate[] getJudete() throws Exception;
  public String getDenumireJudetByCod(String codJudet) throws Exception;
  public String getCodJudetByDenumire(String judet) throws Exception;
  /**
   * Paged: the implementation shown returns rows from beginRowIndex up to beginRowIndex+maxCount.
   * getCountLocalitate, given the same whatToSearch and condSql, gives the total.
   */
  public Localitate[] searchLocalitate(String whatToSearch, String condSql, int beginRowIndex, int maxCount) throws Exception;
  public long getCountLocalitate(String whatToSearch, String condSql) throws Exception;
  public Localitate[] searchLocalitate2(String codLocalitate, String municipiu, String whatToSearch, int beginRowIndex, int maxCount) throws Exception;
  public Localitate[] searchLocalitate2(String whatToSearch, String condSql) throws Exception;
  public Localitate[] searchLocalitate2(String codMunicipiu) throws Exception;
  public long getCountLocalitate2(String codMunicipiu, String municipiu, String whatToSearch) throws Exception;
  public Localitate getLocalitate(String cod) throws Exception;


  public String getCodArteraByDen(String denArtera) throws Exception;
  public Strada[] searchStrada(String localitate, String tipArtera, String numeStrada) throws Exception;
  public Strada[] searchStraziDistincte(String localitate, String tipArtera, String numeStrada) throws Exception;
  /**
   * Paged like searchLocalitate; searchStraziCount with the same filters gives the total.
   */
  public Strada[] searchStrazi(String codMunicipiu, String municipiu, String codLocalitate, String localitate, String tipArtera, String numeStrada, int beginRowIndex, int maxCount) throws Exception;
  public Strada[] getStrazi(String codLocalitate) throws Exception;
  public long searchStraziCount(String codMunicipiu, String municipiu, String codLocalitate, String localitate, String tipArtera, String numeStrada) throws Exception;
  public Strada getStrada(String cod) throws Exception;
  public String[] getTipuriArtera() throws Exception;
  public String getDenumireTipArteraByCod(String codArtera) throws Exception;
}
