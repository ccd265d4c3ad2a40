/*
 * Carries a sort column name and a direction as two strings. Both are given in the constructor and
 * can be replaced later. Neither is checked here, so any text, null included, is stored as passed.
 */
package ro.melsatia.common.utils.sort;

/**
 * Coloana si directia ("asc" / "desc") de sortare a unei liste; vezi SortController.
 */
public class SortData
{
    private String columnName;
    private String direction;

    public SortData(String columnName, String direction)
    {
        this.columnName = columnName;
        this.direction = direction;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    public String getDirection()
    {
        return direction;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }
}
