package ro.melsatia.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.h2.jdbcx.JdbcConnectionPool;

import com.sap.engine.services.servlets_jsp.lib.jspruntime.SapJspFactory;

/**
 * Porneste cele patru aplicatii EMID pe Jetty, fiecare in contextul ei si cu propriul class loader.
 * Setari (proprietati sistem): emid.port (8080), emid.home (folderul server/, implicit directorul curent),
 * emid.data (folderul bazelor de date, implicit target/data).
 */
public class EmidServer
{
    /** Contextele, in ordinea in care pornesc. */
    private static final String[] APPS = {"emid-callcenter", "emid-incidente", "emid-lpod", "emid-admin"};

    public static void main(String[] args) throws Exception
    {
        File home = new File(System.getProperty("emid.home", ".")).getAbsoluteFile();
        File data = new File(System.getProperty("emid.data", new File(home, "target/data").getPath()));
        start(home, Integer.getInteger("emid.port", 8080), data).join();
    }

    /**
     * Porneste serverul; bazele de date din folderul data se creeaza din scripturile SQL cand lipsesc.
     */
    public static Server start(File home, int port, File data) throws Exception
    {
        // paginile compilate de SAP cer PageContextImpl-ul inlocuitor: fabrica lui ramane cea implicita
        SapJspFactory.install();

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);

        // clasele si bibliotecile aplicatiilor (fisier scris la build de maven-dependency-plugin);
        // fiecare context le incarca in class loader-ul lui
        String classpath = new String(Files.readAllBytes(new File(home, "target/webapp.classpath").toPath()),
                StandardCharsets.UTF_8).trim().replace(File.pathSeparatorChar, ',');
        Map<String, DataSource> dataSources = new HashMap<String, DataSource>();
        ContextHandlerCollection contexts = new ContextHandlerCollection();
        for (String app : APPS)
        {
            File root = new File(home, "webapps/" + app);
            Properties framework = load(new File(root, "WEB-INF/classes/framework.properties"));
            bind(dataSources, framework.getProperty("emid-data-source-path"), new File(data, "emid"),
                    new File(home, "sql"));
            bind(dataSources, framework.getProperty("open-data-source-path"), new File(data, "openscg"),
                    new File(home, "../stubs/sql"));

            // folderul setarii repository.path il face gazda, ca la o instalare; setarea se citeste ca in aplicatie
            // (common-emid, apoi application si build), calea relativa fata de directorul de lucru
            Properties settings = new Properties();
            try (InputStream common = EmidServer.class.getResourceAsStream("/common-emid.properties"))
            {
                settings.load(common);
            }
            settings.putAll(load(new File(root, "WEB-INF/classes/application.properties")));
            settings.putAll(load(new File(root, "WEB-INF/classes/build.properties")));
            new File(settings.getProperty("repository.path")).mkdirs();

            WebAppContext context = new SlashWebAppContext();
            context.setContextPath("/" + app);
            // fisierele comune, apoi bibliotecile din webjar-uri (despachetate la build in target/web)
            // si inlocuitorii din stubs/web
            context.setBaseResource(new ResourceCollection(new String[] {root.getPath(),
                    new File(home, "webapps/shared").getPath(), new File(home, "target/web").getPath(),
                    new File(home, "../stubs/web").getPath()}));
            context.setExtraClasspath(classpath);
            // inlocuitorul SAP si Jasper (compileaza paginile scrise ca .jsp) se incarca o singura data,
            // de pe class path-ul serverului
            context.prependSystemClass("com.sap.engine.services.servlets_jsp.");
            context.prependSystemClass("org.apache.jasper.");
            context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
            // inlocuitorul motorului de joburi (stubs/jobs): porneste dupa dispecer (load-on-startup 1), in class
            // loader-ul aplicatiei, si ruleaza joburile ei
            ServletHolder jobEngine = new ServletHolder();
            jobEngine.setClassName("ro.melsatia.common.job.engine.EmidJobEngine");
            jobEngine.setInitOrder(2);
            context.getServletHandler().addServlet(jobEngine);
            contexts.addHandler(context);
        }

        // corpul cererilor (formulare) se decodeaza UTF-8, ca paginile care il trimit
        HandlerWrapper utf8 = new HandlerWrapper()
        {
            @Override
            public void handle(String target, Request baseRequest, HttpServletRequest request,
                    HttpServletResponse response) throws IOException, ServletException
            {
                if (request.getCharacterEncoding() == null)
                {
                    request.setCharacterEncoding("UTF-8");
                }
                super.handle(target, baseRequest, request, response);
            }
        };
        utf8.setHandler(contexts);
        server.setHandler(utf8);
        server.start();
        return server;
    }

    /**
     * Leaga in JNDI baza de date sub numele dat, o singura data pe nume. Legarea e globala (nu la nivel de server),
     * pentru ca aplicatiile cauta numele direct (new InitialContext().lookup), fara java:comp/env.
     */
    private static void bind(Map<String, DataSource> dataSources, String name, File database,
            File sqlFolder) throws Exception
    {
        if (name != null && !dataSources.containsKey(name))
        {
            DataSource dataSource = open(database, sqlFolder);
            new Resource(name, dataSource);
            dataSources.put(name, dataSource);
        }
    }

    /** Deschide baza H2; daca fisierul lipseste, o creeaza din common.sql si apoi celelalte *.sql, dupa nume. */
    static DataSource open(File database, File sqlFolder) throws Exception
    {
        boolean absent = !new File(database.getPath() + ".mv.db").exists();
        JdbcConnectionPool pool = JdbcConnectionPool.create("jdbc:h2:" + database.getAbsolutePath()
                + ";MODE=Oracle;NON_KEYWORDS=KEY,VALUE;INIT=CREATE SCHEMA IF NOT EXISTS EMID3\\;SET SCHEMA EMID3",
                "sa", "");
        pool.setMaxConnections(50);
        if (absent)
        {
            File[] files = sqlFolder.listFiles((dir, name) -> name.endsWith(".sql"));
            List<File> scripts = new ArrayList<File>(Arrays.asList(files != null ? files : new File[0]));
            scripts.sort((a, b) -> a.getName().equals("common.sql") ? -1 : b.getName().equals("common.sql") ? 1
                    : a.getName().compareTo(b.getName()));
            try (Connection connection = pool.getConnection(); Statement statement = connection.createStatement())
            {
                for (File script : scripts)
                {
                    statement.execute("RUNSCRIPT FROM '" + script.getAbsolutePath() + "' CHARSET 'UTF-8'");
                }
            }
        }
        return (DataSource) dateOracle(pool, DataSource.class);
    }

    /** O diferenta intre paranteze a doua coloane de date, ( [alias.]DATA_x - [alias.]DATA_y ). */
    private static final Pattern DIFERENTA_DATE = Pattern.compile(
            "\\(\\s*((?:\\w+\\.)?DATA_\\w+)\\s*-\\s*((?:\\w+\\.)?DATA_\\w+)\\s*\\)", Pattern.CASE_INSENSITIVE);

    /**
     * Tine locul aritmeticii de date a Oracle: acolo diferenta a doua DATE e un numar de zile (cu fractiune), in H2
     * un INTERVAL. Sursa de date, conexiunile si instructiunile lor rescriu diferenta in numar de zile inainte ca H2
     * sa citeasca SQL-ul (prin secunde: CAST-ul direct al intervalului pastreaza doar 14 zecimale).
     */
    private static Object dateOracle(Object target, Class<?> type)
    {
        return Proxy.newProxyInstance(EmidServer.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
        {
            if (args != null && args.length > 0 && args[0] instanceof String)
            {
                args[0] = DIFERENTA_DATE.matcher((String) args[0])
                        .replaceAll("(CAST(EXTRACT(EPOCH FROM $1 - $2) AS NUMBER) / 86400)");
            }
            Object result;
            try
            {
                result = method.invoke(target, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            Class<?> returned = method.getReturnType();
            return result != null && (returned == Connection.class || Statement.class.isAssignableFrom(returned))
                    ? dateOracle(result, returned) : result;
        });
    }

    private static Properties load(File file) throws IOException
    {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            properties.load(in);
        }
        return properties;
    }

    /** Pe Jetty getRealPath("/") nu se termina in "/"; framework-ul lipeste direct "resources" de el. */
    static class SlashWebAppContext extends WebAppContext
    {
        SlashWebAppContext()
        {
            _scontext = new Context()
            {
                @Override
                public String getRealPath(String path)
                {
                    String realPath = super.getRealPath(path);
                    return realPath != null && path.endsWith("/") && !realPath.endsWith(File.separator)
                            ? realPath + File.separator : realPath;
                }
            };
        }
    }
}
