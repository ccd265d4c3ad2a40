/*
 * Turns the streets ticked in an address-picker form into Adresa objects and hands the list to
 * BrowseAdresaAction.Util.setAdrese; SaveLittleIncidentAction later reads it back with the
 * matching getAdrese. The county, municipality and locality checkbox values are read only for
 * logging; only the "checkStrada" codes build addresses. Each positive street code is looked up
 * through the addresses DAO, and its county, name, municipality, locality and artery type are
 * copied into a new address. The request then gets a "close" flag so the client page closes
 * itself.
 */
package ro.melsatia.callcenter.action;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.db.adrese.AdreseHelper;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.ObjectUtils;

public class SaveAdresaAction extends AbstractMigrationAction {
    private static final Logger LOG = Logger.getLogger(SaveAdresaAction.class);
	protected void actionPerformed() throws ActionException {
        LOG.info("Saving adrese selectate ");

        String[] codesJudete = request.getParameterValues("checkJudet");
        String[] codesMunic = request.getParameterValues("checkMunic");
        String[] codesLocal = request.getParameterValues("checkLocal");
        String[] codesStrazi = request.getParameterValues("checkStrada");

        // A count of -1 marks a parameter absent from the request, because getParameterValues
        // returned null. This tells it apart from a real count.
        LOG.info("Judete:" + (codesJudete != null ? codesJudete.length : -1));
        printArray(codesJudete);
        LOG.info("Municipii:" + (codesMunic != null ? codesMunic.length : -1));
        printArray(codesMunic);
        LOG.info("Local:" + (codesLocal != null ? codesLocal.length : -1));
        printArray(codesLocal);
        LOG.info("Strazi:" + (codesStrazi != null ? codesStrazi.length : -1));
        printArray(codesStrazi);

        //ma intereseaza strazile
        List adrese = new LinkedList();
        if (codesStrazi != null) {
            for (int i = 0; i < codesStrazi.length; i++) {
                String strCodStrada = codesStrazi[i];

                //caut strada
                long codStrada = ObjectUtils.getLongValue(strCodStrada, -1);
                if (codStrada > 0) {
                    try {
                        // The lookup uses the parsed number turned back into a string, while
                        // setCodStrada below keeps the submitted text. If "007" parses as 7, the
                        // lookup uses "7" and the address stores "007".
                        Strada strada = AdreseHelper.getAdreseDao().getStrada(String.valueOf(codStrada));
                        // A code with no matching street is dropped without notice.
                        if (strada != null) {
                            Adresa adresa = new Adresa();
                            adresa.setJudet(strada.getJudet());
                            adresa.setDenStrada(strada.getDenumire());
                            adresa.setLocalitate(strada.getMunicipiu());
                            adresa.setLocalitate2(strada.getLocalitate());
                            adresa.setTipArtera(strada.getTipArtera());
                            adresa.setCodStrada(strCodStrada);

                            adrese.add(adresa);
                        }

                    } catch (Exception e) {
                        LOG.error("Error ... ", e);
                        // Any lookup failure escapes as an unchecked exception and aborts the
                        // whole save. No addresses are handed on and the close flag is not set.
                        throw new RuntimeException(e);
                    }
                }
            }
        }


        //pun adresele selectate
        BrowseAdresaAction.Util.setAdrese(request, adrese);

        //setez atributul close ca sa se inchida pagina la client
        request.setAttribute("close", "true");
	}

    /**
     * Appends a comma after every value, so {"3","9"} logs as "3,9,". A null array logs nothing.
     */
    private void printArray(String[]arr){
        if (arr == null) return;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            b.append(s).append(',');
        }
        LOG.debug(b.toString());
    }
}
