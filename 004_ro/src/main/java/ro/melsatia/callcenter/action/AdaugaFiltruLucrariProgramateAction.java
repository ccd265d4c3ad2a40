/*
 * Reads the scheduled-work filter form from the request and writes its values into the
 * FiltruLucrariProgramate object kept in the HTTP session. The action fetches the session filter,
 * overwrites the period, the three status flags and the two number criteria, stores the object
 * back in the session, and then sets act to close for the view.
 */
package ro.melsatia.callcenter.action;

import java.sql.Date;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruLucrariProgramate;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

public class AdaugaFiltruLucrariProgramateAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(AdaugaFiltruLucrariProgramateAction.class);

	/**
	 * Parses the named parameter as a long and uses defValue as the fallback that ObjectUtils
	 * returns when it cannot produce a number.
	 */
	private long getLong(HttpServletRequest request, String paramName, long defValue)
	{
		return ObjectUtils.getLongValue(request.getParameter(paramName), defValue);
	}

	protected void actionPerformed() throws ActionException
	{
		HttpSession session = request.getSession();
		FiltruLucrariProgramate filtru = CallcenterSessionUtils.getFiltruLucrariProgramate(session);
		
		// Only the value 1 enables the period filter; a missing or other value gives false.
		filtru.setPerioadaChecked(1 == getLong(request, "perioada_checked", 0));
		
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");
		
		// A null parsed date clears that bound, so an empty field removes a bound set by an
		// earlier submit.
		filtru.setDataStart(dataStart != null ? new Timestamp(dataStart.getTime()) : null);
		filtru.setDataStop(dataStop != null ? new Timestamp(dataStop.getTime()) : null);

		// Each status flag is true only when its parameter equals 1. The parameter names are
		// singular for the last two flags, as in stareIncheiata and stareProgramata, even though
		// the setters are plural.
		filtru.setStareInLucru(1 == getLong(request, "stareInLucru", 0));
		filtru.setStareIncheiate(1 == getLong(request, "stareIncheiata", 0));
		filtru.setStareProgramate(1 == getLong(request, "stareProgramata", 0));
		
		// A missing or non-numeric number is stored as -1.
		filtru.setNumarLucrare(ObjectUtils.getLongValue(request.getParameter("numar_lucrare"), -1));
		filtru.setNumarReclamatie(ObjectUtils.getLongValue(request.getParameter("numar_reclamatie"), -1));

		CallcenterSessionUtils.setFiltruLucrariProgramate(session, filtru);

		request.setAttribute("act", "close");
	}
}
