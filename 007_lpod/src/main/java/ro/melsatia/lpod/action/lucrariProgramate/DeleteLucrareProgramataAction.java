/*
 * Deletes a scheduled work, found by the id parameter, after a chain of guards that each return a
 * result name with a message. It returns not-found when no record exists, and not-authorized when
 * the work has linked complaints or its session is closed for this user. Only when userCanDelete
 * passes is the record removed and a DELETE audit entry written. Otherwise a DELETE_ATEMPT entry
 * is logged and success is still returned, with no message.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.logger.ActionLoggerLPD;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteLucrareProgramataAction extends AbstractAction {
   private static final Logger LOG = Logger.getLogger(DeleteLucrareProgramataAction.class);

   public String execute() throws Exception {
      long id = ObjectUtils.getLongValue(request.getParameter("id"));
      
      LucrareProgramata lucrareProgramata = LucrareProgramataAccessDB.getById(id);
      if(lucrareProgramata==null) {
         addActionMessage(getText("lucrare.msg.notFound"));
         return "not-found";
      }
      
      // Complaints are checked before the session rule, so a work that has complaints reports that
      // reason even when its session is also closed.
      long countReclamatii = LucrareProgramataAccessDB.getCountReclamatii(lucrareProgramata.getId());
      if(countReclamatii>0) {
         addActionMessage(getText("lucrare.msg.existaReclamatii"));
         return "not-authorized";
      }
      
      if(!EditLucrareProgramataAction.hasRightEditConformSesiune(getUser(), lucrareProgramata)){
         addActionMessage(getText("sesiune.msg.inchisa"));
         return "not-authorized";
      }
      
      if(lucrareProgramata.userCanDelete(getUser())) {
         LucrareProgramataAccessDB.deleteLucrare(id);
         ActionLoggerLPD.logLucrare("DELETE", getUser().getUsername(), lucrareProgramata.getSucursalaId(), lucrareProgramata.getId(), lucrareProgramata.getNumar() );
         
         addActionMessage(getText("lucrare.msg.deleted", new Object[]{lucrareProgramata.getNumar()}));
      }else {
         ActionLoggerLPD.logLucrare("DELETE_ATEMPT", getUser().getUsername(), lucrareProgramata.getSucursalaId(), lucrareProgramata.getId(), lucrareProgramata.getNumar() );
      }
      
      return "success";
   }
}
