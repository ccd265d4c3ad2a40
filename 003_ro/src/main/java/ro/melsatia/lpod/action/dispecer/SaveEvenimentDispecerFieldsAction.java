/*
 * Extends the parent event save with interval rows. After super.execute succeeds, the parallel
 * request arrays dataProducereInterval, dataRealimentareInterval, consumatoriAlimentati and
 * consumatoriNealimentati are zipped into a four-column table. That table is saved through
 * EvenimentDispecerxDao under the event's id.
 */
package ro.melsatia.lpod.action.dispecer;

import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.binder.EvenimentDispecerBinder;
import ro.melsatia.lib.dao.EvenimentDispecerxDao;
import ro.melsatia.lib.dao.EvenimentDispecerxDaoImpl;
import ro.melsatia.lib.model.EvenimentDispecerx;

public class SaveEvenimentDispecerFieldsAction extends SaveEvenimentDispecerAction {

    @Override
    public String execute() throws Exception {
        EvenimentDispecerBinder binder = (EvenimentDispecerBinder) request.getSession().getAttribute("evenimentBinder");
        String result = super.execute();
        // An "input" result from the parent means its validation failed, so nothing extra is
        // saved.
        if (result.equals("input")) {
            return result;
        }

        EvenimentDispecerxDao evDao = new EvenimentDispecerxDaoImpl();
        EvenimentDispecerx ev = new EvenimentDispecerx();

        Long reqId = Long.parseLong(request.getParameter("id"));
        // An id of -1 marks a new event, whose id is then read from the bean of the session
        // binder.
        Long evenimentId = reqId == -1 ? ((EvenimentDispecer) binder.getBean()).getId() : reqId;

        String[] dateProducere = request.getParameterValues("dataProducereInterval");
        String[] dateRealimentare = request.getParameterValues("dataRealimentareInterval");
        String[] consAlim = request.getParameterValues("consumatoriAlimentati");
        String[] consNealim = request.getParameterValues("consumatoriNealimentati");
                
        ev.setId(evenimentId);
        // Intervals are saved only when both date arrays exist, and all four arrays are read by
        // the same index.
        if (request.getParameterValues("dataProducereInterval") != null &&
                request.getParameterValues("dataRealimentareInterval") != null) {
            
            String[][] intervale = new String[dateProducere.length][4];

            for (int i = 0; i < dateProducere.length; i++) {
                // A row with either date empty stays all null: for two rows where the second lacks
                // dataRealimentare, intervale[1] is {null, null, null, null}.
                if (!dateProducere[i].isEmpty() && !dateRealimentare[i].isEmpty()) {

                    intervale[i][0] = dateProducere[i];
                    intervale[i][1] = dateRealimentare[i];
                    intervale[i][2] = consAlim[i] == null || consAlim[i].isEmpty() ? 
                            "0" : consAlim[i];
                    intervale[i][3] = consNealim[i] == null || consNealim[i].isEmpty() ? 
                            "0" : consNealim[i];
                }
            }

            ev.setIntervale(intervale);
            evDao.save(ev);
        }

        return result;
    }
}
