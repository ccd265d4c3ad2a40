/*
 * Appends one blank address to the scheduled work being edited. It first binds the request into
 * the editor's bean and clears the binder's errors, then adds the new address to the bean's
 * address list.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.ListItemUtils;

public class AddAdresaForLucrareAction extends AbstractAction {
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      Adresa newAdresa = new Adresa();

      // When there is a previous address, the new one copies its locality code, locality and
      // county. When getLast yields null there is nothing to copy, and the new address keeps its
      // defaults.
      Adresa lastAdresa = ListItemUtils.getLast(lucrare.getAdreseLucrare());
      if(lastAdresa!=null) {
         //noua adresa preia localitatea si judetul ultimei adrese
         newAdresa.setCodLocalitate(lastAdresa.getCodLocalitate());
         newAdresa.setLocalitate(lastAdresa.getLocalitate());
         newAdresa.setJudet(lastAdresa.getJudet());
      }
      
      lucrare.getAdreseLucrare().add(newAdresa);
      
      return "success";
   }
}
