/*
 * Saves a single assignment from the edit form, whether it is new or already stored. It builds the
 * record from the request, checks the required fields, and rejects a locality already held by a
 * different assignment. On any error it puts the messages in "_errorMessage" and calls
 * EditAlocareAction.prepare so the form is redrawn with the submitted values. Otherwise it saves
 * the record and returns "success".
 */
package ro.melsatia.callcenter.action.localitatice;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class SaveAlocareAction extends AbstractAction {
    private static final Logger LOG = Logger.getLogger(SaveAlocareAction.class);
    
    @Override
    public String execute() throws Exception {
        AlocareLocalitateCentru alocare = new AlocareLocalitateCentru();
        alocare.setId(ObjectUtils.getLongValue(request.getParameter("id"), -1));
        alocare.setJudet(ObjectUtils.getStringValue(request.getParameter("JUDET")).trim());
        // The form field "LOCALITATE" holds the municipality and "LOCALITATE2" holds the locality.
        alocare.setMunicipiu(ObjectUtils.getStringValue(request.getParameter("LOCALITATE")).trim());
        alocare.setLocalitate(ObjectUtils.getStringValue(request.getParameter("LOCALITATE2")).trim());
        alocare.setIdCentru(ObjectUtils.getLongValue(request.getParameter("idCentru"), -1));
        
        List<String> errorMessages = new LinkedList<String>();
        
        // Only county, municipality and centre are required, and the locality may be left empty.
        if (StringUtils.isZeroLength(alocare.getJudet())) errorMessages.add(getText("localitateCentru.msg.validate.selectJudet"));
        if (StringUtils.isZeroLength(alocare.getMunicipiu())) errorMessages.add(getText("localitateCentru.msg.validate.selectLocalitate"));
        if (alocare.getIdCentru() <= 0) errorMessages.add(getText("localitateCentru.msg.validate.selectCentru"));
        
        if (errorMessages.size() > 0) {
            request.setAttribute("_errorMessage", errorMessages);
            EditAlocareAction.prepare(request, alocare);
            return "input";
        }
        
        AlocareLocalitateCentru exista = LocalitateCentruAccessDB.get(alocare.getJudet(), alocare.getMunicipiu(), alocare.getLocalitate()); 
        
        // A match is accepted only when it is the record being edited. Editing id 7 and finding id
        // 7 passes; finding id 9 is rejected; a new record (id -1) with any match is rejected.
        if ((exista != null && alocare.getId() <= 0) || (exista != null && exista.getId() != alocare.getId())) {

            // The message carries the centre name and a link to edit the existing assignment. The
            // link includes the current referer, URL-encoded in UTF-8.
            errorMessages.add(getText("localitateCentru.msg.validate.allreadyExists", 
                new Object[] {exista.getNumeCentru(), 
                AppConstants.APP_NAME 
                    + "?action=edit-alocare-localitate-ce&id=" + exista.getId() + "&referer=" + URLEncoder.encode(getReferer(), "UTF-8")}));
            request.setAttribute("_errorMessage", errorMessages);
            EditAlocareAction.prepare(request, alocare);
            return "input";
        }
        
        LocalitateCentruAccessDB.save(alocare);
        
        addActionMessage(getText("localitateCentru.msg.saveOK"));
        
        return "success";
    }
    
}
