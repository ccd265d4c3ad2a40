/*
 * Runs a web module's lifecycle and request handling. init builds the config manager, loads
 * configuration, then starts Monitoring and the connection manager. processRequest resolves an
 * action by the "action" request parameter, creates it and injects its dependencies, runs it
 * through its interceptor stack and chooses a Result, turning any failure into the /error.jsp
 * page. The beforeRendering and afterRendering hooks bracket view rendering with Monitoring calls.
 * The static helpers read AppProperties and the AppConstants statics for deployment mode and links
 * to sibling applications, and keep one started or stopped flag for the whole class loader.
 */
package ro.melsatia;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;

import ro.melsatia.common.AppException;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.Action;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.ActionInvocationImpl;
import ro.melsatia.common.action.ContextAware;
import ro.melsatia.common.action.RequestAware;
import ro.melsatia.common.action.ResponseAware;
import ro.melsatia.common.action.Result;
import ro.melsatia.common.action.ResultUtils;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.action.config.ActionConfigManager;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.bind.BindError;
import ro.melsatia.common.config.AppConfigManager;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.container.WebApplication;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.monitoring.Monitoring;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Aplicatie de baza.
 */
public abstract class Application implements WebApplication
{
    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(Application.class);

    /**
     * Config manager.
     */
    private AppConfigManager configManager = null;

    // =================================================================================

    /**
     * Constructor
     */
    public Application()
    {
        // NOOP
    }

    // =================================================================================

    @Override
    public void init() throws Exception
    {
        // The manager is built before anything is loaded, so a subclass overriding
        // buildConfigManager supplies its own manager; the field keeps it for getConfigManager.
        configManager = buildConfigManager();

        LOG.debug("----------------------------------------------------------------------------------------------------------------");
        LOG.debug("Loading module " + getClass().getName());

        // Configuration is loaded first; Monitoring and the connection manager are initialised
        // only afterwards, both from the AppProperties singleton.
        configManager.loadConfig();
        Monitoring.init(AppProperties.getInstance());
        AppConnManager.getInstance().init(AppProperties.getInstance());

        LOG.debug("Module " + AppConstants.APP_NAME + " loaded.");
        LOG.debug("----------------------------------------------------------------------------------------------------------------");
    }

    // =================================================================================

    @Override
    public void beforeProcessRequest()
    {
        // NOOP
    }

    // =================================================================================

    @Override
    public Result processRequest(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // The start time is taken before any lookup, so the duration logged in finally covers
        // session access, action resolution and error handling too.
        long timpExecutieActionStart = System.currentTimeMillis();

        User userLogat = SessionUtils.getUserLogat(request.getSession());
        // Puts the logged-in user's name into the log4j diagnostic context so log lines from this
        // thread can show it; an empty string is used without a session user, and each request
        // overwrites the value.
        MDC.put("username", userLogat != null ? userLogat.getUsername() : "");

        String actionName = request.getParameter("action");
        // An unknown action name can give a null config; the failure then surfaces at getClassName
        // inside the try, and the catch builds the error message from actionName instead.
        ActionConfig actionConfig = ActionConfigManager.getInstance().getActionConfig(actionName);
        LOG.debug("Start execution " + actionName + ", action tag :" + actionConfig);

        // Together these headers stop HTTP/1.1 and HTTP/1.0 browsers and proxies from caching
        // action responses, so each request reaches the server again.
        response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0, post-check=0, pre-check=0");
        response.setHeader("Pragma","no-cache"); //HTTP 1.0

        // Monitoring is started outside the try, and its matching endAction call in finally
        // receives the caught Throwable, or null on success.
        Monitoring.startAction(actionConfig);

        String msgInfo = null;
        Throwable actionError = null;
        try
        {
            // Clears message attributes already on the request, so the view shows only messages
            // produced by this action.
            request.removeAttribute("mesgErr");
            request.removeAttribute("mesgInfo");

            // A fresh action is created for every request by reflection through its no-argument
            // constructor, so action fields are never shared between requests; a bad class name or
            // a class that is not an Action ends in the catch below.
            Action action = (Action) Class.forName(actionConfig.getClassName()).newInstance();
            // Injection through these marker interfaces happens before invoke, so interceptors and
            // the action can already use the request, the response and the servlet context.
            if (action instanceof RequestAware)
            {
                ((RequestAware) action).setRequest(request);
            }
            if (action instanceof ResponseAware)
            {
                ((ResponseAware) action).setResponse(response);
            }
            if (action instanceof ContextAware)
            {
                ((ContextAware) action).setContext(ActionContext.getContext().getServletContext());
            }

            ActionInvocation actionInvocation = new ActionInvocationImpl();
            // The list may be null; the loop below guards against that, but the list is handed to
            // the invocation unchanged.
            List interceptorList = ActionConfigManager.getInstance().getInterceptorsForAction(actionConfig);

            LOG.debug("Lista interceptoare pentru action ..................................: " + actionConfig.getName());

            if (interceptorList != null)
            {
                for (int i = 0; i < interceptorList.size(); i ++)
                {
                    Interceptor it = (Interceptor) interceptorList.get(i);
                    LOG.debug(it);
                }
            }

            LOG.debug(".....................................................");

            // The action and its config are stored in the thread's ActionContext under these keys
            // so other code running during the invocation can look them up.
            ActionContext actionContext = ActionContext.getContext();
            actionContext.put("ro.melsatia.common.ActionContext.action", action);
            actionContext.put("ro.melsatia.common.ActionContext.actionTag", actionConfig);

            actionInvocation.setInterceptorStack(interceptorList);
            actionInvocation.setAction(action);
            // Links both ways: the invocation holds the action and the action holds the
            // invocation, which it can use while executing.
            action.setActionInvocation(actionInvocation);

			// The returned code selects the Result below; whether the action itself ran is checked
			// separately through isActionExecuted.
			String resultCode = actionInvocation.invoke();

            // maybe the action has set the result on the fly - check this first
            Result result = null;
            // Lookup order: a result set by a migration action, then the action's own mapping for
            // the code, then the global mapping. The first two are tried only when the action ran;
            // for example an executed action returning "input" with no local mapping falls through
            // to getGlobalResult("input").
            if (actionInvocation.isActionExecuted())
            {
                if (action instanceof AbstractMigrationAction)
                {
                    String _resultType = ((AbstractMigrationAction) action).getResultType();
                    String _resultResource = ((AbstractMigrationAction) action).getResultResource();
    
                    if (_resultType != null)
                    {
                        // A migration action names the result type and resource itself; the result
                        // is built under the code "success" whatever resultCode was.
                        result = ResultUtils.buildResult("success", _resultType, _resultResource);
                    }
                }
        
                if (result == null)
                {
                    result = actionConfig.getResult(resultCode);
                }
            }

			if (result == null)
            {
                result = ActionConfigManager.getInstance().getGlobalResult(resultCode);
            }

            if (result == null)
            {
                // Thrown inside the try, so it is caught below and shown on the error page like
                // any other failure.
                throw new AppException("No result with code " + resultCode + " found for action " + actionConfig.getName());
            }
			else
            {
                // Results that need processing are passed to ResultUtils together with the action,
                // and the result it returns replaces the configured one.
                if (result.needProcessing())
                {
                    result = ResultUtils.processResult(result, action);
                }
            }

			return result;
        }
        catch (Throwable th)
        {
            // Catching Throwable turns Errors as well as exceptions into the error page instead of
            // letting them reach the container.
            actionError = th;

            msgInfo = "Eroare aparuta in timpul procesarii actiunii " + (actionConfig != null ? actionConfig.getName() : actionName);
            LOG.error(msgInfo, th);

            // The error page can read the exception from the "error" attribute; msgInfo being set
            // here is what makes finally add mesgErr.
            request.setAttribute("error", actionError);
            return ResultUtils.buildResult("error", "dispatcher", "/error.jsp");            
        }
        finally
        {
            // msgInfo is only assigned in the catch, so mesgErr is added only on failure, as a
            // one-element BindError array carrying the message.
            if (msgInfo != null)
            {
                request.setAttribute("mesgErr", new BindError[] {new BindError(null, msgInfo, null)});
            }

            // Receives null after a successful action and the caught Throwable after a failure.
            Monitoring.endAction(actionError);

            long timpExecutieActionFihish = System.currentTimeMillis();

            // Both timestamps are exposed as request attributes so the rendered page can read
            // them; they are set on success and on failure alike.
            request.setAttribute("__timpExecutieActionStart", new Long(timpExecutieActionStart));
            request.setAttribute("__timpExecutieActionFinish", new Long(timpExecutieActionFihish));
            LOG.debug("Action execution time: " + (timpExecutieActionFihish - timpExecutieActionStart));
        }
    }

    // =================================================================================

    @Override
    public void beforeRendering()
    {
        // Starts render monitoring; afterRendering closes it with endRender.
        Monitoring.startRender();
    }

    // =================================================================================

    @Override
    public void afterRendering()
    {
        Monitoring.endRender();
    }

    // =================================================================================

    @Override
    public void destroy()
    {
        LOG.debug("Destroy application  " + AppConstants.APP_NAME);
    }

    // =================================================================================

    public AppConfigManager getConfigManager()
    {
        return configManager;
    }

    // =================================================================================

    public AppConfigManager buildConfigManager()
    {
        // The default manager is an empty anonymous subclass; subclasses override this method to
        // supply their own.
        return new AppConfigManager() {};
    }

    // =================================================================================
    // Utilitati
    // =================================================================================

    /**
     * Gasire proprietati aplicatie.
     *
     * @return Proprietati aplicatie.
     */
    public static AppProperties getProperties()
    {
        return AppProperties.getInstance();
    }

    /**
     * Gasire link aplicatie incidente.
     *
     * @return Link aplicatie incidente.
     */
    public static String getLinkForAppIncidente()
    {
        // On J2EE the link comes from the app.link.* property; on other deployments the
        // application name itself is used as the link. The other three link getters follow the
        // same rule, and all of them throw while APP_DEPLOY is still -1.
        return runOnJ2ee() ? getProperties().getProperty("app.link.incidente") : getIncidenteAppName();
    }

    /**
     * Gasire link aplicatie callcenter.
     *
     * @return Link aplicatie callcenter.
     */
    public static String getLinkForAppCallcenter()
    {
        return runOnJ2ee() ? getProperties().getProperty("app.link.callcenter") : getCallcenterAppName();
    }

    /**
     * Gasire link aplicatie LPOD.
     *
     * @return Link aplicatie LOPD.
     */
    public static String getLinkForAppLpod()
    {
        return runOnJ2ee() ? getProperties().getProperty("app.link.lpod") : getLucrariProgramateAppName();
    }

    /**
     * Gasire link aplicatie administrare.
     *
     * @return Link aplicatie administrare.
     */
    public static String getLinkForAppAdmin()
    {
        return runOnJ2ee() ? getProperties().getProperty("app.link.administrare") : getAdministrareAppName();
    }

    /**
     * Gasire nume aplicatie incidente.
     *
     * @return Nume aplicatie incidente.
     */
    public static String getIncidenteAppName()
    {
        return getProperties().getProperty("app.name.incidente");
    }

    /**
     * Gasire nume aplicatie callcenter.
     *
     * @return Nume aplicatie callcenter.
     */
    public static String getCallcenterAppName()
    {
        return getProperties().getProperty("app.name.callcenter");
    }

    /**
     * Gasire nume aplicatie deranjamente.
     *
     * @return Nume aplicatie deranjamente.
     */
    public static String getDeranjamenteAppName()
    {
        // Shares the callcenter application name; no separate property is read.
        return getCallcenterAppName();
    }

    /**
     * Gasire nume aplicatie LOPD.
     *
     * @return Nume aplicatie LOPD.
     */
    public static String getLucrariProgramateAppName()
    {
        return getProperties().getProperty("app.name.lpod");
    }

    /**
     * Nume aplicatie operatiuni dispecer.
     *
     * @return Nume aplicatie operatiuni dispecer.
     */
    public static String getOperatiuniDispecerAppName()
    {
        // Reads the same app.name.lpod key as getLucrariProgramateAppName, so both return the same
        // name.
        return getProperties().getProperty("app.name.lpod");
    }

    /**
     * Gasire nume aplicatie administrare.
     *
     * @return Nume aplicatie administrare.
     */
    public static String getAdministrareAppName()
    {
        return getProperties().getProperty("app.name.administrare");
    }

    /**
     * Daca aplicatia are modulul GIS activ ?
     *
     * @return true daca aplicatia are modulul GIS activ, false altfel.
     */
    public static boolean isGisEnabled()
    {
        // Only the exact lowercase "true" enables GIS; "TRUE" or a missing property gives false.
        return "true".equals(getProperties().getProperty("gis.enabled"));
    }

    /**
     * Verificare daca se ruleaza pe SAP.
     *
     * @return true pentru SAP, false altfel.
     */
    public static boolean runOnSapNw()
    {
        // A value of -1 is treated as not initialised; AppProperties.initStatics sets APP_DEPLOY
        // only when app.deploy is sap, pdk or j2ee, ignoring case.
        if (AppConstants.APP_DEPLOY == -1)
        {
            throw new RuntimeException("AppConstants not initialized");
        }

        return AppConstants.APP_DEPLOY == AppConstants.APP_DEPLOY_SAP;
    }

    /**
     * Verificare daca se ruleaza pe PDK.
     *
     * @return true pentru PDK, false altfel.
     */
    public static boolean runOnPdk()
    {
        if (AppConstants.APP_DEPLOY == -1)
        {
            throw new RuntimeException("AppConstants not initialized");
        }

        return AppConstants.APP_DEPLOY == AppConstants.APP_DEPLOY_PDK;
    }

    /**
     * Verificare daca se ruleaza pe J2EE.
     *
     * @return true pentru J2EE, false altfel.
     */
    public static boolean runOnJ2ee()
    {
        if (AppConstants.APP_DEPLOY == -1)
        {
            throw new RuntimeException("AppConstants not initialized");
        }

        return AppConstants.APP_DEPLOY == AppConstants.APP_DEPLOY_J2EE;
    }

    /**
     * Verificare daca ruleaza ca aparat central.
     *
     * @return true pentru aparat central, false altfel.
     */
    public static boolean runAsAparatCentral()
    {
        // No initialisation check here; AppProperties.initStatics always sets APP_SERVER to either
        // the centre value or the branch value.
        return AppConstants.APP_SERVER == AppConstants.APP_SERVER_CENTRU;
    }

    /**
     * Verificare daca ruleaza ca filiala.
     *
     * @return true pentru filiala, false altfel.
     */
    public static boolean runAsFiliala()
    {
        return AppConstants.APP_SERVER == AppConstants.APP_SERVER_FILIALA;
    }

    /**
     * Status aplicatie.
     */
    private interface AppStatus
    {
        /** Pornita. */
        AppStatus STARTED = new AppStatus()
        {
            @Override
            public String getDescriere()
            {
                return "started";
            }
        };

        /** Oprita. */
        AppStatus STOPPED = new AppStatus()
        {
            @Override
            public String getDescriere()
            {
                return "stoped";
            }
        };

        /**
         * Gasire descriere.
         *
         * @return Descriere.
         */
        String getDescriere();
    }

    /** Status implicit aplicatie: pornita. */
    private static AppStatus STATUS = AppStatus.STARTED;

    /**
     * Seteaza aplicatia ca fiind pornita.
     */
    public static void start()
    {
        // STATUS is static, so start and stop affect every Application in this class loader;
        // AppProperties.initStatics calls stop when app.initstatus is "stopped".
        STATUS = AppStatus.STARTED;
    }

    /**
     * Seteaza aplicatia ca fiind oprita.
     */
    public static void stop()
    {
        STATUS = AppStatus.STOPPED;
    }

    /**
     * Daca aplicatia este pornita ?
     *
     * @return true daca aplicatia este pornita, false altfel.
     */
    public static boolean isStarted()
    {
        // Compared by identity, which works because the two constants are the only AppStatus
        // instances.
        return STATUS == AppStatus.STARTED;
    }

    /**
     * Daca aplicatia este oprita ?
     *
     * @return true daca aplicatia este oprita, false altfel.
     */
    public static boolean isStopped()
    {
        return STATUS == AppStatus.STOPPED;
    }
}
