package ro.melsatia.callcenter.obj.binder;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.callcenter.obj.LittleIncident;
import ro.melsatia.common.bind.AppDataBinder;

/**
 * Bindeaza datele despre cerere la obiectul <code>LittleIncident</code>.
 */
public class LittleIncidentBinder extends AppDataBinder<LittleIncident> {

    /** binder pentru datele din fereastra pentru adrese */
    private ListaAdreseBinder adreseBinder = null;

    public LittleIncidentBinder(LittleIncident bean) {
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
    @Override
    protected String getErrorCode(String baseKey) {
        return "littleIncident." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     *
     * @param req
     *            cererea http
     */
    public void bind(HttpServletRequest req) {
        clearErrors();

        LittleIncident li = getBean();

        li.setId(parseLong(req.getParameter("ID"), -1, "ID", true));
        li.setNume(parseString(req.getParameter("NUME"), 400, "NUME", true));
        li.setDataAnuntare(parseTimestamp(req.getParameter("DATA_ANUNTARE"), "dd.MM.yyyy HH:mm", "DATA_ANUNTARE", true));
        li.setDataRezolvare(parseTimestamp(req.getParameter("DATA_REZOLVARE"), "dd.MM.yyyy HH:mm", "DATA_REZOLVARE", false));

        if (li.getDataAnuntare() != null && li.getDataAnuntare().compareTo(new Timestamp(System.currentTimeMillis())) > 0) {
            addBindError("DATA_ANUNTARE", getErrorCode("DATA_ANUNTARE"), req.getParameter("DATA_ANUNTARE"));
        }

        adreseBinder.bind(req);
        li.setAdrese(adreseBinder.getAdrese());
    }

    /**
     * @return datele despre incident in format text
     */
    public String toString() {
        return bean.toString();
    }

}
