/*
 * Deletes one set-value entry by the request's id and then always sends the browser back to the
 * list for the same tip. A database failure is only logged at debug level, and no alert is added.
 */
package ro.melsatia.administrare.action.setValue;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.SetValueAccesDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.utils.RequestUtils;

public class DeleteSetValueAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(DeleteSetValueAction.class);

    @Override
    protected void actionPerformed() throws ActionException {
        String tip = request.getParameter("tip");
        // The id defaults to -1 when the parameter is absent, and that value is passed to delete
        // unchanged.
        long id = RequestUtils.getLong(request, "id", -1);

        try {
            SetValueAccesDB.delete(id);

        } catch (DatabaseException e) {
            LOG.debug(e.getMessage());

        }finally {
            // The redirect sits in finally, so it runs after a successful delete and after a
            // caught DatabaseException alike; since tip is appended by concatenation, a null tip
            // gives "tip=null".
            redirectTo("showSetValue&tip="+tip);
        }

    }

}
