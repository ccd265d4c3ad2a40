/*
 * Marks one interval for deletion in the list chosen by the TIP parameter, at the position given
 * by the index parameter, after binding the request into the editor's bean.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.RequestUtils;

public class DeleteIntervalFromLucrareAction extends AbstractAction {
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      
      String tip = RequestUtils.getString(request, "TIP");
      int index = RequestUtils.getInt(getRequest(), "index",-1);
      
      List list = lucrare.getListaIntervaleByTip(tip);
      if(list!=null) {
         // Out-of-range indexes, including the default -1, are ignored, and so is a type that
         // yields no list. The interval stays in place with operation 2, so later indexes keep
         // pointing at the same entries.
         if(0<=index && index<list.size()) {
            IntervalLucrare interval = (IntervalLucrare) list.get(index);
            //intervalul e doar marcat pt stergere
            interval.setOperation(2);
         }
         
      }
      return "success";
   }
}
