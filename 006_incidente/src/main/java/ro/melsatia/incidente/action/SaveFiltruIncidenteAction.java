/*
 * Applies request parameters to the incident or equipment filter kept in the session and writes it
 * back. The incident filter is checked first, and the equipment filter is used only when no
 * incident filter is active. Unless refreshData is "true", the pagination for the matching list is
 * then reset and the request attribute "act" is set to "close".
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.obj.binder.FiltruIncidenteBinder;

public class SaveFiltruIncidenteAction extends AbstractMigrationAction{

	private static final Logger LOG = Logger.getLogger (SaveFiltruIncidenteAction.class);

	protected void actionPerformed() throws ActionException{
		HttpSession session = request.getSession();
		FiltruIncidente filtru = null;
		// Picks the filter object the binder will update. When neither kind is active in the
		// session, filtru stays null.
		if (IncidenteSessionUtils.isFiltruIncidente(session))
			filtru = IncidenteSessionUtils.getFiltruIncidente(session);
		else
			if ( IncidenteSessionUtils.isFiltruEchipamente( session ) )
				filtru = IncidenteSessionUtils.getFiltruEchipamente( session );
		
		
		FiltruIncidenteBinder binder = new FiltruIncidenteBinder(filtru);
		binder.bind(request);
		
		// Uses the same precedence as the read above, so the updated object is stored back under
		// the key it was read from.
		if (IncidenteSessionUtils.isFiltruIncidente(session))
			IncidenteSessionUtils.setFiltruIncidente(session, filtru);
		else
			if ( IncidenteSessionUtils.isFiltruEchipamente( session ) )
				IncidenteSessionUtils.setFiltruEchipamente( session, filtru );
		
		if ( "true".equalsIgnoreCase( request.getParameter("refreshData") ) )
		{
			// nu facem nimic - a facut binder
		}
		else
		{
			if ( IncidenteSessionUtils.isFiltruIncidente( session ) )
				IncidenteSessionUtils.resetPaginationData(session, "incidente");
			else
				if ( IncidenteSessionUtils.isFiltruEchipamente( session ) )
					IncidenteSessionUtils.resetPaginationData(session, "echipamente");
			
			request.setAttribute("act", "close");
		}
	}
}
