/*
 * Appends an empty interval, of the kind named by the TIP request parameter, to the matching
 * interval list of the scheduled work being edited. This happens after the request is bound into
 * the editor's bean.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.List;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.IntervalLucrare;
import ro.melsatia.common.utils.RequestUtils;

public class AddIntervalForLucrareAction extends AbstractAction {
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      
      String tip = RequestUtils.getString(request, "TIP");

      // When no list is returned for the given type, nothing is added and the action still returns
      // success.
      List list = lucrare.getListaIntervaleByTip(tip);
      if(list!=null) {
         IntervalLucrare interval = new IntervalLucrare();
         interval.setTip(tip);
         list.add(interval);   
      }
      
      
      return "success";
   }
}
