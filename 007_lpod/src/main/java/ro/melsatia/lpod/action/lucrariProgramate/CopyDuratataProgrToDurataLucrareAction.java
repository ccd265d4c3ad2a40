/*
 * Fills the actual-work fields of the scheduled work being edited from its planned fields. The
 * start and stop dates are copied directly. The planned work and interruption interval lists are
 * rebuilt by copyList as new intervals typed IL and II, and copyList expects IntervalLucrare
 * elements.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.IntervalLucrare;

public class CopyDuratataProgrToDurataLucrareAction extends AbstractAction {
   private static final Logger LOG = Logger.getLogger(CopyDuratataProgrToDurataLucrareAction.class);
   
   public String execute() throws Exception {
      LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
      binder.bind(request);
      binder.clearErrors();
      
      LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();
      //Introducem valori 'default' in campurile care semnifica durata lucrarii
      //   - dataStart, dataStop - copie din cele programate
      //   - intervale de lucru, intrerupere - copie din cele programate
      lucrare.setDataLucrareStart(lucrare.getDataProgramataStart());
      lucrare.setDataLucrareStop(lucrare.getDataProgramataStop());
      
      // The lists are replaced, not merged, so any actual intervals already entered are discarded.
      lucrare.setIntervaleLucrare(copyList(lucrare.getIntervaleLucrareProgramata(),"IL"));
      lucrare.setIntervaleIntrerupere(copyList(lucrare.getIntervaleIntrerupereProgramata(),"II"));
      
      return "success";
   }
   
   /**
    * Each copy sets only id -1, the source's work id and dates, and the new type. For example, a
    * planned interval from 08:00 to 12:00 becomes an IL interval from 08:00 to 12:00 with id -1.
    */
   private List copyList(List list, String newType) {
      List newList = new LinkedList();
      for (int i = 0; i < list.size(); i++) {
         IntervalLucrare interval = (IntervalLucrare) list.get(i);
         
         IntervalLucrare newInterval = new IntervalLucrare();
         newInterval.setId(-1);
         newInterval.setIdLucrare(interval.getIdLucrare());
         newInterval.setDataStart(interval.getDataStart());
         newInterval.setDataStop(interval.getDataStop());
         newInterval.setTip(newType);
         
         newList.add(newInterval);
      }
      return newList;
   }
}
