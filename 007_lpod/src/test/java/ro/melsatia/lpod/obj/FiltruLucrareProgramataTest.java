package ro.melsatia.lpod.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import ro.melsatia.lpod.obj.binder.FiltruIncidenteBinder;

/**
 * Filtrul listei de lucrari programate: campurile cautarii (numar, an) si perioada ferestrei de filtru, care
 * face sa apara rezumatul filtrului si legatura "Reset Filtru".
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

        filtru.bind(request(form));
        assertEquals(12, filtru.getNumar());
        assertEquals(2025, filtru.getAnul());

        form.put("numarLucrare", "");
        form.put("AN", "anul");
        filtru.bind(request(form));
        assertEquals(-1, filtru.getNumar());
        assertEquals(-1, filtru.getAnul());
        // numarul si anul nu sunt criterii ale filtrului (nu apare "Reset Filtru")
        assertFalse(filtru.hasCriteriiSelectate());
    }

    @Test
    public void aCheckedPeriodWithADateIsASelectedCriterion()
    {
        Map<String, String> form = new HashMap<String, String>();
        form.put("perioada_checked", "1");
        form.put("data_start", "01.03.2025");
        FiltruLucrareProgramata filtru = new FiltruLucrareProgramata();

        new FiltruIncidenteBinder(filtru).bind(request(form));
        assertTrue(filtru.isPerioadaChecked());
        assertEquals(java.sql.Date.valueOf("2025-03-01"), filtru.getDataStart());
        assertTrue(filtru.hasCriteriiSelectate());

        form.remove("perioada_checked");
        new FiltruIncidenteBinder(filtru).bind(request(form));
        assertFalse(filtru.hasCriteriiSelectate());
    }
}
