/*
 * Deletes the links between the current user and events. A database error is logged, and the user
 * gets an alert built from the "eveniment.msg.deleteUSerLinkError" message with the exception text
 * as its parameter.
 */
package ro.melsatia.incidente.action.eveniment;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.utils.Util;

public class ClearUserEvenimentInfoAction extends AbstractMigrationAction
{
    private static final Logger LOG = Logger.getLogger(ClearUserEvenimentInfoAction.class);

    protected void actionPerformed() throws ActionException
    {
        try
        {
	        UserAccessDB.deleteLegaturiEvenimente(getUser().getUsername());
        } catch (DatabaseException de)
        {
            LOG.warn("DB ERROR delete user eveniment link", de);
            Util.addAlertMessage(request, MessageManager.getMessage("eveniment.msg.deleteUSerLinkError", new Object[]{de.getMessage()}));
        }
    }
}
