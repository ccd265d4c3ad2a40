/*
 * Keeps one shared Properties object for the application, filled from a file path. The expected
 * order is loadProperties, then initStatics, which copies selected values into the AppConstants
 * static fields and may mark the Application as stopped, then verifyProperties, which checks those
 * statics. verifyProperties reads AppConstants, not the properties, so calling it before
 * initStatics checks whatever values the statics already hold.
 */
package ro.melsatia.common;

import java.io.FileInputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.ObjectUtils;

/** 
 * Proprietati aplicatie.
 */
public class AppProperties extends Properties
{
    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(AppProperties.class);

    /**
     * Instanta unica.
     */
    private static AppProperties instance = null;

    // ==============================================================================================================
    
    /**
     * Gasire instanta.
     *
     * @return instanta.
     */
    public static AppProperties getInstance()
    {
        // The instance is created on first call and returned on every later call.
        if (instance == null)
        {
            instance = new AppProperties();
        }

        return instance;
    }

    // ==============================================================================================================
    
    /**
     * Constructor privat.
     */
    private AppProperties() 
    {
        // NOOP
    }
    
    /*
     * Incarcare proprietati aplicatie.
     */
    public void loadProperties(String path) 
    {
        // Loading holds the instance lock; calling it again with another file merges keys into the
        // same object, with the later file winning on duplicates.
        synchronized (this)
        {
            FileInputStream propStream = null;
            try
            {   
                LOG.debug("Loading AppProperties from " + path);
    
                propStream = new FileInputStream(path);
                load(propStream);
            }
            catch (Throwable th) 
            {
                LOG.error("Eroare citire fisier: " + path, th);
                // Any failure, including a missing file, is rethrown as a RuntimeException with
                // the cause attached.
                throw new RuntimeException("Eroare citire fisier: " + path, th);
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
    
    /*
     * Salvare parametrii in static.
     */
    public void initStatics()
    {
        // Matched ignoring case; if app.deploy is none of the three values, APP_DEPLOY keeps its
        // previous value, and the runOn* checks in Application throw while it is -1.
        if ("sap".equalsIgnoreCase(getProperty("app.deploy")))
        {
            AppConstants.APP_DEPLOY = AppConstants.APP_DEPLOY_SAP;
        }
        else if ("pdk".equalsIgnoreCase(getProperty("app.deploy")))
        {
            AppConstants.APP_DEPLOY = AppConstants.APP_DEPLOY_PDK;
        }
        else if ("j2ee".equalsIgnoreCase(getProperty("app.deploy")))
        {
            AppConstants.APP_DEPLOY = AppConstants.APP_DEPLOY_J2EE;
        }

        // app.name and app.version overwrite the constants only when present, so their previous
        // values stay otherwise.
        if (null != getProperty("app.name"))
        {
            AppConstants.APP_NAME = getProperty("app.name");
        }

        if (null != getProperty("app.version"))
        {
            AppConstants.APP_VERSION = getProperty("app.version");
        }

        // Any value other than "centru" (ignoring case), including a missing property, selects the
        // branch server.
        if ("centru".equalsIgnoreCase(getProperty("app.runat")))
        {
            AppConstants.APP_SERVER = AppConstants.APP_SERVER_CENTRU;
        }
        else
        {
            AppConstants.APP_SERVER = AppConstants.APP_SERVER_FILIALA;
        }
        
        AppConstants.CIR_ACTIV = "true".equalsIgnoreCase(getProperty("callcenter.cir"));
        AppConstants.aparatCentralEnabled = "true".equalsIgnoreCase(getProperty("centru.enabled"));

        // Defaults to "" so a missing property leaves the status alone; only the exact lowercase
        // "stopped" calls stop, and start is never called here.
        String initStatus = getProperty("app.initstatus", "");
        if ("stopped".equals(initStatus))
        {
            Application.stop();
        }
        
        // 0 is the fallback given to getIntValue, and verifyProperties treats 0 as undefined and
        // logs an error for it.
        AppConstants.SIZE_COD_EMID_STATIE = ObjectUtils.getIntValue(getProperty("lf.sizeCodEmid.statie"), 0);
        AppConstants.SIZE_COD_EMID_LINIE = ObjectUtils.getIntValue(getProperty("lf.sizeCodEmid.linie"), 0);

        // This check is case-sensitive, unlike the CIR_ACTIV and centru.enabled checks above; a
        // missing property counts as false.
        AppConstants.MODUL_LP1_ENABLED = "true".equals(getProperty("callcenter.lp1", "false")); 

        // Stays null when app.schemeFolder is absent.
        AppConstants.APP_SCHEME_FOLDER = getProperty("app.schemeFolder"); 
    }
    
    /*
     * Afisare info.
     */
    public void printProperties()
    {
        LOG.debug("Continut AppProperties:");
        LOG.debug(this);
    }

    /*
     * Verificare corectitudine proprietati.
     */
    public void verifyProperties()
    {
        LOG.debug("Start verificare AppProperties");
        // Only logs errors; startup continues even when either size is still 0.
        if (AppConstants.SIZE_COD_EMID_STATIE == 0)
        {
            LOG.error("********************************");
            LOG.error("lf.sizeCodEmid.statie NEDEFINIT in fisierul de proprietati !!!!");
            LOG.error("********************************");
        }
        if (AppConstants.SIZE_COD_EMID_LINIE == 0)
        {
            LOG.error("********************************");
            LOG.error("lf.sizeCodEmid.linie NEDEFINIT in fisierul de proprietati !!!!");
            LOG.error("********************************");
        }
        LOG.debug("End verificare AppProperties");
    }
    
    /*
     * Gasire proprietati versiune.
     */
    public String getVersion()
    {
        // Reads through the static instance rather than this object; both are the same object when
        // it was obtained from getInstance.
        return instance.getProperty("emid.version");
    }

    /*
     * Gasire data build EMID.
     */
    public String getBuildDate()
    {
        return instance.getProperty("build.date");
    }

}
