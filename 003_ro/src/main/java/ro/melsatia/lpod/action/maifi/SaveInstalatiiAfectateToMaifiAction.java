/*
 * Builds the list of affected installations picked in a modal, with their consumer totals, for the
 * "instalatii" view. The checked ids arrive as repeated lfs parameters. The numeric ones go into
 * one query limited to the session's centre. Each row becomes an InstalatieAfectata, and the load
 * degrees and consumer counts are summed while the array is filled. When no lfs parameter is sent
 * at all, the view gets an empty array and none of the total attributes are set.
 */
package ro.melsatia.lpod.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lib.model.InstalatieAfectata;
import ro.melsatia.lpod.LpodSessionUtils;

public class SaveInstalatiiAfectateToMaifiAction extends AbstractAction {

    public synchronized String execute() throws Exception {

        // Returning here skips the parsing and the database entirely, so the gradIncarcare and
        // cons* attributes are left unset for the view.
        if (request.getParameterValues("lfs") == null) {
            request.setAttribute("savedLfs", new InstalatieAfectata[0]);
            return "instalatii";
        }

        // The parsed value is not kept. A missing or non-numeric maifiId makes this throw
        // NumberFormatException before any query runs.
        Long.parseLong(request.getParameter("maifiId"));
        long centruId = LpodSessionUtils.OD.getCentru(request.getSession()).getId();

        String modalLfIdsArr[] = request.getParameterValues("lfs");

        // Only numeric ids are put into the query
        ArrayList<String> lfIds = new ArrayList<String>();
        for (String lfId : modalLfIdsArr) {
            // Values are trimmed before both the check and the add, so " 12 " is kept as "12"
            // while "12a" or a blank value is dropped.
            if (lfId != null && lfId.trim().matches("-?\\d+")) {
                lfIds.add(lfId.trim());
            }
        }

        OracleConnection oracon = new OracleConnection();
        ArrayList<HashMap> list = new ArrayList<HashMap>();

        // Each LF code contributes only its newest LF_INFO row: the latest AN for that code, and
        // within that year the highest VERSION. Only the listed TIP_OB values and the CE codes
        // linked to the centre through LPD_CE_DX pass, so ids outside the centre return no row.
        // COALESCE supplies SNOM 0, LOCALITATE '-', AN_PIF -1 and MEDIU 0 when those columns are
        // null.
        list = oracon.execute("SELECT DISTINCT lf.ID,lf.CE,lf.COD_LF,lf.DESC_LF,lf.TIP_OB,lf.TIP_PRODUCATOR, "
                + "lfInfo.GRAD_INCARCARE, "
                + "lfInfo.NUMAR_CONSUMATORI_CASNICI, "
                + "lfInfo.NUMAR_CONSUMATORI_MICI, "
                + "lfInfo.NUMAR_CONSUMATORI_MARI, "
                + "lfInfo.NUMAR_CONSUMATORI_IT, "
                + "lfInfo.NUMAR_CONSUMATORI_MT, "
                + "lfInfo.NUMAR_CONSUMATORI_JT, "
                + "COALESCE(lfInfo.SNOM, 0) AS SNOM, "
                + "COALESCE(lfInfo.LOCALITATE, '-') AS LOCALITATE, "
                + "TO_CHAR(lfInfo.DATA_SAVE, 'DD.MM.YYYY HH24:MI:SS') AS DATA_SAVE, "
                + "COALESCE(lfInfo.AN_PIF,-1) AS AN_PIF, "
                + "lfInfo.AN, "
                + "COALESCE(lfInfo.MEDIU, 0) AS MEDIU "
                + "FROM LF lf, LF_INFO lfInfo "
                + "WHERE lfInfo.COD_SAP_LF = lf.COD_LF AND lf.TIP_OB IN ('PA','PTAB','PTZ','PTS','PTM','PTA') "
                + "AND lf.CE IN (SELECT lpdce.COD_CE FROM LPD_DEDX lpd LEFT JOIN LPD_CE_DX lpdce ON lpd.ID = lpdce.ID_DX WHERE lpd.ID = " + centruId + ") "
                + "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) "
                + "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) "
                + "AND lf.ID IN (" + StringUtils.join(lfIds.toArray(new String[0]), ",") + ")");

        // The array is sized from the returned rows, not from the ids sent, so it can be shorter
        // than the selection and follows the query's row order.
        InstalatieAfectata[] instalatiiAfectate = new InstalatieAfectata[list.size()];

        double gradIncarcare = 0;
        long consCasnici = 0;
        long consMici = 0;
        long consMari = 0;
        long consIt = 0;
        long consMt = 0;
        long consJt = 0;
        long consIntr = 0;

        // Every column is turned into text with toString and then parsed. The counts go through
        // Long, GRAD_INCARCARE through Double, and SNOM, AN_PIF, AN and MEDIU through Integer.
        for (int i = 0; i < list.size(); i++) {
            instalatiiAfectate[i] = new InstalatieAfectata(
                    Long.parseLong(list.get(i).get("ID").toString()),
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
                    Integer.parseInt(list.get(i).get("MEDIU").toString())
            );

            gradIncarcare += instalatiiAfectate[i].getGradIncarcare();
            consCasnici += instalatiiAfectate[i].getUtilizatoriCasnici();
            consMici += instalatiiAfectate[i].getUtilizatoriMici();
            consMari += instalatiiAfectate[i].getUtilizatoriMari();
            consIt += instalatiiAfectate[i].getUtilizatoriIt();
            consMt += instalatiiAfectate[i].getUtilizatoriMt();
            consJt += instalatiiAfectate[i].getUtilizatoriJt();
        }
        // Interrupted consumers are the IT, MT and JT counts added together, for example 2 + 3 + 5
        // = 10.
        consIntr = consIt + consMt + consJt;

        request.setAttribute("savedLfs", instalatiiAfectate);
        // The summed load degree is multiplied by 100 * 0.92 * 10, that is 920, and formatted with
        // two decimals in the default locale. A sum of 0.5 becomes 460.00.
        request.setAttribute("gradIncarcare", String.format("%.2f", gradIncarcare * 100 * 0.92 * 10));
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
