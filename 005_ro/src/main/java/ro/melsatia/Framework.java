/*
 * Holds one Framework instance with the framework properties, an authenticator and a context, each
 * created on first use. getProperties loads framework.properties from the classpath once, while
 * loadFrameworkProperties(String) reads a file and merges it into whatever is already loaded. If a
 * file is loaded first, the properties are no longer null, so the classpath file is never read.
 * The application class, the authenticator class and the context setup all come from these
 * properties.
 */
package ro.melsatia;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

import ro.melsatia.common.authentication.Authenticator;
import ro.melsatia.common.container.WebApplication;
import ro.melsatia.common.context.Context;
import ro.melsatia.common.context.ContextImpl;

/**
 * Clasa de acces a functionalitatilor framework-ului.
 */
public class Framework
{
    /**
     * Logger
     */
    private static final Logger LOG = Logger.getLogger(Framework.class);

    /** Instanta framework */
    private static final Framework instance = new Framework();

    /**
     * Gasire (instanta a) framework.
     *
     * @return Framework.
     */
    public static Framework get()
    {
        // The instance is created eagerly when the class is initialised, so every caller shares
        // the same properties, authenticator and context.
        return instance;
    }

    /** Proprietatile fw. */
    private Properties properties = null;

    /** Authenticator */
    private Authenticator authenticator;

    /** Context */
    private Context context;

    // =================================================================================

    private Framework()
    {
        // NOOP
    }

    // =================================================================================

    /**
     * Factory pentru app curenta.
     *
     * @return App curenta.
     * @throws Exception Exceptie.
     */
    public WebApplication buildApplication() throws Exception
    {
        // Creates a new application on every call from the application.class property through its
        // no-argument constructor; the class must implement WebApplication, otherwise the cast
        // throws.
        return (WebApplication) Class.forName(getProperties().getProperty("application.class")).newInstance();
    }

    // =================================================================================
    // Proprietati framework
    // =================================================================================

    /**
     * Gasire proprietati.
     *
     * @return Proprietati.
     */
    public synchronized Properties getProperties()
    {
        // The method is synchronized on the instance, the same lock that
        // loadFrameworkProperties(String) takes, so loading and reading do not interleave.
        if (properties == null)
        {
            // Loads framework.properties from the classpath on first use, read through the
            // resource URL so it also works from a jar.
            loadFrameworkProperties(getClass().getResource("/framework.properties"));
        }

        return properties;
    }

    /**
     * Incarcare proprietati framework din classpath.
     *
     * @param url Resursa.
     */
    private void loadFrameworkProperties(URL url)
    {
        LOG.debug("Framework properties url=" + url);

        InputStream propStream = null;
        try
        {
            propStream = url.openStream();
            // Loads into a new object and assigns the field only after a successful read, so a
            // failed load leaves properties null and the next getProperties call tries again.
            Properties loaded = new Properties();
            loaded.load(propStream);
            properties = loaded;
        }
        catch (IOException ioe)
        {
            LOG.error("Eroare citire fisier de action: ", ioe);
            // Read errors are rethrown unchecked; the stream is still closed in finally, and
            // errors from close are ignored.
            throw new IllegalStateException("Eroare citire fisier de action:" + ioe.getMessage());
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
                    // NOOP
                }
            }
        }
    }

    /**
     * Incarcare proprietati framework.
     *
     * @param path Cale fisier.
     */
    public void loadFrameworkProperties(String path)
    {
        synchronized (this)
        {
            LOG.debug("Framework properties path=" + path);

            FileInputStream propStream = null;
            try
            {
                propStream = new FileInputStream(path);
                // Merges rather than replaces: if a key is already loaded with one value and the
                // file gives it another, the file's value wins, and keys missing from the file are
                // kept.
                if (properties == null)
                {
                    properties = new Properties();
                }
                properties.load(propStream);
            }
            catch (FileNotFoundException fnfe)
            {
                LOG.error("Fisierul de action nu a fost gasit: ", fnfe);
                throw new IllegalStateException("Fisierul de action nu a fost gasit: " + path);
            }
            catch (IOException ioe)
            {
                LOG.error("Eroare citire fisier de action: ", ioe);
                throw new IllegalStateException("Eroare citire fisier de action:" + ioe.getMessage());
            }
            catch (Throwable th)
            {
                // Any other failure, such as a runtime exception during load, is also turned into
                // an IllegalStateException.
                LOG.error("Eroare la incarcare fisier de framework: ", th);
                throw new IllegalStateException("Eroare la incarcare fisier de framework: " + th.getMessage());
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
                        // NOOP
                    }
                }
            }
        }
    }

    // =================================================================================
    // Autentificare
    // =================================================================================

    /**
     * Gasire obiect de autentificare.
     *
     * @return Obiect de autentificare.
     */
    public Authenticator getAuthenticator() throws Exception
    {
        // Created once from the class named by the "authenticator" property and reused on later
        // calls; the class needs a no-argument constructor.
        if (authenticator == null)
        {
            String clazz = getProperties().getProperty("authenticator");
            authenticator = (Authenticator) Class.forName(clazz).newInstance();
        }

        return authenticator;
    }

    // =================================================================================
    // Context
    // =================================================================================

    /**
     * Gasire context.
     *
     * @return Context.
     */
    public Context getContext()
    {
        if (context == null)
        {
            ContextImpl impl = new ContextImpl();
            try
            {
                // If init fails, the field stays null, so a later getContext call builds and
                // initialises a new ContextImpl; the checked exception is rethrown wrapped in a
                // RuntimeException.
                impl.init(getProperties());
            }
            catch (Exception e)
            {
                LOG.error("Eroare la initializare context", e);
                throw new RuntimeException("Eroare la initializare context: " + e.getMessage());
            }

            context = impl;
        }

        return context;
    }

    // =================================================================================
    // Test
    // =================================================================================

    public static void main(String[] args)
    {
        // Builds the context from the framework properties and looks up the bean "beanId"; the
        // returned bean is not used.
        Framework.get().getContext().getBean("beanId");
    }
}
