package ro.melsatia.common.db.framework;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementare a unui filtru pentru query-ijs.
 * <p>
 * Modul de folosire a acestuia este dupa cum urmeaza:
 * <ol>
 * <li>se creeaza filtrul
 * <li>daca se poate se seteaza continutul filtrului
 * <li>dupa construirea filtrului ca String (de preferinta intr-un StringBuffer)
 * se pune pe pozitia ceruta filtru
 * <li>la ultima etapa de bind, dupa bindul datelor pentru statement (de exemplu
 * pentru o clasa derivata ), se apeleaza metoda bindStatement a lui Filter
 * astfel:
 * <ul>
 * <li>daca intr-un filtru nu se afla nimic bindul demareaza de pe index 0
 * <li>daca intr-un filtru sunt mai multi parametri la bindStatement se transmite
 * si increment-ul care va fi adaugat la fiecare index pe care se face setarea
 * valorilor, acest increment fiind transmis de catre instanta care le prelucreaza
 * pe acestea
 * </ul>
 * </ol>
 * </p>
 * <p>
 * Utilizare:
 * <ol>
 * <li>Pe fiecare tip de filtru se creeaza cate o clasa distincta ce va avea o
 * instanta a acestui tip.
 * <li>Pe instanta de filtru creata la pasul anterior se pun valorile care vor
 * fi folosite in constructsia filtrului.
 * <li>Se scoate din obiectul de filtru o reprezentare de tip String care va fi
 * pusa intr-un string de tipul String.
 * <li>La executia report-ului se apeleaza metoda bindStatement a filtrului care
 * va atribui, in ordinea asa cum au fost setate, filtrelor valorile implicite.
 * </ol>
 * P.S. In textul filtrului se vor folosi simoblurile sau cuvintele:
 * <ul>
 * <li>? pentru faptul ca este nevoie de date bindate (obligatoriu)
 * </ul>
 * </p>
 *
 */
public class Filter implements IFilter
{
    /**
     * Un filtru ajuta la construirea clauzei WHERE a unui query SQL
     * (Structured Query Language). <br>
     * Un filtru va avea urmatoarea structura:
     * <p>Exemplu: (AND StoreID = ?) </p>
     * <p>Nota: se poate pune orice conditie daca se tine cont ca - sfarsit conditie
     * este obligatoriu sa contina un parametru de bind ( in generic "?" )</p>
     */
    private class FilterData
    {
        /**
         * Ce se va pune in fata filtrului in
         * cazul in care se adauga la acest filtru
         * Exemplu: </br>
         * <ul>
         * <li> AND StoreID = ? </i>
         * <li> OR FiscalYear=? </i>
         */
        private final String glueCondition;

        /**
         * Holds " " for criteria added with addStringCriteria, which is why buildFilterSql can
         * join every entry the same way.
         */
        private final String columnName;

        /**
         * String cu continutul filtrului
         */
        private final String condition;

    /**
         * Valoarea datelor de bind pentru acest filtru.
         */
        private Object value;

        /**
         * TYPE_COLUMN_VALUE entries emit a "?" and bind one value. TYPE_STRING entries emit their
         * text as it stands and bind nothing.
         */
        private final int type;
        public static final int TYPE_COLUMN_VALUE = 1;
        public static final int TYPE_STRING = 2;
        /**
         * Constructor cu parametrii setati
         *
         * @param sqlFilter - String SQL filter
         */
        public FilterData(String sqlFilter)
        {
            glueCondition = " ";
            columnName = " ";
            condition = sqlFilter;
            type = TYPE_STRING;
        }

        /**
         * Constructor cu parametrii setati
         *
         * @param glueCondition - Who is the Glue
         * @param columnName    - table column name
         * @param sqlFilter     - String SQL filter
         */
        public FilterData(String glueCondition,
                          String columnName,
                          String sqlFilter)
        {
            this.glueCondition = glueCondition;
            this.columnName = columnName;
            condition = sqlFilter;
            type = TYPE_STRING;
        }

    /**
         * Constructor cu parametrii setati
         *
         * @param glueCondition - Who is the Glue
         * @param columnName    - column name
         * @param condition     - SQL filter column value
         * @param value         - value
         */
        public FilterData(String glueCondition,
                          String columnName,
                          String condition,
                          Object value)
        {
            this.glueCondition = glueCondition;
            this.columnName = columnName;
            this.condition = condition;
            this.value = value;
            type = TYPE_COLUMN_VALUE;
        }

        public String getGlueCondition()
        {
            return glueCondition;
        }

        public String getColumnName()
        {
            return columnName;
        }

        public String getCondition()
        {
            return condition;
        }

        public Object getValue()
        {
            return value;
        }

        public boolean equals(Object obj)
        {
            // Two entries are equal when columnName and condition, concatenated, match; glue and
            // value are ignored. For example, ("StoreID", "=") matches ("StoreID", "=") with any
            // value, but not ("StoreID", ">=").
            FilterData d = (FilterData) obj;
            return (columnName + condition)
                    .equals(d.columnName + d.condition);
        }

        public int getType()
        {
            return type;
        }

        public String toString()
        {
            return new StringBuffer("[")
                    .append("glue=").append(glueCondition).append(',')
                    .append("columnName=").append(columnName).append(',')
                    .append("cond=").append(condition).append(',')
                    .append("value=").append(value)
                    .append(']')
                    .toString();
        }
    }

    /**
     * Lista de filtre care compun in final clauza WHERE a unui query SQL
     * Fiecare filtru este unul individual, cu mentiunea ca daca exista mai multe filtre,
     * fiecare filtru poate fi incheiat sau cu AND sau cu OR.
     * Intotdeauna filtrul va fi incheiat de conditia din el - conditie de forma cu care
     * se va compara valoarea care va fi bindata ulterior
     * <p>Exemplu: (AND StoreID = ?) </p>
     * Un filtru poate avea mai multe filtre
     */
    protected ArrayList filters = new ArrayList();

    /**
     * Default constructor
     */
    public Filter()
    {
        //do nothing
    }

    /**
     * Construieste un filtru din parametrul de intrare
     * Acesta va fi un filtru de tipul String care se va pune
     * intocmai in clauza WHERE
     *
     * @param sqlFilter un filtru besic de tipul String
     */
    public IFilter addStringCriteria(String sqlFilter)
    {
        // Always appends, even if the same text is already present. The text must carry its own
        // glue (for example "AND x = 1") because only spaces are placed before it.
        filters.add(new FilterData(sqlFilter));
        return this;
}

    /**
     * Construieste un filtru antrnat la un filtru existent,
     * din parametrii de intrare.
     *
     * @param glueCondition  of the filter (AND or OR)
     * @param tableColumnName to compare with value to bind
     * @param sqlFilter   filter to add as string
     */
    public IFilter addOrSetStringCriteria(String glueCondition,
                                          String tableColumnName,
                                          String sqlFilter)
    {
        // Glue, column and text are all required here, unlike addOrSetCriteria, which accepts a
        // null glue.
        if (glueCondition == null)
        {
            throw new IllegalArgumentException(
                    "glueCondition can't be null");
        }
        if (tableColumnName == null)
        {
            throw new IllegalArgumentException(
                    "columnName can't be null");
        }
        if (sqlFilter == null)
        {
            throw new IllegalArgumentException("sqlFilter can't be null");
}

        FilterData newFilterData =
                new FilterData(glueCondition, tableColumnName, sqlFilter);

        boolean filterSet = false;
        for (int i = 0; i < filters.size(); i++)
        {
            FilterData filterData = (FilterData) filters.get(i);
            // Matches on column name alone, against entries of either type. Replacing a value
            // entry therefore drops its bind parameter and lowers getCountBindFilters by one.
            if (filterData.getColumnName().equals(tableColumnName))
            {
                filters.set(i, newFilterData);
                filterSet = true;
                break;
            }
        }
        if (!filterSet)
        {
            filters.add(newFilterData);
        }
        return this;
    }


    /**
     * Construieste un filtru antrnat la un filtru existent,
     * din parametrii de intrare.
     *
     * @param glueCondition of the filter
     * @param columnName  to compare with value to bind
     * @param condition   column condition
     * @param value       of column
     * @throws IllegalArgumentException if columnName, sqlCondition or value is null - need it
     */
    public IFilter addOrSetCriteria(String glueCondition,
                                    String columnName,
                                    String condition,
                                    Object value)
            throws IllegalArgumentException
    {
        // Value entries must have a value, because bindStatement needs one to pick a setter for
        // each "?".
        if (columnName == null)
        {
            throw new IllegalArgumentException(
                    "columnName can't be null");
        }
        if (condition == null)
        {
            throw new IllegalArgumentException(
                    "condition can't be null");
        }
        if (value == null)
        {
            throw new IllegalArgumentException("value can't be null");
        }

        FilterData filterData = new FilterData(glueCondition,
                columnName,
                condition,
                value);

        // Lookup goes through equals, so the same column with a different condition is added, not
        // replaced. For example, "d >=" and "d <=" both stay as a range.
        int index = filters.indexOf(filterData);
        if (index == -1)
        {
            filters.add(filterData);
        }
        else
        {
            filters.set(index, filterData);
        }
        return this;
    }


    /**
     * Seteaza o lista de filtre
     *
     * @param filters pe care se sueprapune lista curenta
     */
    public void addFilters(List filters)
    {
        // Appends the given entries after the current ones without removing duplicates. The list
        // must hold FilterData, or later casts fail.
        this.filters.addAll(filters);
    }

    /**
     * Sterge filtrele de pe o coloana
     *
     * @param columnName pe carte il cautam ca sa chem)
     */
    public void removeFilter(String columnName)
    {
        FilterData filterData;
        // i advances only when nothing was removed, so consecutive matching entries are all
        // dropped. columnName must not be null.
        for (int i = 0; i < filters.size(); )
        {
            filterData = (FilterData) filters.get(i);
            if (filterData.getColumnName() != null
                    && columnName.equals(filterData.getColumnName()))
            {
                filters.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * Removes filter from internal list
     *
     * @param sqlFilter - String SQL filter
     */
    public IFilter removeStringCriteria(String sqlFilter)
    {
        // Removes only the first entry whose concatenated column and condition equal " " +
        // sqlFilter, which is how addStringCriteria stores it.
        filters.remove(new FilterData(sqlFilter));
        return this;
}

    /**
     * Face bind-ul pentru toti parametrii care sunt in filtru
     *
     * @param statement
     * @throws SQLException
     */
    public void bindStatement(PreparedStatement statement)
            throws SQLException
    {
        bindStatement(statement, 0);
    }

    /**
     * Face bind-ul parametrilor care sunt in filtru astfel:<br>
     * <ul>
     * <li> daca incrementul este 0 se incepe de la primul bind
     * <li> daca valoarea incrementului este mai mare decat 0
     * bind-ul se face pornind de la indexul urmator
     * el va porni mereu de la 1
     * </ul>
     *
     * @param statement  - PreparedStatement
     * @param beginIndex - valoarea de unde se
     *                   demareaza bind-ul
     * @throws SQLException
     */
    public void bindStatement(PreparedStatement statement, int beginIndex)
            throws SQLException
    {
        // beginIndex is the number of parameters already bound before the filters. JDBC indices
        // start at 1, so the first filter value goes to beginIndex + 1; for example, with 2
        // earlier parameters the filters bind 3, 4 and so on.
        int i = beginIndex;
        FilterData filterData;
        Object value;

        // Walks entries in the same order as buildFilterSql, so each value lands on its own "?".
        // String entries consume no index.
        for (int j = 0; j < filters.size(); j++)
        {
            filterData = (FilterData) filters.get(j);
            if (filterData.getType() == FilterData.TYPE_COLUMN_VALUE)
            {
                value = filterData.getValue();
                if (value instanceof Integer)
                {
                    // Integer values are bound with setLong, as are Long values.
                    statement.setLong(++i, ((Integer) value).intValue());
                }
                else if (value instanceof Long)
                {
                    statement.setLong(++i, ((Long) value).longValue());
                }
                else if (value instanceof Double)
                {
                    statement.setDouble(++i, ((Double) value).doubleValue());
                }
                else if (value instanceof String)
                {
                    statement.setString(++i, (String) value);
                }
                else if (value instanceof Date)
                {
                    // java.sql.Date and Timestamp both extend java.util.Date, so they must be
                    // tested before the java.util.Date branch. Otherwise a Timestamp would lose
                    // its time part.
                    statement.setDate(++i, (Date) value);
                }
                else if (value instanceof Timestamp)
                {
                    statement.setTimestamp(++i, (Timestamp) value);
                }
                else if (value instanceof java.util.Date)
                {
                    // Any other java.util.Date is bound as a SQL DATE, which keeps only the date
                    // part.
                    statement.setDate(++i, new Date(((java.util.Date) value).getTime()));
                }
                else
                {
                    throw new IllegalArgumentException(
                            "Nu s-a putut gasi tipul valorii pentru: " +
                                    filterData);
                }
            }
        }
    }

    /**
     * Concateneaza filtrele lista intr-un String
     * ce se va pune ulterior cu where in query SQL
     * Filtrele se concateneaza innd cont de faptul ca ar
     * trebuie sa apara de forma AND BrancheID = ? OR AND BrancheID = ?...
     */
    public String buildFilterSql()
    {
        FilterData filterData;
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < filters.size(); i++)
        {
            filterData = (FilterData) filters.get(i);
            if (filterData.getType() == FilterData.TYPE_COLUMN_VALUE)
            {
                // A value entry renders as " glue column condition ? "; for example, AND, StoreID
                // and "=" give " AND StoreID = ? ".
                buff.append(' ').append(filterData.getGlueCondition() == null
                        ? "" : filterData.getGlueCondition())
                        .append(' ').append(
                        filterData.getColumnName()).append(' ').append(
                        filterData.getCondition()).append(" ? ");
            }
            else if (filterData.getType() == FilterData.TYPE_STRING)
            {
                // A string entry from addStringCriteria renders as "   " followed by its text.
                buff.append(' ').append(filterData.getGlueCondition())
                        .append(' ').append(
                        filterData.getColumnName()).append(' ').append(
                        filterData.getCondition());
            }
            else
            {
                throw new IllegalArgumentException(
                        "FilterData Tip necunoscut !!!");
            }
        }
        return buff.toString();
    }

    /**
     * @return String Filter Sql
     * @see ro.melsatia.common.db.framework.Filter#buildFilterSql()
     */
    public String getSqlFilterCondition()
    {
        return buildFilterSql();
    }

    /**
     * @return number of bind points in query (number of '?')
     */
    public int getCountBindFilters()
    {
        // Counts only value entries, which matches the number of "?" that buildFilterSql emits.
        int bindCount = 0;
        for (int i = 0; i < filters.size(); i++)
        {
            FilterData filterData = (FilterData) filters.get(i);
            if (filterData.getType() == FilterData.TYPE_COLUMN_VALUE)
            {
                bindCount++;
            }
        }
        return bindCount;
    }

    /* (non-Javadoc)
     * @see ro.melsatia.common.db.framework.IFilter#removeAllFilters()
     */
    public void removeAllFilters()
    {
        filters.clear();
    }

    /* (non-Javadoc)
     * @see ro.melsatia.common.db.framework.IFilter#getFilters()
     */
    public List getFilters()
    {
        // Returns the live internal list, not a copy. Changes made through it affect later SQL
        // building and binding.
        return filters;
    }
}
