/*
 * Prepares a Maifi for the edit form. Without an id parameter it builds a new one, prefilled from
 * the session's organisation ids, the current user and the current time. With an id it loads the
 * stored record and marks the updating user. The result goes both on the request for rendering and
 * on the session under "maifi".
 */
package ro.melsatia.incidente.action;

import java.text.SimpleDateFormat;
import java.util.Date;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.incidente.IncidenteSessionUtils;
import ro.melsatia.incidente.action.maifi.ShowMaifiAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class EditMaifiAction extends AbstractAction {
  /**
   * Static and shared by all instances; SaveMaifiAction's constructor copies it, so an
   * EditMaifiAction must have been constructed first or that copy is null.
   */
  public static MaifiDao maifiDao;

  public EditMaifiAction() {
    maifiDao = ShowMaifiAction.maifiDao;
  }

  public synchronized String execute() throws Exception {
    // -1 marks a record not yet stored; it is also the id given to the prefilled new object.
    Long id = -1L;
    Maifi maifi = new Maifi();
    maifi.setId(id);
    long filialaId;
    long sucursalaId;
    long centruId;
    long formatiaId;
    
    filialaId = IncidenteSessionUtils.getFilialaId(request.getSession());
    sucursalaId = IncidenteSessionUtils.getSucursalaId(request.getSession());
    centruId = IncidenteSessionUtils.getCentruId(request.getSession());
    formatiaId = IncidenteSessionUtils.getFormatiaId(request.getSession());
    
    // Gives the default creation time the same "dd.MM.yyyy HH:mm:ss" string form in which
    // SaveMaifiAction later receives dataProducere.
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    
    maifi.setFilalaId(filialaId);
    maifi.setSucursalaId(sucursalaId);
    maifi.setCentruId(centruId);
    maifi.setFormatiaDeLucruId(formatiaId);
    maifi.setUserInsert(getUser().getUsername());
    maifi.setInstalatiiIds(new String[0]);
    maifi.setDataProducere(df.format(new Date()));
    
    
    if (request.getParameter("id") != null)
      id = Long.parseLong(request.getParameter("id"));

    boolean isNew = id == -1;

    // On edit the prefilled object is discarded for the stored one, so the session defaults apply
    // only to new records.
    if (!isNew) {
      maifi = maifiDao.getMaifiById(id);
      maifi.setUserUpdate(getUser().getUsername());
    }
    
    

    request.setAttribute("maifi", maifi);
    // SaveMaifiAction takes the Maifi from this user's session.
    request.getSession().setAttribute("maifi", maifi);

    return "success";
  }
}
