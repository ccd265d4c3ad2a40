// Part of the stand-in for the EMID job engine (see EmidJobEngine): job callcenter-rd.
package ro.melsatia.common.job.engine;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.constants.DeranjamentConstants;
import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

/**
 * Registrul de deranjamente (pagina rapoarte/raport-registrul-deranjamente) ca fisier Excel: filtrul paginii construit
 * din datele formularului, toate deranjamentele lui (pagina le arata pe pagini), in ordinea aleasa in pagina.
 */
class RegistruDeranjamente implements EmidJobEngine.Lucrare
{
    private static final String[] COLOANE = {"Nr. crt.", "ID", "SDEE", "C.E.", "Nume client", "Localitate", "Strada",
            "Nr.", "Continut sesizare", "Data anuntarii", "Data sosirii echipei", "Data realimentarii",
            "Durata intreruperii", "Mediu", "Descrierea deranjamentului", "Cauza", "Modul de rezolvare", "Utilizator"};

    private static boolean isComparisonOperator(String cond)
    {
        return "=".equals(cond) || "<".equals(cond) || "<=".equals(cond) || ">".equals(cond) || ">=".equals(cond);
    }

    private static boolean isColumnName(String name)
    {
        if (name == null || name.length() == 0)
        {
            return false;
        }
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '.')
            {
                return false;
            }
        }
        return true;
    }

    public String executa(JobRequest job, Map<String, String> date) throws Exception
    {
        User user = UserAccessDB.getUser(job.getUsername());

        // locatia aleasa in pagina; altfel (ca in pagina, din sesiune) cea a utilizatorului
        long filialaId = user.getCcFilialaId();
        long sucursalaId = user.getCcSucursalaId();
        long centruId = user.getCcCentruId();
        if (0 < ObjectUtils.getLongValue(date.get("filiala"), -2))
        {
            filialaId = ObjectUtils.getLongValue(date.get("filiala"));
        }
        if (0 < ObjectUtils.getLongValue(date.get("sucursala"), -2))
        {
            sucursalaId = ObjectUtils.getLongValue(date.get("sucursala"));
        }
        if (0 < ObjectUtils.getLongValue(date.get("centruId"), -2))
        {
            centruId = ObjectUtils.getLongValue(date.get("centruId"));
        }
        Category filialaRaport = CategoryAccessDB.getById(filialaId);
        Category sucursalaRaport = CategoryAccessDB.getById(sucursalaId);
        Category centruRaport = CategoryAccessDB.getById(centruId);

        Date dataStart = ObjectUtils.getDateValue(date.get("data_start"), "dd.MM.yyyy HH:mm");
        Date dataStop = ObjectUtils.getDateValue(date.get("data_stop"), "dd.MM.yyyy HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 7, 0, 0);
        if (dataStart == null)
        {
            dataStart = new Date(calendar.getTime().getTime());
        }
        if (dataStop == null)
        {
            calendar.add(Calendar.DATE, 1);
            dataStop = new Date(calendar.getTime().getTime());
        }

        IFilter filter = new Filter();
        if (centruRaport != null && centruRaport.getId() > 0)
        {
            filter.addOrSetCriteria("AND", "SECTIE_ID", "=", new Long(centruRaport.getId()));
        }
        else if (sucursalaRaport != null && sucursalaRaport.getId() > 0)
        {
            filter.addOrSetCriteria("AND", "SUCURSALA_ID", "=", new Long(sucursalaRaport.getId()));
        }
        else if (filialaRaport != null && filialaRaport.getId() > 0)
        {
            filter.addOrSetCriteria("AND", "FILIALA_ID", "=", new Long(filialaRaport.getId()));
        }
        filter.addOrSetCriteria("AND", "DATA_ANUNTARE", ">=", new Timestamp(dataStart.getTime()));
        filter.addOrSetCriteria("AND", "DATA_ANUNTARE", "<=", new Timestamp(dataStop.getTime()));

        if (ObjectUtils.getIntValue(date.get("extendedFilters"), 0) == 1)
        {
            int fortaMajora = ObjectUtils.getIntValue(date.get("fortaMajora"), -1);
            String localitate = ObjectUtils.getStringValue(date.get("LocalitateTxt"));
            String strada = ObjectUtils.getStringValue(date.get("StradaTxt"));
            int nrStrada = ObjectUtils.getIntValue(date.get("NrStradaTxt"), -1);
            int durataIntrerupH1 = ObjectUtils.getIntValue(date.get("DurataIntreruph1"), -1);
            int durataIntrerupM1 = ObjectUtils.getIntValue(date.get("DurataIntrerupm1"), -1);
            int durataIntrerupH2 = ObjectUtils.getIntValue(date.get("DurataIntreruph2"), -1);
            int durataIntrerupM2 = ObjectUtils.getIntValue(date.get("DurataIntrerupm2"), -1);
            String cond1 = ObjectUtils.getStringValue(date.get("DI1"));
            String cond2 = ObjectUtils.getStringValue(date.get("DI2"));
            int mediu = ObjectUtils.getIntValue(date.get("Mediu"), -1);
            int durataRemediere = ObjectUtils.getIntValue(date.get("Remediere"), -1);
            long durataIntrerup1 = (durataIntrerupH1 > 0 ? durataIntrerupH1 * 60 : 0) + (durataIntrerupM1 > 0 ? durataIntrerupM1 : 0);
            long durataIntrerup2 = (durataIntrerupH2 > 0 ? durataIntrerupH2 * 60 : 0) + (durataIntrerupM2 > 0 ? durataIntrerupM2 : 0);

            if (fortaMajora == 1 || fortaMajora == 0)
            {
                filter.addOrSetCriteria("AND", "FORTA_MAJORA", "=", new Integer(fortaMajora));
            }
            if (durataIntrerup1 > 0 && !StringUtils.isZeroLength(cond1) && isComparisonOperator(cond1))
            {
                filter.addOrSetStringCriteria("AND", durataIntrerup1 + cond1, "(DATEDIFF(SECOND,d.data_anuntare,d.data_rezolvare)/86400.0)*24*60 ");
            }
            if (durataIntrerup2 > 0 && !StringUtils.isZeroLength(cond2) && isComparisonOperator(cond2))
            {
                filter.addOrSetStringCriteria("AND", "(DATEDIFF(SECOND,d.data_anuntare,d.data_rezolvare)/86400.0)*24*60", cond2 + durataIntrerup2);
            }
            if (nrStrada >= 0)
            {
                filter.addOrSetCriteria("AND", "NR", "=", Integer.toString(nrStrada));
            }
            if (!StringUtils.isZeroLength(strada))
            {
                filter.addOrSetCriteria("AND", "UPPER(STRADA)", "=", strada.toUpperCase());
            }
            if (!StringUtils.isZeroLength(localitate))
            {
                filter.addOrSetCriteria("AND", "UPPER(LOCALITATE)", "=", localitate.toUpperCase());
            }
            if (mediu == 1 || mediu == 2)
            {
                filter.addOrSetCriteria("AND", "MEDIUL", "=", Integer.toString(mediu));
            }
            if (durataRemediere == 12 || durataRemediere == 24 || durataRemediere == 72)
            {
                filter.addOrSetCriteria("AND", "(DATEDIFF(SECOND,d.DATA_SOSIRE_ECHIPA,d.data_rezolvare)/86400.0)*24*60", ">",
                        Integer.toString(durataRemediere * 60));
            }
        }

        String sortColumn = ObjectUtils.getStringValue(date.get("sortColumn"));
        if (sortColumn == null || sortColumn.length() == 0 || !isColumnName(sortColumn))
        {
            sortColumn = "NUMAR";
        }
        String sortType = ObjectUtils.getStringValue(date.get("sortType"));
        if (sortType == null || sortType.length() == 0
                || !("ASC".equalsIgnoreCase(sortType) || "DESC".equalsIgnoreCase(sortType)))
        {
            sortType = "DESC";
        }

        long total = DeranjamentAccessDB.getDeranjamenteCount(filter, filter);
        Deranjament[] deranjamente = total > 0
                ? DeranjamentAccessDB.getAllDeranjamente2(filter, filter, sortColumn, sortType, 1, total)
                : new Deranjament[0];

        List<Object[]> randuri = new ArrayList<Object[]>();
        for (int i = 0; i < deranjamente.length; i++)
        {
            Deranjament deranjament = deranjamente[i];
            Reclamatie reclamatie = deranjament.getPrimaReclamatie();
            if (reclamatie == null)
            {
                reclamatie = new Reclamatie();
            }
            Category sdee = CategoryAccessDB.getById(deranjament.getSucursalaId());
            Category centru = CategoryAccessDB.getById(deranjament.getCentruId());
            long durataIntrerupere = 0;
            if (deranjament.getDataRezolvare() != null && deranjament.getDataAnuntareReclamatie() != null)
            {
                durataIntrerupere = (deranjament.getDataRezolvare().getTime()
                        - deranjament.getDataAnuntareReclamatie().getTime()) / (60 * 1000);
            }
            randuri.add(new Object[] {i + 1, deranjament.getNumar(), sdee != null ? sdee.getName() : "-",
                    centru != null ? centru.getName() : "-", reclamatie.getNumeClient(), reclamatie.getLocalitate(),
                    reclamatie.getStrada(), reclamatie.getNr(), ReclamatieConstants.getContinutSesizare(reclamatie, " "),
                    AppConstants.format(deranjament.getDataAnuntareReclamatie()),
                    AppConstants.format(deranjament.getDataSosireEchipa()),
                    AppConstants.format(deranjament.getDataRezolvare()),
                    durataIntrerupere != 0 ? (durataIntrerupere / 60) + "h " + (durataIntrerupere % 60) + '\'' : "-",
                    deranjament.getMediul() == 1 ? "Urban" : deranjament.getMediul() == 2 ? "Rural" : "",
                    deranjament.getDescriere(), DeranjamentConstants.getTextCauze((int) deranjament.getCauza()),
                    deranjament.getModRezolvare(),
                    deranjament.getUserUpdate() == null ? deranjament.getUserInsert() : deranjament.getUserUpdate()});
        }
        String rezultat = EmidJobEngine.rezultat("registrul-deranjamente-" + job.getId() + ".xls");
        EmidJobEngine.scrieExcel(rezultat, "Registrul de deranjamente", COLOANE, randuri);
        return rezultat;
    }
}
