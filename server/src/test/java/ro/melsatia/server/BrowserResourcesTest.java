package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Fiecare script si fiecare stil pe care il incarca pagina-sablon a unei aplicatii (in afara celor pentru IE)
 * se serveste din /resources.
 */
public class BrowserResourcesTest
{
    @ClassRule
    public static final TestServer SERVER = new TestServer();

    private static final Pattern RESOURCE = Pattern.compile("<(?:script[^>]*src|link rel=\"stylesheet\"[^>]*href)=\"([^\"]+)\"");

    @Test
    public void everyScriptAndStyleOfTheTemplatesIsServed() throws Exception
    {
        List<String> missing = new ArrayList<String>();
        int count = 0;
        // pagina de start a callcenter-ului, a administrarii si a LP (sablonul template-lp)
        for (String app : new String[] {"emid-callcenter", "emid-admin", "emid-lpod"})
        {
            WebClient browser = SERVER.browser();
            WebClient.Page page = browser.signIn(app, "admin");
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
