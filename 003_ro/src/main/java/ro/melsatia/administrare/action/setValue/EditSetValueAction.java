/*
 * Prepares the edit form for one set-value entry. An id of -1 yields a fresh SetValue preset with
 * the request's tip, and any other id loads the stored entry. A found or created item goes to the
 * request as "item" for the form. When the lookup finds nothing or throws, an alert is added and
 * the browser is redirected to the list for that tip.
 */
package ro.melsatia.administrare.action.setValue;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.SetValueAccesDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.SetValue;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.Util;

public class EditSetValueAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(EditSetValueAction.class);

    @Override
    protected void actionPerformed() throws ActionException {
        String tip = request.getParameter("tip");
        long id = RequestUtils.getLong(request, "id", -1);
        SetValue item = null;

        try {
            // -1 is the default when the id parameter is absent, so a request without an id means
            // a new entry.
            if (id == -1) {
                item = new SetValue();
                item.setTip(tip);

            } else {
                item = SetValueAccesDB.getById(id);

                if (item == null) {
                    Util.addAlertMessage(request, "Nu exista intrare in nomenclator cu id " + id);

                }
            }

        } catch (DatabaseException de) {
            LOG.error("Eroare la incarcare item din nomenclator:", de);
            Util.addAlertMessage(request, MessageFormat.format("Eroare la stergere nomenclator.\nCauza: {0}", de.getMessage()));

        }finally {
            if (item!=null){
                request.setAttribute("item", item);
            } else {
                // This runs both when getById returned null and when it threw, because item stays
                // null in either case.
                redirectTo("showSetValue&tip="+tip);
            }
        }

    }

}
