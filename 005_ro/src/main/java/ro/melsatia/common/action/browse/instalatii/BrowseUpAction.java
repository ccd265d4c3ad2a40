/*
 * Moves the installation browse state held in the session's BrowseData up to the level in
 * nivelRequest. A request for the same or a lower level, or a missing parameter (-1), changes
 * nothing. Going up from line level needs the line's station, which is looked up by the leading
 * characters of the line's EMID code. If that station is not found, the data stays at line level.
 */
package ro.melsatia.common.action.browse.instalatii;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.ObjectUtils;

public class BrowseUpAction extends AbstractMigrationAction {
   private static final Logger LOG = Logger.getLogger(BrowseUpAction.class);

   @Override
   protected void actionPerformed() throws ActionException {
      BrowseData data = BrowseController.getBrowseData(request.getSession());

      String mesajEroare = null;
      try {
         int nivelRequest = ObjectUtils.getIntValue(request.getParameter("nivelRequest"), -1);
         if (nivelRequest > data.getNivel()) {
            if (data.getNivel() == BrowseData.NIVEL_LINIE) {
               //fost pe nivel linie, vrea sa plece pe nivel statie
               String codEmidLinie = data.getLinia().getTipProducator();
               String codEmidStatie = null;
               // The station code is the first SIZE_COD_EMID_STATIE characters of the line code. A
               // null or shorter code leaves it null, so no lookup is made and the line level is
               // kept.
               if (codEmidLinie != null && codEmidLinie.length() >= GlobalAppConstants.SIZE_COD_EMID_STATIE) {
                  codEmidStatie = codEmidLinie.substring(0, GlobalAppConstants.SIZE_COD_EMID_STATIE);
               }
               Instalatie statia = null;
               if (codEmidStatie != null) {
                  statia = InstalatieDB.getLFByCodEmid(codEmidStatie, data.getFilterCondition());
               }
               if (statia != null) {
                  data.setStatia(statia);
                  data.setNivel(nivelRequest);
               } else {
                  //statia dedusa din codul emid al liniei nu a fost gasita
                  mesajEroare = "Cod EMID Linie este \"" + codEmidLinie + "\". Nu s-a gasit statia cu codul " + codEmidStatie + " in sucursala " + data.getSucursala().getName();
                  data.setNivel(BrowseData.NIVEL_LINIE); //raman pe nivelul de linie
               }
            } else {
               // Any other level moves up directly, without a lookup.
               data.setNivel(nivelRequest);
            }
         }
      } catch (Throwable th) {
         LOG.debug("Eroare la UP Action", th);
         mesajEroare = th.getMessage();
      }
   }
}
