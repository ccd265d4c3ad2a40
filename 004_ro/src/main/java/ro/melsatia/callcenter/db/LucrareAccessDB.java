/*
 * Reads, saves and deletes work records (Lucrare) through the shared AccessDB template. Each
 * public static method builds an anonymous AccessDB whose doWork names a stored query, fills its
 * parameters, walks the result set and returns the value that AccessDB.executeSQL hands back. The
 * order of the strings and bound values here must match those named queries. List readers build
 * one Lucrare per row through LucrareBuilder, and only search also attaches addresses, by grouping
 * consecutive rows of the same work. Saving writes the work row and then calls
 * saveAdreseForLucrare; deleting removes the work row and then its address rows.
 */
package ro.melsatia.callcenter.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.callcenter.obj.builder.LucrareBuilder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.builder.AdresaBuilder;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public class LucrareAccessDB
{
	private final static Logger  LOG               = Logger.getLogger(LucrareAccessDB.class);

	private LucrareAccessDB()
	{
	}

	// NOTE: adresele NU sunt preluate/populate
	public static Lucrare[] getAll(final String condSQL, String orderColumn, String orderType) throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrari")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            // The LinkedList returned here is turned into a Lucrare array by the outer method, and
            // a null from executeSQL becomes an empty array instead.
            List objList = new LinkedList();
            // Condition, order column and order direction go to the "lucrare.getAll" query in this
            // order; nothing is bound afterwards, so the statement runs with only what these three
            // strings supply.
            createStatementFromId("lucrare.getAll",
                                   new String[] { condSQL, orderColumn, orderType });
            getResultSetFromQuery();

            while (resultSet.next())
               objList.add(LucrareBuilder.createLucrare(resultSet));

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	// NOTE: adresele NU sunt preluate/populate
	public static Lucrare[] getAll(final IFilter filter, String orderColumn, String orderType) throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrari")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();

            createStatementFromId("lucrare.getAll",
                                   new String[] { filter.getSqlFilterCondition(), orderColumn,orderType });

            // Binding must come after createStatementFromId, which sets statement, and before
            // getResultSetFromQuery runs it; the filter binds its own values to the statement.
            filter.bindStatement(statement);

            getResultSetFromQuery();

            while (resultSet.next())
            {
               objList.add(LucrareBuilder.createLucrare(resultSet));
            }

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	// NOTE: adresele NU sunt preluate/populate
	public static Lucrare[] getAllActive(final String condSQL, String orderColumn, String orderType)
	    throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrari active")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();
            // Same flow as getAll with a condition string, but run against the
            // "lucrare.getAllActive" query.
            createStatementFromId("lucrare.getAllActive",
                                   new String[] { condSQL, orderColumn, orderType });
            getResultSetFromQuery();

            while (resultSet.next())
               objList.add(LucrareBuilder.createLucrare(resultSet));

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	// NOTE: adresele NU sunt preluate/populate
	public static Lucrare[] getAllArhivate(final String condSQL, String orderColumn, String orderType,
	    long beginRowNr, long endRowNr) throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrari arhivate1")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();

            // Row bounds follow the order arguments as decimal strings, so beginRowNr 1 and
            // endRowNr 50 are passed as "1" and "50".
            createStatementFromId("lucrare.getAllArhivate",new String[]{condSQL, orderColumn, orderType, String.valueOf(beginRowNr), String.valueOf(endRowNr)});
            getResultSetFromQuery();

            while (resultSet.next())
               objList.add(LucrareBuilder.createLucrare(resultSet));

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	// NOTE: adresele NU sunt preluate/populate
	public static Lucrare[] getAllArhivate(final IFilter filter, String orderColumn, String orderType,
	    long beginRowNr, long endRowNr) throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrari arhivate2")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();

            createStatementFromId("lucrare.getAllArhivate",new String[]{filter.getSqlFilterCondition(), orderColumn, orderType, String.valueOf(beginRowNr), String.valueOf(endRowNr)});
            // As in the other IFilter readers, binding sits between statement creation and
            // execution.
            filter.bindStatement(statement);
            getResultSetFromQuery();

            while (resultSet.next())
               objList.add(LucrareBuilder.createLucrare(resultSet));

            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	/**
	 * Unlike the other list readers, this one fills each work's address list, because every result
	 * row carries one address next to the work columns.
	 */
	public static Lucrare[] search(final String condition) throws DatabaseException
	{
	   //@formatter:off
      Object obj = AccessDB.executeSQL(new AccessDB("Get all lucrariX")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            List objList = new LinkedList();

            LOG.debug("CONDITION=" + condition);

            createStatementFromId("lucrare.search",condition);
            getResultSetFromQuery();

            // The -1 sentinel makes the first row open a new work. The exception is a first row
            // whose ID is itself -1: it falls into the else branch with lucrare still null, and
            // the RuntimeException below is thrown.
            long prevLucrareId = -1L;
            Lucrare lucrare = null;

            // randurile aceleiasi lucrari vin consecutiv, fiecare cu cate o adresa
            while (resultSet.next())
            {
               long currentLucrareId = resultSet.getLong("ID");
               // Only adjacent rows are merged. For IDs 5, 5, 7 the result is two works, the first
               // with two addresses; for 5, 7, 5 work 5 would appear twice, each time with one
               // address.
               if (currentLucrareId != prevLucrareId)
               {
                  prevLucrareId = currentLucrareId;
                  lucrare = LucrareBuilder.createLucrare(resultSet);
                  // The creating row's own address is added here, so a work ends up with one
                  // address per row it spans.
                  lucrare.getAdreseAsList().add(AdresaBuilder.createAdresa(resultSet));
                  objList.add(lucrare);
               }
               else
               {
                  if (lucrare == null)
                     throw new RuntimeException("lucrare n-ar trebui sa fie null aici");
                  lucrare.getAdreseAsList().add(AdresaBuilder.createAdresa(resultSet));
               }
            }
            LOG.debug("GOT " + objList.size() + " item(s)");
            return objList;
         }
      });
      //@formatter:on

		if (obj == null)
			return new Lucrare[0];
		else
			return (Lucrare[]) ((List) obj)
			    .toArray(new Lucrare[0]);
	}

	/**
	 * Returns null when no row matches the id; if several rows come back, only the first is read.
	 */
	public static Lucrare getById(final long id) throws DatabaseException
	{
	   //@formatter:off
      return (Lucrare) AccessDB.executeSQL(new AccessDB("Get lucrare")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Lucrare lucrare = null;

            createStatementFromId("lucrare.getId");
            LOG.debug("SQL PARAM: id = " + id);
            statement.setLong(1, id);
            getResultSetFromQuery();
            if (resultSet.next()) {
            	lucrare = LucrareBuilder.createLucrare(resultSet); 
            }
            return lucrare;
         }
      });
      //@formatter:on
	}

	/**
	 * Being static synchronized, calls to saveLucrare on this class are serialized within one JVM,
	 * so two callers cannot interleave their id lookup and insert here.
	 */
	public static synchronized long saveLucrare(final Lucrare lucrare) throws DatabaseException
	{
	   //@formatter:off
      Long userId = (Long) AccessDB.executeSQL(new AdresaAccesDB("Save lucrare")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            int index = 0;
            // An id of zero or below marks a new work. The id from the "lucrare.getNextId" lookup
            // is written into the caller's object before the insert runs, so the object keeps that
            // id even if the insert later fails.
            if (lucrare.getId() <= 0L)
            {
               lucrare.setId(getMaxId("lucrare.getNextId"));
               createStatementFromId("lucrare.ins");
            }
            else
               createStatementFromId("lucrare.upd");

            //@formatter:off
            statement.setLong(++index,lucrare.getFilialaId());
            statement.setLong(++index,lucrare.getSucursalaId());
            statement.setLong(++index,lucrare.getSectieId());
            statement.setString(++index,lucrare.getNume());
            statement.setString(++index,lucrare.getDescriere());
            statement.setTimestamp(++index,lucrare.getDataStart());
            statement.setLong(++index,lucrare.getDurata());
            statement.setInt(++index,lucrare.getStatus());
            statement.setString(++index,lucrare.getAutor());
            // The id is bound last, as the tenth parameter, so both "lucrare.ins" and
            // "lucrare.upd" must take it last, with the nine data columns before it in this order.
            statement.setLong(++index,lucrare.getId());
            //@formatter:on

            statement.executeUpdate();

            // saveAdreseForLucrare, inherited from AdresaAccesDB, runs only after the work row has
            // been written by executeUpdate.
            saveAdreseForLucrare(lucrare);

            LOG.debug("Saved lucrare:" + lucrare.toString());
            // The outer method calls longValue on whatever executeSQL returns, so a null there
            // would throw NullPointerException.
            return new Long(lucrare.getId());
         }
      });
      //@formatter:on
		return userId.longValue();
	}

	/**
	 * Deletes the work row first and then the address rows that "adresa.deleteFromLucrare" ties to
	 * the same id, both within one doWork call.
	 */
	public static void delete(final long id) throws DatabaseException
	{
	   //@formatter:off
		AccessDB.executeSQL(new AccessDB("Delete lucrare")
		{
			public Object doWork() throws SQLException, DatabaseException
			{
            //lucrare-a
            createStatementFromId("lucrare.del");
            statement.setLong(1, id);
            statement.executeUpdate();

            //adresele aferente lucrare
            createStatementFromId("adresa.deleteFromLucrare");
            statement.setLong(1, id);
            statement.executeUpdate();

            LOG.debug("Deleted lucrare with id: "+id);
            return null;
			}
		});
      //@formatter:on
	}

	public static long getCountLucrariArhivate(final String localizareCondition) throws DatabaseException
	{
	   //@formatter:off
      Long count = (Long) AccessDB.executeSQL( new AccessDB("GET COUNT Lucrari Arhivate")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            // Stays 0 when the count query yields no row.
            Long result = new Long(0);
            createStatementFromId("lucrare.getCountArhivate",localizareCondition);
            getResultSetFromQuery();
            if(resultSet.next())
               result = new Long(resultSet.getLong(1));
            LOG.debug("Got Count : " + result +" lucrari arhivate");
            return result;
         }
      });
      //@formatter:on
		return count.longValue();
	}

	/**
	 * Filter variant of the archived count; binding happens between statement creation and
	 * execution.
	 */
	public static long getCountLucrariArhivate(final IFilter filter) throws DatabaseException
	{
	   //@formatter:off
      Long count = (Long) AccessDB.executeSQL( new AccessDB("GET COUNT Lucrari Arhivate")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            Long result = new Long(0);
            createStatementFromId("lucrare.getCountArhivate",filter.getSqlFilterCondition());
            filter.bindStatement(statement);
            getResultSetFromQuery();
            if(resultSet.next())
               result = new Long(resultSet.getLong(1));
            LOG.debug("Got Count : " + result +" lucrari arhivate");
            return result;
         }
      });
      //@formatter:on
		return count.longValue();
	}
}
