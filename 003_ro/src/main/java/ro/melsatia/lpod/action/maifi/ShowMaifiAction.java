/*
 * Lists the Maifi records for the filiala, sucursala and centru ids held in the session. Request
 * parameters and these three ids go into one map, and a new MaifiDaoImpl is built from that map on
 * every request. Its records, its entry count, the start/stop window and the map itself are then
 * put on the request for the view.
 */
package ro.melsatia.lpod.action.maifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.dao.MaifiDaoImpl;
import ro.melsatia.lib.model.Maifi;
import ro.melsatia.lpod.LpodSessionUtils;

public class ShowMaifiAction extends AbstractAction {

    /**
     * The field is public and static. Each request overwrites it with the DAO it built, so it
     * holds the DAO from the most recent request of any user.
     */
    public static MaifiDao maifiDao;

    @Override
    public String execute() throws Exception {

        long filialaId = LpodSessionUtils.OD.getFiliala(request.getSession()).getId();
        long sucursalaId = LpodSessionUtils.OD.getSucursala(request.getSession()).getId();
        long centruId = LpodSessionUtils.OD.getCentru(request.getSession()).getId();


        Enumeration<String> paramEnum = request.getParameterNames();

        HashMap<String, Object> queryParams = new HashMap<String, Object>();

        // Every parameter except action, matched case-insensitively, is copied with only its first
        // value.
        for (String key : Collections.list(paramEnum)) {
            if (key.equalsIgnoreCase("action")) {
                continue;
            }
            queryParams.put(key, request.getParameter(key));
        }

        // These puts come after the loop, so they override request parameters with the same names.
        // FILIALA_ID comes from the session's branch.
        queryParams.put("FILIALA_ID", filialaId);
        queryParams.put("SUCURSALA_ID", sucursalaId);
        queryParams.put("CENTRU_ID", centruId);

        // On ClassNotFoundException the error is only logged, and the local dao stays null.
        MaifiDao dao = null;
        try {
            dao = new MaifiDaoImpl(queryParams);
            maifiDao = dao;
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ShowMaifiAction.class.getName()).log(Level.SEVERE, null, ex);
        }

        ArrayList<Maifi> list = dao.getAllMaifis();
        Maifi[] maifiList = new Maifi[list.size()];
        for (int i = 0; i < list.size(); i++) {
            maifiList[i] = list.get(i);
        }

        int start = 1;
        int stop = 15;
        // Both start and stop must be present to replace the default window of 1 to 15. For
        // example, start=16 with stop=30 passes 16 and 30, while start alone keeps 1 and 15.
        if (queryParams.containsKey("start") && queryParams.containsKey("stop")) {
            start = Integer.parseInt(queryParams.get("start").toString());
            stop = Integer.parseInt(queryParams.get("stop").toString());
        }


        request.setAttribute("maifiList", maifiList);
        // The combined map, session ids included, is exposed to the view as xx.
        request.setAttribute("xx", queryParams);
        request.setAttribute("start", start);
        request.setAttribute("stop", stop);
        // The total comes from the DAO's count, not from the length of maifiList.
        request.setAttribute("total", dao.getEntriesCount());

        return "success";
    }
}
