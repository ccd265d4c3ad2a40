package ro.melsatia.server;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Serverul testelor unei clase (@ClassRule): cele patru aplicatii pe un port liber, cu o baza de date noua intr-un
 * dosar temporar, pornite inaintea testelor si oprite dupa ele.
 */
public class TestServer extends ExternalResource
{
    private final TemporaryFolder data = new TemporaryFolder();
    private Server server;
    private String base;

    @Override
    protected void before() throws Throwable
    {
        data.create();
        int port;
        try (ServerSocket socket = new ServerSocket(0))
        {
            port = socket.getLocalPort();
        }
        server = EmidServer.start(new File("."), port, data.getRoot());
        base = "http://127.0.0.1:" + port;
    }

    @Override
    protected void after()
    {
        try
        {
            server.stop();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            data.delete();
        }
    }

    /** Un browser nou, fara sesiune. */
    public WebClient browser()
    {
        return new WebClient(base);
    }

    /** Un browser intrat ca admin in aplicatia data (de ex. emid-admin). */
    public WebClient signIn(String app) throws Exception
    {
        WebClient browser = browser();
        browser.signIn(app, "admin");
        return browser;
    }

    /** Baza de date a aplicatiilor serverului pornit, cum o gasesc ele (JNDI). */
    public static DataSource database() throws Exception
    {
        return (DataSource) new InitialContext().lookup("jdbc/emid");
    }

    /** Prima coloana a randurilor intoarse de interogare, ca text. */
    public static List<String> rows(String sql, Object... params) throws Exception
    {
        List<String> values = new ArrayList<String>();
        try (Connection connection = database().getConnection();
                PreparedStatement statement = connection.prepareStatement(sql))
        {
            bind(statement, params);
            try (ResultSet rs = statement.executeQuery())
            {
                while (rs.next())
                {
                    values.add(rs.getString(1));
                }
            }
        }
        return values;
    }

    /** Ruleaza o comanda (INSERT, UPDATE) pe baza serverului pornit. */
    public static void execute(String sql, Object... params) throws Exception
    {
        try (Connection connection = database().getConnection();
                PreparedStatement statement = connection.prepareStatement(sql))
        {
            bind(statement, params);
            statement.execute();
        }
    }

    private static void bind(PreparedStatement statement, Object... params) throws Exception
    {
        for (int i = 0; i < params.length; i++)
        {
            statement.setObject(i + 1, params[i]);
        }
    }

    /** Prima coloana a primului rand, ca text (null daca nu exista rand). */
    public static String value(String sql, Object... params) throws Exception
    {
        List<String> values = rows(sql, params);
        return values.isEmpty() ? null : values.get(0);
    }
}
