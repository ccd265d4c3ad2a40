/*
 * Routes a free-text search query to an incident page or an equipment page. A query without a dot
 * is read as an incident number. A query with a dot somewhere between its first and last character
 * is split after its first dot, and the rest is read as an equipment number. The found record's
 * sucursala and centru ids are written into the session before the redirect. Empty, malformed or
 * unmatched queries redirect to showSucursale.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.FiltruIncidente;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class CautareGlobalaAction extends AbstractMigrationAction 
{	
	/**
	 * The logger
	 */
	private static final Logger LOG = Logger.getLogger(CautareGlobalaAction.class);

	
	private static final int ST_INCIDENT = 1;

	private static final int ST_ECHIPAMENT = 2;
	
	@Override
	protected void actionPerformed() throws ActionException 
	{

		String query = request.getParameter("query");

		if (StringUtils.isZeroLength(query))
		{
			redirectTo("showSucursale");
			return;
		}
		
		// Stays -1 only until the dot checks below pick one of the two search kinds or return.
		int searchType = -1;

		// No dot at all: the whole query, e.g. "123", is taken as an incident number.
		if (query.indexOf('.') == -1)
		{
			searchType = ST_INCIDENT;
		}
		else
		{
			// Here a dot exists, so this tests for a dot at position 0. For ".45" there is no
			// prefix, so the query is rejected.
			if (0 >= query.indexOf('.'))
			{
				redirectTo("showSucursale");
				return;
			}
			else
			{
				// A dot as the last character, e.g. "AB.", leaves nothing to parse. "AB.45" passes
				// and selects equipment search.
				if (query.indexOf('.') >= query.length() - 1)
				{
					redirectTo("showSucursale");
					return;
				}
				else
				{
					searchType = ST_ECHIPAMENT;
				}
			}
		}
		
		
		if(searchType==ST_INCIDENT)
		{
			// The -1 passed in is the fallback value and is treated as an unusable number.
			long nrIncident = ObjectUtils.getLongValue(query.trim(), -1L);
			if(nrIncident==-1)
			{
				redirectTo("showSucursale");
				return;
			}
				
			try
			{
				// The lookup is limited to the filiala held in the session.
				Incident incident = IncidentAccessDB.getIncidentByNumar(nrIncident, IncidenteSessionUtils.getFilialaId(request.getSession()));
				if(incident!=null)
				{
					IncidenteSessionUtils.setSucursalaId(request.getSession(), incident.getSucursalaId());
					IncidenteSessionUtils.setCentruId(request.getSession(), incident.getCentruId());
					
					redirectTo("cautaIncident&numarIncident=" + incident.getNumarIncident());
					return;	
				}
				
				redirectTo("showSucursale");
				return;
				
			}
			catch(Throwable t)
			{
				LOG.error("Eroare la extragere incident ", t);
			}			
		}
		else if(searchType==ST_ECHIPAMENT)
		{

			try
			{
				// Takes only the text after the first dot. For "AB.45" this is "45", and for
				// "A.B.7" it is "B.7".
				String shortNumeEchipament = query.substring(1+query.indexOf('.'));

				long nrEchipament = ObjectUtils.getLongValue(shortNumeEchipament);

				Echipament echipament = EchipamentAccessDB.getEchipamentByNumar(nrEchipament, IncidenteSessionUtils.getFilialaId(request.getSession()));

				if(echipament!=null)
				{
					IncidenteSessionUtils.setSucursalaId(request.getSession(), echipament.getSucursalaId());
					IncidenteSessionUtils.setCentruId(request.getSession(), echipament.getCentruId());
					
					redirectTo("cautaEchipament&numarEchipament=" + echipament.getNumarEchipament());
					return;						
				}
				
				redirectTo("showSucursale");
				return;

			}
			catch(Throwable t)
			{
				LOG.error("eroare la extragere echipament", t);
			}
		}		
		
		{
			// Every other branch above returns, so this block runs only after a lookup threw. It
			// takes the session incident filter or a new one and sets its number and year from the
			// numarIncident and AN parameters, with -1 as the fallback. It then resets the
			// incidente pagination.
			FiltruIncidente filtruIncidente = IncidenteSessionUtils.getFiltruIncidente(request.getSession());
			if(filtruIncidente==null)
			{
				filtruIncidente = new FiltruIncidente();
			}

			filtruIncidente.setNumarIncident(ObjectUtils.getIntValue(request.getParameter("numarIncident"), -1));
			filtruIncidente.setAnul(ObjectUtils.getIntValue(request.getParameter("AN"), -1));
			
			IncidenteSessionUtils.resetPaginationData(request.getSession(), "incidente");
			IncidenteSessionUtils.setFiltruIncidente(request.getSession(), filtruIncidente);
		}
	}

	
}
