/*
 * Prepares a maifi record for the edit form and puts it in both the request and the session, where
 * SaveMaifiAction later reads it from the session. An id of -1 starts a new record stamped with
 * the session's branch ids, the current user and the current time. Any other id loads the stored
 * record instead.
 */
package ro.melsatia.callcenter.action.maifi;

import java.text.SimpleDateFormat;
import java.util.Date;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class EditMaifiAction extends AbstractAction {

    public static MaifiDao maifiDao;
    
    public static Maifi maifi;
    
    public EditMaifiAction() {
        // The DAO is copied from the static field that ShowMaifiAction fills, so that action must
        // run before this one is constructed.
        EditMaifiAction.maifiDao = ShowMaifiAction.maifiDao;
    }
    
    @Override
    public String execute() throws Exception {
        // -1 is passed as the fallback value, and below it marks a new record.
        long id = ObjectUtils.getLongValue(request.getParameter("id"), -1l);

        request.getSession();
        Maifi maifi = new Maifi();
        maifi.setId(id);
        
        long filialaId = CallcenterSessionUtils.getFilialaId(request.getSession());
        long sucursalaId = CallcenterSessionUtils.getSucursalaId(request.getSession());
        long centruId = CallcenterSessionUtils.getCentruId(request.getSession());
        
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        
        maifi.setFilalaId(filialaId);
        maifi.setSucursalaId(sucursalaId);
        maifi.setCentruId(centruId);
        maifi.setUserInsert(getUser().getUsername());
        maifi.setInstalatiiIds(new String[0]);
        
        // setez data producere
        maifi.setDataProducere( df.format(new Date()) );
        
        boolean isNew = (id == -1);
        if (!isNew) {
            // When editing, the object built above is replaced by the stored one, so the branch
            // ids, insert user and production date set above apply only to new records.
            maifi = maifiDao.getMaifiById(id);
            // setez user care a facut update
            maifi.setUserUpdate(getUser().getUsername());
        }
        
        // adaug obiectul maifi in request si in sesiune, pentru salvare
        request.setAttribute("maifi", maifi);        
        request.getSession().setAttribute("maifi", maifi);
        
        return "edit";
    }
}
