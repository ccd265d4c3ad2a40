/*
 * Binds request parameters into a new Informatie and saves it. When binding fails it returns INPUT
 * instead, with the binder's errors under "mesgErr".
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.db.InformatieAccessDB;
import ro.melsatia.callcenter.obj.Informatie;
import ro.melsatia.callcenter.obj.binder.InformatieBinder;
import ro.melsatia.common.action.AbstractAction;

public class SaveInformatieAction extends AbstractAction {
    private static final Logger LOG =Logger.getLogger(SaveInformatieAction.class);
 
    public String execute() throws Exception {
        // A new bean is built on every call, so no values carry over between requests and no
        // session setup is needed.
        InformatieBinder binder = new InformatieBinder(new Informatie());
        binder.bind(request);
        Informatie informatie = (Informatie)binder.getBean();
        if (binder.isBeanWithErrors()){   
        	request.setAttribute("mesgErr", binder.getErrors());
        	LOG.debug("Eroare binder informatie:" + binder.toString());
            return INPUT;
        }
        LOG.debug("informatie=" + binder);
        InformatieAccessDB.saveInformatie(informatie);
        return SUCCESS;
    }
}
