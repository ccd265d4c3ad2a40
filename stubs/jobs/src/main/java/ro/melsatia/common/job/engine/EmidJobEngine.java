// Stand-in for the EMID job engine. In production a separate program polls the job table (JOB_REQUEST, filled by
// EmidJobEngineConnector), runs each waiting request and writes its outcome: a file under repository.path for the
// reports, a message for the synchronisations. Here the launcher starts one engine in each web app, after the
// dispatcher servlet and in the app's class loader, so that the jobs an app starts run with that app's own
// exporters, data access and settings.
package ro.melsatia.common.job.engine;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.servlet.GenericServlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

import ro.melsatia.administrare.sync.ac.SyncAcConstants;
import ro.melsatia.administrare.sync.bdi.SyncBDIConstants;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.db.framework.AppConnManager;
import ro.melsatia.common.job.JobConstants;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;

/**
 * Motorul de joburi al unei aplicatii: la fiecare secunda ia, in ordinea cererii, cererile in asteptare ale joburilor
 * aplicatiei, le ruleaza si scrie rezultatul (STATUS D, SUCCESS 1/0, JOB_RESULT).
 */
public class EmidJobEngine extends GenericServlet
{
    private static final Logger LOG = Logger.getLogger(EmidJobEngine.class);

    /** Lungimea coloanei JOB_RESULT. */
    private static final int LUNGIME_REZULTAT = 4000;

    /** Lucrarea unui job: intoarce rezultatul (fisierul, relativ la repository.path, sau un mesaj). */
    interface Lucrare
    {
        String executa(JobRequest job, Map<String, String> date) throws Exception;
    }

    /** Joburile pe care le porneste aplicatia: id job -> lucrarea lui. */
    private final Map<String, Lucrare> lucrari = new HashMap<String, Lucrare>();

    private ScheduledExecutorService executor;

    @Override
    public void init()
    {
        String aplicatia = getServletContext().getContextPath();
        if ("/emid-callcenter".equals(aplicatia))
        {
            lucrari.put("callcenter-reclamatii", new RaportReclamatii());
            lucrari.put("callcenter-rd", new RegistruDeranjamente());
            lucrari.put(JobConstants.JOB_SYNC_ADRESE, Sincronizari.ADRESE);
        }
        else if ("/emid-lpod".equals(aplicatia))
        {
            lucrari.put("callcenter-lp", new RaportLucrariProgramate(
                    getServletContext().getRealPath("/WEB-INF/template/Raport Lucrari Programate.xls")));
        }
        else if ("/emid-admin".equals(aplicatia))
        {
            for (String jobId : SyncBDIConstants.BDI_JOBS)
            {
                lucrari.put(jobId, Sincronizari.BDI);
            }
            for (String jobId : SyncAcConstants.JOBS)
            {
                lucrari.put(jobId, Sincronizari.APARAT_CENTRAL);
            }
        }
        if (!lucrari.isEmpty())
        {
            final ClassLoader loader = getClass().getClassLoader();
            executor = Executors.newSingleThreadScheduledExecutor(r ->
            {
                Thread thread = new Thread(r, "job-engine" + aplicatia);
                thread.setContextClassLoader(loader);
                thread.setDaemon(true);
                return thread;
            });
            executor.scheduleWithFixedDelay(this::ruleaza, 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void destroy()
    {
        if (executor != null)
        {
            executor.shutdownNow();
        }
    }

    /** Nu raspunde la cereri HTTP (nu are mapare). */
    @Override
    public void service(ServletRequest request, ServletResponse response)
    {
    }

    private void ruleaza()
    {
        try
        {
            for (JobRequest job = urmatorul(); job != null; job = urmatorul())
            {
                executa(job);
            }
        }
        catch (Throwable t)
        {
            LOG.error("Eroare la citirea cererilor de joburi", t);
        }
    }

    /** Cea mai veche cerere in asteptare a unui job al aplicatiei, trecuta in lucru; null daca nu e niciuna. */
    private JobRequest urmatorul() throws Exception
    {
        try (Connection connection = AppConnManager.getInstance().getConnection();
                PreparedStatement cereri = connection.prepareStatement(
                        "SELECT ID, JOB_ID, USERNAME, JOB_DATA FROM JOB_REQUEST WHERE STATUS = ? ORDER BY ID");
                PreparedStatement inLucru = connection.prepareStatement(
                        "UPDATE JOB_REQUEST SET STATUS = ?, DATE_JOB_START = SYSDATE WHERE ID = ? AND STATUS = ?"))
        {
            List<JobRequest> inAsteptare = new ArrayList<JobRequest>();
            cereri.setString(1, JobConstants.JOB_STATUS_WAITING);
            try (ResultSet resultSet = cereri.executeQuery())
            {
                while (resultSet.next())
                {
                    if (lucrari.containsKey(resultSet.getString("JOB_ID")))
                    {
                        JobRequest job = new JobRequest();
                        job.setId(resultSet.getLong("ID"));
                        job.setJobId(resultSet.getString("JOB_ID"));
                        job.setUsername(resultSet.getString("USERNAME"));
                        job.setJobData(resultSet.getString("JOB_DATA"));
                        inAsteptare.add(job);
                    }
                }
            }
            for (JobRequest job : inAsteptare)
            {
                inLucru.setString(1, JobConstants.JOB_STATUS_RUNNING);
                inLucru.setLong(2, job.getId());
                inLucru.setString(3, JobConstants.JOB_STATUS_WAITING);
                if (inLucru.executeUpdate() == 1)
                {
                    return job;
                }
            }
            return null;
        }
    }

    private void executa(JobRequest job) throws Exception
    {
        // JOB_DATA: cheie=valoare&... cu valorile codate de StartJobAction (URLEncoder, setul de caractere implicit)
        Map<String, String> date = new HashMap<String, String>();
        if (job.getJobData() != null)
        {
            for (String pereche : job.getJobData().split("&"))
            {
                int egal = pereche.indexOf('=');
                if (egal > 0)
                {
                    date.put(pereche.substring(0, egal), URLDecoder.decode(pereche.substring(egal + 1)));
                }
            }
        }
        boolean succes = false;
        String rezultat;
        try
        {
            rezultat = lucrari.get(job.getJobId()).executa(job, date);
            succes = true;
        }
        catch (Throwable t)
        {
            LOG.error("Jobul " + job.getId() + " (" + job.getJobId() + ") nu s-a putut executa", t);
            rezultat = t.getMessage() != null ? t.getMessage() : t.toString();
        }
        try (Connection connection = AppConnManager.getInstance().getConnection();
                PreparedStatement sfarsit = connection.prepareStatement(
                        "UPDATE JOB_REQUEST SET STATUS = ?, SUCCESS = ?, JOB_RESULT = ?, DATE_JOB_END = SYSDATE WHERE ID = ?"))
        {
            sfarsit.setString(1, JobConstants.JOB_STATUS_DONE);
            sfarsit.setBoolean(2, succes);
            sfarsit.setString(3, rezultat.length() > LUNGIME_REZULTAT ? rezultat.substring(0, LUNGIME_REZULTAT) : rezultat);
            sfarsit.setLong(4, job.getId());
            sfarsit.executeUpdate();
        }
    }

    // ---- pentru lucrarile rapoartelor ----

    /**
     * FSC-ul raportului, cum il da FSCUtils paginii: parametrii (FILIALA_ID, SUCURSALA_ID, CENTRU_ID), altfel
     * localizarea, apoi rolul utilizatorului. Jobul nu are sesiune: localizarea este cea data de rol.
     */
    static FSC getFsc(final Map<String, String> date, long filialaId, long sucursalaId, long centruId)
    {
        final FSC rol = new FSC();
        if (filialaId != -1)
        {
            rol.setFilialaId(filialaId);
        }
        if (sucursalaId != -1)
        {
            rol.setSucursalaId(sucursalaId);
        }
        if (centruId != -1)
        {
            rol.setCentruId(centruId);
        }
        return FSCUtils.getFsc(cerere(date, rol));
    }

    /** Cererea pe care o citesc clasele paginii: parametrii sunt datele jobului, atributele FSC_* sunt fsc. */
    static HttpServletRequest cerere(final Map<String, String> date, final FSC fsc)
    {
        return (HttpServletRequest) Proxy.newProxyInstance(EmidJobEngine.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) ->
                        "getParameter".equals(method.getName()) ? date.get(args[0])
                                : "getAttribute".equals(method.getName()) ? fsc : null);
    }

    /** Numele fisierului rezultat, in folderul zilei din repository.path (yyyyMMdd/nume), care se creeaza. */
    static String rezultat(String nume)
    {
        String zi = new SimpleDateFormat("yyyyMMdd").format(new Date());
        fisier(zi).mkdirs();
        return zi + "/" + nume;
    }

    static File fisier(String rezultat)
    {
        return new File(AppProperties.getInstance().getProperty("repository.path"), rezultat);
    }

    /** Scrie o foaie Excel: un rand cu numele coloanelor, apoi randurile. */
    static void scrieExcel(String rezultat, String foaie, String[] coloane, List<Object[]> randuri) throws Exception
    {
        WritableWorkbook workbook = Workbook.createWorkbook(fisier(rezultat));
        WritableSheet sheet = workbook.createSheet(foaie, 0);
        for (int c = 0; c < coloane.length; c++)
        {
            sheet.addCell(new Label(c, 0, coloane[c]));
        }
        for (int r = 0; r < randuri.size(); r++)
        {
            Object[] rand = randuri.get(r);
            for (int c = 0; c < rand.length; c++)
            {
                sheet.addCell(rand[c] instanceof Number ? new jxl.write.Number(c, r + 1, ((Number) rand[c]).doubleValue())
                        : new Label(c, r + 1, rand[c] == null ? "" : String.valueOf(rand[c])));
            }
        }
        workbook.write();
        workbook.close();
    }
}
