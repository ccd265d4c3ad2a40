/*
 * Reads the incident filter form from the request and writes its values into the
 * FiltruLittleIncidente object kept in the HTTP session. The action fetches the session filter,
 * overwrites each field from request parameters, stores the object back in the session, and then
 * sets the request attribute act to close for the view.
 */
package ro.melsatia.callcenter.action;

import java.sql.Date;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruLittleIncidente;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.utils.ObjectUtils;

public class AdaugaFiltruLittleIncidenteAction extends AbstractMigrationAction
{
	private static final Logger LOG = Logger.getLogger(AdaugaFiltruLittleIncidenteAction.class);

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
		FiltruLittleIncidente filtru = CallcenterSessionUtils.getFiltruLittleIncidente(session);
		
		// Only the value 1 turns the period filter on; a missing or different value gives false.
		filtru.setPerioadaChecked(1 == getLong(request, "perioada_checked", 0));
		
		Date dataStart = ObjectUtils.getDateValue(request.getParameter("data_start"), "dd.MM.yyyy HH:mm");
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("data_stop"), "dd.MM.yyyy HH:mm");
		
		// A null parsed date clears that bound instead of keeping the value from an earlier
		// submit.
		filtru.setDataStart(dataStart != null ? new Timestamp(dataStart.getTime()) : null);
		filtru.setDataStop(dataStop != null ? new Timestamp(dataStop.getTime()) : null);

		// stare, numar_incident and numar_reclamatie default to -1 when ObjectUtils yields no
		// number; the cast narrows stare from long to int.
		filtru.setStare((int)getLong(request, "stare", -1));

		filtru.setNumarIncident(ObjectUtils.getLongValue(request.getParameter("numar_incident"), -1));
		filtru.setNumarReclamatie(ObjectUtils.getLongValue(request.getParameter("numar_reclamatie"), -1));

		CallcenterSessionUtils.setFiltruLittleIncidente(session, filtru);

		request.setAttribute("act", "close");
	}
}
