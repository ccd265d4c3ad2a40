/*
 * Reads LucrareProgramataLog records, either one by id or as a filtered, sorted list. Each query
 * is wrapped in an anonymous AccessDB whose doWork result AccessDB.executeSQL returns, with rows
 * built by LucrareProgramataLogBuilder.build.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.logger.LucrareProgramataLog;
import ro.melsatia.common.types.builder.LucrareProgramataLogBuilder;

public class LucrareLogDB {

    private static final Logger LOG = Logger.getLogger(LucrareLogDB.class);

    private LucrareLogDB() {
    }

    /**
     * Binds id as the only parameter and builds a log from the first row; doWork returns null when
     * none matches.
     */
    public static LucrareProgramataLog getById(final long id) throws DatabaseException {
        return (LucrareProgramataLog) AccessDB.executeSQL(new AccessDB("Get lucrare programata log by id") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                LucrareProgramataLog evenimentDispecer = null;
                createStatementFromId("lucrare.getLogById");
                LOG.debug("SQL PARAM: id = " + id);
                statement.setLong(1, id);
                getResultSetFromQuery();
                if (resultSet.next()) {
                    evenimentDispecer = LucrareProgramataLogBuilder.build(resultSet);
                }
                LOG.debug("GOT " + evenimentDispecer);
                return evenimentDispecer;
            }
        });
    }

    public static List getAll(final Filter filter, final String sortColumn, final String sortType) throws DatabaseException {
        return (List) AccessDB.executeSQL(new AccessDB("Get istoric lucrare programata filter") {
            @Override
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();
                // The filter fragment, sortColumn and sortType go into the statement as text, and
                // only then does bindStatement set the fragment's values, so both must come from
                // the same non-null Filter.
                createStatementFromId("lucrare.getIstoric", new String[] { filter.getFilterSql(), sortColumn, sortType });
                filter.bindStatement(statement);

                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(LucrareProgramataLogBuilder.build(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;
            }
        });
    }
}
