/*
 * Binds the incident-list date filter from a request: a period flag that is true only when
 * perioada_checked parses to 1, plus start and stop dates in dd.MM.yyyy form.
 */
package ro.melsatia.incidente.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.FiltruIncidente;

public class FiltruIncidenteBinder extends AppDataBinder {
	public FiltruIncidenteBinder(Object bean) {
		super(bean);
	}

	protected String getErrorCode(String baseKey) {
		// Error keys get the filtruIncidente prefix, so data_start becomes
		// filtruIncidente.data_start.
		return "filtruIncidente."+baseKey;
	}

	public void bind(HttpServletRequest req) {
		clearErrors();
		FiltruIncidente bean = (FiltruIncidente) getBean();
		
		bean.setPerioadaChecked(1 == this.parseInt(req.getParameter("perioada_checked"), 0, "perioada_checked", false));
		bean.setDataStart(this.parseDate(req.getParameter("data_start"), "dd.MM.yyyy", "data_start", false));
		bean.setDataStop(this.parseDate(req.getParameter("data_stop"), "dd.MM.yyyy", "data_stop", false));
	}

	@Override
	public String toString() {
		return bean.toString();
	}
}
