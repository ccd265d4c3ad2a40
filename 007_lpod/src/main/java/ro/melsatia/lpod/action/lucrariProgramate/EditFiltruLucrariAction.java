/*
 * Makes sure the session holds a scheduled-work filter that matches the filiala, sucursala and
 * centru ids currently selected in the session. It creates a fresh filter when needed and stores
 * the result back in every case.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;

public class EditFiltruLucrariAction extends AbstractMigrationAction {
   private static final Logger LOG = Logger.getLogger(EditFiltruLucrariAction.class);

   protected void actionPerformed() throws ActionException {
      HttpSession session = request.getSession();
      
      long filialaId = LpodSessionUtils.getFilialaId(session);
      long sucursalaId = LpodSessionUtils.getSucursalaId(session);
      long centruId = LpodSessionUtils.getCentruId(session);
      
      FiltruLucrareProgramata filtru = LpodSessionUtils.getFiltruLucrareProgramata(session);
      
      //filtrul se reface daca lipseste sau daca s-a schimbat OD-ul din sesiune
      if(filtru==null || filialaId!=filtru.getFilialaId() || sucursalaId!=filtru.getSucursalaId() || centruId!=filtru.getSectieId()) {
         filtru = new FiltruLucrareProgramata();
         filtru.setFilialaId(filialaId);
         filtru.setSucursalaId(sucursalaId);
         filtru.setSectieId(centruId);
      }
      
      
      // The filter is written back even when it is unchanged, so EditCriteriuFiltruLucrariAction
      // can find it afterwards.
      LpodSessionUtils.setFiltruLucrareProgramata(session,filtru);
   }

}
