package ro.melsatia.lpod.action.dispecer.localizare;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.db.CategoryODAccessDB;

public class SetLocatieODAction extends AbstractAction {
   private static final Logger LOG = Logger.getLogger(SetLocatieODAction.class);
   
   private String redirectTo;
   
   public String execute() throws Exception {
      redirectTo = request.getParameter("redirect");
      if(redirectTo==null) {
         throw new IllegalArgumentException("Parametru redirect nedefinit");
      }
      
      long idFiliala = RequestUtils.getLong(getRequest(), "idFiliala",-1L); 
      long idSucursala = RequestUtils.getLong(getRequest(), "idSucursala",-1L);
      long idCentru = RequestUtils.getLong(getRequest(), "idCentru",-1L);
      
      //sterg odurile din sesiune
      LpodSessionUtils.OD.removeFiliala(getRequest().getSession());
      LpodSessionUtils.OD.removeSucursala(getRequest().getSession());
      LpodSessionUtils.OD.removeCentru(getRequest().getSession());

      if(idFiliala!=-1) {
         //trebuie sa verific daca odul este disponibil pt user/grup de useri
         CategoryOD filiala = CategoryODAccessDB.getById(idFiliala);
         if(filiala!=null) {
            LpodSessionUtils.OD.setFiliala(filiala, getRequest().getSession());
         }
      }
      if(idSucursala!=-1) {
         //trebuie sa verific daca odul este disponibil pt user/grup de useri
         CategoryOD sucursala = CategoryODAccessDB.getById(idSucursala);
         if(sucursala!=null) {
            LpodSessionUtils.OD.setSucursala(sucursala, getRequest().getSession());
         }
         //daca am setat sucursala se seteaza ca si ca link
         CategoryOD filialaOd = LpodSessionUtils.OD.getFiliala(request.getSession());
         if(filialaOd!=CategoryOD.DEFAULT) {
            filialaOd.setShowAsLink(true);
         }
      }
      
      if(idCentru!=-1) {
         //trebuie sa verific daca odul este disponibil pt user/grup de useri
         CategoryOD centru = CategoryODAccessDB.getById(idCentru);
         if(centru!=null) {
            LpodSessionUtils.OD.setCentru(centru, getRequest().getSession());
            //daca am setat centru se seteaza ca si ca link
            CategoryOD sucursalaOd = LpodSessionUtils.OD.getSucursala(request.getSession());
            if(sucursalaOd!=CategoryOD.DEFAULT) {
               sucursalaOd.setShowAsLink(true);
            }
         }
      }
      
      
      return "success";
   }

   /**
    * Returneaza location-ul de redirect dupa ce s-a setat OD-ul
    */
   public String getRedirectTo() {
      return redirectTo;
   }
   
}
