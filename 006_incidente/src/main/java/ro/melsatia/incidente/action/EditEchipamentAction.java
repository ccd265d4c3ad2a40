/*
 * Prepares the equipment edit form. Without an id it builds a new record from the session's
 * location ids and copies the responsible person from the last equipment saved for that centru.
 * When a new event id is given, it also fills data from that event and possibly from a parent
 * incident. With an id it loads the record, plus its incident if one is linked, and pushes the
 * record's location ids into the session. Saved records then get unmatched element ids cleared and
 * must pass the session and rights checks. Finally the record is wrapped in a binder and exposed
 * as echipamentBean.
 */
package ro.melsatia.incidente.action;

import java.util.HashMap;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.UserEvenimentInfo;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.EchipamentBinder;

public class EditEchipamentAction extends AbstractAction 
{		
	/**
	 * The logger
	 */
	private static final Logger LOG = Logger.getLogger(EditEchipamentAction.class);

		
	/**
	 * Returns true when no reporting session covers the deterioration date, or when the covering
	 * session is open.
	 */
	public static boolean hasRightEditEchipamentConformSesiune(User user, Echipament fisa) throws DatabaseException
	{
		SesiuneRaportare sr = SesiuneRaportareAccessDB.get(fisa.getDataDeterioarare());
		if (sr == null || sr.isDeschisa()) return true; 
		return false;
	}
	
	/**
	 * Same rule as for deletion: the incidente admin role, or the same or a higher level than the
	 * last editor.
	 */
	public static boolean hasRightEditEchipament(User user, Echipament fisa)
	{
		return UserUtils.hasRoleAdminIncidente(user) || UserAccessDB.isSameOrHigherLevel(user, fisa.getLastEditUser());
	}

	public String execute() throws Exception
	{
		// -1 marks an absent or unparseable parameter. An echipamentId of -1 means a new record.
		long echipamentId = ObjectUtils.getLongValue(request.getParameter("id"), -1L);
		long evenimentId = ObjectUtils.getLongValue(request.getParameter("evenimentId"), -1L);
		
		try {
			Incident incident = null;
			Echipament echipament = null;
			if (echipamentId == -1)
			{
				echipament = new Echipament();
				incident = new Incident();
				
				long filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
				long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
				long centruId = IncidenteSessionUtils.getCentruId(request.getSession());
				long formatiaId = IncidenteSessionUtils.getFormatiaId(request.getSession());

				echipament.setFilialaId(filialaId);
				echipament.setSucursalaId(sucursalaId);
				echipament.setCentruId(centruId);
				echipament.setFormatiaDeLucruId(formatiaId);
				
				Echipament lastEchipament = EchipamentAccessDB.getLastSavedEchipament(centruId);
				if (lastEchipament != null)
				{
					echipament.fillResponsabil(lastEchipament);
				}
				
				// Event ids of 0 or less are ignored.
				if (evenimentId > 0)
				{
					Eveniment eveniment = EvenimentAccessDB.getById(evenimentId);
					// A missing event, or one that is no longer new, raises an AppException. The
					// catch below turns it into an alert and the evenimente result.
					if (eveniment == null) throw new AppException(MessageManager.getMessage("eveniment.msg.notFound"));
					// only events still in status 0 (new) can be used
					else if(eveniment.getStatus() != Eveniment.STATUS_NEW)
										throw new AppException(MessageManager.getMessage("eveniment.msg.alreadyArchived", new String[] {Eveniment.getNiceStatus(eveniment.getStatus())}));
					echipament.setEvenimentId(evenimentId);
					echipament.setDataFromEveniment(eveniment);
					// A parent incident is looked up only when this returns true. It is read first
					// from the session attribute incident_parinte_check, and otherwise from the
					// incident of the user's first link.
					if (IncidenteSessionUtils.saveListaEvenimenteSelectate(request, evenimentId))
					{
						Incident incidentParinte = (Incident) request.getSession().getAttribute("incident_parinte_check");
						if (incidentParinte == null)
						{
							UserEvenimentInfo[] legaturi = UserAccessDB.getLegaturi(getUser().getUsername());
							if (legaturi != null && legaturi.length > 0)
							{
								UserEvenimentInfo first = legaturi[0];
								incidentParinte = IncidentAccessDB.getIncident(first.getIncidentId());
							}
						}
						if (incidentParinte != null)
						{
							echipament.setDataFromIncident(incidentParinte);
						}
						// A found parent is kept in the session for later calls. Otherwise the
						// attribute is removed.
						if (incidentParinte != null)
						{
							request.getSession().setAttribute("incident_parinte_check", incidentParinte);
						}
						else
						{
							request.getSession().removeAttribute("incident_parinte_check");
						}
					}
				}
			}
			else
			{
				echipament = EchipamentAccessDB.getEchipament(echipamentId);
				// An incident id of -1 means the record is not linked to an incident.
				if (echipament != null && echipament.getIncidentId() != -1)
					incident = IncidentAccessDB.getIncident(echipament.getIncidentId());
				if (echipament != null)
				{
					IncidenteSessionUtils.setFilialaId(request.getSession(), echipament.getFilialaId());
					IncidenteSessionUtils.setSucursalaId(request.getSession(), echipament.getSucursalaId());
					IncidenteSessionUtils.setCentruId(request.getSession(), echipament.getCentruId());
				}
				
				// The flag is set whenever the parameter is present, whatever its value.
				if (request.getParameter("fromIncident") != null)
				{
					request.getSession().setAttribute("fromIncident", "true");
				}
			}
			
			// Also covers an id with no stored record. The message receives the requested id.
			if (echipament == null)
			{
				addActionMessage(getText("echipament.msg.notFound", new Object[] { echipamentId }));
				return "echipamente";
			}
			
			// Only saved records get the element checks and the rights checks. New records go
			// straight to the form.
			if (echipament.getId() != -1L)
			{
						
				// Each *_COD key that holds null in the returned map resets the matching element
				// id to -1. The map itself is passed to the page as eq.lf.map.
				HashMap map = FisaUtils.checkLfAndEqData(echipament, 1);
				if (null == map.get("BOBINA_COD"))
					echipament.setBobinaId(-1L);
		
				if (null == map.get("CELULA_COD"))
					echipament.setCelulaId(-1L);
				if (null == map.get("BARA_COD"))
					echipament.setBaraId(-1L);
				if (null == map.get("DERIVATIE_COD"))
					echipament.setDerivatieId(-1L);
				if (null == map.get("TRAFO_COD"))
					echipament.setTrafoId(-1L);
				if (null == map.get("STATIE_COD"))
					echipament.setStatieId(-1L);
				if (null == map.get("LINIE_COD"))
					echipament.setLinieId(-1L);
				if (null == map.get("PAPT_COD"))
					echipament.setPA_PT_Id(-1L);
							
				request.setAttribute("eq.lf.map", map);						
				// A closed session gives the read-only view result. The id field is set so getId
				// returns this record's id.
				if (!hasRightEditEchipamentConformSesiune(getUser(), echipament))
				{
					id = echipament.getId();
					return "view";
				}
		
				// A refused edit is logged as an edit attempt and returns echipamente without
				// adding a message.
				if (!hasRightEditEchipament(getUser(), echipament))
				{
					// 22201: edit refused
					ActionLogger.LogEchipament(System.currentTimeMillis(), ActionLogger.ACTION_EDIT_ATTEMPT, getUser().getUsername(), echipament.getSucursalaId(), echipament.getNumarFI_FE());
					return "echipamente";
				}
			}
			
			if (incident != null)
			{
				// Only a linked incident is stored. A new record keeps incident null unless the
				// code above set it.
				request.getSession().setAttribute("incident_parinte", incident);
			}
			
			EchipamentBinder binder = new EchipamentBinder(echipament);
			
			request.setAttribute("echipamentBean", binder);
		} catch (AppException appEx) {
			LOG.warn("LG ERROR editare echipament", appEx);
			Util.addAlertMessage(request, appEx.getMessage());
			return "evenimente";
		}
		return "success";		
	}

	/**
	 * Stays -1 unless the view result was chosen.
	 */
	private long id = -1;
	
	public long getId()
	{
		return id;
	}
	
}
