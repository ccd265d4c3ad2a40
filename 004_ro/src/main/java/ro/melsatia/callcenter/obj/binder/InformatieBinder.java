package ro.melsatia.callcenter.obj.binder;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.obj.Informatie;
import ro.melsatia.common.bind.AppDataBinder;

/**
 * Converteste din parametrii de request in obiectul de tipul clasei <code>Informatie</code>.
 */
public class InformatieBinder extends AppDataBinder {

    public InformatieBinder(Object bean) {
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
        return "lucrare." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     *
     * @param req
     *            cererea http
     */
    public void bind(HttpServletRequest req) {
        clearErrors();

        Informatie i = (Informatie) getBean();
        i.setId(parseLong(req.getParameter("ID"), -1, "ID", true));

        i.setMotiv1(parseInt(req.getParameter("MOTIV1"), -1, "MOTIV1", false));
        i.setMotiv2(parseInt(req.getParameter("MOTIV2"), -1, "MOTIV2", false));

        i.setNumeClient(toUpper(parseString(req.getParameter("NUME_CLIENT"), 400, "NUME_CLIENT", false)));
        i.setAltMotiv(toUpper(parseString(req.getParameter("ALT_MOTIV"), 400, "ALT_MOTIV", false)));
        i.setTelefon(parseString(req.getParameter("TELEFON"), 400, "TELEFON", false));
        i.setAutor(parseString(req.getParameter("AUTOR"), 400, "AUTOR", false));
        i.setData(new Timestamp(System.currentTimeMillis()));

        boolean mustCheckZona = req.getParameter("MUST_CHECK_ZONA") != null;
        i.setZona(parseInt(req.getParameter("ZONA"), -1, "ZONA", mustCheckZona));
    }

    /**
     * @return datele despre informatie in format text
     */
    public String toString() {
        return bean.toString();
    }
}
