/*
 * Answers an autocomplete lookup for installations under the session's sucursala whose LF code
 * contains the typed text. Each code is joined with its newest LF_INFO row, and the object types
 * are chosen by tip. Only the first ten matches go back, together with the full match count.
 */
package ro.melsatia.lpod.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.db.OracleConnection;
import ro.melsatia.lpod.LpodSessionUtils;

public class SugestMaifiInstalatieAction extends AbstractAction {

    public synchronized String execute() throws Exception {

        OracleConnection oracon = new OracleConnection();
        Long sucursalaId = LpodSessionUtils.getSucursalaId(request.getSession());

        /**
         * Tipul instalatiei cautate
         */
        int tip = Integer.parseInt(request.getParameter("tip"));

        String inputQuery = request.getParameter("SUGEST_Q_QUERY");

        // A tip of 15 selects the listed LEA and LES types, and any other number selects
        // UTILIT.ST. The typed text is upper-cased and its single quotes are doubled, then matched
        // anywhere in COD_LF, so pt'1 becomes '%PT''1%'.
        ArrayList<HashMap> list = oracon.execute(
                "SELECT '0' AS u, lf.COD_LF AS tipInstalatie, lf.ID AS key,lf.DESC_LF AS value FROM LF lf, LF_INFO lfinfo " +
                "WHERE lf.CE IN " +
                "(SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = " + sucursalaId + ") " +
                "AND lfInfo.COD_SAP_LF = lf.COD_LF  " +
                "AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) " +
                "AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) " +
                " " +
                (tip == 15 ? "AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV')  " : "AND lf.TIP_OB = 'UTILIT.ST' ") +
                "AND lf.COD_LF LIKE '%" + inputQuery.toUpperCase().replace("'", "''") + "%' " +
                "ORDER BY lf.COD_LF ASC "
                );

        ArrayList<HashMap> result = new ArrayList<HashMap>();
        // The rows are already ordered by COD_LF, so these are the first ten codes in that order.
        // With 37 matches, data holds 10 rows and dataCount is 37.
        for (int i = 0; i < 10 && i < list.size(); i++) {
            result.add(list.get(i));
        }

        request.setAttribute("data", result);
        request.setAttribute("dataCount", list.size());
        return "response";
    }
}
