/*
 * Drives the incidente web app through its dispatcher with one signed-in client shared by every
 * test, and checks both the HTML and the database rows through TestServer's static execute and
 * value helpers. enterSheets selects filiala 1, sucursala 11 and centre 111, then saves the
 * incident and equipment sheets that later tests read, change or count, so the tests depend on one
 * another and on the name order. get and post put the dispatcher in front of each request, require
 * status 200 and keep the page in last, where export finds the Excel file a report has just
 * written. incident and echipament build full forms from defaults plus overrides.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ro.melsatia.server.TestServer.execute;
import static ro.melsatia.server.TestServer.value;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Lucrarile aplicatiei incidente, prin dispecer, ca in browser: utilizatorul intra, merge la centrul Brasov, introduce
 * doua fise de incident (una dintr-un eveniment SAP) si doua fise de echipament (id-uri 1, 2 si 3, 4: fisele iau id-ul
 * dintr-o singura secventa), apoi fiecare test ruleaza o lucrare pe ele. Testele ruleaza in ordinea numelui
 * (evenimentul arhivat la 02 e dezarhivat la 03).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IncidenteTest
{
    /**
     * Dispatcher path shared by get, post and the upload URL.
     */
    private static final String APP = "/emid-incidente/emid-incidente.default";

    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /**
     * This client is set once in enterSheets and reused by every test; later tests expect the
     * centre chosen there to still be selected.
     */
    private static WebClient browser;
    /**
     * Holds the last page returned by get or post; export reads it, so a report request must come
     * directly before export().
     */
    private static WebClient.Page last;

    @BeforeClass
    public static void enterSheets() throws Exception
    {
        // Walking down filiala 1, sucursala 11 and centre 111 before editing sets the location the
        // sheets are saved under.
        browser = SERVER.signIn("emid-incidente");
        get("showSucursale&filialaId=1");
        get("showCentre&sucursalaId=11");
        get("showEvenimente&centruId=111");

        get("editIncident");
        // First incident sheet, sent with all defaults, which gets id 1.
        post(incident());
        // din evenimentul 4000001, cu evenimentul 4000003 legat de el
        get("editIncident&evenimentId=4000001&saveEvenimenteSelectate=true&checkbox=4000001&checkbox=4000003");
        // Second incident sheet, id 2, made from event 4000001 on assembly 10 with line LE-0001;
        // job04 checks that the event row points to it.
        post(incident("evenimentId", "4000001", "ansamblu_id", "10", "cauza_id", "112", "energie_nelivr", "7.5",
                "linie_id", "3", "linie_cod", "LE-0001", "linie_den", "LEA 20 kV Nord - Padure"));
        // Equipment sheets 3 and 4; the first keeps the default incident number 1, and the second
        // moves to incident number 2 and assembly 10.
        post(echipament());
        post(echipament("numar_incident", "2", "ansamblu_id", "10", "componenta_id", "142"));
    }

    @Test
    public void job01NavigateByLocationAndSearch() throws Exception
    {
        WebClient.Page filiale = get("showFiliale");
        assertTrue(filiale.body.contains("Filiala Carpati") && filiale.body.contains("Sucursala Brasov, Sucursala Sibiu"));
        assertTrue(get("showSucursale&filialaId=1").body.contains("showCentre&sucursalaId=11"));
        assertTrue(get("showCentre&sucursalaId=11").body.contains("Centrul Fagaras"));
        WebClient.Page evenimente = get("showEvenimente&centruId=111");
        // Centre 111 must list the cell defect but not the Padure trip.
        assertTrue(evenimente.body.contains("Defect celula 20 kV") && !evenimente.body.contains("Declansare LEA 20 kV Padure"));

        // A global search for 2 lands on the incident list with one match and leaves the list
        // filtered, so the filter is reset for the tests that follow.
        WebClient.Page cautare = post("action", "cautareGlobala", "query", "2");
        assertTrue(cautare.url.getFile().endsWith("action=showIncidente"));
        assertTrue(cautare.body.contains("1 - 1 din 1"));
        get("resetFiltruIncidente");
    }

    @Test
    public void job02HandleSapOrderEvents() throws Exception
    {
        // Opening editIncident with saveEvenimenteSelectate in enterSheets stored 4000003 for the
        // user, and clearUserEvenimentInfo must empty USER_EVENIMENTE entirely.
        assertEquals(1, count("SELECT COUNT(*) FROM USER_EVENIMENTE WHERE EVENIMENT_ID = 4000003"));
        get("clearUserEvenimentInfo");
        assertEquals(0, count("SELECT COUNT(*) FROM USER_EVENIMENTE"));

        assertTrue(get("selectareCentru&evenimentId=4000003").body.contains("value=\"FM102\""));
        // The reply is script that works on opener.location, the page that opened the centre
        // selection.
        assertTrue(post("action", "changeCentruForEveniment", "evenimentId", "4000003", "codFormatie", "FM102").body
                .contains("opener.location"));
        assertEquals(1, count("SELECT COUNT(*) FROM EVENIMENTE WHERE NR_COMANDA = 4000003 AND COD_FORMATIE = 'FM102'"));

        get("arhivareEveniment&id=4000002");
        post("action", "arhivareGrup", "checkbox", "4000003", "checkbox", "4000004");
        // Three rows with status 1: 4000002 archived alone, plus 4000003 and 4000004 archived as a
        // group.
        assertEquals(3, count("SELECT COUNT(*) FROM EVENIMENTE WHERE STATUS = 1"));
    }

    @Test
    public void job03EventArchive() throws Exception
    {
        // The archive search by order number finds the event archived in job02, which is why this
        // test runs after it.
        WebClient.Page arhiva = post("action", "cautaEvenimentArhiva", "numarComanda", "4000002");
        assertTrue(arhiva.body.contains("Defect celula 20 kV") && arhiva.body.contains("1 - 1 din 1"));
        get("dezarhivareEveniment&id=4000002");
        // After unarchiving the status is 0; count parses the single STATUS value here, not a row
        // count.
        assertEquals(0, count("SELECT STATUS FROM EVENIMENTE WHERE NR_COMANDA = 4000002"));
        // An empty order number is posted so the archive search is not left on 4000002.
        post("action", "cautaEvenimentArhiva", "numarComanda", "");
    }

    @Test
    public void job04RecordIncidentSheet() throws Exception
    {
        get("editIncident");
        // Cause -1 fails validation and the form comes back with the message for field 5.2,
        // without saving; job05 confirms this, since one more save there makes only 3 incidents.
        WebClient.Page eroare = post(incident("cauza_id", "-1"));
        assertTrue(eroare.body.contains("Selectati cauza incidentului (campul 5.2)."));
        assertTrue(get("renuntaEditIncident").url.getFile().endsWith("action=showIncidente"));

        // Event 4000001 holds status 2 and RESULT_ID 2, the id of the incident sheet made from it
        // in enterSheets.
        assertEquals(2, count("SELECT STATUS FROM EVENIMENTE WHERE NR_COMANDA = 4000001"));
        assertEquals(2, count("SELECT RESULT_ID FROM EVENIMENTE WHERE NR_COMANDA = 4000001"));
        assertEquals(1, count("SELECT COUNT(*) FROM INCIDENTE_FM WHERE INCIDENT_ID = 2"));
        assertEquals("LE-0001", value("SELECT LINIE_COD FROM INCIDENTE WHERE NUMAR_COMANDA = 4000001"));

        get("editIncident&id=1");
        // With incident 1 open for editing, the energy request answers with a respmesg element.
        assertTrue(get("getEnergieNelivrataForIncident").body.contains("<respmesg>"));
        // posturile afectate, alese in browserul de instalatii, trec in fisa la salvare
        get("openBrowseInstalatii&afterSaveAction=saveLfForIncident&statieId=1&durataOre=2&durataMinute=30");
        // The reply calls setTotalconsumatori, and the two installation codes are kept until the
        // sheet is saved.
        assertTrue(post("action", "saveInstalatiiAfectate", "mode", "tree", "codLF", "PT-0001", "codLF", "PT-0003").body
                .contains("setTotalconsumatori"));
        // Saving with id 1 updates incident 1; its costs become 140, 60 and 30, which the report
        // totals in job08 build on.
        post(incident("id", "1", "numar_incident", "1", "explicatii", "LEA Padure, izolator", "chelt_ment", "140",
                "chelt_daune", "60", "chelt_exploatare", "30"));
        assertEquals("LEA Padure, izolator", value("SELECT EXPLICATII FROM INCIDENTE WHERE ID = 1"));
        assertEquals(2, count("SELECT COUNT(*) FROM INCIDENTE_LF WHERE INCIDENT_ID = 1 AND COD_LF IN ('PT-0001', 'PT-0003')"));
        // Reopening the sheet shows 2 affected installations, matching the two INCIDENTE_LF rows.
        assertTrue(get("editIncident&id=1").body.contains("nrInstalatiiSpan\">2</span>"));
        get("renuntaEditIncident");
    }

    @Test
    public void job05ListFilterDeleteIncidents() throws Exception
    {
        // The pager text 1 - 2 din 2 means both incident sheets are listed.
        assertTrue(get("showIncidente").body.contains("1 - 2 din 2"));
        get("editFiltruIncidente&type=incidente");
        // Index -1 adds a new criterion for assembly 9, which only incident 1 has (incident 2 is
        // on 10), so the list drops to 1 - 1 din 1.
        post("action", "saveCriteriuFiltrareIncidente", "index", "-1", "inclusiv_exclusiv", "1", "ansamblu_id", "9");
        post("action", "saveFiltruIncidente", "refreshData", "false", "perioada_checked", "1", "data_start",
                "01.01.2024", "data_stop", "31.12.2024");
        assertTrue(get("showIncidente").body.contains("1 - 1 din 1"));
        get("removeCriteriuFiltrareIncidente&index=0");
        // Removing criterion 0 brings both sheets back while the 2024 period stays, since both are
        // dated 12.03.2024.
        assertTrue(get("showIncidente").body.contains("1 - 2 din 2"));
        get("resetFiltruIncidente");

        get("editIncident");
        // The new sheet takes id 5 from the sequence shared with equipment sheets 1 to 4, and
        // deleting it brings the count back to 2.
        post(incident());
        assertEquals(3, count("SELECT COUNT(*) FROM INCIDENTE"));
        assertTrue(get("deleteIncident&id=5").body.contains("1 - 2 din 2"));
        assertEquals(2, count("SELECT COUNT(*) FROM INCIDENTE"));
    }

    @Test
    public void job06RecordEquipmentSheet() throws Exception
    {
        assertTrue(post(echipament("componenta_id", "-1")).body.contains("Selectati echipamentul / componenta deteriorata."));
        // The rejected save leaves two equipment sheets. The 140 checked next is incident 2's own
        // 100 plus the 40 of equipment sheet 4, which enterSheets tied to incident number 2.
        assertEquals(2, count("SELECT COUNT(*) FROM ECHIPAMENTE"));
        // costurile fiselor de echipament se aduna la incidentul lor
        assertEquals(140, count("SELECT CHELT_MENT FROM INCIDENTE WHERE ID = 2"));

        // The search for equipment number 2 matches one sheet, which is listed with the text 2.2.
        WebClient.Page gasit = post("action", "cautaEchipament", "numarEchipament", "2");
        assertTrue(gasit.body.contains("2.2") && gasit.body.contains("1&nbsp;fişe de echipament"));
        get("resetFiltruEchipamente");
        assertTrue(get("editEchipament&id=3").body.contains("saveEchipament"));
        // Leaving the edit of sheet 3 returns to the list of both equipment sheets.
        assertTrue(get("renuntaEditEchipament").body.contains("2&nbsp;fişe de echipament"));

        // The extra sheet takes id 6, and deleting it leaves the two from enterSheets.
        post(echipament());
        assertTrue(get("deleteEchipament&id=6").body.contains("2&nbsp;fişe de echipament"));
        assertEquals(2, count("SELECT COUNT(*) FROM ECHIPAMENTE"));
    }

    @Test
    public void job07ViewAndPrintSheets() throws Exception
    {
        // The views read back data from enterSheets: incident 2's event, incident 1's sequence
        // text, sheet 3's explanation and sheet 4's maker.
        assertTrue(get("viewIncident&id=2").body.contains("4000001"));
        assertTrue(get("printIncident&id=1").body.contains("Declansare"));
        assertTrue(get("viewEchipament&id=3").body.contains("Izolator"));
        assertTrue(get("printEchipament&id=4").body.contains("Electroputere"));
    }

    @Test
    public void job08StatisticsByCauseAndAssembly() throws Exception
    {
        // toExport=do makes the page send the browser to an Excel file, which export() opens from
        // disk.
        post("action", "saveRapoarteIncidente", "filiala", "1", "sucursala", "-1", "centruId", "-1", "data_start",
                "01.01.2024", "data_stop", "31.12.2024", "toExport", "do");
        Sheet ansambluri = export().getSheet(0);
        // Cells are found relative to the Totale row. The value 460 matches both sheets' costs
        // added up: incident 1 after job04 is 140 + 60 + 30 = 230, and incident 2 is 100 + 50 + 25
        // plus equipment sheet 4's 40 + 10 + 5, which is also 230.
        int totale = ansambluri.findLabelCell("Totale").getRow();
        assertEquals("Linii electrice aeriene (LEA)", ansambluri.getCell(1, totale - 2).getContents());
        assertEquals("2", ansambluri.getCell(2, totale).getContents());
        assertEquals("460", ansambluri.getCell(13, totale).getContents());

        post("action", "saveRapoarteEchipamente", "filiala", "1", "sucursala", "-1", "centruId", "-1", "data_start",
                "01.01.2024", "data_stop", "31.12.2024", "toExport", "do");
        Sheet cauze = export().getSheet(1);
        int uzura = cauze.findLabelCell("Uzura normala").getRow();
        // The 4 matches the two equipment sheets times the 2 identical items each one declares.
        assertEquals("4", cauze.getCell(4, uzura).getContents());

        // doar centrul Fagaras: nicio fisa
        post("action", "saveCheckedCategories", "centruId", "112");
        assertTrue(post("action", "raport-top10-fi", "toExport", "0", "data_start", "01.01.2024").body
                .contains("Nu exista fise de incident"));
        // Checking centre 111 again brings back the centre the sheets belong to; assembly 10 then
        // lists only incident 2.
        post("action", "saveCheckedCategories", "centruId", "111");
        WebClient.Page les = get("showIncidenteFromRaport&idAnsamblu=10");
        assertTrue(les.body.contains("Linii electrice in cablu (LES)") && les.body.contains("1 - 1 din 1"));
    }

    @Test
    public void job09TopTenInstallations() throws Exception
    {
        post("action", "raport-top10-fi", "toExport", "1", "data_start", "01.01.2024", "data_stop", "31.12.2024");
        Sheet fi = export().getSheet(0);
        // Row 5 is read as the first data row, and both incident sheets share station ST-0001.
        assertEquals("Statia 110/20 kV Nord", fi.getCell(1, 5).getContents());
        assertEquals("230", fi.getCell(10, 5).getContents());

        post("action", "raport-top10-fe", "toExport", "1", "data_start", "01.01.2024", "data_stop", "31.12.2024");
        Sheet fe = export().getSheet(0);
        assertEquals("Statia 110/20 kV Nord", fe.getCell(1, 5).getContents());
        assertEquals("110", fe.getCell(9, 5).getContents());

        // Grouped by STATIE_COD, the combined report lists the station.
        assertTrue(post("action", "raport-top10-fi-fe", "tip", "STATIE_COD", "data_start", "01.01.2024").body
                .contains("Statia 110/20 kV Nord"));
        // (?s) lets .* cross line breaks, and the Total cell after the station must read 1.
        assertTrue(get("showIncidenteFromRaportTop10&tipInstalatie=1&codInstalatie=ST-0001").body.matches(
                "(?s).*Statia 110/20 kV Nord.*Total:&nbsp;</td>\\s*<td[^>]*>1</td>.*"));
        // pe cauze: grupa 101 a statiei ST-0001 duce la fisa ei (nu si la cea a liniei); _cond doar marcheaza legatura
        assertTrue(get("showIncidenteFromRaportTop10PeCauze&tipInstalatie=1&codInstalatie=ST-0001").body
                .contains("openIncidenteByCauzaID( '101')"));
        assertTrue(get("showIncidenteFromRaport&idCauzaGrupa=101&_cond=1").body.contains("1 - 1 din 1"));
        // campul Instalatie al rapoartelor trimite textul in q si gaseste statii, linii, posturi si echipamente
        WebClient.Page sugestii = get("instalatiiSugest&q=" + java.net.URLEncoder.encode("Statia 110/20", "UTF-8"));
        // The text is URL-encoded because of the slash and spaces; the suggestions must not
        // include the Nord 20 kV bar.
        assertTrue(sugestii.body.contains("Statia 110/20 kV Nord") && !sugestii.body.contains("Bara 20 kV Nord"));
    }

    @Test
    public void job10ContinuityIndicators() throws Exception
    {
        // Constants for 2024 are saved once for tip 1 and once for tip 2, with cid -1.
        for (String tip : new String[] {"1", "2"})
        {
            List<String> rc = new ArrayList<String>();
            for (String value : new String[] {"action", "saveRC", "cid", "-1", "ctip", tip, "can", "2024"})
            {
                rc.add(value);
            }
            // Adds fields c1 to c60, each set to 1, as name and value pairs after the fixed
            // fields.
            for (int i = 1; i <= 60; i++)
            {
                rc.add("c" + i);
                rc.add("1");
            }
            post(rc.toArray(new String[0]));
        }
        // Two 2024 rows with C60 = 1, one per tip, show that all 60 fields were stored.
        assertEquals(2, count("SELECT COUNT(*) FROM RC WHERE AN = 2024 AND C60 = 1"));
        // constantele unui an fara RC, cum le trimite formularul paginii (il arata doar utilizatorului poweruser)
        execute("INSERT INTO USERS (ID, USERNAME, FULLNAME, IE_ACCESS, IE_ROLE, IE_LEVEL, IE_RIGHTS, L) "
                + "VALUES (9, 'poweruser', 'Power User', 1, 1, 0, '11111', 0)");
        // A separate client signs in as the user just inserted, so the admin client stays signed
        // in.
        WebClient poweruser = SERVER.browser();
        poweruser.signIn("emid-incidente", "poweruser");
        // Year 2025 has no RC row, so the page shows the constants form, and its cid, can and ctip
        // values are scraped below.
        String pagina = poweruser.post(APP, "action", "showRapoarteIndicatori", "FILIALA_ID", "1", "Ad", "1500", "an",
                "2025").body;
        List<String> formular = new ArrayList<String>(java.util.Arrays.asList("action", "saveRC", "c1", "1"));
        for (String camp : new String[] {"cid", "can", "ctip"})
        {
            // Matches the value attribute of the input named camp; find fails the test if the page
            // lacks that field.
            Matcher valoare = Pattern.compile("name=\"" + camp + "\" value=\"([^\"]*)\"").matcher(pagina);
            assertTrue(camp, valoare.find());
            formular.add(camp);
            formular.add(valoare.group(1));
        }
        // Posting the scraped values with c1 = 1 must create the 2025 row for tip 1.
        assertEquals(200, poweruser.post(APP, formular.toArray(new String[0])).status);
        assertEquals(1, count("SELECT COUNT(*) FROM RC WHERE AN = 2025 AND TIP = 1 AND C1 = 1"));

        // SAIFI / SAIDI urban JT, intreruperi neplanificate: consumatorii celor doua fise (manual, 131 fiecare),
        // si inmultiti cu durata (150 min), impartiti la utilizatorii JT urbani deserviti ai centrelor filialei
        long deserviti = count("SELECT SUM(NUMAR_CONSUMATORI_JT) FROM LF_INFO WHERE AN = 2024 AND MEDIU = 1 "
                + "AND COD_CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT IN (11, 12))");
        // Runs the indicator report for filiala 1 over 2024 and exports it.
        post("action", "showRapoarteIndicatori", "run_report", "1", "FILIALA_ID", "1", "toExport", "1", "Ad", "1500",
                "dataStart", "01.01.2024", "dataStop", "31.12.2024");
        Sheet indicatori = export().getSheet(0);
        // Column 5 of row 25 must equal 262 / deserviti, formatted as decimal() does; with 1000
        // served users, for example, that is 0.262.
        assertEquals(decimal(262.0 / deserviti), indicatori.getCell(5, 25).getContents());
        // Row 49 multiplies by the 150 minutes (2 h 30) of each sheet: 39300 / deserviti.
        assertEquals(decimal(262.0 * 150 / deserviti), indicatori.getCell(5, 49).getContents());
        assertEquals(String.valueOf(deserviti), indicatori.getCell(5, 57).getContents());
        // valorile stau pe randurile indicatorilor cu numarul (Nr.) de pe pagina
        assertEquals("22 46 54", indicatori.getCell(6, 25).getContents() + " " + indicatori.getCell(6, 49).getContents()
                + " " + indicatori.getCell(6, 57).getContents());

        // Exports the interruption monitoring report for filiala 1 and year 2024.
        post("action", "raport-monitorizare-intreruperi", "FILIALA_ID", "1", "toExport", "1", "run_report", "1", "an", "2024");
        // indicatorul 7 (intreruperi neplanificate, urban), JT, luna martie: sub capul de coloana 3, ca pe pagina
        Sheet intreruperi = export().getSheet(0);
        // 262 is 131 + 131, the JT consumers of the two sheets, both dated in March.
        assertEquals("262", intreruperi.getCell(5, 23).getContents());
        assertEquals("3 7 JT", intreruperi.getCell(5, 4).getContents() + " " + intreruperi.getCell(0, 23).getContents() + " "
                + intreruperi.getCell(2, 23).getContents());
    }

    @Test
    public void job11SimplifiedIndicators() throws Exception
    {
        // Here the divisor adds JT, MT and IT users over media 1 and 2, unlike job10's urban JT
        // only.
        long deserviti = count("SELECT SUM(NUMAR_CONSUMATORI_JT + NUMAR_CONSUMATORI_MT + NUMAR_CONSUMATORI_IT) FROM LF_INFO "
                + "WHERE AN = 2024 AND MEDIU IN (1, 2) AND COD_CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT IN (11, 12))");
        for (String raport : new String[] {"raport-indicatori-simplu1", "raport-indicatori-simplu2", "raport-indicatori-simplu3"})
        {
            WebClient.Page page = post("action", raport, "run_report", "1", "FILIALA_ID", "1", "dataStart", "01.01.2024",
                    "dataStop", "31.12.2024");
            assertEquals(raport, 200, page.status);
            // Only the first simplified report is checked for the value; the other two need only
            // answer 200.
            if (raport.endsWith("1"))
            {
                assertTrue(page.body.contains(decimal(262.0 / deserviti)));
            }
        }
    }

    @Test
    public void job12OtherReports() throws Exception
    {
        assertTrue(get("raport-indici-specifici&AN=2024").body.contains("Indicatori Specifici de incident"));
        // The cell after the over-3-minutes label must start with 2, since both sheets last 2 h 30
        // min.
        assertTrue(post("action", "raport-intreruperi", "run_report", "1", "FILIALA_ID", "1").body
                .matches("(?s).*durata incident > 3m\\s*</td>\\s*<td[^>]*>2&nbsp;.*"));
        WebClient.Page accidentale = post("action", "raport-lucrari-accidentale-incidente", "run_report", "1",
                "FILIALA_ID", "1", "dataStart", "01.01.2024", "dataStop", "31.12.2024");
        // The pager counts both sheets, and the line of incident 2 appears.
        assertTrue(accidentale.body.contains("1 - 2 din 2") && accidentale.body.contains("LEA 20 kV Nord - Padure"));
    }

    @Test
    public void job13DeleteEquipmentSheetReopensOnlyItsEvent() throws Exception
    {
        // o fisa de incident si una de echipament din doua evenimente (cu id-uri luate din tabela fiecareia, ar fi avut
        // acelasi id); stergerea fisei de echipament readuce la nou doar evenimentul ei
        get("dezarhivareEveniment&id=4000003");
        post(incident("evenimentId", "4000002"));
        // Unarchiving 4000003 first lets a sheet be made from it; the incident sheet comes from
        // 4000002.
        post(echipament("evenimentId", "4000003"));
        get("deleteEchipament&id=" + value("SELECT RESULT_ID FROM EVENIMENTE WHERE NR_COMANDA = 4000003 AND STATUS = 3"));
        // The sheet id comes from event 4000003's RESULT_ID where STATUS is 3. After the deletion
        // only that event returns to status 0, while 4000002 keeps status 2.
        assertEquals(0, count("SELECT STATUS FROM EVENIMENTE WHERE NR_COMANDA = 4000003"));
        assertEquals(2, count("SELECT STATUS FROM EVENIMENTE WHERE NR_COMANDA = 4000002"));
    }

    @Test
    public void job14UploadIncidentScheme() throws Exception
    {
        // fereastra Upload a fisei: fisierul ajunge in app.schemeFolder, servit ca resources/scheme, iar fisa ii ia numele
        WebClient.Page raspuns = browser.upload(APP + "?action=upload", "fisier", "schema-fi-1.txt",
                "PT 1 - LEA".getBytes("UTF-8"));
        // The upload reply hands the stored file name to the opener window.
        assertTrue(raspuns.body.contains("window.opener.updateFileUrl('schema-fi-1.txt')"));
        // The same bytes are served back under resources/scheme.
        assertEquals("PT 1 - LEA", browser.get("/emid-incidente/resources/scheme/schema-fi-1.txt").body);
        // The file is removed from the webapp folder, and the assertion also proves it was written
        // there.
        assertTrue(new File("webapps/emid-incidente/resources/scheme/schema-fi-1.txt").delete());
    }

    @Test
    public void job15CauseWithQuotesStaysOneStringInTheSheetScript() throws Exception
    {
        // The admin app saves cause code 903 of type 2 with quotes in its description.
        SERVER.signIn("emid-admin").post("/emid-admin/emid-admin.default?action=save-nomenclator", "tip", "2", "id",
                "-1", "cod_grupa", "3", "cod", "903", "descriere", "Izolator \"tip A\" spart");
        // The edit page must write the description into script as one string, with each quote
        // escaped by a backslash.
        assertTrue(get("editIncident").body.contains(", \"Izolator \\\"tip A\\\" spart\");"));
        get("renuntaEditIncident");
    }

    @Test
    public void job16ReportsFilteredByAnAssemblyDeletedSince() throws Exception
    {
        // filtrul rapoartelor pastreaza ansamblul ales si dupa ce administrarea il sterge din nomenclator
        WebClient admin = SERVER.signIn("emid-admin");
        String nomenclator = "/emid-admin/emid-admin.default";
        admin.post(nomenclator + "?action=save-nomenclator", "tip", "1", "id", "-1", "cod_grupa", "", "cod", "904",
                "descriere", "Ansamblu retras");
        // The new assembly's id is read from the database, because the save does not return it
        // here.
        String id = value("SELECT ID FROM NOMENCLATOR WHERE TIP = 1 AND COD = 904");
        // The assembly is chosen as a report filter before the admin app deletes it.
        post("action", "adaugaFiltru", "ansamblu_id", id);
        admin.post(nomenclator + "?action=delete-nomenclator", "tip", "1", "id", id);
        for (String raport : new String[] {"saveRapoarteIncidente", "saveRapoarteEchipamente"})
        {
            // Both report pages still render the ansamblu filter label for the deleted id.
            assertTrue(post("action", raport, "filiala", "1", "sucursala", "-1", "centruId", "-1", "data_start",
                    "01.01.2024", "data_stop", "31.12.2024").body.contains("<b>ansamblu</b> - -"));
        }
    }

    @Test
    public void job15SimplifiedIndicatorsRunWithAnOpenDeranjament() throws Exception
    {
        // un deranjament inca nerezolvat: fara durata, grupul lui are suma duratelor nula
        execute("INSERT INTO DERANJAMENTE (ID, FILIALA_ID, SUCURSALA_ID, SECTIE_ID, DATA_ANUNTARE, NR_CASE, MEDIUL) "
                + "VALUES (1, 1, 11, 111, DATE '2024-05-10', 5, 1)");
        // Each simplified report must still render its table with the open record present.
        for (String raport : new String[] {"raport-indicatori-simplu1", "raport-indicatori-simplu2", "raport-indicatori-simplu3"})
        {
            assertTrue(raport, post("action", raport, "run_report", "1", "FILIALA_ID", "1", "dataStart", "01.01.2024",
                    "dataStop", "31.12.2024").body.contains("raport-table"));
        }
    }

    @Test
    public void job16EventsOfATeamWhoseCodeIsPartOfAnotherAreNotListed() throws Exception
    {
        // formatia FM10 nu e a centrului Brasov, desi codul ei e inceputul codului FM101
        execute("INSERT INTO EVENIMENTE_SAP (NR_COMANDA, ID_OBIECT, TEXT, ULPI, KOSTV) VALUES "
                + "(4000005, 'FM10', 'Declansare LEA Codlea', 'S100', 'C101'), "
                + "(4000006, 'FM101', 'Declansare LEA Ghimbav', 'S100', 'C101')");
        // Centre 111 must list FM101's event but not FM10's, even though FM10 is a prefix of
        // FM101.
        WebClient.Page evenimente = get("showEvenimente&centruId=111");
        assertTrue(evenimente.body.contains("Declansare LEA Ghimbav") && !evenimente.body.contains("Declansare LEA Codlea"));
    }

    @Test
    public void job17EventsReportOfACentreWithoutTeamsCountsItsBranchEvents() throws Exception
    {
        // centrul Sibiu nu are formatii: raportul numara, ca lista evenimentelor, doar evenimentele sucursalei (ULPI)
        execute("INSERT INTO EVENIMENTE_SAP (NR_COMANDA, ID_OBIECT, TEXT, ULPI, KOSTV) VALUES "
                + "(4000121, 'FM201', 'Declansare LEA Sibiu', 'S200', 'C201')");
        get("showCentre&sucursalaId=12");
        get("showEvenimente&centruId=121");
        // (?s) lets .* cross lines, and the total events cell for centre 121 must hold 1, the S200
        // event inserted above.
        assertTrue(get("raport-evenimente").body.matches("(?s).*Nr. Total Evenimente</b>:</td>\\s*<td[^>]*>\\s*1\\s*</td>.*"));
        // inapoi la centrul Brasov, unde lucreaza celelalte teste
        get("showCentre&sucursalaId=11");
        get("showEvenimente&centruId=111");
    }

    /** Campurile formularului fisei de incident (editIncident.jsp), cu valorile date peste cele implicite. */
    private static String[] incident(String... values)
    {
        // Overrides replace defaults by name, so incident("cauza_id", "-1") sends every default
        // except cause -1.
        return form(values, "action", "saveIncident", "id", "-1", "filiala_id", "1", "sucursala_id", "11",
                "sectie_id_to_save", "111", "evenimentId", "-1", "numar_incident", "", "formatia_de_lucru_id", "1111",
                "ansamblu_id", "9", "explicatii", "LEA Padure", "statie_id", "1", "statie_cod", "ST-0001", "statie_den",
                "Statia 110/20 kV Nord", "putere", "0", "tensiune", "20", "forma_manifestare_id", "151", "prilej_id", "181",
                "cauza_gr_id", "101", "cauza_id", "111", "subcauze_inc", "-1", "data", "12.03.2024", "ora_producere",
                "8", "minute_producere", "30", "tip_incident", "1", "durata_incident_ore", "2", "durata_incident_minute",
                "30", "durata_indisp_ore", "1", "durata_indisp_minute", "15", "energie_nelivr", "12.5", "desf_incident",
                "Declansare", "nr_consumatori_afectati", "131", "modCompletareConsumatori", "1", "mediu", "1",
                "UTILIZATORI_IT", "0", "UTILIZATORI_MT", "0", "UTILIZATORI_JT", "131", "meteo_id", "161", "f1", "0",
                "f2", "0", "f4", "0", "chelt_ment", "100", "chelt_daune", "50", "chelt_exploatare", "25", "analizat_de",
                "Ion");
    }

    /** Campurile formularului fisei de echipament (editEchipament.jsp), legata de incidentul cu numarul 1. */
    private static String[] echipament(String... values)
    {
        // numar_incident 1 ties the sheet to incident number 1 unless overridden, as the second
        // call in enterSheets does.
        return form(values, "action", "saveEchipament", "id", "-1", "incident_id", "-1", "filiala_id", "1",
                "sucursala_id", "11", "sectie_id_to_save", "111", "evenimentId", "-1", "numar_incident", "1",
                "data_deteriorare", "12.03.2024 09:00", "componenta_id", "141", "formatia_de_lucru_id", "1111",
                "ansamblu_id", "9", "explicatii", "Izolator", "statie_id", "1", "statie_cod", "ST-0001", "statie_den",
                "Statia 110/20 kV Nord", "tensiune_nominala", "20", "producator_tara_id", "211", "producator_firma",
                "Electroputere", "an_fabricatie", "1990", "diaf_ore", "3", "diaf_min", "20", "cauza_gr_id", "121",
                "cauza_id", "131", "nr_echip_det_identice", "2", "chelt_ment", "40", "chelt_daune", "10",
                "chelt_exploatare", "5", "analizat_de", "Ion");
    }

    /**
     * Merges name and value pairs: defaults first, then overrides, in a LinkedHashMap so an
     * override keeps its default's position and any new name is added at the end. Both arrays must
     * have even length, or reading the value at i + 1 throws ArrayIndexOutOfBoundsException. The
     * result is flattened back to alternating names and values.
     */
    private static String[] form(String[] values, String... defaults)
    {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (int i = 0; i < defaults.length; i += 2)
        {
            fields.put(defaults[i], defaults[i + 1]);
        }
        for (int i = 0; i < values.length; i += 2)
        {
            fields.put(values[i], values[i + 1]);
        }
        List<String> form = new ArrayList<String>();
        for (Map.Entry<String, String> field : fields.entrySet())
        {
            form.add(field.getKey());
            form.add(field.getValue());
        }
        return form.toArray(new String[0]);
    }

    private static WebClient.Page get(String action) throws Exception
    {
        // Extra parameters are passed inside action after an ampersand, such as
        // showCentre&sucursalaId=11.
        last = browser.get(APP + "?action=" + action);
        assertEquals(action, 200, last.status);
        return last;
    }

    private static WebClient.Page post(String... form) throws Exception
    {
        // form[1] is the action value, because every form sent here begins with "action", and it
        // serves as the assertion message; a form with fewer than two items would throw.
        last = browser.post(APP, form);
        assertEquals(form[1], 200, last.status);
        return last;
    }

    /** Fisierul Excel scris de exportul ultimei pagini (pagina trimite browserul la el). */
    private static Workbook export() throws Exception
    {
        // The link must use single quotes and point under resources/raport, and the file is read
        // from the webapp folder on disk, not over HTTP.
        Matcher link = Pattern.compile("window.location = '/emid-incidente/(resources/raport/[^']+)'").matcher(last.body);
        assertTrue(link.find());
        return Workbook.getWorkbook(new File("webapps/emid-incidente", link.group(1)));
    }

    /** Cu trei zecimale, cum arata paginile si exportul indicatorii. */
    private static String decimal(double value)
    {
        // #.### keeps at most three decimals and drops trailing zeros: 1/3 prints as 0.333 and 0.5
        // as 0.5, with the default locale's separator and HALF_EVEN rounding.
        return new DecimalFormat("#.###").format(value);
    }

    private static long count(String sql) throws Exception
    {
        // value returns text, which is parsed as a double and truncated, so a count, a sum or a
        // single STATUS or cost value all come back as a long.
        return (long) Double.parseDouble(value(sql));
    }
}
