/*
 * Loads installation records as either functional locations or equipment by running named
 * statements through AccessDB, and maps each result row with InstalatieBuilder. Every query is an
 * anonymous AccessDB whose doWork must first call createStatementFromId, then bind parameters on
 * the inherited statement, then call getResultSetFromQuery before reading the inherited resultSet.
 * TipInstalatie.Helper.isLocFunctional(type) picks the LF or EQ statement id, and
 * getTypeCondition(type) is passed along with the id. List methods turn a null result from
 * executeSQL into an empty array. Count methods read the first column of the first row, or 0 when
 * no row comes back.
 */
package ro.melsatia.lpod.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.lpod.obj.builder.InstalatieBuilder;

/**
 * Static-only facade; it holds no state apart from the shared logger, so its methods can be called
 * in any order.
 */
public class InstalatieDB
{
   /**
    * Shared by the nested OD class and every anonymous AccessDB in this class for parameter and
    * result-size debug output.
    */
   private static final Logger LOG = Logger.getLogger(InstalatieDB.class);

   /**
    * The type flag is checked twice, once to choose the statement id and once to tell the builder
    * how to read each row, so both always agree. The condition string goes in the extra array next
    * to the type condition and is not bound as a parameter.
    */
   public static Instalatie[] getAllByCodCe(final String codCE, final int type, final String condition) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodCe")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();
            LOG.debug(" CE " + codCE);
            LOG.debug(" Type " + type);
            LOG.debug(" condition " + condition);

            if (TipInstalatie.Helper.isLocFunctional(type))
            {
               createStatementFromId("dataObj.getAllLFByCodCe", new String[]{TipInstalatie.Helper.getTypeCondition(type), condition});
            }
            else
            {
               createStatementFromId("dataObj.getAllEQByCodCe", new String[]{TipInstalatie.Helper.getTypeCondition(type), condition});
            }

            // Only codCE is bound, at index 1; the type condition and the caller's condition are
            // part of the createStatementFromId call instead.
            statement.setString(1, codCE);
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, TipInstalatie.Helper.isLocFunctional(type)));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      // executeSQL can hand back null, so callers get an empty array rather than null here.
      if (obj == null)
      {
         return new Instalatie[0];
      }
      // toArray with a zero-length Instalatie array returns a new typed array sized to the list,
      // so the cast to Instalatie[] holds as long as the builder only added Instalatie objects.
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }

   /**
    * Despite the LF-only statement id, rows are built with the flag from isLocFunctional(type), so
    * a non-LF type makes the builder read them as equipment.
    */
   public static Instalatie[] getAllLFByCodCeAndCodParent(final String codCE, final int type, final String nrModelParent) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodCe")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();
            LOG.debug(" CE " + codCE);
            LOG.debug(" Type " + type);
            LOG.debug(" nrModelParent " + nrModelParent);

            // A null parent matches any model number through a bare "%"; otherwise a trailing
            // wildcard turns the parent into a prefix, e.g. "12" becomes "12%".
            String innerNumarModel = nrModelParent != null ? nrModelParent + '%' : "%";

            // Only the type condition goes into the extra array here; codCE and the prefix pattern
            // are bound as parameters 1 and 2.
            createStatementFromId("dataObj.getAllLFByCodCeAndCodParent", new String[]{TipInstalatie.Helper.getTypeCondition(type)});

            statement.setString(1, codCE);
            statement.setString(2, innerNumarModel);
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, TipInstalatie.Helper.isLocFunctional(type)));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }

   /**
    * Same flow as getAllByCodCe, but the bound key is codParent, and it is tolerant of null.
    */
   public static Instalatie[] getAllByCodSucursala(final String codParent, final int type, final String condition) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB("getAllByCodSucursala")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();
            LOG.debug(" ULPI " + codParent);
            LOG.debug(" Type " + type);
            LOG.debug(" condition " + condition);

            if (TipInstalatie.Helper.isLocFunctional(type))
            {
               createStatementFromId("dataObj.getAllLFByCodSucursala", new String[]{TipInstalatie.Helper.getTypeCondition(type), condition});
            }
            else
            {
               createStatementFromId("dataObj.getAllEQByCodSucursala", new String[]{TipInstalatie.Helper.getTypeCondition(type), condition});
            }

            // Surrounding spaces are trimmed before binding, and null becomes "%", so a missing
            // parent code is passed as a bare wildcard.
            statement.setString(1, codParent != null ? codParent.trim() : "%");
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, TipInstalatie.Helper.isLocFunctional(type)));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }

   /**
    * Convenience overload with a fixed window: offset 0 and at most 10000 rows.
    */
   public static List getAllByType(final int type, final String cond) throws DatabaseException
   {
      // Bounds are passed on as "0" and "10000" through the four-argument overload below.
      return getAllByType(type, cond, 0, 10000);
   }

   /**
    * Variant of the type queries that takes a Filter object instead of a raw condition string, and
    * uses the instalatieOD statement ids.
    */
   public static class OD
   {
      /**
       * Returns the raw List from executeSQL without a null check, unlike the array methods.
       * beginIndex and beginIndex + maxRows go in as strings, e.g. beginIndex 20 and maxRows 10
       * give "20" and "30".
       */
      public static List getAllByType(final int type, final Filter filter, final int beginIndex, final int maxRows) throws DatabaseException
      {
         return (List) AccessDB.executeSQL(new AccessDB("get by filter")
         {
            public Object doWork() throws SQLException, DatabaseException
            {
               List objList = new LinkedList();
               LOG.debug("TIP " + type);

               if (TipInstalatie.Helper.isLocFunctional(type))
               {
                  LOG.debug("is loc functional");
                  // The filter's SQL text is first in the array, followed by the type condition
                  // and the two row bounds.
                  createStatementFromId("instalatieOD.getAllLFByType", new String[]{filter.getFilterSql(), TipInstalatie.Helper.getTypeCondition(type), String.valueOf(beginIndex), String.valueOf(beginIndex + maxRows)});
               }
               else
               {
                  createStatementFromId("instalatieOD.getAllEQByType", new String[]{filter.getFilterSql(), TipInstalatie.Helper.getTypeCondition(type), String.valueOf(beginIndex), String.valueOf(beginIndex + maxRows)});
               }
               // Binding must follow createStatementFromId, because the statement field is only
               // set there, and must come before getResultSetFromQuery runs it.
               filter.bindStatement(statement);
               getResultSetFromQuery();

               while (resultSet.next())
               {
                  objList.add(InstalatieBuilder.createInstalatie(resultSet, TipInstalatie.Helper.isLocFunctional(type)));
              }

               LOG.debug("GOT " + objList.size() + " item(s) ");
               return objList;
            }
         });
      }

      /**
       * Count counterpart of OD.getAllByType, using the same filter and type condition but no row
       * window.
       */
      public static long getCountByType(final int type, final Filter filter) throws DatabaseException
      {
         return ((Long) AccessDB.executeSQL(new AccessDB(" get count by type")
         {
            public Object doWork() throws SQLException, DatabaseException
            {

               // Chooses the LF or EQ count statement with the same type check as the list query,
               // so the count and the list cover the same set of rows.
               if (TipInstalatie.Helper.isLocFunctional(type))
               {
                  LOG.debug("is loc functional");
                  createStatementFromId("instalatieOD.getCountLF", new String[]{filter.getFilterSql(), TipInstalatie.Helper.getTypeCondition(type)});
               }
               else
               {
                  createStatementFromId("instalatieOD.getCountEQ", new String[]{filter.getFilterSql(), TipInstalatie.Helper.getTypeCondition(type)});
               }
               // Filter parameters are bound the same way as in OD.getAllByType so the count
               // matches the paged list.
               filter.bindStatement(statement);
               long result = 0;
               getResultSetFromQuery();

               // Only the first row is read. When no row comes back the count stays 0.
               if (resultSet.next())
               {
                  result = resultSet.getLong(1);
               }
               LOG.debug("GOT " + result);
               // Boxed into a Long because doWork returns Object; the caller unboxes it with
               // longValue.
               return new Long(result);
            }
         })).longValue();
      }

   }

   /**
    * Core paged query behind the two-argument overload. cond goes in as the first array element
    * and is not bound, so no parameter is set before getResultSetFromQuery. The result is returned
    * without a null check.
    */
   public static List getAllByType(final int type, final String cond, final int beginIndex, final int maxRows) throws DatabaseException
   {
      return (List) AccessDB.executeSQL(new AccessDB("getAllByType")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();
            LOG.debug("TIP " + type);

            if (TipInstalatie.Helper.isLocFunctional(type))
            {
               // The upper bound is beginIndex + maxRows in int arithmetic, e.g. 0 and 10000 give
               // "0" and "10000".
               createStatementFromId("dataObj.getAllLFByType", new String[]{cond, TipInstalatie.Helper.getTypeCondition(type), String.valueOf(beginIndex), String.valueOf(beginIndex + maxRows)});
            }
            else
            {
               createStatementFromId("dataObj.getAllEQByType", new String[]{cond, TipInstalatie.Helper.getTypeCondition(type), String.valueOf(beginIndex), String.valueOf(beginIndex + maxRows)});
            }

            // No setString calls come before this, since every value for this statement is in the
            // array given to createStatementFromId.
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, TipInstalatie.Helper.isLocFunctional(type)));
            }

            LOG.debug("GOT " + objList.size() + " item(s) ");
            return objList;
         }
      });
   }

   /**
    * Unfiltered-string twin of OD.getCountByType, meant to count the rows that getAllByType pages
    * over for the same type and cond.
    */
   public static long getCountByType(final int type, final String cond) throws DatabaseException
   {
      return ((Long) AccessDB.executeSQL(new AccessDB(" get count by type")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM  tip=" + type);
            LOG.debug("SQL PARAM  cond=" + cond);

            if (TipInstalatie.Helper.isLocFunctional(type))
            {
               createStatementFromId("dataObj.getCountLF", new String[]{cond, TipInstalatie.Helper.getTypeCondition(type)});
            }
            else
            {
               createStatementFromId("dataObj.getCountEQ", new String[]{cond, TipInstalatie.Helper.getTypeCondition(type)});
            }
            // Stays 0 if the count query returns no row.
            long result = 0;
            getResultSetFromQuery();

            if (resultSet.next())
            {
               result = resultSet.getLong(1);
            }

            LOG.debug("GOT " + result);
            return new Long(result);
         }
      })).longValue();
   }


   /**
    * Equipment attached to a functional location: codParent is bound at index 1, and the type
    * condition is given to createStatementFromId as a single string, not an array.
    */
   public static Instalatie[] getAllEQByCodLocFunctional(final String codParent, final int type) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB(" getAllEQByCodLocFunctional ")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM (codParent)=" + codParent);
            List objList = new LinkedList();

            createStatementFromId("dataObj.getAllEQByCodLocFunctional", TipInstalatie.Helper.getTypeCondition(type));
            statement.setString(1, codParent);
            getResultSetFromQuery();

            while (resultSet.next())
            {
               // The flag is hard-coded to false, so rows are always built as equipment whatever
               // the type.
               objList.add(InstalatieBuilder.createInstalatie(resultSet, false));
            }

            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }

   /**
    * Orphan equipment for a CE code; its shape matches getAllEQByCodLocFunctional, differing only
    * in statement id and bound value.
    */
   public static Instalatie[] getAllEQByCodCEOrfane(final String codCE, final int type) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB(" getAllEQByCodCEOrfane")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM (COD CE)=" + codCE);
            List objList = new LinkedList();

            // The single-string form of createStatementFromId, as with the location query above.
            createStatementFromId("dataObj.getAllEQByCodCEOrfane", TipInstalatie.Helper.getTypeCondition(type));
            statement.setString(1, codCE);
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, false));
            }

            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }

   /**
    * isLF chooses both the statement id and how the builder reads the row. Returns null when no
    * row matches the id.
    */
   public static Instalatie getById(final long id, final boolean isLF) throws DatabaseException
   {
      return (Instalatie) AccessDB.executeSQL(new AccessDB("get Instalatie by id")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Instalatie data = null;

            if (isLF)
            {
               createStatementFromId("dataObj.getLFById");
            }
            else
            {
               createStatementFromId("dataObj.getEQById");
            }
            LOG.debug("SQL PARAM: id = " + id);
            statement.setLong(1, id);
            getResultSetFromQuery();

            // Only the first row is mapped; any further rows are ignored.
            if (resultSet.next())
            {
               data = InstalatieBuilder.createInstalatie(resultSet, isLF);
            }

            return data;
         }
      });

   }

   /**
    * Always treated as a functional location. Returns null when no row matches codSAP.
    */
   public static Instalatie getLFByCodSAP(final String codSAP) throws DatabaseException
   {
      return (Instalatie) AccessDB.executeSQL(new AccessDB("get LF by CodSAP")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Instalatie data = null;
            createStatementFromId("dataObj.getLFByCodSAP");
            LOG.debug("SQL PARAM: codSP = " + codSAP);
            statement.setString(1, codSAP);
            getResultSetFromQuery();

            if (resultSet.next())
            {
               data = InstalatieBuilder.createInstalatie(resultSet, true);
            }

            return data;
         }
      });

   }

   /**
    * Returns the first column of the first row, or null when nothing matches.
    */
   public static String getCodEmidForEQ(final long nrEq) throws DatabaseException
   {
      return (String) AccessDB.executeSQL(new AccessDB("getCodEmidForEQ")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            String result = null;
            createStatementFromId("dataObj.getCodEmidForEQ");
            LOG.debug("SQL PARAM: NR EQ = " + nrEq);
            // The number is bound as text with "%" in front, e.g. nrEq 1234 binds "%1234".
            statement.setString(1, "%" + nrEq);
            getResultSetFromQuery();

            if (resultSet.next())
            {
               result = resultSet.getString(1);
            }

            return result;
         }
      });
   }

   /**
    * Looks up equipment by its number within one branch id. Both values are bound as parameters,
    * and null is returned when no row matches.
    */
   public static Instalatie getEchipamentByNr(final String nrEchipament, final long filialaId) throws DatabaseException
   {
      return (Instalatie) AccessDB.executeSQL(new AccessDB("Get Echipament By Nr ")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Instalatie data = null;
            createStatementFromId("dataObj.getEQByNRAndFilialaId");
            LOG.debug("SQL PARAM: nrEchipament = " + nrEchipament);
            LOG.debug("SQL PARAM: filialaId    = " + filialaId);
            // The string number goes to parameter 1 and the long branch id to parameter 2.
            statement.setString(1, nrEchipament);
            statement.setLong(2, filialaId);
            getResultSetFromQuery();

            if (resultSet.next())
            {
               data = InstalatieBuilder.createInstalatie(resultSet, false);
            }
            LOG.debug("GOT " + data);

            return data;
         }
      });

   }

   /**
    * Functional location by its code; returns null when no row matches.
    */
   public static Instalatie getByCodLF(final String codLF) throws DatabaseException
   {
      return (Instalatie) AccessDB.executeSQL(new AccessDB("Get Instalatie By Loc Functional")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Instalatie data = null;
            createStatementFromId("dataObj.getLocFunctionalByCod");
            LOG.debug("SQL PARAM: codLF = " + codLF);
            statement.setString(1, codLF);
            getResultSetFromQuery();

            if (resultSet.next())
            {
               data = InstalatieBuilder.createInstalatie(resultSet, true);
            }
            LOG.debug("GOT " + data);

            return data;
         }
      });

   }

   /**
    * filterCondition is given to createStatementFromId as a single string rather than bound;
    * codEmid is the only bound parameter. Returns the first match or null.
    */
   public static Instalatie getLFByCodEmid(final String codEmid, final String filterCondition) throws DatabaseException
   {
      return (Instalatie) AccessDB.executeSQL(new AccessDB("Get Instalatie By Cod Emid")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Instalatie data = null;
            createStatementFromId("dataObj.getLocFunctionalByCodEmid", filterCondition);
            LOG.debug("SQL PARAM: codEmid = " + codEmid);
            statement.setString(1, codEmid);
            getResultSetFromQuery();

            if (resultSet.next())
            {
               data = InstalatieBuilder.createInstalatie(resultSet, true);
            }
            LOG.debug("GOT " + data);

            return data;
         }
      });

   }

   /**
    * Child functional locations for a parent EMID code, read as LF rows.
    */
   public static Instalatie[] getLFByParentCodEmid(final String parentCodEmid, final int tipLF, final String filterCondition) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB(" get LF by parent Cod EMID")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM  parentCodEmid=" + parentCodEmid);
            LOG.debug("SQL PARAM  filterCondition=" + filterCondition);
            List objList = new LinkedList();

            createStatementFromId("dataObj.getAllLFByParentCodEmid", new String[]{TipInstalatie.Helper.getTypeCondition(tipLF), filterCondition});
            // The same prefix pattern is bound to all four parameters, e.g. parentCodEmid "AB"
            // binds "AB%" four times. A null parent would bind "null%".
            statement.setString(1, parentCodEmid + '%');
            statement.setString(2, parentCodEmid + '%');
            statement.setString(3, parentCodEmid + '%');
            statement.setString(4, parentCodEmid + '%');
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, true));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }


   /**
    * Equipment counterpart of getLFByParentCodEmid; this statement takes the prefix pattern only
    * once.
    */
   public static Instalatie[] getEQByParentCodEmid(final String parentCodEmid, final int tipEq, final String filterCondition) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB(" get EQ by parent Cod EMID")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM  parentCodEmid=" + parentCodEmid);
            LOG.debug("SQL PARAM  filterCondition=" + filterCondition);
            List objList = new LinkedList();

            createStatementFromId("dataObj.getAllEQByParentCodEmid", new String[]{TipInstalatie.Helper.getTypeCondition(tipEq), filterCondition});
            // The trailing wildcard makes parentCodEmid a prefix, e.g. "AB" becomes "AB%".
            statement.setString(1, parentCodEmid + '%');
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, false));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }


   /**
    * Free-text search over functional locations with a row window. The query text is bound twice,
    * and the bounds are bound as ints, not passed as strings.
    */
   public static Instalatie[] searchLF(final String query, final int tipLF, final int beginIndex, final int maxCount) throws DatabaseException
   {
      Object obj = AccessDB.executeSQL(new AccessDB(" Search LF by tip")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM  query=" + query);
            LOG.debug("SQL PARAM  tipLF=" + tipLF);
            LOG.debug("SQL PARAM  beginIndex=" + beginIndex);
            LOG.debug("SQL PARAM  maxCount=" + maxCount);
            List objList = new LinkedList();

            createStatementFromId("dataObj.searchLF", new String[]{TipInstalatie.Helper.getTypeCondition(tipLF)});
            // The text is wrapped as a contains-pattern, e.g. "pump" becomes "%pump%". A null
            // query would produce "%null%".
            statement.setString(1, '%' + query + '%');
            statement.setString(2, '%' + query + '%');
            statement.setInt(3, beginIndex);
            // The upper bound is beginIndex + maxCount, e.g. 40 and 20 give 60.
            statement.setInt(4, beginIndex + maxCount);
            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(InstalatieBuilder.createInstalatie(resultSet, true));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });

      if (obj == null)
      {
         return new Instalatie[0];
      }
      return (Instalatie[]) ((List) obj).toArray(new Instalatie[0]);
   }


   /**
    * Two updates run inside one doWork: first the delete for codLF, then the insert pairing codLF
    * with codEmid. Nothing is returned.
    */
   public static void saveCodEmid(final String codLF, final String codEmid) throws DatabaseException
   {
      AccessDB.executeSQL(new AccessDB("Save Cod Emid")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            // The delete runs before the insert, so an existing entry for codLF is cleared before
            // the new pair is written.
            createStatementFromId("dataObj.deleteCodEmidEntry");
            statement.setString(1, codLF);
            statement.executeUpdate();
            // createStatementFromId is called again to replace the delete statement before the
            // insert parameters are bound.
            createStatementFromId("dataObj.insertCodEmidEntry");
            statement.setString(1, codLF);
            statement.setString(2, codEmid);
            statement.executeUpdate();

            return null;
         }
      });
   }


   /**
    * Reads the COD_EMID column by name. Returns null when no row matches codLF.
    */
   public static String getCodEmidForLF(final String codLF) throws DatabaseException
   {
      return (String) AccessDB.executeSQL(new AccessDB(" get Cod EMID by Cod LF")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LOG.debug("SQL PARAM  codLF=" + codLF);
            String codEmid = null;

            createStatementFromId("dataObj.getCodEmidForLF");
            statement.setString(1, codLF);
            getResultSetFromQuery();

            // Every row is read and each overwrites codEmid, so with several matches the last
            // row's value is returned.
            while (resultSet.next())
            {
               codEmid = resultSet.getString("COD_EMID");
            }

            LOG.debug("GOT " + codEmid);
            return codEmid;
         }
      });
   }

}
