/*
 * Saves an incident sheet posted from the form and chooses the next view. Validation runs in
 * stages: binder errors, the open session for the production year, a duplicate number for new
 * incidents, and the primary incident for type 3. Any failure returns "input". On success the
 * incident is saved with its linked event, GIS is notified when enabled, the insert or edit is
 * logged, and the form state is dropped from the session. The result is "echipament", "evenimente"
 * or "incidente", depending on the incident.
 */
package ro.melsatia.incidente.action;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.types.Echipament;
import ro.melsatia.common.types.Eveniment;
import ro.melsatia.common.types.Incident;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.db.EvenimentAccessDB;
import ro.melsatia.incidente.obj.binder.EchipamentBinder;
import ro.melsatia.incidente.obj.binder.IncidentBinder;
import ro.selnevio.GISUtils;

/**
 * Action clasa pentru salvarea unei fise de incident
 */
public class SaveIncidentAction extends AbstractAction {

	private static final Logger LOG = Logger.getLogger( SaveIncidentAction.class );

	@Override
	public synchronized String execute()
			throws Exception
	{
	    // A binder kept in the session under "incidentBean" carries the incident being edited.
	    // Without one, a fresh Incident is bound, and its id decides below whether it is treated
	    // as new.
	    IncidentBinder binder = (IncidentBinder)request.getSession().getAttribute("incidentBean");
	    if (binder==null) {
	    		binder = new IncidentBinder(new Incident());
	    }

	    binder.bind(request);
	    Incident incident = (Incident)binder.getBean();
	    
		 LOG.debug("About to save fisa with numar incident " + incident.getNumarIncident());	    

	    if (binder.isBeanWithErrors()) {
	 	   request.setAttribute("mesgErr", binder.getErrors());
	       	LOG.debug("Eroare binder incident:" + binder.toString());
	       	return "input";
	    }

		LOG.debug("incident="+binder);

	    // sesiunea anului de producere trebuie sa fie deschisa pentru modificari
	    if ( incident.getDataProducere() != null )
	    {
			// Adds a bind error instead of returning, so the check that follows reports it
			// together with any other binder errors.
			if ( ! EditIncidentAction.hasRightEditIncidentConformSesiune(getUser(), incident) )
			{
				binder.addBindError("data", request, "Sesiune " + incident.getAnProducere() + " este inchisa pentru adaugari/modificari de date");
			}
	    }
	    
	    if ( binder.isBeanWithErrors() )
	    {
 		   request.setAttribute("mesgErr", binder.getErrors());
	       	LOG.debug("Eroare binder incident:" + binder.toString());
	       	return "input";	    	
	    }
	    	
		// An id of -1 marks an incident not yet stored. This flag decides number allocation, which
		// user field is stamped and which log action is written.
		boolean isNew = incident.getId() == -1;
		LOG.debug("incident.getId()" + incident.getId());
		incident.setNew(isNew);

		// The submitted number is first checked for duplicates in the incident's filiala. It is
		// then replaced by the next number for the session's filiala.
		if (isNew)
		{
			// verificam daca exista alt incident cu acelasi numar in filiala
			Incident existent = IncidentAccessDB.getIncidentByNumar(incident.getNumarIncident(), incident.getFilialaId());
			if (existent != null)
			{
				LOG.debug( "EXISTA INCIDENT CU NUMARUL " + incident.getNumarIncident() + " IN FILIALA " + incident.getFilialaId());
				addActionMessage(getText("incident.msg.alreadyExists", new Object[] {
						incident.getNumarIncident(),
				        IncidenteSessionUtils.getFiliala(request.getSession()).getName()}));
				return "input";
			}
			
			long filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
			long numarIncident = IncidentAccessDB.getNextNumberByFilialaId( filialaId );
			LOG.debug("Setting numar incident " + numarIncident);
			incident.setNumarIncident(numarIncident);
		}

		// An incident of type 3 needs its primary incident number to exist in the same filiala;
		// otherwise the form is shown again with a message.
		if (incident.getTipIncident() == 3)
		{
			// verificam daca exista incidentul primar
			Incident incidentPrimar = IncidentAccessDB.getIncidentByNumar(incident.getNumarIncidentPrimar(), incident.getFilialaId());
			if (incidentPrimar == null)
			{
				addActionMessage(getText("incident.msg.incidentPrimarNotFound", new Object[] {
						incident.getNumarIncidentPrimar(),
				        IncidenteSessionUtils.getFiliala(request.getSession()).getName()}));
				return "input";
			}
		}

	    
		if (isNew)
			incident.setUserInsert(getUser().getUsername());
		else
			incident.setUserUpdate(getUser().getUsername());
		
		Eveniment eveniment = null;
		// An event id other than -1 links the incident to an event. The event's order number is
		// copied into the SAP order field, and the event is passed to the save and logged as
		// converted.
		if (incident.getEvenimentId() != -1)
		{
			eveniment = EvenimentAccessDB.getById(incident.getEvenimentId());
			if (eveniment != null)
				incident.setNumarComandaSap(eveniment.getNrComanda());
			else
				LOG.debug("Nu s-a gasit evenimentul cu id-ul " + incident.getEvenimentId());
		}
		
		//salvare in db
		IncidentAccessDB.saveIncident(incident, eveniment);
		addActionMessage(getText("incident.msg.saved", new Object[]{incident.getNumarIncident()}));

		if (Application.isGisEnabled())
			GISUtils.notifyIncident(incident);

		if (isNew)
			ActionLogger.LogIncident(System.currentTimeMillis(), ActionLogger.ACTION_INSERT, incident.getUserInsert(), incident.getSucursalaId(), incident.getNumarIncident());
		else
			ActionLogger.LogIncident(System.currentTimeMillis(), ActionLogger.ACTION_EDIT, getUser().getUsername(), incident.getSucursalaId(), incident.getNumarIncident());
		
		if (eveniment != null)
			ActionLogger.LogEveniment(System.currentTimeMillis(), ActionLogger.ACTION_CONVERTIT_INCIDENT, getUser().getUsername(), incident.getSucursalaId(), eveniment.getNrComanda());
		
	    //reset session objects
	    request.getSession().removeAttribute("incident");
	    request.getSession().removeAttribute("incidentBean");	    	    	    
	   
	    // The next page depends on the incident. It is either a new equipment sheet prefilled from
	    // this incident, or the saved list of selected events, with the incident kept in the
	    // session under a key of its own.
	    if ( incident.sendToEditEchipamentForm() )
	    {
		    //pregatim fise de echipamente pentru incidentul introdus
		    Echipament echipament = new Echipament();
		    echipament.setDataFromIncident(incident);
		    echipament.setEchipamentGenerat(true);
		    EchipamentBinder binderEchip = new EchipamentBinder(echipament);
		    request.setAttribute("echipamentBean", binderEchip);
		    request.getSession().setAttribute("incident_parinte", incident);
		    return "echipament";
	    }
	    else
	    	if ( incident.sendToShowEvenimente() )
	    	{
	    		// salvam evenimentele selectate pentru incident
	    		long[] listaEvenimente = IncidenteSessionUtils.getListaEvenimente( request.getSession() );
	    		int count = UserAccessDB.saveListaEvenimenteSelectate( incident.getId(), listaEvenimente, incident.getUserInsert() );
	    		// The incident is stored as "incident_parinte_check" only when at least one
	    		// selected event was saved.
	    		if ( count > 0 )
	    			request.getSession().setAttribute("incident_parinte_check", incident);
	    		
	    	    return "evenimente";

	    	}
	    	else
	    		return "incidente";
	}		
}
