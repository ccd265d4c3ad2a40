/*
 * Static database access for reporting sessions, each keyed by a year, with lookup by id, year or
 * date, filtered listing and save. Each method runs its SQL through an anonymous AccessDB whose
 * doWork builds rows with SesiuneRaportareBuilder. isDeschisa and the Date lookup both end in the
 * year lookup.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.builder.SesiuneRaportareBuilder;

public class SesiuneRaportareAccessDB {

	private final static Logger LOG = Logger.getLogger(SesiuneRaportareAccessDB.class);
	
	private SesiuneRaportareAccessDB(){		
	}
	
	/**
	 * A year with no stored session counts as open.
	 */
	public static boolean isDeschisa(int an) throws DatabaseException{
		SesiuneRaportare sr = get(an);
		return (sr == null) || sr.isDeschisa();
	}
	
	/**
	 * Ids of zero or below return null without querying. get(int) is the year lookup, so a caller
	 * must pass a long to reach this id lookup.
	 */
	public static SesiuneRaportare get(final long id) throws DatabaseException{
		if (id <= 0) return  null;
		return (SesiuneRaportare) AccessDB.executeSQL(new AccessDB("Get sesiune raportare, by id") {
			public Object doWork() throws SQLException, DatabaseException {
				SesiuneRaportare entry = null;
				createStatementFromId("sesiuneRaportare.getId");
				LOG.debug("SQL PARAM: id = " + id);
				statement.setLong(1, id);

				getResultSetFromQuery();
				if (resultSet.next()) {
					entry = SesiuneRaportareBuilder.createItem(resultSet);
				}

				LOG.debug("GOT " + entry);
				return entry;
			}

		});
	}
	
	/**
	 * Takes the year in the default Calendar time zone, so a date in 2015 becomes get(2015). That
	 * call resolves to the int year overload, not the long id overload.
	 */
	public static SesiuneRaportare get(final Date data) throws DatabaseException{
		if (data == null) return null;
		
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		return get(c.get(Calendar.YEAR));
	}
	
	public static SesiuneRaportare get(final int an) throws DatabaseException{
		return (SesiuneRaportare) AccessDB.executeSQL(new AccessDB("Get sesiune raportare, by date") {
			public Object doWork() throws SQLException, DatabaseException {
				SesiuneRaportare entry = null;
				createStatementFromId("sesiuneRaportare.getAn");
				LOG.debug("SQL PARAM: an = "+ an);
				statement.setLong(1, an);

				getResultSetFromQuery();
				if (resultSet.next()) {
					entry = SesiuneRaportareBuilder.createItem(resultSet);
				}

				LOG.debug("GOT " + entry);
				return entry;
			}

		});
	}
	
	/**
	 * sqlFilter is handed to createStatementFromId with the query id, and a null result becomes an
	 * empty array.
	 */
	public static SesiuneRaportare[] getAll(final String sqlFilter) throws DatabaseException {
		Object obj = AccessDB.executeSQL(new AccessDB("Get all user") {
			public Object doWork() throws SQLException, DatabaseException {
				List objList = new LinkedList();
				createStatementFromId("sesiuneRaportare.getAll", sqlFilter);
				getResultSetFromQuery();
				while (resultSet.next()) {
					objList.add(SesiuneRaportareBuilder.createItem(resultSet));
				}

				LOG.debug("GOT " + objList.size() + " item(s)");
				return objList;
			}

		});
		if (obj == null) {
			return new SesiuneRaportare[0];
		} else {
			return (SesiuneRaportare[]) ((List) obj)
					.toArray(new SesiuneRaportare[0]);
		}
	}
	
	/**
	 * An id of zero or below triggers an insert with the id set to the max id plus 1, so a max of
	 * 7 gives 8. The class lock serializes saves, so two saves through this class cannot read the
	 * same max. The id is bound last, at position 5, for both insert and update.
	 */
	public static synchronized void save(final SesiuneRaportare item) throws DatabaseException {
		AccessDB.executeSQL(new AccessDB("Save sesiune")  {
			public Object doWork() throws SQLException, DatabaseException {
				int i = 0;
				if (item.getId() <= 0) {
					item.setId(1 + getMaxId("sesiuneRaportare.getMaxId"));
					createStatementFromId("sesiuneRaportare.insert");
				}
				else{
					createStatementFromId("sesiuneRaportare.update");
				}
				
				statement.setInt(++i ,item.getAn());
				statement.setInt(++i ,item.isDeschisa()?1:0);
				statement.setString(++i ,item.getUserUpdate());
				statement.setTimestamp(++i ,item.getDataUpdate());
				
				statement.setLong(++i, item.getId());
				
				// save in db
				statement.executeUpdate();
				
				LOG.debug("Saved sesiune "+ item);
				return new Long(item.getId());
			}
		});
		
	}
}
