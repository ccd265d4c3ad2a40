/*
 * Clears the report parameters in the session and picks the next page from the request and the
 * stored report type.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class ResetFiltruAction extends AbstractAction {
	String raport = null;
	public String execute() throws Exception {
		IncidenteSessionUtils.resetParametriRaport(request.getSession());
		// Without "fromRaport" the result is "filtru"; with it, a "raport" parameter gives
		// "raport", otherwise the stored type chooses "incidente" or "echipamente", and any other
		// type falls through to "filtru".
		if(request.getParameter("fromRaport") != null){
			raport =  request.getParameter("raport");
			if(raport!=null)
				return "raport";
			else{
				String tipRaport = IncidenteSessionUtils.getTipRaport(request.getSession());
				request.setAttribute("act", "");
				if("INCIDENTE".equals(tipRaport))
					return "incidente";
				else if("ECHIPAMENTE".equals(tipRaport))
					return "echipamente";
			}
		}
			
		return "filtru";
	}
	
	public String getRaport(){
		return raport;
	}
}
