/*
 * Loads the city changes and street changes recorded for one address-sync job, chosen by the idJob
 * request parameter, and exposes both arrays to the view.
 */
package ro.melsatia.callcenter.sync;

import ro.melsatia.callcenter.db.AddressChangesAccessDB;
import ro.melsatia.callcenter.obj.CityChanges;
import ro.melsatia.callcenter.obj.StreetChanges;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;

public class LoadSyncAdreseChangesAction extends AbstractAction {

    public String execute() throws Exception {
        // The job id is kept as a string and passed unchanged to both lookups.
        String jobId = ObjectUtils.getStringValue(request.getParameter("idJob"));

        CityChanges[] resultCity = AddressChangesAccessDB.getChangesCitiesByJobId(jobId);
        StreetChanges[] resultStreet = AddressChangesAccessDB.getChangesStreetsByJobId(jobId);
        getRequest().setAttribute("resultCity", resultCity);
        getRequest().setAttribute("resultStreet", resultStreet);
        return "success";
    }
}
