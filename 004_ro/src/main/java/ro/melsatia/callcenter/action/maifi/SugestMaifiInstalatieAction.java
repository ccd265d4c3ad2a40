/*
 * Answers an autocomplete request for installation codes in the session's sucursala. It takes the
 * sucursala id from the session and the "tip" and query text from the request, then runs one SQL
 * query over LF joined to its newest LF_INFO row. It exposes up to ten matching rows and the total
 * match count as request attributes, then returns the "response" outcome.
 */
package ro.melsatia.callcenter.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.TipInstalatie;
import ro.melsatia.lib.db.OracleConnection;

public class SugestMaifiInstalatieAction extends AbstractAction {
	 public synchronized String execute() throws Exception {
		OracleConnection oracon=new OracleConnection();
		Long sucursalaId = CallcenterSessionUtils.getSucursalaId(request.getSession());
		// A missing or non-numeric "tip" makes parseInt throw before any query runs.
		int tip=Integer.parseInt(request.getParameter("tip"));
		String input = request.getParameter("SUGEST_Q_QUERY");
		// For each code, only the LF_INFO row with the highest AN is kept, and within that AN only
		// the highest VERSION. A tip equal to TipInstalatie.LINIE restricts to the listed line
		// types, and any other value restricts to 'UTILIT.ST'.
		ArrayList<HashMap> stringData = oracon.execute(
				"SELECT '0' AS u, lf.COD_LF AS tipInstalatie, lf.ID AS key," +
				"lf.DESC_LF AS value " +
				"FROM LF lf, LF_INFO lfinfo " +
				"WHERE lf.CE IN (SELECT COD_SAP FROM CATEGORIES WHERE ID_PARENT = "+sucursalaId+") " +
				"AND lfInfo.COD_SAP_LF = lf.COD_LF  " +
				"AND lfInfo.VERSION = (SELECT MAX(VERSION) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF AND AN = lfInfo.AN) " +
				"AND lfInfo.AN = (SELECT MAX(AN) FROM LF_INFO WHERE COD_SAP_LF = lfInfo.COD_SAP_LF) " +
				" "+
				(tip==TipInstalatie.LINIE?
					"AND lf.TIP_OB IN ('LEA 35 KV','LEA 20 KV','LEA 110 KV','LES 110 KV','LES 6 KV','LES 20 KV','LES 10 KV','LEA 6 KV','LEA 10 KV')  ":
				"AND lf.TIP_OB = 'UTILIT.ST' ")+
				// quotes are doubled so the user text stays inside the SQL literal
				"AND lf.COD_LF LIKE '%" + input.toUpperCase().replace("'", "''") + "%' " +
				"ORDER BY lf.COD_LF ASC " +
				"");
		 ArrayList<HashMap> result = new ArrayList<HashMap>();
		 // at most the first 10 suggestions are returned
		 for (int i=0;i<10 && i<stringData.size();i++){
			 result.add(stringData.get(i));
		 }
	        request.setAttribute("data", result);
	        // dataCount is the untruncated size, so 25 matches give data with 10 rows and
	        // dataCount 25.
	        request.setAttribute("dataCount", stringData.size());
		return "response";
	}
}
