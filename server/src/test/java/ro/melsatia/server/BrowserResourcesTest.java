package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fiecare script si fiecare stil pe care il incarca pagina-sablon a unei aplicatii (in afara celor pentru IE)
 * se serveste din /resources.
 */
public class BrowserResourcesTest
{
    @ClassRule
    public static final TemporaryFolder DATA = new TemporaryFolder();

    private static final Pattern RESOURCE = Pattern.compile("<(?:script[^>]*src|link rel=\"stylesheet\"[^>]*href)=\"([^\"]+)\"");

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
    public void everyScriptAndStyleOfTheTemplatesIsServed() throws Exception
    {
        List<String> missing = new ArrayList<String>();
        int count = 0;
        // pagina de start a callcenter-ului, a administrarii si a LP (sablonul template-lp)
        for (String app : new String[] {"emid-callcenter", "emid-admin", "emid-lpod"})
        {
            String dispatcher = "/" + app + "/" + app + ".default";
            WebClient browser = new WebClient(base);
            browser.get(dispatcher + "?action=home");
            WebClient.Page page = browser.post(dispatcher, "action", "home", "j_user", "admin", "j_password",
                    "test123");
            assertEquals(app, 200, page.status);
            Matcher matcher = RESOURCE.matcher(page.body.replaceAll("(?s)<!--\\[if IE.*?<!\\[endif\\]-->", ""));
            while (matcher.find())
            {
                count++;
                if (browser.get(matcher.group(1)).status != 200)
                {
                    missing.add(matcher.group(1));
                }
            }
        }
        assertTrue(count > 40);
        assertEquals(new ArrayList<String>(), missing);
    }
}
