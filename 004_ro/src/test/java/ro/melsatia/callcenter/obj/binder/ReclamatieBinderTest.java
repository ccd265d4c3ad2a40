/*
 * Tests ReclamatieBinder against a request proxy that answers only getParameter. It checks
 * converted bean values, the defaults for blank or absent numbers, and error texts read from the
 * application's Romanian messages file. The messages are loaded once per class, so the error texts
 * depend on that file being reachable from the working directory.
 */
package ro.melsatia.callcenter.obj.binder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Reclamatie;

/**
 * Legarea campurilor formularului de reclamatie (addReclamatie.jsp) si erorile ei, cu mesajele aplicatiei.
 */
public class ReclamatieBinderTest
{
    @BeforeClass
    public static void loadMessages() throws Exception
    {
        // The path is relative, so it resolves only when the parent of the working directory holds
        // the server tree.
        MessageManager.getInstance().loadMessages("../server/webapps/emid-callcenter/WEB-INF/classes/messages_ro.properties");
    }

    /** Cererea formularului, cu parametrii dati (nume, valoare). */
    private static HttpServletRequest cerere(String... namesAndValues)
    {
        final Map<String, String> parameters = new HashMap<String, String>();
        // Arguments come in name, value pairs. An odd count makes namesAndValues[i + 1] throw, and
        // a repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            parameters.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(ReclamatieBinderTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class},
                (proxy, method, args) -> "getParameter".equals(method.getName()) ? parameters.get(args[0]) : null);
    }

    @Test
    public void formFieldsAreBoundToTheComplaint()
    {
        ReclamatieBinder binder = new ReclamatieBinder(new Reclamatie());
        binder.bind(cerere("ID", "-1", "isFromCache", "TRUE", "NUME_CLIENT", "Popescu Ion", "JUDET", "BRASOV",
                "COD_MUNICIPIU", "11", "LOCALITATE", "BRASOV", "COD_LOCAL", "", "STRADA", "REPUBLICII", "NR", "10",
                "CONTINUT_SESIZARE1", "0", "CONTINUT_SESIZARE2", "1", "COMENTARII", "   "));
        Reclamatie reclamatie = (Reclamatie) binder.getBean();

        assertFalse(binder.isBeanWithErrors());
        assertEquals(-1L, reclamatie.getId());
        assertTrue(reclamatie.isFromCache());
        assertEquals("Popescu Ion", reclamatie.getNumeClient());
        assertEquals(11L, reclamatie.getCodMunicipiu());
        // un numar necompletat sau lipsa ia valoarea implicita, un text gol ramane cum a fost trimis
        assertEquals(-1L, reclamatie.getCodLocalitate());
        assertEquals(-1L, reclamatie.getCodStrada());
        assertEquals("   ", reclamatie.getComentarii());
        assertEquals(1, reclamatie.getContinutSesizare2());
        // The binder sets this even though no date parameter is sent.
        assertTrue(reclamatie.getData() != null);
    }

    @Test
    public void emptyIdAndBadNumbersAreErrorsWithTheApplicationMessage()
    {
        ReclamatieBinder binder = new ReclamatieBinder(new Reclamatie());
        binder.bind(cerere("ID", "", "NUME_CLIENT", "Popescu Ion", "COD_STRADA", "12a"));

        assertTrue(binder.isBeanWithErrors());
        // An empty ID is an error, unlike an empty COD_LOCAL, and a non-numeric COD_STRADA is an
        // error rather than a default.
        assertTrue(binder.isPropertyWithErrors("ID") && binder.isPropertyWithErrors("COD_STRADA"));
        assertEquals("lucrare.ID", binder.getErrorsForProperty("ID"));
        assertEquals("Identificatorul inregistrarii lipseste.", binder.getErrors()[0]);
        // valoarea gresita se pastreaza pentru reafisare
        assertEquals("12a", binder.getPropertyValue("COD_STRADA"));

        // Rebinding the same binder with no ID reports only the ID message, so the COD_STRADA
        // error from the earlier bind is not kept.
        binder.bind(cerere("NUME_CLIENT", "Popescu Ion"));
        assertArrayEquals(new String[] {"Identificatorul inregistrarii lipseste."}, binder.getErrors());
    }
}
