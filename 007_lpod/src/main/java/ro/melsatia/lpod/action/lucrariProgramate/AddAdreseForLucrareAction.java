/*
 * Moves addresses picked in the common address browser into the scheduled work being edited. After
 * binding the request into the editor's bean, it reads the list that the common
 * BrowseAdresaAction.Util keeps in the session and appends each entry in order.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;

public class AddAdreseForLucrareAction extends AbstractAction {
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      
      List<Adresa> adreseDinBrowse = ro.melsatia.common.action.browse.adrese.BrowseAdresaAction.Util.getAdrese(request);
      if(adreseDinBrowse!=null && adreseDinBrowse.size()>0) {
         for (int i = 0; i < adreseDinBrowse.size(); i++) {
            lucrare.getAdreseLucrare().add(adreseDinBrowse.get(i));
         }
         // The session list is removed only after a non-empty result, so a repeated submit does
         // not append the same addresses twice. An empty list stays in the session.
         ro.melsatia.common.action.browse.adrese.BrowseAdresaAction.Util.removeAdrese(request);
      }
      return "success";
   }
}
