/*
 * Implements AdreseDao against SQL statements named by id under the openSCG prefix. Each query
 * method passes an anonymous AccessDB to AccessDB.executeSQL, which runs its doWork. Inside
 * doWork, createStatementFromId prepares statement, the setters bind parameters,
 * getResultSetFromQuery fills resultSet, and each row becomes a Strada or Localitate through
 * StradaBuilder, LocalitateBuilder or inline setters. Text filters are bound as %-wrapped
 * patterns, paged queries pass their row bounds as extra arguments to createStatementFromId, and
 * count methods return 0 when no row comes back. The only state kept between calls is the cached
 * list of artery types.
 */
package ro.melsatia.common.db.adrese.openscgimpl;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.adrese.AdreseDao;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Localitate;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.types.builder.StradaBuilder;
import ro.melsatia.common.utils.NumberUtils;

public class AdreseOpenSCGDaoImpl implements AdreseDao {
  private final static Logger LOG = Logger.getLogger(AdreseOpenSCGDaoImpl.class);
  /**
   * Cache for getTipuriArtera. It stays null until the first call, and an empty result leaves it
   * empty, so the next call queries again.
   */
  private String[] tipuriArtera = null;

  public Strada[] searchStrada(final String localitate, final String tipArtera, final String numeStrada) throws Exception {
    return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
      public Object doWork()
             throws SQLException, DatabaseException {

        // A null or empty filter becomes "%" so it matches any value; otherwise the text is
        // wrapped, so "Nou" becomes "%Nou%". With the space replacement below, "Sat Nou" is bound
        // as "%Sat%Nou%".
        String _localitate = localitate==null||localitate.length()==0?"%":"%"+localitate+"%";
        String _tipArtera = tipArtera==null||tipArtera.length()==0?"%":"%"+tipArtera+"%";
        String _numeStrada = numeStrada==null||numeStrada.length()==0?"%":"%"+numeStrada+"%";

        LOG.debug("LOCALITATE = "+_localitate);
        LOG.debug("TIP ARTERA = "+_tipArtera);
        LOG.debug("NUME STRADA = "+_numeStrada);

        // The LinkedList collects a row count not known in advance, and is then turned into an
        // array sized exactly to the result.
        List objList = new LinkedList();
        createStatementFromId("openSCG.searchStrada");
        statement.setString(1, _localitate.replace(' ', '%')); // toleranta la denumirea localitatilor cu mai multe spatii
        statement.setString(2, _tipArtera);
        // Only the street name is uppercased; the locality and artery-type patterns keep the
        // caller's case.
        statement.setString(3, _numeStrada.toUpperCase());

        getResultSetFromQuery();
        // Each row becomes a full Strada through StradaBuilder, unlike searchStraziDistincte,
        // which keeps only two columns.
        while (resultSet.next())
        objList.add(StradaBuilder.createStrada(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        // Passing a Strada array sized to the list makes toArray return a Strada[], which the
        // outer cast to Strada[] relies on.
        return (Strada[]) objList.toArray(new Strada[objList.size()]);
      }
    });
  }  // searchStrada




  /**
   * Uses the same filter patterns and bindings as searchStrada but a different statement id. Each
   * row gives only the artery type (column 1) and the name (column 2); other Strada fields stay as
   * a new Strada leaves them.
   */
  public Strada[] searchStraziDistincte(final String localitate, final String tipArtera, final String numeStrada) throws Exception {
    return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
      public Object doWork()
             throws SQLException, DatabaseException {

        String _localitate = localitate==null||localitate.length()==0?"%":"%"+localitate+"%";
        String _tipArtera = tipArtera==null||tipArtera.length()==0?"%":"%"+tipArtera+"%";
        String _numeStrada = numeStrada==null||numeStrada.length()==0?"%":"%"+numeStrada+"%";

        LOG.debug("LOCALITATE = "+_localitate);
        LOG.debug("TIP ARTERA = "+_tipArtera);
        LOG.debug("NUME STRADA = "+_numeStrada);

        List objList = new LinkedList();
        createStatementFromId("openSCG.searchStraziDistincte");
        statement.setString(1, _localitate.replace(' ', '%')); // toleranta la denumirea localitatilor cu mai multe spatii
        statement.setString(2, _tipArtera);
        statement.setString(3, _numeStrada.toUpperCase());

        getResultSetFromQuery();
        while (resultSet.next())

        {
          Strada _strada = new Strada();
          _strada.setTipArtera(resultSet.getString(1));
          _strada.setDenumire(resultSet.getString(2));
          objList.add(_strada);
        }


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Strada[]) objList.toArray(new Strada[objList.size()]);
      }
    });
  }

  /**
   * Needs both municipiu and localitate: if either is empty, it returns an empty array without
   * running a query. Both are bound uppercased and without % wildcards, while artery type and
   * street name become patterns as in searchStrada. Rows are read by position, like
   * searchStraziDistincte.
   */
  public Strada[] searchStrazi(final String codMunicipiu, final String municipiu, final String codLocalitate, final String localitate,
                               final String tipArtera, final String numeStrada, final int beginRowIndex, final int maxCount) throws Exception {

      if (municipiu.length()==0||localitate.length()==0)
      {
      return new Strada[0]; }
      else
        return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
                    public Object doWork()
                           throws SQLException, DatabaseException {

                      String _municipiu = municipiu.toUpperCase();
                      String _localitate = localitate.toUpperCase();
                      String _tipArtera = tipArtera==null||tipArtera.length()==0?"%":"%"+tipArtera+"%";
                      String _numeStrada = numeStrada==null||numeStrada.length()==0?"%":"%"+numeStrada+"%";

                      LOG.debug("MUNICIPIU = "+_municipiu);
                      LOG.debug("LOCALITATE = "+_localitate);
                      LOG.debug("TIP ARTERA = "+_tipArtera);
                      LOG.debug("NUME STRADA = "+_numeStrada);

                      List objList = new LinkedList();
                      // The statement text receives the row window as strings: beginRowIndex 20
                      // with maxCount 10 gives "20" and "30".
                      createStatementFromId("openSCG.searchStrazi2", new String[] {String.valueOf(beginRowIndex),
                                            String.valueOf(beginRowIndex+maxCount)});
                      statement.setString(1, _municipiu);
                      statement.setString(2, _localitate);
                      statement.setString(3, _tipArtera);
                      statement.setString(4, _numeStrada.toUpperCase());

                      getResultSetFromQuery();
                      while (resultSet.next())

                      {
                        Strada _strada = new Strada();
                        _strada.setTipArtera(resultSet.getString(1));
                        _strada.setDenumire(resultSet.getString(2));
                        objList.add(_strada);
                      }


                      LOG.debug("GOT "+objList.size()+" item(s)");

                      return (Strada[]) objList.toArray(new Strada[objList.size()]);
                    }
                  });
          }

  /**
   * Lists the streets of one locality. codLocalitate is bound as given, with no wildcards, and
   * each row goes through StradaBuilder.
   */
  public Strada[] getStrazi(final String codLocalitate) throws Exception {
    return (Strada[]) AccessDB.executeSQL(new AccessDB("Search strada ") {
      public Object doWork()
             throws SQLException, DatabaseException {

        LOG.debug("COD LOCALITATE = "+codLocalitate);

        List objList = new LinkedList();
        createStatementFromId("openSCG.searchStraziByCodLocalitate");
        statement.setString(1, codLocalitate);

        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(StradaBuilder.createStrada(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Strada[]) objList.toArray(new Strada[objList.size()]);
      }
    });
  }

  /**
   * Counts with the same four bindings as searchStrazi, so the total matches its pages. Unlike
   * searchStrazi, it has no early return for an empty municipiu or localitate.
   */
  public long searchStraziCount(final String codMunicipiu, final String municipiu, final String codLocalitate,
                                final String localitate, final String tipArtera, final String numeStrada) throws Exception {



    return ((Long) AccessDB.executeSQL(new AccessDB("Search localitate 2") {
              public Object doWork()
                     throws SQLException, DatabaseException {

                String _municipiu = municipiu.toUpperCase();
                String _localitate = localitate.toUpperCase();
                String _tipArtera = tipArtera==null||tipArtera.length()==0?"%":"%"+tipArtera+"%";
                String _numeStrada = numeStrada==null||numeStrada.length()==0?"%":"%"+numeStrada+"%";

                LOG.debug("MUNICIPIU = "+_municipiu);
                LOG.debug("LOCALITATE = "+_localitate);
                LOG.debug("TIP ARTERA = "+_tipArtera);
                LOG.debug("NUME STRADA = "+_numeStrada);


                createStatementFromId("openSCG.searchStrazi2Count");
                statement.setString(1, _municipiu);
                statement.setString(2, _localitate);
                statement.setString(3, _tipArtera);
                statement.setString(4, _numeStrada.toUpperCase());


                getResultSetFromQuery();

                Long retVal = null;
                // With no row, retVal stays null and is replaced by 0, so the outer (Long) cast
                // and unboxing to long never meet null.
                if (resultSet.next())
                retVal = new Long(resultSet.getLong(1));
                if (retVal==null)
                retVal = new Long(0);

                LOG.debug("RESULT: "+retVal);

                return retVal;
              }
            }));
  }




 public Strada getStrada(final String cod) throws Exception {
    // The string code is converted by NumberUtils.parse, given -1 as its second argument, before
    // doWork runs; the resulting long is bound with setLong.
    final long _cod = NumberUtils.parse(cod, -1);

    return (Strada) AccessDB.executeSQL(new AccessDB("Get Strada ") {
                   public Object doWork()
                          throws SQLException, DatabaseException {


                     Strada strada = null;
                     createStatementFromId("openSCG.getStradaByCod");
                     statement.setLong(1, _cod);

                     getResultSetFromQuery();
                     // Only the first row is used; with no row the method returns null.
                     if (resultSet.next())
                     strada = StradaBuilder.createStrada(resultSet);


                     LOG.debug("GOT "+strada);

                     return strada;
                   }
                 });
  }




 public String[] getTipuriArtera() throws Exception {
   // The query runs only while the cache is null or empty. Once it is filled, every later call
   // returns the same array instance, so all callers share it.
   if (tipuriArtera==null || tipuriArtera.length==0) {
    // numai daca nu are date
    tipuriArtera = (String[]) AccessDB.executeSQL(new AccessDB("Get tipuri Artera") {
      public Object doWork()
             throws SQLException, DatabaseException {

        List objList = new LinkedList();
        createStatementFromId("openSCG.getTipuriArtere");

        getResultSetFromQuery();
        // Only column 1 of each row is kept, as a string.
        while (resultSet.next())
        objList.add(resultSet.getString(1));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return  (String[]) objList.toArray(new String[objList.size()]);
      }
    });
  }
  return  tipuriArtera;
   }

  /**
   * Rows go through LocalitateBuilder, so each one must carry the six COD_ and NOM_ columns that
   * the builder reads.
   */
  public Localitate[] getJudete() throws Exception {
    return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search localitate") {
      public Object doWork()
             throws SQLException, DatabaseException {

        List objList = new LinkedList();
        createStatementFromId("openSCG.listjudete");
        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(LocalitateBuilder.createLocalitate(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Localitate[]) objList.toArray(new Localitate[objList.size()]);
      }
    });
  }

  /**
   * condSql is passed to createStatementFromId as text for the statement, not bound as a
   * parameter. The search text is trimmed, uppercased and wrapped, so " abc " is bound as "%ABC%".
   */
  public Localitate[] searchLocalitate2(final String whatToSearch, final String condSql) throws Exception {

    return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search localitate") {
      public Object doWork()
             throws SQLException, DatabaseException {
        LOG.debug("WHAT TO SEARCH = "+whatToSearch);
        LOG.debug("COND SQL = "+condSql);

        List objList = new LinkedList();
        createStatementFromId("openSCG.searchLocalitate", condSql);
        statement.setString(1, '%'+whatToSearch.trim().toUpperCase()+'%');
        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(LocalitateBuilder.createLocalitate(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Localitate[]) objList.toArray(new Localitate[objList.size()]);
      }
    });
  }




  /**
   * Paged variant: condSql and the bounds beginRowIndex and beginRowIndex+maxCount go into the
   * statement text together, in that order. The search text is bound as in searchLocalitate2.
   */
  public Localitate[] searchLocalitate(final String whatToSearch, final String condSql, final int beginRowIndex,
                                       final int maxCount) throws Exception {

    return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search MUNICIPIU") {
      public Object doWork()
             throws SQLException, DatabaseException {
        LOG.debug("WHAT TO SEARCH = "+whatToSearch);
        LOG.debug("COND SQL = "+condSql);

        List objList = new LinkedList();
        createStatementFromId("openSCG.searchMunicipiu", new String[] {condSql, String.valueOf(beginRowIndex),
                              String.valueOf(beginRowIndex+maxCount)});
        statement.setString(1, '%'+whatToSearch.trim().toUpperCase()+'%');
        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(LocalitateBuilder.createLocalitate(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Localitate[]) objList.toArray(new Localitate[objList.size()]);
      }
    });
  }

  /**
   * Uses the same condSql and search binding as searchLocalitate but no row bounds, so it gives
   * the total for those pages; no row yields 0.
   */
  public long getCountLocalitate(final String whatToSearch, final String condSql) throws Exception {
    return ((Long) AccessDB.executeSQL(new AccessDB("Seach municipiu count") {
              public Object doWork()
                     throws SQLException, DatabaseException {

                createStatementFromId("openSCG.searchMunicipiuCount", condSql);
                statement.setString(1, '%'+whatToSearch.trim().toUpperCase()+'%');




                getResultSetFromQuery();

                Long retVal = null;
                if (resultSet.next())
                retVal = new Long(resultSet.getLong(1));
                if (retVal==null)
                retVal = new Long(0);

                LOG.debug("RESULT: "+retVal);

                return retVal;
              }
            }));

  }

  /**
   * Binds municipiu first and whatToSearch second, each trimmed, uppercased and %-wrapped. The row
   * window goes into the statement text as in searchStrazi.
   */
  public Localitate[] searchLocalitate2(final String codLocalitate, final String municipiu, final String whatToSearch, final int beginRowIndex, final int maxCount) throws Exception {

    return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search localitate 2") {
      public Object doWork()
             throws SQLException, DatabaseException {
        LOG.debug("WHAT TO SEARCH = "+whatToSearch);

        List objList = new LinkedList();
        createStatementFromId("openSCG.searchLocalitate2", new String[] {String.valueOf(beginRowIndex),
                              String.valueOf(beginRowIndex+maxCount)});
        statement.setString(1, '%'+municipiu.trim().toUpperCase()+'%');
        statement.setString(2, '%'+whatToSearch.trim().toUpperCase()+'%');
        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(LocalitateBuilder.createLocalitate(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Localitate[]) objList.toArray(new Localitate[objList.size()]);
      }
    });
  }

  /**
   * codMunicipiu is bound unchanged, with no wildcards, and every matching row is returned without
   * paging.
   */
  public Localitate[] searchLocalitate2(final String codMunicipiu) throws Exception {
    return (Localitate[]) AccessDB.executeSQL(new AccessDB("Search localitate") {
      public Object doWork()
             throws SQLException, DatabaseException {
        List objList = new LinkedList();

LOG.debug("codMunicipiu = "+codMunicipiu);

        createStatementFromId("openSCG.searchLocalitateByCodMun");
        statement.setString(1, codMunicipiu);

        getResultSetFromQuery();
        while (resultSet.next())
        objList.add(LocalitateBuilder.createLocalitate(resultSet));


        LOG.debug("GOT "+objList.size()+" item(s)");

        return (Localitate[]) objList.toArray(new Localitate[objList.size()]);
      }
    });
  }

  /**
   * Uses the same two bindings as the paged searchLocalitate2 but no row bounds, giving its total;
   * it returns 0 when no row comes back.
   */
  public long getCountLocalitate2(final String codMunicipiu, final String municipiu, final String whatToSearch) throws Exception {
    return ((Long) AccessDB.executeSQL(new AccessDB("Search localitate 2") {
              public Object doWork()
                     throws SQLException, DatabaseException {

                LOG.debug("WHAT TO SEARCH = "+whatToSearch);

                List objList = new LinkedList();
                createStatementFromId("openSCG.searchLocalitate2Count");
                statement.setString(1, '%'+municipiu.trim().toUpperCase()+'%');
                statement.setString(2, '%'+whatToSearch.trim().toUpperCase()+'%');

                getResultSetFromQuery();

                Long retVal = null;
                if (resultSet.next())
                retVal = new Long(resultSet.getLong(1));
                if (retVal==null)
                retVal = new Long(0);

                LOG.debug("RESULT: "+retVal);

                return retVal;
              }
            }));

  }

  public Localitate getLocalitate(String cod) throws Exception {
    return null;
  }

  public String getCodArteraByDen(String denArtera) throws Exception {
    return null;
  }

  public String getDenumireTipArteraByCod(String codArtera) throws Exception {
    return null;
  }

  public String getDenumireJudetByCod(String codJudet) throws Exception {
    return null;
  }

  public String getCodJudetByDenumire(String judet) throws Exception {
    return null;
  }
}
