/*
 * Tests AdminRightsCheckerInterceptor. Each call puts a user into a proxy session, registers a
 * proxy request and an ActionConfig carrying the action name in ActionContext, and runs the
 * interceptor on an invocation whose invoke returns "success". So "success" means the call was let
 * through, and "not-authorized" is the interceptor's own refusal. Request attributes land in the
 * attributes map, which the tests inspect afterwards.
 */
package ro.melsatia.administrare.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;

/**
 * Verificarea drepturilor din administrare: accesul la aplicatie, apoi dreptul legat de numele actiunii.
 */
public class AdminRightsCheckerInterceptorTest
{
    /**
     * Attributes of the fake request, shared by every intercept call within one test. JUnit makes
     * a new instance per test, so each test starts with an empty map.
     */
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    @After
    public void release()
    {
        // Clears the context stored by intercept, so the next test does not run against a stale
        // one.
        ActionContext.release();
    }

    /** Obiectul dat (cerere, sesiune) cu atributele lui intr-un Map. */
    private static <T> T withAttributes(Class<T> type, final Map<String, Object> map, final Object session)
    {
        // Answers by method name only. getSession returns the given session, getAttribute and
        // setAttribute use the map, and every other method returns null. A method with a primitive
        // return type would therefore fail when the null is unboxed.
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

    /** Ruleaza verificarea pentru actiunea data, cu utilizatorul dat in sesiune; actiunea intoarce "success". */
    private String intercept(String action, User user) throws Exception
    {
        // The session keeps its attributes in its own map, apart from the request's, and its
        // getSession returns null.
        HttpSession session = withAttributes(HttpSession.class, new HashMap<String, Object>(), null);
        SessionUtils.setUserLogat(session, user);
        ActionConfig config = new ActionConfig();
        config.setName(action);
        Map<String, Object> context = new HashMap<String, Object>();
        context.put(ActionContext.REQUEST, withAttributes(HttpServletRequest.class, attributes, session));
        context.put(ActionContext.ACTION_TAG, config);
        ActionContext.setContext(new ActionContext(context));
        // Only invoke gives "success"; any other method of the invocation returns null.
        ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionInvocation.class}, (proxy, method, args) -> "invoke".equals(method.getName())
                        ? "success" : null);
        return new AdminRightsCheckerInterceptor().intercept(invocation);
    }

    /**
     * The rights strings are 18 characters long. The username and branch are fixed, so only the
     * access flag and the rights differ between cases.
     */
    private static User user(boolean admAccess, String admRights)
    {
        User user = new User();
        user.setUsername("ion");
        user.setAdmAccess(admAccess);
        user.setAdmRights(admRights);
        user.setCcFilialaId(1);
        return user;
    }

    @Test
    public void withoutAccessToAdministrationEveryActionIsRefused() throws Exception
    {
        // Even with every right set, a user without administration access is refused, and FSC_ROL
        // is never stored.
        assertEquals("not-authorized", intercept("home", user(false, "111111111111111111")));
        assertNull(attributes.get("FSC_ROL"));
    }

    @Test
    public void anActionRunsOnlyWithTheRightOfItsArea() throws Exception
    {
        // doar dreptul Utilizatori
        User user = user(true, "100000000000000000");
        // With only the first right set, show-users passes, and the role and location attributes
        // are stored on the request.
        assertEquals("success", intercept("show-users", user));
        assertNotNull(attributes.get("FSC_ROL"));
        assertNotNull(attributes.get("FSC_LOCALIZARE"));
        // Each of these actions is expected to need a right other than the first. The action name
        // is the assertion message, so a failure names the action.
        for (String action : new String[] {"show-nomenclator-instalatii", "show-nomenclator", "show-volum-instalatii",
                "show-sesiuni", "editSesiuniRaportare", "show-ads", "showSetValue", "properties",
                "showUpdateCategoriiScreen", "alocare-centre-ded", "sync-ac-manager", "showLogs"})
        {
            assertEquals(action, "not-authorized", intercept(action, user));
        }
        // o actiune care nu apare in nicio verificare trece
        assertEquals("success", intercept("view-user", user(true, "000000000000000000")));
        // delete-user is refused when every right except the first is set, so it depends on the
        // first position, like show-users.
        assertEquals("not-authorized", intercept("delete-user", user(true, "011111111111111111")));
    }
}
