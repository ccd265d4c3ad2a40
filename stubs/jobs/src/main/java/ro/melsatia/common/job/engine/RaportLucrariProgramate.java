// Part of the stand-in for the EMID job engine (see EmidJobEngine): job callcenter-lp.
package ro.melsatia.common.job.engine;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.job.JobRequest;
import ro.melsatia.common.types.NivelTensiune;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.Mediu;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;
import ro.melsatia.lpod.util.raport.RaportLucrariProgramateExcelExporterNou2;

/**
 * Raportul de lucrari programate (pagina lucrariProgramate/rapoarte/raport-lucrari-programate) ca fisier Excel: conditia
 * paginii construita din datele formularului, toate lucrarile ei in ordinea paginii, scrise de
 * RaportLucrariProgramateExcelExporterNou2 in sablonul WEB-INF/template/Raport Lucrari Programate.xls.
 */
class RaportLucrariProgramate implements EmidJobEngine.Lucrare
{
    /** Interogarea paginii (MessageFormat: {0} conditia, {1} {2} ordinea). */
    private static final String SQL_PAGINA = "SELECT \n"
            + "    lp.ID,\n"
            + "    lp.NUMAR,\n"
            + "    lp.DATA_INSERT,\n"
            + "    s.NAME SUCURSALA,\n"
            + "    c.NAME CENTRU,\n"
            + "    lp.NIVEL_TENSIUNE NT,\n"
            + "    lp.MEDIU,\n"
            + "    a.DESCRIERE ANSAMBLU,\n"
            + "    statie.DESC_LF STATIE ,\n"
            + "    linie.DESC_LF LINIE,\n"
            + "    post.DESC_LF POST,\n"
            + "    trafo.DESC_EQ TRAFO,\n"
            + "    bobina.DESC_EQ BOBINA,\n"
            + "    celula.DESC_EQ CELULA,\n"
            + "    bara.DESC_EQ BARA,\n"
            + "    der.DESC_EQ DER,\n"
            + "    lp.EXPLICATII,\n"
            + "    lp.CAT_INSTALATII,\n"
            + "    lp.INSTALATIA,\n"
            + "    lp.DEN_INST,\n"
            + "    lp.UTILIZATORI_IT,\n"
            + "    lp.UTILIZATORI_MT,\n"
            + "    lp.UTILIZATORI_JT,\n"
            + "    lp.DATA_PROGRAMARE_START,\n"
            + "    lp.DATA_PROGRAMARE_STOP,\n"
            + "    lp.DURATA_PROGR,\n"
            + "    lp.DATA_INTR_START,\n"
            + "    lp.DATA_INTR_STOP,\n"
            + "    lp.DURATA_INTR, \n"
            + "    (SELECT COUNT(*) FROM LPD_ADRESA a WHERE a.FK_ID_LUCRARE = lp.ID ) CNT_A, \n"
            + "    (SELECT COUNT(*) FROM LPD_INTERVAL_LUCRARE i WHERE i.TIP = ''ILPR'' AND i.FK_ID_LUCRARE = lp.ID ) CNT_IP, \n"
            + "    (SELECT COUNT(*) FROM LPD_INTERVAL_LUCRARE ic WHERE ic.TIP = ''II'' AND ic.FK_ID_LUCRARE = lp.ID ) CNT_IC \n"
            + "FROM LPD_LUCRARE_PROGRAMATA lp \n"
            + "    inner join categories f ON ( lp.FILIALA_ID = f.ID)\n"
            + "    inner join categories s ON ( lp.SUCURSALA_ID = s.ID)\n"
            + "    inner join categories c ON ( lp.CENTRU_ID = c.ID)\n"
            + "    left join NOMENCLATOR a ON ( lp.ANSAMBLU_ID = a.ID )\n"
            + "    left join LF statie ON ( lp.STATIE_ID = statie.ID )\n"
            + "    left join LF linie ON ( lp.LINIE_ID = linie.ID )\n"
            + "    left join LF post ON ( lp.PAPT_ID = post.ID )\n"
            + "    left join EQ trafo ON ( lp.TRAFO_ID = trafo.ID )\n"
            + "    left join EQ bobina ON ( lp.BOBINA_ID = bobina.ID )\n"
            + "    left join EQ celula ON ( lp.CELULA_ID = celula.ID )\n"
            + "    left join EQ bara ON ( lp.BARA_ID = bara.ID )\n"
            + "    left join EQ der ON ( lp.DERIVATIE_ID = der.ID )\n"
            + "WHERE 0=0 {0}\n"
            + "ORDER BY {1} {2}\n";

    /** Cele 31 de coloane pe care le citeste exportatorul: ale paginii, fara DATA_INSERT. */
    private static final String SQL_EXPORT = "SELECT ID, NUMAR, SUCURSALA, CENTRU, NT, MEDIU, ANSAMBLU, STATIE, LINIE, "
            + "POST, TRAFO, BOBINA, CELULA, BARA, DER, EXPLICATII, CAT_INSTALATII, INSTALATIA, DEN_INST, UTILIZATORI_IT, "
            + "UTILIZATORI_MT, UTILIZATORI_JT, DATA_PROGRAMARE_START, DATA_PROGRAMARE_STOP, DURATA_PROGR, DATA_INTR_START, "
            + "DATA_INTR_STOP, DURATA_INTR, CNT_A, CNT_IP, CNT_IC FROM (";

    private final String sablon;

    RaportLucrariProgramate(String sablon)
    {
        this.sablon = sablon;
    }

    private static boolean isOperatorValid(String cond)
    {
        return "=".equals(cond) || "<".equals(cond) || "<=".equals(cond) || ">".equals(cond) || ">=".equals(cond);
    }

    private static boolean isNumericValue(String value)
    {
        return value != null && value.matches("\\d+(\\.\\d+)?");
    }

    /** Azi la ora data (ca getDefaultStartDate / getDefaultStopDate ale paginii). */
    private static Date azi(int ora)
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, ora);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public String executa(JobRequest job, Map<String, String> date) throws Exception
    {
        User user = UserAccessDB.getUser(job.getUsername());
        FSC fscRaport = EmidJobEngine.getFsc(date, user.getLpFilialaId() > 0 ? user.getLpFilialaId() : -1L,
                user.getLpSucursalaId(), user.getLpCentruId());

        String mediu = ObjectUtils.getStringValue(date.get("mediu"));
        String snt = ObjectUtils.getStringValue(date.get("nt"));
        String durataCond1 = ObjectUtils.getStringValue(date.get("durataCond1"));
        String durataCond2 = ObjectUtils.getStringValue(date.get("durataCond2"));
        String durata = ObjectUtils.getStringValue(date.get("durata"));
        durata = StringUtils.isZeroLength(durata) ? "durata_intr" : durata;
        String durataValue1 = ObjectUtils.getStringValue(date.get("durataValue1"));
        String durataValue2 = ObjectUtils.getStringValue(date.get("durataValue2"));
        String um_timp = ObjectUtils.getStringValue(date.get("um_timp"));
        Date dataStart = ObjectUtils.getDateValue(date.get("data_start"), "dd.MM.yyyy HH:mm");
        dataStart = dataStart == null ? azi(7) : dataStart;
        Date dataStop = ObjectUtils.getDateValue(date.get("data_stop"), "dd.MM.yyyy HH:mm");
        dataStop = dataStop == null ? azi(19) : dataStop;
        String value_data_start = AppConstants.formatx(dataStart);
        String value_data_stop = AppConstants.formatx(dataStop);
        String durataInterval = ObjectUtils.getStringValue(date.get("durataInterval"));
        durataInterval = StringUtils.isZeroLength(durataInterval) ? "durata_progr" : durataInterval;
        SortData sd = SortController.getSortData(EmidJobEngine.cerere(date, null), "SUCURSALA", "ASC");

        // conditia paginii
        StringBuffer sqlCond = new StringBuffer();
        if (fscRaport.getFilialaId() > 0)
        {
            sqlCond.append(" AND lp.FILIALA_ID = ").append(fscRaport.getFilialaId());
        }
        if (fscRaport.getSucursalaId() > 0)
        {
            sqlCond.append(" AND lp.SUCURSALA_ID = ").append(fscRaport.getSucursalaId());
        }
        if (fscRaport.getCentruId() > 0)
        {
            sqlCond.append(" AND lp.CENTRU_ID = ").append(fscRaport.getCentruId());
        }
        if (Mediu.is(mediu, "U") || Mediu.is(mediu, "R"))
        {
            sqlCond.append(" AND lp.MEDIU = '").append(mediu).append("' ");
        }
        if (NivelTensiune.is(snt, "JT") || NivelTensiune.is(snt, "MT") || NivelTensiune.is(snt, "IT"))
        {
            sqlCond.append(" AND lp.NIVEL_TENSIUNE = '").append(snt).append("' ");
        }

        String durataColumn = "";
        if (durata.equals("durata_intr"))
        {
            durataColumn = "lp.DURATA_INTR";
        }
        else if (durata.equals("durata_lucrare"))
        {
            durataColumn = "lp.DURATA_LUCR";
        }
        else if (durata.equals("durata_progr"))
        {
            durataColumn = "lp.DURATA_PROGR";
        }
        if (!StringUtils.isZeroLength(durataCond1) && !StringUtils.isZeroLength(durataValue1)
                && isOperatorValid(durataCond1) && isNumericValue(durataValue1))
        {
            String durataValue = um_timp.equals("ore") ? durataValue1 + "*60" : durataValue1;
            sqlCond.append(" AND ").append(durataColumn).append(' ').append(durataCond1).append(' ').append(durataValue).append(' ');
        }
        if (!StringUtils.isZeroLength(durataCond2) && !StringUtils.isZeroLength(durataValue2)
                && isOperatorValid(durataCond2) && isNumericValue(durataValue2))
        {
            String durataValue = um_timp.equals("ore") ? durataValue2 + "*60" : durataValue2;
            sqlCond.append(" AND ").append(durataColumn).append(' ').append(durataCond2).append(' ').append(durataValue).append(' ');
        }

        if (durataInterval.equals("durata_intr"))
        {
            durataColumn = "lp.DATA_INTR_START";
        }
        else if (durataInterval.equals("durata_lucrare"))
        {
            durataColumn = "lp.DATA_START";
        }
        else if (durataInterval.equals("durata_progr"))
        {
            durataColumn = "lp.DATA_PROGRAMARE_START";
        }
        sqlCond.append(" AND ").append(" ( ( ").append(durataColumn).append(" >= TO_DATE('");
        sqlCond.append(AppConstants.format(value_data_start)).append("', 'DD.MM.YYYY HH24:MI' ) ");
        sqlCond.append(" AND ").append(durataColumn).append(" <= TO_DATE('");
        sqlCond.append(AppConstants.format(value_data_stop)).append("', 'DD.MM.YYYY HH24:MI' ) ").append(" ) ");
        sqlCond.append(" OR (( select count(*) ")
                .append(" FROM LPD_INTERVAL_LUCRARE intv ")
                .append(" WHERE ").append(" (intv.DATA_START BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('" + value_data_stop + "', 'DD.MM.YYYY HH24:MI' ) ")
                .append(" OR intv.DATA_STOP  BETWEEN TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' ) AND TO_DATE('" + value_data_stop + "', 'DD.MM.YYYY HH24:MI' ) ")
                .append(" OR TO_DATE('" + value_data_start + "', 'DD.MM.YYYY HH24:MI' )  BETWEEN intv.DATA_START AND intv.DATA_STOP) ");
        if (durataInterval.equals("durata_intr"))
        {
            sqlCond.append("AND intv.TIP = 'II' ");
        }
        else if (durataInterval.equals("durata_lucrare"))
        {
            sqlCond.append("AND intv.TIP = 'IL' ");
        }
        else if (durataInterval.equals("durata_progr"))
        {
            sqlCond.append("AND intv.TIP = 'ILPR' ");
        }
        else
        {
            throw new RuntimeException("durataColumn nu a putut fi determinata:" + durataInterval);
        }
        sqlCond.append(" AND intv.FK_ID_LUCRARE = lp.id) > 0) ").append(" ) ");

        String rezultat = EmidJobEngine.rezultat("raport-lucrari-programate-" + job.getId() + ".xls");
        RaportLucrariProgramateExcelExporterNou2 exporter = new RaportLucrariProgramateExcelExporterNou2();
        exporter.begin(sablon, EmidJobEngine.fisier(rezultat).getPath());
        exporter.initiateRowIndex(2);
        exporter.export(SQL_EXPORT + MessageFormat.format(SQL_PAGINA, sqlCond.toString(), sd.getColumnName(),
                sd.getDirection()) + ") t");
        exporter.end();
        return rezultat;
    }
}
