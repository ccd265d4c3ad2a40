/*
 * Deletes the Maifi whose id comes from the request's id parameter, using the DAO copied at
 * construction from ShowMaifiAction's static field; execute returns "success".
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.incidente.action.maifi.ShowMaifiAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.model.Maifi;

public class DeleteMaifiAction extends AbstractAction {
  public static MaifiDao maifiDao;
  public static Maifi maifi;

  public DeleteMaifiAction() {
    maifiDao = ShowMaifiAction.maifiDao;
  }

  public String execute() throws Exception {
    // A missing or non-numeric id makes parseLong throw before anything is deleted.
    Long id = Long.parseLong(request.getParameter("id"));
    maifi = maifiDao.getMaifiById(id);
    maifiDao.deleteMaifi(maifi);

    return "success";
  }
}
