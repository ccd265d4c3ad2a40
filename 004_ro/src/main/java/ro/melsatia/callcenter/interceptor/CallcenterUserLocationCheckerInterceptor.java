/*
 * Copies the logged-in user's call-center location ids into the session when the session has none
 * yet, then places two location objects on the request for the action. FSC_ROL holds the user's
 * own filiala, sucursala and centru ids. FSC_LOCALIZARE holds the session values, which may have
 * been set on an earlier request and so can differ from the user's. The action is invoked only
 * after both attributes are set.
 */
package ro.melsatia.callcenter.interceptor;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;

/**
 * Rolul acestui interceptor este setare în sesiune a locației FSC la care are acces userul curent.
 */
public class CallcenterUserLocationCheckerInterceptor implements Interceptor 
{
	public static final Logger LOG = Logger.getLogger(CallcenterUserLocationCheckerInterceptor.class);
	
	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception 
	{
		LOG.info("Callcenter User Location Checker Interceptor");
		
		HttpSession session = ActionContext.getContext().getRequest().getSession();
		
		// Obtinem userul curent
		
		User user = CallcenterSessionUtils.getUserLogat(session);
		
		// Obtinem datele FSC ale userului
		
		long filialaId = user.getCcFilialaId();
		long sucursalaId = user.getCcSucursalaId();
		long centruId = user.getCcCentruId();
		long formatiaId = user.getCcFormatiaId();
		
		// Verificari
		
		if (CallcenterSessionUtils.getFilialaId(session) == -1 && filialaId > 0)
		{
			// A value of -1 in the session marks an unset level, and a value already there is
			// kept; a user id of 0 or below never fills it. Example: session -1 and user 7 gives
			// 7, while session 3 and user 7 keeps 3.
			CallcenterSessionUtils.setFilialaId(session, filialaId);
		}
		
		if (CallcenterSessionUtils.getSucursalaId(session) == -1 && sucursalaId > 0)
		{
			CallcenterSessionUtils.setSucursalaId(session, sucursalaId);
		}
		
		if (CallcenterSessionUtils.getCentruId(session) == -1 && centruId > 0)
		{
			CallcenterSessionUtils.setCentruId(session, centruId);
		}
		
		if (CallcenterSessionUtils.getFormatiaId(session) == -1 && formatiaId > 0)
		{
			CallcenterSessionUtils.setFormatiaId(session, formatiaId);
		}
		
		// These are read after the session is filled above, so FSC_LOCALIZARE already includes
		// the values stored there.
		long filialaIdLc = CallcenterSessionUtils.getFilialaId(session);
		long sucursalaIdLc = CallcenterSessionUtils.getSucursalaId(session);
		long centruIdLc = CallcenterSessionUtils.getCentruId(session);
		
		// A level is skipped only when it is exactly -1, so a user id of 0 is still copied here
		// even though the session step above ignored it. The formatia id goes into the session but
		// into neither FSC object.
		FSC fscRol = new FSC();
		       
		if (filialaId != -1)
		{
			fscRol.setFilialaId(filialaId);
		}
		
		if (sucursalaId != -1)
		{
			fscRol.setSucursalaId(sucursalaId);
		}
		
		if (centruId != -1)
		{
			fscRol.setCentruId(centruId);
		}
		
		FSC fscLocalizare = new FSC();
		
		if (filialaIdLc != -1)
		{
			fscLocalizare.setFilialaId(filialaIdLc);
		}
		
		if (sucursalaIdLc != -1)
		{
			fscLocalizare.setSucursalaId(sucursalaIdLc);
		}
		
		if (centruIdLc != -1)
		{
			fscLocalizare.setCentruId(centruIdLc);
		}
		
		// Both objects are set on every request before the action runs, so the action sees both
		// the user's own location and the current session one.
		ActionContext.getContext().getRequest().setAttribute("FSC_ROL", fscRol);
		ActionContext.getContext().getRequest().setAttribute("FSC_LOCALIZARE", fscLocalizare);
		
		
		return actionInvocation.invoke();
	}
}
