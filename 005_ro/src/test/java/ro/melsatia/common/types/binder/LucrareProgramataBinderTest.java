/*
 * Drives LucrareProgramataBinder with a request proxy built from a map of form fields, then
 * inspects its bind errors, error codes and custom messages for each rule. The rules covered are
 * required fields, MT-only fields, date order, the interruption lying inside the work span, extra
 * intervals and address rows. A valid JT form is the base, and each test removes or changes only
 * the fields under test.
 */
package ro.melsatia.common.types.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import ro.melsatia.common.bind.BindError;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.utils.IntervalLucrare;

/**
 * Validarea fisei de lucrare programata (LucrareProgramataBinder), ca la salvarea formularului.
 */
public class LucrareProgramataBinderTest
{
    /** Mesajele erorilor de camp, ca in aplicatia lpod. */
    @BeforeClass
    public static void messages() throws Exception
    {
        // Loads the messages once for the class. The path is relative, so the test runs only from
        // a working directory where it resolves.
        MessageManager.getInstance().loadMessages("../server/webapps/emid-lpod/WEB-INF/classes/messages_ro.properties");
    }

    /** Formularul unei lucrari JT valide: programata 15.03.2025 08:00 - 14:00, 131 utilizatori JT. */
    private static Map<String, String> form()
    {
        // Field names match the request parameters the binder reads, and all values are strings as
        // in a real form post.
        Map<String, String> form = new HashMap<String, String>();
        form.put("formatiaDeLucruId", "1111");
        form.put("nivelTensiune", "JT");
        form.put("mediu", "U");
        form.put("dataProgramataStart", "15.03.2025 08:00");
        form.put("dataProgramataStop", "15.03.2025 14:00");
        form.put("utilizatoriJT", "131");
        return form;
    }

    private static HttpServletRequest request(final Map<String, String> form)
    {
        // Only getParameter answers, from the map. A removed key reads as a missing parameter, and
        // every other request method returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(LucrareProgramataBinderTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> "getParameter".equals(method.getName())
                        ? form.get(args[0]) : null);
    }

    private static LucrareProgramataBinder bind(LucrareProgramata lucrare, Map<String, String> form)
    {
        // One binder per bind call keeps errors from separate binds from mixing.
        LucrareProgramataBinder binder = new LucrareProgramataBinder(lucrare);
        binder.bind(request(form));
        return binder;
    }

    @Test
    public void aCompleteFormBindsWithoutErrorsAndSumsTheDurations()
    {
        LucrareProgramata lucrare = new LucrareProgramata();
        IntervalLucrare interval = new IntervalLucrare();
        interval.setTip("ILPR");
        // An interval of type ILPR at list position 0 is read from the parameters DATA_STARTILPR0
        // and DATA_STOPILPR0, as the form keys below show.
        lucrare.getIntervaleLucrareProgramata().add(interval);
        Map<String, String> form = form();
        form.put("DATA_STARTILPR0", "16.03.2025 08:00");
        form.put("DATA_STOPILPR0", "16.03.2025 09:30");

        LucrareProgramataBinder binder = bind(lucrare, form);

        assertFalse(binder.getBindErrorsAsList().toString(), binder.isBeanWithErrors());
        // 6 h programate plus intervalul de 90 de minute
        assertEquals(450, lucrare.getDurataProgramare());
        // The integer field is parsed from the "131" string in the form.
        assertEquals(131, lucrare.getUtilizatoriJT());
    }

    @Test
    public void emptyRequiredFieldsGiveTheirErrorCodes()
    {
        Map<String, String> form = form();
        // Missing parameters stand for fields left empty in the form.
        form.remove("nivelTensiune");
        form.remove("mediu");
        form.remove("dataProgramataStart");
        form.remove("utilizatoriJT");

        LucrareProgramataBinder binder = bind(new LucrareProgramata(), form);

        assertEquals("lucrare.nivelTensiune", binder.getErrorsForProperty("nivelTensiune"));
        assertEquals("lucrare.mediu", binder.getErrorsForProperty("mediu"));
        assertEquals("lucrare.dataProgramataStart", binder.getErrorsForProperty("dataProgramataStart"));
        assertEquals("Completati data de inceput a programarii (zz.ll.aaaa oo:mm).",
                errorMessage(binder, "dataProgramataStart"));
        // A missing utilizatoriJT is reported on TOTAL_UTILIZATORI, not on its own field name.
        assertEquals("lucrare.TOTAL_UTILIZATORI", binder.getErrorsForProperty("TOTAL_UTILIZATORI"));
    }

    @Test
    public void mtWorksNeedAnAnsambluAndAPositiveEnergy()
    {
        Map<String, String> form = form();
        // MT adds requirements that JT does not have: an ansamblu_id and an energy value that is
        // not negative.
        form.put("nivelTensiune", "MT");
        form.put("energieNelivrata", "-2");

        LucrareProgramataBinder binder = bind(new LucrareProgramata(), form);

        assertEquals("lucrare.ansamblu_id", binder.getErrorsForProperty("ansamblu_id"));
        assertTrue(binder.isPropertyWithErrors("energieNelivrata"));

        // With ansamblu 9 and energy 1.5 the same MT form binds without errors, so those two were
        // the only faults.
        form.put("ansamblu_id", "9");
        form.put("energieNelivrata", "1.5");
        assertFalse(bind(new LucrareProgramata(), form).isBeanWithErrors());
    }

    @Test
    public void datesOutOfOrderAreRejectedWithTheirMessages()
    {
        Map<String, String> form = form();
        // The stop at 07:00 is before the 08:00 start, the work start at 07:30 is before the
        // programmed start, and an interruption stop is given with no start.
        form.put("dataProgramataStop", "15.03.2025 07:00");
        form.put("dataLucrareStart", "15.03.2025 07:30");
        form.put("dataIntrerupereStop", "15.03.2025 10:00");

        LucrareProgramataBinder binder = bind(new LucrareProgramata(), form);

        assertEquals("Data programare stop trebuie sa urmeze datei programare start",
                errorMessage(binder, "dataProgramataStop"));
        assertEquals("Data lucare start nu trebuie sa fie intaintea datei programare start",
                errorMessage(binder, "dataLucrareStart"));
        // The missing interruption start is reported on dataIntrerupereStart, not on the stop that
        // was filled.
        assertEquals("Data intrerupere start trebue sa fie completata de asemenea",
                errorMessage(binder, "dataIntrerupereStart"));
    }

    @Test
    public void theInterruptionMustLieWithinTheWork()
    {
        Map<String, String> form = form();
        form.put("dataLucrareStart", "15.03.2025 08:00");
        form.put("dataLucrareStop", "15.03.2025 12:00");
        form.put("dataIntrerupereStart", "15.03.2025 08:00");
        // The interruption begins exactly at the work start, which is accepted, but ends 30
        // minutes after the 12:00 work stop.
        form.put("dataIntrerupereStop", "15.03.2025 12:30");

        assertEquals("Durata intrerupere trebuie sa fie cuprins in intervalul efecturarii lucrarii",
                errorMessage(bind(new LucrareProgramata(), form), "dataIntrerupereStart"));

        // With both interruption ends equal to the work ends the form is accepted, so the bounds
        // are inclusive.
        form.put("dataIntrerupereStop", "15.03.2025 12:00");
        assertFalse(bind(new LucrareProgramata(), form).isBeanWithErrors());
    }

    @Test
    public void intervalsNeedBothDatesStartBeforeStopAndNoOverlapWithTheMainSpan()
    {
        LucrareProgramata lucrare = new LucrareProgramata();
        // Two ILPR intervals at positions 0 and 1 are read from parameters suffixed ILPR0 and
        // ILPR1.
        for (int i = 0; i < 2; i++)
        {
            IntervalLucrare interval = new IntervalLucrare();
            interval.setTip("ILPR");
            lucrare.getIntervaleLucrareProgramata().add(interval);
        }
        Map<String, String> form = form();
        form.put("DATA_STARTILPR0", "16.03.2025 08:00");
        // An empty stop gives a message on that stop field.
        form.put("DATA_STOPILPR0", "");
        form.put("DATA_STARTILPR1", "16.03.2025 09:00");
        // A stop equal to its start is rejected, so the stop must be strictly later.
        form.put("DATA_STOPILPR1", "16.03.2025 09:00");

        // Interval problems come back in the custom validation messages, keyed by parameter name,
        // not as bind errors.
        Map messages = bind(lucrare, form).getCustomValidationMessages();

        assertEquals("Completati data de sfarsit corect", messages.get("DATA_STOPILPR0"));
        assertEquals("Data de sfarsit trebuie sa urmeze datei de inceput", messages.get("DATA_STOPILPR1"));

        // intervale corecte, dar primul incepe inaintea sfarsitului programarii (15.03 14:00)
        form.put("DATA_STARTILPR0", "15.03.2025 13:00");
        // Interval 0 now runs 13:00-15:00 on 15.03 and interval 1 runs 09:00-10:00 on 16.03. Only
        // interval 0's start, which is before the programmed 14:00 stop, is faulted.
        form.put("DATA_STOPILPR0", "15.03.2025 15:00");
        form.put("DATA_STOPILPR1", "16.03.2025 10:00");
        messages = bind(lucrare, form).getCustomValidationMessages();

        // Exactly one message shows that interval 1, which starts after interval 0 ends, passes.
        assertEquals(1, messages.size());
        assertEquals("Data start precede data stop interval precedent", messages.get("DATA_STARTILPR0"));
    }

    @Test
    public void addressRowsOfJtWorksNeedLocalityStreetTypeAndStreet()
    {
        LucrareProgramata lucrare = new LucrareProgramata();
        // One empty Adresa gives a row with index 0, read from parameters suffixed 0.
        lucrare.getAdreseLucrare().add(new Adresa());
        Map<String, String> form = form();
        form.put("LOCALITATE0", "Brasov");

        Map messages = bind(lucrare, form).getCustomValidationMessages();

        // For a JT work with only the locality filled, the artery type and the street are
        // reported, keyed TIP_ARTERA0 and DEN_STRADA0.
        assertEquals(2, messages.size());
        assertEquals("Completati tip artera", messages.get("TIP_ARTERA0"));
        assertEquals("Completati strada", messages.get("DEN_STRADA0"));
    }

    /**
     * Returns the message of the first bind error recorded for the property, or null if it has
     * none.
     */
    private static String errorMessage(LucrareProgramataBinder binder, String property)
    {
        for (Object o : binder.getBindErrorsAsList())
        {
            BindError error = (BindError) o;
            if (property.equals(error.getPropertyName()))
            {
                return error.getErrorMessage();
            }
        }
        return null;
    }
}
