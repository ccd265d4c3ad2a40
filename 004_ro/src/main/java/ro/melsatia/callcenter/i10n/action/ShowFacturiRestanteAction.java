/*
 * Reads the delivery-point identifier from request parameter NLC, fetches its outstanding invoices
 * through the integration API obtained from CallcenterHelper, and stores the list as request
 * attribute result before returning the success outcome.
 */
package ro.melsatia.callcenter.i10n.action;

import java.util.List;

import ro.melsatia.callcenter.util.CallcenterHelper;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.types.Factura;

/**
 * Get factori restante pentru locul de consum.
 * 
 * @see ro.melsatia.common.action.AbstractAction
 */
public class ShowFacturiRestanteAction extends AbstractAction {

	
	@Override
	public String execute() throws Exception {
		 String idLocConsum = request.getParameter("NLC");
		 List<Factura> facturi = CallcenterHelper.getIntegrationApi().getFacturiRestate(idLocConsum);
		 getRequest().setAttribute("result",facturi);
		 return "success";
	}
	
	

}
