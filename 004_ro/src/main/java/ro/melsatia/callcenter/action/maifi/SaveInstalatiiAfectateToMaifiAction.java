/*
 * Loads the current load and consumer figures for the installations ticked in the picker and
 * totals them for the view. The submitted "lfs" ids are filtered to integers and used in one
 * Oracle query limited to the session's branch. Each row becomes an InstalatieAfectata, and the
 * load degree and per-category consumer counts are summed into request attributes. With no "lfs"
 * parameter at all, the view gets an empty array and no totals.
 */
package ro.melsatia.callcenter.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.InstalatieAfectata;

public class SaveInstalatiiAfectateToMaifiAction extends AbstractAction {

    @Override
    public synchronized String execute() throws Exception {
        if (request.getParameterValues("lfs") == null) {
            request.setAttribute("savedLfs", new InstalatieAfectata[0]);
            return "instalatii";
        }

        // Only a parse failure matters here: a missing or non-numeric maifiId throws
        // NumberFormatException before any query runs.
        Long.parseLong(request.getParameter("maifiId"));
        long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());

        String values[] = request.getParameterValues("lfs");

        // only numeric ids are allowed into the IN list
        ArrayList<String> ids = new ArrayList<String>();
        for (String value : values) {
            if (value != null && value.trim().matches("-?\\d+")) {
                ids.add(value.trim());
            }
        }
        // Example: " 12", "7" and "abc" give "12,7". With no valid ids the IN list becomes NULL,
        // which matches no row, so the array is empty and every total stays zero.
        String idList = ids.isEmpty() ? "NULL" : StringUtils.join(ids.toArray(new String[0]), ",");

        OracleConnection oracon = new OracleConnection();
        ArrayList<HashMap> list = new ArrayList<HashMap>();
        // Rows are kept only for the listed TIP_OB values and for CE codes whose category parent
        // is the session's branch. The subqueries pick, per code, the latest AN in LF_INFO and the
        // highest VERSION within that year. COALESCE supplies defaults for SNOM (0), LOCALITATE
        // ('-'), AN_PIF (-1) and MEDIU (0); the other info columns get none.
        list = oracon.execute("SELECT DISTINCT lf.ID,lf.CE,lf.COD_LF,lf.DESC_LF,lf.TIP_OB,lf.TIP_PRODUCATOR, "
                + "lfInfo.GRAD_INCARCARE, lfInfo.NUMAR_CONSUMATORI_CASNICI, lfInfo.NUMAR_CONSUMATORI_MICI, lfInfo.NUMAR_CONSUMATORI_MARI, "
                + "lfInfo.NUMAR_CONSUMATORI_IT, lfInfo.NUMAR_CONSUMATORI_MT, lfInfo.NUMAR_CONSUMATORI_JT, "
                + "COALESCE(lfInfo.SNOM, 0) AS SNOM, "
                + "COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, "
                + "TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, "
                + "COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, "
                + "lfInfo.AN, "
                + "COALESCE(lfInfo.MEDIU, 0) AS MEDIU "
                + "FROM LF lf, LF_INFO lfInfo "
                + "WHERE lfInfo.COD_SAP_LF = lf.COD_LF AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') AND lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = " + sucursalaId + ") "
                + "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "
                + "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) "
                + "AND lf.ID IN (" + idList + ")");

        InstalatieAfectata instalatiiAfectate[] = new InstalatieAfectata[list.size()];
        double gradIncarcare = 0;
        long consCasnici = 0;
        long consMici = 0;
        long consMari = 0;
        long consIt = 0;
        long consMt = 0;
        long consJt = 0;
        long consIntr = 0;

        for (int i = 0; i < list.size(); i++) {
            // Each column is read by name from the row map and parsed. A NULL in a column without
            // a default, such as GRAD_INCARCARE or AN, makes toString throw NullPointerException.
            // The argument order must match the InstalatieAfectata constructor.
            instalatiiAfectate[i] = new InstalatieAfectata(Long.parseLong(list.get(i).get("ID").toString()),
                    list.get(i).get("COD_LF").toString(),
                    list.get(i).get("DESC_LF").toString(),
                    list.get(i).get("TIP_PRODUCATOR").toString(),
                    list.get(i).get("CE").toString(),
                    Double.parseDouble(list.get(i).get("GRAD_INCARCARE").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_CASNICI").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MICI").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MARI").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_IT").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_MT").toString()),
                    Long.parseLong(list.get(i).get("NUMAR_CONSUMATORI_JT").toString()),
                    Integer.parseInt(list.get(i).get("SNOM").toString()),
                    list.get(i).get("LOCALITATE").toString(),
                    list.get(i).get("DATA_SAVE").toString(),
                    Integer.parseInt(list.get(i).get("AN_PIF").toString()),
                    Integer.parseInt(list.get(i).get("AN").toString()),
                    Integer.parseInt(list.get(i).get("MEDIU").toString()));

            gradIncarcare += instalatiiAfectate[i].getGradIncarcare();
            consCasnici += instalatiiAfectate[i].getUtilizatoriCasnici();
            consMici += instalatiiAfectate[i].getUtilizatoriMici();
            consMari += instalatiiAfectate[i].getUtilizatoriMari();
            consIt += instalatiiAfectate[i].getUtilizatoriIt();
            consMt += instalatiiAfectate[i].getUtilizatoriMt();
            consJt += instalatiiAfectate[i].getUtilizatoriJt();
        }
        
        // Interrupted consumers are the sum of the IT, MT and JT counts only; household, small and
        // large counts are reported separately.
        consIntr = consIt + consMt + consJt;


        request.setAttribute("savedLfs", instalatiiAfectate);
        // The summed load degree is multiplied by 100, 0.92 and 10 and printed with two decimals
        // in the default locale. Example: a sum of 0.5 gives 0.5 × 100 × 0.92 × 10 = 460.00.
        request.setAttribute("gradIncarcare", String.format("%.2f", (gradIncarcare * 100) * 0.92 * 10));
        request.setAttribute("consCasnici", consCasnici);
        request.setAttribute("consMici", consMici);
        request.setAttribute("consMari", consMari);
        request.setAttribute("consIt", consIt);
        request.setAttribute("consMt", consMt);
        request.setAttribute("consJt", consJt);
        request.setAttribute("consIntr", consIntr);

        return "instalatii";
    }
}
