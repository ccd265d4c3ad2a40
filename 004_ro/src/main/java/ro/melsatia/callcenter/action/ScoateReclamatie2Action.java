/*
 * Detaches the complaint named by the "id" parameter through ReclamatieAccessDB.scoateReclamatie
 * and logs the removal under the current user's name.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ActionLogger;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;

public class ScoateReclamatie2Action extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(ScoateReclamatie2Action.class);
	protected void actionPerformed() throws ActionException {
        long id = ObjectUtils.getLongValue(request.getParameter("id"));
        try {
            Reclamatie reclamatie = ReclamatieAccessDB.getById(id);
            // An unknown id does nothing, and a DatabaseException is only logged as a warning, so
            // the caller gets no sign of either outcome.
            if (reclamatie != null) {
                ReclamatieAccessDB.scoateReclamatie(reclamatie);
                
                // The log entry is written only after scoateReclamatie has returned without
                // throwing.
                ActionLogger.LogReclamatie(ActionLogger.ACTION_SCOS_RECLAMATIE, getUser().getUsername(), reclamatie.getNiceNumarReclamatie());
            }

        } catch (DatabaseException de) {
            LOG.warn("Eroare scoatere reclamatie", de);
        }
	}
}
