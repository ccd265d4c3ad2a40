package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.obj.binder.ReclamatieBinder;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.lib.dao.ReclamatiexDao;
import ro.melsatia.lib.dao.ReclamatiexDaoImpl;
import ro.melsatia.lib.model.Reclamatiex;

/**
 * Runs the parent save, then stores client code, POD code, county and sucursala in a separate
 * Reclamatiex record.
 */
public class SaveReclamatieFieldsAction extends SaveReclamatieAction{
    @Override
    public String execute() throws Exception{
        ReclamatieBinder binder = new ReclamatieBinder(new Reclamatie());
        // get result string
        String ret = super.execute();
        
        // get bean, if error do not continue
        binder.bind(request);
        // This is a second bind of the request; a new complaint's id is only in the record the
        // parent saved, so the id below is taken from that record when there is one.
        Reclamatie reclamatie = (Reclamatie)binder.getBean();
        if (binder.isBeanWithErrors()){
            // seteaza erorile pentru afisare
            request.setAttribute("mesgErr", binder.getErrors());
            LOG.debug("Eroare binder reclamatie:" + binder.toString());
            // On bind errors the extra fields are skipped and the parent's result is returned
            // unchanged.
            return ret;
        }
    
        User user = getUser();
        ReclamatiexDao reclamatiexDao = new ReclamatiexDaoImpl();
        Reclamatiex reclamatiex = reclamatiexDao.getReclamatie();
        reclamatiex.setCodClient(request.getParameter("codClient"));
        reclamatiex.setCodPod(request.getParameter("codPod"));
        Reclamatie salvata = (Reclamatie)request.getSession().getAttribute("_reclamatie.salvata");
        reclamatiex.setId(salvata != null ? salvata.getId() : reclamatie.getId());
        reclamatiex.setSucursalaId(user.getCcSucursalaId());
        reclamatiex.setJudet(request.getParameter("JUDET"));
        // save to DB
        reclamatiexDao.saveReclamatie();        
        
        return ret;
    }
    private static final Logger LOG=Logger.getLogger(SaveReclamatieFieldsAction.class);
}
