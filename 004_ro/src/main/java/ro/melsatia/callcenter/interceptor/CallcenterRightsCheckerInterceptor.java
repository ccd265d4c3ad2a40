/*
 * Gates call-center actions on the logged-in user's rights before the action is allowed to run.
 * The session user is read once and the general call-center access check runs first. After that,
 * two independent if/else chains keyed on the configured action name apply the rule for that
 * action: the first covers page links, the second covers edit, delete and report actions. Any
 * failed rule logs the username and returns "not-authorized" without invoking the action. Names
 * matched by neither chain pass on the general check alone, and the invocation's own result is
 * returned.
 */
package ro.melsatia.callcenter.interceptor;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public final class CallcenterRightsCheckerInterceptor implements Interceptor
{
	public final static Logger LOG = Logger.getLogger(CallcenterRightsCheckerInterceptor.class);

	/**
	 * Returns either the string "not-authorized" or whatever the wrapped invocation returns;
	 * exceptions from the invocation propagate unchanged.
	 */
	public final String intercept(ActionInvocation actionInvocation)
		throws Exception
	{
		HttpSession session = ActionContext.getContext().getRequest().getSession();
		
		ActionConfig actionConfig = ActionContext.getContext().getActionTag();
		
		User user = SessionUtils.getUserLogat(session);
		
		// Base gate for every action: without call-center access no name-specific rule is even
		// consulted.
		boolean hasAccess = UserUtils.hasAccessCallcenter(user); 
		
		if (!hasAccess)
		{
			LOG.debug("Userul " + user.getUsername() + " nu are drept de acces la aplicatie");
			
			return "not-authorized";
		}
		
		// The first chain matches at most one name, and a name that passes here still goes on to
		// the second chain below, because both chains run one after the other.
		if (actionConfig.getName().equals("add-reclamatie-form"))
		{
			hasAccess = UserUtils.hasCcRightInregistrareReclamatii(user);
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de access la link-ul 'Callcenter'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("atasare-reclamatii"))
		{
			// Example: a user without the admin role but with the attach right gets access only
			// when Application.runAsAparatCentral() returns false; when it returns true, even an
			// admin is refused.
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightAtasareReclamatii(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de access la link-ul 'Atasare reclamatii'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("show-incidente"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareLittleIncidente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de access la link-ul 'Incidente'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("show-deranjamente"))
		{
			// Unlike its neighbours, this rule leaves out Application.runAsAparatCentral(), so the
			// admin role or the edit right alone grants access. The three debug lines below only
			// log the inputs, and the first value they log plays no part in the decision.
			hasAccess = UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareDeranjamente(user);
			
			LOG.debug("!Application.runAsAparatCentral()" + !Application.runAsAparatCentral());
			LOG.debug("UserUtils.hasRoleAdminCallcenter(user)" + UserUtils.hasRoleAdminCallcenter(user));
			LOG.debug("UserUtils.hasCcRightEditareDeranjamente(user)" + UserUtils.hasCcRightEditareDeranjamente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de access la link-ul 'Deranjamente'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("showLucrari") || actionConfig.getName().equals("show-lucrari"))
		{
			// hasAccessCallcenter already passed at the top of the method, so as long as it
			// answers the same for the same user, the parenthesised OR is true and this branch
			// turns on runAsAparatCentral() alone.
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasAccessCallcenter(user) || UserUtils.hasCcRightEditareLucrariProgramate(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de access la link-ul 'LP'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("show-clienti-eligibili"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightEditareClientiEligibili(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + "nu are drept de access la link-ul 'Clienti eligibili'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("alocare-localitati"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightAlocareLocalitatiCentre(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + "nu are drept de access la link-ul 'Localitati / Centre'");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("rapoarte"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasCcRightRapoarteDeranjamente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + "nu are drept de access la link-ul 'Localitati / Centre'");
		
				return "not-authorized";
			}
		}
		
		
		// This value is computed once here but is checked only by the client-eligibil branch;
		// every other branch below recomputes its own value. Because && binds tighter than ||, it
		// reads as admin OR (user role AND right). For example, the user role without the right
		// gives false, while the admin role without any right gives true, and either holds only
		// when runAsAparatCentral() is false.
		hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareClientiEligibili(user));
		
		if (actionConfig.getName().equals("editClientEligibil") || actionConfig.getName().equals("deleteClientEligibil"))
		{
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + "nu are drept de editare / stergere client eligibil");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("edit-deranjament") || actionConfig.getName().equals("delete-deranjament"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de editare / stergere deranjament");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("scoate-reclamatia"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareDeranjamente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de scoatere reclamatie");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("edit-incident") || actionConfig.getName().equals("delete-incident"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareLittleIncidente(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de editare / stergere little incident");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("editLucrare") || actionConfig.getName().equals("deleteLucrare"))
		{
			hasAccess = !Application.runAsAparatCentral() && (UserUtils.hasRoleAdminCallcenter(user) || UserUtils.hasRoleUtilizatorCallcenter(user) && UserUtils.hasCcRightEditareLucrariProgramate(user));
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de editare / stergere lucrare");
		
				return "not-authorized";
			}
		}
		else if (actionConfig.getName().equals("raport-deranjamente-anual")
				|| actionConfig.getName().equals("raport-deranjamente-anual2")
				|| actionConfig.getName().equals("raport-deranjamente-enc")
				|| actionConfig.getName().equals("raport-deranjamente-situatia-sintetica")
				|| actionConfig.getName().equals("raport-statistica-evenimentelor-jt")
				|| actionConfig.getName().equals("raport-zilnic")
				|| actionConfig.getName().equals("raport-evenimente-cauze")
				|| actionConfig.getName().equals("raport-provizorate")
				|| actionConfig.getName().equals("raport-reclamatii-per-sesizare")
				|| actionConfig.getName().equals("raport-motive-solicitari-informatii")
				|| actionConfig.getName().equals("raport-top10-motive-solicitari-informatii"))				
		{
			// Report actions have no admin bypass: the admin role alone is not enough, only the
			// reports right counts, and only when runAsAparatCentral() is false.
			hasAccess = !Application.runAsAparatCentral() && UserUtils.hasCcRightRapoarteDeranjamente(user);
			
			if (!hasAccess)
			{
				LOG.debug("Userul " + user.getUsername() + " nu are drept de vizualizare rapoarte");
		
				return "not-authorized";
			}
		}
		
		// Reached only when no rule above refused; the action's result becomes this interceptor's
		// result.
		LOG.debug("Userul " + user.getUsername() + " este autorizat pentru action " + actionConfig.getName());
		
		return actionInvocation.invoke();
	}
}
