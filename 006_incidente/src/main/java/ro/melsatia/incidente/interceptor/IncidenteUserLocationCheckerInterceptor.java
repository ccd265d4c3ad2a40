/*
 * Prepares location context for each action before it runs. It seeds the session's filiala,
 * sucursala, centru and formatia ids from the logged-in user's assigned ids, and loads the user's
 * "ie" profile if none is set. It builds two FSC objects and stores them as request attributes.
 * FSC_ROL holds the user's own ids. FSC_LOCALIZARE holds the location currently held in the
 * session. The rest of the invocation then runs.
 */
package ro.melsatia.incidente.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.incidente.IncidenteSessionUtils;

public class IncidenteUserLocationCheckerInterceptor implements Interceptor {

	public static final Logger LOG = 
		Logger.getLogger(IncidenteUserLocationCheckerInterceptor.class);
	
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		
		LOG.info("Incidente User Location Checker Interceptor");
		
    	final HttpServletRequest request = ActionContext.getContext().getRequest();
    	final HttpSession session = request.getSession();
		ActionContext.getContext().getActionTag();
		
		final User user = IncidenteSessionUtils.getUserLogat(session);
		final long filialaId = user.getIeFilialaId();
		final long sucursalaId = user.getIeSucursalaId();
		final long centruId = user.getIeCentruId();
		final long formatiaId = user.getIeFormatiaId();

		// Seeding happens only when the session value is -1 and the user's id is positive, so a
		// location already chosen in the session is never overwritten. For example, a session
		// filiala of -1 with a user filiala of 7 becomes 7, while a session value of 3 stays 3.
		if (IncidenteSessionUtils.getFilialaId(session) == -1 &&
			filialaId > 0) {
			IncidenteSessionUtils.setFilialaId(session, filialaId);
		}
		if (IncidenteSessionUtils.getSucursalaId(session) == -1 &&
			sucursalaId > 0) {
			IncidenteSessionUtils.setSucursalaId(session, sucursalaId);
		}
		if (IncidenteSessionUtils.getCentruId(session) == -1 &&
			centruId > 0) {
			IncidenteSessionUtils.setCentruId(session, centruId);
		}
		if (IncidenteSessionUtils.getFormatiaId(session) == -1 &&
			formatiaId > 0) {
			IncidenteSessionUtils.setFormatiaId(session, formatiaId);			
		}		
		// These are read after the seeding above, so FSC_LOCALIZARE already includes the values
		// seeded there.
		final long filialaIdLc = IncidenteSessionUtils.getFilialaId(session);
		final long sucursalaIdLc = IncidenteSessionUtils.getSucursalaId(session);
		final long centruIdLc = IncidenteSessionUtils.getCentruId(session);
		
		LOG.debug("Sesiunea http : " + session);

		// The profile is loaded once and stored on the user object, so later requests in the same
		// session skip the lookup.
		if (user.getProfile() == null) {
			LOG.debug("userul nu are profil definit");
			user.setProfile(UserUtils.getUserProfile("ie", user));
		}
		else {
			LOG.debug("userul are profil definit : " + user.getProfile());
		}
		
		// Only -1 is skipped here, so a user id of 0 is still set on FSC_ROL, even though the
		// seeding above requires a value above 0. The formatia id is carried by neither FSC.
		final FSC fscRol = new FSC();
		if (filialaId != -1)
			fscRol.setFilialaId(filialaId);
		if (sucursalaId != -1)
			fscRol.setSucursalaId(sucursalaId);
		if (centruId != -1) 
			fscRol.setCentruId(centruId);
		
		// Built from the session values, which may differ from the user's own ids once a location
		// other than the seeded one is selected.
		final FSC fscLocalizare = new FSC();
		if (filialaIdLc != -1)
			fscLocalizare.setFilialaId(filialaIdLc);
		if (sucursalaIdLc != -1)
			fscLocalizare.setSucursalaId(sucursalaIdLc);
		if (centruIdLc != -1) 
			fscLocalizare.setCentruId(centruIdLc);

		// The action and its view read these two attributes from the request to tell the user's
		// assigned scope apart from the current location.
		request.setAttribute("FSC_ROL", fscRol);
		request.setAttribute("FSC_LOCALIZARE", fscLocalizare);
				
		return actionInvocation.invoke();
	}
}
