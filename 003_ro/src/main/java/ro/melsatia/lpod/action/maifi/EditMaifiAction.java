/*
 * Prepares the Maifi edit form. A request id of -1 yields a new Maifi prefilled with the session's
 * filiala, sucursala and centru ids, the current user and the current time. Any other id loads the
 * stored record and stamps userUpdate. The result goes both into the request and into the session
 * under maifiBean.
 */
package ro.melsatia.lpod.action.maifi;

import java.text.SimpleDateFormat;
import java.util.Date;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;
import ro.melsatia.lpod.LpodSessionUtils;

public class EditMaifiAction extends AbstractAction {
    
    public EditMaifiAction() {
        maifiDao = ShowMaifiAction.maifiDao;
    }
    
    @Override
    public String execute() throws Exception {
        
        // -1L is the fallback passed for the id, and -1 is what marks a new record below.
        long id = ObjectUtils.getLongValue(request.getParameter("id"), -1L);
        
        request.getSession();
        
        Maifi maifi = new Maifi();
        maifi.setId(id);
        
        long filialaId = LpodSessionUtils.OD.getFiliala(request.getSession()).getId();
        long sucursalaId = LpodSessionUtils.OD.getSucursala(request.getSession()).getId();
        long centruId = LpodSessionUtils.OD.getCentru(request.getSession()).getId();
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        
        maifi.setFilalaId(filialaId);
        maifi.setSucursalaId(sucursalaId);
        maifi.setCentruId(centruId);
        maifi.setUserInsert(getUser().getUsername());
        maifi.setInstalatiiIds(new String[]{});
        maifi.setDataProducere(df.format(new Date()));
        
        boolean isNew = id == -1L;
        if(!isNew){
            // This replaces the prefilled object entirely, so an existing record keeps its stored
            // filiala, dates and insert user.
            maifi = maifiDao.getMaifiById(id);
            maifi.setUserUpdate(getUser().getUsername());
        }
        
        request.setAttribute("maifi", maifi);
        // SaveMaifiAction takes the Maifi from this user's session.
        request.getSession().setAttribute("maifiBean", maifi);
        
        return "edit";
    }
    
    public static MaifiDao maifiDao;
}
