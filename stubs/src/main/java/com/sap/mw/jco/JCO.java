// Stand-in for SAP JCo 2 (sapjco.jar), the SAP Java Connector: only the members the code calls.
// There is no SAP system here: Client.execute fails as a connection failure does (JCO.Exception).
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class JCO
{
    public static String getVersion()
    {
        // This stub returns fixed text, unlike JCo, which reports the version of the library that
        // is loaded.
        return "2.1 (stand-in)";
    }

    public static String getMiddlewareVersion()
    {
        return "none";
    }

    public static String getMiddlewareLayer()
    {
        return "none";
    }

    public static Client createClient(Properties properties)
    {
        return new Client(properties);
    }

    /** Every function name has a template; the function only fails when it is executed. */
    public static IRepository createRepository(String name, Client client)
    {
        // The repository name and client are ignored and no SAP metadata is fetched, so any
        // function name, even one SAP does not define, yields a template.
        return new IRepository()
        {
            public IFunctionTemplate getFunctionTemplate(final String functionName)
            {
                return new IFunctionTemplate()
                {
                    public Function getFunction()
                    {
                        return new Function(functionName);
                    }
                };
            }
        };
    }

    /** Errors of the connector (a RuntimeException, as callers catch nothing checked). */
    public static class Exception extends RuntimeException
    {
        private final String key;

        public Exception(String key, String message)
        {
            super(key + ": " + message);
            this.key = key;
        }

        public String getKey()
        {
            return key;
        }
    }

    /** An exception raised by the ABAP function module; the key names it. */
    public static class AbapException extends Exception
    {
        public AbapException(String key, String message)
        {
            super(key, message);
        }
    }

    public static class Client
    {
        private final Properties properties;

        Client(Properties properties)
        {
            this.properties = properties;
        }

        public void execute(Function function)
        {
            // This always throws with key JCO_ERROR_COMMUNICATION and never attempts a connection,
            // so no export or table parameter is ever filled by a call.
            throw new Exception("JCO_ERROR_COMMUNICATION", "Connect to SAP gateway failed (ashost="
                    + properties.getProperty("jco.client.ashost") + "), function " + function.getName()
                    + ": no SAP system is reachable");
        }

        /**
         * Does nothing in this stub, because no connection is ever opened.
         */
        public void disconnect()
        {
        }
    }

    public static class Function
    {
        private final String name;
        private final ParameterList importParameterList = new ParameterList("IMPORT");
        private final ParameterList exportParameterList = new ParameterList("EXPORT");
        private final ParameterList tableParameterList = new ParameterList("TABLES");

        Function(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public ParameterList getImportParameterList()
        {
            return importParameterList;
        }

        public ParameterList getExportParameterList()
        {
            return exportParameterList;
        }

        public ParameterList getTableParameterList()
        {
            return tableParameterList;
        }
    }

    /** Named fields of one row; setValue takes the value first, then the field name. */
    public abstract static class Record
    {
        private final String name;
        protected Map<String, Object> valori = new LinkedHashMap<String, Object>();

        Record(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }

        public void setValue(String value, String field)
        {
            valori.put(field, value);
        }

        public Object getValue(String field)
        {
            return valori.get(field);
        }
    }

    public static class Structure extends Record
    {
        Structure(String name)
        {
            super(name);
        }
    }

    public static class ParameterList extends Record
    {
        private final Map<String, Table> tabele = new HashMap<String, Table>();

        ParameterList(String name)
        {
            super(name);
        }

        public Table getTable(String name)
        {
            // An unknown table name creates and keeps an empty table, unlike JCo, which throws
            // JCO.Exception for a name the function does not define.
            Table table = tabele.get(name);
            if (table == null)
            {
                table = new Table(name);
                tabele.put(name, table);
            }
            return table;
        }
    }

    /** Rows of named fields with a cursor on the current row. */
    public static class Table extends Record
    {
        private final List<Map<String, Object>> randuri = new ArrayList<Map<String, Object>>();
        private int rand = 0;

        Table(String name)
        {
            super(name);
        }

        public int getNumRows()
        {
            return randuri.size();
        }

        public boolean nextRow()
        {
            if (rand + 1 >= randuri.size())
            {
                return false;
            }
            valori = randuri.get(++rand);
            return true;
        }

        public void setValue(String value, String field)
        {
            // Only the first row is ever created, because setValue writes into the current map and
            // there is no appendRow as in JCo. A table therefore holds at most one row, and
            // nextRow always returns false.
            if (randuri.isEmpty())
            {
                randuri.add(valori);
            }
            super.setValue(value, field);
        }

        public int getNumColumns()
        {
            return valori.size();
        }

        public String getName(int index)
        {
            return new ArrayList<String>(valori.keySet()).get(index);
        }

        public Object getValue(int index)
        {
            return getValue(getName(index));
        }

        public Date getDate(String field)
        {
            return (Date) getValue(field);
        }
    }
}
