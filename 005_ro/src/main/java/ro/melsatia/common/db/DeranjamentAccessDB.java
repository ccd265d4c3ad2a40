/*
 * Reads, counts, saves and deletes Deranjament records through AccessDB, which runs each anonymous
 * doWork block and hands back its result. Every query method first builds its statement from a
 * named statement id with createStatementFromId, then binds any filter values, runs the query and
 * turns each row into a Deranjament with DeranjamentBuilder. Listing methods convert the collected
 * LinkedList into an array or Vector, falling back to an empty one when executeSQL yields null.
 * Saving picks insert or update from the id, and both paths share one positional binder, so the
 * insert and update statements must list their parameters in the same order.
 */
package ro.melsatia.common.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.builder.DeranjamentBuilder;

public class DeranjamentAccessDB {
  private static final Logger LOG = Logger.getLogger(DeranjamentAccessDB.class);

  /**
   * Private constructor, so the class is used only through its static methods.
   */
  private DeranjamentAccessDB() {}

  public static Deranjament[] getAllDeranjamente(final String condSQL) throws DatabaseException {
    Object obj = AccessDB.executeSQL(new AccessDB("Get all deranjamente SqlFilter") {
      public Object doWork() throws SQLException, DatabaseException {
        List objList = new LinkedList();
        // The raw condition string is handed to the statement template as is, and nothing is bound
        // afterwards, so it must carry no placeholders of its own.
        createStatementFromId("deranjament.getAll", condSQL);
        getResultSetFromQuery();
        while (resultSet.next()) {
          objList.add(DeranjamentBuilder.createDeranjament(resultSet));
        }
        return objList;
      }
    });
    // A null result from executeSQL is turned into an empty array, so callers never get null from
    // this method.
    if (obj == null) return new Deranjament[0];
    return (Deranjament[])((List)obj).toArray(new Deranjament[0]);
  }

  public static Deranjament[] getAllDeranjamente(final IFilter filter, final String orderColumn, final String orderType) throws DatabaseException {
    Object obj = AccessDB.executeSQL(new AccessDB("Get all deranjamente by IFilter") {
      public Object doWork() throws SQLException, DatabaseException {
        List objList = new LinkedList();
        // The filter condition and the ordering column and direction fill the template's slots in
        // this order; the filter's bind values are then set on the prepared statement.
        createStatementFromId("deranjament.getAll", new String[]{
            filter.getSqlFilterCondition(),
            orderColumn,
            orderType
        });
        filter.bindStatement(statement);
        getResultSetFromQuery();
        while (resultSet.next()) {
          objList.add(DeranjamentBuilder.createDeranjament(resultSet));
        }
        return objList;
      }
    });
    if (obj == null) return new Deranjament[0];
    return (Deranjament[])((List)obj).toArray(new Deranjament[0]);
  }

  public static Deranjament[] getAllDeranjamente2(final IFilter sqlFilterNerezolvate, final IFilter sqlFilterRezolvate, final String orderColumn, final String orderType, final long beginRowNr, final long endRowNr) throws DatabaseException {
    Object obj = AccessDB.executeSQL(new AccessDB("Get all deranjamente") {
      public Object doWork() throws SQLException, DatabaseException {
        List objList = new LinkedList();
        // Six template arguments in a fixed order: the unresolved-filter condition, the
        // resolved-filter condition, the ordering column and direction, then the first and last
        // row numbers as decimal strings.
        createStatementFromId("deranjament.getAll2", new String[]{
        		sqlFilterNerezolvate.getSqlFilterCondition(),
        		sqlFilterRezolvate.getSqlFilterCondition(),
            orderColumn,
            orderType,
            String.valueOf(beginRowNr),
            String.valueOf(endRowNr)
        });
        LOG.debug("\n");
        LOG.debug("sqlFilterNerezolvate " + sqlFilterNerezolvate.getSqlFilterCondition());
        LOG.debug("sqlFilterRezolvate " + sqlFilterRezolvate.getSqlFilterCondition());
        LOG.debug("orderColumn" + orderColumn);
        LOG.debug("orderType" + orderType);
        LOG.debug("beginRowNr" + beginRowNr);
        LOG.debug("endRowNr" + endRowNr);
        LOG.debug("\n");
        // Binding order matters: the unresolved filter's values come first in the statement.
        sqlFilterNerezolvate.bindStatement(statement);
        // The resolved filter binds after an offset of the first filter's bind count, so its
        // values follow the unresolved filter's; if that filter uses three values, the resolved
        // filter's values start after those three.
        sqlFilterRezolvate.bindStatement(statement, sqlFilterNerezolvate.getCountBindFilters());
        getResultSetFromQuery();
        while (resultSet.next()) {
          objList.add(DeranjamentBuilder.createDeranjament(resultSet));
        }
        LOG.debug("GOT " + objList.size() + " item(s)");
        return objList;
      }
    });
    if (obj == null) return new Deranjament[0];
    return (Deranjament[])((List)obj).toArray(new Deranjament[0]);
  }
  
  public static Deranjament[] getAllDeranjamente3(final IFilter filter, final String orderColumn, final String orderType, final long beginRowNr, final long endRowNr) throws DatabaseException {
    Object obj = AccessDB.executeSQL(new AccessDB("Get all deranjamente3 by IFilter") {
      public Object doWork() throws SQLException, DatabaseException {
        List objList = new LinkedList();
        // Row bounds come before the ordering text here, unlike the getAll2 template.
        createStatementFromId("deranjament.getAll3", new String[]{
        		filter.getSqlFilterCondition(),
            "" + beginRowNr,
            "" + endRowNr,
            (orderColumn != null && !orderColumn.equals("NO_SORT")) ? "ORDER BY "+orderColumn+" "+orderType : ""
        });
        filter.bindStatement(statement);
        getResultSetFromQuery();
        while (resultSet.next()) {
          objList.add(DeranjamentBuilder.createDeranjament(resultSet));
        }
        return objList;
      }
    });
    if (obj == null) return new Deranjament[0];
    return (Deranjament[])((List)obj).toArray(new Deranjament[0]);
  }

  public static long getDeranjamenteCount(final IFilter sqlFilterNerezolvate, final IFilter sqlFilterRezolvate) throws DatabaseException {
    return ((Long) AccessDB.executeSQL(new AccessDB("Get count Deranjamente") {
      public Object doWork() throws SQLException, DatabaseException {
        // Same two conditions as getAllDeranjamente2 but without ordering or row bounds, so the
        // count matches the rows that the paged query can return for the same filters.
        createStatementFromId("deranjament.getCountDeranjamente", new String[]{
        		sqlFilterNerezolvate.getSqlFilterCondition(),
        		sqlFilterRezolvate.getSqlFilterCondition(),
        });
        sqlFilterNerezolvate.bindStatement(statement);
        // Offset binding as in getAllDeranjamente2, so both conditions line up with their
        // placeholders.
        sqlFilterRezolvate.bindStatement(statement, sqlFilterNerezolvate.getCountBindFilters());
        getResultSetFromQuery();
        Long l = null;
        if (resultSet.next()) {
          // Only the first column of the first row is read.
          l = new Long(resultSet.getLong(1));
        }
        // Result set and statement are closed here before the value is returned.
        closeResultSet();
        closeStatement();
        // An empty result counts as zero, so the unboxing in the caller never meets a null.
        if (l == null) {
          l = new Long(0);
        }
        LOG.debug("RESULT: " + l);
        return l;
      }
    })).longValue();
  }

  /**
   * Single-filter count that pairs with getAllDeranjamente3 and uses the same filter binding.
   */
  public static long getDeranjamenteCount3(final IFilter sqlFilter) throws DatabaseException {
    return ((Long) AccessDB.executeSQL(new AccessDB("Get count Deranjamente") {
      public Object doWork() throws SQLException, DatabaseException {
        createStatementFromId("deranjament.getCount3", new String[]{
        		sqlFilter.getSqlFilterCondition()
        });
        sqlFilter.bindStatement(statement);
        getResultSetFromQuery();
        Long l = null;
        if (resultSet.next()) {
          l = new Long(resultSet.getLong(1));
        }
        closeResultSet();
        closeStatement();
        if (l == null) {
          l = new Long(0);
        }
        LOG.debug("RESULT: " + l);
        return l;
      }
    })).longValue();
  }


  /**
   * Returns null when no row matches the id.
   */
  public static Deranjament getById(final long id) throws DatabaseException {
    return (Deranjament) AccessDB.executeSQL(new AccessDB("Get deranjament") {
      public Object doWork() throws SQLException, DatabaseException {
        Deranjament deranjament = null;
        createStatementFromId("deranjament.getId");
        LOG.debug("SQL PARAM: id = " + id);
        statement.setLong(1, id);
        getResultSetFromQuery();
        if (resultSet.next()) {
          deranjament = DeranjamentBuilder.createDeranjament(resultSet);
        }
        return deranjament;
      }
    });
  }

  /**
   * Synchronized on the class, so two saves in this JVM cannot run the next-id and next-number
   * lookups at the same time and both get the same values.
   */
  public static synchronized long saveDeranjament(final Deranjament deranjament) throws DatabaseException {
    Long userId = (Long)AccessDB.executeSQL(new AccessDB("Save deranjament") {
      public Object doWork() throws SQLException, DatabaseException {
        // An id of zero or less marks a new record: it gets a fresh id and numar from the
        // next-value queries and goes through the insert statement; any positive id is updated in
        // place.
        if (deranjament.getId() <= 0) {
          int i = 0;
          deranjament.setId(getMaxId("deranjament.getNextId"));
          deranjament.setNumar(getMaxId("deranjament.getNextNumar"));
          createStatementFromId("deranjament.ins");
          i++;
        } else {
          createStatementFromId("deranjament.upd");
        }
        DeranjamentAccessDB.bindStatement(statement, deranjament);
        statement.executeUpdate();
        LOG.debug("Saved deranjament:" + deranjament.toString());
        // The id returned is the one now set on the object, which for a new record is the value
        // just assigned.
        return new Long(deranjament.getId());
      } // end doWork()
    });
    return userId.longValue();
  }

  /**
   * Binds all 44 positional parameters in a fixed order shared by the insert and update
   * statements; adding or moving a column means changing this order and both statements together.
   */
  private static void bindStatement(PreparedStatement statement, Deranjament deranjament) throws SQLException {
    int i = 0;
    i++; statement.setLong(i, deranjament.getFilialaId());
    i++; statement.setLong(i, deranjament.getSucursalaId());
    i++; statement.setLong(i, deranjament.getCentruId());
    i++; statement.setString(i, deranjament.getNume());
    i++; statement.setTimestamp(i, deranjament.getDataCreareDeranjament());
    i++; statement.setTimestamp(i, deranjament.getDataAnuntareReclamatie());
    i++; statement.setTimestamp(i, deranjament.getDataSosireEchipa());
    i++; statement.setTimestamp(i, deranjament.getDataRezolvare());
    i++; statement.setInt(i, deranjament.getEfectulAsupraConsumatorilor());
    i++; statement.setLong(i, deranjament.getNrCase());
    i++; statement.setLong(i, deranjament.getNrAp());
    i++; statement.setLong(i, deranjament.getNrMici());
    i++; statement.setLong(i, deranjament.getNrMari());
    i++; statement.setLong(i, deranjament.getMediul());
    i++; statement.setDouble(i, deranjament.getEncCasnici());
    i++; statement.setDouble(i, deranjament.getEncMici());
    i++; statement.setDouble(i, deranjament.getEncMari());
    i++; statement.setDouble(i, deranjament.getEpcCasnici());
    i++; statement.setDouble(i, deranjament.getEpcMici());
    i++; statement.setDouble(i, deranjament.getEpcMari());
    i++; statement.setString(i, deranjament.getDescriere()); 
    i++; statement.setLong(i, deranjament.getInstalatia()); 
    i++; statement.setString(i, deranjament.getNrDenumire());
    i++; statement.setInt(i, deranjament.getInterventieLaEchipamente());
    i++; statement.setLong(i, deranjament.getCatInstalatii());
    i++; statement.setLong(i, deranjament.getElementulDefect());
    i++; statement.setLong(i, deranjament.getComponentaDefecta());
    i++; statement.setLong(i, deranjament.getCauza());
    i++; statement.setLong(i, deranjament.getFactoriiFavozizati());
    i++; statement.setInt(i, deranjament.getApartenentaInstalatie());
    i++; statement.setString(i, deranjament.getModRezolvare());
    i++; statement.setString(i, deranjament.getEchipa());
    i++; statement.setLong(i, deranjament.getMasuriLuate());
    i++; statement.setString(i, deranjament.getObservatii());
    i++; statement.setInt(i, deranjament.getProvizorat());
    i++; statement.setInt(i, deranjament.getTipDeranjament());
    i++; statement.setLong(i, deranjament.getStatus());
    // Slot 38 holds the inserting user when isNew reports true and the updating user otherwise, so
    // both statements keep one user column in the same position.
    if (deranjament.isNew()) {
      i++; statement.setString(i, deranjament.getUserInsert());
    } else {
      i++; statement.setString(i, deranjament.getUserUpdate());
    }
    i++; statement.setInt(i, deranjament.getFortaMajora());
    i++; statement.setLong(i, deranjament.getNumar());
    i++; statement.setLong(i, deranjament.getPtId());
    i++; statement.setString(i, deranjament.getPtCod());
    i++; statement.setString(i, deranjament.getPtDesc());
    // The id is always the last parameter, slot 44, which suits an update's WHERE clause as well
    // as an insert's key column.
    i++; statement.setLong(i, deranjament.getId());

  }

  /**
   * Deletes by id and returns nothing; a missing id is not reported by this method.
   */
  public static void deleteDeranjament(final long id) throws DatabaseException {
    AccessDB.executeSQL(new AccessDB("Delete deranjament") {
      public Object doWork() throws SQLException, DatabaseException {
        createStatementFromId("deranjament.del");
        statement.setLong(1, id);
        statement.executeUpdate();
        DeranjamentAccessDB.LOG.debug("Deleted deranjament with id: " + id);
        return null;
      }
    });
  }
  
  /**
   * Scans rows of the form {month, value} and returns the value of the first row whose month
   * matches, or 0 if none does; for rows {3, 12} and {5, 40}, month 5 gives 40 and month 7 gives
   * 0.
   */
  public static long getLongByMonth(List matrix, int month) {
  	long result = 0;
  	for (int i=0; i<matrix.size(); i++) {
  		Object[] o = (Object[])matrix.get(i);
  		// Both cells are read through toString and parsed, so a non-numeric cell throws
  		// NumberFormatException.
  		int m = Integer.parseInt(o[0].toString());
  		if (m == month) {
  			result = Long.parseLong(o[1].toString());
  			break;
  		}
  	}
  	return result;
  }
  
  public static java.util.Vector getAniProducereDeranjament() throws DatabaseException {
    Object obj = AccessDB.executeSQL(new AccessDB("Get Ani producere deranjament") {
      public Object doWork() throws SQLException, DatabaseException {
        List objList = new LinkedList();
      	createStatementFromId("deranjament.getAniProducereDeranjament");
        getResultSetFromQuery();
        while (resultSet.next()) {
        	// Each year is read as an int and stored as a Long, so callers of the returned Vector
        	// see Long elements.
        	objList.add(new Long(resultSet.getInt(1)));
        }
        LOG.debug("GOT " + objList.size() + " item(s)");
        return objList;
      }
    });
    // A null result gives an empty Vector, matching the empty-array fallback of the listing
    // methods.
    if (obj == null) return new java.util.Vector();
    return new java.util.Vector((List)obj);
  }
}
