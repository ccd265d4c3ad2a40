/*
 * Validates and saves equipment bound from the request, then picks the next page. Binding errors
 * and a closed reporting session send the form back as "input"; new equipment gets the next number
 * for the session's filiala, a typed incident number is resolved to its incident, and an event id
 * copies the event's SAP order number. After saving it logs the change and then reopens an empty
 * form tied to the same incident, returns to the incident, or goes to the equipment or event list,
 * depending on a request option and session flags.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.EchipamentAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.EchipamentBinder;

public class SaveEchipamentAction extends AbstractAction {
	private static final Logger LOG = Logger.getLogger(SaveEchipamentAction.class);

	public synchronized String execute() throws Exception {
		EchipamentBinder binder = new EchipamentBinder(new Echipament());
		binder.bind(request);
		// Errors from binding alone are reported before any database access.
		if (binder.isBeanWithErrors()) {
			request.setAttribute("mesgErr", binder.getErrors());
			request.setAttribute("echipamentBean", binder);
			LOG.debug("Eroare binder echipament:" + binder.toString());
			return "input";
		}

		Echipament echipament = (Echipament) binder.getBean();
		LOG.debug("echipament=" + binder);

		try {
			
			// Equipment without a deterioration date skips the session check.
			if (echipament.getDataDeterioarare() != null) {
				if (!EditEchipamentAction.hasRightEditEchipamentConformSesiune(getUser(), echipament)) binder.addBindError("data_deteriorare", request, "Sesiune " + echipament.getAnProducere() + " este inchisa pentru adaugari/modificari de date");
			}
			
			// A second error check is needed because the session check can add an error after
			// binding succeeded.
			if(binder.isBeanWithErrors()){
				request.setAttribute("mesgErr", binder.getErrors());
				request.setAttribute("echipamentBean", binder);
				LOG.debug("Eroare binder echipament:" + binder.toString());
				return "input";
			}

			// An id of -1 marks equipment that has not been stored yet.
			boolean isNew = echipament.getId() == -1;
			echipament.setNew(isNew);
			if (isNew) {
				// A new record whose number already exists in its filiala is not saved; the user
				// is sent to the equipment list.
				Echipament existent = EchipamentAccessDB.getEchipamentByNumar(echipament.getNumarEchipament(), echipament.getFilialaId());
				if (existent != null) {
					LOG.debug("EXISTA ECHIPAMENT CU NUMARUL " + echipament.getNumarEchipament() + " IN FILIALA " + echipament.getFilialaId());
					return "echipamente";
				}

				// The next number is taken for the filiala in the session, not the one on the
				// equipment, and replaces the number checked above.
				long filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
				long numarEchipament = new Long(EchipamentAccessDB.getNextNumberByFilialaId(filialaId));
				LOG.debug("Setting numar echipament " + numarEchipament);
				echipament.setNumarEchipament(numarEchipament);
			}

			// Only a positive incident number typed without an incident id is resolved, searched
			// within the equipment's centru; an unknown number raises AppException naming "sectia"
			// or "centrul" depending on the sucursala.
			if (echipament.getIncidentId() == -1 && echipament.getNumarIncident() > 0) {
				Incident parintele = IncidentAccessDB.getIncidentByNumarAndCentruId(echipament.getNumarIncident(), echipament.getCentruId());
				if (parintele == null) {
					throw new AppException(getText("echipament.msg.wrongIncidentNumber", new Object[] { String.valueOf(echipament.getNumarIncident()), 
							IncidenteSessionUtils.getSucursala(request.getSession()).isCuSectiiSiCentre() ? "sectia" : "centrul", 
							IncidenteSessionUtils.getCentru(request.getSession()).getName() }));
				} else {
					LOG.debug("#### setez id-ul incidentului gasit dupa numarul lui");
					echipament.setIncidentId(parintele.getId());
				}
			}

			if (isNew) {
				echipament.setUserInsert(getUser().getUsername());
			} else {
				echipament.setUserUpdate(getUser().getUsername());
			}
			Eveniment eveniment = null;
			// A missing event is only logged, and saving continues with a null event.
			if (echipament.getEvenimentId() != -1L) {
				eveniment = EvenimentAccessDB.getById(echipament.getEvenimentId());
				if (eveniment != null) {
					echipament.setNumarComandaSap(eveniment.getNrComanda());
				} else {
					LOG.debug("Nu s-a gasit evenimentul cu id-ul "+echipament.getEvenimentId());
				}
			}

			// salvez echipamentul
			EchipamentAccessDB.saveEchipament(echipament, eveniment);
			
			// The event log entry is written only when the equipment came from an event; the
			// insert or edit entry follows, keyed by getNumarFI_FE.
			if (eveniment != null) {
				ActionLogger.LogEveniment(System.currentTimeMillis(), ActionLogger.ACTION_CONVERTIT_ECHIPAMENT, getUser().getUsername(), echipament.getSucursalaId(), eveniment.getNrComanda());
			}
			if (isNew) {
				ActionLogger.LogEchipament(System.currentTimeMillis(), ActionLogger.ACTION_INSERT, echipament.getUserInsert(), echipament.getSucursalaId(), echipament.getNumarFI_FE());
			} else {
				ActionLogger.LogEchipament(System.currentTimeMillis(), ActionLogger.ACTION_EDIT, echipament.getUserUpdate(), echipament.getSucursalaId(), echipament.getNumarFI_FE());
			}
			addActionMessage(getText("echipament.msg.saved", new Object[] { echipament.getNumarFI_FE() }));
			// Any parsed value other than the -1 fallback counts as the box being ticked.
			boolean maiSuntEchipAfectate = ObjectUtils.getIntValue(request.getParameter("mai_exista_echip_afectate"), -1) != -1;
			// daca s-a bifat optiunea: mai exista echipamente afectate de incident
			if (maiSuntEchipAfectate) {
				LOG.debug("S-a bifat optiunea MAI EXISTA ECHIPAMENTE AFECTATE");
				Incident incidentParinte = IncidentAccessDB.getIncident(echipament.getIncidentId());
				if (incidentParinte != null) {
					LOG.debug("INCIDENT PARINTE :" + incidentParinte);
					// The fresh form carries the parent incident's data and the next free number,
					// ready for the next affected equipment.
					echipament = new Echipament();
					echipament.setDataFromIncident(incidentParinte);
					echipament.setNumarEchipament(EchipamentAccessDB.getNextNumberByFilialaId(echipament.getFilialaId()));
					request.setAttribute("echipamentBean", new EchipamentBinder(echipament));
					return "input";
				}
				// Without a parent incident the input page is shown without a new form bean.
				return "input";
			}
			// daca editez echipamentul dintre raportare incident atunci redirectez catre incident
			if (request.getSession().getAttribute("fromIncident") != null) {
				// The flag is consumed so later saves follow the normal routing.
				request.getSession().removeAttribute("fromIncident");
				return "incident";
			} else {
				// daca a facut echipamentul dintr-un incident
				Incident incident = (Incident) request.getSession().getAttribute("incident_parinte_check");
				if (incident == null) return "echipamente";
				else {
					// The events selected in the session are saved against the parent incident;
					// "incident_parinte_check" is dropped only when the save reports a count above
					// zero, otherwise it stays for a later save.
					long[] listaEvenimente = IncidenteSessionUtils.getListaEvenimente(request.getSession());
					int saveListaEvenimenteSelectate = UserAccessDB.saveListaEvenimenteSelectate(incident.getId(), listaEvenimente, getUser().getUsername());
					if (0 < saveListaEvenimenteSelectate) {
						request.getSession().removeAttribute("incident_parinte_check");
					}
					
					return "evenimente";
				}
				
			}
		} catch (AppException appEx) {
			// The bound form is kept so the user can correct it on the input page.
			LOG.warn("LG ERROR salvare echipament", appEx);
			addActionMessage(appEx.getMessage());
			request.setAttribute("echipamentBean", binder);
			return "input";
		}
	}
}
