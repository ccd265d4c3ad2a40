/*
 * Archives the complaints whose ids arrive as repeated reclamatieId parameters and records the
 * current user's name with the change, then adds a success message. When no ids are selected, it
 * does nothing and still returns success.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.db.ReclamatieAccessDB;
import ro.melsatia.common.mesg.MessageManager;
import ro.melsatia.common.utils.ObjectUtils;

public class ArhivareReclamatiiAction extends AbstractAction
{
	private static final Logger LOG = Logger.getLogger(ArhivareReclamatiiAction.class);
	
	@Override
	public String execute() throws Exception
	{
		String[] sIds = request.getParameterValues("reclamatieId");
		if (sIds != null && sIds.length > 0)
		{
			long[] idReclamatii = new long[sIds.length];
			for (int i=0; i<sIds.length; i++)
			{
				String sId = sIds[i];
				// An id that ObjectUtils cannot turn into a number becomes -1 and is still passed
				// on in the array.
				long id = ObjectUtils.getLongValue(sId, -1);
				idReclamatii[i] = id;
			}

			// All ids go to the database in one call, with the archived flag set to true.
			ReclamatieAccessDB.changeArhivareStatus(idReclamatii, true, getUser().getUsername());

			addActionMessage(MessageManager.getMessage("reclamatie.msg.arhivateOK"));
		}
		
		return "success";
	}
}
