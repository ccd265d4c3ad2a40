/*
 * Copies the ticked complaint ids, the object id and the count of newly arrived complaints into
 * request attributes for the next view. Nothing is written to a database.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

public class SaveCheckedReclamatiiAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(SaveCheckedReclamatiiAction.class);

    protected void actionPerformed() throws ActionException {
        String[] sIds = request.getParameterValues("reclamatieId");
        long objectId = ObjectUtils.getLongValue(request.getParameter("objectId"), -1);
        int nrReclamatiiCurente = ObjectUtils.getIntValue(request.getParameter("nrReclamatiiCurente"), 0);
        int nrReclamatiiAfterCheck = ObjectUtils.getIntValue(request.getParameter("nrReclamatiiAfterCheck"), 0);

        // The difference counts complaints that arrived after the check: 5 before and 8 after
        // gives 3. A result of zero or below sets no attribute.
        int nrReclamatiiNoi = nrReclamatiiAfterCheck - nrReclamatiiCurente;
        if (nrReclamatiiNoi > 0){
            request.setAttribute("nrReclamatiiNoi", new Integer(nrReclamatiiNoi));
        }

        if (sIds != null && sIds.length > 0) {
            long[] id_reclamatii = new long[sIds.length];

            for (int i = 0; i < sIds.length; i++) {
                String sId = sIds[i];
                // An id that falls back to -1 keeps its slot, so checkedIds always has the same
                // length as the submitted values.
                long id = ObjectUtils.getLongValue(sId, -1);
                id_reclamatii[i]  = id;

            }

            // Both attributes are set only when at least one id was submitted. The object id is
            // sent with them and is -1 when absent.
            request.setAttribute("checkedIds", id_reclamatii);
            request.setAttribute("checkedID", new Long(objectId));

        }


    }
}
