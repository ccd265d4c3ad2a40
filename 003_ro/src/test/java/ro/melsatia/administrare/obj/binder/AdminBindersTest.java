/*
 * Tests the admin binders. Each binder is given a fake request, and the test checks either the
 * exact ordered list of page error messages or the values parsed into the bean. The messages come
 * from the admin messages file loaded once per class, and a failing binding is followed in the
 * same test by a valid one.
 */
package ro.melsatia.administrare.obj.binder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.VolumInstalatii;

/**
 * Validarea formularelor din administrare (utilizator, informatii LF, sesiune de raportare, volum de instalatii),
 * cu mesajele de eroare pe care le arata paginile.
 */
public class AdminBindersTest
{
    @BeforeClass
    public static void messages() throws Exception
    {
        // The path is relative, so the tests need a working directory from which it resolves. The
        // expected texts below come from this file.
        MessageManager.getInstance().loadMessages("../server/webapps/emid-admin/WEB-INF/classes/messages_ro.properties");
    }

    /**
     * Arguments alternate name, value. An odd count throws at namesAndValues[i + 1], and an absent
     * name reads as null because map.get returns null.
     */
    private static HttpServletRequest request(String... namesAndValues)
    {
        final Map<String, String> form = new HashMap<String, String>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            form.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // Only getParameter answers; every other request method returns null.
        return (HttpServletRequest) Proxy.newProxyInstance(AdminBindersTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> "getParameter".equals(method.getName())
                        ? form.get(args[0]) : null);
    }

    @Test
    public void aUserGetsItsRightsAndTheDeepestLocationChosenPerApplication()
    {
        User user = new User();
        UserBinder binder = new UserBinder(user);
        // The form chooses the incidente, lucrari_programate and admin applications. Callcenter
        // and od are absent, so their access flags stay false.
        binder.bind(request("id", "-1", "username", "ion", "name", "Ion Popescu", "app_incidente", "1",
                "roles_incidente", "2", "ie_filialaId", "1", "ie_sucursalaId", "11", "drept_arhivare", "1",
                "app_lucrari_programate", "1", "roles_lucrari_programate", "1", "lp_filialaId", "1",
                "app_admin", "1", "drept_a_edit_useri", "1", "drept_loguri", "1"));

        assertFalse(binder.isBeanWithErrors());
        assertTrue(user.isIeAccess() && user.isLpAccess() && user.isAdmAccess());
        assertFalse(user.isCcAccess() || user.isOdAccess());
        // The expected values: level 2 comes from roles_incidente, and the category is the
        // sucursala 11 rather than the filiala 1. drept_arhivare shows in the second position of
        // "01000". drept_a_edit_useri is the first character of the 18 admin rights, and
        // drept_loguri is the last.
        assertEquals(2, user.getIeLevel());
        assertEquals(11, user.getIeCategoryId());
        assertEquals("01000", user.getIeRights());
        assertEquals(1, user.getLpLevel());
        assertEquals("100000000000000001", user.getAdmRights());
    }

    @Test
    public void aUserWithoutNameOrCallcenterBranchIsRefusedWithThePageMessages()
    {
        UserBinder binder = new UserBinder(new User());
        // A username of one space counts as empty. Choosing the callcenter application without its
        // branch adds the third message, and the messages arrive in this order.
        binder.bind(request("id", "-1", "username", " ", "name", "", "app_callcenter_deranjamente", "1",
                "roles_callcenter_deranjamente", "1"));

        assertArrayEquals(new String[] {"Completati username-ul.", "Completati numele si prenumele.",
                "Selectati filiala pentru Callcenter / Deranjamente."}, binder.getErrors());
    }

    @Test
    public void lfInfoNeedsTheEnvironmentAndNoNegativeValues()
    {
        LFInfoBinder binder = new LFInfoBinder(new LFInfo());
        // A negative count and a missing MEDIU each give an error, while SNOM 16 is accepted.
        binder.bind(request("COD_CE", "C101", "COD_SAP_LF", "ST-0001", "AN", "2025", "NUMAR_CONSUMATORI_CASNICI", "-3",
                "SNOM", "16"));

        assertArrayEquals(new String[] {"Numarul de consumatori casnici nu este valid.",
                "Selectati mediul (urban / rural)."}, binder.getErrors());

        LFInfo entry = new LFInfo();
        binder = new LFInfoBinder(entry);
        binder.bind(request("COD_CE", "C101", "COD_SAP_LF", "ST-0001", "AN", "2025", "MEDIU", "1",
                "NUMAR_CONSUMATORI_CASNICI", "1200", "SNOM", "16.5"));
        assertFalse(binder.isBeanWithErrors());
        assertEquals(1200, entry.getNumarConsumatoriCasnici());
        // A delta of 0 requires exact equality, which holds here since 16.5 is exactly
        // representable.
        assertEquals(16.5, entry.getSNom(), 0);
    }

    @Test
    public void aReportingSessionNeedsItsYearAndAValidUpdateDate()
    {
        SesiuneRaportareBinder binder = new SesiuneRaportareBinder(new SesiuneRaportare());
        // An empty AN is refused, and an ISO date is rejected because only the zz.ll.aaaa hh:mm
        // form is accepted.
        binder.bind(request("ID", "-1", "AN", "", "DESCHISA", "1", "DATA_UPDATE", "2025-01-01"));
        assertArrayEquals(new String[] {"Completati anul sesiunii de raportare.",
                "Data actualizarii nu este valida (zz.ll.aaaa hh:mm)."}, binder.getErrors());

        SesiuneRaportare sesiune = new SesiuneRaportare();
        binder = new SesiuneRaportareBinder(sesiune);
        binder.bind(request("ID", "-1", "AN", "2025", "DESCHISA", "1", "USER_UPDATE", "admin",
                "DATA_UPDATE", "17.12.2025 10:30"));
        assertFalse(binder.isBeanWithErrors());
        assertEquals(2025, sesiune.getAn());
        assertTrue(sesiune.isDeschisa());
    }

    @Test
    public void aVolumeRowNeedsItsCentreAndAYear()
    {
        VolumInstalatiiBinder binder = new VolumInstalatiiBinder(new VolumInstalatii());
        // An empty SECTIE_ID gives the centre error, and "abc" gives the stations error. Both are
        // collected rather than stopping at the first.
        binder.bind(request("ID", "-1", "FILIALA_ID", "1", "SUCURSALA_ID", "11", "SECTIE_ID", "", "AN", "2025",
                "STATII", "abc"));
        assertArrayEquals(new String[] {"Centrul nu este valid.", "Valoarea pentru statii nu este valida."},
                binder.getErrors());

        VolumInstalatii volum = new VolumInstalatii();
        new VolumInstalatiiBinder(volum).bind(request("ID", "-1", "FILIALA_ID", "1", "SUCURSALA_ID", "11",
                "SECTIE_ID", "111", "AN", "2025", "NR_CONSUMATORI", "1500", "LEA_MT", "80.25"));
        // Only the quantities present in the form are checked; the others are not given.
        assertEquals(1500, volum.getNrConsumatori());
        assertEquals(80.25, volum.getLea_mt(), 0);
        // A missing year makes the binder throw instead of adding a message. fail raises an
        // AssertionError, which is not a RuntimeException, so this catch does not swallow it.
        try
        {
            new VolumInstalatiiBinder(new VolumInstalatii()).bind(request("ID", "-1", "FILIALA_ID", "1",
                    "SUCURSALA_ID", "11", "SECTIE_ID", "111"));
            fail("an lipsa");
        }
        catch (RuntimeException e)
        {
            assertEquals("An 0 (zero)", e.getMessage());
        }
    }
}
