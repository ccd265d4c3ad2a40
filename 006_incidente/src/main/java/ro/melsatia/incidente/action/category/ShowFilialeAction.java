/*
 * Builds the top-level filiala overview after clearing every selection level (filiala, sucursala,
 * centru, formatia) from the session. It reads the categories whose parent id is -1. For each one
 * it stores its sucursale, its incident count and the update date of its last incident as request
 * attributes keyed by the filiala id. It also sums all counts into nrIncidenteTotal.
 */
package ro.melsatia.incidente.action.category;

import java.util.Date;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.IncidentAccessDB;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Incident;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class ShowFilialeAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(ShowFilialeAction.class);

    protected void actionPerformed() throws Exception
    {
        IncidenteSessionUtils.removeFiliala(getSession());
        IncidenteSessionUtils.removeSucursala(getSession());
        IncidenteSessionUtils.removeCentru(getSession());
        IncidenteSessionUtils.removeFormatia(getSession());

        // Categories are read by the parent id -1 here; the same lookup with a filiala id gives
        // its sucursale below.
        Category filiale[]= CategoryAccessDB.getAllCategoriesByParentId((long)-1);

        long nrIncidenteTotal = 0;
        if(filiale!=null)
            for (int i=0; i < filiale.length; i++)
            {
                Category filiala = filiale[i];

                Category sucursale[] = CategoryAccessDB.getAllCategoriesByParentId(filiala.getId());
                // Per-filiala attributes use the id as a key suffix, e.g. filiala 12 gives
                // "sucursale-12", "nrIncidente-12" and "dateLastIncident-12".
                request.setAttribute("sucursale-"+filiala.getId(),sucursale);

                // The count is filtered by a SQL fragment built from the filiala id, so it counts
                // only that filiala's INCIDENTE rows.
                Long nrIncidente = AccessDB.getCount("INCIDENTE"," AND FILIALA_ID="+filiale[i].getId(),"Get Numar Incidente");
                request.setAttribute("nrIncidente-"+filiala.getId(), nrIncidente);
                nrIncidenteTotal+=nrIncidente;

                Date data = null;
                Incident inc = IncidentAccessDB.getLastIncident(" AND FILIALA_ID = " + filiale[i].getId());
                if(inc!=null)
                    data = inc.getDataUpdate();
                // This attribute is set even when no incident exists, holding null, so the key is
                // present for every listed filiala.
                request.setAttribute("dateLastIncident-"+filiala.getId(),data);
            }

        request.setAttribute("filiale",filiale);
        request.setAttribute("nrIncidenteTotal", new Long(nrIncidenteTotal));
    }

}
