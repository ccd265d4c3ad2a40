/*
 * Copies one result-set row into a LogEntryLPD. Unlike LogEntryBuilder, action and object type are
 * read as strings and the object id as a long, and the row carries its own ID.
 */
package ro.melsatia.common.types.builder;

import java.sql.ResultSet;
import java.sql.SQLException;

import ro.melsatia.common.types.LogEntryLPD;

public class LogEntryLPDBuilder {
  public static LogEntryLPD buildLogEntry(ResultSet rs) throws SQLException {
    LogEntryLPD entry = new LogEntryLPD();
    entry.setId(rs.getLong("ID"));
    entry.setData(rs.getTimestamp("DATA"));
    entry.setAction(rs.getString("ACTION"));
    entry.setAutor(rs.getString("AUTOR"));
    entry.setIdLocatie(rs.getLong("ID_LOCATIE"));
    entry.setObjectId(rs.getLong("OBJECT_ID"));
    entry.setObjectType(rs.getString("OBJECT_TYPE"));
    entry.setDescriere(rs.getString("DESCRIERE"));

    return entry;
  }
}
