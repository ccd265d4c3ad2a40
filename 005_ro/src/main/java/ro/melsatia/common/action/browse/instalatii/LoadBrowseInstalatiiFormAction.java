/*
 * Prepares a new installation browse session for a parent form. It reads the parent's installation
 * ids and duration from the request, takes the record, location, year, source list and provider
 * from getLoadBrowseData, and stores a fresh BrowseData in the session through BrowseController.
 * It then works out which station and line to preselect, either from the EMID codes of the
 * installations already affected or from the parent's post, line and station. Finally it adds the
 * most specific parent installation to the selection and picks the starting browse level from the
 * most specific installation it found.
 */
package ro.melsatia.common.action.browse.instalatii;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.db.InstalatieDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Fisa;
import ro.melsatia.common.types.Instalatie;
import ro.melsatia.common.types.InstalatieAfectata;
import ro.melsatia.common.utils.BrowseController;
import ro.melsatia.common.utils.BrowseData;
import ro.melsatia.common.utils.BrowseDataProvider;
import ro.melsatia.common.utils.InstalatieUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;

public class LoadBrowseInstalatiiFormAction extends AbstractAction {
   private static final Logger LOG = Logger.getLogger(LoadBrowseInstalatiiFormAction.class);

    /**
     * Holds the inputs execute reads from getLoadBrowseData: the record, filiala, sucursala and
     * centre categories, the year, the original list of affected installations and the data
     * provider. As a non-static inner class, each instance belongs to an enclosing action.
     */
    public class LoadBrowseData {
      Fisa fisa = null;
      Category filiala = null;
      Category sucursala = null;
      Category[] centre = null;
      int an;
      List originalList;
      BrowseDataProvider provider;
      public Fisa getFisa() {
         return fisa;
      }
      public void setFisa(Fisa fisa) {
         this.fisa = fisa;
      }
      public Category getFiliala() {
         return filiala;
      }
      public void setFiliala(Category filiala) {
         this.filiala = filiala;
      }
      public Category getSucursala() {
         return sucursala;
      }
      public void setSucursala(Category sucursala) {
         this.sucursala = sucursala;
      }
      public Category[] getCentre() {
         return centre;
      }
      public void setCentre(Category[] centre) {
         this.centre = centre;
      }
      public int getAn() {
         return an;
      }
      public void setAn(int an) {
         this.an = an;
      }
      public List getOriginalList() {
         return originalList;
      }
      public void setOriginalList(List originalList) {
         this.originalList = originalList;
      }
      public BrowseDataProvider getProvider() {
         return provider;
      }
      public void setProvider(BrowseDataProvider provider) {
         this.provider = provider;
      }
   };

      public String execute() throws Exception {
      BrowseData data = new BrowseData();
      String actionAfterSave = RequestUtils.getString(request, "afterSaveAction");
      long statieIdFromParent = RequestUtils.getLong(request, "statieId", -1);
      long linieIdFromParent = RequestUtils.getLong(request, "linieId", -1);
      long postIdFromParent = RequestUtils.getLong(request, "postId", -1);
      long derivatieIdFromParent = RequestUtils.getLong(request, "derivatieId", -1);
      int durataOreFromParent = RequestUtils.getInt(request, "durataOre", 0);
      int durataMinuteFromParent = RequestUtils.getInt(request, "durataMinute", 0);
      // Hours and minutes are folded into one minute total and split again below, which normalises
      // overflowing minutes. For example, 1 hour and 75 minutes gives 135 minutes, stored as 2
      // hours and 15 minutes.
      durataMinuteFromParent = durataOreFromParent * 60 + durataMinuteFromParent;

      LOG.debug("actionAfterSave=" + actionAfterSave);
      LOG.debug("statieId=" + statieIdFromParent);
      LOG.debug("linieId=" + linieIdFromParent);
      LOG.debug("postId=" + postIdFromParent);
      LOG.debug("derivatieId=" + derivatieIdFromParent);
      LOG.debug("durataOre=" + durataOreFromParent);
      LOG.debug("durataMinute=" + durataMinuteFromParent);

      data.setActionAfterSave(actionAfterSave);
      data.setDurataParentOre(durataMinuteFromParent / 60);
      data.setDurataParentMinute(durataMinuteFromParent % 60);

      LOG.debug(" --------------------------- durata from parent " + durataMinuteFromParent);


      List originalList = null;
      long idLucrare = -1;
      long idEvenimentDispecer = -1;
      LoadBrowseData lbd = getLoadBrowseData();
      Fisa fisa = lbd.getFisa();
      Category filiala = lbd.getFiliala();
      Category sucursala = lbd.getSucursala();
      Category[] centre = lbd.getCentre();
      data.setAn(lbd.getAn());
      originalList = lbd.getOriginalList();
      data.setProvider(lbd.getProvider());
      data.setParameters(RequestUtils.getParameterMap(request));
      // BrowseData is stored in the session before cloneListToEdit runs, and that call receives
      // the same session. Its result becomes the record's clone of affected installations.
      BrowseController.setBrowseData(request.getSession(), data, fisa);

      List clonaListaInstalatiiAfectate = BrowseController.cloneListToEdit(originalList, request.getSession());
      fisa.setClonaInstalatiiAfectate(clonaListaInstalatiiAfectate);
      data.setLocalizare(filiala, sucursala, centre);

      //prefill statia, linia sau post-ul in functie de ce se poate
      //se considera ca se pot completa daca s-au completat lf-urile sau derivatia din parinte
      Instalatie statiaFromParent = null;
      // Ids of zero or less skip the database lookup and leave that parent installation null; this
      // includes the -1 default for a missing parameter. Errors from these lookups are not caught
      // here and leave execute.
      if (statieIdFromParent > 0) {
         statiaFromParent = InstalatieDB.getById(statieIdFromParent, true);
      }
      Instalatie linieFromParent = null;
      if (linieIdFromParent > 0) {
         linieFromParent = InstalatieDB.getById(linieIdFromParent, true);
      }
      Instalatie postFromParent = null;
      if (postIdFromParent > 0) {
         postFromParent = InstalatieDB.getById(postIdFromParent, true);
      }

      if (clonaListaInstalatiiAfectate != null && clonaListaInstalatiiAfectate.size() > 0) {
         LOG.debug("**** Clona lista instalatii afectate contine elemente");
         //se considera ca lista de instalatii ale fisei contine cel putin o LF care permite determinarea statiei
         Set coduriStatii = new HashSet();
         Set coduriLinii = new HashSet();

         // Each affected installation is looked up by SAP code, and one that is not found or has
         // an empty EMID code adds nothing. The length checks against SIZE_COD_EMID_LINIE and
         // SIZE_COD_EMID_STATIE decide whether a line code, a station code or both are collected.
         // The sets collapse duplicates, so several installations on one line count once.
         for (int i = 0; i < clonaListaInstalatiiAfectate.size(); i++) {
            InstalatieAfectata instalatieAfectata = (InstalatieAfectata) clonaListaInstalatiiAfectate.get(i);
            //cauta LF dupa codul de SAP. Daca nu il gaseste, nu-l considera

            Instalatie lf = InstalatieDB.getLFByCodSAP(instalatieAfectata.getCodSapLF());
            if (lf != null && !StringUtils.isZeroLength(lf.getCodEmid())) {
               if (lf.getCodEmid().length() >= AppConstants.SIZE_COD_EMID_LINIE) {
                  String codEmidLine = InstalatieUtils.getCodEmidLinie(lf.getTipProducator());
                  coduriLinii.add(codEmidLine);
               }
               if (lf.getCodEmid().length() >= AppConstants.SIZE_COD_EMID_STATIE) {
                  String codEmidStatie = InstalatieUtils.getCodEmidStatie(lf.getTipProducator());
                  coduriStatii.add(codEmidStatie);
               }
            }
         }
         // A single line code wins: it sets the line and leaves the station as given by statieId.
         // Otherwise a single station code sets only the station, and several station codes clear
         // both. When no station code was collected, the values from the parent ids stay.
         if (coduriLinii.size() == 1) {
            //Exista un singur cod de linie, putem popula linia din cod emid-ul liniei pt toate instalatiile afectate
            String codEmidLinie = (String) coduriLinii.toArray()[0];
            linieFromParent = InstalatieDB.getLFByCodEmid(codEmidLinie, data.getFilterCondition());
         } else if (coduriStatii.size() == 1) {
            //Exista un singur cod de statie, putem popula statia din codul emid-ul statiei pt toate instalatiile afectate
            String codEmidStatie = (String) coduriStatii.toArray()[0];
            statiaFromParent = InstalatieDB.getLFByCodEmid(codEmidStatie, data.getFilterCondition());
         } else if (coduriStatii.size() > 1) {
            //LF-urile din fisa parinte apartin mai multor statii
            linieFromParent = null;
            statiaFromParent = null;
         }
      } else {
         //populeaza informatii despre LF, derivatie folosind Instalatie parinte
         LOG.debug("determinare instalatie parinte in functie de datele din fisa parinte");
         // With no affected installations, a post takes priority: the line is found from the
         // post's EMID code and replaces any line given by id. The station is derived from the
         // line's EMID code only when there is no post and a line is set without a station. Both
         // lookups pass an empty filter condition, not the session filter.
         if (postFromParent != null) {
            String codEmidLine = InstalatieUtils.getCodEmidLinie(postFromParent.getCodEmid());
            LOG.debug("Caut linia dupa cod emid: " + codEmidLine);
            if (!StringUtils.isZeroLength(codEmidLine)) {
               linieFromParent = InstalatieDB.getLFByCodEmid(codEmidLine, "");
            }
         } else if (linieFromParent != null && statiaFromParent == null) {
            String codEmidStatie = InstalatieUtils.getCodEmidStatie(linieFromParent.getCodEmid());
            LOG.debug("Caut statia dupa cod emid : " + codEmidStatie);
            if (!StringUtils.isZeroLength(codEmidStatie)) {
               statiaFromParent = InstalatieDB.getLFByCodEmid(codEmidStatie, "");
            }
         }
      }
      try {
         //instalatia parinte se cauta dupa id, nu dupa codul EMID
         Instalatie instalatie = null;
         // Only the most specific of the post, line and station ids is looked up again and added
         // to the selection. For example, postId=5 with linieId=9 adds only the post.
         if (postIdFromParent > 0) {
            instalatie = InstalatieDB.getById(postIdFromParent, true);
         } else
         if (linieIdFromParent > 0) {
            instalatie = InstalatieDB.getById(linieIdFromParent, true);
         } else
         if (statieIdFromParent > 0) {
            instalatie = InstalatieDB.getById(statieIdFromParent, true);
         }
         if (instalatie != null) {
            InstalatieAfectata item = new InstalatieAfectata();
            item.setCodSapLF(instalatie.getCod());
            item.setDescriereLF(instalatie.getNume());
            item.setIdLucrare(idLucrare);
            item.setIdEvenimentDispecer(idEvenimentDispecer);
            BrowseController.addInstalatie(instalatie, request);
         }
      } catch (DatabaseException de) {
         LOG.debug("Eroare la incarcare instalatie fromparent;", de);
         Util.addAlertMessage(request, "Eroare la incarcare instalatie. \nCauza:" + de.getMessage());
      }

      data.setStatia(statiaFromParent);
      data.setLinia(linieFromParent);

      LOG.debug("---------- statiaFromParent=" + statiaFromParent);
      LOG.debug("---------- linieFromParent=" + linieFromParent);
      LOG.debug("---------- postFromParent=" + postFromParent);


      // The starting level follows the most specific installation set: a line gives NIVEL_LINIE,
      // otherwise a station gives NIVEL_STATIE, otherwise the browse starts at NIVEL_SUCURSALA.
      if (data.getLinia() != null) {
         data.setNivel(BrowseData.NIVEL_LINIE);
      } else if (data.getStatia() != null) {
         data.setNivel(BrowseData.NIVEL_STATIE);
      } else {
         data.setNivel(BrowseData.NIVEL_SUCURSALA);
      }


      return "success";
   }

   public LoadBrowseData getLoadBrowseData() throws Exception {
      throw new RuntimeException("Not implemented");
   }
}
