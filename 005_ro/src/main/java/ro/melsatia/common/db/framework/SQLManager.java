/*
 * Holds SQL texts keyed by id, loaded from properties files or streams into one shared Properties
 * and read back with getSQLWithID. Each load adds to the same set, so a key loaded again takes the
 * latest text. A load must come before clear or getSQLWithID, because sqlStrings stays null until
 * then and those calls would throw NullPointerException.
 */
package ro.melsatia.common.db.framework;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Maneajza un set de proprietati pentru accesul
 * la query-urile SQL.
 * Preluarea se va face dupa key-ul atasat query-ului.
 *
 */
public class SQLManager
{
    private final static Logger LOG = Logger.getLogger(SQLManager.class);

    /**
     * Instanta unica
     */
    private static SQLManager instance = null;

    /**
     * Properties for holding sql.properties String SQL's
     */
    private Properties sqlStrings;

    /**
     * @see #getInstance()
     */
    private SQLManager()
    {
    }

    /**
     * Returneaza instanta unica.
     *
     * @return instanta unica.
     */
    public static SQLManager getInstance()
    {
        // Creation is not synchronized, unlike the connection managers' getInstance.
        if (instance == null)
        {
            instance = new SQLManager();
        }
        return instance;
    }


    /**
     * Incarca query-urile SQL din fisierul dat.
     */

    public void loadSqlProperties(String pathFileName)
    {
        if (sqlStrings == null)
        {
            sqlStrings = new Properties();
        }

        FileInputStream propStream = null;
        try
        {
            propStream =
                    new FileInputStream(pathFileName);

            sqlStrings.load(propStream);
        }
        catch (FileNotFoundException fnfe)
        {
            // A missing or unreadable file is only logged, leaving whatever was loaded before; the
            // stream loader below instead rethrows.
            LOG.error("Fisierul de sql properties nu a fost gasit: ", fnfe);
        }
        catch (IOException ioe)
        {
            LOG.error("Eroare citire fisier: ", ioe);
        }
        finally
        {
            if (propStream != null)
            {
                try
                {
                    propStream.close();
                }
                catch (Throwable th)
                {
                    //do nothing
                }
            }
        }
    }

    public void loadSqlProperties(InputStream properties)
    {
        if (sqlStrings == null)
        {
            sqlStrings = new Properties();
        }

        try
        {
            // The stream is not closed here; the caller keeps ownership of it.
            sqlStrings.load(properties);
        }
        catch (Throwable th)
        {
            LOG.error("Eroare citire fisier: ", th);
            throw new RuntimeException("Eroare citire fisier: ", th);
        }
    }

    public void clear()
    {
        sqlStrings.clear();
    }

    public String getSQLWithID(String sqlID)
    {
        // Returns null for an unknown id.
        return sqlStrings.getProperty(sqlID);
    }

}
