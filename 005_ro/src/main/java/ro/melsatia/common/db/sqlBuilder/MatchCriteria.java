package ro.melsatia.common.db.sqlBuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Criteriu "coloana operator ?": compara o coloana (sau o expresie SQL) cu o valoare legata ca
 * parametru. Valoarea (Long, Integer, String, Timestamp, Date) se leaga cu setObject.
 */
public class MatchCriteria implements Criteria
{
    private final String column;
    private final String operator;
    private final Object value;

    public MatchCriteria(String column, String operator, Object value)
    {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    @Override
    public String getSql()
    {
        return column + " " + operator + " ?";
    }

    @Override
    public int bind(PreparedStatement ps, int index) throws SQLException
    {
        ps.setObject(index, value);
        return index + 1;
    }
}
