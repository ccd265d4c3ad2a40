/*
 * Stores the filiale, sucursale and centre ticked in a selection form in the session as one
 * CategoryCheckData, then sets "act" to "close" for the page.
 */
package ro.melsatia.incidente.action;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.types.CategoryCheckData;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class SaveCheckedCategoriesAction extends AbstractMigrationAction {
	private static final Logger LOG = Logger.getLogger(SaveCheckedCategoriesAction.class);

	protected void actionPerformed() throws ActionException {
		String[] strFilialeId = request.getParameterValues("filialaId");
		String[] strSucursaleId = request.getParameterValues("sucursalaId");
		String[] strCentreId = request.getParameterValues("centruId");
		CategoryCheckData checkData = new CategoryCheckData();
		checkData.setIdFiliale(getLongOfArray(strFilialeId));
		checkData.setIdSucursale(getLongOfArray(strSucursaleId));
		checkData.setIdCentre(getLongOfArray(strCentreId));
		IncidenteSessionUtils.setCategoriiSelectate(request.getSession(), checkData);
		request.setAttribute("act", "close");
	}

	/**
	 * Null or empty input gives null; otherwise ids that are not positive are dropped and the
	 * array is rebuilt after each element, so it ends with the kept ids in input order, e.g.
	 * ["5","0","7"] gives [5, 7] and ["0"] gives an empty array.
	 */
	private long[] getLongOfArray(String[] strLong) {
		long[] result = null;
		if (strLong != null && strLong.length > 0) {
			List list = new LinkedList();
			for (int i = 0; i < strLong.length; i++) {
				String strId = strLong[i];
				long id = ObjectUtils.getLongValue(strId, -1);
				if (id > 0) list.add(new Long(id));
				result = new long[list.size()];
				for (int j = 0; j < list.size(); j++) {
					Long aLong = (Long) list.get(j);
					result[j] = aLong.longValue();
				}
			}
		}
		
		return result;
	}
}
