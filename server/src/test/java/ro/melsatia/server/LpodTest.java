/*
 * Exercises the lp and od modules of the emid-lpod application through its default handler, as a
 * browser would, against one shared TestServer. signIn picks the module with set-app, and signInLp
 * and signInOd then set the location, so requests after them work in centre 111. lucrare,
 * eveniment and maifi build forms as flat name/value arrays, and lucrareNoua and evenimentNou open
 * the edit form before posting the save, as the page does. id and numar scrape the returned list
 * HTML to find records for later edit, view, print and delete requests.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import jxl.Workbook;

/**
 * Lucrarile aplicatiei lpod (lucrari programate si operatiuni dispecer), prin dispecer, ca din browser: cate un
 * test pe lucrare, pe date introduse prin aplicatie.
 */
public class LpodTest
{
    /**
     * Every request goes to this one handler, with the action in the query string or, in one case,
     * among the posted fields.
     */
    private static final String APP = "/emid-lpod/emid-lpod.default";

    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /** Intra ca admin si alege modulul (lp sau od). */
    private static WebClient signIn(String app) throws Exception
    {
        WebClient browser = SERVER.signIn("emid-lpod");
        // set-app chooses the module for the session; its response is not read here.
        browser.get(APP + "?action=set-app&app=" + app);
        return browser;
    }

    /** LP la centrul Brasov (filiala 1, sucursala 11, centrul 111). */
    private static WebClient signInLp() throws Exception
    {
        WebClient browser = signIn("lp");
        // Opening the works list of centre 111 leaves the session on that centre before any work
        // is edited.
        browser.get(APP + "?action=lucrari-programate&centruId=111");
        return browser;
    }

    /** OD la DEDL Brasov (filiala 1, DED 11, DEDL 111). */
    private static WebClient signInOd() throws Exception
    {
        WebClient browser = signIn("od");
        // setLocatieOD sets branch, DED and DEDL in one request and then goes to the dispatcher
        // event list named by redirect.
        browser.get(APP + "?action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=111&redirect=lista-evenimente-dispecer");
        return browser;
    }

    /** Campurile fisei de lucrare JT, ca le trimite formularul, plus cele date (care le inlocuiesc). */
    private static String[] lucrare(String id, String... more)
    {
        // Names sit at even indexes with their value right after; the programmed start and stop
        // are fixed, and every actual and interruption date is empty.
        List<String> form = new ArrayList<String>(Arrays.asList("id", id, "filialaId", "1", "sucursalaId", "11",
                "SECTIE_ID_TO_SAVE", "111", "centruId", "111", "formatiaDeLucruId", "1111", "nivelTensiune", "JT",
                "catInstalatii", "1", "instalatia", "1", "denumireInstalatie", "PT 1 Padure", "mediu", "U",
                "dataProgramataStart", "15.03.2025 08:00", "dataProgramataStop", "15.03.2025 14:00",
                "dataLucrareStart", "", "dataLucrareStop", "", "dataIntrerupereStart", "", "dataIntrerupereStop", "",
                "utilizatoriIT", "0", "utilizatoriMT", "0", "utilizatoriJT", "131", "energieNelivrata", "0",
                "descriereLucrare", "Revizie", "numeUtilizatori", ""));
        // An override replaces the value of a name already present at an even index; an unknown
        // name, or one found first at an odd index as a value, is appended as a new pair. For
        // example, "mediu","R" rewrites the value after mediu, while "DATA_STARTILPR0" is added at
        // the end. more must have even length, or more[i + 1] throws.
        for (int i = 0; i < more.length; i += 2)
        {
            int at = form.indexOf(more[i]);
            if (at >= 0 && at % 2 == 0)
            {
                form.set(at + 1, more[i + 1]);
            }
            else
            {
                form.add(more[i]);
                form.add(more[i + 1]);
            }
        }
        return form.toArray(new String[0]);
    }

    /** Salveaza o lucrare noua, cu descrierea (si denumirea instalatiei) data; intoarce lista lucrarilor. */
    private static WebClient.Page lucrareNoua(WebClient browser, String descriere) throws Exception
    {
        browser.get(APP + "?action=edit-lucrare");
        // descriere fills both descriereLucrare and denumireInstalatie, so the text shows in the
        // list where id and numar search for it.
        return browser.post(APP + "?action=save-lucrare", lucrare("-1", "descriereLucrare", descriere,
                "denumireInstalatie", descriere));
    }

    /** Id-ul din legatura "Modifica" de pe randul cu textul dat al listei. */
    private static String id(WebClient.Page list, String action, String text)
    {
        // The text must be on the page, since indexOf gives -1 otherwise and substring throws;
        // from its first occurrence, the first link of the given action supplies the id, which
        // runs up to the closing double quote, so the link must follow the text.
        String row = list.body.substring(list.body.indexOf(text));
        int at = row.indexOf("action=" + action + "&id=") + ("action=" + action + "&id=").length();
        return row.substring(at, row.indexOf('"', at));
    }

    /** Numarul lucrarii de pe randul cu textul dat al listei. */
    private static String numar(WebClient.Page list, String text)
    {
        // Works in the other direction from id: it keeps the page up to text and reads the last
        // number cell before it, up to the next <, so that cell must precede the text in its row.
        String cell = "title=\"Numar Fisa Lucrare \">";
        String before = list.body.substring(0, list.body.indexOf(text));
        before = before.substring(before.lastIndexOf(cell) + cell.length());
        return before.substring(0, before.indexOf('<'));
    }

    /** Campurile fisei de eveniment dispecer. */
    private static String[] eveniment(String id, String dataProducere, String descriere)
    {
        // Only id, dataProducere and descriere vary; id -1 and numar -1 are what the tests send
        // for a new event, and installation 3 with its name is what the RTF export later prints
        // beside each event.
        return new String[] {"id", id, "numar", "-1", "filialaId", "1", "sucursalaId", "11", "centruId", "111",
                "formatiaDeLucruId", "-1", "dataProducere", dataProducere, "dataRealimentare", "", "dataRevenireSN", "",
                "tipInstalatieRadio", "15", "tipInstalatie", "LEA 20 KV", "u", "20", "idInstalatie", "3",
                "denInstalatie", "LEA 20 kV Nord - Padure", "descriere", descriere, "defect", "Izolator spart",
                "semnalizari", "PSO", "pi", "1200", "durataOre", "1", "durataMinute", "30", "consumatoriIntr", "217",
                "gestionar", "Voltaris Distributie", "observatii", "", "utilizatoriJT", "217"};
    }

    private static WebClient.Page evenimentNou(WebClient browser, String dataProducere, String descriere)
            throws Exception
    {
        // The empty edit form is opened before each save; the save's answer is the event list.
        browser.get(APP + "?action=edit-eveniment-dispecer");
        return browser.post(APP + "?action=save-eveniment-dispecer", eveniment("-1", dataProducere, descriere));
    }

    private static String[] maifi(String id, String den, String instalatii)
    {
        // instalatii is a comma-separated list of installation ids, such as 6,7, which the edit
        // form shows back in instalatiiAfectate; restoring one minute after the event matches
        // durataMinute 1.
        return new String[] {"id", id, "dataProducere", "12.03.2025 10:00:00", "dataRealimentare",
                "12.03.2025 10:01:00", "tipInstalatieRadio", "19", "tipInstalatie", "PT", "tipInstalatie2", "",
                "idInstalatie", "6", "idInstalatie2", "", "denInstalatie", den, "denInstalatie2", "", "u", "20", "u2", "",
                "descriere", "RAR reusit", "defect", "", "semnalizari", "RAR", "pi", "120", "durataMinute", "1",
                "consumatoriIntr", "131", "gestionar", "Voltaris Distributie", "observatii", "", "utilizatoriIT", "0",
                "utilizatoriMT", "0", "utilizatoriJT", "131", "utilizatoriCasnici", "120", "utilizatoriMici", "10",
                "utilizatoriMari", "1", "instalatiiAfectate", instalatii};
    }

    @Test
    public void setAppLandsOnTheHomeOfTheModule() throws Exception
    {
        // The module is chosen a second time and then switched to lp, checking where each choice
        // lands.
        WebClient browser = signIn("od");
        WebClient.Page page = browser.get(APP + "?action=set-app&app=od");
        assertEquals(APP + "?action=structura-od-evenimente", page.url.getFile());
        assertTrue(page.body.contains("Structura operatori dispeceri") && page.body.contains(">DEDL Fagaras</a>"));

        page = browser.get(APP + "?action=set-app&app=lp");
        assertEquals(APP + "?action=showFiliale", page.url.getFile());
        assertTrue(page.body.contains("action=showSucursale&filialaId=1"));
    }

    @Test
    public void lpLocationsLeadToTheWorksListWhichFiltersByNumberAndYear() throws Exception
    {
        WebClient browser = signIn("lp");
        assertTrue(browser.get(APP + "?action=showSucursale&filialaId=1").body.contains("action=showCentre&sucursalaId=11"));
        assertTrue(browser.get(APP + "?action=showCentre&sucursalaId=11").body
                .contains("action=lucrari-programate&centruId=111"));
        browser.get(APP + "?action=lucrari-programate&centruId=111");
        // Two works are saved so the number filter has one to exclude; numar reads the second
        // one's number from the list.
        lucrareNoua(browser, "Lucrare de filtrat");
        WebClient.Page list = lucrareNoua(browser, "Alta lucrare de filtrat");
        String numar = numar(list, "Alta lucrare de filtrat");

        list = browser.post(APP + "?action=lucrari-programate", "numarLucrare", numar, "AN", "2025");
        // Splitting on the number cell title gives one piece more than there are cells, so exactly
        // one remaining row leaves two pieces.
        assertEquals(1, list.body.split("title=\"Numar Fisa Lucrare \"").length - 1);
        assertTrue(list.body.contains("Alta lucrare de filtrat"));
    }

    @Test
    public void lpWorkIsPlannedWithAddressesIntervalsInstallationsAndFromASapOrder() throws Exception
    {
        WebClient browser = signInLp();
        browser.get(APP + "?action=edit-lucrare");
        String[] adresa = {"JUDET0", "Brasov", "LOCALITATE0", "Brasov", "TIP_ARTERA0", "Strada", "DEN_STRADA0", "Livezii",
                "NR0", "10", "BLOC0", ""};
        // The address fields are sent along with the interval request, and the re-rendered form
        // must still show Livezii.
        assertTrue(browser.post(APP + "?action=addAdresaForLucrare", lucrare("-1")).body.contains("name=\"DEN_STRADA0\""));
        WebClient.Page page = browser.post(APP + "?action=addIntervalForLucrare&TIP=ILPR", lucrare("-1", adresa));
        assertTrue(page.body.contains("name=\"DATA_STARTILPR0\"") && page.body.contains("value=\"Livezii\""));

        // instalatiile afectate, din arborele browser-ului de instalatii
        browser.get(APP + "?action=openBrowseInstalatii&tipParent=LP&afterSaveAction=saveLfForLucrare&statieId=-1"
                + "&linieId=-1&postId=6&derivatieId=-1&durataOre=0&durataMinute=0");
        // Two codLF values are chosen here, which the edit page later counts as 2 in
        // nrInstalatiiSpan.
        page = browser.get(APP + "?action=saveInstalatiiAfectate&mode=tree&codLF=PT-0001&codLF=PT-0002");
        assertTrue(page.body.contains("setTotalconsumatori"));

        String[] interval = {"DATA_STARTILPR0", "16.03.2025 08:00", "DATA_STOPILPR0", "16.03.2025 12:00"};
        // The first save blanks dataProgramataStart and must be refused with the date message; the
        // second keeps the default, adds a user name and returns to the list.
        String[] fisa = lucrare("-1", "denumireInstalatie", "PT 5 Livezii", "dataProgramataStart", "");
        page = browser.post(APP + "?action=save-lucrare", concat(concat(fisa, adresa), interval));
        assertTrue(page.body.contains("Completati data de inceput a programarii (zz.ll.aaaa oo:mm)."));

        fisa = lucrare("-1", "denumireInstalatie", "PT 5 Livezii", "numeUtilizatori", "Ion Popescu");
        page = browser.post(APP + "?action=save-lucrare", concat(concat(fisa, adresa), interval));
        assertEquals(APP + "?action=lucrari-programate", page.url.getFile());

        // The saved work is found in the list by its installation name, and its form must show the
        // address, the interval start, the two installations and the user.
        page = browser.get(APP + "?action=edit-lucrare&id=" + id(page, "edit-lucrare", "PT 5 Livezii"));
        assertTrue(page.body.contains("value=\"Livezii\"") && page.body.contains("value=\"16.03.2025 08:00\""));
        assertTrue(page.body.contains("<span id=\"nrInstalatiiSpan\">2</span>"));
        assertTrue(page.body.contains("name=\"numeUtilizatori\" value=\"Ion Popescu\""));
        assertEquals(APP + "?action=lucrari-programate", browser.get(APP + "?action=renuntaEditLucrare").url.getFile());

        // With a command number the form shows that command; 4000004 instead sends the browser
        // back to the list.
        page = browser.get(APP + "?action=edit-lucrare&numarComanda=4000002");
        assertTrue(page.body.contains("<b>NR_COMANDA :</b> 4000002"));
        assertEquals(APP + "?action=lucrari-programate",
                browser.get(APP + "?action=edit-lucrare&numarComanda=4000004").url.getFile());
    }

    @Test
    public void lpWorkWithOverlappingIntervalsIsNotSaved() throws Exception
    {
        WebClient browser = signInLp();
        browser.get(APP + "?action=edit-lucrare");
        // Two interval rows are added; the second call sends row 0 empty, so the form then has
        // rows 0 and 1.
        browser.post(APP + "?action=addIntervalForLucrare&TIP=ILPR", lucrare("-1"));
        browser.post(APP + "?action=addIntervalForLucrare&TIP=ILPR", lucrare("-1", "DATA_STARTILPR0", "", "DATA_STOPILPR0", ""));
        // Row 1 starts at 10:00, before row 0 ends at 12:00, so the save must be refused with the
        // overlap message.
        WebClient.Page page = browser.post(APP + "?action=save-lucrare", lucrare("-1", "DATA_STARTILPR0",
                "16.03.2025 08:00", "DATA_STOPILPR0", "16.03.2025 12:00", "DATA_STARTILPR1", "16.03.2025 10:00",
                "DATA_STOPILPR1", "16.03.2025 14:00"));
        assertTrue(page.body.contains("Data start precede data stop interval precedent"));
    }

    private static String[] concat(String[] a, String[] b)
    {
        // The result holds a followed by b; neither input array is changed.
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void lpWorkIsViewedPrintedAndDeleted() throws Exception
    {
        WebClient browser = signInLp();
        WebClient.Page list = lucrareNoua(browser, "Lucrare de sters");
        lucrareNoua(browser, "Lucrare de pastrat");
        // list is the page after the first save, so it already links the work to delete.
        String id = id(list, "edit-lucrare", "Lucrare de sters");

        assertTrue(browser.get(APP + "?action=view-lucrare&id=" + id).body.contains("Lucrare de sters"));
        // fereastra de printare primeste capul paginii (scripturile) din template-popup
        WebClient.Page print = browser.get(APP + "?action=printLucrare&id=" + id);
        assertTrue(print.body.contains("Lucrare de sters") && print.body.contains("/scripts/table/table.js"));

        // After deletion the list must not link the id and viewing it must land back on the works
        // list.
        list = browser.get(APP + "?action=delete-lucrare&id=" + id);
        assertEquals(APP + "?action=lucrari-programate", list.url.getFile());
        assertFalse(list.body.contains("action=delete-lucrare&id=" + id + "\""));
        assertTrue(browser.get(APP + "?action=view-lucrare&id=" + id).url.getFile().endsWith("lucrari-programate"));
    }

    @Test
    public void odStructureSetsTheLocationAndTheCategoryPickerSavesTheChoice() throws Exception
    {
        WebClient browser = signIn("od");
        WebClient.Page page = browser.get(APP + "?action=structura-od-evenimente");
        // The structure page links each DEDL; choosing 112 must land on that DEDL's event list.
        assertTrue(page.body.contains("action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=112"));

        page = browser.get(APP + "?action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=112"
                + "&redirect=lista-evenimente-dispecer");
        assertEquals(APP + "?action=lista-evenimente-dispecer", page.url.getFile());
        assertTrue(page.body.contains("DEDL Fagaras") && page.body.contains("idSucursala=11&redirect=lista-evenimente-dispecer"));

        page = browser.get(APP + "?action=select-category-od");
        assertTrue(page.body.contains("checkName=\"centruId\" checkValue=\"112\" checked=\"false\"")
                && page.body.contains("/scripts/tree/tree.js"));
        // Here action travels as a posted field; the save answers with script calling back into
        // the opener window, and reopening the picker must show 112 checked.
        assertTrue(browser.post(APP, "action", "save-checked-categories-od", "centruId", "112").body
                .contains("window.opener.categoriesChecked()"));
        assertTrue(browser.get(APP + "?action=select-category-od").body
                .contains("checkName=\"centruId\" checkValue=\"112\" checked=\"true\""));
    }

    @Test
    public void odEventsAreListedEditedSavedAndDeleted() throws Exception
    {
        WebClient browser = signInOd();
        browser.get(APP + "?action=edit-eveniment-dispecer");
        // A save without dataProducere is refused with the date message before any event exists.
        WebClient.Page page = browser.post(APP + "?action=save-eveniment-dispecer", eveniment("-1", "", "Fara data"));
        assertTrue(page.body.contains("Completati data producerii (zz.ll.aaaa oo:mm)."));

        // instalatiile afectate ale evenimentului nou
        browser.get(APP + "?action=openBrowseInstalatii&tipParent=OD&afterSaveAction=saveLfForEvenimentDispecer"
                + "&statieId=-1&linieId=3&postId=-1&derivatieId=-1&durataOre=1&durataMinute=30");
        // Two installations are chosen before the event is saved, so its form later shows 2.
        browser.get(APP + "?action=saveInstalatiiAfectate&mode=tree&codLF=PT-0001&codLF=PT-0002");
        page = browser.post(APP + "?action=save-eveniment-dispecer", eveniment("-1", "10.03.2025 08:15", "Declansare LEA"));
        // This second event is saved only to be deleted; its save must return the event list.
        page = evenimentNou(browser, "11.03.2025 14:00", "Eveniment de sters");
        assertEquals(APP + "?action=lista-evenimente-dispecer", page.url.getFile());

        // Events are found in the list by their date text.
        String id = id(page, "edit-eveniment-dispecer", "10.03.2025 08:15");
        page = browser.get(APP + "?action=edit-eveniment-dispecer&id=" + id);
        assertTrue(page.body.contains(">Declansare LEA</textarea>") && page.body.contains("<td>2</td>"));
        page = browser.post(APP + "?action=save-eveniment-dispecer", eveniment(id, "10.03.2025 08:15", "Declansare LEA, RAR"));
        assertTrue(browser.get(APP + "?action=edit-eveniment-dispecer&id=" + id).body.contains(">Declansare LEA, RAR</textarea>"));

        // page is the answer to the edit save, which still lists both events, so the second one's
        // id is read from it.
        String sters = id(page, "edit-eveniment-dispecer", "11.03.2025 14:00");
        page = browser.get(APP + "?action=delete-eveniment-dispecer&id=" + sters);
        assertFalse(page.body.contains("action=edit-eveniment-dispecer&id=" + sters + "\""));

        // casetele de sugestii si datele PA/PT ale fisei
        assertTrue(browser.get(APP + "?action=suggestInstalatieOd&tip=15&SUGEST_Q_QUERY=Padure").body
                .contains("\"value\":\"LEA 20 kV Nord - Padure\""));
        // The suggestion lookup searches type 15 by text; the info for installation 6 must give
        // totalConsumatori 131, the figure the MAIFI forms send.
        assertTrue(browser.post(APP + "?action=getInstalatieInfoJSON", "idInstalatie", "6").body
                .contains("totalConsumatori : 131"));
    }

    @Test
    public void odBrowserListsTheStationsOfTheLocationCentresAsItDoesTheirLines() throws Exception
    {
        // o statie a DEDL-ului 111 intr-un centru (C900) care nu e centru in CATEGORIES: conditia de localizare
        // a browserului (CE IN centrele DEDL-ului) o lasa afara, ca pe liniile si posturile ei
        TestServer.execute("INSERT INTO LPD_CE_DX (ID_DX, COD_CE) VALUES (111, 'C900')");
        // The station row points to C900 through CE, so only the localisation condition keeps it
        // out of the tree.
        TestServer.execute("INSERT INTO LF (ID, COD_LF, DESC_LF, ULPI, CE, FL, TIP_OB, TIP_PRODUCATOR) VALUES "
                + "(901, 'ST-0901', 'Statia C900', 'S100', 'C900', 'ST-0901', 'UTILIT.ST', 'ST0901')");
        // The extra rows are deleted in finally, so later tests see the seed data whatever the
        // assertions do.
        try
        {
            WebClient browser = signInOd();
            browser.get(APP + "?action=edit-eveniment-dispecer");
            browser.get(APP + "?action=openBrowseInstalatii&tipParent=OD&afterSaveAction=saveLfForEvenimentDispecer"
                    + "&statieId=-1&linieId=-1&postId=-1&derivatieId=-1&durataOre=0&durataMinute=0");
            String tree = browser.get(APP + "?action=browseTree").body;
            // ST-0001 shows that the tree still lists the location's stations while ST-0901 stays
            // out.
            assertTrue(tree.contains("value=\"ST-0001\"") && !tree.contains("value=\"ST-0901\""));
        }
        finally
        {
            TestServer.execute("DELETE FROM LF WHERE ID = 901");
            TestServer.execute("DELETE FROM LPD_CE_DX WHERE COD_CE = 'C900'");
        }
    }

    @Test
    public void odEventIsViewedAndPrinted() throws Exception
    {
        WebClient browser = signInOd();
        WebClient.Page list = evenimentNou(browser, "13.03.2025 09:00", "Eveniment de printat");
        String id = id(list, "edit-eveniment-dispecer", "13.03.2025 09:00");

        assertTrue(browser.get(APP + "?action=view-eveniment&id=" + id).body.contains("Eveniment de printat"));
        assertTrue(browser.get(APP + "?action=print-eveniment&id=" + id).body.contains("Eveniment de printat"));
    }

    @Test
    public void odReportsExportTheEventsToExcelAndRtf() throws Exception
    {
        WebClient browser = signInOd();
        evenimentNou(browser, "02.02.2025 08:15", "Declansare raport");
        evenimentNou(browser, "03.02.2025 14:00", "Ardere sigurante raport");
        // The period values put the hour before the date, unlike the date-first fields of the
        // forms.
        String[] perioada = {"data_start", "07:00 01.02.2025", "data_stop", "07:00 10.02.2025"};

        WebClient.Page page = browser.post(APP + "?action=raport-informare-zilnica-od", perioada);
        assertTrue(page.body.contains("Declansare raport") && page.body.contains("Ardere sigurante raport"));
        browser.post(APP + "?action=raport-informare-zilnica-od", concat(perioada, new String[] {"toExport", "1"}));
        // The export is not in the page; the newest file named InformareZilnica-DEDL Brasov is
        // sought in each folder under target/repository, a later or equal timestamp winning.
        File excel = null;
        for (File folder : new File("target/repository").listFiles())
        {
            for (File file : folder.isDirectory() ? folder.listFiles() : new File[0])
            {
                if (file.getName().startsWith("InformareZilnica-DEDL Brasov")
                        && (excel == null || file.lastModified() >= excel.lastModified()))
                {
                    excel = file;
                }
            }
        }
        assertNotNull(excel);
        Workbook workbook = Workbook.getWorkbook(excel);
        StringBuilder cells = new StringBuilder();
        // Every cell of the first sheet is joined with | so the whole sheet can be searched as one
        // string.
        for (int row = 0; row < workbook.getSheet(0).getRows(); row++)
        {
            for (jxl.Cell cell : workbook.getSheet(0).getRow(row))
            {
                cells.append(cell.getContents()).append('|');
            }
        }
        workbook.close();
        assertTrue(cells.toString(), cells.indexOf("Declansare raport") >= 0 && cells.indexOf("Ardere sigurante raport") >= 0);

        page = browser.post(APP + "?action=raport-evenimente-od", concat(perioada, new String[] {"toExport", "1"}));
        // With toExport the events report answers with an RTF document in the body itself.
        assertTrue(page.body.startsWith("{\\rtf1"));
        assertTrue(page.body.contains("{\\b DEDL Brasov EVENIMENT: 02.02.2025 08:15}\\line \\line LEA 20 kV Nord - Padure"
                + "\\line Declansare raport\\line Defect: Izolator spart\\line "));
        assertTrue(page.body.contains("Ardere sigurante raport"));
    }

    @Test
    public void maifiEntriesAreListedEditedSavedAndDeletedWithTheirInstallations() throws Exception
    {
        WebClient browser = signInOd();
        browser.get(APP + "?action=showMaifi");
        WebClient.Page page = browser.get(APP + "?action=editMaifi");
        // The empty MAIFI form must carry the restore date check and the instalatiiAfectate field.
        assertTrue(page.body.contains("Completati data realimentarii") && page.body.contains("name=\"instalatiiAfectate\""));
        browser.post(APP + "?action=saveMaifi", maifi("-1", "PT 1 Padure", "6,7"));
        browser.get(APP + "?action=editMaifi");
        page = browser.post(APP + "?action=saveMaifi", maifi("-1", "PT de sters", ""));
        assertEquals(APP + "?action=showMaifi", page.url.getFile());
        assertTrue(page.body.contains("<td>PT 1 Padure</td>") && page.body.contains("<td>PT de sters</td>"));

        String id = id(page, "editMaifi", "PT 1 Padure");
        page = browser.get(APP + "?action=editMaifi&id=" + id);
        // The installations string is shown back exactly as it was saved.
        assertTrue(page.body.contains("name=\"instalatiiAfectate\" value=\"6,7\""));
        page = browser.post(APP + "?action=saveMaifi", maifi(id, "PT 1 Padure (modificat)", "6"));
        assertTrue(page.body.contains("<td>PT 1 Padure (modificat)</td>"));

        // arborele ferestrei MAIFI la DEDL Brasov: statia, liniile si posturile lor, cu anul PIF al fiecaruia
        page = browser.get(APP + "?action=instalatiiMaifi&maifiId=" + id + "&centruId=111&statieId=-1&linieId=-1"
                + "&postId=-1&savedLfs=6");
        assertTrue(page.body.contains("Statia 110/20 kV Nord") && page.body.contains("LES 20 kV Nord - Oras")
                && page.body.contains("PT 3 Oras 20/0,4 kV") && page.body.contains("\"anPif\": \"1982\""));
        // detaliile instalatiilor: un obiect fara virgula dupa ultima intrare
        assertTrue(page.body.contains("\"}};") && !page.body.contains("},}"));

        // instalatiile alese in fereastra MAIFI (posturile centrelor locatiei: PA 4 Lunca la DEDL Fagaras), cu
        // totalurile lor de consumatori
        browser.get(APP + "?action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=112&redirect=showMaifi");
        // Both 9 and 6 are sent as lfs, but with DEDL 112 as the location only 9 ends up in
        // instalatiiAfectate; the location is then set back to 111.
        page = browser.post(APP + "?action=saveMaifiInstalatii", "maifiId", id, "postId", "9", "lfs", "9", "lfs", "6");
        assertTrue(page.body.contains("getElementById('instalatiiAfectate').value = '9'"));
        browser.get(APP + "?action=setLocatieOD&idFiliala=1&idSucursala=11&idCentru=111&redirect=showMaifi");

        // showMaifi is reloaded after moving back, so the list is that of DEDL 111.
        String sters = id(page = browser.get(APP + "?action=showMaifi"), "editMaifi", "PT de sters");
        page = browser.get(APP + "?action=deleteMaifi&id=" + sters);
        assertFalse(page.body.contains("PT de sters"));
        // parametrii cererii filtreaza lista, si cu un text
        page = browser.get(APP + "?action=showMaifi&DEN_INSTALATIE=PT+1+Padure+%28modificat%29");
        // The + signs and %28/%29 decode to spaces and parentheses, and the paging text "1 - 15
        // din 1" confirms the filter left a single entry.
        assertTrue(page.body.contains("<td>PT 1 Padure (modificat)</td>") && page.body.contains("1 - 15 din 1"));
    }

    @Test
    public void maifiEditedWhileAnotherUserOpensANewFormIsSavedOnItsOwnRecord() throws Exception
    {
        // Two separate clients: unu opens its entry for editing, then doi opens a new empty form,
        // and unu's save must still update its own row, read straight from INC_MAIFI.
        WebClient unu = signInOd();
        WebClient doi = signInOd();
        unu.get(APP + "?action=showMaifi");
        unu.get(APP + "?action=editMaifi");
        String id = id(unu.post(APP + "?action=saveMaifi", maifi("-1", "PT 2 Lunca", "")), "editMaifi", "PT 2 Lunca");
        unu.get(APP + "?action=editMaifi&id=" + id);
        doi.get(APP + "?action=editMaifi");
        unu.post(APP + "?action=saveMaifi", maifi(id, "PT 2 Lunca (modificat)", ""));
        assertEquals("PT 2 Lunca (modificat)", TestServer.value("SELECT DEN_INSTALATIE FROM INC_MAIFI WHERE ID = ?", id));
    }
}
