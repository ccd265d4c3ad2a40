/*
 * Guards the administration actions before they run, using the logged-in user taken from the
 * session. The user must first pass the general access check; after that, each admin right the
 * user lacks blocks only the action names tied to that right, by returning "not-authorized" in
 * place of continuing the chain. Once every check passes, it puts two FSC values on the request
 * under "FSC_ROL" and "FSC_LOCALIZARE" and calls invoke() so the next step in the chain or the
 * action can read them.
 */
package ro.melsatia.administrare.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;

public final class AdminRightsCheckerInterceptor implements Interceptor {

    public static final Logger LOG = Logger.getLogger(AdminRightsCheckerInterceptor.class);

    /**
     * Expects a logged-in user in the session, because the user's fields are read with no null
     * check. The three id values are read at the start but are only used after all right checks
     * have passed.
     */
    public final String intercept(ActionInvocation actionInvocation) throws Exception {
        HttpServletRequest request= ActionContext.getContext().getRequest();
        HttpSession session= request.getSession();
        ActionConfig actionConfig = ActionContext.getContext().getActionTag();
        User user = SessionUtils.getUserLogat(session);
        long filialaId = user.getCcFilialaId();
        long sucursalaId = user.getCcSucursalaId();
        long centruId = user.getCcCentruId();

        //verific toate categoriile de drepturi ale userului
        // daca are drept de acces la aplicatie
        boolean hasAccess = UserUtils.hasAccessAdministrare(user);
        // The general access check comes before all per-right checks, so a user without it is
        // rejected whatever the action is.
        if (!hasAccess) {
            LOG.debug("Userul " + user.getUsername() + " nu are drept de acces la aplicatie");
            return "not-authorized";
        }
        // admin right utilizatori
        if (!UserUtils.hasAdmRightUtilizatori(user)) {
            // The debug line is written whenever the right is missing, even when the current
            // action is not one this right guards. Those other actions fall through to the next
            // check.
            LOG.debug("Userul " + user.getUsername() + " nu are acces la afisare utilizatorilor");
            // Action names are compared as exact, case-sensitive strings against the action tag's
            // name. An action that appears in no branch is never blocked by a missing admin right.
            if (actionConfig.getName().equals("show-users")) {
                return "not-authorized";
            } else if (actionConfig.getName().equals("edit-user")) {
                return "not-authorized";
            } else if (actionConfig.getName().equals("delete-user")) {
                return "not-authorized";
            }
        }
        // admin right nomenclatoare BDI
        if (!UserUtils.hasAdmRightNomenclatoareBdi(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la nomenclatoarele BDI");
            if (actionConfig.getName().equals("show-nomenclator-instalatii")) {
                return "not-authorized";
            }
        }
        // admin right nomenclatoare Generale
        if (!UserUtils.hasAdmRightNomenclatoareGenerale(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la nomenclatoarele generale");
            if (actionConfig.getName().equals("show-nomenclator")) {
                return "not-authorized";
            }
        }

        // admin right volum Instalatii
        if (!UserUtils.hasAdmRightVolumInstalatii(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la volumul de instalatii");
            if (actionConfig.getName().equals("show-volum-instalatii")) {
                return "not-authorized";
            }
        }

        // admin right Sesiuni
        if (!UserUtils.hasAdmRightSesiuniRaportare(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la SesiuniRaportare");
            // This right guards two names, and they are written in different styles
            // ("show-sesiuni" and "editSesiuniRaportare"), so each must match the configured
            // action name exactly.
            if (actionConfig.getName().equals("show-sesiuni")) {
                return "not-authorized";
            } else if (actionConfig.getName().equals("editSesiuniRaportare")) {
                return "not-authorized";
            }
        }
        // admin right constanta AD
        if (!UserUtils.hasAdmRightConstantaAD(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la constanta AD");
            if (actionConfig.getName().equals("show-ads")) {
                return "not-authorized";
            }
        }

        // admin right Proprietati
        if (!UserUtils.hasAdmRightProprietati(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la Proprietati");
            if (actionConfig.getName().equals("showSetValue")) {
                return "not-authorized";
            }
        }

        // admin right Semnalizari
        if (!UserUtils.hasAdmRightSemnalizari(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la Semnalizari");
            // Under this right, the action name that is blocked is "properties".
            if (actionConfig.getName().equals("properties")) {
                return "not-authorized";
            }
        }

        // admin right CE Nivele tensiune
        if (!UserUtils.hasAdmRightCeNiveleTensiune(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la CE / Nivele tensiune");
            if (actionConfig.getName().equals("showUpdateCategoriiScreen")) {
                 return "not-authorized";
            }
        }

        // admin right CE Dispeceri
        if (!UserUtils.hasAdmRightCeDispeceri(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la CE / Dispeceri");
            if (actionConfig.getName().equals("alocare-centre-ded")) {
                 return "not-authorized";
            }
        }

        // admin right Sync ac manager
        if (!UserUtils.hasAdmRightSyncAcManager(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la Sync Ac Manager");
            if (actionConfig.getName().equals("sync-ac-manager")) {
                 return "not-authorized";
            }
        }

        // admin right Mesage
        if (!UserUtils.hasAdmRightMessage(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la Mesaje");
            if (actionConfig.getName().equals("admin-mesages")) {
                 return "not-authorized";
            }
        }
        // admin right Loguri
        if (!UserUtils.hasAdmRightLoguri(user)) {
            LOG.debug("Userul " + user.getUsername() + " nu are acces la Log-uri");
            if (actionConfig.getName().equals("showLogs")) {
                 return "not-authorized";
            }
        }
        
        //creez valoarea pentru FSC_ROL , luand in considerare doar acele CC-IDuri care sunt != -1
        FSC fscRol = new FSC();
        // Each id is copied only when it is not -1, so -1 is treated as "no restriction at this
        // level". Example: filiala 5, sucursala -1 and centru -1 set only filialaId to 5, and the
        // other two keep whatever the no-argument FSC constructor gives them.
        if (filialaId != -1) {
            fscRol.setFilialaId(filialaId);
        }
        if (sucursalaId != -1) {
            fscRol.setSucursalaId(sucursalaId);
        }
        if (centruId != -1) {
            fscRol.setCentruId(centruId);
        }

        // The location FSC always starts with all three ids at -1, whatever user is logged in.
        FSC fscLocalizare = new FSC(-1L, -1L, -1L);
        
        request.setAttribute("FSC_ROL", fscRol);
        request.setAttribute("FSC_LOCALIZARE", fscLocalizare);
		
        // The request attributes are set before invoke() so that everything later in the chain can
        // see them. Blocked requests return earlier and never receive these attributes.
        return actionInvocation.invoke();
    }
}
