/*
 * Builds the list of new events a user may see for one work center and hands it to the page. The
 * center id comes from the request when positive and is then stored in the session; otherwise the
 * session value is used. The getCodSap codes of the user's teams become a ';' list that drives the
 * event filter: the single own team at team level, otherwise every team under the center. The sort
 * column and order are checked before they go into the SQL text, and the results, teams, user
 * links and sort settings become request attributes.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.constants.RoleConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.UserEvenimentInfo;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.IncidenteBaseAction;
import ro.melsatia.incidente.db.EvenimentAccessDB;

public class ShowEvenimenteAction extends IncidenteBaseAction {
	private static final Logger LOG = Logger.getLogger(ShowEvenimenteAction.class);
	
	@Override
	protected void actionPerformed() throws Exception {
		// -2 is the fallback value passed here; because only positive ids are stored, zero,
		// negative or fallback values all reuse the id already in the session.
		long centruId = ObjectUtils.getLongValue(request.getParameter("centruId"), -2);
		if (centruId > 0) {
			IncidenteSessionUtils.setCentruId(getSession(), centruId);  
		} else {
			centruId = IncidenteSessionUtils.getCentruId(getSession());
		}
		
		Category  filiala = getFiliala();
		Category sucursala = getSucursala();
		Category centruExploatare = getCentruExploatare();
		Category formatiaDeLucru = getFormatiaDeLucru();
		
		filiala.setShowAsLink(true);
		sucursala.setShowAsLink(true);
		centruExploatare.setShowAsLink(false);
		formatiaDeLucru.setShowAsLink(false);
		
		Category[] formatii = null;
		StringBuffer coduriFormatii = new StringBuffer();
		String condSqlFormatii = "";
		// level 4: the user belongs to a single work team
		if (getUser().getIeLevel() == RoleConstants.NIVEL_FORMATIE) {
			formatii = new Category[1];
			formatii[0] = formatiaDeLucru;
		} else {
			// With no positive center id, -2 is passed as the parent id instead of the center's
			// own id.
			formatii = CategoryAccessDB.getAllCategoriesByParentId((centruExploatare.getId() > 0) ? centruExploatare.getId() : -2);
		}
		if (formatii != null && formatii.length > 0) {
			for (int i = 0; i < formatii.length; i++) {
				// Codes are joined with ';' and no trailing separator, e.g. T1, T2, T3 give
				// "T1;T2;T3"; wrapped as ";T1;T2;T3;", an ID_OBIECT of T2 is found as ";T2;" while
				// T finds nothing, so prefixes never match.
				coduriFormatii.append(formatii[i].getCodSap()).append((i < formatii.length - 1) ? ";" : "");
			}
			// INSTR matches ID_OBIECT code by code, with ';' around the joined text and the id. With no
			// teams, events are matched on the subsidiary's code instead.
			condSqlFormatii = " INSTR(';" + Util.escapeToSql(coduriFormatii.toString()) + ";', CONCAT(CONCAT(';', ID_OBIECT), ';'))>0 ";
		} else {
			condSqlFormatii = " ULPI = '" + Util.escapeToSql(sucursala.getCodSap()) + "' ";
		}
		
		// sort column and type are inserted into the SQL text, so only plain identifiers and ASC/DESC are accepted
		String sortColumn = ObjectUtils.getStringValue(request.getParameter("sortColumn"));
		if (sortColumn == null || sortColumn.length() == 0 || !sortColumn.matches("\\w+")) {
			sortColumn = "NR_COMANDA";
		}
		
		String sortType = ObjectUtils.getStringValue(request.getParameter("sortType"));
		if (sortType == null || sortType.length() == 0
				|| !("ASC".equalsIgnoreCase(sortType) || "DESC".equalsIgnoreCase(sortType))) {
			sortType = "DESC";
		}
		Eveniment[] evenimente = EvenimentAccessDB.getAll(
				" AND ( " +
						((filiala.isMunteniaSud()) ? "0=1" : " ( ID_OBIECT IS NULL AND KOSTV = '" + centruExploatare.getCodSap() + "') " ) +
				" OR " + 
				" ( ID_OBIECT IS NOT NULL AND  " +
				" (" +
				"( ev.COD_FORMATIE IS NULL AND " + condSqlFormatii + " ) " +
				" OR " +
				"( ev.COD_FORMATIE IS NOT NULL AND INSTR(';" + Util.escapeToSql(coduriFormatii.toString()) + ";', CONCAT(CONCAT(';', ev.COD_FORMATIE), ';'))>0 ) " +
				" ) " +		
				" ) " +
				" ) " +
				" AND (ev.STATUS IS NULL OR ev.STATUS = " + Eveniment.STATUS_NEW + ") " +
				" ",
				"ev." + sortColumn, sortType);

		UserEvenimentInfo[] legaturi = UserAccessDB.getLegaturi(getUser().getUsername());
		
		// The page receives the team list, the user's links, the sort settings actually applied
		// after validation, and the events.
		request.setAttribute("formatii", formatii);
		request.setAttribute("legaturi", legaturi);
		request.setAttribute("sortColumn", sortColumn);
		request.setAttribute("sortType", sortType);
		request.setAttribute("evenimente", evenimente);
	}
}
