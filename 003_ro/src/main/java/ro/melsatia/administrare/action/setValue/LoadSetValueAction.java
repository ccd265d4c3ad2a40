/*
 * Lists the set-value entries of one tip by building a Filter that matches the TIP column to the
 * request's tip. It fetches all matching rows and puts them under "list", with the sort settings
 * under "sortData". On a database error it logs the failure, adds an alert and sets neither
 * attribute. No redirect is made on either path.
 */
package ro.melsatia.administrare.action.setValue;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.SetValueAccesDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.db.sqlBuilder.Filter;
import ro.melsatia.common.db.sqlBuilder.MatchCriteria;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.Util;
import ro.melsatia.common.utils.sort.SortController;
import ro.melsatia.common.utils.sort.SortData;

public class LoadSetValueAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(LoadSetValueAction.class);

    @Override
    protected void actionPerformed() throws ActionException {
        // Sorting defaults to id ascending when the request carries no choice. The SortData is
        // only handed to the view as an attribute, and getAll receives only the filter.
        SortData sd = SortController.getSortData(request, "id", "asc");
        String tip = RequestUtils.getString(request, "tip");

        try {
            Filter filter = new Filter();

            // Every query is scoped to exactly one tip through a single equality criterion.
            filter.addCriteria(new MatchCriteria("TIP", "=", tip));
            List list = SetValueAccesDB.getAll(filter);

            request.setAttribute("list", list);
            request.setAttribute("sortData", sd);

        } catch (DatabaseException de) {
            LOG.error("Eroare la incarcare nomenclator:", de);
            Util.addAlertMessage(request, MessageFormat.format("Eroare la incarcare nomenclator.\nCauza: {0}", de.getMessage()));

        }
    }

}
