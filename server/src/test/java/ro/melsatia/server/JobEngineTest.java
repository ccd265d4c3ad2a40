/*
 * Drives jobs that pages start, end to end, against the shared TestServer. Each report test seeds
 * rows with sql, signs in and starts the job through startJob, which returns the request id.
 * waitForJob then polls job-status until jobStatus is D, download fetches the produced workbook
 * and column reads the values the test asserts. The sync tests instead trigger the job with a
 * plain GET and poll the history page through waitForHistory until the job's newest row reads
 * Finalizat. field pulls quoted string values out of response bodies for every step that reads job
 * state.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static ro.melsatia.server.TestServer.database;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Joburile pornite din pagini, rulate de motorul de joburi: se pornesc cum o face pagina (JobButton.js: formularul la
 * actiunea de start, apoi job-status), se asteapta sfarsitul lor si se citeste rezultatul: fisierul descarcat cu
 * download-file-from-repo sau randul din istoricul sincronizarilor.
 */
public class JobEngineTest
{
    /**
     * A ClassRule is applied once around the whole class, so every test and helper here shares
     * this one server.
     */
    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /** Porneste jobul ca JobButton.js: campurile formularului si jobId, la actiunea de start; intoarce cererea. */
    private static String startJob(WebClient browser, String app, String action, String jobId, String... form)
            throws Exception
    {
        // copyOf pads the form with two null slots, which are then filled with the jobId name and
        // value, so a form of 4 strings becomes 6; form must hold name/value pairs for the result
        // to stay paired.
        String[] fields = Arrays.copyOf(form, form.length + 2);
        fields[form.length] = "jobId";
        fields[form.length + 1] = jobId;
        // The start action is posted to the app's default handler, for example
        // /emid-callcenter/emid-callcenter.default?action=job-start-reclamatii.
        WebClient.Page page = browser.post("/" + app + "/" + app + ".default?action=" + action, fields);
        assertEquals(page.body, 200, page.status);
        // The reply must carry a positive numeric jobRequestId; a non-numeric value makes
        // parseLong throw, which fails the test as well.
        String id = field(page.body, "jobRequestId");
        assertTrue(page.body, Long.parseLong(id) > 0);
        return id;
    }

    /** Intreaba job-status pana cand cererea e finalizata; intoarce raspunsul. */
    private static String waitForJob(WebClient browser, String app, String id) throws Exception
    {
        // At most 60 polls, half a second apart, so about 30 seconds pass before the job is
        // declared unfinished.
        for (int i = 0; i < 60; i++)
        {
            WebClient.Page page = browser.post("/" + app + "/" + app + ".default?action=job-status", "jobRequestId", id);
            assertEquals(200, page.status);
            // Only status D ends the wait and any other jobStatus keeps polling; download checks
            // whether the job succeeded, through jobSuccess.
            if ("D".equals(field(page.body, "jobStatus")))
            {
                return page.body;
            }
            Thread.sleep(500);
        }
        throw new AssertionError("Jobul " + id + " nu s-a terminat");
    }

    private static String field(String body, String name)
    {
        // Matches "name" : "value" with optional spaces and returns the first occurrence; the
        // value may not contain a double quote, and name goes into the regex as is, so it must be
        // a plain word.
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        // A missing field fails the test with the whole body in the message rather than returning
        // null.
        assertTrue(name + " in " + body, matcher.find());
        return matcher.group(1);
    }

    /** Fisierul produs de job, descarcat cum il descarca legatura din pagina. */
    private static Sheet download(WebClient browser, String app, String status) throws Exception
    {
        // jobSuccess must be the string true before anything is fetched; jobResult is URL-encoded
        // because it is sent back as a query parameter.
        assertEquals(status, "true", field(status, "jobSuccess"));
        WebClient.Page file = browser.get("/" + app + "/" + app + ".default?action=download-file-from-repo&jobResult="
                + URLEncoder.encode(field(status, "jobResult"), "UTF-8"));
        assertEquals(200, file.status);
        // The downloaded bytes are read as a JXL workbook and only its first sheet is returned.
        return Workbook.getWorkbook(new ByteArrayInputStream(file.bytes)).getSheet(0);
    }

    /** Valorile unei coloane a foii, de la randul dat in jos. */
    private static Set<String> column(Sheet sheet, int column, int fromRow)
    {
        // A set, so duplicate cell values collapse and row order is lost; tests compare only which
        // values appear, and blank cells add an empty string.
        Set<String> values = new HashSet<String>();
        // fromRow skips the header rows: 1 for a single header row, 2 for the lucrari template.
        for (int row = fromRow; row < sheet.getRows(); row++)
        {
            values.add(sheet.getCell(column, row).getContents());
        }
        return values;
    }

    private static void sql(String... statements) throws Exception
    {
        for (String sql : statements)
        {
            // Statements run one at a time in the given order, so a later insert can rely on an
            // earlier one.
            TestServer.execute(sql);
        }
    }

    /** Tabelele altor parti ale aplicatiei (cand lipsesc din schema, testul care le cere nu ruleaza). */
    private static void assumeTables(String... tables) throws Exception
    {
        // One connection serves every lookup and the try block closes it.
        try (Connection connection = database().getConnection())
        {
            for (String table : tables)
            {
                // Each table is looked up by exact name in schema EMID3, with any catalog; a name
                // that matches nothing gives an empty result.
                try (ResultSet rs = connection.getMetaData().getTables(null, "EMID3", table, null))
                {
                    // assumeTrue stops the test at the first missing table and marks it skipped,
                    // not failed.
                    assumeTrue("tabela " + table, rs.next());
                }
            }
        }
    }

    @Test
    public void raportReclamatiiHoldsTheComplaintsTheFilterSelects() throws Exception
    {
        assumeTables("RECLAMATII", "DERANJAMENTE", "LITTLEINCIDENTE", "LPD_LUCRARE_PROGRAMATA");
        // The filter value "brasov" is lowercase, yet the expected rows hold BRASOV, so the
        // locality match must ignore case; 9001 and 9002 are the only rows passing every
        // condition.
        sql("INSERT INTO RECLAMATII (ID, ID_FILIALAR, ID_SUCURSALAR, ID_CENTRUR, NUME_CLIENT, LOCALITATE, STRADA, DATA, "
                + "CONTINUT_SESIZARE1, OBJECT_TYPE) VALUES "
                + "(9001, 1, 11, 111, 'POPESCU ION', 'BRASOV', 'Lunga', TIMESTAMP '2024-03-10 10:00:00', 1, 0), "
                + "(9002, 1, 11, 112, 'IONESCU ANA', 'BRASOV', 'Scurta', TIMESTAMP '2024-03-12 11:30:00', 1, 0), "
                // alta localitate, alta filiala, in afara intervalului: nu intra in raport
                + "(9003, 1, 11, 111, 'VASILE DAN', 'SIBIU', 'Mare', TIMESTAMP '2024-03-11 09:00:00', 1, 0), "
                + "(9004, 2, 21, 211, 'MARIN ION', 'BRASOV', 'Lunga', TIMESTAMP '2024-03-11 09:00:00', 1, 0), "
                + "(9005, 1, 11, 111, 'STAN EMIL', 'BRASOV', 'Lunga', TIMESTAMP '2024-04-20 09:00:00', 1, 0)");

        WebClient browser = SERVER.signIn("emid-callcenter");
        // The two expected complaints sit in centres 111 and 112, so CENTRU_ID -1 must not
        // restrict the centre; the empty NUME_CLIENT adds no name condition.
        String id = startJob(browser, "emid-callcenter", "job-start-reclamatii", "callcenter-reclamatii",
                "toExport", "0", "run_report", "1", "FILIALA_ID", "1", "SUCURSALA_ID", "-1", "CENTRU_ID", "-1",
                "LOCALITATE", "brasov", "NUME_CLIENT", "", "OBJECT_TYPE", "-1",
                "data_start", "01.03.2024 00:00", "data_stop", "31.03.2024 23:59");
        Sheet sheet = download(browser, "emid-callcenter", waitForJob(browser, "emid-callcenter", id));

        // Row 0 is the header with ID in its first cell; data starts at row 1, with ids in column
        // 0 and client names in column 2.
        assertEquals("ID", sheet.getCell(0, 0).getContents());
        assertEquals(new HashSet<String>(Arrays.asList("9001", "9002")), column(sheet, 0, 1));
        assertEquals(new HashSet<String>(Arrays.asList("POPESCU ION", "IONESCU ANA")), column(sheet, 2, 1));
    }

    @Test
    public void registrulDeranjamenteHoldsTheOutagesTheFilterSelects() throws Exception
    {
        assumeTables("DERANJAMENTE", "RECLAMATII");
        // Complaint 9211 is linked to outage 9201, and 9201 names it as its first complaint; that
        // link is where the client name in column 4 comes from, while 9202 has -1 there and shows
        // an empty name.
        sql("INSERT INTO RECLAMATII (ID, ID_FILIALAR, ID_SUCURSALAR, ID_CENTRUR, NUME_CLIENT, LOCALITATE, STRADA, DATA, "
                + "CONTINUT_SESIZARE1, OBJECT_TYPE, LEGAT_OBJECT_ID) VALUES "
                + "(9211, 1, 11, 112, 'DOBRE MIHAI', 'FAGARAS', 'Noua', TIMESTAMP '2024-03-05 10:00:00', 1, 2, 9201)",
                "INSERT INTO DERANJAMENTE (ID, NUMAR, FILIALA_ID, SUCURSALA_ID, SECTIE_ID, DATA_ANUNTARE, DATA_REZOLVARE, "
                + "MEDIUL, ID_PRIMA_RECLAMATIE) VALUES "
                + "(9201, 701, 1, 11, 112, TIMESTAMP '2024-03-05 10:00:00', TIMESTAMP '2024-03-05 12:30:00', 1, 9211), "
                + "(9202, 702, 1, 12, 121, TIMESTAMP '2024-03-18 22:00:00', NULL, 2, -1), "
                // alta filiala, in afara intervalului: nu intra in registru
                + "(9203, 703, 2, 21, 211, TIMESTAMP '2024-03-06 10:00:00', NULL, 1, -1), "
                + "(9204, 704, 1, 11, 111, TIMESTAMP '2024-02-06 10:00:00', NULL, 1, -1)");

        WebClient browser = SERVER.signIn("emid-callcenter");
        // The form selects filiala 1 with every sucursala and centru over the requested interval,
        // which keeps outages 9201 and 9202 only.
        String id = startJob(browser, "emid-callcenter", "job-start-reg-deranjamente", "callcenter-rd",
                "printVersion", "nope", "filiala", "1", "sucursala", "-1", "centruId", "-1", "extendedFilters", "0",
                "toExport", "0", "data_start", "01.03.2024 00:00", "data_stop", "31.03.2024 23:59");
        Sheet sheet = download(browser, "emid-callcenter", waitForJob(browser, "emid-callcenter", id));

        // Three rows: one header and the two selected outages.
        assertEquals(3, sheet.getRows());
        assertEquals(new HashSet<String>(Arrays.asList("701", "702")), column(sheet, 1, 1));
        assertEquals(new HashSet<String>(Arrays.asList("DOBRE MIHAI", "")), column(sheet, 4, 1));
        // Column 12 is the duration: announced at 10:00 and solved at 12:30 gives 2h 30', and
        // 9202, with no DATA_REZOLVARE, shows -.
        assertEquals(new HashSet<String>(Arrays.asList("2h 30'", "-")), column(sheet, 12, 1));
    }

    @Test
    public void raportLucrariProgramateHoldsTheWorksTheFilterSelects() throws Exception
    {
        assumeTables("LPD_LUCRARE_PROGRAMATA", "LPD_INTERVAL_LUCRARE", "LPD_ADRESA", "LF", "EQ", "NOMENCLATOR");
        // With nt=MT and the requested interval only 9101 and 9102 remain, so the report lists
        // work numbers 501 and 502.
        sql("INSERT INTO LPD_LUCRARE_PROGRAMATA (ID, NUMAR, FILIALA_ID, SUCURSALA_ID, CENTRU_ID, NIVEL_TENSIUNE, MEDIU, "
                + "EXPLICATII, DATA_PROGRAMARE_START, DATA_PROGRAMARE_STOP, DURATA_PROGR, DURATA_INTR) VALUES "
                + "(9101, 501, 1, 11, 111, 'MT', 'U', 'revizie', TIMESTAMP '2024-03-10 08:00:00', TIMESTAMP '2024-03-10 12:00:00', 240, 0), "
                + "(9102, 502, 1, 11, 112, 'MT', 'R', 'inlocuire', TIMESTAMP '2024-03-20 09:00:00', TIMESTAMP '2024-03-20 10:30:00', 90, 0), "
                // alta luna, alt nivel de tensiune: nu intra in raport
                + "(9103, 503, 1, 11, 111, 'MT', 'U', 'mai', TIMESTAMP '2024-05-01 08:00:00', TIMESTAMP '2024-05-01 09:00:00', 60, 0), "
                + "(9104, 504, 1, 11, 111, 'JT', 'U', 'JT', TIMESTAMP '2024-03-15 08:00:00', TIMESTAMP '2024-03-15 09:00:00', 60, 0)");
        // Only work 9101 gets an address, which column G must render as locality, artery type,
        // street, nr. number and bl. block.
        sql("INSERT INTO LPD_ADRESA (ID, FK_ID_LUCRARE, LOCALITATE2, TIP_ARTERA, DEN_STRADA, NR, BLOC) VALUES "
                + "(9101, 9101, 'BRASOV', 'STR.', 'REPUBLICII', '22', 'B3')");

        WebClient browser = SERVER.signIn("emid-lpod");
        // durataInterval=durata_progr picks the planned duration; FILIALA_ID -1 and an empty mediu
        // leave those unfiltered, as the kept works differ in mediu (U and R).
        String id = startJob(browser, "emid-lpod", "job-start-lucrari-programate", "callcenter-lp",
                "toExport", "0", "run_report", "1", "FILIALA_ID", "-1", "SUCURSALA_ID", "-1", "CENTRU_ID", "-1",
                "durataInterval", "durata_progr", "nt", "MT", "mediu", "", "durata", "durata_intr",
                "data_start", "01.03.2024 00:00", "data_stop", "31.03.2024 23:59");
        Sheet sheet = download(browser, "emid-lpod", waitForJob(browser, "emid-lpod", id));

        // sablonul are doua randuri de antet; coloana A: numarul lucrarii, M: durata programata
        assertEquals(new HashSet<String>(Arrays.asList("501", "502")), column(sheet, 0, 2));
        // The durations come from DURATA_PROGR in minutes: 240 reads 4h 0' and 90 reads 1h 30',
        // while DURATA_INTR is 0 for both.
        assertEquals(new HashSet<String>(Arrays.asList("4h 0'", "1h 30'")), column(sheet, 12, 2));
        // coloana G: adresele lucrarii, numarul si blocul despartite
        assertTrue(column(sheet, 6, 2).contains("BRASOV STR. REPUBLICII nr. 22 bl. B3"));
    }

    @Test
    public void syncAdreseShowsItsRunInTheHistory() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-callcenter");
        // The start is a plain GET whose response is ignored; the outcome is read only from the
        // history page.
        browser.get("/emid-callcenter/emid-callcenter.default?action=start-job-sync-adrese");

        // The run still reaches Finalizat, and its row must keep the communication error message.
        String history = waitForHistory(browser, "emid-callcenter", "sync-adr-history", "SYNC-ADR");
        assertTrue(history, history.contains("Sistemul SAP IS-U nu poate fi contactat: JCO_ERROR_COMMUNICATION"));
    }

    @Test
    public void syncBdiShowsItsRunInTheHistory() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-admin");
        WebClient.Page page = browser.get("/emid-admin/emid-admin.default?action=sync-nomenclator-bdi&tip=26");
        // The start action redirects to the history page, which the final URL of the response
        // shows.
        assertEquals("/emid-admin/emid-admin.default?action=sync-bdi-history", page.url.getFile());

        // As with SYNC-ADR, the finished SYNC-BDI-STATII row must carry the unavailability
        // message.
        String history = waitForHistory(browser, "emid-admin", "sync-bdi-history", "SYNC-BDI-STATII");
        assertTrue(history, history.contains("Sistemul BDI nu este disponibil"));
    }

    @Test
    public void syncAcShowsItsRunsInTheHistory() throws Exception
    {
        WebClient browser = SERVER.signIn("emid-admin");
        // The manager page must offer the sync screen and its btnSyncNom button before the two
        // jobs are started.
        WebClient.Page manager = browser.get("/emid-admin/emid-admin.default?action=sync-ac-manager");
        assertTrue(manager.body.contains("Sincronizare date cu aparat central") && manager.body.contains("btnSyncNom"));
        // The FI sheets job and the nomenclator job are started back to back, then each is waited
        // for in turn.
        browser.get("/emid-admin/emid-admin.default?action=sync-fise-ac&type=FI");
        browser.get("/emid-admin/emid-admin.default?action=sync-nomenclator-ac");

        // For SYNC-AC-FI only reaching Finalizat is checked; its row content is not.
        waitForHistory(browser, "emid-admin", "sync-ac-history", "SYNC-AC-FI");
        String history = waitForHistory(browser, "emid-admin", "sync-ac-history", "SYNC-AC-NOM");
        assertTrue(history, history.contains("Aparatul central nu poate fi contactat"));
    }

    /** Istoricul, dupa ce ultima rulare a jobului (primul ei rand: cele mai noi sunt primele) e finalizata. */
    private static String waitForHistory(WebClient browser, String app, String action, String jobId) throws Exception
    {
        // Same bound as waitForJob: 60 reads, half a second apart.
        for (int i = 0; i < 60; i++)
        {
            WebClient.Page page = browser.get("/" + app + "/" + app + ".default?action=" + action);
            assertEquals(200, page.status);
            // Splitting on <tr leaves one table row's markup per piece; the job id must be a whole
            // cell text between > and <, spaces allowed, and (?s) lets .* cross line breaks.
            for (String row : page.body.split("<tr"))
            {
                if (row.matches("(?s).*>\\s*" + jobId + "\\s*<.*"))
                {
                    // Only the first matching row, the newest run, is examined: if it is not
                    // Finalizat yet, break drops to the next poll instead of accepting an older
                    // finished run further down.
                    if (row.contains("Finalizat"))
                    {
                        return row;
                    }
                    break;
                }
            }
            Thread.sleep(500);
        }
        throw new AssertionError(jobId + " nu apare finalizat in " + action);
    }
}
