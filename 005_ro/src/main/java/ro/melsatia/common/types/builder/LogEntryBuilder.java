/*
 * Copies one result-set row into a LogEntry using lowercase column labels. Action and object type
 * are read as integer codes, and a NULL sucursala_id reads as 0.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LogEntry;

public class LogEntryBuilder {
  public static LogEntry buildLogEntry(ResultSet rs) throws SQLException {
    LogEntry entry = new LogEntry();
    entry.setData(rs.getTimestamp("data"));
    entry.setAction(rs.getInt("action"));
    entry.setAutor(rs.getString("autor"));
    entry.setSucursalaId(rs.getLong("sucursala_id"));
    entry.setObjectId(rs.getString("object_id"));
    entry.setObjectType(rs.getInt("object_type"));

    return entry;
  }
}
