/*
 * Deletes one nomenclator record, identified by the id request parameter, through NomAccessDB; it
 * sets no message or attribute and lets any exception propagate.
 */
package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteNomenclatorAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(DeleteNomenclatorAction.class);

	
	
	protected void actionPerformed() throws Exception {
		NomAccessDB.deleteNom(ObjectUtils.getLongValue(request.getParameter("id")));
	}

}
