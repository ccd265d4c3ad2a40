package ro.melsatia.common.db.framework;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Interfata pentru obiectele de tip filtru
 *
 */
public interface IFilter
{
    /**
     * Construieste un filtru din parametrul de intrare
     * Acesta va fi un filtru de tipul String care se va pune
     * intocmai in clauza WHERE
     *
     * @param sqlFilter un filtru besic de tipul String
     */
    IFilter addStringCriteria(String sqlFilter);

    /**
     * Construieste un filtru antrnat la un filtru existent,
     * din parametrii de intrare.
     *
     * @param glueCondition  of the filter (AND or OR)
     * @param columnName  to compare with value to bind
     * @param sqlFilter   filter to add as string
     */
    IFilter addOrSetStringCriteria(String glueCondition,
                                   String columnName,
                                   String sqlFilter);

    /**
     * Removes filter from internal list
     *
     * @param sqlFilter - String SQL filter
     */
    IFilter removeStringCriteria(String sqlFilter);

    /**
     * Construieste un filtru antrnat la un filtru existent,
     * din parametrii de intrare.
     *
     * @param glueCondition of the filter
     * @param columnName  to compare with value to bind
     * @param sqlCondition column condition
     * @param value       of column
     * @throws IllegalArgumentException if columnName, sqlCondition or value is null - need it
     */
    IFilter addOrSetCriteria(String glueCondition,
                             String columnName,
                             String sqlCondition,
                             Object value)
            throws IllegalArgumentException;

    /**
     * Seteaza o lista de filtre
     *
     * @param filters pe care se sueprapune lista curenta
     */
    void addFilters(List filters);

    /**
     * Sterge filtrele de pe o coloana
     *
     * @param columnName pe carte il cautam ca sa chem)
     */
    void removeFilter(String columnName);

    /**
     * Face bind-ul pentru toti parametrii care sunt in filtru
     *
     * @param statement
     * @throws SQLException
     */
    void bindStatement(PreparedStatement statement)
            throws SQLException;


    /**
     * Face bind-ul parametrilor care sunt in filtru astfel:<p>
     * <ol>
     * <li> daca incrementul este 0 se incepe de la primul bind</li>
     * <li> daca valoarea incrementului este mai mare decat 0 bind-ul se face pornind de la indexul urmator
     * el va porni mereu de la 1</li>
     * </ol>
     * </p>
     *
     * @param statement  - PreparedStatement
     * @param beginIndex - valoarea de unde se demareaza bind-ul
     * @throws SQLException
     */
    void bindStatement(PreparedStatement statement, int beginIndex)
            throws SQLException;

    /**
     * @return String Filter Sql
     * @see ro.melsatia.common.db.framework.Filter#buildFilterSql()
     */
    String getSqlFilterCondition();

    /**
     * @return number of bind points in query (number of '?')
     */
    int getCountBindFilters();

    /**
     * Sterge toate filtrele
     */
    void removeAllFilters();

    /**
     * The order of the returned entries is both the order of their text in the SQL and their bind
     * order, so they must not be reordered independently. Filter returns its live internal list,
     * and ReportStatement.addFilters passes these same entry objects into another filter without
     * copying them.
     */
    List getFilters();
}
