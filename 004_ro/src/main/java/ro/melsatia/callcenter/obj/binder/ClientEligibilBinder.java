/*
 * Fills the ClientEligibil bean given to the constructor from HTTP request parameters. bind first
 * clears earlier errors. It then parses the scalar fields and builds the consumption-place array
 * from parallel request arrays filtered by the visiblex flag. Last, it attaches a new Furnizor
 * built from IDX and NUME_FURNIZOR. Error message codes are formed by prefixing each field key
 * with "clientEligibil.".
 */
package ro.melsatia.callcenter.obj.binder;

import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.obj.ClientEligibil;
import ro.melsatia.callcenter.obj.Furnizor;
import ro.melsatia.callcenter.obj.LocConsum;
import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.utils.ObjectUtils;

/**
 * Converteste din parametrii de request in obiectul de tipul clasei <code>ClientEligibil</code>.
 */
public class ClientEligibilBinder extends AppDataBinder {

    public ClientEligibilBinder(Object bean) {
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
        return "clientEligibil." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     * 
     * @param req
     *            cererea http
     */
    @SuppressWarnings({ "unchecked" })
    public void bind(HttpServletRequest req) {
        // Clears errors left by an earlier bind on the same binder, so the error list describes
        // only this request.
        clearErrors();

        // The bean passed to the constructor must be a ClientEligibil, or this cast throws
        // ClassCastException.
        ClientEligibil c = (ClientEligibil) getBean();

        c.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
        // IDX is parsed here and again for the Furnizor below, with the same parameter and
        // default, so the client's furnizor id and the nested object's id come from one value.
        c.setIdFurnizor(parseLong(req.getParameter("IDX"), -1, "IDX", false));
        c.setNume(parseString(req.getParameter("NUME_CLIENT"), 400, "NUME_CLIENT", true));
        c.setTelefon(parseString(req.getParameter("TELEFON"), 400, "TELEFON", false));

        c.setFax(parseString(req.getParameter("FAX"), 400, "FAX", false));
        // The update time is the server clock at bind time; no request parameter sets it.
        c.setDataActualizare(new Timestamp(System.currentTimeMillis()));

        // These arrays are read by the same index i, so row i of every array describes one place.
        // Each array must have an entry at every index whose visiblex value is "1", because the
        // loop reads them without null or length checks.
        String[] visibles = req.getParameterValues("visiblex");
        String[] nlc = req.getParameterValues("NLC");
        String[] localitate = req.getParameterValues("LOCALITATE");
        String[] adresa = req.getParameterValues("ADRESA");
        String[] nivelTensiune = req.getParameterValues("NIVEL_TENSIUNE");

        // lista locurilor de consum
        if (visibles != null && visibles.length > 0) {
            List<LocConsum> list = new LinkedList<LocConsum>();
            for (int i = 0; i < visibles.length; i++) {
                String visible = visibles[i];
                // Only rows flagged "1" are kept; for visiblex {"1","0","1"} the result holds the
                // places from rows 0 and 2.
                if ("1".equals(visible)) {
                    LocConsum locConsum = new LocConsum();
                    locConsum.setNlc(ObjectUtils.getLongValue(nlc[i]));
                    locConsum.setLocalitate(localitate[i]);
                    locConsum.setAdresa(adresa[i]);
                    locConsum.setNivelTensiune(ObjectUtils.getIntValue(nivelTensiune[i]));

                    list.add(locConsum);
                }
            }

            // The zero-length array only supplies the element type; toArray allocates one of the
            // right size.
            LocConsum[] aLocuri = list.toArray(new LocConsum[] {});
            c.setLocuriConsum(aLocuri);
        }

        // Each bind replaces the client's Furnizor with a fresh object rather than updating the
        // existing one.
        Furnizor furnizor = new Furnizor();
        furnizor.setId(parseLong(req.getParameter("IDX"), -1, "IDX", false));
        furnizor.setNume(parseString(req.getParameter("NUME_FURNIZOR"), 400, "NUME_FURNIZOR", true));
        c.setFurnizor(furnizor);
    }

    /**
     * @return datele despre eligibil in format text
     */
    public String toString() {
        return bean.toString();
    }
}
