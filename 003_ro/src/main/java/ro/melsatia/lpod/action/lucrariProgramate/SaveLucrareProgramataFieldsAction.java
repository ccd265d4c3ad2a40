/*
 * Wraps the parent save of a lucrare programata. When the first nivelTensiune is JT and both
 * interruption dates are set, it first requires three installation fields. It then runs the parent
 * save and afterwards stores numeUtilizatori as a LucrareProgramatax. Everything runs inside one
 * lock.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.types.binder.LucrareProgramataBinder;
import ro.melsatia.lib.dao.LucrareProgramataxDao;
import ro.melsatia.lib.dao.LucrareProgramataxDaoImpl;
import ro.melsatia.lib.model.LucrareProgramatax;

public class SaveLucrareProgramataFieldsAction extends SaveLucrareProgramataAction {

    @Override
    public String execute() throws Exception {
        // The class-wide lock serializes these saves across requests. The new-record path relies
        // on this, since getLastId is read right after the parent's insert.
        synchronized (LucrareProgramataAccessDB.class) {

        LucrareProgramataBinder binder = EditorLucrareHelper.getBinder(getRequest());
        binder.bind(getRequest());

        // Without the parameter, a one-element placeholder keeps the [0] check working; it simply
        // never matches JT.
        String[] nivelTensiune = request.getParameterValues("nivelTensiune") == null ? new String[]{"gol"}
                : request.getParameterValues("nivelTensiune");
        String intrStart = request.getParameter("dataIntrerupereStart");
        String intrStop = request.getParameter("dataIntrerupereStop");

        if (nivelTensiune[0].equalsIgnoreCase("JT") && !intrStart.isEmpty() && !intrStop.isEmpty()) {

            ArrayList<String> mesgs = new ArrayList();
            // validScore starts at 3 and drops by one per missing field. With catInstalatii and
            // instalatia both -1 it ends at 1, and two messages are returned under mesgErr.
            int validScore = 3;
            if (request.getParameter("catInstalatii").equals("-1")) {
                validScore--;
                mesgs.add("Campul 'Categoria de instalatii' este obligatoriu");
            }

            if (request.getParameter("instalatia").equals("-1")) {
                validScore--;
                mesgs.add("Campul 'Instalatia' este obligatoriu");
            }

            if (request.getParameter("denumireInstalatie") == null || request.getParameter("denumireInstalatie").isEmpty()) {
                validScore--;
                mesgs.add("Campul 'Nr/Denumire' este obligatoriu");
            }

            if (validScore != 3) {
                String[] errMesg = new String[mesgs.size()];
                for (int i = 0; i < mesgs.size(); i++) {
                    errMesg[i] = mesgs.get(i);
                }

                request.setAttribute("mesgErr", errMesg);
                return "input";
            }
        }

        String ret = super.execute();

        if (ret.equals("input"))
            return ret;

        boolean isNew = Long.parseLong(request.getParameter("id")) == -1 ? true : false; 
        
        //Save Nume utilizatori        
        String numeUtilizatori =  request.getParameter("numeUtilizatori");
        
        if(!numeUtilizatori.isEmpty()){            
            LucrareProgramatax lpx = new LucrareProgramatax(Long.parseLong(request.getParameter("id")),
                    numeUtilizatori);
            LucrareProgramataxDao lpxDao = new LucrareProgramataxDaoImpl();
            if(isNew){
                // For a new record the request id is still -1, so the id from getLastId replaces
                // it.
                lpx.setId(lpxDao.getLastId());
            }
            lpxDao.save(lpx);
        }
        
        return ret;
        }
    }

    private static final Logger LOG = Logger.getLogger(SaveLucrareProgramataAction.class);
}
