/*
 * Tests the incident and equipment form binders without a servlet container. Each test starts from
 * a complete default form, overrides some fields, and wraps the map in a proxy request. It then
 * binds the request and checks either the values derived on the bean or the exact list of page
 * messages. The messages come from a properties file loaded once before every test, so the
 * expected texts must match that file.
 */
package ro.melsatia.incidente.obj.binder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Incident;

/**
 * Validarea formularelor fiselor de incident si de echipament: campurile obligatorii, intervalele orei si duratelor,
 * incidentul primar, instalatia scrisa fara a fi aleasa, si mesajele pe care le arata pagina.
 */
public class IncidentBinderTest
{
    @BeforeClass
    public static void loadMessages() throws Exception
    {
        // The path is relative to the working directory, so the tests only find the file when run
        // from a folder beside server. The singleton keeps the loaded messages for all tests in
        // the class.
        MessageManager.getInstance().loadMessages("../server/webapps/emid-incidente/WEB-INF/classes/messages_ro.properties");
    }

    @Test
    public void aCompleteIncidentFormBindsWithoutErrors()
    {
        Incident incident = new Incident();
        IncidentBinder binder = new IncidentBinder(incident);
        // With no overrides, the request carries only the defaults from incident().
        binder.bind(request(incident()));
        assertFalse(binder.toString(), binder.isBeanWithErrors());
        // The durations are folded into minutes: 2 hours and 30 minutes give 150, and 1 hour and
        // 15 minutes give 75. The default form has no numar_incident_primar, and a type 1 incident
        // keeps 0.
        assertEquals(150, incident.getDurataIncident());
        assertEquals(75, incident.getDurataIndisponibilitate());
        assertEquals(0, incident.getNumarIncidentPrimar());
    }

    @Test
    public void missingOrWrongIncidentFieldsGiveThePageMessages()
    {
        IncidentBinder binder = new IncidentBinder(new Incident());
        // A value of -1 means nothing was chosen in a select. statie_den is typed while statie_id
        // stays -1, which is the installation written without being chosen. Minute 75 is outside
        // 0..59, and type 3 with primary number 0 asks for the primary incident.
        binder.bind(request(incident("ansamblu_id", "-1", "cauza_id", "", "meteo_id", "-1", "tensiune", "0",
                "minute_producere", "75", "durata_incident_minute", "60", "tip_incident", "3", "numar_incident_primar", "0",
                "statie_id", "-1", "statie_den", "Statia Nord", "mediu", "")));
        // assertArrayEquals also checks the order, which is the binder's own and not the order of
        // the fields above. There is one message per wrong field, and the first message keeps its
        // trailing space.
        assertArrayEquals(new String[] {"Selectati corect campul \"2.5 Statie\" din nomenclator. ",
                "Selectati cauza incidentului (campul 5.2).", "Minutul producerii trebuie sa fie intre 0 si 59.",
                "Pentru un incident de tip 3 completati numarul incidentului primar.",
                "Selectati o valoare pentru tensiune (primul select din campul 2.10.2.)",
                "Minutele duratei incidentului trebuie sa fie intre 0 si 59.", "Selectati mediul (urban sau rural).",
                "Selectati ansamblul (campul 2.1).", "Selectati fenomenul meteo (campul 10)."}, binder.getErrors());
    }

    @Test
    public void anIncidentCannotHappenInTheFuture()
    {
        IncidentBinder binder = new IncidentBinder(new Incident());
        // Only the date is overridden, so the single expected message also shows that all other
        // defaults are valid.
        binder.bind(request(incident("data", "01.01.2999")));
        assertArrayEquals(new String[] {"Data producerii lipseste, este gresita sau este in viitor (zz.ll.aaaa)."},
                binder.getErrors());
    }

    @Test
    public void missingEquipmentFieldsGiveThePageMessages()
    {
        Echipament echipament = new Echipament();
        EchipamentBinder binder = new EchipamentBinder(echipament);
        binder.bind(request(echipament()));
        assertFalse(binder.toString(), binder.isBeanWithErrors());
        // The count of identical damaged equipment comes straight from nr_echip_det_identice, "2".
        assertEquals(2, echipament.getNumarEchipIdenticeDet());

        // The same binder is bound a second time. Tension -1, count 0 (at least 1 is required),
        // component -1 and minute 60 each give one message.
        binder.bind(request(echipament("tensiune_nominala", "-1", "nr_echip_det_identice", "0", "componenta_id", "-1",
                "diaf_min", "60")));
        assertArrayEquals(new String[] {"Completati tensiunea nominala (un numar mai mare decat 0).",
                "Minutele duratei de indisponibilitate trebuie sa fie intre 0 si 59.",
                "Completati numarul de echipamente identice deteriorate (cel putin 1).",
                "Selectati echipamentul / componenta deteriorata."}, binder.getErrors());
    }

    /**
     * Builds a valid incident form. The values are name, value pairs that replace or add to the
     * defaults. Ids of -1 mark new records, and the organisation ids nest as 1, 11, 111 and 1111.
     */
    private static Map<String, String> incident(String... values)
    {
        return form(values, "id", "-1", "evenimentId", "-1", "filiala_id", "1", "sucursala_id", "11",
                "sectie_id_to_save", "111", "formatia_de_lucru_id", "1111", "ansamblu_id", "9", "statie_id", "-1",
                "tensiune", "20", "cauza_gr_id", "101", "cauza_id", "111", "data", "12.03.2024", "ora_producere", "8",
                "minute_producere", "30", "tip_incident", "1", "durata_incident_ore", "2", "durata_incident_minute", "30",
                "durata_indisp_ore", "1", "durata_indisp_minute", "15", "meteo_id", "161", "modCompletareConsumatori",
                "1", "mediu", "1");
    }

    /**
     * Builds a valid equipment form in the same way as incident().
     */
    private static Map<String, String> echipament(String... values)
    {
        return form(values, "id", "-1", "incident_id", "-1", "filiala_id", "1", "sucursala_id", "11",
                "sectie_id_to_save", "111", "data_deteriorare", "12.03.2024 09:00", "componenta_id", "141", "ansamblu_id",
                "9", "tensiune_nominala", "20", "cauza_id", "131", "nr_echip_det_identice", "2");
    }

    /**
     * The defaults are put first and the overrides second, so HashMap.put lets an override replace
     * a default. A key that is absent from the defaults is simply added. Both arrays must have
     * even length, or pairs[i + 1] runs past the end.
     */
    private static Map<String, String> form(String[] values, String... defaults)
    {
        Map<String, String> form = new HashMap<String, String>();
        for (String[] pairs : new String[][] {defaults, values})
        {
            for (int i = 0; i < pairs.length; i += 2)
            {
                form.put(pairs[i], pairs[i + 1]);
            }
        }
        return form;
    }

    /** O cerere care are doar parametrii formularului. */
    private static HttpServletRequest request(final Map<String, String> form)
    {
        // The dynamic proxy implements only HttpServletRequest, so every method the binder calls
        // lands in the lambda.
        return (HttpServletRequest) Proxy.newProxyInstance(IncidentBinderTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                    // Every call is answered by looking up its first argument in the form, so the
                    // binders may only call methods whose first argument is a parameter name.
                    String value = form.get(args[0]);
                    // getParameter gets the plain string. Any other method gets a one-element
                    // array, as getParameterValues would, or null when the field is absent. For
                    // example, "tensiune" gives "20" or {"20"}.
                    return "getParameter".equals(method.getName()) ? value : value == null ? null : new String[] {value};
                });
    }
}
