/*
 * Fills a Reclamatie bean from request parameters. bind clears old errors and reads the id and a
 * cache flag. It then reads two integer content codes, address and contact texts with length
 * limits, and numeric municipality, locality and street codes. The record time is stamped with the
 * server clock. Only ID is passed true in the fourth argument, and no cross-field checks follow,
 * so errors can come only from the individual parse calls.
 */
package ro.melsatia.callcenter.obj.binder;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.Reclamatie;

/**
 * Converteste din parametrii de request in obiectul de tipul clasei <code>Reclamatie</code>.
 */
public class ReclamatieBinder extends AppDataBinder {

    /**
     * The bean is stored by the parent class and later cast to Reclamatie in bind.
     */
    public ReclamatieBinder(Object bean) {
        super(bean);
    }

    /**
     * Returneaza codul de mesaj pentru formatarea mesajelor de eroare.
     * 
     * @param baseKey
     *            cheia de baza pentru care se face binding-ul
     * @return codul de mesaj
     */
    protected String getErrorCode(String baseKey) {
        // Error keys use the "lucrare." prefix, the same one LucrareBinder and InformatieBinder
        // use, so message codes resolve in that namespace.
        return "lucrare." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     * 
     * @param req
     *            cererea http
     */
    public void bind(HttpServletRequest req) {
        // Removes errors from an earlier bind so the list reflects only this request.
        clearErrors();

        // The constructor argument must be a Reclamatie, or this cast fails with
        // ClassCastException.
        Reclamatie r = (Reclamatie) getBean();
        r.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
        // The flag is true only for "true" in any letter case. An absent parameter gives null, and
        // equalsIgnoreCase on the literal then returns false.
        r.setFromCache("true".equalsIgnoreCase(req.getParameter("isFromCache")));

        // -1 is the default passed for both content codes.
        r.setContinutSesizare1(parseInt(req.getParameter("CONTINUT_SESIZARE1"), -1, "CONTINUT_SESIZARE1", false));
        r.setContinutSesizare2(parseInt(req.getParameter("CONTINUT_SESIZARE2"), -1, "CONTINUT_SESIZARE2", false));
        r.setNumeClient(parseString(req.getParameter("NUME_CLIENT"), 400, "NUME_CLIENT", false));
        r.setDenumireAgent(parseString(req.getParameter("DENUMIRE_AGENT"), 400, "DENUMIRE_AGENT", false));
        // JUDET gets a 50-character limit, while the other text fields get 400.
        r.setJudet(parseString(req.getParameter("JUDET"), 50, "JUDET", false));
        // Municipality, locality and street are each carried both as text and as a numeric code
        // with a -1 default, and the two are parsed independently.
        r.setCodMunicipiu(parseLong(req.getParameter("COD_MUNICIPIU"), -1, "COD_MUNICIPIU", false));
        r.setLocalitate(parseString(req.getParameter("LOCALITATE"), 400, "LOCALITATE", false));
        r.setCodLocalitate(parseLong(req.getParameter("COD_LOCAL"), -1, "COD_LOCAL", false));
        r.setLocalitate2(parseString(req.getParameter("LOCALITATE2"), 400, "LOCALITATE2", false));
        r.setTipArtera(parseString(req.getParameter("TIP_ARTERA"), 400, "TIP_ARTERA", false));
        r.setStrada(parseString(req.getParameter("STRADA"), 400, "STRADA", false));
        r.setCodStrada(parseLong(req.getParameter("COD_STRADA"), -1, "COD_STRADA", false));
        r.setNr(parseString(req.getParameter("NR"), 400, "NR", false));
        r.setZona(parseString(req.getParameter("ZONA"), 400, "ZONA", false));
        r.setBloc(parseString(req.getParameter("BLOC"), 400, "BLOC", false));
        r.setScara(parseString(req.getParameter("SCARA"), 400, "SCARA", false));
        r.setEtaj(parseString(req.getParameter("ETAJ"), 400, "ETAJ", false));
        r.setAp(parseString(req.getParameter("AP"), 400, "AP", false));
        r.setFix(parseString(req.getParameter("FIX"), 400, "FIX", false));
        r.setMobil(parseString(req.getParameter("MOBIL"), 400, "MOBIL", false));
        r.setInterfon(parseString(req.getParameter("INTERFON"), 400, "INTERFON", false));
        r.setPuncteReper(parseString(req.getParameter("PUNCTE_REPER"), 400, "PUNCTE_REPER", false));
        r.setComentarii(parseString(req.getParameter("COMENTARII"), 400, "COMENTARII", false));
        r.setAltaSesizare(parseString(req.getParameter("ALTA_SESIZARE"), 400, "ALTA_SESIZARE", false));
        // The complaint time is the server clock at bind time, not a request value.
        r.setData(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * @return datele despre reclamatie in format text
     */
    public String toString() {
        // Delegates to the bound object's own text form.
        return bean.toString();
    }
}
