/*
 * Answers permission questions about a User and derives start pages and location ids from its
 * fields. Access and role checks read flags and role codes and return false for a null user. Right
 * checks read a rights string in which the character at a RoleConstants index must be '1'; the
 * lookup yields '-' when the string is null or too short. getUserProfile picks a home action from
 * the app id and the user's level or rights. The location helpers split the '/'-separated
 * supplementary list into positive Long ids, and only isNivelSuperiorLP queries the database.
 */
package ro.melsatia.common.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import ro.melsatia.Application;
import ro.melsatia.common.constants.RoleConstants;
import ro.melsatia.common.db.UserAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.User;
import ro.melsatia.common.types.UserProfile;

/**
 * This class provides helper functions for user profiles
 */
public final class UserUtils {

	private static final Logger LOG = Logger.getLogger(UserUtils.class);

	private UserUtils() {
		// Throwing here rules out instances even through reflection; all members are static.
		throw new IllegalStateException();
	}
	
	/**
	 * Separates ids in getCcLocatiiSupl, as in "15/22".
	 */
	private static final String LOCATII_SUPL_SEPARATOR = "/";

	/**
	 * Returns true if the current user logged has power user grants (aka user = "poweruser")
	 * 
	 * @param user
	 * @return
	 */
	public static boolean isPowerUser(User user) {
		// user must be non-null here, while a null username in the overload simply gives false.
		return isPowerUser(user.getUsername());
	}

	/**
	 * Returns true if the given username is power user (aka user = "poweruser")
	 * 
	 * @param username
	 * @return
	 */
	public static boolean isPowerUser(String username) {
		// The match is exact and case-sensitive, so "PowerUser" gives false.
		return username != null && username.equals("poweruser");
	}

	/**
	 * Returns the character at the given index, or '-' if the string is null or too short
	 */
	private static char charAt(String string, int index) {
		// '-' never equals '1', so a missing position counts as no right; with rights "10", index
		// 5 yields '-' and false.
		char ret =  '-';
		try  {
			ret = string.charAt(index);
		}
		catch(Exception ex)  {
			// Failures are only logged at debug level and never rethrown.
			LOG.debug(ex.getMessage());
			LOG.debug("Eroare la apelul metodei charAt. string :" + string + "index :" + index);
		}
		return  ret;
	}	
		
	public static boolean hasAccessIncidente(User user) {
		return user != null && user.isIeAccess();
	}

	public static boolean hasAccessDeranjamente(User user) {
		return user != null && user.isCcAccess();
	}

	public static boolean hasAccessCallcenter(User user) {
		// Reads the same isCcAccess flag as hasAccessDeranjamente, so both always agree.
		return user != null && user.isCcAccess();
	}

	public static boolean hasAccessOperatiuniDispecer(User user) {
		return user != null && user.isOdAccess();
	}

	public static boolean hasAccessLucrariProgramate(User user) {
		return user != null && user.isLpAccess();
	}

	public static boolean hasAccessAdministrare(User user) {
		return user != null && user.isAdmAccess();
	}
	
	public static boolean hasRoleAdminIncidente(User user) {
		return user != null && user.getIeRole() == RoleConstants.ROL_ADMIN;
	}

	public static boolean hasRoleUtilizatorIncidente(User user) {
		return user != null && user.getIeRole() == RoleConstants.ROL_UTILIZATOR;
	}

	public static boolean hasRoleViewIncidente(User user) {
		return user != null && user.getIeRole() == RoleConstants.ROL_VIEW;
	}

	public static boolean hasRoleAdminCallcenter(User user) {
		return user != null && user.getCcRole() == RoleConstants.ROL_ADMIN;
	}

	public static boolean hasRoleUtilizatorCallcenter(User user) {
		return user != null && user.getCcRole() == RoleConstants.ROL_UTILIZATOR;
	}

	public static boolean hasRoleViewCallcenter(User user) {
		return user != null && user.getCcRole() == RoleConstants.ROL_VIEW;
	}

	public static boolean hasRoleAdminLucrariProgramate(User user) {
		return user != null && user.getLpRole() == RoleConstants.ROL_ADMIN;
	}

	public static boolean hasRoleUtilizatorLucrariProgramate(User user) {
		return user != null && user.getLpRole() == RoleConstants.ROL_UTILIZATOR;
	}

	public static boolean hasRoleViewLucrariProgramate(User user) {
		return user != null && user.getLpRole() == RoleConstants.ROL_VIEW;
	}

	public static boolean hasRoleAdminOperatiuniDispecer(User user) {
		return user != null && user.getOdRole() == RoleConstants.ROL_ADMIN;
	}

	public static boolean hasRoleUtilizatorOperatiuniDispecer(User user) {
		return user != null && user.getOdRole() == RoleConstants.ROL_UTILIZATOR;
	}

	public static boolean hasRoleViewOperatiuniDispecer(User user) {
		return user != null && user.getOdRole() == RoleConstants.ROL_VIEW;
	}
	
	public static boolean hasIeRightArhivare(User user) {
		// Unlike the access and role checks, the right checks call a getter on user without a null
		// check, so user must be non-null.
		String rights = user.getIeRights();
		return charAt(rights, RoleConstants.IE_RIGHT_INDEX_ARHIVARE) == '1';
	}	
	
	public static boolean hasIeRightRapoarteIncidente(User user) {
		String rights = user.getIeRights();
		return charAt(rights, RoleConstants.IE_RIGHT_INDEX_VIEW_RAPOARTE) == '1';
	}
	
	public static boolean hasIeRightTrimitereIE(User user) {
		String rights = user.getIeRights();
		return charAt(rights, RoleConstants.IE_RIGHT_INDEX_TRIMITERE_IE) == '1';
	}
	
	public static boolean hasIeRightVizualizareVolumInstalatii(User user) {
		String rights = user.getIeRights();
		return charAt(rights, RoleConstants.IE_RIGHT_INDEX_VIZUALIZARE_VOLUM_INSTALATII) == '1';
	}
	
	public static boolean hasIeRightVizualizareNomenclatorBDI(User user) {
		String rights = user.getIeRights();
		return charAt(rights, RoleConstants.IE_RIGHT_INDEX_VIZUALIZARE_NOMENCLATOR_BDI) == '1';
	}
	
	public static boolean hasCcRightInregistrareReclamatii(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_INREGISTRARE_RECLAMATII) == '1';
	}
	
	public static boolean hasCcRightAtasareReclamatii(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_ATASARE_RECLAMATII) == '1';
	}
	
	public static boolean hasCcRightEditareLittleIncidente(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_EDITARE_LITTLE_INCIDENTE) == '1';
	}
	
	public static boolean hasCcRightEditareDeranjamente(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_EDITARE_DERANJAMENTE) == '1';
	}
	
	public static boolean hasCcRightEditareLucrariProgramate(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_EDITARE_LUCRARI_PROGRAMATE) == '1';
	}
	
	public static boolean hasCcRightEditareClientiEligibili(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_EDITARE_CLIENT_ELIGIBIL) == '1';
	}

	public static boolean hasCcRightRapoarteDeranjamente(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_VIEW_RAPOARTE) == '1';
	}
	
	public static boolean hasCcRightAlocareLocalitatiCentre(User user) {
		String rights = user.getCcRights();
		return charAt(rights, RoleConstants.CC_RIGHT_INDEX_ALOCARE_LOCALITATI_CENTRE) == '1';
	}
	
	public static boolean hasRightRaportDeranjamente(User user, int idRaport) {
		// Needs both the general reports right and a per-report flag; with getCcRapoarte "0110"
		// and idRaport 2 the character is '1', while a string of length 2 or less gives false.
		return hasCcRightRapoarteDeranjamente(user) && user.getCcRapoarte() != null && user.getCcRapoarte().length() > idRaport && user.getCcRapoarte().charAt(idRaport) == '1';
	}
	
	public static boolean hasOdRightEvenimente(User user) {
		String rights = user.getOdRights();
		return charAt(rights, RoleConstants.OD_RIGHT_EVENIMENTE) == '1';
	}
	
	public static boolean hasOdRightFenomene(User user) {
		String rights = user.getOdRights();
		return charAt(rights, RoleConstants.OD_RIGHT_FENOMENE) == '1';
	}

	public static boolean hasAdmRightUtilizatori(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZATORI) == '1';
	}
	
	public static boolean hasAdmRightUtilizatoriIncidente(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZ_IE) == '1';
	}

	public static boolean hasAdmRightUtilizatoriCallCenterDeranjamente(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZ_CC) == '1';
	}

	public static boolean hasAdmRightUtilizatoriLucrariProgramate(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZ_LP) == '1';
	}

	public static boolean hasAdmRightUtilizatoriOperatiuniDispecer(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZ_OD) == '1';
	}

	public static boolean hasAdmRightUtilizatoriAdministrare(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_UTILIZ_ADM) == '1';
	}

	public static boolean hasAdmRightNomenclatoareBdi(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_NOMENCLATOARE_BDI) == '1';
	}

	public static boolean hasAdmRightNomenclatoareGenerale(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_NOMENCLATOARE_GENERALE) == '1';
	}

	public static boolean hasAdmRightVolumInstalatii(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_VOLUM_DE_INSTALATII) == '1';
	}

	public static boolean hasAdmRightSesiuniRaportare(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_SESIUNI_RAPORTARE) == '1';
	}
	
	public static boolean hasAdmRightConstantaAD(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_CONSTANTA_AD)== '1';
	}
	
	public static boolean hasAdmRightProprietati(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_PROPRIETATI) == '1';
	}

	public static boolean hasAdmRightSemnalizari(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_SEMNALIZARI) == '1';
	}

	public static boolean hasAdmRightCeNiveleTensiune(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_CE_NIVELE_TENSIUNE) == '1';
	}
	
	public static boolean hasAdmRightCeDispeceri(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_CE_DISPECERI) == '1';
	}

	public static boolean hasAdmRightSyncAcManager(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_SYNC_AC_MANAGER) == '1';
	}
	
	public static boolean hasAdmRightMessage(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_MESSAGE) == '1';
	}
	
	public static boolean hasAdmRightLoguri(User user) {
		String rights = user.getAdmRights();
		return charAt(rights, RoleConstants.ADM_RIGHT_INDEX_LOGURI) == '1';
	}

	public static boolean hasMoreApps(User user) {
		// Counts one point per access check. Because two of them read isCcAccess, a user with only
		// that flag already reaches k = 2 and gets true.
		int k = 0;
		k += hasAccessIncidente(user) ? 1 : 0;
		k += hasAccessCallcenter(user) ? 1 : 0;
		k += hasAccessDeranjamente(user) ? 1 : 0;
		k += hasAccessAdministrare(user) ? 1 : 0;
		k += hasAccessLucrariProgramate(user) ? 1 : 0;
		k += hasAccessOperatiuniDispecer(user) ? 1 : 0;
		
		return k > 1;
	}
	
	public static String getHomePageUrl(User user) {
		return null;
	}

	public static String getAppIdForLPOD(User user) {
		// "lp" is the default, so a user with neither LP nor OD access still gets "lp".
		String appId = "lp";
		if (hasAccessLucrariProgramate(user)) {
			appId = "lp";
		} else if (hasAccessOperatiuniDispecer(user) && !hasAccessLucrariProgramate(user)) {
			// This branch is reached only without LP access, so "od" means OD-only users.
			appId = "od";
		}
		return appId;
	}

	public static UserProfile getUserProfile(String appId, User user) {
		LOG.debug("Getting user profile...");
		
		if (appId == null) {
			// A null appId throws; an unrecognised appId matches no branch and yields a profile
			// with a null home action.
			throw new RuntimeException("Tip aplicatie nespecificat ");
		}

		String homePageAction = null;
		
		if ("ie".equals(appId)) {
			LOG.debug("Current App: Incidente...");
			// IE levels 0 to 2 open the filiala, sucursala and centru lists; 3 and 4 both open the
			// event list, and any other level throws.
			if (user.getIeLevel() == 0) {
				// utilizator filiala
				homePageAction = "showFiliale";
			} else if (user.getIeLevel() == 1) {
				// utilizator sucursala
				homePageAction = "showSucursale";
			} else if (user.getIeLevel() == 2) {
				// utilizator centru
				homePageAction = "showCentre";
			} else if (user.getIeLevel() == 3) {
				homePageAction = "showEvenimente";
			} else if (user.getIeLevel() == 4) {
				homePageAction = "showEvenimente";
			} else {
				throw new RuntimeException(
						"Nivel utilizator necunoscut IE_LEVEL : "
								+ user.getIeLevel());
			}
		}

		if ("d".equals(appId) || "cc".equals(appId)) {
			LOG.debug("Current App: Callcenter / Deranjamente...");
			if (Application.runAsFiliala()) {
				// Filiala mode overrides every right: the home action is "home" whatever the
				// user's rights.
				homePageAction = "home";
			} else if (UserUtils.hasRoleAdminCallcenter(user)
					|| UserUtils.hasCcRightAtasareReclamatii(user)) {
				// The first matching branch wins, so a user with both the atasare and the
				// deranjamente editing rights lands on "atasare-reclamatii".
				homePageAction = "atasare-reclamatii";
			} else if (UserUtils.hasRoleAdminCallcenter(user)
					|| UserUtils.hasCcRightEditareLittleIncidente(user)) {
				homePageAction = "show-incidente";
			} else if (UserUtils.hasCcRightEditareDeranjamente(user)) {
				homePageAction = "show-deranjamente";
			} else if (UserUtils.hasCcRightEditareLucrariProgramate(user)) {
				homePageAction = "showLucrari";
			} else if (UserUtils.hasCcRightEditareClientiEligibili(user)) {
				homePageAction = "show-clienti-eligibili";
			} else if (UserUtils.hasCcRightRapoarteDeranjamente(user)) {
				homePageAction = "rapoarte";
			} else {
				// A user with none of these rights gets no home action.
				homePageAction = null;
			}
		}
		
		if ("lp".equals(appId)) {
			LOG.debug("Current App: Lucrari programate...");
			// Uses the same level tiers as IE, but on the LP level, and throws
			// IllegalStateException for unknown levels.
			if (user.getLpLevel() == 0) {
				homePageAction = "showFiliale";
			} else if (user.getLpLevel() == 1) {
				homePageAction = "showSucursale";
			} else if (user.getLpLevel() == 2) {
				homePageAction = "showCentre";
			} else if (user.getLpLevel() == 3) {
				homePageAction = "lucrari-programate";
			} else if (user.getLpLevel() == 4) {
				homePageAction = "lucrari-programate";
			} else {
				throw new IllegalStateException(
						"Nivel de acces necunoscut modul lucrari programate, "
								+ user.getLpLevel());
			}
		}

		if ("od".equals(appId)) {
			LOG.debug("Current App: Operatiuni dispecer...");
			// Only OD levels 0, 1, 5 and 6 are accepted; levels 0, 1 and 5 share one start page.
			if (user.getOdLevel() == 0
					|| user.getOdLevel() == 1
					|| user.getOdLevel() == 5) {
				homePageAction = "structura-od-evenimente";
			} else if (user.getOdLevel() == 6) {
				homePageAction = "lista-evenimente-dispecer";
			} else {
				throw new IllegalStateException(
						"Nivel de acces necunoscut modul operatiuni dispecer, "
								+ user.getOdLevel());
			}
		}

		if ("adm".equals(appId)) {
			LOG.debug("[EMID] Entered administrare...");
			// Administration always starts at "home", whatever the user's rights.
			homePageAction = "home";
		}
		
		UserProfile profile = new UserProfile();
		// The profile carries only the home action chosen above.
		profile.setHomePageAction(homePageAction);
		
		return profile;
	}
	
	/**
	 * Returneaza un identificator ce va fi folosit la filtrarea excluderea regionala a evenimentelor
	 * pentru utilizatorii cu nivel de utilizator. In acest caz toate centrele vor fi identificate cu
	 * ID-ul acestei regiuni
	 * 
	 * @param useru
	 * @return
	 */
	public static long getIeCategoryId(User useru) {
		// The most specific tier wins: with formatie 0, centru 12 and sucursala 3 the result is
		// 12.
		if(useru.getIeFormatiaId() > 0){
			return useru.getIeFormatiaId();
		}
		if(useru.getIeCentruId() > 0){
			return useru.getIeCentruId();
		}
		if(useru.getIeSucursalaId() > 0){
			return useru.getIeSucursalaId();
		}
		if(useru.getIeFilialaId() > 0){
			return useru.getIeFilialaId();
		}
		
		// -1 means that no IE location id above zero is set.
		return -1;
	}
	
	/**
	 * Metoda care returneaza toate locatiile inzestrate cu rol principal sau suplimentar
	 * @param user
	 * @return
	 */
	public static Long[] getIdLocatiiFull(User user){
		LOG.debug("getIdLocatiiFull...");
		LOG.debug("CC centru id >>> " + user.getCcCentruId());
		LOG.debug("CC sucursala id >>> " + user.getCcSucursalaId());
		LOG.debug("CC filiala id >>> " + user.getCcFilialaId());
		
		List list = new LinkedList();
		
		// At most one primary id is added, the most specific one above zero; with centru 0 and
		// sucursala 7 it is 7.
		if (user.getCcCentruId() > 0) {
			//user centru
			list.add(new Long(user.getCcCentruId()));
		}
		else if (user.getCcSucursalaId() > 0) {
			//user sucursala
			list.add(new Long(user.getCcSucursalaId()));
		}
		else if (user.getCcFilialaId() > 0) {
			//user filiala
			list.add(new Long(user.getCcFilialaId()));
		}
		
		if(user.getCcLocatiiSupl() != null){
			// Supplementary ids follow the primary one, and duplicates are kept: if "7" also
			// appears here, 7 is listed twice.
			StringTokenizer t = new StringTokenizer(user.getCcLocatiiSupl(), LOCATII_SUPL_SEPARATOR);
			long l;
	
			while(t.hasMoreTokens()){
				// A token falls back to -1 when no long can be read, and only values above zero
				// are kept: sucursala 7 with "15/0/22" gives [7, 15, 22].
				l = ObjectUtils.getLongValue(t.nextToken(), -1);
				
				if(l > 0)
					list.add(new Long(l));
			}
		}
		
		// Each call returns its own array with this user's ids.
		return (Long[])list.toArray(new Long[list.size()]);
		
	}
	
	/**
	 * Metoda care returneaza locatiile suplimentare in cadrul carora are drepturi de utilizator
	 * @param user
	 * @return
	 */
	public static Long[] getIdLocatiiSuplAsArray(User user){
		Long[] _idLocatiiSuplimentare = null;
		
		if(_idLocatiiSuplimentare == null){
			// A null or empty list gives an empty array rather than null, so callers can read
			// length directly.
			if(user.getCcLocatiiSupl() != null && user.getCcLocatiiSupl().length() != 0){	
				StringTokenizer t = new StringTokenizer(user.getCcLocatiiSupl(), LOCATII_SUPL_SEPARATOR);
				List list = new LinkedList();
				long l;
	
				while(t.hasMoreTokens()){
					// Tokens are parsed as in getIdLocatiiFull; "0/-3" gives an empty array.
					l = ObjectUtils.getLongValue(t.nextToken(), -1);
					
					if(l > 0)
						list.add(new Long(l));
				}
	
				_idLocatiiSuplimentare = (Long[])list.toArray(new Long[list.size()]);
			}
			else{
				_idLocatiiSuplimentare = new Long[0];
			}
		}
		
		return _idLocatiiSuplimentare;
	}
	
	/**
	 * Metoda care verifica daca user-ul are locatii suplimentare selectate
	 * @param user
	 * @return
	 */
	public static boolean hasZoneSuplimentareSelectate(User user){
		// True only if at least one supplementary id above zero was parsed.
		return getIdLocatiiSuplAsArray(user).length > 0;
	}
	
	/**
	 * Metoda care verifica daca user-ul 'user' este 
	 * de nivel superior decat user-ul transmis prin nume ('username')
	 * @param user
	 * @param username
	 * @return
	 */
	public static boolean isNivelSuperiorLP(User user, String username) throws DatabaseException{
		boolean result = false;

		// The author is loaded from the database, and a DatabaseException is passed to the caller.
		User autor = UserAccessDB.getUser(username);
		// A lower LP level number is a higher tier (0 opens the filiala list), so level 1 against
		// author level 3 gives true; equal levels or an unknown author give false.
		if(autor != null)
			result = user.getLpLevel() < autor.getLpLevel();
		
		return result;
	}
}
