package ro.melsatia.administrare.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

public class DeleteNomenclatorAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(DeleteNomenclatorAction.class);

	
	
	protected void actionPerformed() throws ActionException {
		ObjectUtils.getLongValue(request.getParameter("id"));
	}

}
