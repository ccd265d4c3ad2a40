/*
 * Reads scheduled works (LucrareProgramata2) together with their addresses and time intervals
 * through the AccessDB template, each read running its own named query inside an anonymous doWork.
 * getList pages through filtered works and, when asked, fetches addresses with a separate
 * getAdreseLucrare call for each work. verificareAdresa gets works and addresses from one query
 * and groups adjacent rows instead. Interval reads load every interval of a work and then keep
 * those of one type in memory.
 */
package ro.melsatia.callcenter.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.lp2.builder.LucrareProgramata2Builder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.types.LucrareProgramata2;
import ro.melsatia.common.types.builder.AdresaBuilder;
import ro.melsatia.common.types.builder.IntervalBuilder;
import ro.melsatia.common.utils.IntervalLucrare;

public class LucrareProgramataAccessDB
{
	private final static Logger  LOG               = Logger.getLogger(LucrareProgramataAccessDB.class);

	private LucrareProgramataAccessDB()
	{
	}

	public static LucrareProgramata2 getById(final long id) throws DatabaseException
	{
	   //@formatter:off
      return (LucrareProgramata2) AccessDB.executeSQL(new AccessDB("Get lucrare programata by id")
      {
         public Object doWork() throws SQLException, DatabaseException
         {
            LucrareProgramata2 lucrare = null;

            createStatementFromId("lucrare2.getId");
            LOG.debug("SQL PARAM: id = " + id);
            statement.setLong(1, id);
            getResultSetFromQuery();
            if (resultSet.next())
            	lucrare = LucrareProgramata2Builder.createLucrare(resultSet);
            LOG.debug("GOT " + lucrare);
            return lucrare;
         }
      });
      //@formatter:on
	}

   /**
    * Shorthand for the full getList with loadAdrese set to true.
    */
   public static List getList(final Filter filtru, final String sortColumn,
			final String sortType, final long beginRowNr, final long endRowNr)
			throws DatabaseException {
   	return getList(filtru, sortColumn, sortType, beginRowNr, endRowNr, true);
   }

	public static List getList(final Filter filtru, final String sortColumn,
			final String sortType, final long beginRowNr, final long endRowNr,
			final boolean loadAdrese)
			throws DatabaseException
	{
		//@formatter:off
		return (List) AccessDB.executeSQL(new AccessDB("Get all lucrari by filter")
		{
			public Object doWork() throws SQLException, DatabaseException
			{
				List objList = new LinkedList();
				
				// Filter condition, sort column, sort direction and the two row bounds are passed
				// in the order "lucrare2.getList" expects; the filter's values are bound right
				// after, before the query runs.
				createStatementFromId("lucrare2.getList",new String[]{filtru.getSqlFilterCondition(), sortColumn, sortType, String.valueOf(beginRowNr), String.valueOf(endRowNr)});
				filtru.bindStatement(statement);
				getResultSetFromQuery();
				
				while(resultSet.next())
				{
					LucrareProgramata2 lucrare = LucrareProgramata2Builder.createLucrare(resultSet);
					// Addresses are fetched only when the row reports at least one and loadAdrese
					// is true. Each such work costs one more executeSQL through getAdreseLucrare,
					// so a page of 50 works that all have addresses issues 51 queries.
					if (lucrare.getCountAdrese()>0 && loadAdrese)
						lucrare.setAdreseLucrare(getAdreseLucrare(lucrare.getId()));
					objList.add(lucrare);
				}
				
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		//@formatter:on
	}

	public static List verificareAdresa(final Filter filtru, final String orderBy,
										final String orderDir, final long beginRowNr, final long maxCount)
									throws DatabaseException
	{
		//@formatter:off
		return (List) AccessDB.executeSQL(new AccessDB("Get all lucrari by filter")
		{
			public Object doWork() throws SQLException, DatabaseException
			{
				List objList = new LinkedList();
				
				// The arguments differ from getList: the row bounds come before the order pair,
				// and the upper bound is beginRowNr+maxCount, so beginRowNr 20 with maxCount 10
				// sends "20" and "30".
				createStatementFromId("lucrare2.verificareAdresaConformLucrare",new String[]{filtru.getSqlFilterCondition(), String.valueOf(beginRowNr), String.valueOf(beginRowNr+maxCount), orderBy, orderDir});
				filtru.bindStatement(statement);
				getResultSetFromQuery();
				
				// Same adjacent-row grouping as in LucrareAccessDB.search: a new ID starts a work
				// and later rows with that ID each append one address. A first row with ID -1
				// would reach the else branch with a null work and throw.
				long prevLucrareId = -1L;
				LucrareProgramata2 lucrare = null;
				
				// randurile aceleiasi lucrari vin consecutiv, fiecare cu cate o adresa
				while (resultSet.next())
	            {
	               long currentLucrareId = resultSet.getLong("ID");
	               if (currentLucrareId != prevLucrareId)
	               {
	                  prevLucrareId = currentLucrareId;
	                  lucrare = LucrareProgramata2Builder.createLucrare(resultSet);
	                  // The builder's address list must already exist and accept additions, since
	                  // the first row's address is added straight to it.
	                  lucrare.getAdreseLucrare().add(AdresaBuilder.createAdresa(resultSet));
	                  objList.add(lucrare);
	               }
	               else
	               {
	                  if (lucrare == null)
	                     throw new RuntimeException("Lucrare n-ar trebui sa fie null aici");
	                  lucrare.getAdreseLucrare().add(AdresaBuilder.createAdresa(resultSet));
	               }
	            }
				
				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}
		});
		//@formatter:on
	}
	
	/**
	 * Both overloads run the same "lucrare2.getCount" query; only the filter type differs.
	 */
	public static long getCount(Filter filter) throws DatabaseException
	{
		return AccessDB.getCount("lucrare2.getCount", "Get Count of Lucrari", filter);
	}

	public static long getCount(ro.melsatia.common.db.sqlBuilder.Filter filter) throws DatabaseException
	{
		return AccessDB.getCount("lucrare2.getCount", "Get Count of Lucrari", filter);
	}
	
	public static List getAdreseLucrare(final long idLucrare) throws DatabaseException
	{
		return (List) AccessDB.executeSQL(new AccessDB("Get all adrese for lucrare")
		{
		      public Object doWork() throws SQLException, DatabaseException
		      {
		         List objList = new LinkedList();
		         createStatementFromId("lucrare2.getAdrese");
		         statement.setLong(1, idLucrare);
		         getResultSetFromQuery();
		         while (resultSet.next())
		         {
		        	objList.add(AdresaBuilder.createAdresa(resultSet));
		         }
		         LOG.debug("GOT " + objList.size() + " item(s)");
		         return objList;
		      }
		});
	}

	public static List getIntervaleLucrare(final long idLucrare) throws DatabaseException
	{
		return (List) AccessDB.executeSQL(new AccessDB("Get all intervale for lucrare")
		{
		      public Object doWork() throws SQLException, DatabaseException
		      {
		         List objList = new LinkedList();
		         createStatementFromId("interval.getFromLucrare");
		         statement.setLong(1, idLucrare);
		         getResultSetFromQuery();
		         while (resultSet.next())
		         {
		        	objList.add(IntervalBuilder.createInterval(resultSet));
		         }
		         LOG.debug("GOT " + objList.size() + " item(s)");
		         return objList;
		      }
		});
	}

	/**
	 * Keeps, in list order, the items whose tip equals the given tip. A null tip, or an item with
	 * a null tip, never matches, so passing null returns an empty list. Every element must be an
	 * IntervalLucrare, or the cast throws ClassCastException.
	 */
	public static List filterListaIntervaleByTip(List allIntervals, String tip) {
		List result = new LinkedList();
		for(int i=0; i < allIntervals.size(); i++)
		{
			IntervalLucrare item = (IntervalLucrare)allIntervals.get(i);
			if (item.getTip() != null && tip != null)
			{
				if (item.getTip().equals(tip))
					result.add(item);
			}
		}
		
		return result;
	}
	
	/**
	 * Loads every interval of the work, then keeps only those with tip "ILPR"; the filtering
	 * happens in memory, not in the query.
	 */
	public static List getIntervaleProgramare(final long idLucrare) throws DatabaseException
	{
		return filterListaIntervaleByTip(getIntervaleLucrare(idLucrare), "ILPR");
	}
}
