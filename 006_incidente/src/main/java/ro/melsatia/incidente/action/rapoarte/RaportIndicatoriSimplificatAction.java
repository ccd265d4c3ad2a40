/*
 * Computes simplified interruption indicators for a web request. execute(int) reads the scope ids
 * and the date range, and when run_report is sent it calls one of runRaport1 to runRaport3, which
 * puts a RaportIndicatoriSimplicatBean into the request. Each runRaport call first builds a
 * Matrici through getMatrici, which resolves the centres in scope and runs eleven grouped SQL
 * reports whose rows hold a centre code, a medium letter and a sum. The getSAIFI/getSAIDI helpers
 * then add, per centre, the matching sums from chosen lists and divide by the total consumers from
 * lf_info for the report year. A Matrici is rebuilt on every run, so each report queries the
 * database again.
 */
package ro.melsatia.incidente.action.rapoarte;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.ReportStatement;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.FSCUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

/**
 * Indicatori Simplificati
 */
public class RaportIndicatoriSimplificatAction extends AbstractAction {
    /**
     * Position of the summed value in every result row, whose columns are centre code (0), medium
     * letter (1) and sum (2); the sums from the affected-count and duration lists are also read at
     * this position, though those calls pass the literal 2.
     */
    private static final int NR_CONSUMATORI_INDEX = 2;

    /**
     * The no-argument entry does no work and always answers "error", so a report is produced only
     * through execute(int).
     */
    public String execute() throws Exception {
        return "error";
    }

    /**
     * Shows one of three reports chosen by raportNr; any other number runs nothing but still
     * answers "success", so the page renders with only the echoed dates.
     */
    public String execute(int raportNr) throws Exception {
        FSC fscRaport = FSCUtils.getFsc(request);
        long filialaId = fscRaport.getFilialaId();
        long sucursalaId = fscRaport.getSucursalaId();
        long centruId = fscRaport.getCentruId();
        // Both dates come from request parameters in dd.MM.yyyy form; either may end up null, and
        // getMatrici treats a null date as an open end of the range.
        Date dataStart = ObjectUtils.getDateValue(request.getParameter("dataStart"), "dd.MM.yyyy");
        Date dataStop = ObjectUtils.getDateValue(request.getParameter("dataStop"), "dd.MM.yyyy");

        // The dates are echoed back before the run_report check, so the form can show them even
        // when no report is computed.
        getRequest().setAttribute("dataStart", dataStart);
        getRequest().setAttribute("dataStop", dataStop);

        // The presence of run_report decides whether the queries run at all; its value is not
        // read.
        if (getRequest().getParameter("run_report") != null) {
            // Each report number stores its bean under its own attribute name (bean1, bean2,
            // bean3), so the view can tell which report was produced.
            if (raportNr == 1) {
                RaportIndicatoriSimplicatBean bean = runRaport1(filialaId, sucursalaId, centruId, dataStart, dataStop);
                getRequest().setAttribute("bean1", bean);
            } else if (raportNr == 2) {
                RaportIndicatoriSimplicatBean bean = runRaport2(filialaId, sucursalaId, centruId, dataStart, dataStop);
                getRequest().setAttribute("bean2", bean);
            } else if (raportNr == 3) {
                RaportIndicatoriSimplicatBean bean = runRaport3(filialaId, sucursalaId, centruId, dataStart, dataStop);
                getRequest().setAttribute("bean3", bean);
            }
        }

        return "success";
    }

    /**
     * Holds the resolved centres and the eleven query results built by getMatrici; every list
     * holds Object[] rows of [centre code, medium letter, sum], and the field pairs ending in
     * _SAIFI and _SAIDI come from the same five sources, summing affected consumers and consumers
     * times duration respectively.
     */
    static class Matrici {
        Category[] centre;
        List NLP_SAIFI;
        List FLP_SAIFI;
        List NIE_SAIFI;
        List FIE_SAIFI;
        List DER_SAIFI;
        List NLP_SAIDI;
        List FLP_SAIDI;
        List NIE_SAIDI;
        List FIE_SAIDI;
        List DER_SAIDI;
        /**
         * Consumers per centre code and medium from lf_info for the report year; this is the
         * denominator of every ratio.
         */
        List mTotalConsumatori;
    }

    /**
     * Resolves the centres for the narrowest scope id above zero, builds eleven ReportStatements,
     * narrows the ten event queries by scope and dates, and runs them all. The centre array also
     * drives the IN list of the totals query, so totals cover exactly the centres the indicators
     * later loop over.
     */
    public Matrici getMatrici(Long idFiliala, Long idSucursala, Long idCentru, Date dataStart, Date dataStop) throws Exception {
        Matrici m = new Matrici();

        // The year of dataStart selects the lf_info year for the totals; with no start date the
        // totals criterion becomes AN=-1.
        long anRaport = dataStart != null ? Util.getAn(dataStart) : -1;

        Category[] centre;
        // Scope resolution goes from narrowest to widest: a centre id gives one centre, a
        // sucursala id its children, a filiala id the children of its sucursale, and no id every
        // centre under every filiala.
        if (idCentru > 0) {
            centre = new Category[1];
            centre[0] = CategoryAccessDB.getById(idCentru);
        } else if (idSucursala > 0) {
            centre = CategoryAccessDB.getAllCategoriesByParentId(idSucursala);
        } else if (idFiliala > 0) {
            Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(idFiliala);
            StringBuffer csv = new StringBuffer();
            for (int i = 0; i < sucursale.length; i++) {
                Category s = sucursale[i];
                if (csv.length() > 0)
                    csv.append(", ");
                csv.append(s.getId());
            }
            // With no sucursale the list becomes IN (NULL), which SQL matches to no row, so the
            // filiala yields no centres.
            centre = CategoryAccessDB.getAllCategories(" AND ID_PARENT IN (" + (csv.length() > 0 ? csv.toString() : "NULL") + ')');
        } else {
            StringBuffer csv = new StringBuffer();
            // Parent id -1 is used as the marker for top-level categories; every sucursala of
            // every filiala is collected before one query reads their children.
            Category[] filiale = CategoryAccessDB.getAllCategoriesByParentId(-1L);
            for (int i = 0; i < filiale.length; i++) {
                Category f = filiale[i];
                Category[] sucursale = CategoryAccessDB.getAllCategoriesByParentId(f.getId());
                for (int j = 0; j < sucursale.length; j++) {
                    Category s = sucursale[j];
                    if (csv.length() > 0)
                        csv.append(", ");
                    csv.append(s.getId());
                }
            }
            centre = CategoryAccessDB.getAllCategories(" AND ID_PARENT IN (" + csv + ')');
        }

        // Affected consumers of planned works that have linked installations, counted from lf_info
        // for each linked line in the year of the work start, with the medium code 1 or 2 turned
        // into 'U' or 'R' and anything else into 'N'.
        ReportStatement nrConsumatoriAfectatiLPNomenclator =
                new ReportStatement(" SELECT "
                                + "   c.COD_SAP, "
                                + "   DECODE(lfInfo.MEDIU, 1, 'U', 2, 'R', 'N'), "
                                + "  SUM( NVL(lfInfo.NUMAR_CONSUMATORI_JT, 0) + NVL(lfInfo.NUMAR_CONSUMATORI_MT, 0) + NVL(lfInfo.NUMAR_CONSUMATORI_IT, 0)) "
                                + " FROM VW_INTR_PLANIFICATE lp"
                                + "    INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID)"
                                + "    INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF AND TO_CHAR( lp.DATA_START_IC, 'YYYY')=lfInfo.AN)"
                                + "    INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) ")
                        .setGroupStatement(" GROUP BY c.COD_SAP, lfInfo.MEDIU ");
        // Planned works with no linked installation use the consumer counts stored on the work
        // itself; the count(*)=0 test keeps these rows apart from the previous query, so a work is
        // counted from one source only.
        ReportStatement nrConsumatoriAfectatiLPDinFise =
                new ReportStatement(" SELECT "
                                + "   c.COD_SAP, "
                                + "   lp.MEDIU, "
                                + "   SUM( NVL(UTILIZATORI_JT, 0) + NVL(UTILIZATORI_MT, 0) + NVL(UTILIZATORI_IT, 0)) "
                                + " FROM VW_INTR_PLANIFICATE lp"
                                + "    INNER JOIN categories c ON (lp.CENTRU_ID = c.ID) ")
                        .addStringCriteria(" AND (SELECT count(*) FROM LPD_INSTALATIE_AFECTATA WHERE LUCRARE_ID = lp.ID)=0 ")
                        .setGroupStatement(" GROUP BY c.COD_SAP, lp.MEDIU ");
        // Incidents with MOD_COMPL_CONS = 0 take their consumer counts from lf_info through
        // incidente_lf for the incident year; the cause filter on the two nomenclator joins is the
        // same in all four incident queries.
        ReportStatement nrConsumatoriAfectatiIncidenteNomenclator =
                new ReportStatement(" SELECT "
                                + "   c.COD_SAP, "
                                + "   DECODE(lfInfo.MEDIU, 1, 'U', 2, 'R', 'N'), "
                                + "  SUM( NVL(lfInfo.NUMAR_CONSUMATORI_JT, 0) + NVL(lfInfo.NUMAR_CONSUMATORI_MT, 0) + NVL(lfInfo.NUMAR_CONSUMATORI_IT, 0)) "
                                + " FROM incidente i "
                                + " INNER JOIN categories c ON (i.SECTIE_ID=c.ID )"
                                + "  INNER JOIN incidente_lf leg ON (i.ID=leg.INCIDENT_ID)"
                                + "  INNER JOIN lf_info lfInfo ON(leg.COD_LF=lfInfo.COD_SAP_LF)"
                                + "  INNER JOIN nomenclator nGrupeCauze ON (TO_CHAR(i.DATA, 'YYYY')=lfInfo.AN AND i.CAUZA_GR_ID=nGrupeCauze.ID)"
                                + "  INNER JOIN nomenclator nCauze ON (i.CAUZA_ID = nCauze.ID AND nGrupeCauze.COD=nCauze.COD_GRUPA ) ")
                        .addStringCriteria(" AND nGrupeCauze.TIP =4 AND nCauze.TIP = 2 AND i.MOD_COMPL_CONS = 0")
                        .setGroupStatement(" GROUP BY c.COD_SAP, DECODE(lfInfo.MEDIU, 1, 'U', 2, 'R', 'N') ");

        // Incidents with MOD_COMPL_CONS = 1 use the consumer counts on the incident row, so each
        // incident lands in exactly one of the two incident queries.
        ReportStatement nrConsumatoriAfectatiIncidenteDinFise =
                new ReportStatement(" SELECT c.COD_SAP, "
                                + "   DECODE(i.MEDIU, 1, 'U', 2, 'R', 'N'), "
                                + "   SUM( NVL(i.UTILIZATORI_JT,0) + NVL(i.UTILIZATORI_MT,0) + NVL(i.UTILIZATORI_IT,0)) "
                                + " FROM incidente i "
                                + "   INNER JOIN categories c ON ( i.SECTIE_ID=c.ID )"
                                + "    INNER JOIN nomenclator nGrupeCauze ON (i.CAUZA_GR_ID=nGrupeCauze.ID )"
                                + "    INNER JOIN nomenclator nCauze ON (i.CAUZA_ID = nCauze.ID AND nGrupeCauze.COD=nCauze.COD_GRUPA) ")
                        .addStringCriteria(" AND nGrupeCauze.TIP =4 AND nCauze.TIP = 2 AND i.MOD_COMPL_CONS = 1")
                        .setGroupStatement(" GROUP BY c.COD_SAP, DECODE(i.MEDIU, 1, 'U', 2, 'R', 'N') ");
        // Deranjamente have no split by source: the four count columns on each row are added, with
        // nulls as zero.
        ReportStatement nrConsumatoriAfectatiDeranjamente =
                new ReportStatement(" SELECT c.COD_SAP, DECODE(d.MEDIUL, 1, 'U', 2, 'R', 'N'), SUM(NVL(d.nr_case,0) + NVL(d.nr_ap,0) + NVL(d.nr_mici,0) + NVL(d.nr_mari,0)) "
                                + " FROM deranjamente d "
                                + " INNER JOIN categories c ON (d.sectie_id=c.id) ")
                        .setGroupStatement(" GROUP BY c.COD_SAP, DECODE(d.MEDIUL, 1, 'U', 2, 'R', 'N') ");

        // Duration sums multiply the consumers of each linked line by the link's own duration when
        // it is above zero, otherwise by the work's duration; for example 40 consumers with a link
        // duration of 0 and a work duration of 90 add 3600. These two duration queries read
        // LPD_LUCRARE_PROGRAMATA and filter on DATA_INTR_START, while the count queries read
        // VW_INTR_PLANIFICATE and DATA_START_IC.
        ReportStatement durataIntrerupereLPNomenclator =
                new ReportStatement(" SELECT c.COD_SAP,  DECODE(lfInfo.MEDIU, 1, 'U', 2, 'R', 'N'), SUM( (NVL(lfInfo.NUMAR_CONSUMATORI_JT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_MT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_IT,0)) * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE lp.DURATA_INTR END)) "
                                + " FROM LPD_LUCRARE_PROGRAMATA lp"
                                + "  INNER JOIN LPD_INSTALATIE_AFECTATA leg ON ( lp.ID = leg.LUCRARE_ID)"
                                + "  INNER JOIN lf_info lfInfo ON ( leg.COD_LF = lfInfo.COD_SAP_LF AND TO_CHAR( lp.DATA_INTR_START, 'YYYY')=lfInfo.AN )"
                                + "  INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) ")
                        .setGroupStatement(" GROUP BY c.COD_SAP, lfInfo.MEDIU ");
        // Same split as the count query: works without linked installations use their own consumer
        // columns times DURATA_INTR.
        ReportStatement durataIntrerupereLPDinFise =
                new ReportStatement(" SELECT c.COD_SAP, "
                                + "    lp.MEDIU, "
                                + "   SUM( (NVL(lp.UTILIZATORI_JT,0) + NVL(lp.UTILIZATORI_MT,0) + NVL(lp.UTILIZATORI_IT,0)) * lp.DURATA_INTR ) "
                                + " FROM LPD_LUCRARE_PROGRAMATA lp "
                                + "    INNER JOIN categories c ON ( lp.CENTRU_ID = c.ID) ")
                        .addStringCriteria(" AND (SELECT count(*) FROM LPD_INSTALATIE_AFECTATA WHERE LUCRARE_ID = lp.ID)=0 ")
                        .setGroupStatement(" GROUP BY c.COD_SAP, lp.MEDIU ");
        // Written with comma joins and all join conditions in the criteria string; it selects the
        // same rows as an INNER JOIN form would, and like its count twin it takes MOD_COMPL_CONS =
        // 0 incidents, using a link duration above zero before the incident duration.
        ReportStatement durataIntrerupereIENomenclator =
                new ReportStatement(" SELECT c.COD_SAP, "
                                + "    DECODE(lfInfo.MEDIU, 1, 'U', 2, 'R', 'N'), "
                                + "   SUM( (NVL(lfInfo.NUMAR_CONSUMATORI_JT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_MT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_IT,0)) * (CASE WHEN leg.DURATA_INTRERUPERE > 0 THEN leg.DURATA_INTRERUPERE ELSE i.DURATA_INCIDENT END)) "
                                + " FROM incidente i, incidente_lf leg, lf_info lfInfo, nomenclator nGrupeCauze, nomenclator nCauze, categories c ")
                        .addStringCriteria(" AND i.SECTIE_ID=c.ID AND i.ID=leg.INCIDENT_ID AND leg.COD_LF=lfInfo.COD_SAP_LF "
                                + " AND TO_CHAR(i.DATA, 'YYYY')=lfInfo.AN AND nGrupeCauze.COD=nCauze.COD_GRUPA "
                                + " AND nGrupeCauze.TIP =4 AND nCauze.TIP = 2 AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID "
                                + " AND i.MOD_COMPL_CONS = 0")
                        .setGroupStatement(" GROUP BY c.COD_SAP, lfInfo.MEDIU ");
        // Incidents with MOD_COMPL_CONS = 1 weigh their own consumer columns by DURATA_INCIDENT.
        ReportStatement durataIntrerupereIEDinFise =
                new ReportStatement(" SELECT c.COD_SAP, "
                                + "   DECODE(i.MEDIU, 1, 'U', 2, 'R', 'N'), "
                                + "   SUM( (NVL(i.UTILIZATORI_JT,0) + NVL(i.UTILIZATORI_MT,0) + NVL(i.UTILIZATORI_IT,0)) * i.DURATA_INCIDENT ) "
                                + " FROM incidente i, nomenclator nGrupeCauze, nomenclator nCauze, categories c ")
                        .addStringCriteria(" AND i.SECTIE_ID=c.ID AND nGrupeCauze.COD=nCauze.COD_GRUPA "
                                + " AND nGrupeCauze.TIP =4 AND nCauze.TIP = 2 AND i.CAUZA_GR_ID=nGrupeCauze.ID AND i.CAUZA_ID = nCauze.ID "
                                + " AND i.MOD_COMPL_CONS = 1")
                        .setGroupStatement(" GROUP BY c.COD_SAP, DECODE(i.MEDIU, 1, 'U', 2, 'R', 'N') ");
        // Each row weighs the consumer total by getDiferentaMinute of the resolution and
        // announcement times.
        ReportStatement durataIntrerupereDeranjamente =
                new ReportStatement(" SELECT "
                                + "   c.COD_SAP, "
                                + "  DECODE(d.MEDIUL, 1, 'U', 2, 'R', 'N'), "
                                + "   SUM( (NVL(d.nr_case,0) + NVL(d.nr_ap,0) + NVL(d.nr_mici,0) + NVL(d.nr_mari,0)) * getDiferentaMinute(d.DATA_REZOLVARE, d.DATA_ANUNTARE)) "
                                + " FROM deranjamente d INNER JOIN categories c ON( d.SECTIE_ID=c.ID)",
                        " GROUP BY c.COD_SAP, DECODE(d.MEDIUL, 1, 'U', 2, 'R', 'N') ");

        // The scope filters are added to all ten event queries so they cover the same area; when
        // several ids are above zero their filters stack with AND.
        if (idFiliala > 0) {
            nrConsumatoriAfectatiLPNomenclator.addOrSetFilter("AND", "lp.FILIALA_ID", "=", idFiliala);
            nrConsumatoriAfectatiLPDinFise.addOrSetFilter("AND", "lp.FILIALA_ID", "=", idFiliala);
            nrConsumatoriAfectatiIncidenteNomenclator.addOrSetFilter("AND", "i.FILIALA_ID", "=", idFiliala);
            nrConsumatoriAfectatiIncidenteDinFise.addOrSetFilter("AND", "i.FILIALA_ID", "=", idFiliala);
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.FILIALA_ID", "=", idFiliala);
            durataIntrerupereLPNomenclator.addOrSetFilter("AND", "lp.FILIALA_ID", "=", idFiliala);
            durataIntrerupereLPDinFise.addOrSetFilter("AND", "lp.FILIALA_ID", "=", idFiliala);
            durataIntrerupereIENomenclator.addOrSetFilter("AND", "i.FILIALA_ID", "=", idFiliala);
            durataIntrerupereIEDinFise.addOrSetFilter("AND", "i.FILIALA_ID", "=", idFiliala);
            durataIntrerupereDeranjamente.addOrSetFilter("AND", "d.FILIALA_ID", "=", idFiliala);
        }
        if (idSucursala > 0) {
            nrConsumatoriAfectatiLPNomenclator.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", idSucursala);
            nrConsumatoriAfectatiLPDinFise.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", idSucursala);
            nrConsumatoriAfectatiIncidenteNomenclator.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", idSucursala);
            nrConsumatoriAfectatiIncidenteDinFise.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", idSucursala);
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", idSucursala);
            durataIntrerupereLPNomenclator.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", idSucursala);
            durataIntrerupereLPDinFise.addOrSetFilter("AND", "lp.SUCURSALA_ID", "=", idSucursala);
            durataIntrerupereIENomenclator.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", idSucursala);
            durataIntrerupereIEDinFise.addOrSetFilter("AND", "i.SUCURSALA_ID", "=", idSucursala);
            durataIntrerupereDeranjamente.addOrSetFilter("AND", "d.SUCURSALA_ID", "=", idSucursala);
        }
        // Planned works are matched on CENTRU_ID, while incidents and deranjamente carry the
        // centre in SECTIE_ID.
        if (idCentru > 0) {
            nrConsumatoriAfectatiLPNomenclator.addOrSetFilter("AND", "lp.CENTRU_ID", "=", idCentru);
            nrConsumatoriAfectatiLPDinFise.addOrSetFilter("AND", "lp.CENTRU_ID", "=", idCentru);
            nrConsumatoriAfectatiIncidenteNomenclator.addOrSetFilter("AND", "i.SECTIE_ID", "=", idCentru);
            nrConsumatoriAfectatiIncidenteDinFise.addOrSetFilter("AND", "i.SECTIE_ID", "=", idCentru);
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.SECTIE_ID", "=", idCentru);
            durataIntrerupereLPNomenclator.addOrSetFilter("AND", "lp.CENTRU_ID", "=", idCentru);
            durataIntrerupereLPDinFise.addOrSetFilter("AND", "lp.CENTRU_ID", "=", idCentru);
            durataIntrerupereIENomenclator.addOrSetFilter("AND", "i.SECTIE_ID", "=", idCentru);
            durataIntrerupereIEDinFise.addOrSetFilter("AND", "i.SECTIE_ID", "=", idCentru);
            durataIntrerupereDeranjamente.addOrSetFilter("AND", "d.SECTIE_ID", "=", idCentru);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        if (dataStart != null) {
            nrConsumatoriAfectatiLPNomenclator.addOrSetFilter("AND", "lp.DATA_START_IC", ">=", dataStart);
            nrConsumatoriAfectatiLPDinFise.addOrSetFilter("AND", "lp.DATA_START_IC", ">=", dataStart);
            nrConsumatoriAfectatiIncidenteNomenclator.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
            nrConsumatoriAfectatiIncidenteDinFise.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", ">=", dataStart);

            durataIntrerupereLPNomenclator.addOrSetFilter("AND", "lp.DATA_INTR_START", ">=", dataStart);
            durataIntrerupereLPDinFise.addOrSetFilter("AND", "lp.DATA_INTR_START", ">=", dataStart);
            durataIntrerupereIENomenclator.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
            durataIntrerupereIEDinFise.addOrSetFilter("AND", "i.DATA", ">=", dataStart);
            durataIntrerupereDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", ">=", dataStart);
        }
        // One day in milliseconds, 86,400,000, which still fits in an int before it is widened to
        // long.
        long oneDay = 24*3600*1000;
        if (dataStop != null) {
            // The upper bound is pushed one day past dataStop so the whole last day counts: for a
            // dataStop of day D at 00:00, the filter becomes <= day D+1 at 00:00, and an event at
            // 15:00 on day D is included.
            Date _dataStop = new Date(dataStop.getTime()+oneDay);
            nrConsumatoriAfectatiLPNomenclator.addOrSetFilter("AND", "lp.DATA_START_IC", "<=", _dataStop);
            nrConsumatoriAfectatiLPDinFise.addOrSetFilter("AND", "lp.DATA_START_IC", "<=", _dataStop);
            nrConsumatoriAfectatiIncidenteNomenclator.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
            nrConsumatoriAfectatiIncidenteDinFise.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
            nrConsumatoriAfectatiDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", "<=", _dataStop);

            durataIntrerupereLPNomenclator.addOrSetFilter("AND", "lp.DATA_INTR_START", "<=", _dataStop);
            durataIntrerupereLPDinFise.addOrSetFilter("AND", "lp.DATA_INTR_START", "<=", _dataStop);
            durataIntrerupereIENomenclator.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
            durataIntrerupereIEDinFise.addOrSetFilter("AND", "i.DATA", "<=", _dataStop);
            durataIntrerupereDeranjamente.addOrSetFilter("AND", "d.DATA_ANUNTARE", "<=", _dataStop);
        }

        // Builds a quoted list of centre SAP codes, for example 'C1','C2', used to limit the
        // totals to the resolved centres.
        StringBuffer csv = new StringBuffer();
        for (int i = 0; i < centre.length; i++) {
            Category c = centre[i];
            if (csv.length() > 0)
                csv.append(',');
            csv.append('\'').append(c.getCodSap()).append('\'');
        }

        // Totals are grouped by COD_CE and medium and are not filtered by date, only by the
        // lf_info year taken from dataStart.
        ReportStatement nrTotalConsumatori = new ReportStatement(
                "SELECT lfInfo.COD_CE, DECODE(lfinfo.MEDIU,1,'U',2,'R','N'), SUM( NVL(lfInfo.NUMAR_CONSUMATORI_JT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_MT,0) + NVL(lfInfo.NUMAR_CONSUMATORI_IT,0) ) "
                        + "FROM lf_info lfInfo ")
                .setGroupStatement(" GROUP BY lfInfo.COD_CE, lfinfo.MEDIU")
                .addStringCriteria(" AND lfInfo.AN=" + anRaport);
        // An empty centre list becomes IN (NULL), so no totals come back and every ratio later
        // stays 0.
        nrTotalConsumatori.addOrSetStringCriteria("AND", "lfInfo.COD_CE", " IN (" + (csv.length() > 0 ? csv.toString() : "NULL") + ')');

        Map hMatrici = new HashMap();

        m.centre = centre;
        // Each getListOfArrays call runs its statement, so a Matrici always holds results for all
        // eleven queries even when a report reads only some of them.
        m.NLP_SAIFI = nrConsumatoriAfectatiLPNomenclator.getListOfArrays("nrConsumatoriAfectatiLPNomenclator");
        m.FLP_SAIFI = nrConsumatoriAfectatiLPDinFise.getListOfArrays("nrConsumatoriAfectatiLPDinFise");
        m.NIE_SAIFI = nrConsumatoriAfectatiIncidenteNomenclator.getListOfArrays("nrConsumatoriAfectatiIncidenteNomenclator");
        m.FIE_SAIFI = nrConsumatoriAfectatiIncidenteDinFise.getListOfArrays("nrConsumatoriAfectatiIncidenteDinFise");
        m.DER_SAIFI = nrConsumatoriAfectatiDeranjamente.getListOfArrays("nrConsumatoriAfectatiDeranjamente");

        m.NLP_SAIDI = durataIntrerupereLPNomenclator.getListOfArrays("durataIntrerupereLPNomenclator");
        m.FLP_SAIDI = durataIntrerupereLPDinFise.getListOfArrays("durataIntrerupereLPDinFise");
        m.NIE_SAIDI = durataIntrerupereIENomenclator.getListOfArrays("durataIntrerupereLPNomenclator");
        m.FIE_SAIDI = durataIntrerupereIEDinFise.getListOfArrays("durataIntrerupereIEDinFise");
        m.DER_SAIDI = durataIntrerupereDeranjamente.getListOfArrays("durataIntrerupereDeranjamente");
        m.mTotalConsumatori = nrTotalConsumatori.getListOfArrays("Get numar Total Consumatori");

        return m;
    }

    /**
     * Adds, over all centres, the U and R sums of each given list, and divides by the U and R
     * consumer totals of the same centres; for example affected sums of 30 and 20 over totals of
     * 400 and 100 give 50 / 500 = 0.1. With a zero total the result stays 0 instead of dividing by
     * zero.
     */
    private double getSAIFI1(Category[] centre, List matrixTotalConsumatori, List... matrixes) {
        double SAIFI = 0;

        long numarConsumatoriAfectati = 0, numarTotalConsumatori = 0;

        for (int j = 0; j < centre.length; j++) {
            Category centru = centre[j];

            // The varargs lists are summed together, so the caller chooses which sources make up
            // the numerator.
            for (final List matrix : matrixes) {
                numarConsumatoriAfectati += getLong(centru.getCodSap(), matrix, 2);
            }

            numarTotalConsumatori += getLong(centru.getCodSap(), matrixTotalConsumatori, NR_CONSUMATORI_INDEX);
        }

        if (numarTotalConsumatori != 0) {
            SAIFI = 1.0 * numarConsumatoriAfectati / numarTotalConsumatori;
        }
        return SAIFI;
    }

    /**
     * Same arithmetic as getSAIFI1, applied to the duration lists, so the result is summed
     * consumers times duration over total consumers; for example a product of 6000 over 300
     * consumers gives 20.0.
     */
    private double getSAIDI1(Category[] centre, List matrixTotalConsumatori, List... matrixes) {
        double SAIDI = 0;

        long produs = 0, numarTotalConsumatori = 0;

        for (int j = 0; j < centre.length; j++) {
            Category centru = centre[j];

            for (final List matrix : matrixes) {
                produs += getLong(centru.getCodSap(), matrix, 2);
            }

            numarTotalConsumatori += getLong(centru.getCodSap(), matrixTotalConsumatori, NR_CONSUMATORI_INDEX);
        }

        if (numarTotalConsumatori != 0) {
            SAIDI = 1.0 * produs / numarTotalConsumatori;
        }
        return SAIDI;
    }

    /**
     * Restricts both numerator and denominator to one medium letter; for mediu "U", a centre with
     * 20 affected U consumers out of 200 U consumers gives 0.1. Rows whose letter differs, 'N'
     * included, never enter the sum.
     */
    private double getSAIFI2(Category[] centre, String mediu, List matrixTotalConsumatori, List... matrici) {
        double SAIFI = 0;

        long numarConsumatoriAfectati = 0, numarTotalConsumatori = 0;

        for (int j = 0; j < centre.length; j++) {
            Category centru = centre[j];

            for (final List matrix : matrici) {
                // Each list contributes at most one row per centre and medium, since the lookup
                // stops at the first match.
                numarConsumatoriAfectati += getLong(centru.getCodSap(), mediu, matrix, 2);
            }

            numarTotalConsumatori += getLong(centru.getCodSap(), mediu, matrixTotalConsumatori, NR_CONSUMATORI_INDEX);
        }

        if (numarTotalConsumatori != 0) {
            SAIFI = 1.0 * numarConsumatoriAfectati / numarTotalConsumatori;
        }
        return SAIFI;
    }

    /**
     * Same arithmetic as getSAIFI2, for duration lists filtered to one medium.
     */
    private double getSAIDI2(Category[] centre, String mediu, List matrixTotalConsumatori, List... matrici) {
        double SAIDI = 0;

        long produs = 0, numarTotalConsumatori = 0;

        for (int j = 0; j < centre.length; j++) {
            Category centru = centre[j];
            for (final List matrix : matrici) {
                produs += getLong(centru.getCodSap(), mediu, matrix, 2);
            }

            numarTotalConsumatori += getLong(centru.getCodSap(), mediu, matrixTotalConsumatori, NR_CONSUMATORI_INDEX);
        }

        if (numarTotalConsumatori != 0) {
            SAIDI = 1.0 * produs / numarTotalConsumatori;
        }
        return SAIDI;
    }

    /**
     * Returns the sum column of the first row whose centre code matches ignoring case and whose
     * medium letter matches exactly, or 0 when no row matches; a null sum also counts as 0.
     */
    private long getLong(String codCentru, String mediu, List matrix, int columnIndex) {
        long result = 0;

        for (int i = 0; i < matrix.size(); i++) {
            Object[] arr = (Object[]) matrix.get(i);
            String _codCentru = (String) arr[0];
            String _mediu = (String) arr[1];

            if (codCentru.equalsIgnoreCase(_codCentru) && mediu.equals(_mediu)) {
                // The value is parsed from its text form, so the column must hold a whole number
                // for Long.parseLong to accept it.
                result = arr[columnIndex] != null ? Long.parseLong((arr[columnIndex]).toString()) : 0;
                break;
            }
        }

        return result;
    }

    /**
     * Unlike the medium-specific lookup, this adds every row of the centre whose medium is 'U' or
     * 'R'; for rows (C1,U,10), (C1,R,5) and (C1,N,3) it returns 15, because 'N' rows are left out.
     */
    private long getLong(String codCentru, List matrix, int columnIndex) {
        long result = 0;

        for (int i = 0; i < matrix.size(); i++) {
            Object[] arr = (Object[]) matrix.get(i);
            String _codCentru = (String) arr[0];
            String _mediu = (String) arr[1];

            if (codCentru.equalsIgnoreCase(_codCentru) && ("U".equals(_mediu) || "R".equals(_mediu))) {
                result += arr[columnIndex] != null ? Long.parseLong((arr[columnIndex]).toString()) : 0;
            }
        }

        return result;
    }

    /**
     * Splits the indicators by source: saifi1 and saidi1 use only the planned-work lists, saifi2
     * and saidi2 use the two incident lists plus deranjamente, all over U and R media together.
     */
    public RaportIndicatoriSimplicatBean runRaport1(Long idFiliala, Long idSucursala, Long idCentru, Date dataStart, Date dataStop) throws Exception {
        RaportIndicatoriSimplicatBean result = new RaportIndicatoriSimplicatBean();

        Matrici m = getMatrici(idFiliala, idSucursala, idCentru, dataStart, dataStop);

        result.setSaifi1(getSAIFI1(m.centre, m.mTotalConsumatori, m.NLP_SAIFI, m.FLP_SAIFI));
        result.setSaifi2(getSAIFI1(m.centre, m.mTotalConsumatori, m.NIE_SAIFI, m.FIE_SAIFI, m.DER_SAIFI));
        result.setSaidi1(getSAIDI1(m.centre, m.mTotalConsumatori, m.NLP_SAIDI, m.FLP_SAIDI));
        result.setSaidi2(getSAIDI1(m.centre, m.mTotalConsumatori, m.NIE_SAIDI, m.FIE_SAIDI, m.DER_SAIDI));

        return result;
    }

    /**
     * Splits the indicators by medium instead of by source: the first of each pair is for "U", the
     * second for "R", and all five sources are summed in each.
     */
    public RaportIndicatoriSimplicatBean runRaport2(Long idFiliala, Long idSucursala, Long idCentru, Date dataStart, Date dataStop) throws Exception {
        RaportIndicatoriSimplicatBean result = new RaportIndicatoriSimplicatBean();

        Matrici m = getMatrici(idFiliala, idSucursala, idCentru, dataStart, dataStop);

        result.setSaifi1(getSAIFI2(m.centre, "U", m.mTotalConsumatori, m.NLP_SAIFI, m.FLP_SAIFI, m.NIE_SAIFI, m.FIE_SAIFI, m.DER_SAIFI));
        result.setSaifi2(getSAIFI2(m.centre, "R", m.mTotalConsumatori, m.NLP_SAIFI, m.FLP_SAIFI, m.NIE_SAIFI, m.FIE_SAIFI, m.DER_SAIFI));
        // The duration lists go through getSAIFI2, whose arithmetic is the same ratio of summed
        // column-2 values to matching totals that getSAIDI2 computes.
        result.setSaidi1(getSAIFI2(m.centre, "U", m.mTotalConsumatori, m.NLP_SAIDI, m.FLP_SAIDI, m.NIE_SAIDI, m.FIE_SAIDI, m.DER_SAIDI));
        result.setSaidi2(getSAIFI2(m.centre, "R", m.mTotalConsumatori, m.NLP_SAIDI, m.FLP_SAIDI, m.NIE_SAIDI, m.FIE_SAIDI, m.DER_SAIDI));

        return result;
    }

    /**
     * Combines all five sources in one value per indicator over U and R media; only saifi1 and
     * saidi1 are set on the bean.
     */
    public RaportIndicatoriSimplicatBean runRaport3(Long idFiliala, Long idSucursala, Long idCentru, Date dataStart, Date dataStop) throws Exception {
        RaportIndicatoriSimplicatBean result = new RaportIndicatoriSimplicatBean();

        Matrici m = getMatrici(idFiliala, idSucursala, idCentru, dataStart, dataStop);

        result.setSaifi1(getSAIFI1(m.centre, m.mTotalConsumatori, m.NLP_SAIFI, m.FLP_SAIFI, m.NIE_SAIFI, m.FIE_SAIFI, m.DER_SAIFI));
        // The duration lists are passed to getSAIFI1, whose ratio matches that of getSAIDI1, so
        // saidi1 holds consumer-weighted duration over total consumers.
        result.setSaidi1(getSAIFI1(m.centre, m.mTotalConsumatori, m.NLP_SAIDI, m.FLP_SAIDI, m.NIE_SAIDI, m.FIE_SAIDI, m.DER_SAIDI));

        return result;
    }

}
