package ro.melsatia.server;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Pregateste fiecare SQL din fisierele *-sql.properties pe o baza noua, facuta ca la pornire din server/sql
 * (id-urile OpenSCG pe baza inlocuitorului, din stubs/sql): un tabel sau o coloana gresita opreste build-ul.
 */
public class SqlPropertiesTest
{
    /** Fisierele de SQL, cate unul pe aplicatie, plus cel comun. */
    private static final String[] FILES = {"common", "callcenter", "incidente", "lpod", "admin"};

    /** Id-urile rulate prin AccessDB.executeSQLOnOpenSCG, pe baza OpenSCG. */
    private static final Set<String> OPEN_SCG = new HashSet<String>(Arrays.asList("openSCG.consultareClient",
            "openSCG.consultareClientByNLC", "openSCG.getClientByNlc", "openSCG.getFacturiRestate",
            "openSCG.getOrdineServiciu", "openSCG.searchClient", "openSCG.searchLocuriConsum"));

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d)\\}");

    @Rule
    public final TemporaryFolder data = new TemporaryFolder();

    @Test
    public void everySqlIdPreparesOnTheSchema() throws Exception
    {
        List<String> failures = new ArrayList<String>();
        try (Connection main = EmidServer.open(new File(data.getRoot(), "emid"), new File("sql")).getConnection();
                Connection open = EmidServer.open(new File(data.getRoot(), "openscg"), new File("../stubs/sql"))
                        .getConnection())
        {
            for (String file : FILES)
            {
                Properties sql = new Properties();
                try (InputStream in = getClass().getResourceAsStream("/" + file + "-sql.properties"))
                {
                    sql.load(in);
                }
                for (String id : new TreeSet<String>(sql.stringPropertyNames()))
                {
                    try (PreparedStatement statement = (OPEN_SCG.contains(id) ? open : main)
                            .prepareStatement(fill(sql.getProperty(id))))
                    {
                        // pregatirea ajunge: numele de tabele, coloane si functii sunt verificate
                    }
                    catch (Exception e)
                    {
                        failures.add(file + "-sql.properties " + id + ": " + e.getMessage());
                    }
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Completeaza {n} cum o face codul prin MessageFormat, cu un fragment neutru dupa locul lui: un numar dupa
     * ORDER/GROUP BY, SELECT, virgula, un operator (si aritmetic) sau BETWEEN (coloana, limita de pagina, valoare), DUAL dupa
     * FROM / JOIN, o conditie adevarata dupa WHERE, iar in rest nimic (filtrele " AND ..." si directia sortarii).
     */
    static String fill(String sql)
    {
        Matcher matcher = PLACEHOLDER.matcher(sql);
        if (!matcher.find())
        {
            return sql;
        }
        String[] values = new String[10];
        Arrays.fill(values, "");
        do
        {
            String before = sql.substring(0, matcher.start()).trim().toUpperCase();
            String value = "";
            if (before.matches("(?s).*(\\bBY|\\bSELECT|,|[=<>+*/-]|\\bLIKE|\\bBETWEEN|\\bIN \\(|\\bBETWEEN \\S+ AND)"))
            {
                value = "1";
            }
            else if (before.matches("(?s).*\\b(FROM|JOIN)"))
            {
                value = "DUAL";
            }
            else if (before.matches("(?s).*\\bWHERE"))
            {
                value = "1=1";
            }
            values[Integer.parseInt(matcher.group(1))] = value;
        }
        while (matcher.find());
        return MessageFormat.format(sql, (Object[]) values);
    }
}
