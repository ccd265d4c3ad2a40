/*
 * Turns the row the JDBC cursor is on into an AppProperty, reading three columns by the names held
 * in AppPropertyConstants.SQL. The cursor is neither moved nor closed, so the caller calls next()
 * first.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.AppProperty;
import ro.melsatia.common.types.AppPropertyConstants;

public class AppPropertyBuilder
{
    /**
     * Citeste coloanele KEY, VALUE si NICE_TEXT ale randului curent.
     */
    public static AppProperty createItem(ResultSet rs) throws SQLException
    {
        // Key and value go through the constructor and the display text through a setter.
        // getString yields null for an SQL NULL column.
        AppProperty item = new AppProperty(rs.getString(AppPropertyConstants.SQL.KEY),
                                           rs.getString(AppPropertyConstants.SQL.VALUE));
        item.setNiceText(rs.getString(AppPropertyConstants.SQL.NICE_TEXT));
        return item;
    }
}
