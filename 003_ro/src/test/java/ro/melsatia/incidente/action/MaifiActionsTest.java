/*
 * Checks that SaveMaifiAction saves the record its own user opened, even after another user opened
 * a different one. This relies on state kept per session. The static MaifiDao on ShowMaifiAction
 * is replaced with a proxy and stays replaced after the test. getMaifiById returns a new Maifi
 * with the requested id, and any other DAO call is treated as a save and recorded.
 */
package ro.melsatia.incidente.action;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.incidente.action.maifi.ShowMaifiAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

/**
 * Fisa MAIFI din incidente: doi utilizatori deschid fise diferite, unul salveaza.
 */
public class MaifiActionsTest
{
    /**
     * Saved records, keyed by id. A second save of the same id would replace the first.
     */
    private final Map<Long, Maifi> salvate = new HashMap<Long, Maifi>();

    /** Sesiunea unui utilizator, cu atributele ei intr-un Map. */
    private static HttpSession session(String user)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        // getAttribute and setAttribute go to the map, and every other session method returns
        // null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] {HttpSession.class}, (proxy, method, args) -> "getAttribute".equals(method.getName())
                        ? map.get(args[0]) : "setAttribute".equals(method.getName()) ? map.put((String) args[0], args[1])
                        : null);
        User u = new User();
        u.setUsername(user);
        // Stores the user where the actions look for the logged-in user.
        SessionUtils.setUserLogat(session, u);
        return session;
    }

    /** Cererea cu parametrii dati (ceilalti sunt goi, ca in formular), in sesiunea data. */
    private static HttpServletRequest request(HttpSession session, String... params)
    {
        // getOrDefault makes absent parameters read as "", like empty form fields, instead of
        // null.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2)
        {
            map.put(params[i], params[i + 1]);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> "getSession".equals(method.getName())
                        ? session : "getParameter".equals(method.getName()) ? map.getOrDefault(args[0], "") : null);
    }

    @Test
    public void maifiIsSavedOnTheRecordItsUserOpened() throws Exception
    {
        // Every method except getMaifiById casts args[0] to Maifi, so a DAO call with no arguments
        // or another argument type would fail here.
        ShowMaifiAction.maifiDao = (MaifiDao) Proxy.newProxyInstance(MaifiDao.class.getClassLoader(),
                new Class[] {MaifiDao.class}, (proxy, method, args) -> {
                    if ("getMaifiById".equals(method.getName()))
                    {
                        Maifi maifi = new Maifi();
                        maifi.setId((Long) args[0]);
                        return maifi;
                    }
                    Maifi maifi = (Maifi) args[0];
                    return salvate.put(maifi.getId(), maifi);
                });
        HttpSession unu = session("unu");
        HttpSession doi = session("doi");
        // The two edits use separate actions and sessions: unu opens record 1, then doi opens
        // record 2.
        EditMaifiAction edit = new EditMaifiAction();
        edit.setRequest(request(unu, "id", "1"));
        edit.execute();
        edit = new EditMaifiAction();
        edit.setRequest(request(doi, "id", "2"));
        edit.execute();

        SaveMaifiAction save = new SaveMaifiAction();
        save.setRequest(request(unu, "id", "1", "descriere", "RAR reusit"));
        save.execute();
        // Only key 1 is present, so the save wrote the record of unu's session once and left
        // record 2 untouched.
        assertEquals("[1]", salvate.keySet().toString());
        assertEquals("RAR reusit", salvate.get(1L).getDescriere());
    }
}
