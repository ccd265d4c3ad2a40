/*
 * Reads the street code from request parameter codStrada, asks the integration API from
 * CallcenterHelper for the delivery points on that street, and stores them as request attribute
 * result, returning success.
 */
package ro.melsatia.callcenter.i10n.action;

import java.util.List;

import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.LocConsumOpen;

/**
 * Get delivery points on street.
 * 
 * @see ro.melsatia.common.action.AbstractAction
 */
public class ShowLocuriConsumByStreetAction extends AbstractAction {

	
	@Override
	public String execute() throws Exception {
		 String codStrada = request.getParameter("codStrada");
		 List<LocConsumOpen> lcs = CallcenterHelper.getIntegrationApi().searchLocConsum(codStrada);
		 getRequest().setAttribute("result",lcs);
		 return "success";
	}
	
	

}
