/*
 * Makes the incident filter or the equipment filter current, chosen by the type request parameter.
 * In both branches the existing session filter is reused only if it matches the session's filiala,
 * sucursala and centru. Otherwise a new filter is created with those ids. The filter type is then
 * recorded and the filter is stored back. Any other type value changes nothing.
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.constants.SessionConstants;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class EditFiltruIncidenteAction extends AbstractMigrationAction
{	
	/**
	 * The logger
	 */
	private static final Logger LOG = Logger.getLogger(EditFiltruIncidenteAction.class);

	protected void actionPerformed() throws ActionException
	{
		HttpSession session = request.getSession();

		// These three session ids decide below whether the stored filter can be reused.
		long filialaId = IncidenteSessionUtils.getFilialaId(session);
		long sucursalaId = IncidenteSessionUtils.getSucursalaId(session);
		long centruId = IncidenteSessionUtils.getCentruId(session);

		if ("incidente".equals(request.getParameter("type")))
		{
			FiltruIncidente filtru = IncidenteSessionUtils.getFiltruIncidente(session);

			// Example: after the session moves to another centru, the stored filter's sectie id no
			// longer matches, so it is replaced by a new filter.
			if (filtru == null || filialaId != filtru.getFilialaId() || sucursalaId != filtru.getSucursalaId()
					|| centruId != filtru.getSectieId())
			{
				filtru = new FiltruIncidente();
				filtru.setFilialaId(filialaId);
				filtru.setSucursalaId(sucursalaId);
				// The session's centru id is stored as the filter's sectie id, and the reuse check above
				// compares against it.
				filtru.setSectieId(centruId);
			}

			// 1: incident filter
			IncidenteSessionUtils.setTipFiltru(session, SessionConstants.FILTER_TYPE_INCIDENTE);
			IncidenteSessionUtils.setFiltruIncidente(session, filtru);
		}
		else if ("echipamente".equals(request.getParameter("type")))
		{
			FiltruIncidente filtru = IncidenteSessionUtils.getFiltruEchipamente(session);

			// Same reuse rule, applied to the equipment filter, which has its own session slot, so
			// switching type keeps each filter.
			if (filtru == null || filialaId != filtru.getFilialaId() || sucursalaId != filtru.getSucursalaId()
					|| centruId != filtru.getSectieId())
			{

				filtru = new FiltruIncidente();
				filtru.setFilialaId(filialaId);
				filtru.setSucursalaId(sucursalaId);
				filtru.setSectieId(centruId);
			}

			// 2: equipment filter
			IncidenteSessionUtils.setTipFiltru(session, SessionConstants.FILTER_TYPE_ECHIPAMENTE);
			IncidenteSessionUtils.setFiltruEchipamente(session, filtru);
		}
	}
}
