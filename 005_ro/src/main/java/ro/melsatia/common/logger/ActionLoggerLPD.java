/*
 * Records user actions as rows in a log table and reads them back. Each database step is an
 * anonymous AccessDB subclass whose doWork prepares a statement by id, binds it and runs it
 * through AccessDB.executeSQL. The public log methods fill a LogEntryLPD with the current time
 * plus fields specific to the object, then pass it to one private writer that swallows any
 * failure. getAll returns the stored rows as built entries, and getDistinctUsers returns the
 * distinct author names.
 */
package ro.melsatia.common.logger;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.types.LogEntryLPD;
import ro.melsatia.common.types.builder.LogEntryLPDBuilder;

public class ActionLoggerLPD
{
   private static final Logger LOG = Logger.getLogger (ActionLoggerLPD.class);

   /**
    * Private, so the class is used only through its static methods.
    */
   private ActionLoggerLPD ()
   {
   }

   /**
    * Writes one entry. Any failure is only logged at debug level and never reaches the caller, so
    * a failed insert does not interrupt the action being logged.
    */
   private static void Log (final LogEntryLPD logEntry)
   {
      try
      {
         AccessDB.executeSQL (new AccessDB ("Insert Log")
         {
            public Object doWork () throws SQLException, DatabaseException
            {
               createStatementFromId ("loggerLPD.insert");

               // Pre-increment binds from parameter 1, the first JDBC index, and the seven setters
               // must follow the placeholder order of loggerLPD.insert.
               int i = 0;
               statement.setTimestamp (++i, logEntry.getData ());
               statement.setString (++i, logEntry.getAutor ());
               statement.setLong (++i, logEntry.getIdLocatie ());
               statement.setString (++i, logEntry.getAction ());
               statement.setString (++i, logEntry.getObjectType ());
               statement.setLong (++i, logEntry.getObjectId ());
               statement.setString (++i, logEntry.getDescriere ());

               statement.executeUpdate ();
               ActionLoggerLPD.LOG.debug ("LOG INSERTED : ");
               return new Long (0);
            }
         });
      }
      catch (Exception ex)
      {
         ActionLoggerLPD.LOG.debug ("EROARE inserare log: ", ex);
      }
   }

   public static List getAll (final Filter filter, final String sortColumn, final String sortType) throws DatabaseException
   {
      return (List) AccessDB.executeSQL (new AccessDB ("Get logs by filter")
      {
         public Object doWork () throws SQLException, DatabaseException
         {
            List objList = new LinkedList ();
            // The filter's SQL, the sort column and the sort direction go into the statement text.
            // bindStatement must run after this call, because the statement it binds is created
            // here.
            createStatementFromId ("loggerLPD.getLogEntries", new String[] { filter.getFilterSql (), sortColumn, sortType });
            filter.bindStatement (statement);
            getResultSetFromQuery ();
            // Each row becomes one LogEntryLPD, kept in result order.
            while (resultSet.next ())
            {
               objList.add (LogEntryLPDBuilder.buildLogEntry (resultSet));
            }

            ActionLoggerLPD.LOG.debug ("GOT " + objList.size () + " item(s)");
            return objList;
         }
      });
   }


   public static String[] getDistinctUsers () throws SQLException, DatabaseException
   {
      final Object obj = AccessDB.executeSQL (new AccessDB ("Get Distinct Users")
      {
         public Object doWork () throws SQLException, DatabaseException
         {
            List objList = new LinkedList ();
            createStatementFromId ("loggerLPD.getDistinctUsers");
            getResultSetFromQuery ();
            while (resultSet.next ())
            {
               objList.add (resultSet.getString (1));
            }

            ActionLoggerLPD.LOG.debug ("GOT " + objList.size () + " item(s)");
            return objList;
         }
      });

      // A null result from executeSQL yields an empty array rather than null.
      if (obj == null)
      {
         return new String[0];
      }
      else
      {
         return (String[]) ((List) obj).toArray (new String[0]);
      }
   }

   /**
    * The type "LP" equals ObjectType.LUCRARE. The description has no space after the colon, so
    * number 15 gives "numar:15".
    */
   public static void logLucrare (String action, String autor, long idLocatie, long idLucrare, long numar)
   {
      Log (new LogEntryLPD()
            .setData (new Timestamp (System.currentTimeMillis ()))
            .setAutor (autor)
            .setAction (action)
            .setIdLocatie (idLocatie)
            .setObjectId (idLucrare)
            .setObjectType ("LP")
            .setDescriere ("numar:" + numar));
   }

   /**
    * The type "OD" equals ObjectType.EVENIMENT. Unlike logLucrare, a space follows the colon, so
    * 15 gives "numar: 15".
    */
   public static void logEvenimentDispecer (String action, String autor, long idLocatie, long idEveniment, long numar)
   {
      Log (new LogEntryLPD()
            .setData (new Timestamp (System.currentTimeMillis ()))
            .setAutor (autor)
            .setAction (action)
            .setIdLocatie (idLocatie)
            .setObjectId (idEveniment)
            .setObjectType ("OD")
            .setDescriere ("numar: " + numar));
   }

   /**
    * The type is "USER" and no location is set. The description holds the affected username.
    */
   public static void logUser (String action, String autor, String username, long idUser)
   {
      Log (new LogEntryLPD()
            .setData (new Timestamp (System.currentTimeMillis ()))
            .setAutor (autor)
            .setAction (action)
            .setObjectId (idUser)
            .setObjectType ("USER")
            .setDescriere (username));
   }

   /**
    * Only the time, author and action are set, so the object type, ids and description keep
    * whatever values LogEntryLPD starts with.
    */
   public static void logLogin (String user)
   {
      Log (new LogEntryLPD()
            .setData (new Timestamp (System.currentTimeMillis ()))
            .setAutor (user)
            .setAction ("LOGIN"));
   }
}
