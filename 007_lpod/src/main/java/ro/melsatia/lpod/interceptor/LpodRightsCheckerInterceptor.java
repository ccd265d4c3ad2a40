/*
 * Decides, before an action runs, whether the logged-in user may run it, returning
 * "not-authorized" to stop the chain or invoking the next step otherwise. Checks run in a fixed
 * order: general access to either module, limits by LP level on the show* actions,
 * dispatcher-event view and edit rights, and finally the rights to add and to edit or delete
 * scheduled works. For edit and delete requests with a non-zero "id", the record is loaded so that
 * ownership or hierarchy rules can be applied. Edit and add rights are denied outright when the
 * application runs in central-apparatus mode.
 */
package ro.melsatia.lpod.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.db.EvenimentDispecerAccessDB;
import ro.melsatia.common.db.LucrareProgramataAccessDB;
import ro.melsatia.common.types.EvenimentDispecer;
import ro.melsatia.common.types.LucrareProgramata;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.ObjectUtils;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.lpod.action.dispecer.EditEvenimentDispecerAction;

/**
 * Interceptor care verifica daca userul logat are drepturile necesare pentru
 * accesarea aplicatiei si a modulelor acesteia.
 * 
 */
public final class LpodRightsCheckerInterceptor implements Interceptor {
	// logger
	public static final Logger LOG = Logger.getLogger(LpodRightsCheckerInterceptor.class);

	/**
	 * Verifica daca userul curent are dreptul sa foloseasca action-ul cerut
	 * 
	 * @param actionInvocation
	 * @return String
	 * @throws any
	 *             Exception
	 */
	public final String intercept(ActionInvocation actionInvocation) throws Exception {
		final HttpServletRequest request = ActionContext.getContext().getRequest();
		final HttpSession session = ActionContext.getContext().getRequest().getSession();

		final ActionConfig actionConfig = ActionContext.getContext().getActionTag();
		final User user = SessionUtils.getUserLogat(session);
		// The request's "id" parameter; 0 skips the record-based checks below.
		final long id = ObjectUtils.getLongValue(request.getParameter("id"));

		// access general la aplicatie
		boolean hasAccess = UserUtils.hasAccessLucrariProgramate(user) || UserUtils.hasAccessOperatiuniDispecer(user);

		// A user with neither the scheduled-works nor the dispatcher-operations module is refused
		// at once; the user is assumed non-null, since getUsername is called on it.
		if (!hasAccess) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de acces la aplicatie");
			return "not-authorized";
		}

		// acces in functie de nivelul LP al userului
		if (actionConfig.getName().equals("showFiliale") && user.getLpLevel() > 1) {
			LOG.debug("Userul " + user.getUsername() + " nu are access la showFiliale");
			return "not-authorized";
		}

		// Together with the check above: level 1 reaches all three lists, level 2 only showCentre,
		// and level 3 or above none of them.
		if (actionConfig.getName().equals("showSucursale") && user.getLpLevel() >= 2) {
			LOG.debug("Userul " + user.getUsername() + " nu are access la showSucursale");
			return "not-authorized";
		}

		if (actionConfig.getName().equals("showCentre") && user.getLpLevel() >= 3) {
			LOG.debug("Userul " + user.getUsername() + "nu are access la showCentre");
			return "not-authorized";
		}

		// sterge/adauga eveniment dispecer
		final boolean hasAccessEditDeleteEvenimentDispecer = !Application.runAsAparatCentral()
				&& (UserUtils.hasRoleAdminOperatiuniDispecer(user) || UserUtils
						.hasRoleUtilizatorOperatiuniDispecer(user));

		// vizualizeaza eveniment dispecer
		final boolean hasAccessViewEvenimentDispecer = (UserUtils.hasRoleAdminOperatiuniDispecer(user)
				|| UserUtils.hasRoleUtilizatorOperatiuniDispecer(user) || UserUtils
				.hasRoleViewOperatiuniDispecer(user));

		// Printing needs any of the admin, user or view dispatcher roles; unlike the edit right,
		// it does not depend on central-apparatus mode.
		if (actionConfig.getName().equals("print-eveniment") && hasAccessViewEvenimentDispecer == false) {
			LOG.debug("Userul " + user.getUsername() + " nu are drept de view / print eveniment dispecer");
			return "not-authorized";
		}

		// editeaza/sterge eveniment dispecer
		if (actionConfig.getName().equals("edit-eveniment-dispecer")
				|| actionConfig.getName().equals("delete-eveniment-dispecer")) {
			// The edit right is false in central-apparatus mode whatever the roles, so both edit
			// and delete stop here there.
			if (hasAccessEditDeleteEvenimentDispecer == false) {
				LOG.debug("Userul " + user.getUsername() + " nu are drept de editare eveniment dispecer");
				return "not-authorized";
			}

			// Only an existing event is checked against its owner or session; if the id is 0 or no
			// event is found, the request passes on to the later checks.
			if (0L != id) {
				LOG.debug("ID eveniment dispecer: " + id);
				final EvenimentDispecer evenimentDispecer = EvenimentDispecerAccessDB.getById(id);
				if (evenimentDispecer != null) {
					// Delete and edit apply the same hasRightEditConformSesiune rule; the two
					// branches differ only in the action name they match.
					if (actionConfig.getName().equals("delete-eveniment-dispecer")
							&& !EditEvenimentDispecerAction.hasRightEditConformSesiune(user, evenimentDispecer)) {
						return "not-authorized";
					} else if (actionConfig.getName().equals("edit-eveniment-dispecer")
							&& !EditEvenimentDispecerAction.hasRightEditConformSesiune(user, evenimentDispecer)) {
						return "not-authorized";
					}
				}
			}
		}

		// access adaugare lucrare
		final boolean hasAccessAdaugaLucrare = !Application.runAsAparatCentral()
				&& UserUtils.hasRoleUtilizatorLucrariProgramate(user);

		// Every edit-lucrare request needs the add right, even for an existing record, before
		// ownership is checked below.
		if (actionConfig.getName().equals("edit-lucrare") && !hasAccessAdaugaLucrare) {
			LOG.debug("User-ul nu are drept de adaugare lucrare");
			return "not-authorized";
		}

		// access stergere / editare lucrare
		if (((actionConfig.getName().equals("edit-lucrare")) || (actionConfig.getName().equals("delete-lucrare")))
				&& (0L != id)) {
			LucrareProgramata lp = LucrareProgramataAccessDB.getById(id);
			if (lp != null) {
				// For an existing work, the user must hold the scheduled-works user role and also
				// be an administrator, the creator (userInsert), or at a higher LP level than the
				// creator; for example, a non-admin who is not the creator and is not above them
				// is refused.
				final boolean hasAccessEditDeleteLucrare = !Application.runAsAparatCentral()
						&& UserUtils.hasRoleUtilizatorLucrariProgramate(user)
						&& (UserUtils.hasAccessAdministrare(user) || user.getUsername().equals(lp.getUserInsert())
								|| UserUtils.isNivelSuperiorLP(user, lp.getUserInsert()));

				if (!hasAccessEditDeleteLucrare) {
					LOG.debug("User-ul nu are drept de editare / stergere lucrare");
					return "not-authorized";
				}
			}
		}

		LOG.debug("Userul " + user.getUsername() + " este autorizat pentru action " + actionConfig.getName());
		// All checks passed, so control goes to the next interceptor or the action and its result
		// string is returned.
		return actionInvocation.invoke();
	}
}
