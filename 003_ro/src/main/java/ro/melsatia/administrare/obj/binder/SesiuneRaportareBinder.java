/*
 * Fills a SesiuneRaportare bean from request parameters through the AppDataBinder parse helpers,
 * with errors keyed under the "sesiuneRaportare." prefix. ID, AN, DESCHISA and DATA_UPDATE are
 * passed as mandatory, and USER_UPDATE is optional with a limit of 400.
 */
package ro.melsatia.administrare.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.SesiuneRaportare;

public class SesiuneRaportareBinder extends AppDataBinder {
    public SesiuneRaportareBinder(Object bean) {
        super(bean);
    }

    protected String getErrorCode(String baseKey) {
        return "sesiuneRaportare." + baseKey;
    }

    /**
     * DESCHISA becomes true only when it parses to exactly 1. Any other number, including the
     * default 0, marks the session closed. DATA_UPDATE is expected as day.month.year followed by
     * hours:minutes.
     */
    public void bind(HttpServletRequest req) {
        clearErrors();
        SesiuneRaportare raport = (SesiuneRaportare) getBean();
        // ID - requred
        raport.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
        // AN -required
        raport.setAn(parseInt(req.getParameter("AN"), -1, "AN", true));
        // DESCHISA (true - deschisa) -required
        raport.setDeschisa(1 == parseInt(req.getParameter("DESCHISA"), 0, "DESCHISA", true));
        // USER UPDATE
        raport.setUserUpdate(parseString(req.getParameter("USER_UPDATE"), 400, "USER_UPDATE", false));
        // DATA UPDATE -required
        raport.setDataUpdate(parseTimestamp(req.getParameter("DATA_UPDATE"), "dd.MM.yyyy HH:mm", "DATA_UPDATE", true));

    }

    @Override
    public String toString() {
        return bean.toString();
    }
}
