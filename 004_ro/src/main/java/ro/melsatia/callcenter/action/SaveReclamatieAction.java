/*
 * Registers a complaint from the request and routes it to a centre. The centre comes from an
 * allocation keyed on county and locality: the match that also uses the second locality is tried
 * first, then the one without it. The centre's parent category gives the branch, and that branch's
 * parent gives the filiala id. Without a usable allocation, the complaint takes the entering
 * user's filiala, branch and centre. When CIR lookup is active a CIR code is attached; the
 * complaint is then saved, logged as an insert and left in the session for the result page.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.db.LocalitateCentruAccessDB;
import ro.melsatia.callcenter.obj.AlocareLocalitateCentru;
import ro.melsatia.callcenter.obj.binder.ReclamatieBinder;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.constants.GlobalAppConstants;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.ReclamatiiUtils;

public class SaveReclamatieAction extends AbstractAction{
    private static final Logger LOG = Logger.getLogger(SaveReclamatieAction.class);

    public String execute() throws Exception{
        LOG.debug("start");
        ReclamatieBinder binder = new ReclamatieBinder(new Reclamatie());
        // A new bean is bound on every call, so nothing from an earlier complaint leaks in.
        // SaveReclamatieFieldsAction binds the same request a second time after calling this
        // method.
        binder.bind(request);

        Reclamatie reclamatie = (Reclamatie)binder.getBean();

        if (binder.isBeanWithErrors()){
            // seteaza erorile pentru afisare
            request.setAttribute("mesgErr", binder.getErrors());
            LOG.debug("Eroare binder reclamatie:" + binder.toString());
            return INPUT;
        }

        LOG.debug("reclamatie=" + binder);
        try{

            // The narrower match on county, locality and second locality wins. The
            // county-and-locality lookup runs only when it returns null.
            AlocareLocalitateCentru alocare = LocalitateCentruAccessDB.get(reclamatie.getJudet(), reclamatie.getLocalitate(), reclamatie.getLocalitate2());
            if (alocare == null){
                alocare = LocalitateCentruAccessDB.get(reclamatie.getJudet(), reclamatie.getLocalitate());
            }

            Category centruReclamatie = null;
            if (alocare != null){
                centruReclamatie = CategoryAccessDB.getById(alocare.getIdCentru());
            }

            if (centruReclamatie != null){
                reclamatie.setIdCentru(centruReclamatie.getId());
                Category suc = CategoryAccessDB.getById(centruReclamatie.getId_parent());
                // If the centre has no parent category, only the centre id is set. The filiala and
                // branch then keep their bound values, the observation is not written, and the
                // user-based fallback below is skipped too.
                if (suc != null){
                    reclamatie.setIdSucursala(suc.getId());
                    reclamatie.setIdFiliala(suc.getId_parent());
                    reclamatie.setObservatii("repartizata centru dupa municipiu");
                }
            }

            User user = getUser();

            // This fallback covers both a missing allocation and an allocation whose centre id
            // matches no category.
            if (centruReclamatie == null){
                //nu este din centrul specificat in tabela
                //o repartizam dupa locatia celui care a introdus-o
                reclamatie.setIdFiliala(user.getCcFilialaId());
                reclamatie.setIdSucursala(user.getCcSucursalaId());
                reclamatie.setIdCentru(user.getCcCentruId());
                reclamatie.setObservatii("repartizata centru dupa locatie autor");
            }


            //facem interpelarea catre CIR
            if (GlobalAppConstants.CIR_ACTIV){
                StringBuffer response = new StringBuffer();
                LOG.debug("Save Reclamatie - [Localitate:"+reclamatie.getLocalitate() +
                        ",tipArtera:"+reclamatie.getTipArtera() + ",strada:" + reclamatie.getStrada() +
                        ",nr:" + reclamatie.getNr() + ",bloc:" + reclamatie.getBloc() + ",scara:" + reclamatie.getScara() + ']');
                // The house number is parsed with a -1 default and an empty string is passed as
                // the sixth argument. The buffer collects the raw CIR response, which is only
                // logged.
                Nomenclator zeCir = ReclamatiiUtils.getCir(reclamatie.getLocalitate(), reclamatie.getTipArtera(), reclamatie.getStrada(),
                            ObjectUtils.getLongValue(reclamatie.getNr(), -1),
                            reclamatie.getBloc(), "", response);
                LOG.debug("Response:" + response);
                // -1 is stored when no CIR entry matches. With CIR_ACTIV off, the CIR code keeps
                // whatever value binding left.
                reclamatie.setCodCIR(zeCir != null ? zeCir.getCod() : -1);
            }

            reclamatie.setAutor(getUser().getUsername());
            ReclamatieAccessDB.saveReclamatie(reclamatie);
            // Every save through this action is logged as an insert, whether or not the complaint
            // came from the cache.
            ActionLogger.LogReclamatie(ActionLogger.ACTION_INSERT, user.getUsername(), reclamatie.getNiceNumarReclamatie());

            // The complaint kept in the session is cleared only when this complaint was not loaded
            // from the cache.
            if (!reclamatie.isFromCache()){
                //s-a salvat si e noua reclamatie
                CallcenterSessionUtils.removeReclamatie(request.getSession());
            }

            // SaveReclamatieFieldsAction reads this attribute back to get the saved complaint's
            // id.
            request.getSession().setAttribute("_reclamatie.salvata", reclamatie);




        }catch (Throwable de){
            // Any failure, including errors that are not exceptions, is stored in the session
            // under "_reclamatie.error", and the action still returns SUCCESS. The next page must
            // therefore check that attribute rather than rely on the result.
            LOG.warn("DB ERROR salvare reclamatie ", de);
            request.getSession().setAttribute("_reclamatie.error", de);
        }

        return SUCCESS;
    }
}
