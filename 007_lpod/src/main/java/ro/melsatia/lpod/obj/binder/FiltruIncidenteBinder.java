/*
 * Copies the period checkbox and the start and stop dates of a FiltruLucrareProgramata from
 * request parameters. The number and year are set by the bean's own bind method instead.
 */
package ro.melsatia.lpod.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.lpod.obj.FiltruLucrareProgramata;
import ro.melsatia.lpod.obj.FiltruLucrareProgramataConstants;

public class FiltruIncidenteBinder extends AppDataBinder {

	public FiltruIncidenteBinder(Object bean) {
		super(bean);
	}

  protected String getErrorCode(String baseKey) {
  	return "filtruIncidente." + baseKey;
  }

	public void bind(HttpServletRequest req){
		clearErrors();
		FiltruLucrareProgramata bean = (FiltruLucrareProgramata) getBean();
		
		// Only a parsed value of 1 enables the period filter. With 0 as the fallback, any other
		// value leaves it off.
		bean.setPerioadaChecked((1 == parseInt(req.getParameter(FiltruLucrareProgramataConstants.PERIOADA_CHECKED), 0, FiltruLucrareProgramataConstants.PERIOADA_CHECKED, false)));
		// Dates are parsed as dd.MM.yyyy. The stop date is later moved one day forward by
		// addPerioadaCriteria, so the whole last day is included.
		bean.setDataStart(parseDate(req.getParameter(FiltruLucrareProgramataConstants.DATA_START), "dd.MM.yyyy", FiltruLucrareProgramataConstants.DATA_START, false));
		bean.setDataStop(parseDate(req.getParameter(FiltruLucrareProgramataConstants.DATA_STOP), "dd.MM.yyyy", FiltruLucrareProgramataConstants.DATA_STOP, false));
	}
	
	@Override
	public String toString(){
		return bean.toString();
	}
}
