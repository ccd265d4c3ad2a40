/*
 * Fixes which module ("lp" or "od") the session works in, refreshes the user's profile for it, and
 * fills in the session's current location from the user's role. A SetCurrentAppAction switches the
 * module from the "app" request parameter; otherwise the module stored in the session is used, or,
 * if none is stored, one is chosen from the user's access rights. For "lp", location ids still at
 * -1 in the session are seeded from the role, and two FSC objects, one for the role and one for
 * the current location, are put into the request. For "od", the filiala, sucursala and centru
 * categories still at their default are loaded from the database by the user's ids.
 */
package ro.melsatia.lpod.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.ActionContext;
import ro.melsatia.common.action.ActionInvocation;
import ro.melsatia.common.action.interceptor.Interceptor;
import ro.melsatia.common.types.CategoryOD;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.FSC;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.UserUtils;
import ro.melsatia.lpod.LpodSessionUtils;
import ro.melsatia.lpod.action.SetCurrentAppAction;
import ro.melsatia.lpod.db.CategoryODAccessDB;

/**
 * Interceptor care initializeaza in sesiune variabila specifica care identifica
 * aplicatia curenta.
 * Se actualizeaza profilul user-ului in functie de modul (aplicatia selectata).
 * Se pun FSC-urile in request.
 * 
 */
public class LpodUserLocationCheckerInterceptor implements Interceptor {
	//  logger
	public static final Logger LOG = Logger.getLogger(LpodUserLocationCheckerInterceptor.class);

	public String intercept(ActionInvocation actionInvocation) throws Exception {

		LOG.info("Lpod User Location Checker Interceptor");

		final HttpServletRequest request = ActionContext.getContext().getRequest();
		final HttpSession session = ActionContext.getContext().getRequest().getSession();

		// user-ul curent
		final User user = SessionUtils.getUserLogat(session);

		// No user in the session is an error here, not a redirect; the later steps all read the
		// user.
		if (user == null) {
			throw new IllegalStateException("User curent nedefinit");
		}

		// identific modul aplicatie
		String app = null;
		// Only this action may change the module; any other action keeps the module already
		// chosen.
		if (ActionContext.getContext().getAction() instanceof SetCurrentAppAction) {
			app = request.getParameter("app");

			if ("lp".equals(app)) {
				SessionUtils.setCurrentLpodApp(session, "lp");

				// setez profilul in sesiunea user-ului
				user.setProfile(UserUtils.getUserProfile("lp", user));
			} else if ("od".equals(app)) {
				SessionUtils.setCurrentLpodApp(session, "od");

				// setez profilul in sesiunea user-ului
				user.setProfile(UserUtils.getUserProfile("od", user));
			} else {
				// se arunca exceptie daca parametrul 'app' are o valoare
				// necunoscuta
				throw new IllegalArgumentException("Parametru app necunoscut, " + app);
			}
		} else {
			// With no module in the session yet, one is chosen and stored below, so this default
			// is set only once per session.
			app = LpodSessionUtils.getCurrentLpodApp(session);

			if (app == null) {
				// A user with access to both modules starts in "lp".
				if (UserUtils.hasAccessLucrariProgramate(user)) {
					app = "lp";
				} else if (UserUtils.hasAccessOperatiuniDispecer(user)) {
					app = "od";
				} else {
					throw new IllegalStateException("Utilizatorul " + user.getUsername()
							+ " nu are acces la modulele lucrari programate sau operatiuni dispecer");
				}

				// setez profilul in sesiunea user-ului
				user.setProfile(UserUtils.getUserProfile(app, user));

				// setez aplicatia 'default' accesibila userului
				SessionUtils.setCurrentLpodApp(session, app);
			}
		}

		if ("lp".equals(app)) {
			// Only the filiala id is changed to -1 when it is not positive; a sucursala or centru
			// id of 0 is kept as 0 and is later copied into fscRol.
			long filialaId = (user.getLpFilialaId() > 0) ? user.getLpFilialaId() : -1L;
			long sucursalaId = user.getLpSucursalaId();
			long centruId = user.getLpCentruId();
			long formatiaId = user.getLpFormatiaId();

			// completez localizarea curenta din sesiune cu valorile din rolul
			// userului, acolo unde aceasta nu este inca setata (-1)
			if (LpodSessionUtils.getFilialaId(session) == -1L && filialaId > 0) {
				LpodSessionUtils.setFilialaId(session, filialaId);
			}
			if (LpodSessionUtils.getSucursalaId(session) == -1L && sucursalaId > 0) {
				LpodSessionUtils.setSucursalaId(session, sucursalaId);
			}
			if (LpodSessionUtils.getCentruId(session) == -1L && centruId > 0) {
				LpodSessionUtils.setCentruId(session, centruId);
			}

			// The formatie id is seeded into the session but is not placed in either FSC.
			if (LpodSessionUtils.getFormatiaId(session) == -1L && formatiaId > 0) {
				LpodSessionUtils.setFormatiaId(session, formatiaId);
			}

			// Read back after seeding, so the location reflects both earlier user choices and the
			// defaults just taken from the role.
			long filialaIdLc = LpodSessionUtils.getFilialaId(session);
			long sucursalaIdLc = LpodSessionUtils.getSucursalaId(session);
			long centruIdLc = LpodSessionUtils.getCentruId(session);

			// FSC pentru rolul userului si pentru localizarea curenta
			final FSC fscRol = new FSC();
			// Ids left at -1 stay unset on the FSC, so fscRol describes only the levels the role
			// actually has.
			if (filialaId != -1L) {
				fscRol.setFilialaId(filialaId);
			}
			if (sucursalaId != -1L) {
				fscRol.setSucursalaId(sucursalaId);
			}
			if (centruId != -1L) {
				fscRol.setCentruId(centruId);
			}

			// Built the same way from the session values; this can differ from fscRol once the
			// user has picked another location.
			final FSC fscLocalizare = new FSC();
			if (filialaIdLc != -1L) {
				fscLocalizare.setFilialaId(filialaIdLc);
			}
			if (sucursalaIdLc != -1L) {
				fscLocalizare.setSucursalaId(sucursalaIdLc);
			}
			if (centruIdLc != -1L) {
				fscLocalizare.setCentruId(centruIdLc);
			}

			// pun valorile in request
			ActionContext.getContext().getRequest().setAttribute("FSC_ROL", fscRol);
			ActionContext.getContext().getRequest().setAttribute("FSC_LOCALIZARE", fscLocalizare);
		} else if ("od".equals(app)) {
			// Same normalisation as for lp: a filiala id that is not positive becomes -1 and the
			// lookup below is skipped.
			long idFiliala = (user.getOdFilialaD() > 0) ? user.getOdFilialaD() : -1L;

			// CategoryOD.DEFAULT is compared by identity as the "not set" marker, so a category
			// chosen earlier in the session is never overwritten.
			if (idFiliala > 0 && LpodSessionUtils.OD.getFiliala(session) == CategoryOD.DEFAULT) {
				final CategoryOD filiala = CategoryODAccessDB.getById(idFiliala);

				// An id with no matching category leaves the session at DEFAULT, so the lookup is
				// tried again on the next request.
				if (filiala != null) {
					LpodSessionUtils.OD.setFiliala(filiala, session);
				}
			}

			final long idDed = user.getOdDedId();

			if (idDed > 0 && LpodSessionUtils.OD.getSucursala(session) == CategoryOD.DEFAULT) {
				final CategoryOD ded = CategoryODAccessDB.getById(idDed);

				if (ded != null) {
					LpodSessionUtils.OD.setSucursala(ded, session);

					// filiala se afiseaza ca link
					final CategoryOD filialaOd = LpodSessionUtils.OD.getFiliala(request.getSession());
					// Once a sucursala is set, the filiala above it is shown as a link; the
					// DEFAULT marker itself is never changed.
					if (filialaOd != CategoryOD.DEFAULT) {
						filialaOd.setShowAsLink(true);
					}
				}
			}

			final long idDedL = user.getOdDedLId();

			// The centru is seeded only when the user has a positive id and the session has none
			// yet.
			if (idDedL > 0 && LpodSessionUtils.OD.getCentru(session) == CategoryOD.DEFAULT) {
				final CategoryOD dedL = CategoryODAccessDB.getById(idDedL);

				if (dedL != null) {
					LpodSessionUtils.OD.setCentru(dedL, session);

					// analog cazului anterior
					final CategoryOD sucursalaOd = LpodSessionUtils.OD.getSucursala(request.getSession());
					if (sucursalaOd != CategoryOD.DEFAULT) {
						sucursalaOd.setShowAsLink(true);
					}
				}
			}
		} else {
			// Reached when the session holds a module name other than "lp" or "od".
			throw new IllegalStateException("Tip aplicatie necunoscut " + app);
		}

		// The chain goes on only after the module and location are settled.
		return actionInvocation.invoke();
	}

}
