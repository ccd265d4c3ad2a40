/*
 * Fills an AdEntry bean from the request parameters FILIALA_ID, AN, LUNA and VALUE, and prefixes
 * its error keys with "AdEntry.".
 */
package ro.melsatia.common.types.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.AdEntry;

public class AdEntryBinder extends AppDataBinder {

	public AdEntryBinder(Object bean) {
		super(bean);
	}

	@Override
	protected String getErrorCode(String baseKey) {
		return "AdEntry." + baseKey;
	}

	@Override
	public void bind(HttpServletRequest req) {
		clearErrors();
		// The constructor accepts any Object, but bind casts it to AdEntry here, so only an
		// AdEntry bean can be bound without a ClassCastException.
		AdEntry bean = (AdEntry) getBean();
		bean.setFilialaId(parseLong(req.getParameter("FILIALA_ID"), -1L, "FILIALA_ID", true));
		bean.setAn(parseInt(req.getParameter("AN"), 0, "AN", true));
		bean.setLuna(parseInt(req.getParameter("LUNA"), 0, "LUNA", true));
		bean.setValue(parseDouble(req.getParameter("VALUE"), 0D, "VALUE", true));
	}

	@Override
	public String toString() {
		return bean.toString();
	}
}
