/*
 * Removes one installation, matched by the SAP code in codLfToDelete, from the session's list of
 * selected installations, after first syncing that list from the submitted request. It then
 * returns to the browse search.
 */
package ro.melsatia.common.action.browse.instalatii;

import java.util.List;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteInstalatieAfectataAction extends AbstractMigrationAction {
   private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(DeleteInstalatieAfectataAction.class);


   @Override
   protected void actionPerformed() throws ActionException {
      BrowseController.updateInstalatiiSelectate(request);

      String codLF = ObjectUtils.getStringValue(request.getParameter("codLfToDelete"));
      LOG.debug("codlf=" + codLF);
      if (codLF != null) {
         List list = BrowseController.getListaInstalatiiSelectate(request.getSession());
         // Only the first entry whose SAP code equals the parameter is removed, and the list is
         // changed in place. Entries with a null code never match.
         for (int i = 0; i < list.size(); i++) {
            InstalatieAfectata item = (InstalatieAfectata) list.get(i);
            if (item.getCodSapLF() != null && item.getCodSapLF().equals(codLF)) {
               list.remove(i);
               break;
            }
         }
      }
      redirectTo("returnToBrowseSearch");
   }
}
