/*
 * Checks that CallcenterUserLocationCheckerInterceptor, given a logged-in user and a request with
 * no earlier location, stores in the request an FSC built from the user's filiala, sucursala and
 * centru ids. Request and session are dynamic proxies over plain maps. The ActionContext is set
 * statically before the interceptor runs, so each test must release it afterwards.
 */
package ro.melsatia.callcenter.interceptor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Locatia pusa in sesiune si in cerere (FSC_ROL, FSC_LOCALIZARE) dupa locatia utilizatorului.
 */
public class CallcenterUserLocationCheckerInterceptorTest
{
    /**
     * Runs after every test so the ActionContext a test installs statically does not carry over
     * into later tests.
     */
    @After
    public void release()
    {
        ActionContext.release();
    }

    /** Obiectul dat (cerere, sesiune) cu atributele lui intr-un Map. */
    private static <T> T withAttributes(Class<T> type, final Map<String, Object> map, final Object session)
    {
        // Only getSession, getAttribute and setAttribute are answered and every other call returns
        // null, so code under test that calls a method with a primitive return type would fail on
        // unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            switch (method.getName())
            {
                case "getSession":
                    return session;
                case "getAttribute":
                    return map.get(args[0]);
                case "setAttribute":
                    return map.put((String) args[0], args[1]);
                default:
                    return null;
            }
        }));
    }

    @Test
    public void firstRequestOfASessionIsLocatedAtTheUsersOwnLocation() throws Exception
    {
        User user = new User("dispecer");
        user.setCcFilialaId(1);
        user.setCcSucursalaId(11);
        user.setCcCentruId(111);
        HttpSession session = withAttributes(HttpSession.class, new HashMap<String, Object>(), null);
        SessionUtils.setUserLogat(session, user);
        Map<String, Object> attributes = new HashMap<String, Object>();
        Map<String, Object> context = new HashMap<String, Object>();
        context.put(ActionContext.REQUEST, withAttributes(HttpServletRequest.class, attributes, session));
        ActionContext.setContext(new ActionContext(context));
        // A stub whose every method returns null; the assertion reads only the request attributes.
        ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionInvocation.class}, (proxy, method, args) -> null);

        new CallcenterUserLocationCheckerInterceptor().intercept(invocation);
        FSC localizare = (FSC) attributes.get("FSC_LOCALIZARE");
        // The expected text joins filiala|sucursala|centru, so the user's 1, 11 and 111 give
        // "1|11|111".
        assertEquals("1|11|111",
                localizare.getFilialaId() + "|" + localizare.getSucursalaId() + "|" + localizare.getCentruId());
    }
}
