/*
 * Drives the applications shared components over HTTP through a signed-in WebClient against one
 * TestServer: the installation suggest box, the browser that attaches affected installations to an
 * incident, and logout. Each test signs in on its own and calls the application's .default
 * dispatcher with an action parameter, then checks status, final URL and fragments of the body.
 * The incident test relies on call order, because each request builds on session state left by the
 * ones before it.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Componentele comune ale aplicatiilor: sugestiile de instalatii, browserul de instalatii afectate si iesirea din
 * aplicatie.
 */
public class ComponenteComuneTest
{
    /**
     * The rule starts one server for the whole class, so all tests share its data, while each test
     * uses its own session.
     */
    @ClassRule
    public static final TestServer SERVER = new TestServer();

    @Test
    public void theInstallationSuggestBoxOffersTheMatchingPosts() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-incidente");
        String suggest = "/emid-incidente/emid-incidente.default?action=suggestPapt&SUGEST_Q_QUERY=";

        WebClient.Page found = browser.get(suggest + "padure");
        assertEquals(200, found.status);
        // The query "padure" must match exactly two posts, and the JSON arrives wrapped in a
        // respmesg element.
        assertTrue(found.body, found.body.startsWith("<respmesg>{\"totalResultCount\":2,"));
        assertTrue(found.body.contains("\"value\":\"PT 1 Padure 20/0,4 kV\"") && found.body.contains("\"cod\":\"PT-0002\""));

        WebClient.Page none = browser.get(suggest + "nicaieri");
        // A query with no match still answers normally, with a count of zero and an empty list.
        assertTrue(none.body, none.body.startsWith("<respmesg>{\"totalResultCount\":0,\"list\":[]}"));
    }

    @Test
    public void theInstallationBrowserSavesTwoPostsOntoAnIncident() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-incidente");
        String dispatcher = "/emid-incidente/emid-incidente.default";
        // Choosing branch 11, then centre 111, then opening the incident editor builds the session
        // state that the browser later saves onto.
        browser.get(dispatcher + "?action=showCentre&sucursalaId=11");
        browser.get(dispatcher + "?action=showEvenimente&centruId=111");
        browser.get(dispatcher + "?action=editIncident");
        // The 1 hour 0 minutes given here becomes the default duration, which PT-0002 receives
        // because it is added without its own duration.
        String open = dispatcher + "?action=openBrowseInstalatii&afterSaveAction=saveLfForIncident&durataOre=1&durataMinute=0";
        assertTrue(browser.get(open).body.contains("?action=browseSearch"));

        WebClient.Page suggest = browser.get(dispatcher + "?action=suggestInstalatie&tip=19&SUGEST_Q_QUERY=padure");
        assertTrue(suggest.body, suggest.body.contains("\"key\":\"6\"") && suggest.body.contains("\"key\":\"7\""));
        browser.post(dispatcher, "action", "addInstalatie", "idLfSelectat", "6");
        // The second add resends PT-0001 with 2 hours so that its edited duration is kept in the
        // list.
        WebClient.Page lista = browser.post(dispatcher, "action", "addInstalatie", "idLfSelectat", "7", "codLF", "PT-0001",
                "durataIntrerupereOrePT-0001", "2", "durataIntrerupereMinutePT-0001", "0");
        assertEquals(dispatcher + "?action=returnToBrowseSearch", lista.url.getFile());
        assertTrue(lista.body.contains("name=\"durataIntrerupereOrePT-0001\"  value=\"2\""));
        assertTrue(lista.body.contains("name=\"durataIntrerupereOrePT-0002\"  value=\"1\""));

        // Each post repeats codLF, and its duration fields are named with the post code as a
        // suffix.
        WebClient.Page saved = browser.post(dispatcher, "action", "saveInstalatiiAfectate", "mode", "search",
                "codLF", "PT-0001", "durataIntrerupereOrePT-0001", "2", "durataIntrerupereMinutePT-0001", "0",
                "codLF", "PT-0002", "durataIntrerupereOrePT-0002", "1", "durataIntrerupereMinutePT-0002", "0");
        assertEquals(dispatcher + "?action=saveLfForIncident", saved.url.getFile());
        // consumatorii celor doua posturi (LF_INFO: 131 + 86), toti de joasa tensiune, si numarul instalatiilor
        assertTrue(saved.body, saved.body.replaceAll("\\s", "").contains("setConsumatoriPeNivelTensiune(0.00,0.00,217.00,2)"));

        // fisa pastreaza instalatiile: browserul redeschis le arata
        browser.get(open);
        lista = browser.get(dispatcher + "?action=browseSearch");
        assertTrue(lista.body.contains("value=\"PT-0001\"") && lista.body.contains("value=\"PT-0002\""));
    }

    @Test
    public void signOutEndsTheSessionAndShowsTheSignInForm() throws Exception
    {
        for (String app : new String[] {"emid-callcenter", "emid-incidente", "emid-lpod", "emid-admin"})
        {
            WebClient browser = SERVER.signIn(app);
            String dispatcher = "/" + app + "/" + app + ".default";

            WebClient.Page page = browser.get(dispatcher + "?action=logout");
            assertEquals(app, dispatcher + "?action=login-form", page.url.getFile());
            assertTrue(app, page.body.contains("name=\"j_password\""));

            // After logout, a request for suggest data must land on the login form without any
            // results, which shows that the session ended.
            page = browser.get(dispatcher + "?action=suggestStatii&SUGEST_Q_QUERY=nord");
            assertEquals(app, dispatcher + "?action=login-form", page.url.getFile());
            assertFalse(app, page.body.contains("totalResultCount"));
        }
    }
}
