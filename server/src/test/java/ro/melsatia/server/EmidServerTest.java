/*
 * Starts the server through the TestServer class rule and enters each of the four web apps through
 * its dispatcher URL. Each app must first answer with a login form, and a POST with valid
 * credentials must then end on that app's home action. A wrong password sends the admin app back
 * to its login-form action.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Porneste cele patru aplicatii pe un port liber, cu o baza de date noua, si intra in fiecare prin dispecer.
 */
public class EmidServerTest
{
    @ClassRule
    public static final TestServer SERVER = new TestServer();

    @Test
    public void signInLeadsToTheHomeOfEachApp() throws Exception
    {
        // Each pair is an app context and the action its successful sign-in ends on; incidente and
        // lpod land on showFiliale rather than home.
        String[][] homes = {{"emid-callcenter", "home"}, {"emid-incidente", "showFiliale"},
                {"emid-lpod", "showFiliale"}, {"emid-admin", "home"}};
        for (String[] home : homes)
        {
            // For example, emid-admin gives /emid-admin/emid-admin.default.
            String dispatcher = "/" + home[0] + "/" + home[0] + ".default";
            // Each app is entered from its own new client.
            WebClient browser = SERVER.browser();
            WebClient.Page form = browser.get(dispatcher + "?action=home");
            assertEquals(200, form.status);
            assertTrue(home[0], form.body.contains("name=\"j_password\""));

            WebClient.Page page = browser.post(dispatcher, "action", "home", "j_user", "admin", "j_password",
                    "test123");
            // page.url.getFile() is the path and query the client ended on after the post, so this
            // checks where sign-in led, not only the status.
            assertEquals(home[0], dispatcher + "?action=" + home[1], page.url.getFile());
            assertEquals(home[0], 200, page.status);
            if ("emid-admin".equals(home[0]))
            {
                // Only the admin home is checked for its header, its Incidente and Administrare
                // menu labels and its Nomenclator BDI entry.
                assertTrue(page.body.contains("id=\"emid-app-header\""));
                assertTrue(page.body.contains(">Incidente</span>") && page.body.contains(">Administrare</span>"));
                assertTrue(page.body.contains("Nomenclator BDI"));
            }
        }
    }

    @Test
    public void wrongPasswordShowsTheFormAgain() throws Exception
    {
        WebClient browser = SERVER.browser();
        WebClient.Page page = browser.post("/emid-admin/emid-admin.default", "action", "home", "j_user", "admin",
                "j_password", "gresita");
        // The failed sign-in ends on the login-form action, and the page again contains a password
        // field.
        assertEquals("/emid-admin/emid-admin.default?action=login-form", page.url.getFile());
        assertTrue(page.body.contains("name=\"j_password\""));
    }
}
