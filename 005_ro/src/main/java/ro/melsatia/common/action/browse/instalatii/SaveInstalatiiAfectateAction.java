/*
 * Finalises the installation selection of a browse session before returning to the parent form. In
 * tree mode the selection is first rebuilt from the checked codLF values, each entry filled from
 * its installation and that installation's latest info record. In every mode the session list is
 * then synced with the submitted request, and any duration equal to the parent's is cleared. The
 * follow-up action stored at load time is exposed through getRedirectTo.
 */
package ro.melsatia.common.action.browse.instalatii;

import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.db.LFInfoAccessDB;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.types.LFInfo;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;

public class SaveInstalatiiAfectateAction extends AbstractAction {
   private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(SaveInstalatiiAfectateAction.class);
   private String redirectTo;

   @Override
   public String execute() throws Exception {
      LOG.debug("Salvare info instalatii afectate");
      BrowseData data = BrowseController.getBrowseData(request.getSession());

      String mode = request.getParameter("mode");
      if ("tree".equals(mode)) {
         //formular venit din arborele de instalatii, nu avem prezente toate informatiile din
         //formularul de browse search; se populeaza cat se poate din DB

         List<InstalatieAfectata> listaInstalatii = new LinkedList<InstalatieAfectata>();
         String[] arrCodes = request.getParameterValues("codLF");
         // With nothing checked the parameter is absent, and the resulting empty list replaces the
         // previous selection. Codes with no matching installation are dropped.
         if (arrCodes == null) {
            //nicio selectie
            arrCodes = new String[0];
         }
         for (int i = 0; i < arrCodes.length; i++) {
            String code = arrCodes[i];
            Instalatie lf = InstalatieDB.getByCodLF(code);
            if (lf != null) {
               InstalatieAfectata ia = new InstalatieAfectata();
               LFInfo lfInfo = LFInfoAccessDB.getLastEntryByCodSapLF(lf.getCodCE(), lf.getCod());
               ia.setCodSapLF(lf.getCod());
               ia.setCodEmidLF(lf.getTipProducator());
               ia.setType(lf.getType());
               // Without an info record, the entry keeps only the SAP code, the EMID code and the
               // type taken from the installation.
               if (lfInfo != null) {
                  ia.populateFromEntry(lfInfo);
                  ia.setAn(lfInfo.getAn());
               }
               listaInstalatii.add(ia);
            }
         }
         BrowseController.setListaInstalatiiSelectate(request.getSession(), listaInstalatii);
      }

      // This runs in both modes, after any tree rebuild, on the list that is now in the session.
      BrowseController.updateInstalatiiSelectate(request);

      //daca durata completata de user este identica
      //cu cea din parinte, durata trebuie golita
      long durataIntrerupereParent = data.getDurataParentMinute() + data.getDurataParentOre() * 60;
      List edited = BrowseController.getListaInstalatiiSelectate(request.getSession());
      for (int i = 0; i < edited.size(); i++) {
         InstalatieAfectata item = (InstalatieAfectata) edited.get(i);
         if (item.getDurataIntrerupere() == durataIntrerupereParent) {
            item.setDurataIntrerupere(0);
         }
      }

      // The follow-up action comes from BrowseData as stored by the load action; it is null if
      // none was given.
      redirectTo = data.getActionAfterSave();

      return "success";
   }

   public String getRedirectTo() {
      return redirectTo;
   }
}
