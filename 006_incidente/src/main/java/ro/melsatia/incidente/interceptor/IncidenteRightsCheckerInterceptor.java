/*
 * Acts as an authorization gate that runs before an action and decides whether the request may go
 * on. It reads the logged-in user from the session and the action name from the action config. It
 * then tests a fixed sequence of rules: general access to the application, IeLevel limits for the
 * listing actions, report rights, and role-based view, edit and archive rights. The first rule
 * that fails returns "not-authorized" and stops the chain. When every rule passes, the rest of the
 * invocation runs and its result is returned.
 */
package ro.melsatia.incidente.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public final class IncidenteRightsCheckerInterceptor implements Interceptor {

	public static final Logger LOG = 
		Logger.getLogger(IncidenteRightsCheckerInterceptor.class);

	/**
	 * Rules are checked top to bottom and the first failure wins, so a user without general access
	 * never reaches the per-action checks below.
	 */
	public final String intercept(ActionInvocation actionInvocation) throws Exception {
		final HttpServletRequest request = ActionContext.getContext().getRequest();
		final HttpSession session = request.getSession();
		final ActionConfig actionConfig = ActionContext.getContext().getActionTag();
		
		final User user = SessionUtils.getUserLogat(session);
		final boolean hasAccess = UserUtils.hasAccessIncidente(user);
		if (!hasAccess) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de acces la aplicatie");
			return "not-authorized";
		}
		// The IeLevel limits differ per action: showFiliale allows only levels up to 1,
		// showSucursale only levels below 2 and showCentre only levels below 3. For example, a
		// level 2 user may open showCentre but not showSucursale or showFiliale.
		if (actionConfig.getName().equals("showFiliale") &&
			user.getIeLevel() > 1) {
			LOG.debug("Userul " + user.getUsername() + "nu are access la showFiliale");
			return "not-authorized";
		}
		if (actionConfig.getName().equals("showSucursale") &&
			user.getIeLevel() >= 2) {
			LOG.debug("Userul " + user.getUsername() + "nu are access la showSucursale");
			return "not-authorized";
		}
		if (actionConfig.getName().equals("showCentre") && 
			user.getIeLevel() >= 3) {
			LOG.debug("Userul " + user.getUsername() + "nu are access la showCentre");
			return "not-authorized";
		}
		// The exact match on "rapoarte" is needed because "rapoarte" does not contain the
		// substring "raport". Any other action name containing "raport" is caught by the second
		// test.
		if ((actionConfig.getName().equals("rapoarte") ||
			actionConfig.getName().contains("raport")) &&
			!UserUtils.hasIeRightRapoarteIncidente(user)) {
			LOG.debug("Userul " + user.getUsername() + " nu are acces la rapoarte");
			return "not-authorized";			
		}
		// Edit, delete and send rights need the admin or utilizator role, and they are refused
		// whenever the application runs as aparat central. View rights also accept the view role
		// and do not depend on that mode. So a view-only user can use printIncident but not
		// editIncident.
		final boolean hasAccessEditDeleteSendView = 
			!Application.runAsAparatCentral() &&
			(UserUtils.hasRoleAdminIncidente(user) ||
			UserUtils.hasRoleUtilizatorIncidente(user));
		final boolean hasAccessView = 
			UserUtils.hasRoleAdminIncidente(user) ||
			UserUtils.hasRoleUtilizatorIncidente(user) ||
			UserUtils.hasRoleViewIncidente(user);
		final String idStr = request.getParameter("id");
		ObjectUtils.getLongValue(idStr);
		
		if (actionConfig.getName().equals("printIncident") &&
			!hasAccessView) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de vizualizare fisa incident");
			return "not-authorized";				
		}
		if ((actionConfig.getName().equals("editIncident") ||
			actionConfig.getName().equals("deleteIncident") ||
			actionConfig.getName().equals("sitoc")) && 
			!hasAccessEditDeleteSendView) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de editare / " +
				"stergere / trimitere AC / vizualizare fisa incident");
			return "not-authorized";					
		}
		if (actionConfig.getName().equals("printEchipament") &&
			!hasAccessView) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de vizualizare fisa echipament");
			return "not-authorized";				
		}
		if ((actionConfig.getName().equals("editEchipament") ||
			actionConfig.getName().equals("deleteEchipament") ||
			actionConfig.getName().equals("setoc")) && 
			!hasAccessEditDeleteSendView) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de editare / " +
				"stergere / trimitere AC / vizualizare fisa echipament");
			return "not-authorized";						
		}
		final boolean hasAccessTrimiteArhivare = 
			!Application.runAsAparatCentral() &&
			(UserUtils.hasRoleAdminIncidente(user) ||
			UserUtils.hasIeRightArhivare(user));
		// Archiving needs two things: the edit rights, then the archive right (admin role or
		// IeRightArhivare). Failing the second check returns without a log entry.
		if (actionConfig.getName().equals("arhivareEveniment")) {
			if (!hasAccessEditDeleteSendView) {
				LOG.debug("Userul " + user.getUsername() + " nu are drept de send / arhivare eveniment");
				return "not-authorized";	
			}
			else if (!hasAccessTrimiteArhivare) {
				return "not-authorized";
			}
		}
		// Unarchiving checks only the edit rights, not the archive right.
		if (actionConfig.getName().equals("dezarhivareEveniment")) {
			if (!hasAccessEditDeleteSendView) {
				LOG.debug("Userul " + user.getUsername() + " nu are drept de dezarhivare eveniment");
				return "not-authorized";					
			}
		}
		
		LOG.debug("Userul " + user.getUsername() + " este autorizat pentru action " 
			+ actionConfig.getName());
		// All checks passed, so control moves on to the next step of the invocation.
		return actionInvocation.invoke();
	}
}
