/*
 * Queries the integration API for the clients of the consumption place named by the "POD"
 * parameter and exposes the installation state of the first client as the "result" attribute. When
 * the list is null or empty, no attribute is set.
 */
package ro.melsatia.callcenter.action;

import java.util.List;

import ro.melsatia.callcenter.i10n.IdLocConsum;
import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.ConsultareClient;

public class GetStareInstalatieAction extends AbstractAction {

	public String execute() throws Exception {

		String POD = request.getParameter("POD");
		List<ConsultareClient> clienti = CallcenterHelper.getIntegrationApi().getConsultareClienti(IdLocConsum.byPOD(POD));

		if (clienti != null && clienti.size() > 0) {
			request.setAttribute("result", clienti.get(0).getStareInstalatie());
		}

		return SUCCESS;
	}
}
