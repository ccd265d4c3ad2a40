// Part of the stand-in for the EMID job engine (see EmidJobEngine): job callcenter-reclamatii.
package ro.melsatia.common.job.engine;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ro.melsatia.common.constants.ReclamatieConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Raportul de reclamatii (pagina rapoarte/raport-reclamatii) ca fisier Excel: interogarea de export a paginii, cu
 * filtrele ei construite din datele formularului, fara limita de randuri.
 */
class RaportReclamatii implements EmidJobEngine.Lucrare
{
    private static final String[] COLOANE = {"ID", "Data", "Nume reclamant", "Localitatea", "Tip artera",
            "Denumire artera", "Descriere adresa", "Telefon", "Sesizare 1", "Sesizare 2", "Atasata la"};

    public String executa(JobRequest job, Map<String, String> date) throws Exception
    {
        User user = UserAccessDB.getUser(job.getUsername());

        // zona aleasa in pagina; altfel (ca in pagina, din sesiune) localizarea utilizatorului
        long zonaId = ObjectUtils.getLongValue(date.get("zonaSelectata"), -1L);
        if (zonaId == -1)
        {
            if (user.getCcCentruId() > 0)
            {
                zonaId = user.getCcCentruId();
            }
            else if (user.getCcSucursalaId() > 0)
            {
                zonaId = user.getCcSucursalaId();
            }
            else if (user.getCcFilialaId() > 0)
            {
                zonaId = user.getCcFilialaId();
            }
        }
        Category zonaSelectata = null;
        if (zonaId > 0)
        {
            zonaSelectata = CategoryAccessDB.getById(zonaId);
        }

        Date dataStart = ObjectUtils.getDateValue(date.get("data_start"), "dd.MM.yyyy HH:mm");
        Date dataStop = ObjectUtils.getDateValue(date.get("data_stop"), "dd.MM.yyyy HH:mm");
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 7, 0, 0);
        if (dataStart == null)
        {
            dataStart = new Date(c.getTime().getTime());
        }
        if (dataStop == null)
        {
            c.add(Calendar.DAY_OF_MONTH, 1);
            dataStop = new Date(c.getTime().getTime());
        }

        String localitate = ObjectUtils.getStringValue(date.get("LOCALITATE"));
        String reclamant = ObjectUtils.getStringValue(date.get("NUME_CLIENT"));
        long objectType = ObjectUtils.getIntValue(date.get("OBJECT_TYPE"));
        String objectId = ObjectUtils.getStringValue(date.get("LEGAT_OBJECT_ID"));
        FSC fscRaport = EmidJobEngine.getFsc(date, user.getCcFilialaId(), user.getCcSucursalaId(), user.getCcCentruId());

        ReportStatement raport = new ReportStatement(
                " SELECT r.ID, TO_CHAR(r.DATA, 'DD.MM.YYYY HH24:MI'), r.NUME_CLIENT, r.LOCALITATE, r.TIP_ARTERA, r.STRADA, "
                + "'nr:'||r.NR||' bl:'||r.BLOC||' sc:'||r.SCARA||' ap:'||r.AP, "
                + "r.FIX||' '||r.mobil, "
                + "r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.ALTA_SESIZARE, "
                + "CASE "
                + "  WHEN r.OBJECT_TYPE = 1 THEN 'Lucrare ' "
                + "  WHEN r.OBJECT_TYPE = 11 THEN 'Lucrare '||lp2.NUMAR "
                + "  WHEN r.OBJECT_TYPE = 2 THEN 'Deranjament '||d.NUMAR "
                + "  WHEN r.OBJECT_TYPE = 3 THEN 'Incident '||li.ID "
                + "ELSE '-' END "
                + " FROM reclamatii r"
                + "       LEFT JOIN deranjamente d ON (d.ID = r.LEGAT_OBJECT_ID) "
                + "       LEFT JOIN LittleIncidente li ON (li.ID = r.LEGAT_OBJECT_ID) "
                + "       LEFT JOIN LPD_LUCRARE_PROGRAMATA lp2 ON (lp2.ID = r.LEGAT_OBJECT_ID) "
                + " WHERE 0=0 {filters} "
                + " ORDER BY r.CONTINUT_SESIZARE1, r.CONTINUT_SESIZARE2, r.DATA ASC");

        // filtrele paginii
        raport.addOrSetFilter("r.DATA", ">=", new Timestamp(dataStart.getTime()));
        raport.addOrSetFilter("r.DATA", "<=", new Timestamp(dataStop.getTime()));
        if (zonaSelectata != null)
        {
            String zonaColumn = zonaSelectata.isFiliala() ? "ID_FILIALAR"
                    : zonaSelectata.isSucursala() ? "ID_SUCURSALAR" : zonaSelectata.isCentru() ? "ID_CENTRUR" : null;
            if (zonaColumn == null)
            {
                throw new RuntimeException("Nu s-a reusit stabilirea coloanei pentru zona reclamatie : " + zonaSelectata);
            }
            raport.addOrSetFilter(zonaColumn, "=", new Long(zonaSelectata.getId()));
        }
        if (localitate != null && localitate.trim().length() > 0)
        {
            raport.addOrSetFilter("UPPER(r.LOCALITATE)", "LIKE", '%' + localitate.trim().toUpperCase() + '%');
        }
        if (reclamant != null && reclamant.trim().length() > 0)
        {
            raport.addOrSetFilter("UPPER(r.NUME_CLIENT)", "LIKE", '%' + reclamant.trim().replace(' ', '%').toUpperCase() + '%');
        }
        if (fscRaport.getFilialaId() != -1)
        {
            raport.addOrSetFilter("r.ID_FILIALAR", "=", new Long(fscRaport.getFilialaId()));
        }
        if (fscRaport.getSucursalaId() != -1)
        {
            raport.addOrSetFilter("r.ID_SUCURSALAR", "=", new Long(fscRaport.getSucursalaId()));
        }
        if (fscRaport.getCentruId() != -1)
        {
            raport.addOrSetFilter("r.ID_CENTRUR", "=", new Long(fscRaport.getCentruId()));
        }
        if (objectType > 0)
        {
            if (objectType == 1)
            {
                raport.addStringCriteria("AND r.OBJECT_TYPE IN (" + objectType + ',' + 11 + ')');
            }
            else
            {
                raport.addStringCriteria("AND r.OBJECT_TYPE=" + objectType);
            }
            if (objectId != null && objectId.trim().length() > 0)
            {
                String objectIdSql = objectId.trim().matches("-?\\d+") ? objectId.trim() : "NULL";
                if (objectType == 2)
                {
                    raport.addStringCriteria(" AND d.NUMAR = " + objectIdSql);
                }
                else if (objectType == 3)
                {
                    raport.addStringCriteria(" AND li.ID = " + objectIdSql);
                }
                else if (objectType == 1)
                {
                    raport.addStringCriteria(" AND lp2.NUMAR = " + objectIdSql);
                }
            }
        }

        // sesizarile se scriu ca text, ca in pagina
        List<Object[]> randuri = new ArrayList<Object[]>();
        for (Object rand : raport.getListOfArrays("Raport reclamatii"))
        {
            Object[] values = (Object[]) rand;
            Reclamatie r = new Reclamatie();
            r.setContinutSesizare1(ObjectUtils.getIntValue(values[8], -1));
            r.setContinutSesizare2(ObjectUtils.getIntValue(values[9], -1));
            r.setAltaSesizare((String) values[10]);
            randuri.add(new Object[] {values[0], values[1], values[2], values[3], values[4], values[5], values[6],
                    values[7], ReclamatieConstants.getSesizare1(r), ReclamatieConstants.getSesizare2(r), values[11]});
        }
        String rezultat = EmidJobEngine.rezultat("raport-reclamatii-" + job.getId() + ".xls");
        EmidJobEngine.scrieExcel(rezultat, "Reclamatii", COLOANE, randuri);
        return rezultat;
    }
}
