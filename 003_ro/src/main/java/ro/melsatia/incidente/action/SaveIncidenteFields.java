/*
 * Runs the inherited incident save and then stores extra incident fields through IncidentxDao:
 * weather conditions, fallen trees, the special-incident flag and the subcause. The request is
 * bound again into the session's incidentBean binder, or a fresh one, to recheck validation errors
 * and edit rights. If either check fails, it stops with the parent's result. The parent's result
 * is returned in every case.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.types.Incident;
import ro.melsatia.incidente.obj.binder.IncidentBinder;
import ro.melsatia.lib.dao.IncidentxDao;
import ro.melsatia.lib.dao.IncidentxDaoImpl;
import ro.melsatia.lib.model.Incidentx;

public class SaveIncidenteFields extends SaveIncidentAction {

  @Override
  public String execute() throws Exception {
    // Locking the class object makes this whole sequence run one call at a time with any other
    // code that locks IncidentAccessDB.class.
    synchronized (IncidentAccessDB.class) {
    String ret = super.execute();
    IncidentBinder binder = (IncidentBinder) request.getSession().getAttribute("incidentBean");
    if (binder == null)
      binder = new IncidentBinder(new Incident());
    binder.bind(request);
    Incident incident = (Incident) binder.getBean();
    if (binder.isBeanWithErrors()
        || (incident.getDataProducere() != null && !EditIncidentAction.hasRightEditIncidentConformSesiune(
            getUser(), incident)))
      return ret;

    // The bound bean still carries -1 for a new incident, so the id is read through
    // AccessDB.getMaxId with the "incident.getMaxId" key.
    boolean isNew = incident.getId() == -1;
    if (isNew) {
    	incident.setId(AccessDB.getMaxId("incident.getMaxId"));
    }
 
    Long incidentId = incident.getId();
    String[] conditiiMeteo = request.getParameterValues("conditii_meteo");
    String[] copaciCazuti = request.getParameterValues("copaciCazuti");
    String[] incDeosebit = request.getParameterValues("incidentDeosebit");
    // subcauze_inc is required: if it is missing or non-numeric, parseLong throws after the parent
    // save has already run.
    Long subcauzaId = Long.parseLong(request.getParameter("subcauze_inc"));

    IncidentxDao incidentxDao = new IncidentxDaoImpl();
    // saveIncident below receives only the flag, so the values set here reach it through the
    // instance that getIncident returned.
    Incidentx incidentx = incidentxDao.getIncident();
    
    // Only the first value of each multi-valued parameter is used, and an absent one gives 0; for
    // example conditii_meteo ["3","5"] stores 3.
    incidentx.setConditiiMeteo(conditiiMeteo != null ? Integer.parseInt(conditiiMeteo[0]) : 0);
    incidentx.setCopaciCazuti(copaciCazuti != null ? Integer.parseInt(copaciCazuti[0]) : 0);
    incidentx.setIncDeosebit(incDeosebit != null ? Integer.parseInt(incDeosebit[0]) : 0);
    incidentx.setIncidentId(incidentId);
    incidentx.setSubcauzaId(subcauzaId);
    
    incidentxDao.saveIncident(isNew);

    
    
    
    return ret;
    }
  }

}
