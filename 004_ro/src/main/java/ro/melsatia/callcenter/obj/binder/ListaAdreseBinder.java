package ro.melsatia.callcenter.obj.binder;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.bind.AppDataBinder;
import ro.melsatia.common.types.Adresa;

/**
 * Bindeaza lista de adrese la un request http.
 */
public class ListaAdreseBinder extends AppDataBinder {

    public ListaAdreseBinder(Object bean) {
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
        return "adresa." + baseKey;
    }

    /**
     * Face hidratarea bean-ului la datele primite cu cererea http.
     *
     * @param req
     *            cererea http
     */
    public void bind(HttpServletRequest req) {
        clearErrors();

        String[] visibles = req.getParameterValues("visiblex");
        String[] judet = req.getParameterValues("JUDET");
        String[] localitate = req.getParameterValues("LOCALITATE");
        String[] localitate2 = req.getParameterValues("LOCALITATE2_");
        String[] tipArtera = req.getParameterValues("TIP_ARTERA");
        String[] codStrada = req.getParameterValues("COD_STRADA");
        String[] denStrada = req.getParameterValues("DEN_STRADA");
        String[] nr = req.getParameterValues("NR");
        String[] bloc = req.getParameterValues("BLOC");

        // lista adrese
        if (visibles != null && visibles.length > 0) {
            List<Adresa> list = new LinkedList<Adresa>();
            for (int i = 0; i < visibles.length; i++) {
                String visible = visibles[i];
                if ("1".equals(visible)) {
                    Adresa adresa = new Adresa();

                    if (judet != null && i < judet.length) {
                        adresa.setJudet(judet[i]);
                    }

                    adresa.setLocalitate(localitate[i]);

                    if (localitate2 != null && i < localitate2.length) {
                        adresa.setLocalitate2(localitate2[i]);
                    }

                    adresa.setTipArtera(tipArtera[i]);
                    adresa.setCodStrada(codStrada[i]);
                    adresa.setDenStrada(denStrada[i]);
                    adresa.setNr(nr[i]);
                    adresa.setBloc(bloc[i]);

                    list.add(adresa);
                }
            }

            bean = list.toArray(new Adresa[] {});
        }
    }

    /**
     * @return datele despre adrese in format text
     */
    public String toString() {
        return bean.toString();
    }

    /**
     * @return adresele citite din cerere, sau un tablou gol daca nu exista
     */
    public Adresa[] getAdrese() {
        return this.bean != null ? (Adresa[]) this.bean : new Adresa[0];
    }
}
