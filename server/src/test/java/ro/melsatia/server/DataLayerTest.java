/*
 * Runs the data-access classes against a database created once per test class in a temporary
 * folder and bound under a JNDI name. It does this after the framework properties and the shared
 * SQL properties are loaded. openDatabase has to finish before any test runs, because the access
 * classes reach the database only through the data source path and the SQL text it sets up. The
 * first test checks that new sessions and nomenclator rows take ids after the existing ones and
 * that saving again updates in place. The second test checks user counting, page bounds and filter
 * criteria that replace one another.
 */
package ro.melsatia.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;

import org.eclipse.jetty.plus.jndi.Resource;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.melsatia.Framework;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.db.framework.SQLManager;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.pagination.PaginationData;

/**
 * Regulile pe care sta stratul de date, prin clasele AccessDB pe baza cu datele de pornire: id-ul nou din
 * getMaxId, paginarea cu limite inclusive si filtrele care leaga valorile in ordinea lor.
 */
public class DataLayerTest
{
    /**
     * The temporary folder is shared by both tests, so the database they use is created once and
     * rows saved by one test are visible to the other.
     */
    @ClassRule
    public static final TemporaryFolder DATA = new TemporaryFolder();

    @BeforeClass
    public static void openDatabase() throws Exception
    {
        // ca o aplicatie: framework.properties, sursa de date din JNDI, SQL-ul comun
        Framework.get().loadFrameworkProperties("webapps/emid-admin/WEB-INF/classes/framework.properties");
        // The property value and the Resource name on the next line are the same string, so the
        // data source the framework is pointed at is the one opened here.
        Framework.get().getProperties().setProperty("emid-data-source-path", "jdbc/emid-data-layer-test");
        // EmidServer.open receives a folder under the temporary root and the relative sql
        // directory, and the Resource binds whatever it returns under the JNDI name.
        new Resource("jdbc/emid-data-layer-test", EmidServer.open(new File(DATA.getRoot(), "emid"), new File("sql")));
        try (InputStream in = DataLayerTest.class.getResourceAsStream("/common-sql.properties"))
        {
            // The SQL text is loaded before any test calls an access class, and try-with-resources
            // closes the stream even if loading fails.
            SQLManager.getInstance().loadSqlProperties(in);
        }
    }

    @Test
    public void newRowsTakeTheIdAfterTheLastOne() throws Exception
    {
        // The new session gets the year after session 1's, so get(an) below can find it by year;
        // expecting id 2 assumes session 1 holds the highest id so far.
        int an = 1 + SesiuneRaportareAccessDB.get(1L).getAn();
        SesiuneRaportare sesiune = new SesiuneRaportare();
        sesiune.setAn(an);
        sesiune.setDeschisa(false);
        sesiune.setUserUpdate("admin");
        sesiune.setDataUpdate(new Timestamp(System.currentTimeMillis()));
        SesiuneRaportareAccessDB.save(sesiune);
        assertEquals(2L, sesiune.getId());
        assertEquals(2L, SesiuneRaportareAccessDB.get(an).getId());
        // The new session was saved closed, while the session of the previous year is expected to
        // be open.
        assertTrue(!SesiuneRaportareAccessDB.isDeschisa(an) && SesiuneRaportareAccessDB.isDeschisa(an - 1));

        Nomenclator nom = new Nomenclator();
        nom.setTip(17);
        nom.setCod(3);
        nom.setDescriere("Ceata");
        // This first save gives the type 17, code 3 row an id; the checks below expect that id to
        // be the last of the type and larger than the id of code 2.
        NomAccessDB.saveNom(nom);
        Nomenclator[] meteo = NomAccessDB.getAllNom(17);
        assertEquals(nom.getId(), meteo[meteo.length - 1].getId());
        assertTrue(nom.getId() > NomAccessDB.getNom(17, 2).getId());
        nom.setDescriere("Ceata densa");
        // The second save carries the id already set, so it must update rather than insert: the
        // number of type 17 rows stays at meteo.length.
        NomAccessDB.saveNom(nom);
        assertEquals("Ceata densa", NomAccessDB.getNom(17, 3).getDescriere());
        assertEquals(meteo.length, NomAccessDB.getAllNom(17).length);
    }

    @Test
    public void usersPageBetweenInclusiveBoundsUnderTheFilter() throws Exception
    {
        User user = new User("dispecer");
        user.setFullName("Dispecer LPOD");
        long id = UserAccessDB.saveUser(user);
        // Id 3 together with a count of 3 below means two seed users already exist, the admin and
        // operator seen in the pages.
        assertEquals(3L, id);

        // pagini de cate doua, in ordinea numelui: admin, dispecer | operator
        IFilter all = new Filter();
        assertEquals(3, UserAccessDB.getUserCount(all));
        // With arguments (2, 1) the page holds the first two names in order; with (2, 3) it starts
        // at the third and returns only operator, because the end index passed is treated as an
        // inclusive bound.
        PaginationData first = new PaginationData(2, 1);
        User[] page = UserAccessDB.getAllUser(all, "USERNAME", "ASC", first.getStartIndex(), first.getQueryEndIndex());
        assertEquals(2, page.length);
        assertEquals("dispecer", page[1].getUsername());
        PaginationData second = new PaginationData(2, 3);
        page = UserAccessDB.getAllUser(all, "USERNAME", "ASC", second.getStartIndex(), second.getQueryEndIndex());
        assertEquals(1, page.length);
        assertEquals("operator", page[0].getUsername());

        // aceeasi coloana si conditie inlocuiesc criteriul; legarea urmeaza ordinea criteriilor
        IFilter filter = new Filter();
        filter.addOrSetCriteria("AND", "UPPER(username)", "LIKE", "%ADMIN%");
        // This has the same combining word, column and operator as the previous criterion, so it
        // replaces %ADMIN% instead of adding to it.
        filter.addOrSetCriteria("AND", "UPPER(username)", "LIKE", "%R%");
        filter.addOrSetCriteria("AND", "IE_ACCESS", "=", Integer.valueOf(1));
        // Both dispecer and operator contain R, and IE_ACCESS = 1 keeps only one of them:
        // operator, as the page query confirms.
        assertEquals(1, UserAccessDB.getUserCount(filter));
        page = UserAccessDB.getAllUser(filter, "USERNAME", "ASC", 1, 10);
        assertEquals("operator", page[0].getUsername());
    }
}
