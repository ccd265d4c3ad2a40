/*
 * Drives the call-centre web application the way a browser would, through WebClient sessions
 * against a TestServer started once for the whole class, then checks both the HTML it answers with
 * and the database rows it leaves, read through the static rows and execute helpers. The private
 * helpers post the same fields as the application's forms, usually after fetching the form page
 * first, and read new ids back with MAX(ID) or name lookups. The database persists from one test
 * method to the next, so tests mostly use their own client names, addresses or dates to pick out
 * their own rows. Tests that change shared rows restore them in finally blocks. Some tests also
 * sign in to the lpod application to create scheduled works that the call centre then lists or
 * attaches complaints to.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ro.melsatia.server.TestServer.execute;
import static ro.melsatia.server.TestServer.rows;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Lucrarile aplicatiei callcenter, prin dispecer, ca din browser: cate un test pe lucrare, pe date introduse prin
 * aplicatie (clientii si locurile de consum vin din inlocuitorul OpenSCG).
 */
public class CallcenterTest
{
    /**
     * Dispatcher path of the call-centre application. Each request selects its handler with an
     * action query parameter or, in posts, an action form field, so the path itself stays the
     * same.
     */
    private static final String APP = "/emid-callcenter/emid-callcenter.default";

    /** Astazi, cum il scriu formularele (dd.MM.yyyy). */
    private static final String AZI = new SimpleDateFormat("dd.MM.yyyy").format(new Date());

    /**
     * The class rule starts one server for all tests here, so rows saved by one test are still
     * there for the next. This is why helpers find ids by name or by the highest id instead of
     * assuming empty tables.
     */
    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /**
     * Returns the first column of the first result row, as text. It serves both single-value
     * queries and ones where only the first row matters.
     */
    private static String one(String sql, Object... params) throws Exception
    {
        // On an empty result, get(0) throws IndexOutOfBoundsException, so a missing row fails the
        // test here rather than returning null.
        return rows(sql, params).get(0);
    }

    /** Salveaza o reclamatie ca formularul addReclamatie.jsp; intoarce id-ul ei. */
    private static String reclamatie(WebClient browser, String nume, String localitate, String strada, String nr)
        throws Exception
    {
        // The form page is requested before the save, in the same order a browser follows.
        browser.get(APP + "?action=add-reclamatie-form");
        // ID -1 asks the server to insert a new complaint. The fixed codClient 5001 is the value
        // the client-code tests later read from RECLAMATIE_CODCLIENT; only name, locality, street
        // and number vary per caller.
        WebClient.Page page = browser.post(APP + "?action=save-reclamatie", "ID", "-1", "isFromCache", "false",
                "NUME_CLIENT", nume, "codClient", "5001", "codPod", "", "JUDET", "BRASOV", "COD_MUNICIPIU", "12",
                "LOCALITATE", localitate, "COD_LOCAL", "-1", "LOCALITATE2", localitate, "TIP_ARTERA", "STR.",
                "STRADA", strada, "COD_STRADA", "-1", "NR", nr, "BLOC", "", "SCARA", "", "ETAJ", "", "AP", "",
                "FIX", "0268111222", "MOBIL", "", "INTERFON", "", "PUNCTE_REPER", "", "CONTINUT_SESIZARE1", "0",
                "CONTINUT_SESIZARE2", "1", "ALTA_SESIZARE", "", "COMENTARII", "fara curent");
        // The success text is checked before the query, so a rejected save fails here instead of
        // returning the id of some older complaint.
        assertTrue(page.body.contains("Reclamatie inregistrata cu succes"));
        // Takes the highest id carrying this client name, so two saves under one name return the
        // later one. Callers keep names distinct to get the row they just saved.
        return one("SELECT MAX(ID) FROM RECLAMATII WHERE NUME_CLIENT = ?", nume);
    }

    /** Campurile formularului editDeranjament.jsp, plus cele date (care le inlocuiesc). */
    private static String[] deranjament(String id, String... more)
    {
        // Holds every field of the deranjament form as alternating keys and values in one list, so
        // each key's value sits at the next index. DATA_ANUNTARE defaults to today at 00:10, which
        // places new deranjamente inside today's report periods.
        List<String> form = new ArrayList<String>(Arrays.asList("IDD", id, "FILIALA_ID", "1", "SUCURSALA_ID", "11",
                "SECTIE_ID", "111", "DATA_ANUNTARE", AZI + " 00:10", "DATA_SOSIRE_ECHIPA", "", "DATA_REZOLVARE", "",
                "EF_ASUPRA_CONS", "1", "NR_CASE", "3", "NR_AP", "0", "NR_MICI", "1", "NR_MARI", "0", "MEDIUL", "1",
                "ENC_CASNICI", "1.5", "ENC_MICI", "0", "ENC_MARI", "0", "EPC_CASNICI", "0", "EPC_MICI", "0",
                "EPC_MARI", "0", "DESCRIERE", "Lipsa tensiune", "NR_DENUMIRE", "PT 12", "INTERVENTIE", "1",
                "CAT_INSTALATII", "1", "EL_DEFECT", "1", "COMPONENTA_DEFECTA", "-1", "CAUZA", "3",
                "FACTORII_FAVORIZATI", "-1", "APARTENENTA_INST", "1", "MOD_REZOLVARE", "", "ECHIPA", "Echipa 1",
                "OBSERVATII", "", "MASURI_LUATE", "-1", "PROVIZORAT", "0", "TIP_DERANJAMENT", "1", "PT_DESC", "",
                "conditii_meteo", "1"));
        // more is read in pairs, key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on more[i + 1].
        for (int i = 0; i < more.length; i += 2)
        {
            // Overwrites the value after the first occurrence of the key. For example ("ECHIPA",
            // "Echipa Garii") finds ECHIPA and replaces its default "Echipa 1". The list keeps its
            // length, so no field is posted twice.
            form.set(form.indexOf(more[i]) + 1, more[i + 1]);
        }
        // The flat key/value array is the varargs form that WebClient.post takes.
        return form.toArray(new String[0]);
    }

    /** Adauga un deranjament din fereastra de editare; intoarce id-ul lui. */
    private static String deranjamentNou(WebClient browser, String... more) throws Exception
    {
        // Opens an empty edit window first, as the dispatcher does, then saves with IDD -1 so the
        // server inserts a row.
        browser.get(APP + "?action=edit-deranjament&refreshParent=true");
        WebClient.Page page = browser.post(APP + "?action=save-deranjament", deranjament("-1", more));
        // Reads the highest id in the whole table; the next check ties that id to this save.
        String id = one("SELECT MAX(ID) FROM DERANJAMENTE");
        // After a save the server answers with the edit form carrying the stored id in IDD.
        // Matching it against MAX(ID) confirms the id belongs to this save and not to an older
        // row.
        assertTrue(page.body.contains("name=\"IDD\" value=\"" + id + "\""));
        return id;
    }

    /**
     * A complaint in a locality that has a centre allocation takes that centre; one elsewhere
     * keeps the default sucursala. The status and locality-browsing pages must also answer.
     */
    @Test
    public void complaintIsRegisteredWithClientCodeAndCentreOfItsLocality() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // The add form must offer the codClient field that reclamatie() posts.
        assertTrue(browser.get(APP + "?action=add-reclamatie-form").body.contains("name=\"codClient\""));
        // SACELE is allocated to centre 112 before any complaint is saved there, so the complaint
        // below can pick it up.
        browser.post(APP, "action", "save-alocare-localitate-ce", "id", "-1", "JUDET", "BRASOV", "LOCALITATE", "SACELE",
                "LOCALITATE2", "", "idCentru", "112");
        // The SACELE complaint tests the allocation; the BRASOV one tests the client code and the
        // fallback sucursala.
        String id = reclamatie(browser, "Reclamant Sacele", "SACELE", "AVRAM IANCU", "22");
        String alta = reclamatie(browser, "Reclamant Brasov", "BRASOV", "REPUBLICII", "10");

        // The three id columns are joined with '|' so one query checks filiala, sucursala and
        // centre together. The centre is the 112 allocated above.
        assertEquals("1|11|112",
                one("SELECT ID_FILIALAR || '|' || ID_SUCURSALAR || '|' || ID_CENTRUR FROM RECLAMATII WHERE ID = ?", id));
        // The client code posted by reclamatie() is stored in its own table, keyed by complaint
        // id.
        assertEquals("5001", one("SELECT COD_CLIENT FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = ?", alta));
        // fara centru alocat, reclamatia ramane la locatia autorului, cu sucursala judetului
        assertEquals("11", one("SELECT ID_SUCURSALAR FROM RECLAMATII WHERE ID = ?", alta));
        // Asks for the status of the SACELE address, with '+' encoding the space in AVRAM IANCU.
        String status = browser.get(APP + "?action=callcenter_getStatusReclamatie&localitate=SACELE&localitate2="
                + "&tipArtera=STR.&strada=AVRAM+IANCU&nr=22&bloc=").body;
        // Only the presence of a respmesg element is checked, not its content.
        assertTrue(status.contains("<respmesg>"));
        // in fereastra Localitati judetele cu municipii se deschid
        assertTrue(browser.get(APP + "?action=callcenter_browseGeo").body.contains("id=\"plusJudet1\""));
    }

    /**
     * The client code must be linked to the id of the complaint actually saved, not to the table's
     * highest id.
     */
    @Test
    public void clientCodeGoesToTheSavedComplaintEvenWhenAnotherHasAHigherId() throws Exception
    {
        // reclamatia salvata intre timp de alt utilizator are id-ul cel mai mare
        execute("INSERT INTO RECLAMATII (ID, ID_FILIALAR, ID_SUCURSALAR, ID_CENTRUR, NUME_CLIENT, DATA, OBJECT_TYPE) "
                + "VALUES (990001, 1, 11, 111, 'Alt Utilizator', CURRENT_TIMESTAMP, 0)");
        // The try/finally removes row 990001 whatever the assertions do, so it cannot affect later
        // tests.
        try
        {
            // Saved while row 990001 exists, so a lookup by the table's maximum id alone would
            // land on that row whenever its id is the highest. reclamatie() filters by client name
            // and still returns this complaint.
            String id = reclamatie(SERVER.signIn("emid-callcenter"), "Cod Propriu", "BRASOV", "EROILOR", "2");
            // Exactly one code, 5001, belongs to the saved complaint.
            assertEquals(Arrays.asList("5001"),
                    rows("SELECT COD_CLIENT FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = ?", id));
            // No code was written against the other user's row.
            assertEquals("0", one("SELECT COUNT(*) FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = 990001"));
        }
        finally
        {
            // Child rows in RECLAMATIE_CODCLIENT are deleted before the complaint row they refer
            // to.
            execute("DELETE FROM RECLAMATIE_CODCLIENT WHERE RECLAMATIE_ID = 990001");
            execute("DELETE FROM RECLAMATII WHERE ID = 990001");
        }
    }

    /**
     * Address search, NLC search, service orders, unpaid invoices and name suggestions each hit
     * the fixture clients that come with the test server.
     */
    @Test
    public void clientIsConsultedByAddressAndByNlcWithOrdersAndUnpaidInvoices() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String clienti = browser.get(APP + "?action=consultare-client&numeClientFromParent=&judet=BRASOV&loc=BRASOV"
                + "&loc2=&tipArtera=STR.&strada=REPUBLICII&nr=10&bloc=&scara=&etaj=&ap=").body;
        // Both clients registered at REPUBLICII 10 appear.
        assertTrue(clienti.contains("POPESCU ION") && clienti.contains("IONESCU MARIA"));
        // SC ELECTRO SRL lives at another address, so address search must leave it out.
        assertFalse(clienti.contains("SC ELECTRO SRL"));
        // The same client is reachable only through its NLC.
        assertTrue(browser.get(APP + "?action=consultare-client&ByNLC=true&identifier-NLC=900201").body
                .contains("SC ELECTRO SRL"));

        // The orders page for NLC 900101 must contain its ordine table and both order types.
        String ordine = browser.get(APP + "?action=callcenter_showOrdineServiciu&NLC=900101").body;
        assertTrue(ordine.contains("id=\"ordine\"") && ordine.contains("DECONECTARE") && ordine.contains("RECONECTARE"));
        String facturi = browser.get(APP + "?action=callcenter_showFacturiNeplatite&codClient=5001&NLC=900101").body;
        // Both the invoice label and its amount text must appear in the facturi table.
        assertTrue(facturi.contains("id=\"facturi\"") && facturi.contains("ENERGIE ACTIVA IANUARIE")
                && facturi.contains("48.2"));
        // Name suggestions with every address filter left empty, so only the typed text 'popescu'
        // narrows them.
        String sugestii = browser.get(APP + "?action=caut-client-ajax&q=popescu&judet=&loc=&loc2=&tipArtera=&strada=")
                .body;
        // The suggestions are JSON-like text, and each suggestion's key is matched as a quoted
        // NLC.
        assertTrue(sugestii.contains("\"key\":\"900101\"") && sugestii.contains("\"key\":\"900301\""));
    }

    /**
     * Two complaints on the same street: searching by street finds both, searching by complaint id
     * finds one.
     */
    @Test
    public void complaintsAreSearchedByAddressAndNumber() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String id = reclamatie(browser, "Cautat Unu", "BRASOV", "EROILOR", "5");
        reclamatie(browser, "Cautat Doi", "BRASOV", "EROILOR", "7");

        // tip 5 searches by street. The lower-case 'eroilor' still matches the stored EROILOR, and
        // data limits the search to today.
        String gasite = browser.get(APP + "?action=cautare-reclamatii&show=1&tip=5&STRADA=eroilor&data=" + AZI).body;
        assertTrue(gasite.contains("Cautat Unu") && gasite.contains("Cautat Doi"));
        // tip 1 with codReclamatie narrows the result to that single complaint.
        gasite = browser.get(APP + "?action=cautare-reclamatii&show=1&tip=1&codReclamatie=" + id + "&data=" + AZI).body;
        assertTrue(gasite.contains("Cautat Unu") && !gasite.contains("Cautat Doi"));
    }

    /**
     * Information requests saved through saveInformatie come back in upper case, both in the
     * save's answer and in the other-information list for today.
     */
    @Test
    public void informationRequestsAreLoggedAndListed() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // The informatii page is loaded first, as a browser would, before the posts.
        browser.get(APP + "?action=callcenter_informatii");
        browser.post(APP, "action", "saveInformatie", "ID", "-1", "AUTOR", "admin", "NUME_CLIENT", "Vasile Ana",
                "TELEFON", "0722111", "MOTIV1", "1", "MOTIV2", "1", "ALT_MOTIV", "");
        WebClient.Page page = browser.post(APP, "action", "saveInformatie", "ID", "-1", "AUTOR", "admin",
                "NUME_CLIENT", "Georgescu Dan", "TELEFON", "0722333", "MOTIV1", "2", "MOTIV2", "-1", "ALT_MOTIV",
                "program");
        // The answer to the second save lists both requests, with names upper-cased by the server.
        assertTrue(page.body.contains("VASILE ANA") && page.body.contains("GEORGESCU DAN"));
        // Names are stored upper-cased, so the lookup uses GEORGESCU DAN; the free-text reason
        // 'program' is stored as PROGRAM.
        assertEquals("PROGRAM", one("SELECT ALT_MOTIV FROM INFORMATII WHERE NUME_CLIENT = ?", "GEORGESCU DAN"));

        // dataStart and dataStop span the whole of today, with '+' encoding the space before the
        // time.
        String alte = browser.get(APP + "?action=callcenter_alteinformatii&dataStart=" + AZI + "+00:00&dataStop=" + AZI
                + "+23:59").body;
        assertTrue(alte.contains("VASILE ANA") && alte.contains("GEORGESCU DAN"));
    }

    /**
     * The search page must echo the address criteria it was called with back into its form fields.
     */
    @Test
    public void searchFormKeepsTheAddressCriteriaItWasSubmittedWith() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // tip 5 is the address search, here with a village (TURCHES) inside the locality SACELE.
        String form = browser.get(APP + "?action=cautare-reclamatii&show=1&tip=5&LOCALITATE=SACELE&LOCALITATE2=TURCHES"
                + "&TIP_ARTERA=STR.&STRADA=PRINCIPALA&NR=3&data=" + AZI).body;
        // The second locality, street type and number must each keep their submitted value.
        assertTrue(form.contains("name=\"LOCALITATE2\" value=\"TURCHES\"")
                && form.contains("id=\"TIP_ARTERA\" value=\"STR.\"") && form.contains("id=\"NR\" value=\"3\""));
    }

    /**
     * Two requests in zones 1 and 2; asking for zone 2 from a later start index must still show
     * only zone 2's row.
     */
    @Test
    public void otherInformationIsListedForTheChosenZoneEvenFromALaterPage() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        browser.get(APP + "?action=callcenter_informatii");
        browser.post(APP, "action", "saveInformatie", "ID", "-1", "AUTOR", "admin", "NUME_CLIENT", "Zona Unu",
                "TELEFON", "", "MOTIV1", "1", "MOTIV2", "1", "ALT_MOTIV", "", "ZONA", "1");
        browser.post(APP, "action", "saveInformatie", "ID", "-1", "AUTOR", "admin", "NUME_CLIENT", "Zona Doi",
                "TELEFON", "", "MOTIV1", "1", "MOTIV2", "1", "ALT_MOTIV", "", "ZONA", "2");
        // the one row of zone 2, asked from the start of the second page
        String alte = browser.get(APP + "?action=callcenter_alteinformatii&zona=2&currentBeginIndex=11&dataStart=" + AZI
                + "+00:00&dataStop=" + AZI + "+23:59").body;
        // The single zone 2 row is listed although the request starts at index 11, and zone 1's
        // row is not.
        assertTrue(alte.contains("ZONA DOI") && !alte.contains("ZONA UNU"));
    }

    /**
     * Follows new complaints through their lifecycle: two are attached to a deranjament, one is
     * retransmitted, one archived, and the first is detached again.
     */
    @Test
    public void newComplaintsAreAttachedRetransmittedArchivedAndDetached() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String r1 = reclamatie(browser, "Atasat Unu", "BRASOV", "DOMNEASCA", "1");
        String r2 = reclamatie(browser, "Atasat Doi", "BRASOV", "DOMNEASCA", "2");
        String r3 = reclamatie(browser, "Retransmis", "BRASOV", "DOMNEASCA", "3");
        String r4 = reclamatie(browser, "Arhivat", "BRASOV", "DOMNEASCA", "4");
        String deranjament = deranjamentNou(browser);

        // The attachment page must contain its zaforma form.
        assertTrue(browser.get(APP + "?action=atasare-reclamatii").body.contains("zaforma"));
        // The table of new complaints offers each complaint id as a value; r1 and r4 bound the
        // four saved above.
        String noi = browser.get(APP + "?action=get-table-reclamatii-noi").body;
        assertTrue(noi.contains("value=\"" + r1 + "\"") && noi.contains("value=\"" + r4 + "\""));
        // trimiteLa 2 is paired with deranjamente throughout these tests, matching OBJECT_TYPE 2
        // below. The new deranjament must be offered as an objectId.
        assertTrue(browser.get(APP + "?action=callcenterGetTableDestinationObject&trimiteLa=2").body
                .contains("name=\"objectId\" value=\"" + deranjament + "\""));

        // Repeating the reclamatieId field attaches both complaints in one post.
        WebClient.Page page = browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", r1,
                "reclamatieId", r2, "objectId", deranjament, "trimiteLa", "2");
        assertTrue(page.body.contains("Reclamatiile au fost atasate."));
        // Both complaints now point at the deranjament with object type 2. ORDER BY ID makes the
        // list compare in save order.
        assertEquals(Arrays.asList(r1, r2), rows("SELECT ID FROM RECLAMATII WHERE OBJECT_TYPE = 2 AND LEGAT_OBJECT_ID = ? "
                + "ORDER BY ID", deranjament));
        // The deranjament records r1, the lower id of the pair, as its first complaint.
        assertEquals(r1, one("SELECT ID_PRIMA_RECLAMATIE FROM DERANJAMENTE WHERE ID = ?", deranjament));
        assertTrue(browser.get(APP + "?action=get-reclamatii-atasate&objType=2&idObj=" + deranjament).body
                .contains("Atasat Doi"));

        // COD_CIR 2 is stored on the retransmitted complaint.
        browser.post(APP, "action", "callcenter_retransmiteReclamatii", "reclamatieId", r3, "COD_CIR", "2");
        assertEquals("2", one("SELECT COD_CIR FROM RECLAMATII WHERE ID = ?", r3));
        // An archived complaint gets ARHIVATA 1 and drops out of the new-complaints table.
        browser.post(APP, "action", "callcenter_arhivareReclamatii", "reclamatieId", r4);
        assertEquals("1", one("SELECT ARHIVATA FROM RECLAMATII WHERE ID = ?", r4));
        assertFalse(browser.get(APP + "?action=get-table-reclamatii-noi").body.contains("value=\"" + r4 + "\""));

        // scoate-reclamatia2 detaches r1 and answers with OK.
        assertTrue(browser.get(APP + "?action=scoate-reclamatia2&id=" + r1).body.contains("OK"));
        // -1 marks the missing link on the complaint itself.
        assertEquals("-1", one("SELECT LEGAT_OBJECT_ID FROM RECLAMATII WHERE ID = ?", r1));
        // r1 was the deranjament's first complaint, so that reference is reset to -1 as well, even
        // though r2 is still attached.
        assertEquals("-1", one("SELECT ID_PRIMA_RECLAMATIE FROM DERANJAMENTE WHERE ID = ?", deranjament));
    }

    /**
     * Posting an already attached complaint again, now with objectId -2, must be refused without
     * creating a deranjament and without moving the existing link.
     */
    @Test
    public void noNewDeranjamentIsMadeForAComplaintAlreadyAttached() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String r = reclamatie(browser, "Atasat Deja", "BRASOV", "DOMNEASCA", "5");
        String deranjament = deranjamentNou(browser);
        browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", r, "objectId", deranjament, "trimiteLa", "2");
        // Counts deranjamente whose name starts with 'Fara Nume'; the count must be the same
        // before and after the second post.
        String fara = "SELECT COUNT(*) FROM DERANJAMENTE WHERE NUME LIKE 'Fara Nume%'";
        String inainte = one(fara);

        WebClient.Page page = browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", r, "objectId",
                "-2", "trimiteLa", "2");
        assertFalse(page.body.contains("Reclamatiile au fost atasate"));
        assertEquals(inainte, one(fara));
        assertEquals(deranjament, one("SELECT LEGAT_OBJECT_ID FROM RECLAMATII WHERE ID = ?", r));
    }

    /**
     * The detail page shows the complaint's id and address, and retransmitting from it stores the
     * new landmarks and COD_CIR.
     */
    @Test
    public void complaintDetailIsShownAndRetransmitted() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String id = reclamatie(browser, "Detaliat", "BRASOV", "REPUBLICII", "30");
        WebClient.Page page = browser.get(APP + "?action=showDateReclamatie&reclamatieId=" + id);
        assertTrue(page.body.contains("Identificator reclamatie: <b>" + id + "</b>") && page.body.contains("REPUBLICII"));

        // The post sends only the fields this window edits: landmarks, comments and the target
        // COD_CIR.
        page = browser.post(APP, "action", "callcenter_retransmiteReclamatie", "id", id, "PUNCTE_REPER", "langa scoala",
                "COMENTARII", "revenire", "COD_CIR", "1");
        // After success the answer closes the popup window.
        assertTrue(page.body.contains("a fost retransmisa") && page.body.contains("window.close()"));
        // RETRANSMISA, PUNCTE_REPER and COD_CIR are joined with '|' so one query checks all three.
        assertEquals("1|langa scoala|1",
                one("SELECT RETRANSMISA || '|' || PUNCTE_REPER || '|' || COD_CIR FROM RECLAMATII WHERE ID = ?", id));
    }

    /**
     * A complaint attached to an lpod scheduled work must show that work's description on its
     * detail page.
     */
    @Test
    public void complaintAttachedToAScheduledWorkShowsTheWorkDescription() throws Exception
    {
        WebClient lpod = SERVER.signIn("emid-lpod");
        // set-app selects the lp part of the lpod application before the scheduled-work form is
        // used.
        lpod.get("/emid-lpod/emid-lpod.default?action=set-app&app=lp");
        lucrareProgramata(lpod, "Revizie PT Bisericii");
        // lucrareProgramata returns nothing, so the work's id is read back by its description,
        // taking the highest.
        String lucrare = one("SELECT MAX(ID) FROM LPD_LUCRARE_PROGRAMATA WHERE DESCRIERE = ?", "Revizie PT Bisericii");
        WebClient browser = SERVER.signIn("emid-callcenter");
        String id = reclamatie(browser, "Reclamant Lucrare", "BRASOV", "REPUBLICII", "31");
        // trimiteLa 11 targets scheduled works.
        browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", id, "objectId", lucrare, "trimiteLa", "11");
        String detalii = browser.get(APP + "?action=showDateReclamatie&reclamatieId=" + id).body;
        // The description must appear inside the full-width textarea of the detail page.
        assertTrue(detalii, detalii.contains("width: 100%\">Revizie PT Bisericii</textarea>"));
    }

    /**
     * Two deranjamente, with a complaint attached to the first, go through the list, the filter,
     * an edit, a rejected save and deletion.
     */
    @Test
    public void deranjamenteAreAddedFilteredEditedAndDeleted() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String unu = deranjamentNou(browser, "NR_DENUMIRE", "PT Livada");
        // The second one is announced at 00:20 today, still inside the filter's day.
        String doi = deranjamentNou(browser, "NR_DENUMIRE", "PT Garii", "DATA_ANUNTARE", AZI + " 00:20");
        String r = reclamatie(browser, "Reclamant Livada", "BRASOV", "EROILOR", "40");
        // Only unu gets a complaint, which later blocks its deletion.
        browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", r, "objectId", unu, "trimiteLa", "2");

        String lista = browser.get(APP + "?action=show-deranjamente").body;
        assertTrue(lista.contains("onClickDeranjament(" + unu + ")") && lista.contains("onClickDeranjament(" + doi + ")"));
        // Filters on today's period, unresolved status and the name 'livada'. That text matches
        // unu, named PT Livada and carrying Reclamant Livada's complaint, and nothing on doi.
        WebClient.Page page = browser.post(APP + "?action=apply-filtru-deranjamente", "perioada_checked", "1",
                "fd_data_start", AZI + " 00:00", "fd_data_stop", AZI + " 23:59", "fd_status_ne_rezolvate", "1",
                "NUME_CLIENT", "livada");
        // The filter's answer tells the opener window to reload its list. The filter stays in the
        // session and applies to the next show-deranjamente.
        assertTrue(page.body.contains("opener.reloadDeranjamente()"));
        lista = browser.get(APP + "?action=show-deranjamente").body;
        assertTrue(lista.contains("onClickDeranjament(" + unu + ")") && !lista.contains("onClickDeranjament(" + doi + ")"));
        // Resets the stored filter so later requests see all deranjamente again.
        browser.get(APP + "?action=reset-filtru-deranjamente");

        // Opens doi's edit window before saving it, with only ECHIPA changed from the defaults.
        browser.get(APP + "?action=edit-deranjament&refreshParent=true&id=" + doi);
        browser.post(APP + "?action=save-deranjament", deranjament(doi, "ECHIPA", "Echipa Garii"));
        assertTrue(browser.get(APP + "?action=view-deranjament&id=" + doi).body.contains("Echipa Garii"));

        browser.get(APP + "?action=edit-deranjament&refreshParent=true");
        // An empty DATA_ANUNTARE is rejected with a message giving the expected zz.ll.aaaa oo:mm
        // format.
        page = browser.post(APP + "?action=save-deranjament", deranjament("-1", "DATA_ANUNTARE", ""));
        assertTrue(page.body.contains("Completati data anuntarii (zz.ll.aaaa oo:mm)."));

        // unu has an attached complaint, so deleting it is refused.
        assertTrue(browser.get(APP + "?action=delete-deranjament&id=" + unu).body
                .contains("Deranjamentul are reclamatii atasate si nu poate fi sters."));
        browser.get(APP + "?action=delete-deranjament&id=" + doi);
        // After both delete requests only unu remains of the pair.
        assertEquals(Arrays.asList(unu), rows("SELECT ID FROM DERANJAMENTE WHERE ID IN (?, ?)", unu, doi));
    }

    /**
     * With the current year's reporting session closed, saving a change to a deranjament is
     * refused and the stored row stays as it was.
     */
    @Test
    public void deranjamentIsNotChangedOnceItsReportingSessionIsClosed() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String id = deranjamentNou(browser, "ECHIPA", "Echipa Initiala");
        // The edit window is opened while the session is still open, so only the save meets the
        // closed session.
        browser.get(APP + "?action=edit-deranjament&refreshParent=true&id=" + id);
        // Closes the reporting session rows of the current year.
        execute("UPDATE SESIUNI_RAPORTARE SET IS_OPEN = 0 WHERE AN = EXTRACT(YEAR FROM CURRENT_DATE)");
        try
        {
            WebClient.Page page = browser.post(APP + "?action=save-deranjament", deranjament(id, "ECHIPA", "Echipa Noua"));
            assertTrue(page.body.contains("este inchisa pentru adaugari/modificari de date"));
            assertEquals("Echipa Initiala", one("SELECT ECHIPA FROM DERANJAMENTE WHERE ID = ?", id));
        }
        finally
        {
            // Reopens them whatever happened, since later tests save deranjamente dated today.
            execute("UPDATE SESIUNI_RAPORTARE SET IS_OPEN = 1 WHERE AN = EXTRACT(YEAR FROM CURRENT_DATE)");
        }
    }

    /**
     * PT fields set directly in the database must be posted back unchanged by the edit form.
     */
    @Test
    public void deranjamentEditedWithoutANewPtKeepsItsPtCode() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String id = deranjamentNou(browser);
        execute("UPDATE DERANJAMENTE SET PT_ID = 6, PT_COD = 'PT-0001', PT_DESC = 'PT 1 Padure' WHERE ID = ?", id);
        // the form posts the hidden PT_COD back as it stands
        String form = browser.get(APP + "?action=edit-deranjament&refreshParent=true&id=" + id).body;
        // Whitespace runs collapse to one space, so line breaks inside the JSP tag do not affect
        // the match.
        assertTrue(form.replaceAll("\\s+", " ").contains("name=\"PT_COD\" value=\"PT-0001\""));
    }

    /**
     * Three deranjamente over two days give known counts and mean durations, split into urban,
     * rural and total columns.
     */
    @Test
    public void situatiaSinteticaCountsAndAveragesDurationsOfDeranjamente() throws Exception
    {
        // urban: 36h si 11h59 (echipa dupa 60 si 30 de minute); rural: 23h (echipa dupa 6h30)
        WebClient browser = SERVER.signIn("emid-callcenter");
        // Urban: announced 08:00, team after 60 minutes, resolved the next day at 20:00, which is
        // 36h.
        deranjamentNou(browser, "DATA_ANUNTARE", "10.03.2020 08:00", "DATA_SOSIRE_ECHIPA", "10.03.2020 09:00",
                "DATA_REZOLVARE", "11.03.2020 20:00", "PT_DESC", "PT 12");
        // Urban: team after 30 minutes, resolved 11h59 after the announcement.
        deranjamentNou(browser, "DATA_ANUNTARE", "10.03.2020 10:00", "DATA_SOSIRE_ECHIPA", "10.03.2020 10:30",
                "DATA_REZOLVARE", "10.03.2020 21:59", "PT_DESC", "PT 12");
        // MEDIUL 2 makes this one rural: team after 6h30, resolved after 23h.
        deranjamentNou(browser, "DATA_ANUNTARE", "10.03.2020 00:00", "DATA_SOSIRE_ECHIPA", "10.03.2020 06:30",
                "DATA_REZOLVARE", "10.03.2020 23:00", "PT_DESC", "PT 12", "MEDIUL", "2");

        // tip 1 over both days, filiala 1 and every sucursala and centre.
        String raport = browser.get(APP + "?action=raport-deranjamente-situatia-sintetica&tip=1&data_start=10.03.2020"
                + "+00:00&data_stop=11.03.2020+23:59&filiala=1&sucursala=-1&centruId=-1").body.replaceAll("\\s+", " ");
        // The boundary between right-aligned cells after whitespace has been collapsed.
        String td = "</td> <td align=\"right\">";
        // sub 12 ore (urban) si sub 24 ore (rural)
        assertTrue(raport.contains("12 ore </td> <td>&nbsp;</td> <td align=\"right\">1" + td + "&nbsp;" + td + "1</td>"));
        // Under 24 hours there is only the rural 23h one; the urban 36h one falls outside.
        assertTrue(raport.contains("24 ore </td> <td>&nbsp;</td> <td align=\"right\">&nbsp;" + td + "1" + td + "1</td>"));
        // medii: sosirea echipei (45, 390 minute) si remedierea (1439.5, 1380 minute)
        assertTrue(raport.contains(">0h 45'" + td + "6h 30'" + td + "3h 37'<"));
        // Urban (2160+719)/2 = 1439.5 minutes gives 23h 59'; total (1439.5+1380)/2 = 1409.75 gives
        // 23h 29'.
        assertTrue(raport.contains(">23h 59'" + td + "23h 0'" + td + "23h 29'<"));
    }

    /**
     * Unlike the means above, the Suma nj row weights each deranjament by its consumers.
     */
    @Test
    public void situatiaSinteticaAveragesTheTotalDurationOverAllConsumers() throws Exception
    {
        // 3 casnici fiecare: urban 1h si 1h, rural 4h; media totala 9h / 9 consumatori, nu media celor doua medii
        WebClient browser = SERVER.signIn("emid-callcenter");
        // Urban, 1h from announcement to resolution, with the default NR_CASE 3.
        deranjamentNou(browser, "DATA_ANUNTARE", "12.03.2012 08:00", "DATA_SOSIRE_ECHIPA", "12.03.2012 08:30",
                "DATA_REZOLVARE", "12.03.2012 09:00", "PT_DESC", "PT 12");
        // Urban again, 1h.
        deranjamentNou(browser, "DATA_ANUNTARE", "12.03.2012 10:00", "DATA_SOSIRE_ECHIPA", "12.03.2012 10:30",
                "DATA_REZOLVARE", "12.03.2012 11:00", "PT_DESC", "PT 12");
        // Rural, 4h.
        deranjamentNou(browser, "DATA_ANUNTARE", "12.03.2012 08:00", "DATA_SOSIRE_ECHIPA", "12.03.2012 08:30",
                "DATA_REZOLVARE", "12.03.2012 12:00", "PT_DESC", "PT 12", "MEDIUL", "2");

        // tip 1 over the single day 12.03.2012.
        String raport = browser.get(APP + "?action=raport-deranjamente-situatia-sintetica&tip=1&data_start=12.03.2012"
                + "+00:00&data_stop=12.03.2012+23:59&filiala=1&sucursala=-1&centruId=-1").body.replaceAll("\\s+", " ");
        String td = "</td> <td align=\"right\">";
        // Urban is (3×1h + 3×1h)/6 = 1h and rural is 3×4h/3 = 4h. The total is 18h/9 = 2h 0', not
        // the 2h 30' that averaging the two column values would give.
        assertTrue(raport.contains("Suma nj) (in ore si minute)</td> <td>Casnici" + td + "1h 0'" + td + "4h 0'" + td
                + "2h 0'<"));
    }

    /** Salveaza un incident mic cu o adresa, ca formularul incident-callcenter.jsp. */
    private static WebClient.Page incident(WebClient browser, String id, String nume, String dataAnuntare)
        throws Exception
    {
        // ID -1 opens an empty edit window; any other id opens that incident's window before
        // saving it.
        browser.get(APP + "?action=edit-incident" + ("-1".equals(id) ? "" : "&id=" + id));
        // Posts a fixed BRASOV address; its ADRESE row is later found by LITTLE_INCIDENT_ID.
        return browser.post(APP + "?action=save-incident", "subaction", "", "ID", id, "NUME", nume, "DATA_ANUNTARE",
                dataAnuntare, "DATA_REZOLVARE", "", "visiblex", "1", "JUDET", "BRASOV", "LOCALITATE", "BRASOV",
                "LOCALITATE2_", "BRASOV", "TIP_ARTERA", "STR.", "COD_STRADA", "1001", "DEN_STRADA", "REPUBLICII",
                "NR", "12", "BLOC", "B1");
    }

    /**
     * Small incidents are saved with an address, listed for today, filtered, renamed, rejected
     * without a name, and deleted.
     */
    @Test
    public void smallIncidentsAreSavedFilteredEditedAndDeleted() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        incident(browser, "-1", "Cutie distributie arsa", AZI + " 00:05");
        incident(browser, "-1", "Stalp cazut", AZI + " 00:30");
        // Incident ids are read back by their distinct names.
        String cutie = one("SELECT ID FROM LITTLEINCIDENTE WHERE NUME = ?", "Cutie distributie arsa");
        String stalp = one("SELECT ID FROM LITTLEINCIDENTE WHERE NUME = ?", "Stalp cazut");
        // The address posted by incident() is stored in ADRESE against the incident's id.
        assertEquals("REPUBLICII", one("SELECT DEN_STRADA FROM ADRESE WHERE LITTLE_INCIDENT_ID = ?", stalp));

        String lista = browser.get(APP + "?action=show-incidente&dataStart=" + AZI + "+00:00&dataStop=" + AZI
                + "+23:59").body;
        assertTrue(lista.contains("Cutie distributie arsa") && lista.contains("Stalp cazut"));
        // The incident filter stays in the session and narrows the destination table that follows.
        browser.post(APP, "action", "adaugaFiltruLittleIncidente", "stare", "1", "numar_incident", stalp);
        // trimiteLa 3 lists small incidents as targets; only the filtered stalp row remains.
        String destinatii = browser.get(APP + "?action=callcenterGetTableDestinationObject&trimiteLa=3").body;
        assertTrue(destinatii.contains("Stalp cazut") && !destinatii.contains("Cutie distributie arsa"));

        // Saving with an existing id updates that row instead of inserting one.
        incident(browser, cutie, "Cutie distributie inlocuita", AZI + " 00:05");
        assertEquals("Cutie distributie inlocuita", one("SELECT NUME FROM LITTLEINCIDENTE WHERE ID = ?", cutie));
        // An empty name and date must be rejected with the name message.
        WebClient.Page page = incident(browser, "-1", "", "");
        assertTrue(page.body.contains("Completati denumirea incidentului."));

        browser.get(APP + "?action=delete-incident&id=" + stalp);
        // The deleted incident no longer has a row.
        assertTrue(rows("SELECT ID FROM LITTLEINCIDENTE WHERE ID = ?", stalp).isEmpty());
    }

    /** Adauga o lucrare programata din aplicatia lpod, azi intre 08:00 si 14:00, la centrul Brasov. */
    private static void lucrareProgramata(WebClient lpod, String descriere) throws Exception
    {
        // Path of the lpod application; callers select its lp part before calling this helper.
        String lp = "/emid-lpod/emid-lpod.default";
        lpod.get(lp + "?action=edit-lucrare");
        // id -1 inserts a new work for today, 08:00 to 14:00, with the description used both as
        // the installation name and as the work text.
        lpod.post(lp + "?action=save-lucrare", "id", "-1", "filialaId", "1", "sucursalaId", "11",
                "SECTIE_ID_TO_SAVE", "111", "centruId", "111", "formatiaDeLucruId", "1111", "nivelTensiune", "JT",
                "catInstalatii", "1", "instalatia", "1", "denumireInstalatie", descriere, "mediu", "U",
                "dataProgramataStart", AZI + " 08:00", "dataProgramataStop", AZI + " 14:00", "dataLucrareStart", "",
                "dataLucrareStop", "", "dataIntrerupereStart", "", "dataIntrerupereStop", "", "utilizatoriIT", "0",
                "utilizatoriMT", "0", "utilizatoriJT", "131", "energieNelivrata", "0", "descriereLucrare", descriere,
                "numeUtilizatori", "");
    }

    /**
     * Scheduled works created in lpod are listed by the call centre under each state filter and
     * exported to an Excel file.
     */
    @Test
    public void scheduledWorksAreBrowsedFilteredAndExportedToExcel() throws Exception
    {
        WebClient lpod = SERVER.signIn("emid-lpod");
        // Selects the lp part of lpod before the scheduled-work form is used.
        lpod.get("/emid-lpod/emid-lpod.default?action=set-app&app=lp");
        lucrareProgramata(lpod, "Revizie PT Livada");
        lucrareProgramata(lpod, "Inlocuire cablu Garii");

        WebClient browser = SERVER.signIn("emid-callcenter");
        String perioada = "&data-start=" + AZI + "+00:00&data-stop=" + AZI + "+23:59";
        String lista = browser.get(APP + "?action=show-lucrari&stare=toate" + perioada).body;
        assertTrue(lista.contains("Revizie PT Livada") && lista.contains("Inlocuire cablu Garii"));
        // A work with no actual start or stop dates is not among finished works but is among
        // scheduled ones.
        assertFalse(browser.get(APP + "?action=show-lucrari&stare=terminate" + perioada).body.contains("Livada"));
        assertTrue(browser.get(APP + "?action=show-lucrari&stare=programate" + perioada).body.contains("Livada"));

        // toExport writes the list to a file under the application's resources/raport folder; the
        // answer status is checked here, the file below.
        assertEquals(200, browser.get(APP + "?action=show-lucrari&toExport=1&stare=toate" + perioada).status);
        // Each subdirectory of raport is searched, resolved against the server's working
        // directory.
        File[] zile = new File("webapps/emid-callcenter/resources/raport").listFiles(File::isDirectory);
        File export = null;
        for (File zi : zile)
        {
            for (File xls : zi.listFiles((dir, name) -> name.startsWith("Lucrari programate")))
            {
                // Keeps the most recently modified file whose name begins with 'Lucrari
                // programate', so an older export from an earlier run is not read.
                export = export == null || xls.lastModified() > export.lastModified() ? xls : export;
            }
        }
        // jxl opens the first sheet of the chosen file.
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(export).getSheet(0);
        // getCell takes column then row, both zero-based, so this is the eighth column of the
        // fifth row; the two assertions also fix the order of the two works.
        assertTrue(sheet.getCell(7, 4).getContents().contains("Inlocuire cablu Garii"));
        assertTrue(sheet.getCell(7, 5).getContents().contains("Revizie PT Livada"));
    }

    /** Salveaza un client eligibil cu un loc de consum, ca formularul editClientEligibil.jsp. */
    private static WebClient.Page clientEligibil(WebClient browser, String nume, String furnizor, String nlc)
        throws Exception
    {
        // Opens the empty edit form before posting, as the browser does.
        browser.get(APP + "?action=editClientEligibil");
        // ID and IDX -1 insert a new client and a new consumption place carrying the given NLC.
        return browser.post(APP + "?action=saveClientEligibil", "ID", "-1", "IDX", "-1", "NUME_CLIENT", nume,
                "TELEFON", "0268100", "FAX", "", "NUME_FURNIZOR", furnizor, "visiblex", "1", "NLC", nlc, "LOCALITATE",
                "BRASOV", "ADRESA", "BD. EROILOR 5", "NIVEL_TENSIUNE", "1");
    }

    /**
     * Eligible clients are saved with their consumption place, listed, reopened, suggested by
     * supplier, rejected without a name, and deleted together with their consumption places.
     */
    @Test
    public void eligibleClientsAreSavedEditedAndDeleted() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        clientEligibil(browser, "SC Fabrica SA", "Furnizor Verde", "900201");
        WebClient.Page page = clientEligibil(browser, "SC Moara SRL", "Furnizor Albastru", "900301");
        // The save's answer is the client list, which must already include both clients and the
        // new supplier.
        assertTrue(page.body.contains("SC Fabrica SA") && page.body.contains("SC Moara SRL")
                && page.body.contains("Furnizor Albastru"));
        String moara = one("SELECT ID FROM CLIENTI_ELIGIBILI WHERE NUME_CLIENT = ?", "SC Moara SRL");
        // The consumption place is stored with the client's id in LOCURI_CONSUM.
        assertEquals("900301", one("SELECT NLC FROM LOCURI_CONSUM WHERE ID_CLIENT = ?", moara));
        assertTrue(browser.get(APP + "?action=editClientEligibil&id=" + moara).body.contains("900301"));
        // furnizorii sugerati in campul NUME_FURNIZOR
        assertTrue(browser.get(APP + "?action=callcenter_cautaFurnizor&q=verde").body.contains("Furnizor Verde"));

        // An empty name and supplier must be rejected with the name message.
        page = clientEligibil(browser, "", "", "1");
        assertTrue(page.body.contains("Completati numele clientului."));
        browser.get(APP + "?action=deleteClientEligibil&id=" + moara);
        // Deleting the client also removes its consumption places.
        assertTrue(rows("SELECT ID_CLIENT FROM LOCURI_CONSUM WHERE ID_CLIENT = ?", moara).isEmpty());
        assertFalse(browser.get(APP + "?action=show-clienti-eligibili").body.contains("SC Moara SRL"));
    }

    /**
     * A number typed as 'nr. 5' (URL-encoded) must still match the client at number 5 and not the
     * one at number 10.
     */
    @Test
    public void clientSearchByAddressKeepsAStreetNumberTypedAfterItsPrefix() throws Exception
    {
        String clienti = SERVER.signIn("emid-callcenter").get(APP + "?action=consultare-client&numeClientFromParent="
                + "&judet=BRASOV&loc=BRASOV&loc2=&tipArtera=&strada=&nr=nr.%205&bloc=&scara=&etaj=&ap=").body;
        assertTrue(clienti.contains("SC ELECTRO SRL"));
        assertFalse(clienti.contains("POPESCU ION"));
    }

    /**
     * The consultation popup must echo the searched address, and the eligibility check must answer
     * true only for an NLC registered as eligible.
     */
    @Test
    public void consultationPopupShowsTheSearchedAddressAndWhetherTheClientIsEligible() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // Registers NLC 900102 as eligible; 900101 is left unregistered.
        clientEligibil(browser, "IONESCU MARIA", "Furnizor Rosu", "900102");
        String popup = browser.get(APP + "?action=consultare-client&numeClientFromParent=&judet=BRASOV&loc=BRASOV"
                + "&loc2=&tipArtera=STR.&strada=REPUBLICII&nr=10&bloc=&scara=&etaj=&ap=").body;
        // The address value must match exactly, including the double space after the locality.
        assertTrue(popup, popup.contains("value=\"j. BRASOV, BRASOV  STR. REPUBLICII, nr. 10\""));

        // raspunsul AJAX citit de getIsEligibil: eligibil doar locul de consum inregistrat
        String eligibil = APP + "?action=callcenter_cautISClientEligibil&NLC=";
        // The whole body is the respmesg element, compared exactly.
        assertEquals("<respmesg>true</respmesg>", browser.get(eligibil + "900102").body);
        assertEquals("<respmesg>false</respmesg>", browser.get(eligibil + "900101").body);
    }

    /**
     * Street-type suggestions for 'st' must offer STR. and nothing from other types.
     */
    @Test
    public void deranjamenteFilterSuggestsTheStreetTypesThatBeginWithTheTypedText() throws Exception
    {
        String tipuri = SERVER.signIn("emid-callcenter").get(APP + "?action=callcenter_cautTipArtera&q=st").body;
        // Each suggestion is script that fills the text box and calls onChangeTipArtera.
        assertTrue(tipuri, tipuri.contains("this.txtBox.value = 'STR.'; onChangeTipArtera();")
                && !tipuri.contains("BD.") && !tipuri.contains("CALEA"));
    }

    /**
     * The register report page wires its Localitate and Strada fields to suggestion actions, and
     * those actions answer with matching localities and streets.
     */
    @Test
    public void registerReportSuggestsTheLocalitiesAndTheStreetsOfTheChosenLocality() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String raport = browser.get(APP + "?action=raport-registrul-deranjamente").body;
        // localitatile care incep cu textul scris in campul Localitate
        assertTrue(raport.contains("?action=callcenter_cautLocalitate22\" + \"&SUGEST_Q_QUERY=\""));
        // 'TUR' must find TURCHES and not BRASOV.
        String localitati = browser.get(APP + "?action=callcenter_cautLocalitate22&SUGEST_Q_QUERY=TUR").body;
        assertTrue(localitati, localitati.contains("\"denLocalitate\":\"TURCHES\"")
                && !localitati.contains("\"denLocalitate\":\"BRASOV\""));
        // strazile cerute de campul Strada, pentru localitatea aleasa (loc) din municipiul ei (mun)
        assertTrue(raport.contains("?action=suggest-artera\" + \"&localitate2=\" + loc + \"&codLocalitate2=\" + codloc"));
        // Streets of TURCHES starting with 'pr' are offered; AVRAM IANCU, which does not begin
        // with 'pr', must not be.
        String strazi = browser.get(APP + "?action=suggest-artera&localitate2=TURCHES&codLocalitate2=122"
                + "&localitate=SACELE&tipArtera=&SUGEST_Q_QUERY=pr").body;
        assertTrue(strazi, strazi.contains("\"denumire\":\"PRINCIPALA\"") && strazi.contains("\"tipArtera\":\"STR.\"")
                && !strazi.contains("AVRAM IANCU"));
    }

    /**
     * Three deranjamente on one day, with two rows per page, paged forward from index 1.
     */
    @Test
    public void registerReportPagesForwardToTheNextRows() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String primul = deranjamentNou(browser, "DATA_ANUNTARE", "07.04.2009 10:00");
        deranjamentNou(browser, "DATA_ANUNTARE", "07.04.2009 11:00");
        deranjamentNou(browser, "DATA_ANUNTARE", "07.04.2009 12:00");
        // The register number is assigned by the server, so it is read back from the database.
        String numar = one("SELECT NUMAR FROM DERANJAMENTE WHERE ID = ?", primul);
        // 2 rows a page, newest number first: the second page holds row 3, the first deranjament
        String pagina = browser.get(APP + "?action=raport-registrul-deranjamente&nrLines=2&currentBeginIndex=1"
                + "&direction=forward&data_start=07.04.2009+00:00&data_stop=07.04.2009+23:59&filiala=1&sucursala=-1"
                + "&centruId=-1").body.replaceAll("\\s+", " ");
        // Row 3 must carry the number of the earliest deranjament.
        assertTrue(pagina.contains("<td align=\"center\">3 </td> <td align=\"center\">" + numar + " </td>"));
    }

    /**
     * A street change recorded for job 7 appears in the job's change list, while the empty
     * locality part shows its no-changes text.
     */
    @Test
    public void addressSyncJobShowsTheStreetsAndLocalitiesItChanged() throws Exception
    {
        execute("INSERT INTO SYNC_ADR_STRAZI (JOB_ID, DENUMIRE, DENUMIRE_LOC, TIP_MODIFICARE, "
                + "PROCESSED_STATUS, PROCESSED_DESCRIPTION) VALUES (7, 'LUNGA', 'TURCHES', 'I', 'OK', 'Strada noua')");
        // sync-adr-load-changes lists the changes recorded for the given job id.
        String modificari = SERVER.signIn("emid-callcenter").get(APP + "?action=sync-adr-load-changes&idJob=7").body;
        assertTrue(modificari, modificari.contains("<td>LUNGA</td>")
                && modificari.contains("<td>TURCHES</td>") && modificari.contains("<td>Strada noua</td>"));
        // nicio localitate schimbata de job
        assertTrue(modificari.contains("Nu exista modificari"));
    }

    /**
     * Localities are allocated to centres one by one and in bulk, and complaints saved before an
     * allocation can then be moved to the allocated centre.
     */
    @Test
    public void localitiesAreAllocatedToCentresAndComplaintsReallocated() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        String r1 = reclamatie(browser, "Realocat Unu", "TURCHES", "PRINCIPALA", "1");
        String r2 = reclamatie(browser, "Realocat Doi", "TURCHES", "PRINCIPALA", "2");
        // GALATI starts out unallocated and is offered as one county|locality|village value.
        assertTrue(browser.get(APP + "?action=localitati-nealocate").body.contains("value=\"GALATI|GALATI|GALATI\""));
        // satele sugerate pentru municipiul ales
        assertTrue(browser.get(APP + "?action=callcenter_cautLocalitate22&mun=SACELE&SUGEST_Q_QUERY=").body.contains("TURCHES"));

        // Posting without locality and centre must report both missing fields at once.
        WebClient.Page page = browser.post(APP, "action", "save-alocare-localitate-ce", "id", "-1", "JUDET", "BRASOV",
                "LOCALITATE", "", "LOCALITATE2", "", "idCentru", "-1");
        assertTrue(page.body.contains("Selectati localitatea.") && page.body.contains("Selectati centrul."));
        browser.post(APP, "action", "save-alocare-localitate-ce", "id", "-1", "JUDET", "BRASOV", "LOCALITATE",
                "TURCHES", "LOCALITATE2", "TURCHES", "idCentru", "111");
        // Bulk allocation takes the same pipe-joined value and removes GALATI from the unallocated
        // list.
        page = browser.post(APP, "action", "alocare-localitati-centru", "adrese", "GALATI|GALATI|GALATI", "idCentru",
                "211");
        assertFalse(page.body.contains("value=\"GALATI|GALATI|GALATI\""));
        String alocari = browser.get(APP + "?action=alocare-localitati&search=turches").body;
        // The new allocation's id is found by its MUNIC value.
        String alocare = one("SELECT ID FROM ALOCARE_LOCALITATE_CENTRU WHERE MUNIC = ?", "TURCHES");
        assertTrue(alocari.contains("Centrul Brasov") && alocari.contains("idAlocare=" + alocare));

        // Complaints in TURCHES saved before the allocation are offered for reallocation.
        page = browser.get(APP + "?action=load-realocare-reclamatii&idAlocare=" + alocare);
        assertTrue(page.body.contains("Realocat Unu") && page.body.contains("Realocat Doi"));
        page = browser.post(APP, "action", "realocare-reclamatii", "idAlocare", alocare, "idReclamatie", r1,
                "idReclamatie", r2);
        // The answer reports how many complaints were moved, here the 2 posted.
        assertTrue(page.body.contains("Au fost realocate 2 reclamatii."));
        // Both complaints now carry centre 111, the one allocated to TURCHES.
        assertEquals(Arrays.asList("111", "111"), rows("SELECT ID_CENTRUR FROM RECLAMATII WHERE ID IN (?, ?)", r1, r2));
    }

    /**
     * A rejected allocation form must show the locality back in full, quotes included.
     */
    @Test
    public void allocationFormShowsBackAWholeNameWithQuotes() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        WebClient.Page page = browser.post(APP, "action", "save-alocare-localitate-ce", "id", "-1", "JUDET", "BRASOV",
                "LOCALITATE", "SAT \"NOU\"", "LOCALITATE2", "", "idCentru", "-1");
        // The quotes come back as &quot; entities, so the value attribute is not cut at the first
        // quote.
        assertTrue(page.body.contains("Selectati centrul.") && page.body.contains("value=\"SAT &quot;NOU&quot;\""));
    }

    /**
     * Every report runs for today's data and answers with the Rapoarte link, and three checks
     * confirm that specific data reaches its report.
     */
    @Test
    public void reportsRunOnDeranjamenteComplaintsAndInformation() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // A resolved deranjament marked PROVIZORAT 1, so it appears in the provisional-works
        // report.
        String rezolvat = deranjamentNou(browser, "DATA_SOSIRE_ECHIPA", AZI + " 00:40", "DATA_REZOLVARE",
                AZI + " 00:50", "PT_DESC", "PT 12", "PROVIZORAT", "1");
        deranjamentNou(browser, "NR_DENUMIRE", "PT Nerezolvat");
        // This complaint is attached to the resolved deranjament, which is how its name reaches
        // the reports below.
        String r = reclamatie(browser, "Raportat", "BRASOV", "REPUBLICII", "50");
        browser.post(APP, "action", "save-atasare-reclamatii", "reclamatieId", r, "objectId", rezolvat, "trimiteLa", "2");
        browser.post(APP, "action", "saveInformatie", "ID", "-1", "AUTOR", "admin", "NUME_CLIENT", "Raport Info",
                "TELEFON", "", "MOTIV1", "1", "MOTIV2", "1", "ALT_MOTIV", "");

        // AZI is dd.MM.yyyy, so the year starts at index 6, e.g. "07.04.2009" gives "2009".
        String an = AZI.substring(6);
        String perioada = "&data_start=" + AZI + "+00:00&data_stop=" + AZI + "+23:59&filiala=1&sucursala=-1&centruId=-1";
        String[] rapoarte = {"raport-deranjamente-anual&an=" + an + "&filiala=1&sucursala=-1",
            "raport-deranjamente-anual2&an=" + an, "raport-deranjamente-enc&an=" + an + "&filiala=1&sucursala=-1",
            "raport-deranjamente-situatia-sintetica&tip=1" + perioada,
            "raport-deranjamente-situatia-sintetica&tip=2" + perioada, "raport-statistica-evenimentelor-jt" + perioada,
            "raport-zilnic" + perioada, "raport-evenimente-cauze" + perioada, "raport-provizorate&tip=provizorat"
                + perioada, "raport-reclamatii-per-sesizare" + perioada, "raport-motive-solicitari-informatii"
                + perioada, "raport-top10-motive-solicitari-informatii&an=" + an + "&tip=1"};
        // Each report is checked for status 200 and for the Rapoarte link; the report string is
        // the failure message.
        for (String raport : rapoarte)
        {
            WebClient.Page page = browser.get(APP + "?action=" + raport);
            assertEquals(raport, 200, page.status);
            assertTrue(raport, page.body.contains("action=rapoarte\">Rapoarte</A>"));
        }
        // The provisional-works report lists the complaint attached to the PROVIZORAT deranjament.
        assertTrue(browser.get(APP + "?action=raport-provizorate&tip=provizorat" + perioada).body.contains("Raportat"));
        // registrul, cu filtrul extins: intreruperi de peste 30 de minute
        assertTrue(browser.get(APP + "?action=raport-registrul-deranjamente&extendedFilters=1&DurataIntrerupm1=30&DI1=%3C"
                + perioada).body.contains("Raportat"));

        // The export answer contains the path of the file written under resources/raport.
        String export = browser.get(APP + "?action=raport-evenimente-cauze&toExport=1" + perioada).body;
        // Starts at that path; the path ends at the next single quote.
        String xls = export.substring(export.indexOf("/emid-callcenter/resources/raport/"));
        // Spaces in the file name are encoded as %20 before requesting the file.
        WebClient.Page fisier = browser.get(xls.substring(0, xls.indexOf('\'')).replace(" ", "%20"));
        assertEquals(200, fisier.status);
    }

    /**
     * A deranjament announced the day before the period, with its team arrived and not yet
     * resolved, counts in row b of the daily report.
     */
    @Test
    public void raportZilnicCountsDeranjamenteAnnouncedBeforeThePeriodAndStillInWork() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        deranjamentNou(browser, "DATA_ANUNTARE", "05.02.2010 10:00", "DATA_SOSIRE_ECHIPA", "05.02.2010 11:00");
        // The period is the whole of 06.02.2010, one day after the announcement.
        String raport = browser.get(APP + "?action=raport-zilnic&data_start=06.02.2010+00:00&data_stop=06.02.2010+23:59"
                + "&filiala=1&sucursala=-1&centruId=-1").body.replaceAll("\\s+", " ");
        // randul 1b: anuntate inainte de inceputul perioadei, cu echipa sosita si nerezolvate
        assertTrue(raport.contains("in curs de rezolvare</b> la sfarsitul perioadei</td> <td>a</td> <td>0 </td> "
                + "<td>0 </td> <td>0 </td> </tr> <tr> <td>b</td> <td>1 </td> <td>0 </td> <td>1 </td>"));
    }

    /**
     * A user tied to filiala 1 must get reports for filiala 1 even when asking for another
     * branch's filiala or sucursala.
     */
    @Test
    public void reportsOfABranchUserStayInItsBranch() throws Exception
    {
        WebClient admin = SERVER.signIn("emid-callcenter");
        // The deranjament belongs to filiala 2, sucursala 21, so only reports for that branch
        // count it.
        deranjamentNou(admin, "FILIALA_ID", "2", "SUCURSALA_ID", "21", "SECTIE_ID", "211", "DATA_ANUNTARE",
                "05.02.2011 10:00", "DATA_SOSIRE_ECHIPA", "05.02.2011 11:00");
        // The inserted user has CC_FILIALA_ID 1.
        execute("INSERT INTO USERS (ID, USERNAME, FULLNAME, IE_LEVEL, CC_ACCESS, CC_ROLE, CC_LEVEL, CC_RIGHTS, "
                + "CC_FILIALA_ID, L) VALUES (11, 'dispecerf1', 'Dispecer F1', 1, 1, 1, 1, '11111111', 1, 0)");
        // A fresh browser keeps this user's session apart from the admin one.
        WebClient dispecer = SERVER.browser();
        dispecer.signIn("emid-callcenter", "dispecerf1");
        String perioada = "?action=raport-zilnic&data_start=05.02.2011+00:00&data_stop=05.02.2011+23:59&centruId=-1";
        // Row a of the daily report with one deranjament still in work.
        String inLucru = "la sfarsitul perioadei</td> <td>a</td> <td>1 </td> <td>0 </td> <td>1 </td>";
        // The admin asking for filiala 2 sees the deranjament counted.
        assertTrue(admin.get(APP + perioada + "&filiala=2").body.replaceAll("\\s+", " ").contains(inLucru));
        // filiala si sucursala altei filiale, trimise de utilizatorul filialei 1: raportul ramane al filialei lui
        for (String alta : new String[] {"&filiala=2", "&sucursala=21"})
        {
            // The dispatcher asks for filiala 2, then sucursala 21, in separate requests.
            String raport = dispecer.get(APP + perioada + alta).body.replaceAll("\\s+", " ");
            // Row a must show 0 for the dispatcher, since filiala 1 has no deranjament that day.
            assertTrue(raport.contains("la sfarsitul perioadei</td> <td>a</td> <td>0 </td>"));
            assertFalse(alta, raport.contains(inLucru));
        }
    }
}
