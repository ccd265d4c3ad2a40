/*
 * Keeps application settings as key/value pairs in a database table and serves them from an
 * in-memory map. getValue loads the map on first use, update writes new values and then rebuilds
 * the map, and getProperties reads the raw rows as AppProperty objects.
 */
package ro.melsatia.common.db;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.AppProperty;
import ro.melsatia.common.types.builder.AppPropertyBuilder;

//===========================================================================
public class AppPropertiesAccessDB {
    private static final Logger LOG = Logger.getLogger(AppPropertiesAccessDB.class);

    //===========================================================================
    private static volatile Map properties = null;

    //===========================================================================
    private static void loadProperties() throws DatabaseException {
        List list = getProperties();
        Map newProperties = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            AppProperty appProperty = (AppProperty) list.get(i);
            // If two rows share a key, the later row's value wins.
            newProperties.put(appProperty.getKey(), appProperty.getValue());
        }
        properties = newProperties;
    }

    //===========================================================================
    public static List getProperties() throws DatabaseException {
        return (List) AccessDB.executeSQL(new AccessDB("load properties") {
            public Object doWork() throws SQLException, DatabaseException {
                List objList = new LinkedList();

                createStatementFromId("prop.getAll");
                getResultSetFromQuery();
                while (resultSet.next()) {
                    objList.add(AppPropertyBuilder.createItem(resultSet));
                }
                LOG.debug("GOT " + objList.size() + " item(s)");
                return objList;

            }
        });
    }

    //===========================================================================
    public static void update(final List propValues) throws DatabaseException {
        AccessDB.executeSQL(new AccessDB("Save props") {
            public Object doWork() throws SQLException, DatabaseException {
                // One prepared statement is reused for every property: the value is bound to index
                // 1 and the key to index 2, with one executeUpdate each.
                createStatementFromId("prop.update");
                for (int i = 0; i < propValues.size(); i++) {
                    AppProperty prop = (AppProperty) propValues.get(i);
                    statement.setString(1, prop.getValue());
                    statement.setString(2, prop.getKey());
                    statement.executeUpdate();
                }
                return null;
            }
        });
        // The cache is rebuilt after writing, so later getValue calls return the new values.
        loadProperties();
    }

    //===========================================================================
    public static String getValue(String key, String defaultValue) throws DatabaseException {
        // The lazy load takes no lock, so callers arriving together on first use may each load,
        // and the last assignment wins.
        if (properties == null) {
            loadProperties();
        }
        String value = (String) properties.get(key);
        // A missing key and a null stored value both give defaultValue.
        return (value == null) ? defaultValue : value;
    }

    //===========================================================================
}
