package ro.melsatia.common.action.config;

import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.action.Result;

/**
 * ActionConfig
 * <p/>
 * Contine definitia pentru o actiune.
 * In aceasta definitie actiunea are un nume, o clasa pentru impementarea logicii
 * si o lista de rezultate care mapeaza codurile rezultatelor la template-uri.
 */
public class ActionConfig {

    /**
     * Numele actiunii
     */
    private String name;
    /**
     * Clasa in care este implementata logica apelata de actiune
     */
    private String className;

    /**
     * Codurile rezultatelor cu potentialele template-uri la care pot face rezolve.
     */
    private List results;

    /**
     * Referinta catre lista de interceptoare definita in global
     */
    private String interceptorStackRef;

    /**
     * Referinta catre un singur interceptor
     */
    private String interceptorRef;

    /**
     * On by default, matching the "true" default init uses when the .loggable key is absent.
     */
    private boolean loggable = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List getResults() {
        return results;
    }

    /**
     * getResult casts every element to Result, so a list passed here may hold only Result objects.
     */
    public void setResults(List results) {
        this.results = results;
    }

    public String getInterceptorStackRef() {
        return interceptorStackRef;
    }

    public void setInterceptorStackRef(String interceptorStackRef) {
        this.interceptorStackRef = interceptorStackRef;
    }

    public String getInterceptorRef() {
        return interceptorRef;
    }

    public void setInterceptorRef(String interceptorRef) {
        this.interceptorRef = interceptorRef;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    /**
     * Adauga in actiune un rezultat.
     *
     * @param rc Resultul care se adauga.
     */
    public void addResult(Result rc) {
        // The list is created on the first add, so a config with no results keeps results null.
        if (results == null) {
            results = new LinkedList();
        }
        results.add(rc);
    }

    /**
     * Returneaza resultul dupa cod
     *
     * @param resultCode Codul rezultatului
     * @return Resultul cu codul requested
     */
    public Result getResult(String resultCode) {
        if (results == null) {
            return null;
        }
        // Linear scan in insertion order, so with duplicate codes the first added wins. resultCode
        // must not be null because equals is called on it.
        for (int i = 0; i < results.size(); i++) {
            Result rc = (Result) results.get(i);
            if (resultCode.equals(rc.getCode())) {
                return rc;
            }
        }
        return null;
    }

    /**
     * Results and loggable are left out of this text.
     */
    public String toString() {
        return " [name=" + name + ""
                + " ,class=" + className + ""
                + " ,interceptorRef=" + interceptorRef + ""
                + " ,interceptorStackRef=" + interceptorStackRef + ""
                + ']';
    }
}
