/*
 * Lists all maifi records and creates the DAO that the other maifi actions share through this
 * class's static field. Each call builds a new MaifiDaoImpl with an empty parameter map, replacing
 * the shared instance. It then copies the DAO's list into an array for the "maifiList" attribute.
 */
package ro.melsatia.callcenter.action.maifi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.lib.dao.MaifiDao;
import ro.melsatia.lib.dao.MaifiDaoImpl;
import ro.melsatia.lib.model.Maifi;

public class ShowMaifiAction extends AbstractMigrationAction {

    public static MaifiDao maifiDao;

    @Override
    protected void actionPerformed() throws Exception {
        CallcenterSessionUtils.getFiliala(getSession());
        CallcenterSessionUtils.getSucursala(getSession());
        CallcenterSessionUtils.getCentru(getSession());

        HashMap<String, Long> queryParams = new HashMap<String, Long>();

        try {
            maifiDao = new MaifiDaoImpl(queryParams);
        } catch (ClassNotFoundException ex) {
            // A ClassNotFoundException is only logged, so maifiDao keeps its previous value. That
            // value is null on first use, and the next call then throws.
            Logger.getLogger(ShowMaifiAction.class.getName()).log(Level.SEVERE, null, ex);
        }

        ArrayList<Maifi> list = maifiDao.getAllMaifis();

        Maifi[] maifiList = new Maifi[list.size()];
        for (int i = 0; i < list.size(); i++) {
            maifiList[i] = list.get(i);
        }

        request.setAttribute("maifiList", maifiList);
    }
}
