/*
 * Reads the delivery-point identifier from request parameter NLC, fetches its service orders
 * through the integration API from CallcenterHelper, and stores them as request attribute list
 * rather than result, returning success.
 */
package ro.melsatia.callcenter.i10n.action;

import java.util.List;

import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.OrdinServiciu;

/**
 * Get ordine serviciu pentru locul de consum.
 * 
 * @see ro.melsatia.common.action.AbstractAction
 */
public class ShowOrdineServiciuAction extends AbstractAction {

	@Override
	public String execute() throws Exception {
		String idLocConsum = request.getParameter("NLC");
		List<OrdinServiciu> ordineServiciu = CallcenterHelper.getIntegrationApi()
		        .getOrdineServiciu(idLocConsum);
		getRequest().setAttribute("list", ordineServiciu);
		return "success";
	}

}
