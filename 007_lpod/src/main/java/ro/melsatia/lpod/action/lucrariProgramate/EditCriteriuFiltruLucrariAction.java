/*
 * Loads one criterion of the session's scheduled-work filter for editing. The criterion at the
 * index parameter is given that index and exposed to the view as the criteriuFiltruBean request
 * attribute.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.CriteriuFiltruLucrareProgramata;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

public class EditCriteriuFiltruLucrariAction extends AbstractMigrationAction {
   private static final Logger LOG = Logger.getLogger(EditCriteriuFiltruLucrariAction.class);

   protected void actionPerformed() throws ActionException {
      int index = ObjectUtils.getIntValue(request.getParameter("index"),-1);
      // Without an index (-1), nothing is exposed. With one, the filter must already be in the
      // session, for example as stored by EditFiltruLucrariAction, or a RuntimeException is
      // thrown.
      if(index>-1) {
         HttpSession session = request.getSession();
         FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);
         
         if(filtru==null) {
            throw new RuntimeException("Filtru NULL");
         }
         CriteriuFiltruLucrareProgramata criteriu = filtru.getCriteriu(index);
         // A null criterion for the index leaves the request attribute unset.
         if(criteriu!=null) {
            criteriu.setIndex(index);
            request.setAttribute("criteriuFiltruBean", criteriu);
         }
      }
      
       
   }

}
