/*
 * Loads action definitions from properties entries and turns them into ActionConfig objects, the
 * default interceptor stack and global results, all held by one shared instance. Callers get the
 * instance from getInstance, feed it one or more properties sources with loadActionProperties,
 * then call init, which walks every key once. Lookups such as getActionConfig and
 * getInterceptorsForAction work on what init built, and the fallback action named "null" exists
 * only after init. Keys take the forms name.class, name.result.code, interceptor.name.class,
 * interceptor-stack.name and global.result.code, while templates are read straight from
 * template#name entries. Interceptors are created from their class names by reflection.
 */
package ro.melsatia.common.action.config;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.action.Result;
import ro.melsatia.common.action.ResultUtils;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.utils.StringUtils;

/**
 * ActionConfigManager
 * <p/>
 * Contine o lista a tuturor actiunilor definite in aplicatie.
 * Informatia o preia dintr-un fisier .properties.
 */
public final class ActionConfigManager {
    private static final Logger LOG = Logger.getLogger(ActionConfigManager.class);
    
    /**
     * Singleton
     */
    private static ActionConfigManager instance = null;
      
    /**
     * Separator for interceptor name lists; tokens are not trimmed, so "auth, log" yields the name
     * " log".
     */
    private static final String DELIMITER = Character.toString (',');

    /**
     * Contine (name, string representation) al (action, interceptor) din .properties
     */
    private final Properties actionsStrings = new Properties();

    /**
     * Contine (name, ActionTag) al tuturor actiunilor definite
     */
    private final HashMap actions = new HashMap();

    /**
     * Filled by init with every raw key containing "interceptor." mapped to its property value.
     */
    private final HashMap interceptors = new HashMap();
    /**
     * Interceptor instances built once from interceptor-stack.default during init; every action on
     * the default stack receives these same instances.
     */
    private final List defaultInterceptorStack = new ArrayList();
    
    /**
     * Result objects keyed by the code taken from global.result.<code> keys.
     */
    private final HashMap globalResults = new HashMap();

    /**
     * Default private constructor
     */
    private ActionConfigManager() {
    }

    /**
     * Properties.load adds to entries already loaded, so several loads merge and a repeated key
     * takes the later value. Any failure, including a null path, becomes an ActionException, and
     * the stream is closed whatever happens.
     */
    public void loadActionProperties(String path) throws ActionException {
        if (path==null) {
            throw new ActionException("Calea fisierului de action-uri nu este definita");
        }

        LOG.debug("Action file path="+path);

        FileInputStream propStream = null;
        try {
            propStream = new FileInputStream(path);

            actionsStrings.load(propStream);

        } catch(FileNotFoundException fnfe) {
            LOG.error("Fisierul de action nu a fost gasit: ", fnfe);
            throw new ActionException("Fisierul de action nu a fost gasit: "+ path);
        } catch(IOException ioe) {
            LOG.error("Eroare citire fisier de action: ", ioe);
            throw new ActionException("Eroare citire fisier de action:" + ioe.getMessage());
        } catch(Throwable th) {
            LOG.error("Eroare la incarcare fisier de action: ", th);
            throw new ActionException("Eroare la incarcare fisier de action: " + th.getMessage());
        } finally {
            if (propStream!=null) {
                try {
                    propStream.close();
                } catch(Throwable th){
                    // nothing
                }
            }
        }
    }

    /**
     * With a stream the caller keeps ownership and must close it; read errors surface as
     * RuntimeException instead of ActionException.
     */
    public void loadActionProperties(InputStream properties) {
        try {
            actionsStrings.load(properties);
        } catch(Throwable th) {
            LOG.error("Eroare citire fisier: ", th);
            throw new RuntimeException("Eroare citire fisier: ",th);
        }
    }

    /**
     *
     * @return Instanta manager-ului de config pentru aplicatie
     */
    public static ActionConfigManager getInstance(){
        // Created on the first call and reused afterwards.
        if(null == instance){
            instance = new ActionConfigManager();
        }
        return instance;
    }

    /**
     * Returneaza o instanta actiune dupa nume.
     * In cazul in care actiunea ceruta nu a fost gasita se va restitui actiunea default.
     *
     * @param name - numele actiunii
     * @return ActionTag - instanta a actiunii cu acel nume
     */
    public ActionConfig getActionConfig(String name){
        // Unknown or null names fall back to the entry registered under "null", which init adds;
        // before init that lookup gives null.
        if(name != null && actions.get(name) != null){
            return (ActionConfig)actions.get(name);
        } else
            return (ActionConfig)actions.get("null");

    }

    /**
     * Must run after the properties are loaded. Property names come out in no set order, so each
     * action is created the first time any of its keys is seen, and later keys for it only add
     * results.
     */
    public void init() throws ActionException {
        //iterate props
        Enumeration props = actionsStrings.propertyNames();

        while(props.hasMoreElements())
        {
            String key = (String)props.nextElement();
            try{
                // The action name is the text before the first dot, e.g. "login" from
                // "login.result.error"; a key with no dot makes substring throw and the catch
                // below skips it.
                String actionName = key.substring(0, key.indexOf('.'));

                if(!actions.containsKey(actionName)){
                    // A missing key leaves interceptorRef null, which getInterceptorsForAction
                    // reads as no extra interceptor.
                    String interceptorRef = actionsStrings.getProperty(actionName + ".interceptor-ref");
                    if (!StringUtils.isZeroLength(interceptorRef)) {
                    }
                    String interceptorStackRef = actionsStrings.getProperty(actionName + ".interceptor-stack-ref");

                    // A stack reference that StringUtils.isZeroLength accepts is replaced by
                    // "default".
                    if (StringUtils.isZeroLength(interceptorStackRef)) {
                        interceptorStackRef = "default";
                    }

                    ActionConfig actionConfig = new ActionConfig();
                    actionConfig.setName(actionName);
                    // A missing class falls back to DefaultAction; loggable stays true unless the
                    // value differs from "true" ignoring case, e.g. "no" gives false.
                    actionConfig.setClassName(actionsStrings.getProperty(actionName + ".class", "ro.melsatia.common.action.DefaultAction"));
                    actionConfig.setLoggable("true".equalsIgnoreCase(actionsStrings.getProperty(actionName + ".loggable", "true")));
                    actionConfig.setInterceptorRef(interceptorRef);
                    actionConfig.setInterceptorStackRef(interceptorStackRef);
                    
                    actions.put(actionName, actionConfig);
                }


                // Matches both name.result and name.result.code; if this is the action's first key
                // it was registered just above, so the lookup finds it instead of the fallback.
                if(key.indexOf(".result")>0) {
                    ActionConfig actionConfig = getActionConfig(actionName);
                    actionConfig.addResult(buildResultByKey(key, actionsStrings.getProperty(key)));
                }

                if(key.indexOf("interceptor.") != -1) {
                    interceptors.put(key, actionsStrings.getProperty(key));
                }

                if(key.startsWith("interceptor-stack")) {

                }

                // Only the default stack is instantiated here; other stacks are built on each
                // lookup from their raw property in getInterceptorsForAction.
                if (key.equals("interceptor-stack.default")) {
                    String interceptorNames = actionsStrings.getProperty(key);
                    defaultInterceptorStack.addAll(buildInterceptorListFromNames(interceptorNames));
                }

                if (key.startsWith("global.result")) {
                    // The code is the part after "global.result.", e.g. "error" from
                    // "global.result.error"; a bare global.result key is too short, throws
                    // StringIndexOutOfBoundsException and is skipped.
                    String code = key.substring("global.result".length()+1);
                    String resource = actionsStrings.getProperty(key);

                    globalResults.put(code, ResultUtils.buildResult(code, resource));
                }

            }catch(StringIndexOutOfBoundsException sioobe){
                // cheile fara '.' sunt ignorate
            }
        }


        LOG.debug("[EMID] Default interceptors: " + defaultInterceptorStack.toString());

        LOG.debug("[EMID] All interceptors: " + interceptors.toString());

        //initializare actiunea default
        ActionConfig defaultAction = new ActionConfig();
        // Registered after the loop, so it replaces any action named "null" from the file and
        // serves as the fallback for getActionConfig.
        defaultAction.setName("null");
        defaultAction.setClassName("ro.melsatia.common.action.DefaultAction");
        defaultAction.setInterceptorStackRef("default");
        defaultAction.setLoggable(true);
        defaultAction.addResult(ResultUtils.buildResult("success", "dispatcher", "/common/main.jsp"));

        actions.put("null", defaultAction);
    }

    public String toString () {
        StringBuffer  bufActions = new StringBuffer ();

        for ( Iterator ia = this.actions.values().iterator (); ia.hasNext(); )  {
            bufActions.append(((ActionConfig)ia.next()).toString ());
        }
        return bufActions.toString ();
    }

    /**
     * Returns null for the fallback action when Application.runOnPdk or runOnJ2ee is true. With no
     * interceptor-ref and a stack that is null or "default", it returns a new list holding the
     * shared default instances. Otherwise it builds fresh instances of the named stack and appends
     * the interceptor-ref last; e.g. interceptor-stack.secure=auth,log with interceptor-ref
     * prepare gives [auth, log, prepare].
     */
    public List getInterceptorsForAction(ActionConfig actionTag) throws ActionException {
        if(actionTag.getName().equals("null") && (Application.runOnPdk() || Application.runOnJ2ee())){
            return null;
        }

        List result = new LinkedList();

        // verificam daca exista interceptori definiti pentru actiune
        if (null == actionTag.getInterceptorRef() &&
            (null == actionTag.getInterceptorStackRef() || "default".equals(actionTag.getInterceptorStackRef()))) {
            LOG.debug("Return default interceptor stack");
            result.addAll(defaultInterceptorStack);

            return result;
        }

        if (actionTag.getInterceptorStackRef()!=null) {
            LOG.debug("build interceptor stack : "+actionTag.getInterceptorStackRef());

            String stackKey = "interceptor-stack."+actionTag.getInterceptorStackRef();
            String interceptorNames = actionsStrings.getProperty(stackKey);
            LOG.debug("Interceptors by key "+stackKey+" is "+interceptorNames);

            result = buildInterceptorListFromNames( interceptorNames );
        } else {
            // Reached only with a null stack reference and an interceptor-ref set, so the default
            // stack gets the extra interceptor appended.
            result.addAll(defaultInterceptorStack);
        }

        if (actionTag.getInterceptorRef()!=null) {
            result.add(buildInterceptor(actionTag.getInterceptorRef()));
        }

        return result;
    }

    /**
     * Returneaza clasa unui interceptor dupa nume.
     *
     * @param map           - o mapare (cheie, clasa)
     * @param interceptorName - numele interceptorului
     * @return - clasa interceptorului
     */
    public final String getClassNameForInterceptor(HashMap map, String interceptorName){
        // Looks up the given map with the interceptor.<name>.class key form.
        return (String)map.get("interceptor." + interceptorName + ".class");
    }
    
    public String getInterceptorClassKeyByName(String interceptorName){
        return "interceptor." + interceptorName + ".class";
    }

    /**
     * Get Interceptors place in a list in execution order
     *
     * @param csv - a comma separated string
     * @return the interceptor instances, in the order of their names
     */
    public List buildInterceptorListFromNames(String csv) throws ActionException {
        // One new instance per name, kept in the csv order; empty tokens from repeated commas are
        // skipped by StringTokenizer.
        List interceptors = new ArrayList();
        StringTokenizer st = new StringTokenizer(csv, DELIMITER);

        while (st.hasMoreTokens()) {
            String interceptorName = st.nextToken();

            Interceptor interceptor = buildInterceptor(interceptorName);

            interceptors.add(interceptor);
        }

        return interceptors;
    }

    /**
     * Reads the class name from interceptor.<name>.class and instantiates it through its
     * no-argument constructor. A missing entry, an unloadable class or a class that is not an
     * Interceptor all end as an ActionException carrying only the message.
     */
    public Interceptor buildInterceptor(String interceptorName) throws ActionException {
        String interceptorKey = getInterceptorClassKeyByName(interceptorName);

        String interceptorClassName = actionsStrings.getProperty(interceptorKey);

        try{
            return (Interceptor)Class.forName(interceptorClassName).newInstance();
        }catch(Exception ex){
            throw new ActionException("Eroare la instantiere interceptor : " + ex.getMessage());
        }
    }

    /* result stuff */
    public Result buildResultByKey(String key, String value) {
        String code = null;
        String resource = value;
        // "login.result" gives code success and "login.result.error" gives error; any other key
        // leaves the code null.
        if(key.endsWith(".result")) {
            code = "success";
        } else if (key.indexOf(".result.")>0) {
            code = key.substring(key.lastIndexOf('.')+1);
        }

        return ResultUtils.buildResult(code, resource);
    }

    public Result getGlobalResult(String code) {
        return (Result) globalResults.get(code);
    }
    
    /* templates */
    public String getTemplate(String name) {
        return actionsStrings.getProperty("template#"+name);
    }
    
    public String getDefaultTemplate () {
        // Two lookups: template#default names a template, and the value of that template's own
        // template#<name> entry is returned.
        return getTemplate(actionsStrings.getProperty("template#default"));
    }
    
    public String getPopupTemplate () {
        return actionsStrings.getProperty("template#template-popup");
    }

    public void clear() {
        // Empties only the raw properties; actions, interceptors and global results built by init
        // stay as they are.
        actionsStrings.clear();
    }

}
