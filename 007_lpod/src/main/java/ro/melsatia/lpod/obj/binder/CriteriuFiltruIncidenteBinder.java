/*
 * Copies the inclusive/exclusive flag and the list index of one filter criterion from request
 * parameters onto a CriteriuFiltruLucrareProgramata bean. Error codes are prefixed with
 * criteriuFiltruIncidente.
 */
package ro.melsatia.lpod.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.lpod.obj.CriteriuFiltruLucrareProgramata;
import ro.melsatia.lpod.obj.CriteriuFiltruLucrareProgramataConstants;

public class CriteriuFiltruIncidenteBinder extends AppDataBinder {

	public CriteriuFiltruIncidenteBinder(Object bean) {
		super(bean);
	}

  protected String getErrorCode(String baseKey) {
  	return "criteriuFiltruIncidente." + baseKey;
  }

	public void bind(HttpServletRequest req){
		// Clearing first keeps errors from an earlier bind on this binder from carrying over.
		clearErrors();
		CriteriuFiltruLucrareProgramata bean = (CriteriuFiltruLucrareProgramata) getBean();
		
		bean.setInclusivExclusiv(parseInt(req.getParameter(CriteriuFiltruLucrareProgramataConstants.INCLUSIV_EXCUSIV), CriteriuFiltruLucrareProgramataConstants.VALUE_INCLUSIV, CriteriuFiltruLucrareProgramataConstants.INCLUSIV_EXCUSIV, false));
		// -1 is the fallback index. FiltruLucrareProgramata.setCriteriu uses this index as a list
		// position, where -1 would throw.
		bean.setIndex(parseInt(req.getParameter(CriteriuFiltruLucrareProgramataConstants.INDEX), -1, CriteriuFiltruLucrareProgramataConstants.INDEX, false));
	}
	
	@Override
	public String toString(){
		return bean.toString();
	}
}
