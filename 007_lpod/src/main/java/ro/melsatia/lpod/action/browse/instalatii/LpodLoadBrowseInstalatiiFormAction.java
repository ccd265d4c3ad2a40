/*
 * Builds the LoadBrowseData for the installation browse form from the parent record being edited,
 * chosen by the tipParent request parameter. For "LP" it reads the LucrareProgramata from the
 * session binder "lucrareBean", uses the generic provider and takes filiala and sucursala from the
 * lpod.* session entries. For "OD" it reads the EvenimentDispecer from "evenimentBinder", uses
 * ODBrowseDataProviderImpl and maps the OD session hierarchy to dispatcher-equivalent categories
 * plus a list of centre. Any other value returns an empty LoadBrowseData.
 */
package ro.melsatia.lpod.action.browse.instalatii;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.browse.instalatii.LoadBrowseInstalatiiFormAction;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.common.utils.BrowseDataProviderImpl;
import ro.melsatia.common.utils.CategoryUtils;
import ro.melsatia.common.utils.DateUtils;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.lpod.LpodSessionUtils;

public class LpodLoadBrowseInstalatiiFormAction extends LoadBrowseInstalatiiFormAction {
    private static final Logger LOG = Logger.getLogger(LpodLoadBrowseInstalatiiFormAction.class);

    public LoadBrowseData getLoadBrowseData() throws Exception {

        LoadBrowseData lbd = new LoadBrowseData();

        String tipParent = RequestUtils.getString(request, "tipParent");

        if(tipParent.equals("LP")) {

            // The binder must already be in the session; the bean's planned start date supplies
            // the year.
            LucrareProgramataBinder binder = (LucrareProgramataBinder) request.getSession().getAttribute("lucrareBean");
            LucrareProgramata lucrare = (LucrareProgramata) binder.getBean();

            lbd.setOriginalList(lucrare.getInstalatiiAfectate());
            lbd.setFisa(lucrare);
            lbd.setAn(DateUtils.getYear(lucrare.getDataProgramataStart()));
            // In this branch filiala can be null, because the outer getFiliala returns null when
            // unset. Only the OD branch substitutes Category.DEFAULT.
            lbd.setFiliala(LpodSessionUtils.getFiliala(request.getSession()));
            lbd.setSucursala(LpodSessionUtils.getSucursala(request.getSession()));

            lbd.setProvider(new BrowseDataProviderImpl());

        } else if(tipParent.equals("OD")) {

            EvenimentDispecerBinder binder =
                (EvenimentDispecerBinder) request.getSession().getAttribute("evenimentBinder");
            EvenimentDispecer ev = (EvenimentDispecer) binder.getBean();

            lbd.setOriginalList(ev.getInstalatiiAfectate());

            // This provider restricts later browse queries to the session's OD centru or
            // sucursala.
            lbd.setProvider(new ODBrowseDataProviderImpl());
            lbd.setFisa(ev);
            lbd.setAn(DateUtils.getYear(ev.getDataProducere()));

            // The OD getters never return null; getFiliala may query the database when the session
            // holds no filiala.
            CategoryOD filialaOD = LpodSessionUtils.OD.getFiliala(request.getSession());
            CategoryOD ded = LpodSessionUtils.OD.getSucursala(request.getSession());
            CategoryOD dedl = LpodSessionUtils.OD.getCentru(request.getSession());

            try {
                lbd.setFiliala(CategoryUtils.getFilialaEchivalentaDispecer(filialaOD));

                // The centru takes precedence over the sucursala. With centru id 7 and sucursala
                // id 3, both the sucursala and the centre list come from 7. With neither id
                // positive, sucursala is left for the DEFAULT check below and centre stays unset.
                if(dedl != null && dedl.getId() > 0) {
                    Category sucursalaDispecer = CategoryUtils.getSucursalaEchivalentaDispecer(dedl);
                    lbd.setSucursala(sucursalaDispecer);
                    Category[] centre = CategoryAccessDB.getAllCategoriesByDed(dedl.getId());
                    lbd.setCentre(centre);
                } else {
                    if(ded != null && ded.getId() > 0) {
                        Category sucursalaDispecer = CategoryUtils.getSucursalaEchivalentaDispecer(ded);
                        lbd.setSucursala(sucursalaDispecer);
                        Category[] centre = CategoryAccessDB.getAllCategoriesByDed(ded.getId());
                        lbd.setCentre(centre);
                    }
                }
            } catch(DatabaseException e) {
                LOG.error("eroare la extragere filiala/sucursala", e);
            }

            if(lbd.getFiliala() == null) {
                lbd.setFiliala(Category.DEFAULT);
            }

            if(lbd.getSucursala() == null) {
                lbd.setSucursala(Category.DEFAULT);
            }
        }

        return lbd;
    }
}
