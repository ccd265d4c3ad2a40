/*
 * Fills an LFInfo bean from HTTP request parameters and records a bind error for each field that
 * fails. The AppDataBinder parse helpers do the conversion, using length limits, default values
 * and mandatory flags. After that, explicit range checks report negative counts and measures, and
 * a missing MEDIU value. Error codes carry the "LFInfo." prefix, and toString delegates to the
 * bound bean.
 */
package ro.melsatia.administrare.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.LFInfo;

public class LFInfoBinder extends AppDataBinder {
    public LFInfoBinder(Object bean) {
        super(bean);
    }

    /**
     * Builds error keys by prefixing the field key, so "SNOM" becomes "LFInfo.SNOM".
     */
    protected String getErrorCode(String baseKey) {
        return "LFInfo." + baseKey;
    }

    /**
     * clearErrors runs first, so errors from an earlier bind on the same binder are not reported
     * again. All fields are processed without stopping at the first failure, and the caller sees
     * every error together.
     */
    public void bind(HttpServletRequest req) {

        clearErrors();
        // The bean passed to the constructor must be an LFInfo, otherwise this cast throws
        // ClassCastException.
        LFInfo l = (LFInfo) getBean();
        //COD_CE - mandatory
        l.setCodCE(parseString(req.getParameter("COD_CE"), 400, "COD_CE", true));
        //COD_SAP_LF - mandatory
        l.setCodSapLF(parseString(req.getParameter("COD_SAP_LF"), 400, "COD_SAP_LF", true));
        
        //descriere
        l.setDescriereLF(parseString(req.getParameter("DESCRIERE_LF"), 400, "DESCRIERE_LF",false));

        //Numar_consumatori_casnici
        l.setNumarConsumatoriCasnici(parseLong(req.getParameter("NUMAR_CONSUMATORI_CASNICI"), 0L, "NUMAR_CONSUMATORI_CASNICI", false));
        //Numar_consumatori_mici
        l.setNumarConsumatoriMici(parseLong(req.getParameter("NUMAR_CONSUMATORI_MICI"), 0L, "NUMAR_CONSUMATORI_MICI", false));
        //Numar_consumatori_mari
        l.setNumarConsumatoriMari(parseLong(req.getParameter("NUMAR_CONSUMATORI_MARI"), 0L, "NUMAR_CONSUMATORI_MARI", false)); 
        //Numar_consumatori_IT
        l.setNumarConsumatoriIT(parseLong(req.getParameter("NUMAR_CONSUMATORI_IT"), 0L, "NUMAR_CONSUMATORI_IT", false));
        //Numar_consumatori_MT
        l.setNumarConsumatoriMT(parseLong(req.getParameter("NUMAR_CONSUMATORI_MT"), 0L, "NUMAR_CONSUMATORI_MT", false));
        //Numar_consumatori_JT
        l.setNumarConsumatoriJT(parseLong(req.getParameter("NUMAR_CONSUMATORI_JT"), 0L, "NUMAR_CONSUMATORI_JT", false));
        
        // The parse helpers receive 0 as the default, so only a value that parses to a negative
        // number gets here. The raw parameter text is attached as the rejected value; for example,
        // NUMAR_CONSUMATORI_MICI="-3" yields an error under "LFInfo.NUMAR_CONSUMATORI_MICI" with
        // value "-3".
        if(l.getNumarConsumatoriCasnici() < 0){
            addBindError("NUMAR_CONSUMATORI_CASNICI", getErrorCode("NUMAR_CONSUMATORI_CASNICI"), req.getParameter("NUMAR_CONSUMATORI_CASNICI"));
        }
        if(l.getNumarConsumatoriMici() < 0){
            addBindError("NUMAR_CONSUMATORI_MICI", getErrorCode("NUMAR_CONSUMATORI_MICI"), req.getParameter("NUMAR_CONSUMATORI_MICI"));
        }
        if(l.getNumarConsumatoriMari() < 0){
            addBindError("NUMAR_CONSUMATORI_MARI", getErrorCode("NUMAR_CONSUMATORI_MARI"), req.getParameter("NUMAR_CONSUMATORI_MARI"));
        }
        if(l.getNumarConsumatoriIT() < 0){
            addBindError("NUMAR_CONSUMATORI_IT", getErrorCode("NUMAR_CONSUMATORI_IT"), req.getParameter("NUMAR_CONSUMATORI_IT"));
        }
        if(l.getNumarConsumatoriMT() < 0){
            addBindError("NUMAR_CONSUMATORI_MT", getErrorCode("NUMAR_CONSUMATORI_MT"), req.getParameter("NUMAR_CONSUMATORI_MT"));
        }
        if(l.getNumarConsumatoriJT() < 0){
            addBindError("NUMAR_CONSUMATORI_JT", getErrorCode("NUMAR_CONSUMATORI_JT"), req.getParameter("NUMAR_CONSUMATORI_JT"));
        }

        // localitate
        l.setLocalitate(parseString(req.getParameter("LOCALITATE"), 400, "LOCALITATE", false));
        // comuna/oras
        l.setComunaOras(parseString(req.getParameter("COMUNA_ORAS"), 400, "COMUNA_ORAS", false));
        // mediu
        l.setMediu(parseInt(req.getParameter("MEDIU"), -1, "MEDIU", false));
        // -1 is the default passed to parseInt, so it doubles as the "not filled in" marker. Any
        // bean value of -1 after parsing adds an error, including an explicitly submitted "-1".
        if (l.getMediu() == -1) { // in cazul in care nu am completat campul de mediu(ceva nu este ok)
            addBindError("MEDIU", getErrorCode("MEDIU"), req.getParameter("MEDIU"));
        }
        // proprietar
        l.setProprietar(parseString(req.getParameter("PROPRIETAR"), 400, "PROPRIETAR", false));
        // SNOM
        l.setSNom(parseDouble(req.getParameter("SNOM"), 0, "SNOM", false));
        // The measures SNOM, PNOM and GRAD_INCARCARE default to 0 and may be zero, but they may
        // not be negative.
        if (l.getSNom() < 0) {
            addBindError("SNOM", getErrorCode("SNOM"), req.getParameter("SNOM"));
        }
        // PNOM
        l.setPNom(parseDouble(req.getParameter("PNOM"), 0, "PNOM", false));
        if (l.getPNom() < 0) {
            addBindError("PNOM", getErrorCode("PNOM"), req.getParameter("PNOM"));
        }
        // gradul de incarcare
        l.setGradIncarcare(parseDouble(req.getParameter("GRAD_INCARCARE"), 0, "GRAD_INCARCARE", false));
        if (l.getGradIncarcare() < 0) {
            addBindError("GRAD_INCARCARE", getErrorCode("GRAD_INCARCARE"), req.getParameter("GRAD_INCARCARE"));
        }
        // AN_PIF
        l.setAnPif(parseInt(req.getParameter("AN_PIF"), 0, "AN_PIF", false));
        // The year fields only reject negative values; 0, which is also the default, passes.
        if (l.getAnPif() < 0) {
            addBindError("AN_PIF", getErrorCode("AN_PIF"), req.getParameter("AN_PIF"));
        }
        // AN
        l.setAn(parseInt(req.getParameter("AN"), 0, "AN", false));
        if (l.getAn() < 0) {
            addBindError("AN", getErrorCode("AN"), req.getParameter("AN"));
        }
    }

    /**
     * Delegates to the bound bean's toString, so the result depends on the bound bean.
     */
    @Override
    public String toString() {
        return bean.toString();
    }
}
