/*
 * Fills a FenomenMeteo bean from HTTP request parameters and records validation messages while
 * doing it. bind first calls clearErrors, then reads each field under the parameter names in
 * FenomenMeteoConstants.JSP: two timestamps with the pattern dd.MM.yyyy HH:mm, a check that the
 * two times are in order, counts and kilometre values, and the remarks text. It then hands off to
 * bindAdrese, which updates the addresses already held in the bean from parameters whose names end
 * in the address's list position.
 */
package ro.melsatia.common.types;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.utils.ListItem;
import ro.melsatia.common.utils.RequestUtils;
import ro.melsatia.common.utils.StringUtils;

public class FenomenMeteoBinder extends AppDataBinder<FenomenMeteo> {

    public FenomenMeteoBinder(FenomenMeteo bean) {
        super(bean);
    }

    /**
     * Prefixes each base key with "fenomenMeteo.", so a base key "required" comes back as
     * "fenomenMeteo.required".
     */
    protected String getErrorCode(String baseKey) {
        return "fenomenMeteo."+baseKey;
    } // end of getErrorCode()

    public void bind(HttpServletRequest req)
    {
        // Runs before any parse call, so whatever it resets is reset before this pass records its
        // own errors.
        clearErrors();
        FenomenMeteo bean = getBean();
        // The two timestamp calls differ only in the parameter name and the final flag, which is
        // true here and false for DATA_REALIMENTARE.
        bean.setDataProducere(parseTimestamp(req.getParameter(FenomenMeteoConstants.JSP.DATA_PRODUCERE), "dd.MM.yyyy HH:mm", FenomenMeteoConstants.JSP.DATA_PRODUCERE, true));
        bean.setDataRealimentare(parseTimestamp(req.getParameter(FenomenMeteoConstants.JSP.DATA_REALIMENTARE), "dd.MM.yyyy HH:mm", FenomenMeteoConstants.JSP.DATA_REALIMENTARE, false));
        // Checked only when both timestamps parsed to non-null values. Because the test is
        // !before, equal times also fail: a production time of 10:00 with a restore time of 10:00
        // adds the error under the DATA_REALIMENTARE field.
        if(bean.getDataProducere() != null && bean.getDataRealimentare() != null && 
            !bean.getDataProducere().before(bean.getDataRealimentare()))
        	addBindError(FenomenMeteoConstants.JSP.DATA_REALIMENTARE, req, "Data realimentare trebuie sa urmeze datei producerii fenomenului");
        bean.setLea110Nr(parseInt(req, FenomenMeteoConstants.JSP.LEA_110_NR, 0, false));
        bean.setLea110Km(parseDouble(req, FenomenMeteoConstants.JSP.LEA_110_KM, 0, false));
        bean.setLeaMtIntegralNr(parseInt(req, FenomenMeteoConstants.JSP.LEA_MT_INTEGRAL_NR, 0, false));
        bean.setLeaMtIntegralKm(parseDouble(req, FenomenMeteoConstants.JSP.LEA_MT_INTEGRAL_KM, 0, false));
        bean.setLeaMtPartialNr(parseInt(req, FenomenMeteoConstants.JSP.LEA_MT_PARTIAL_NR, 0, false));
        bean.setLeaMtPartialKm(parseDouble(req, FenomenMeteoConstants.JSP.LEA_MT_PARTIAL_KM, 0, false));
        bean.setLeaJtNr(parseInt(req, FenomenMeteoConstants.JSP.LEA_JT_NR, 0, false));
        bean.setLeaJtKm(parseDouble(req, FenomenMeteoConstants.JSP.LEA_JT_KM, 0, false));
        bean.setStatii(parseInt(req, FenomenMeteoConstants.JSP.STATII, 0, false));
        bean.setPt(parseInt(req, FenomenMeteoConstants.JSP.PT, 0, false));
        bean.setStalpi110(parseInt(req, FenomenMeteoConstants.JSP.STALPI_110, 0, false));
        bean.setStalpiMt(parseInt(req, FenomenMeteoConstants.JSP.STALPI_MT, 0, false));
        bean.setStalpiJt(parseInt(req, FenomenMeteoConstants.JSP.STALPI_JT, 0, false));
        bean.setEchipe(parseInt(req, FenomenMeteoConstants.JSP.ECHIPE, 0, false));
        bean.setUtilaje(parseInt(req, FenomenMeteoConstants.JSP.UTILAJE, 0, false));
        bean.setAuto(parseInt(req, FenomenMeteoConstants.JSP.AUTO, 0, false));
        bean.setCosturiEstimate(parseDouble(req, FenomenMeteoConstants.JSP.COSTURI_ESTIMATE, 0, false));
        bean.setUtilizatoriAfectati(parseInt(req, FenomenMeteoConstants.JSP.UTILIZATORI_AFECTATI, 0, false));
        // The remarks value is read with 4000 as its limit argument, unlike the numeric fields,
        // which pass 0.
        bean.setObservatii(parseString(req, FenomenMeteoConstants.JSP.OBSERVATII, 4000, false));
		
        bindAdrese(bean, req);
    } // end of bind()

    /**
     * Walks the bean's existing address list and does not add or remove entries. The loop index
     * doubles as the parameter suffix, so address 0 reads JUDET0, LOCALITATE0, LOCALITATE2_0 and
     * ZONA0. Entries marked toDelete are skipped, but i still advances, so later suffixes stay
     * aligned with list positions.
     */
    private void bindAdrese(FenomenMeteo bean, HttpServletRequest req)
    {
        List adrese = bean.getAdrese();
        for(int i=0; i<adrese.size(); i++) {
            Adresa adresa = (Adresa) adrese.get(i);
            if(adresa.toDelete())
                continue;
            adresa.setJudet(RequestUtils.getString(req, "JUDET"+i));
            adresa.setLocalitate(RequestUtils.getString(req, "LOCALITATE"+i));
            adresa.setLocalitate2(RequestUtils.getString(req, "LOCALITATE2_"+i));	
            adresa.setZona(RequestUtils.getString(req, "ZONA"+i));
            // The entry is marked SAVE even when the municipality check below fails.
            adresa.setOperation(ListItem.Operation.SAVE);
            // An empty municipality adds a message to customValidationMessages under the same
            // indexed key, for example "LOCALITATE2" for the third address, instead of going
            // through addBindError.
            if( StringUtils.isZeroLength(adresa.getLocalitate()) )
            	customValidationMessages.put("LOCALITATE"+i, "Completati municipiu/comuna");            
        }
    } // end of bindAdrese()

}
