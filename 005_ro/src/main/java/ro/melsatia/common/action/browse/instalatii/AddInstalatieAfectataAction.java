/*
 * Adds one installation, given by its idLfSelectat id, to the browse selection and then sends the
 * user back to the browse search. The selection is first synced from the submitted request.
 */
package ro.melsatia.common.action.browse.instalatii;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.RequestUtils;

public class AddInstalatieAfectataAction extends AbstractMigrationAction {
   private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(AddInstalatieAfectataAction.class);

   @Override
   protected void actionPerformed() throws ActionException {
      BrowseController.updateInstalatiiSelectate(request);

      long idLF = RequestUtils.getLong(request, "idLfSelectat", -1);
      Instalatie lf = null;
      // A database error is only logged at debug level. The action still redirects, with nothing
      // added.
      try {
         lf = InstalatieDB.getById(idLF, true);
      } catch (DatabaseException e) {
         LOG.debug("Error on get LF by id", e);
      }
      if(lf != null) {
         BrowseController.addInstalatie(lf, request);
      }

      redirectTo("returnToBrowseSearch");
   }
}
