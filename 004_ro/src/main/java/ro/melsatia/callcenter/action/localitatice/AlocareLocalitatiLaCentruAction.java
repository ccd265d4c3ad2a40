/*
 * Assigns several localities to one centre in a single request. Each "adrese" value is split into
 * county, municipality and locality, each part is checked for emptiness, the triple is looked up
 * for an existing assignment, and a new record is saved with the chosen centre id. Addresses are
 * handled and saved one at a time, so when a later address fails, the ones before it stay saved.
 */
package ro.melsatia.callcenter.action.localitatice;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.StringUtils;

public class AlocareLocalitatiLaCentruAction extends AbstractAction {
    private static final Logger LOG = Logger.getLogger(AlocareLocalitatiLaCentruAction.class);
    
    @Override
    public String execute() throws Exception {
        String[] adrese = request.getParameterValues("adrese");
        long idCentru = ObjectUtils.getLongValue(request.getParameter("idCentru"), -1);
        
        // Both checks run before returning, so a missing selection and a missing centre are
        // reported together.
        if (adrese == null || adrese.length == 0) {
            addErrorMessage(getText("localitateCentru.msg.validate.selectLocalitati"));
        }
        // -1 is the default passed for a missing centre id, and this check rejects it along with
        // zero.
        if (idCentru <= 0) {
            addErrorMessage(getText("localitateCentru.msg.validate.selectCentru"));
        }
        
        if (hasErrorMessages()) {
            return "input";
        }
        
        for (String adresa : adrese) {
            // format: judet|municipiu|localitate
            int separator = -1;
            // Trace for "A|B|C": the first '|' is at 1, so judet is "A"; separator becomes 2 and
            // the next '|' is found at 3, so munic is "B"; separator becomes 4, so local is "C". A
            // value with fewer than two '|' makes substring throw StringIndexOutOfBoundsException,
            // and any extra '|' stays inside local.
            String judet = adresa.substring(0, separator = adresa.indexOf('|'));
            String munic = adresa.substring(++separator, separator = adresa.indexOf('|',separator));
            String local = adresa.substring(++separator);
            
            if (StringUtils.isZeroLength(judet)) addErrorMessage(getText("localitateCentru.msg.validate.selectJudet"));
            if (StringUtils.isZeroLength(munic)) addErrorMessage(getText("localitateCentru.msg.validate.selectLocalitate"));
            if (StringUtils.isZeroLength(local)) addErrorMessage(getText("localitateCentru.msg.validate.selectSat"));
            
            if (hasErrorMessages()) {
                return "input";
            }
            
            // A locality already tied to a centre stops the loop, and the message names the centre
            // that holds it.
            AlocareLocalitateCentru exista = LocalitateCentruAccessDB.get(judet, munic, local); 
            
            if (exista != null) {
                addErrorMessage(getText("localitateCentru.msg.validate.allreadyExists", new Object[] {exista.getNumeCentru()}));
                return "input";
            }
            
            AlocareLocalitateCentru item = new AlocareLocalitateCentru();
            item.setJudet(judet);
            item.setMunicipiu(munic);
            item.setLocalitate(local);
            item.setIdCentru(idCentru);
            
            LocalitateCentruAccessDB.save(item);
        }
        
        addActionMessage(getText("localitateCentru.msg.saveOK"));
        
        return "success";
    }
    
}
