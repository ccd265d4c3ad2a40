package ro.melsatia.lib.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.db.framework.DatabaseException;

/**
 * Runs plain SQL text on the application database, one connection from AppConnManager per call,
 * in auto-commit. A database error comes out as a RuntimeException.
 */
public class OracleConnection {

    /**
     * Runs a statement; for a query returns one map per row, keyed by the upper-case column label,
     * otherwise an empty list.
     */
    @SuppressWarnings("rawtypes")
    public ArrayList<HashMap> execute(String sql) throws ClassNotFoundException {
        return execute(sql, new Object[0]);
    }

    /**
     * Runs a statement with its parameters, as {@link #execute(String)}.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ArrayList<HashMap> execute(String sql, Object... params) {
        ArrayList<HashMap> rows = new ArrayList<HashMap>();
        try {
            Connection con = AppConnManager.getInstance().getConnection();
            try {
                PreparedStatement st = con.prepareStatement(sql);
                try {
                for (int i = 0; i < params.length; i++) {
                    st.setObject(i + 1, params[i]);
                }
                if (st.execute()) {
                    ResultSet rs = st.getResultSet();
                    ResultSetMetaData md = rs.getMetaData();
                    while (rs.next()) {
                        HashMap row = new HashMap();
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
                        }
                        rows.add(row);
                    }
                }
                } finally {
                    st.close();
                }
            } finally {
                con.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Eroare la executia SQL: " + sql, e);
        } catch (DatabaseException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return rows;
    }

    /**
     * Runs an INSERT, UPDATE or DELETE.
     */
    public void executeInsertUpdate(String sql) throws ClassNotFoundException {
        execute(sql);
    }
}
