/*
 * Prepares an incident form for editing: either a new incident seeded from the session's filiala,
 * sucursala, centru and formatia and optionally from a new event, or a stored incident loaded by
 * id. Stored incidents first have their equipment ids checked against the map from FisaUtils, then
 * pass two gates in order: the reporting session by production date, which yields a read-only
 * "view", and the user's level against the last editor, which logs the attempt. A form that passes
 * is wrapped in an IncidentBinder under the session key "incidentBean".
 */
package ro.melsatia.incidente.action;

import java.util.HashMap;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.SesiuneRaportareAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.types.SesiuneRaportare;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FisaUtils;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.IncidentBinder;

public class EditIncidentAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(EditIncidentAction.class);

	/**
	 * Stays -1 unless execute returns "view"; then it holds the incident id that getId exposes for
	 * that result.
	 */
	private long id = -1;

	/**
	 * Editing is allowed when no reporting session covers the incident's production date or when
	 * the covering session is open.
	 */
	public static boolean hasRightEditIncidentConformSesiune(User user, Incident fisa) throws DatabaseException {
		SesiuneRaportare sr = SesiuneRaportareAccessDB.get(fisa.getDataProducere());
		return sr == null || sr.isDeschisa();
	}

	/**
	 * Incident admins pass outright; anyone else needs a level equal to or above that of the user
	 * who last edited the incident.
	 */
	public static boolean hasRightEditIncident(User user, Incident fisa) {
		if (UserUtils.hasRoleAdminIncidente(user) == true) return true;
		return UserAccessDB.isSameOrHigherLevel(user, fisa.getLastEditUser());
	}

	public String execute() throws Exception {
		long incidentId = ObjectUtils.getLongValue(request.getParameter("id"), -1L);
		long evenimentId = ObjectUtils.getLongValue(request.getParameter("evenimentId"), -1L);
		try {
			Incident incident = null;
			// An id of -1, which is also the fallback given to getLongValue, means a new incident
			// is being created.
			if (incidentId == -1) {
				incident = new Incident();
				long filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
				long sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
				long centruId = IncidenteSessionUtils.getCentruId(request.getSession());
				long formatiaId = IncidenteSessionUtils.getFormatiaId(request.getSession());
				incident.setFilialaId(filialaId);
				incident.setSucursalaId(sucursalaId);
				incident.setCentruId(centruId);
				incident.setFormatiaDeLucruId(formatiaId);
				// responsabilul va fi ultimul incident pt acelasi centru
				Incident lastIncident = IncidentAccessDB.getLastIncident(" AND SECTIE_ID = " + centruId);
				if (lastIncident != null) incident.fillResponsabil(lastIncident);
				// suprascriere incident nou din eveniment
				if (evenimentId > 0) {
					// Only an event still in STATUS_NEW can become an incident; a missing or
					// already processed event raises AppException, which the catch below turns
					// into a message on the events page.
					Eveniment eveniment = EvenimentAccessDB.getById(evenimentId);
					if (eveniment == null) {
						throw new AppException(getText("eveniment.msg.notFound", new Object[0]));
					} else if (eveniment.getStatus() != Eveniment.STATUS_NEW) {
						throw new AppException(getText("eveniment.msg.alreadyArchived", new String[] { Eveniment.getNiceStatus(eveniment.getStatus()) }));
					}
					incident.setEvenimentId(evenimentId);
					incident.setDataFromEveniment(eveniment);
					IncidenteSessionUtils.saveListaEvenimenteSelectate(request, evenimentId);
					// The flag makes RenuntaEditIncidentAction return to the events list instead
					// of the incidents list when the form is cancelled.
					incident.setSendToShowEvenimente(true);
				}
			} else {
				incident = IncidentAccessDB.getIncident(incidentId);
				if (incident != null) incident.setInstalatiiAfectate(IncidentAccessDB.getLFInfo(incident.getId()));
			}
			if (incident != null) {
				// Incidents whose id is -1 skip the data check and both permission checks and go
				// straight to the form.
				if (incident.getId() != -1) {
					HashMap map = FisaUtils.checkLfAndEqData(incident, 0);
					LOG.debug("Statie cod:" + incident.getStatieCod());
					LOG.debug("Statie den:" + incident.getStatieDen());
					LOG.debug("Bobina cod:" + incident.getBobinaCod());
					LOG.debug("Bobina den:" + incident.getBobinaDen());
					LOG.debug("Celula cod:" + incident.getCelulaCod());
					LOG.debug("Celula den:" + incident.getCelulaDen());
					LOG.debug("Bara cod:" + incident.getBaraCod());
					LOG.debug("Bara den:" + incident.getBaraDen());
					LOG.debug("Linie cod:" + incident.getLinieCod());
					LOG.debug("Linie den:" + incident.getLinieDen());
					LOG.debug("Derivatie cod:" + incident.getDerivatieCod());
					LOG.debug("Derivatie den:" + incident.getDerivatieDen());
					LOG.debug("Papt cod:" + incident.getPaptCod());
					LOG.debug("Papt den:" + incident.getPaptDen());
					LOG.debug("Trafo cod:" + incident.getTrafoCod());
					LOG.debug("Trafo den:" + incident.getTrafoDen());
					// Each code missing from the check map resets its id to -1, so the form keeps
					// no reference the map does not confirm; for example, no "TRAFO_COD" key
					// clears the trafo id.
					if (null == map.get("BOBINA_COD")) incident.setBobinaId(-1);
					if (null == map.get("CELULA_COD")) incident.setCelulaId(-1);
					if (null == map.get("BARA_COD")) incident.setBaraId(-1);
					if (null == map.get("DERIVATIE_COD")) incident.setDerivatieId(-1);
					if (null == map.get("TRAFO_COD")) incident.setTrafoId(-1);
					if (null == map.get("STATIE_COD")) incident.setStatieId(-1);
					if (null == map.get("LINIE_COD")) incident.setLinieId(-1);
					if (null == map.get("PAPT_COD")) incident.setPA_PT_Id(-1);
					request.setAttribute("eq.lf.map", map);
					// The session check comes first, so a closed session opens the incident
					// read-only even for users who would pass the rights check.
					if (hasRightEditIncidentConformSesiune(getUser(), incident) == false) {
						this.id = incident.getId();
						return "view";
					} else if (hasRightEditIncident(getUser(), incident) == false) {
						// A denied edit is recorded with the user, the sucursala and the incident
						// number before returning to the list.
						ActionLogger.LogIncident(System.currentTimeMillis(), ActionLogger.ACTION_EDIT_ATTEMPT, getUser().getUsername(), incident.getSucursalaId(), incident.getNumarIncident());
						return "incidente";
					}
				}
				IncidentBinder binder = new IncidentBinder(incident);
				request.getSession().setAttribute("incidentBean", binder);
				return "success";
			} else {
				// Reached only when the lookup by id finds nothing, since a new incident is never
				// null; with an event id the user returns to the events page without a message.
				if (evenimentId > 0) return "evenimente";
				addActionMessage(getText("incident.msg.notFound", new Object[] { incidentId }));
				return "incidente";
			}
		} catch (AppException appEx) {
			// Event lookup failures land here, and their message is shown on the events page.
			LOG.warn("LG ERROR editare incident", appEx);
			addActionMessage(appEx.getMessage());
			return "evenimente";
		}
	}

	public long getId() {
		return id;
	}
}
