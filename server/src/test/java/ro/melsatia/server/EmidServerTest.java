package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Porneste cele patru aplicatii pe un port liber, cu o baza de date noua, si intra in fiecare prin dispecer.
 */
public class EmidServerTest
{
    @ClassRule
    public static final TemporaryFolder DATA = new TemporaryFolder();

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception
    {
        int port;
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        server = EmidServer.start(new File("."), port, DATA.getRoot());
        base = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    @Test
    public void signInLeadsToTheHomeOfEachApp() throws Exception
    {
        String[][] homes = {{"emid-callcenter", "home"}, {"emid-incidente", "showFiliale"},
                {"emid-lpod", "showFiliale"}, {"emid-admin", "home"}};
        for (String[] home : homes)
        {
            String dispatcher = "/" + home[0] + "/" + home[0] + ".default";
            WebClient browser = new WebClient(base);
            WebClient.Page form = browser.get(dispatcher + "?action=home");
            assertEquals(200, form.status);
            assertTrue(home[0], form.body.contains("name=\"j_password\""));

            WebClient.Page page = browser.post(dispatcher, "action", "home", "j_user", "admin", "j_password",
                    "test123");
            assertEquals(home[0], dispatcher + "?action=" + home[1], page.url.getFile());
            assertEquals(home[0], 200, page.status);
            if ("emid-admin".equals(home[0]))
            {
                assertTrue(page.body.contains("id=\"emid-app-header\""));
                assertTrue(page.body.contains(">Incidente</span>") && page.body.contains(">Administrare</span>"));
                assertTrue(page.body.contains("Nomenclator BDI"));
            }
        }
    }

    @Test
    public void wrongPasswordShowsTheFormAgain() throws Exception
    {
        WebClient browser = new WebClient(base);
        WebClient.Page page = browser.post("/emid-admin/emid-admin.default", "action", "home", "j_user", "admin",
                "j_password", "gresita");
        assertEquals("/emid-admin/emid-admin.default?action=login-form", page.url.getFile());
        assertTrue(page.body.contains("name=\"j_password\""));
    }
}
