/*
 * Loads one criterion of the active session filter for editing. The filter is the incident filter
 * when the session marks that one as current, and otherwise the equipment filter. The criterion at
 * the requested index gets that index set on it and is exposed as criteriuFiltruBean. The filter's
 * sectie id is exposed as centruid.
 */
package ro.melsatia.incidente.action;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.CriteriuFiltruIncidente;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class EditCriteriuFiltruIncidenteAction extends AbstractMigrationAction
{	
	/**
	 * The logger
	 */
	private static final Logger LOG = Logger.getLogger(EditCriteriuFiltruIncidenteAction.class);

	@Override
	protected void actionPerformed() throws ActionException
	{
		// A missing or unparseable index falls back to -1, and then the action sets no attributes.
		int index = ObjectUtils.getIntValue(request.getParameter("index"), -1);
		if (index > -1)
		{
			HttpSession session = request.getSession();

			FiltruIncidente filtru = null;

			if (IncidenteSessionUtils.isFiltruIncidente(session))
			{
				filtru = IncidenteSessionUtils.getFiltruIncidente(session);
			}
			else if (IncidenteSessionUtils.isFiltruEchipamente(session))
			{
				filtru = IncidenteSessionUtils.getFiltruEchipamente(session);
			}

			if (filtru == null)
			{
				// Thrown when neither filter kind is current in the session.
				throw new RuntimeException("Filtru NULL");
			}

			CriteriuFiltruIncidente criteriu = filtru.getCriteriu(index);

			request.setAttribute("centruid", new Long(filtru.getSectieId()));

			// An index with no criterion still exposes centruid but leaves criteriuFiltruBean
			// unset.
			if (criteriu != null)
			{
				criteriu.setIndex(index);
				request.setAttribute("criteriuFiltruBean", criteriu);
			}
		}
	}
	
}
