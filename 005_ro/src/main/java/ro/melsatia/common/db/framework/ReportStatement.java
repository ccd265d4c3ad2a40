/*
 * Builds a report SQL query from a select text, an optional trailing group text and a Filter
 * holding WHERE conditions, then runs it through an AccessDB subclass and converts the rows. The
 * filter's fragments are spliced into the text at the {filters} marker or appended after WHERE
 * 0=0, and its values are bound in list order from parameter 1, so getStatement and bindStatement
 * must see the same filter list. Mutators lock on this instance; building and executing do not.
 */
package ro.melsatia.common.db.framework;

import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;

public class ReportStatement
{
    private final static Logger LOG = Logger.getLogger(ReportStatement.class);

    /** String SQL select - query SQL selecteaza */
    private String selectStatement = null;

    /** String cu sfarsitul unui select Clauza */
    private String groupStatement = null;

    /** instanta pentru Calsa care faciliteaza adaugarea de filtre */
    private final IFilter filter;

    /** Pozitia la care se insereaza filtrele {filters} */
    private static final String FILTER_HOLDER = "{filters}";


    /**
     * Constrccortul default
     *
     * @param selectStatement - String cu select statement,
     *                        cf.  @link ReportStatement#setSelectStatement(String)
     */
    public ReportStatement(String selectStatement)
    {
        filter = new Filter();
        // A null select fails here rather than later, when buildStatement would append it.
        if (selectStatement == null)
        {
            throw new NullPointerException("Select statement is null");
        }
        this.selectStatement = selectStatement;
    }

    /**
     * Constructor care compune statement-ul din select + group
     *
     * @param selectStatement
     * @param groupStatement
     */
    public ReportStatement(String selectStatement, String groupStatement)
    {
        filter = new Filter();
        if (selectStatement == null)
        {
            throw new NullPointerException("Select statement is null");
        }
        if (groupStatement == null)
        {
            throw new NullPointerException("Group  statement is null");
        }
        // Both parts are required here, yet setGroupStatement may later set the group part back to
        // null, which buildStatement then omits.
        this.groupStatement = groupStatement;
        this.selectStatement = selectStatement;
    }


    public ReportStatement setSelectStatement(String statement)
    {
        selectStatement = statement;
        return this;
}

    public ReportStatement setGroupStatement(String statement)
    {
        groupStatement = statement;
        return this;
}

    public synchronized ReportStatement addStringCriteria(String sqlFilter)
    {
        filter.addStringCriteria(sqlFilter);
        return this;
}

    public synchronized ReportStatement addOrSetStringCriteria(String glueCondition,
                                                               String columnName,
                                                               String sqlFilter)
    {
        filter.addOrSetStringCriteria(glueCondition, columnName, sqlFilter);
        return this;
}

    /**
     * Glue defaults to AND. An existing entry is replaced only when both column and condition
     * match, so PRICE with '>' and PRICE with '<' stay as two conditions.
     */
    public synchronized ReportStatement addOrSetFilter(String columnName, String condition, Object value)
    {
    	filter.addOrSetCriteria("AND", columnName, condition, value);
        return this;
    }
    
    public synchronized ReportStatement addOrSetFilter(String glueCondition, String columnName, String condition, Object value)
    {
        filter.addOrSetCriteria(glueCondition, columnName, condition, value);
        return this;
    }

    /**
     * Removes every entry on that column, both bound and plain-text ones.
     */
    public synchronized ReportStatement removeFilter(String columnName)
    {
        filter.removeFilter(columnName);
        return this;
}

    public synchronized ReportStatement addFilters(ReportStatement filters)
    {
        // Appends the other statement's filter entries after this one's without replacing matches,
        // so a column already filtered here can appear twice and bind twice.
        filter.addFilters(filters.filter.getFilters());
        return this;
}


    /**
     * Construieste Statement-ul pentru select
     * P.S. manual pune filtrele la vale
     *
     * @return - String cu select statement
     */
    private String buildStatement()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(selectStatement);

        // Example: with no marker in 'SELECT * FROM T' and one filter on STORE_ID '=' 5, the
        // result is 'SELECT * FROM T WHERE 0=0  AND STORE_ID =  ? '. Each fragment starts with its
        // glue word, so 0=0 gives the first AND something to join.
        String filters = filter.getSqlFilterCondition();
        if (filters != null && filters.length() > 0)
        {
            // The position is looked up in selectStatement but used on buff, which match because
            // buff holds only that text so far. When the filter is empty the marker is left in the
            // text unchanged.
            int indexFilterHolder = selectStatement.indexOf(FILTER_HOLDER);
            if (indexFilterHolder > 0)
            {
                buff.replace(
                        indexFilterHolder,
                        indexFilterHolder + FILTER_HOLDER.length(),
                        filters);
            }
            else
            {
                buff.append(" WHERE 0=0 ").append(filters);
            }
        }

        // Group text goes after the filters so GROUP BY or ORDER BY clauses follow the WHERE
        // conditions.
        if (groupStatement != null)
        {
            buff.append(' ').append(groupStatement);
        }

        return buff.toString();
    }

    /**
     * @return String cu query attent
     * @see #buildStatement()
     */
    public String getStatement()
    {
        return buildStatement();
    }

    /* ================== EXECUTE RPEPORT bodies  ============================================= */
    /**
     * Intoarce o lista de arrays cu valori.
     * <br>
     * Fiecare obiect din lista de arrays are atitea elemente cate coloane figureaza in sql-ul dat
     *
     * @return {@link List} cu array-urile ca obiecte in ea
     */
    public List getListOfArrays(String operationName)
            throws DatabaseException
    {
        // The anonymous AccessDB subclass does the work in doWork, using the inherited statement
        // and resultSet fields set up by createStatementFromString and getResultSetFromQuery.
        return (List) AccessDB.executeSQL(new AccessDB(operationName)
        {
            public Object doWork()
                    throws SQLException, DatabaseException
            {
                List list = new LinkedList();
                String sql = ReportStatement.this.getStatement();
                ReportStatement.LOG.debug("running sql: " + sql);
                createStatementFromString(sql);
                // Binding starts at parameter 1 in filter-list order, so the select and group text
                // must not carry their own '?' markers, or those would take the filter values.
                ReportStatement.this.filter.bindStatement(statement);
                getResultSetFromQuery();
                int n = resultSet.getMetaData().getColumnCount();
                while (resultSet.next())
                {
                    Object[] row = new Object[n];
                    //we get each column value
                    for (int i = 1; i <= n; i++)
                    {
                        int type = resultSet.getMetaData().getColumnType(i);
                        Object value = null;
                        switch (type)
                        {
                            case Types.DATE:
                                value = resultSet.getDate(i);
                                break;

                            case Types.TIMESTAMP:
                                value = resultSet.getTimestamp(i);
                                break;

                            // INTEGER columns come back as Long and DOUBLE as Double; getLong and
                            // getDouble return 0 for SQL NULL, so a null cell in these columns
                            // becomes 0 rather than null, unlike the other types.
                            case Types.INTEGER:
                                value = new Long(resultSet.getLong(i));
                                break;

                            case Types.DOUBLE:
                                value = new Double(resultSet.getDouble(i));
                                break;

                            case Types.VARCHAR:
                                value = resultSet.getString(i);
                                break;

                            default:
                                value = resultSet.getObject(i);
                                break;
                        }
                        // JDBC columns count from 1, the array from 0.
                        row[i - 1] = value;
                    }
                    list.add(row);
                }
                closeResultSet();
                closeStatement();
                ReportStatement.LOG.debug("GOT " + list.size() + " item(s)");
                return list;
            }
        });
    }

    /**
     * Intoarce un singur rezultat
     *
     * @return Object
     * @throws DatabaseException
     */
    public Object getResult(String operationName)
            throws DatabaseException
    {
        return AccessDB.executeSQL(new AccessDB(operationName)
        {
            public Object doWork()
                    throws SQLException, DatabaseException
            {
                createStatementFromString(ReportStatement.this.getStatement());
                ReportStatement.this.filter.bindStatement(statement);
                getResultSetFromQuery();
                Object result = null;
                // Only the first column of the first row is read; no row gives null.
                if (resultSet.next())
                {
                    result = resultSet.getObject(1);
                }

                closeResultSet();
                closeStatement();
                ReportStatement.LOG.debug("RESULT=" + result);
                return result;
            }
        });
    }

    /**
     * Intoarce un numar long
     *
     * @throws DatabaseException
     */
    public long getLongResult()
            throws DatabaseException
    {
        return getLongResult("Get Long Result");
    }

    public long getLongResult(String operationName)
            throws DatabaseException
    {
        // A missing row or null value leaves 0, so callers can't tell it from a real zero.
        long result = 0;
        Object obj = getResult(operationName);
        if (obj != null)
        {
            try
            {
                // A numeric value is truncated to its whole part. Other values go through toString,
                // so "42" parses. Non-integer text such as "12.5" fails, is logged at debug level,
                // and gives 0, as does a null result.
                result = obj instanceof Number ? ((Number) obj).longValue()
                                               : Long.parseLong(obj.toString());
            }
            catch (NumberFormatException e)
            {
                LOG.debug(e);
            }
        }
        return result;
    }

    /**
     * Intoarce un double
     *
     * @return double
     * @throws DatabaseException
     */
    public double getDoubleResult()
            throws DatabaseException
    {
        return getDoubleResult("Get Double Result");
    }

    public double getDoubleResult(String operationName)
            throws DatabaseException
    {
        double result = 0;
        Object obj = getResult(operationName);
        if (obj != null)
        {
            try
            {
                // Any value goes through toString, so a BigDecimal 12.50 gives 12.5; null, or
                // unparsable text, which is logged at debug level, gives 0.
                result = Double.parseDouble(obj.toString());
            }
            catch (NumberFormatException e)
            {
                LOG.debug(e);
            }
        }
        return result;
    }

    public void removeAllFilters()
    {
		// Clears the filter, so the next build has no WHERE part and the marker, if any, stays in
		// the text.
		this.filter.removeAllFilters();
    }
}
