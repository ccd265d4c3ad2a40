package ro.melsatia.callcenter.obj.binder;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.obj.Lucrare;
import ro.melsatia.common.bind.AppDataBinder;

/**
 * Converteste din parametrii de request in obiectul de tipul clasei <code>Lucrare</code>.
 */
public class LucrareBinder extends AppDataBinder {

    /** binder pentru datele din fereastra pentru adrese */
    private ListaAdreseBinder adreseBinder = null;

    public LucrareBinder(Object bean) {
        super(bean);
        this.adreseBinder = new ListaAdreseBinder(null);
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

        Lucrare l = (Lucrare) getBean();
        l.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
        l.setFilialaId(parseLong(req.getParameter("FILIALA_ID"), -1, "FILIALA_ID", true));
        l.setSucursalaId(parseLong(req.getParameter("SUCURSALA_ID"), -1, "SUCURSALA_ID", true));
        l.setSectieId(parseLong(req.getParameter("SECTIE_ID"), -1, "SECTIE_ID", true));
        l.setNume(parseString(req.getParameter("NUME"), 400, "NUME", true));
        l.setDescriere(parseString(req.getParameter("DESCRIERE"), 400, "DESCRIERE", false));
        l.setDataStart(parseTimestamp(req.getParameter("DATA_START"), "dd.MM.yyyy HH:mm", "DATA_START", false));
        l.setDurata(parseLong(req.getParameter("DURATA"), 0, "DURATA", true));
        l.setStatus(parseInt(req.getParameter("STATUS"), 0, "STATUS", false));

        if (l.getDurata() <= 0) {
            addBindError("DURATA", getErrorCode("DURATA"), req.getParameter("DURATA"));
        }

        adreseBinder.bind(req);
        l.setAdrese(adreseBinder.getAdrese());
    }

    /**
     * @return datele despre lucrare in format text
     */
    public String toString() {
        return bean.toString();
    }
}
