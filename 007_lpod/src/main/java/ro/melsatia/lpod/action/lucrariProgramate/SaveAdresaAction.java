/*
 * Turns the streets checked in an address popup into Adresa objects and stores them through
 * BrowseAdresaAction.Util.setAdrese, then marks the popup to close. The judet, municipality and
 * locality selections are only logged; only street codes produce addresses. Each address takes its
 * county, names and artery type from the street row read through OpenDB.
 */
package ro.melsatia.lpod.action.lucrariProgramate;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.action.browse.adrese.BrowseAdresaAction;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Adresa;
import ro.melsatia.common.types.Strada;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.lpod.db.OpenDB;

public class SaveAdresaAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveAdresaAction.class);

	@Override
	protected void actionPerformed() throws ActionException {
		LOG.info("Saving adrese selectate ");
		
		String[] codesJudete = request.getParameterValues("checkJudet");
		String[] codesMunic = request.getParameterValues("checkMunic");
		String[] codesLocal = request.getParameterValues("checkLocal");
		String[] codesStrazi = request.getParameterValues("checkStrada");
		
		// -1 stands for a parameter missing from the request, as opposed to 0 for an empty
		// selection.
		LOG.info("Judete:" + (codesJudete != null ? codesJudete.length : -1));
		printArray(codesJudete);
		LOG.info("Municipii:" + (codesMunic != null ? codesMunic.length : -1));
		printArray(codesMunic);
		LOG.info("Local:" + (codesLocal != null ? codesLocal.length : -1));
		printArray(codesLocal);
		LOG.info("Strazi:" + (codesStrazi != null ? codesStrazi.length : -1));
		printArray(codesStrazi);
		
		
		List<Adresa> adrese = new LinkedList<Adresa>();
		if(null != codesStrazi) {
			for (int i = 0; i < codesStrazi.length; i++) {
				String strCodStrada = codesStrazi[i];
				long codStrada = ObjectUtils.getLongValue(strCodStrada, -1);
				// Codes that do not parse to a positive number are skipped, and so are codes with
				// no street row.
				if(codStrada > 0) {
					try {
						Strada strada = OpenDB.getStrada(codStrada);
						if(strada != null) {
							Adresa adresa = new Adresa();
							adresa.setJudet(strada.getJudet());
							adresa.setDenStrada(strada.getDenumire());
							adresa.setLocalitate(strada.getMunicipiu());
							adresa.setLocalitate2(strada.getLocalitate());
							adresa.setTipArtera(strada.getTipArtera());
							adresa.setCodStrada(strCodStrada);
							adrese.add(adresa);
						}
					} catch (DatabaseException e) {
						LOG.error(e.getMessage(), e);
						// Leaves the popup open with nothing saved.
						return;
					}
				}
			}
		}
		
		// This replaces the previous selection. With no streets checked it stores an empty list
		// and still closes the popup.
		BrowseAdresaAction.Util.setAdrese(request, adrese);
		request.setAttribute("close", "true");
	}
	
	/**
	 * Joins the values at debug level, each followed by a comma; for example {"12","7"} logs
	 * "12,7,".
	 */
	private void printArray(String[] arr) {
		if(arr == null)
			return;
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < arr.length; i++) {
			String s = arr[i];
			b.append(s).append(',');
		}
		LOG.debug(b.toString());
	}
}
