/*
 * Saves a set-value entry posted from the form by copying the id, tip, cod and valoare parameters
 * into a new SetValue. Only an item whose tip and valoare are non-empty reaches
 * SetValueAccesDB.save. Invalid input puts the item and an errors map, keyed by field name, back
 * on the request for the form. A successful save adds an alert and redirects to the list of the
 * item's tip.
 */
package ro.melsatia.administrare.action.setValue;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.SetValueAccesDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.SetValue;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;
import ro.melsatia.common.utils.Util;

public class SaveSetValueAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(SaveSetValueAction.class);

    @Override
    protected void actionPerformed() throws ActionException {
        SetValue item = new SetValue();

        // The id defaults to -1 when absent, and save receives it as set here.
        item.setId(RequestUtils.getLong(request, "id", -1));
        item.setTip(request.getParameter("tip"));
        item.setCod(request.getParameter("cod"));
        item.setValoare(request.getParameter("valoare"));

        //valideaza
        Map errors = new HashMap();
        // Only tip and valoare are required, and cod is saved as posted even when empty. Each
        // failing check adds its own map entry, so both errors can be reported at once.
        if (StringUtils.isZeroLength(item.getTip())) {
            errors.put("tip", "Tip necunoscut");

        }

        if (StringUtils.isZeroLength(item.getValoare())) {
            errors.put("valoare", "Completati descrierea");

        }

        if (!errors.isEmpty()) {
            request.setAttribute("item", item);
            request.setAttribute("errors", errors);
            return;

        } else {
            try {
                SetValueAccesDB.save(item);
                Util.addAlertMessage(request, "Intrarea a fost salvata cu succes in baza de date");

                redirectTo("showSetValue&tip=" + item.getTip());

            } catch (DatabaseException de) {
                // On a failed save no redirect is made and neither item nor errors is set, so only
                // the log entry and the alert record the failure.
                LOG.error("Eroare salvare item in nomenclator:", de);
                Util.addAlertMessage(request, MessageFormat.format("Eroare la salvare intrare in nomenclator.\nCauza: {0}", de.getMessage()));

            }
        }

    }

}
