/*
 * Seeds the installations browse form from the incident held in the session under "incidentBean".
 * It takes the incident's affected installations as the starting list and attaches the incident
 * itself. It also fills in the year the incident occurred and the filiala and sucursala stored in
 * the session.
 */
package ro.melsatia.incidente.action.browse.instalatii;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.browse.instalatii.LoadBrowseInstalatiiFormAction;
import ro.melsatia.common.types.Incident;
import ro.melsatia.common.utils.BrowseDataProviderImpl;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.obj.binder.IncidentBinder;

public class IncidenteLoadBrowseInstalatiiFormAction extends LoadBrowseInstalatiiFormAction {
    private static final Logger LOG = Logger.getLogger(IncidenteLoadBrowseInstalatiiFormAction.class);

    public LoadBrowseData getLoadBrowseData() throws Exception {
        LoadBrowseData lbd = new LoadBrowseData();

        // The session must already hold an IncidentBinder under "incidentBean"; if it does not,
        // the call to getBean throws a NullPointerException.
        IncidentBinder binder = (IncidentBinder) request.getSession().getAttribute("incidentBean");
        Incident incident = (Incident) binder.getBean();
        lbd.setOriginalList(incident.getInstalatiiAfectate());
        lbd.setProvider(new BrowseDataProviderImpl());
        LOG.debug("Loaded " + incident.getInstalatiiAfectate().size() + " item(s) from bean ");

        lbd.setFisa(incident);
        // Only the year of the production date goes into the browse data, e.g. any date in 2015
        // gives 2015.
        lbd.setAn(DateUtils.getYear(incident.getDataProducere()));
        lbd.setFiliala(IncidenteSessionUtils.getFiliala(request.getSession()));
        lbd.setSucursala(IncidenteSessionUtils.getSucursala(request.getSession()));
        return lbd;
    }
}
