/*
 * Checks how BrowseController keeps the selected affected installations in the session. It covers
 * duration inheritance and single adds, per-code updates of duration and parent from request
 * parameters, and clean. The session and request are proxies backed by two maps, so every effect
 * can be read directly from the attribute map.
 */
package ro.melsatia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.InstalatieAfectata;

/**
 * Regulile listei de instalatii afectate tinute in sesiune de browserul de instalatii.
 */
public class BrowseControllerTest
{
    /**
     * Backs the session proxy, so the test can look up what the controller stored by attribute
     * name.
     */
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    /**
     * Filled by each test before calling the controller and read through getParameter.
     */
    private final Map<String, String> parameters = new HashMap<String, String>();

    /**
     * Answers only get, set and remove attribute. Any other session method throws, which fails a
     * test if the controller calls it.
     */
    private final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, (proxy, method, args) ->
            {
                switch (method.getName())
                {
                    case "getAttribute":
                        return attributes.get(args[0]);
                    case "setAttribute":
                        return attributes.put((String) args[0], args[1]);
                    case "removeAttribute":
                        return attributes.remove(args[0]);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    /**
     * Only getSession and getParameter are answered. Other request methods throw
     * UnsupportedOperationException.
     */
    private final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class}, (proxy, method, args) ->
            {
                switch (method.getName())
                {
                    case "getSession":
                        return session;
                    case "getParameter":
                        return parameters.get(args[0]);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    /**
     * Builds an installation with just a code and a derived name, which is what the tests need.
     */
    private static Instalatie post(String cod)
    {
        Instalatie post = new Instalatie();
        post.setCod(cod);
        post.setNume("Post " + cod);
        return post;
    }

    /**
     * Stores browse data carrying the parent duration, together with a new Incident, in the
     * session. Later adds take their duration from this data.
     */
    private void openBrowse(int durataOre, int durataMinute)
    {
        BrowseData data = new BrowseData();
        data.setDurataParentOre(durataOre);
        data.setDurataParentMinute(durataMinute);
        BrowseController.setBrowseData(session, data, new Incident());
    }

    @Test
    public void anAddedInstallationTakesTheParentDurationAndIsAddedOnce()
    {
        // A parent duration of 2 h 15 min is expected to reach each added installation as 135
        // minutes.
        openBrowse(2, 15);

        BrowseController.addInstalatie(post("PT-1"), request);
        // Adding the same code twice keeps a single entry, so the list holds PT-1 and PT-2 only.
        BrowseController.addInstalatie(post("PT-1"), request);
        BrowseController.addInstalatie(post("PT-2"), request);

        List<InstalatieAfectata> lista = BrowseController.getListaInstalatiiSelectate(session);
        assertEquals(2, lista.size());
        assertEquals("PT-1", lista.get(0).getCodSapLF());
        assertEquals(135, lista.get(0).getDurataIntrerupere());
        // The list returned is the very object stored under "instalatiiSelectate", so changes to
        // it go straight to the session.
        assertSame(lista, attributes.get("instalatiiSelectate"));
    }

    @Test
    public void durationsAndParentsAreReadPerInstallationCodeAndAMissingDurationIsZero()
    {
        openBrowse(1, 0);
        BrowseController.addInstalatie(post("PT-1"), request);
        BrowseController.addInstalatie(post("PT-2"), request);
        // Parameter names carry the installation code as a suffix, so each installation reads only
        // its own values.
        parameters.put("durataIntrerupereOrePT-1", "3");
        parameters.put("durataIntrerupereMinutePT-1", "20");
        parameters.put("codSapParentPT-1", "LE-1");

        BrowseController.updateInstalatiiSelectate(request);

        List<InstalatieAfectata> lista = BrowseController.getListaInstalatiiSelectate(session);
        // 3 h 20 min becomes 3 * 60 + 20 = 200 minutes.
        assertEquals(200, lista.get(0).getDurataIntrerupere());
        assertEquals("LE-1", lista.get(0).getCodSapParent());
        // PT-2 has no parameters, so its duration becomes 0 and its parent "". The 60 minutes it
        // took from the parent when added are replaced.
        assertEquals(0, lista.get(1).getDurataIntrerupere());
        assertEquals("", lista.get(1).getCodSapParent());
    }

    @Test
    public void cleanDropsTheSelectionAndTheBrowseDataButKeepsTheSheet()
    {
        openBrowse(0, 30);
        BrowseController.addInstalatie(post("PT-1"), request);

        // clean drops the browse data and the selection but, as checked below, keeps the sheet.
        BrowseController.clean(session);

        assertNull(BrowseController.getBrowseData(session));
        assertNotNull(BrowseController.getBrowseFisa(session));
        // After clean the getter returns an empty list, not null.
        assertEquals(0, BrowseController.getListaInstalatiiSelectate(session).size());
    }
}
