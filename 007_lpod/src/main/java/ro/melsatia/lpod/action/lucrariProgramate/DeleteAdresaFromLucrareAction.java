/*
 * Marks one address of the scheduled work being edited for deletion, chosen by the index request
 * parameter, after binding the request into the editor's bean.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.RequestUtils;

public class DeleteAdresaFromLucrareAction extends AbstractAction { 
   private static final Logger LOG = Logger.getLogger(DeleteAdresaFromLucrareAction.class);
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      int index = RequestUtils.getInt(getRequest(), "index",-1);
      
      // A missing index (-1), or one at or past the list end, is ignored; index 3 on a
      // three-address list does nothing. The address stays in the list with operation 2, so later
      // positions do not shift.
      if(0<=index && index<lucrare.getAdreseLucrare().size()) {
         Adresa adresa = lucrare.getAdreseLucrare().get(index);
         //adresa e doar marcata pt stergere
         adresa.setOperation(2);
      }
      
      return "success";
   }
}
