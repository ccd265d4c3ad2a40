/*
 * Stores in the session, under trimite_la_tip, the target type (trimiteLa) the user picked. It
 * also passes the currently selected complaint ids back on the request as checkedIds.
 */
package ro.melsatia.callcenter.action;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

public class ChangeTipListaAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(ChangeTipListaAction.class);

	protected void actionPerformed() throws ActionException
	{
		int trimiteLa = ObjectUtils.getIntValue(request.getParameter("trimiteLa"), -1);
		// A missing or non-numeric trimiteLa is stored as -1.
		request.getSession().setAttribute("trimite_la_tip", new Integer(trimiteLa));

		String[] sIds = request.getParameterValues("reclamatieId");
		if (sIds != null && sIds.length > 0)
		{
			long[] id_reclamatii = new long[sIds.length];
			for (int i=0; i<sIds.length; i++)
			{
				String sId = sIds[i];
				long id = ObjectUtils.getLongValue(sId, -1);
				id_reclamatii[i] = id;
			}
			// Set only when at least one id was sent; ids that do not parse become -1.
			request.setAttribute("checkedIds", id_reclamatii);
		}
	}
}
