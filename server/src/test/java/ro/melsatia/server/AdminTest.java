/*
 * Drives the administration application through its dispatcher the way a browser would: it signs
 * in, posts forms, and follows links by action name. Results are checked in the returned HTML and,
 * through TestServer.value and execute, directly in the database. The server is a JUnit class
 * rule, so it is set up once for all tests in the class. Years and report periods are computed
 * from the current date, so the data stays in range whatever year the tests run.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ro.melsatia.server.TestServer.execute;
import static ro.melsatia.server.TestServer.value;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Lucrarile aplicatiei de administrare, prin dispecer, ca din browser: cate un test pe lucrare, pe date introduse
 * prin aplicatie; baza de date se verifica direct.
 */
public class AdminTest
{
    /**
     * Every admin action goes to this one dispatcher URL and is chosen by the action parameter,
     * either in the query string or in the posted form.
     */
    private static final String APP = "/emid-admin/emid-admin.default";
    private static final int AN = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The period runs from 1 January of last year to 31 December of next year. For 2025 that is
     * "01.01.2024 00:00" to "31.12.2026 00:00", so anything saved during the run falls inside it.
     */
    private static final String PERIOADA_START = "01.01." + (AN - 1) + " 00:00";
    private static final String PERIOADA_STOP = "31.12." + (AN + 1) + " 00:00";

    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /**
     * Returns group 1 of the first match. A missing match fails the test with the regex as the
     * message, so every pattern passed here needs a capturing group.
     */
    private static String find(String regex, String body)
    {
        Matcher matcher = Pattern.compile(regex).matcher(body);
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void usersAreSavedLockedAndDeletedAndSignInWithTheirRights() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // An empty username is refused, and the form comes back with the message.
        WebClient.Page page = admin.post(APP + "?action=save-user", "id", "-1", "username", "", "name", "Fara Nume");
        assertTrue(page.body.contains("Completati username-ul."));

        // A valid new user is redirected to the view-user action, so the resulting URL is checked
        // rather than the body.
        page = admin.post(APP + "?action=save-user", "id", "-1", "username", "ion", "name", "Ion Popescu",
                "app_incidente", "1", "roles_incidente", "2", "ie_filialaId", "1", "ie_sucursalaId", "11",
                "app_admin", "1", "drept_a_edit_useri", "1");
        assertTrue(page.url.getFile().contains("action=view-user"));
        admin.post(APP + "?action=save-user", "id", "-1", "username", "maria", "name", "Maria Ionescu",
                "app_callcenter_deranjamente", "1", "roles_callcenter_deranjamente", "1", "cc_filialaId", "2");
        page = admin.post(APP, "action", "show-users", "SHOW_USERI.username", "", "acces", "");
        assertTrue(page.body.contains(">ion</a>") && page.body.contains(">maria</a>"));
        // The user's incident category is stored as the sucursala posted in ie_sucursalaId (11),
        // not the filiala.
        assertEquals("11", value("SELECT IE_CATEGORY_ID FROM USERS WHERE USERNAME = 'ion'"));

        String ion = value("SELECT ID FROM USERS WHERE USERNAME = 'ion'");
        // The same lock action is called twice. The first call locks the user, and a fresh
        // browser's sign-in then shows the unauthorised page. The second call unlocks the user.
        assertTrue(admin.get(APP + "?action=edit-user-lock&id=" + ion).body.contains("Status: blocat"));
        WebClient.Page home = SERVER.browser().signIn("emid-admin", "ion");
        assertTrue(home.body.contains("Acces neautorizat"));

        admin.get(APP + "?action=edit-user-lock&id=" + ion);
        WebClient browser = SERVER.browser();
        home = browser.signIn("emid-admin", "ion");
        assertTrue(home.body.contains("Bine ai venit Ion Popescu") && home.body.contains(">Utilizatori</a>"));
        // The unlocked user only has the user-editing right, so the installation nomenclator is
        // refused.
        assertTrue(browser.get(APP + "?action=show-nomenclator-instalatii").body.contains("Acces neautorizat"));

        // Posting the second user's id with the first user's username is an update that collides
        // with an existing username, and it is rejected.
        page = admin.post(APP + "?action=save-user", "id", value("SELECT ID FROM USERS WHERE USERNAME = 'maria'"),
                "username", "ion", "name", "Maria Ionescu", "app_callcenter_deranjamente", "1",
                "roles_callcenter_deranjamente", "1", "cc_filialaId", "2");
        assertTrue(page.body.contains("username introdus exista deja in baza de date"));

        admin.get(APP + "?action=delete-user&id=" + value("SELECT ID FROM USERS WHERE USERNAME = 'maria'"));
        assertEquals("0", value("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'maria'"));
    }

    @Test
    public void theViewOfAUserShowsTheDispatcherUserEditingRightItself() throws Exception
    {
        // The saved user's view shows each right as an image. The expected strings include the
        // page's exact CRLF and indentation, so reformatting the JSP breaks these checks.
        WebClient.Page page = SERVER.signIn("emid-admin").post(APP + "?action=save-user", "id", "-1", "username",
                "dispo", "name", "Dispo", "app_admin", "1", "drept_a_edit_useri", "1", "drept_od", "1");
        assertTrue(page.body.contains("id=\"drept_lp\"\r\n                         src=\"/emid-admin/resources/images/grey_cross.gif"));
        assertTrue(page.body.contains("id=\"drept_od\"\r\n                         src=\"/emid-admin/resources/images/checked_green.gif"));
    }

    @Test
    public void theLastPageButtonShowsTheLastRowsAtTheChosenPageSize() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        String total = value("SELECT COUNT(*) FROM USERS");
        // The expected range "n - n din n", where n is the user count, means only the last row is
        // shown. With 5 users that is "5 - 5 din 5", and the row shown holds the highest username.
        WebClient.Page page = admin.post(APP, "action", "show-users", "SHOW_USERI.username", "", "acces", "",
                "pdPprc", "1", "pdAction", "4", "pdRowsCount", total);
        assertTrue(page.body.contains(total + " - " + total + " din " + total));
        assertTrue(page.body.contains(">" + value("SELECT MAX(USERNAME) FROM USERS") + "</a>"));
    }

    /** Formularul de informatii LF, cu campurile ascunse ale ferestrei. */
    private static String[] lfInfo(String ce, String lf, int an, String mediu, String casnici)
    {
        // type_ob and SNOM are fixed hidden fields of the popup. Only the codes, year, mediu and
        // household count vary between calls.
        return new String[] {"action", "saveLFInfo", "type_ob", "26", "COD_CE", ce, "COD_SAP_LF", lf, "AN",
                String.valueOf(an), "MEDIU", mediu, "SNOM", "16", "NUMAR_CONSUMATORI_CASNICI", casnici};
    }

    @Test
    public void lfInfoIsSavedCopiedFromLastYearAndDeleted() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // sesiunea anului trecut se deschide din aplicatie (cea a anului curent e deschisa)
        admin.post(APP, "action", "saveSesiuneRaportare", "ID", "-1", "AN", String.valueOf(AN - 1), "DESCHISA", "1",
                "USER_UPDATE", "admin", "DATA_UPDATE", "01.01." + AN + " 10:00");
        String list = admin.get(APP + "?action=show-nomenclator-instalatii&tip=26").body;
        // The first two station codes are taken from the editNumarConsumatori links, so the
        // listing must hold at least two type 26 entries.
        Matcher statii = Pattern.compile("editNumarConsumatori\\('26', '([^']+)'\\)").matcher(list);
        assertTrue(statii.find());
        String lf1 = statii.group(1);
        assertTrue(statii.find());
        String lf2 = statii.group(1);

        String popup = admin.get(APP + "?action=editLFInfo&COD_SAP_LF=" + lf1 + "&type_ob=26").body;
        // The CE code is read from the popup's hidden field rather than written into the test.
        String ce1 = find("name=\"COD_CE\" value=\"([^\"]*)\"", popup);
        assertTrue(admin.post(APP, lfInfo(ce1, lf1, AN, "", "1200")).body.contains("Selectati mediul (urban / rural)."));
        // An empty mediu is refused. A complete form answers with a script that closes the window.
        assertTrue(admin.post(APP, lfInfo(ce1, lf1, AN, "1", "1200")).body.contains("window.close()"));
        assertEquals("1200", value("SELECT NUMAR_CONSUMATORI_CASNICI FROM LF_INFO WHERE COD_SAP_LF = ? AND AN = ?", lf1, AN));

        // editLFInfo opens the record for a given year. The later copy and delete actions carry no
        // key and act on the record opened last, so the order of these calls matters.
        popup = admin.get(APP + "?action=editLFInfo&COD_SAP_LF=" + lf2 + "&AN=" + (AN - 1)).body;
        String ce2 = find("name=\"COD_CE\" value=\"([^\"]*)\"", popup);
        admin.post(APP, lfInfo(ce2, lf2, AN - 1, "2", "300"));
        admin.get(APP + "?action=editLFInfo&COD_SAP_LF=" + lf2 + "&AN=" + AN);
        // The copy only fills the popup with last year's 300, and the explicit post below is what
        // stores it.
        popup = admin.get(APP + "?action=copyLfInfoFromLastYear").body;
        assertTrue(popup.contains("name=\"NUMAR_CONSUMATORI_CASNICI\" value=\"300\""));
        admin.post(APP, lfInfo(ce2, lf2, AN, "2", "300"));
        assertEquals("300", value("SELECT NUMAR_CONSUMATORI_CASNICI FROM LF_INFO WHERE COD_SAP_LF = ? AND AN = ?", lf2, AN));

        admin.post(APP, lfInfo(ce2, lf2, AN, "2", "310"));
        // After this year's value is changed to 310, the copy for the whole centre, whose id is
        // looked up by CE code, writes last year's 300 back over it.
        admin.get(APP + "?action=copyAllLfInfoFromLastYear&idCE="
                + value("SELECT ID FROM CATEGORIES WHERE COD_SAP = ?", ce2));
        assertEquals("300", value("SELECT NUMAR_CONSUMATORI_CASNICI FROM LF_INFO WHERE COD_SAP_LF = ? AND AN = ?", lf2, AN));

        admin.get(APP + "?action=editLFInfo&COD_SAP_LF=" + lf1 + "&AN=" + AN);
        assertTrue(admin.get(APP + "?action=deleteLFInfo").body.contains("window.close()"));
        assertEquals("0", value("SELECT COUNT(*) FROM LF_INFO WHERE COD_SAP_LF = ? AND AN = ?", lf1, AN));
    }

    @Test
    public void generalNomenclatorEntriesAreSavedAndDeleted() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // A new entry with an empty description is not saved, which the zero count confirms.
        admin.post(APP + "?action=save-nomenclator", "tip", "2", "id", "-1", "cod_grupa", "", "cod", "901",
                "descriere", "");
        assertEquals("0", value("SELECT COUNT(*) FROM NOMENCLATOR WHERE COD = 901"));
        admin.post(APP + "?action=save-nomenclator", "tip", "2", "id", "-1", "cod_grupa", "", "cod", "901",
                "descriere", "Cauza noua A");
        // Entries are saved both with and without a group code, and the returned list shows both
        // descriptions.
        WebClient.Page page = admin.post(APP + "?action=save-nomenclator", "tip", "2", "id", "-1", "cod_grupa", "3",
                "cod", "902", "descriere", "Cauza noua B");
        assertTrue(page.body.contains("value=\"Cauza noua A\"") && page.body.contains("value=\"Cauza noua B\""));

        // Deleting by id removes code 901 and leaves code 902 untouched.
        admin.post(APP + "?action=delete-nomenclator", "tip", "2", "id",
                value("SELECT ID FROM NOMENCLATOR WHERE COD = 901"));
        assertEquals("0", value("SELECT COUNT(*) FROM NOMENCLATOR WHERE COD = 901"));
        assertEquals("Cauza noua B", value("SELECT DESCRIERE FROM NOMENCLATOR WHERE COD = 902"));
    }

    @Test
    public void equipmentGroupsNomenclatorIsChosenFromTheList() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // For type 12, the page must mark its own option as selected and not option 3.
        String page = admin.post(APP + "?action=show-nomenclator", "tip", "12").body;
        assertTrue(page.contains("<option value=\"12\" selected >Grupe ECH</option>"));
        assertFalse(page.contains("<option value=\"3\" selected"));
    }

    /** Randul unui centru din pagina volumului de instalatii (filiala 1, sucursala 11). */
    private static String[] volum(String id, String centru, String consumatori, String leaMt)
    {
        // Holds one centre row for sucursala 11 in the current year. Every count is fixed except
        // the consumer count and LEA_MT, so each call can be told apart.
        return new String[] {"action", "saveVolumInstalatii", "ID", id, "FILIALA_ID", "1", "SUCURSALA_ID", "11",
                "SECTIE_ID", centru, "AN", String.valueOf(AN), "ie_filialaId", "1", "ie_sucursalaId", "11",
                "NR_CONSUMATORI", consumatori, "STATII", "3", "LEA_110", "12.5", "LES_110", "0", "STATII_MT", "1",
                "PA_PT", "40", "LEA_MT", leaMt, "LES_MT", "10"};
    }

    @Test
    public void installationVolumesAreSavedPerCentreAndYear() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        WebClient.Page page = admin.post(APP, "action", "show-volum-instalatii", "ie_filialaId", "1",
                "ie_sucursalaId", "11");
        // split gives n + 1 pieces for n separators that are not at the end, so subtracting 1
        // counts the save forms. For example, "aXbXc" split on "X" gives 3 pieces, that is 2 rows.
        assertEquals(2, page.body.split("value=\"saveVolumInstalatii\"").length - 1);
        // ID -1 inserts a new row.
        admin.post(APP, volum("-1", "111", "1500", "80.25"));
        page = admin.post(APP, volum("-1", "112", "900", "31"));
        assertTrue(page.body.contains("1500") && page.body.contains("900"));

        // Posting the existing ID updates the row in place: the count stays at two while the
        // consumer count becomes 1600.
        admin.post(APP, volum(value("SELECT ID FROM VOLUMINSTALATII WHERE SECTIE_ID = 111"), "111", "1600", "81"));
        assertEquals("1600", value("SELECT NR_CONSUMATORI FROM VOLUMINSTALATII WHERE SECTIE_ID = 111 AND AN = ?", AN));
        assertEquals("2", value("SELECT COUNT(*) FROM VOLUMINSTALATII"));
    }

    private static WebClient.Page sesiune(WebClient admin, String an) throws Exception
    {
        // Saves a new open reporting session for the given year, with fixed audit fields.
        return admin.post(APP, "action", "saveSesiuneRaportare", "ID", "-1", "AN", an, "DESCHISA", "1",
                "USER_UPDATE", "admin", "DATA_UPDATE", "01.01." + AN + " 10:00");
    }

    @Test
    public void reportingSessionsAreSavedOpenedAndClosed() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // An empty year is refused with a message.
        assertTrue(sesiune(admin, "").body.contains("Completati anul sesiunii de raportare."));
        sesiune(admin, "2019");
        WebClient.Page page = sesiune(admin, "2018");
        assertTrue(page.body.contains("> 2019 <") && page.body.contains("> 2018 <"));

        String id = value("SELECT ID FROM SESIUNI_RAPORTARE WHERE AN = 2019");
        // change-status-sesiune flips IS_OPEN, so two calls take it from 1 to 0 and back to 1.
        page = admin.get(APP + "?action=change-status-sesiune&id=" + id);
        assertTrue(page.body.contains("Inchisa"));
        assertEquals("0", value("SELECT IS_OPEN FROM SESIUNI_RAPORTARE WHERE ID = ?", id));
        admin.get(APP + "?action=change-status-sesiune&id=" + id);
        assertEquals("1", value("SELECT IS_OPEN FROM SESIUNI_RAPORTARE WHERE ID = ?", id));

        // sesiunea existenta se salveaza cu acelasi an
        admin.post(APP, "action", "saveSesiuneRaportare", "ID", id, "AN", "2019", "DESCHISA", "0",
                "USER_UPDATE", "admin", "DATA_UPDATE", "01.01." + AN + " 10:00");
        // Saving the existing id with DESCHISA 0 closes the session again.
        assertEquals("0", value("SELECT IS_OPEN FROM SESIUNI_RAPORTARE WHERE ID = ?", id));
    }

    @Test
    public void adConstantsAreShownPerYearAndMonthAndEditedInPlace() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        String page = admin.get(APP + "?action=show-ads").body;
        assertTrue(page.contains("<td>" + AN + "</td>"));
        // The current year's row already shows the values 1.25 and 1.5 before any edit.
        assertTrue(page.contains(">1.25</span>") && page.contains(">1.5</span>"));

        // A value that is not a number is refused.
        assertTrue(admin.post(APP, adValue("x")).body.contains("nu este un numar"));
        // The JSON answer echoes the input and span ids so the page can update that cell in place.
        // The regex expects the JSON on one line, because "." does not cross line breaks.
        String raspuns = find("<respmesg>\\s*(\\{.*})\\s*</respmesg>", admin.post(APP, adValue("2.5")).body);
        assertTrue(raspuns.contains("\"inputId\":\"newValue02\"") && raspuns.contains("\"spanTextId\":\"spanText02\"")
                && raspuns.contains("\"value\":\"2.5\""));
        admin.post(APP, adValue("2.75"));
        // The second edit stores 2.75 for month 3 of the current year, and the list page then
        // shows it.
        assertEquals("2.75", value("SELECT VALUE FROM AD_ENTRY WHERE AN = ? AND LUNA = 3", AN));
        assertTrue(admin.get(APP + "?action=show-ads").body.contains(">2.75</span>"));
    }

    /** Celula lunii martie a anului curent din pagina constantei AD, trimisa cu Enter. */
    private static String[] adValue(String newValue)
    {
        return new String[] {"action", "changeAdValue", "AN", String.valueOf(AN), "LUNA", "3", "newValue", newValue,
                "inputId", "newValue02", "spanTextId", "spanText02"};
    }

    @Test
    public void emidCodeOfAnInstallationIsEditedInPlace() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // An unknown functional place is refused with its code in the message.
        assertTrue(admin.post(APP, codEmid("ST-9999")).body.contains("Nu exista locul functional ST-9999"));
        // The answer carries the new EMID code ST0009 along with the ids of the cell to update.
        String raspuns = find("<respmesg>\\s*(\\{.*})\\s*</respmesg>", admin.post(APP, codEmid("ST-0002")).body);
        assertTrue(raspuns.contains("\"inputId\":\"newCodEmid1\"") && raspuns.contains("\"spanTextId\":\"spanText1\"")
                && raspuns.contains("\"codEMID\":\"ST0009\""));
        // pagina citeste codul prin DataDB
        assertTrue(admin.get(APP + "?action=show-nomenclator-instalatii&tip=26&FILIALA_ID=1").body.contains("ST0009"));
        // derivatiile (echipamente) se listeaza de la primul rand, cu numarul echipamentului
        assertTrue(admin.get(APP + "?action=show-nomenclator-instalatii&tip=32&FILIALA_ID=1").body
                .matches("(?s).*>\\s*10001003\\s*</td>\\s*<td[^>]*>\\s*Derivatie 20 kV Padure.*"));
        // la Muntenia Sud derivatia are codul ei, editat la fel; linia ei si celelalte echipamente nu se schimba
        numeFiliala1(admin, "Muntenia Sud");
        // The branch name is changed only for this block, and finally restores it even when an
        // assertion fails.
        try
        {
            assertTrue(admin.post(APP, codEmid("10001003")).body.contains("\"codEMID\":\"ST0009\""));
            assertTrue(admin.get(APP + "?action=show-nomenclator-instalatii&tip=32&FILIALA_ID=1").body
                    .matches("(?s).*codLF=\"10001003\".*ST0009.*"));
        }
        finally
        {
            numeFiliala1(admin, "Filiala Carpati");
        }
        // The line's own TIP_PRODUCATOR is unchanged. The count checks that 5 equipment rows have
        // an EMID code equal to their line's TIP_PRODUCATOR.
        assertEquals("ST0001L001", value("SELECT TIP_PRODUCATOR FROM LF WHERE COD_LF = 'LE-0001'"));
        assertEquals("5", value("SELECT COUNT(*) FROM VW_EQ e JOIN LF p ON p.COD_LF = e.COD_LF"
                + " WHERE e.COD_EMID = p.TIP_PRODUCATOR"));
    }

    /**
     * Numele filialei 1, schimbat direct in baza (administrarea nu il editeaza); aplicatia tine categoriile in memorie
     * si le reincarca la salvarea nivelelor de tensiune (aici ale formatiei 1111, neschimbate).
     */
    private static void numeFiliala1(WebClient admin, String nume) throws Exception
    {
        // The branch name is written straight into the table.
        execute("UPDATE CATEGORIES SET NAME = ? WHERE ID = 1", nume);
        // Saving the voltage levels of formation 1111 makes the application reload its in-memory
        // categories, so the new name is used.
        admin.post(APP + "?action=showUpdateCategoriiScreen", "update", "true", "idCategorie", "1111");
    }

    /** Celula codului EMID a statiei din al doilea rand al nomenclatorului, trimisa cu Enter. */
    private static String[] codEmid(String codLF)
    {
        // Names a station code and the fixed new code ST0009, with the ids of the second row's
        // cell.
        return new String[] {"action", "changeCodEmid", "codLF", codLF, "newCodEMID", "ST0009", "inputId",
                "newCodEmid1", "spanTextId", "spanText1"};
    }

    @Test
    public void propertiesAreSaved() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // The first key shown on the page is used. Its new value is posted under a parameter named
        // after that key.
        String key = find("name=\"key\"\\s+value=\"([^\"]+)\"", admin.get(APP + "?action=properties").body);
        WebClient.Page page = admin.post(APP + "?action=save-properties", "key", key, key, "08:30");
        assertTrue(page.body.contains("value=\"08:30\""));
        assertEquals("08:30", value("SELECT VALUE FROM APP_PROPERTIES WHERE KEY = ?", key));
    }

    @Test
    public void signallingValuesAreSavedEditedAndDeleted() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // o intrare noua se salveaza cu id-ul pe care il da formularul
        String nou = find("name=\"id\" value=\"([^\"]*)\"", admin.get(APP + "?action=editSetValue&id=-1&tip=S").body);
        // A missing description is refused.
        assertTrue(admin.post(APP, "action", "saveSetValue", "id", nou, "tip", "S", "cod", "A1", "valoare", "")
                .body.contains("Completati descrierea"));
        admin.post(APP, "action", "saveSetValue", "id", nou, "tip", "S", "cod", "A1", "valoare", "Protectie");
        // The same form id is posted again with another code, and it still adds a second row, as
        // the count after the delete shows.
        WebClient.Page page = admin.post(APP, "action", "saveSetValue", "id", nou, "tip", "S", "cod", "B2",
                "valoare", "Declansare MT");
        assertTrue(page.body.contains("Protectie") && page.body.contains("Declansare MT"));

        String a1 = value("SELECT ID FROM SET_VALUES WHERE COD = 'A1'");
        assertTrue(admin.get(APP + "?action=editSetValue&tip=S&id=" + a1).body.contains("value=\"Protectie\""));
        admin.post(APP, "action", "saveSetValue", "id", a1, "tip", "S", "cod", "A1", "valoare", "Protectie RAR");
        admin.get(APP + "?action=deleteSetValue&tip=S&id=" + value("SELECT ID FROM SET_VALUES WHERE COD = 'B2'"));
        assertEquals("Protectie RAR", value("SELECT VALOARE FROM SET_VALUES WHERE ID = ?", a1));
        // One row remains, so only B2 was deleted and A1 kept its edited text.
        assertEquals("1", value("SELECT COUNT(*) FROM SET_VALUES"));
    }

    @Test
    public void voltageLevelsOfCentresAreUpdated() throws Exception
    {
        // idCategorie repeats once per centre, and each checked level arrives as the level plus
        // the centre id. Levels that are not posted are stored as 0. So 111 with only MT gives
        // 0-1-0, and 112 with IT and JT gives 1-0-1.
        WebClient.Page page = SERVER.signIn("emid-admin").post(APP + "?action=showUpdateCategoriiScreen", "update",
                "true", "idCategorie", "111", "MT111", "1", "idCategorie", "112", "IT112", "1", "JT112", "1");
        assertTrue(page.body.contains("name=\"IT112\" value=\"1\" checked"));
        assertEquals("0-1-0", value("SELECT IS_IT || '-' || IS_MT || '-' || IS_JT FROM CATEGORIES WHERE ID = 111"));
        assertEquals("1-0-1", value("SELECT IS_IT || '-' || IS_MT || '-' || IS_JT FROM CATEGORIES WHERE ID = 112"));
    }

    @Test
    public void centresAllocatedToADispatcherAreListed() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // The allocation page links dispatcher 11 to a call that loads its centres.
        assertTrue(admin.get(APP + "?action=alocare-centre-ded").body.contains("showCentreDed( 11)"));
        // The centres come back wrapped in respmesg. Only the centres allocated to dispatcher 11
        // are listed, and the third centre is absent.
        String centre = admin.post(APP + "?action=getCentreForDed", "idDed", "11").body;
        assertTrue(centre.contains("<respmesg>") && centre.contains("Centrul Brasov")
                && centre.contains("Centrul Fagaras"));
        assertFalse(centre.contains("Centrul Sibiu"));
    }

    @Test
    public void broadcastMessagesAreSavedAndDeleted() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // A message for every application is saved, then one for the incidents application. The
        // page lists both.
        admin.post(APP + "?action=save-message", "application", "Toti", "type", "1", "message", "Oprire la 10:00");
        WebClient.Page page = admin.post(APP + "?action=save-message", "application", "emid-incidente.default",
                "type", "2", "message", "Mesaj permanent");
        assertTrue(page.body.contains("Oprire la 10:00") && page.body.contains("Mesaj permanent"));

        // The delete id is read from the link in the same table row as the message to remove.
        page = admin.get(APP + "?action=delete-message&id="
                + find("Mesaj permanent</td>\\s*<td>\\s*<a [^>]*action=delete-message&id=(\\d+)", page.body));
        assertTrue(page.body.contains("Oprire la 10:00"));
        assertFalse(page.body.contains("Mesaj permanent"));
    }

    @Test
    public void broadcastMessagesReachTheUsersOfTheirAppUntilRead() throws Exception
    {
        // The message targets only the incidents application.
        SERVER.signIn("emid-admin").post(APP + "?action=save-message", "application", "emid-incidente.default",
                "type", "1", "message", "Revizie incidente");
        // cererea vine din pagina altei aplicatii, fara autentificare in administrare
        WebClient browser = SERVER.browser();
        String mesaje = browser.post(APP + "?action=get-messages", "application", "emid-incidente.default",
                "username", "operator").body;
        // The regex matches the exact JSON text, including its spaces, and takes the message id.
        String id = find("\\{\"id\": (\\d+),\"type\": 1,\"message\": \"Revizie incidente\"}", mesaje);
        // A user of another application does not receive the message.
        assertFalse(browser.post(APP + "?action=get-messages", "application", "emid-callcenter.default",
                "username", "operator").body.contains("Revizie incidente"));

        // Marking the message read applies to one username: that user stops receiving it, while
        // another user still gets it.
        browser.post(APP + "?action=set-message-read", "id", id, "username", "operator");
        assertFalse(browser.post(APP + "?action=get-messages", "application", "emid-incidente.default",
                "username", "operator").body.contains("Revizie incidente"));
        assertTrue(browser.post(APP + "?action=get-messages", "application", "emid-incidente.default",
                "username", "admin").body.contains("Revizie incidente"));
    }

    @Test
    public void auditLogsShowTheActionsOfEachApplication() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-admin");
        // Saving a user creates the audit entry that the filtered log page must show.
        admin.post(APP + "?action=save-user", "id", "-1", "username", "vasile", "name", "Vasile Pop", "app_admin", "1");
        WebClient.Page page = admin.post(APP, "action", "showLogs", "autor", "", "app_obiect", "", "dataStart",
                PERIOADA_START, "dataStop", PERIOADA_STOP);
        assertTrue(page.body.contains("userul admin a inserat userul vasile"));

        // o operatiune dispecer salvata in lpod
        String lpod = "/emid-lpod/emid-lpod.default";
        WebClient od = SERVER.signIn("emid-lpod");
        // The lpod calls run in browser order: choose the app, set the location, open the edit
        // page, then save. The later steps depend on the state the earlier ones leave.
        od.get(lpod + "?action=set-app&app=od");
        od.get(lpod + "?action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=111&redirect=lista-evenimente-dispecer");
        od.get(lpod + "?action=edit-eveniment-dispecer");
        // The production date lies in the current year, so the event falls inside the log period.
        od.post(lpod + "?action=save-eveniment-dispecer", "id", "-1", "numar", "-1", "filialaId", "1", "sucursalaId",
                "11", "centruId", "111", "formatiaDeLucruId", "-1", "dataProducere", "12.03." + AN + " 10:00",
                "dataRealimentare", "", "dataRevenireSN", "", "tipInstalatieRadio", "15", "tipInstalatie", "LEA 20 KV",
                "u", "20", "idInstalatie", "3", "denInstalatie", "LEA 20 kV Nord - Padure", "descriere", "Declansare",
                "defect", "Izolator spart", "semnalizari", "PSO", "pi", "1200", "durataOre", "1", "durataMinute", "30",
                "consumatoriIntr", "217", "gestionar", "Voltaris Distributie", "observatii", "", "utilizatoriJT", "217");
        // The save writes exactly one INSERT entry for the OD object type.
        assertEquals("1", value("SELECT COUNT(*) FROM LPD_ACTION_LOG WHERE OBJECT_TYPE = 'OD' AND ACTION = 'INSERT'"));
        // fisa apare si printre cele de trimis la aparatul central
        assertTrue(admin.get(APP + "?action=sync-ac-manager&tip=FED").body
                .matches("(?s).*<td>FED</td>.*<td>Sucursala Brasov</td>\\s*<td>Centrul Brasov</td>.*"));
        // The lpod log page is filtered by the user who saved the event and by the same period.
        page = admin.post(APP, "action", "showLogsLPD", "user", "admin", "data_start", PERIOADA_START, "data_stop",
                PERIOADA_STOP);
        assertTrue(page.body.contains("<td>INSERT</td>") && page.body.contains("<td>OD</td>"));
    }
}
