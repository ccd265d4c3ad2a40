/*
 * Checks that the scheduled-works filter reads the work number and year from the request. Empty or
 * non-numeric input becomes -1, and neither field counts as a selected criterion. The proxy
 * request answers getParameter from the map and returns null for any other method.
 */
package ro.melsatia.lpod.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Filtrul listei de lucrari programate: campurile cautarii (numar, an).
 */
public class FiltruLucrareProgramataTest
{
    private static HttpServletRequest request(final Map<String, String> form)
    {
        return (HttpServletRequest) Proxy.newProxyInstance(FiltruLucrareProgramataTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> "getParameter".equals(method.getName())
                        ? form.get(args[0]) : null);
    }

    @Test
    public void searchFieldsBindNumberAndYearAndIgnoreWhatIsNotANumber()
    {
        Map<String, String> form = new HashMap<String, String>();
        form.put("numarLucrare", "12");
        form.put("AN", "2025");
        FiltruLucrareProgramata filtru = new FiltruLucrareProgramata();

        // "12" and "2025" are parsed into the number and the year.
        filtru.bind(request(form));
        assertEquals(12, filtru.getNumar());
        assertEquals(2025, filtru.getAnul());

        form.put("numarLucrare", "");
        form.put("AN", "anul");
        // The same filter is bound again, so its earlier values are replaced. Both "" and "anul"
        // fall back to -1.
        filtru.bind(request(form));
        assertEquals(-1, filtru.getNumar());
        assertEquals(-1, filtru.getAnul());
        // numarul si anul nu sunt criterii ale filtrului (nu apare "Reset Filtru")
        assertFalse(filtru.hasCriteriiSelectate());
    }
}
