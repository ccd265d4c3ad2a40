/*
 * Marks a stored complaint, found by the request's "id" parameter, as retransmitted, overwrites
 * its landmark, comment and CIR code fields from request parameters, and saves it. The user sees
 * the outcome as an alert message: success with the complaint's number, not found, or the database
 * error text.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.types.Reclamatie;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.Util;

public class RetransmitereReclamatieAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(RetransmitereReclamatieAction.class);
    
	protected void actionPerformed() throws ActionException {
	    // The id is used directly. If no complaint has it, the action shows the not-found alert
	    // instead of saving.
	    long id = ObjectUtils.getLongValue(request.getParameter("id"));
        try {
            Reclamatie reclamatie = ReclamatieAccessDB.getById(id);
            if (reclamatie != null) {
                reclamatie.setRetransmisa(true);
                // These three setters replace the stored values with what the request carries.
                // Nothing is merged with the saved record, so a field left blank in the form
                // overwrites the saved one.
                reclamatie.setPuncteReper(ObjectUtils.getStringValue(request.getParameter("PUNCTE_REPER")));
                reclamatie.setComentarii(ObjectUtils.getStringValue(request.getParameter("COMENTARII")));
                reclamatie.setCodCIR(ObjectUtils.getLongValue(request.getParameter("COD_CIR")));

                ReclamatieAccessDB.saveReclamatie(reclamatie);
                Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.retransmitedOK", new Object[]{reclamatie.getNiceNumarReclamatie()}));
            } else {
                Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.notFound"));
            }
            
            // "ACT" is set on both the found and not-found paths. It is not set when a
            // DatabaseException is thrown, because control then jumps past this line to the catch
            // block.
            request.setAttribute("ACT", "ceva");
            return ;
        } catch (DatabaseException de) {
            LOG.warn("Eroare Retransmitere reclamatie", de);
            Util.addAlertMessage(request, MessageManager.getMessage("reclamatie.msg.retransmitError", new Object[]{de.getMessage()}));
        }

	}
}
