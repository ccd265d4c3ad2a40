/*
 * Holds one user's account data: an id and full name, then, for each of four modules (Investitii,
 * Control Calitate, Licente & Proiecte, Ordine Daune), an access flag with level, role, rights
 * string and organisational ids, and for Administrare only an access flag and a rights string.
 * Callers fill it through the setters and read it back through the getters. Only getOdLevel
 * computes anything: it derives the Ordine Daune level and category from whichever od id is set,
 * and it writes both back into the object. Id fields start at -1, access flags at false and rights
 * strings at their declared defaults. The profile is created on first use, and toString writes
 * most fields as one bracketed line.
 */
package ro.melsatia.common.types;

import ro.melsatia.common.authentication.UserInfo;
import ro.melsatia.common.constants.RoleConstants;

/**
 * The class is final, so it cannot be subclassed. The username field and setUsername are not
 * declared here and come from the UserInfo parent chain.
 */
public final class User extends UserInfo {
    /**
     * A single shared instance created with the username "[guest]". Every reference to GUEST sees
     * the same object, so any change made through its setters is visible to all of them.
     */
    public static final User GUEST = new User("[guest]");

    /**
     * Stays null until getProfile or setProfile is called, and toString never prints it.
     */
    private UserProfile profile;

    // generale
    private long id = -1;
    /**
     * Null until setFullName is called, so toString prints "fullname=null" for a user built only
     * from a username.
     */
    private String fullName;

    // rights for Investitii
    private boolean ieAccess = false;
    private long ieCategoryId = -1; // -1: nu este specificata
    private long ieFilialaId = -1; // -1: sediu central, -2: propriile filiale
    private long ieSucursalaId = -1;
    private long ieCentruId = -1;
    private long ieFormatiaId = -1;
    private int ieLevel = 0; // 0: formatie, 1: filiala, 2: sucursala, 3: centru
    private int ieRole = 0; //role - see: roles
    private String ieRights = "00000"; //x0: task, x1: cerere, x2: note
    /**
     * Unlike ccRapoarte this has no string default, so it stays null until set and toString shows
     * "ieRapoarte=null".
     */
    private String ieRapoarte = null;

    // rights for Control Calitate
    private boolean ccAccess = false;
    private int ccLevel = 0;
    private int ccRole = 0;
    private String ccRights = "000000000";
    private long ccCategoryId = -1; // -1: nu este specificata
    private long ccFilialaId = -1; // -1: sediu central, -2: propriile filiale
    private long ccSucursalaId = -1;
    private long ccCentruId = -1;
    private long ccFormatiaId = -1;
    /**
     * Starts at -1 like the other cc ids and is printed in toString as ccCodCir.
     */
    private long ccCodCir = -1;
    private String ccLocatiiSupl = null;
    /**
     * Defaults to a sixteen-character string, while ieRapoarte defaults to null.
     */
    private String ccRapoarte = "0000000000000000";

    // rights for Licente & Proiecte
    private boolean lpAccess = false;
    private int lpLevel = 0;
    /**
     * Declared as long, while ieRole and ccRole are int, so role values for this module are
     * handled through long-typed accessors.
     */
    private long lpRole = 0;
    private String lpRights = "0"; //programari, ------
    private long lpCategoryId = -1; // -1: nu este specificata
    private long lpFilialaId = -1; // -1: nivel central, -2: propriile filiale
    private long lpSucursalaId = -1;
    private long lpCentruId = -1;
    private long lpFormatiaId = -1;

    // rights for Ordine Daune
    private boolean odAccess = false;
    /**
     * Besides setOdLevel, getOdLevel overwrites this field whenever odDedLId, odDedId or
     * odFilialaD differs from -1.
     */
    private int odLevel = 0;
    /**
     * Declared as long, like lpRole, rather than int.
     */
    private long odRole = 0;
    private String odRights = "0";
    /**
     * Can be set directly, but getOdLevel overwrites it with the chosen od id, so a value set here
     * lasts only while all three od ids are -1.
     */
    private long odCategoryId = -1; // -1: nu este specificata
    /**
     * The least specific of the three ids that getOdLevel checks; it is used only when odDedLId
     * and odDedId are both -1.
     */
    private long odFilialaD = -1;
    private long odDedId = -1; // -1: nu este specificata
    private long odDedLId = -1; // -1: nu este specificata

    // rights for Administrare
    private boolean admAccess = false;
    private String admRights = "000000000000"; // adauga categorii,sterge categorii,adauga context,sterge context,company profiles,parametrizare,calculator cost,echipamente&lucrari,incidente,puncte coord,evenimente,chei criterii

    /**
     * Stored as an int rather than a boolean, so any value passes through unchanged. toString
     * prints it under the label "ccL".
     */
    private int locked = 0;

    /**
     * Leaves every field at its declared default and does not call setUsername, unlike the
     * one-argument constructor.
     */
    public User() {
    }

    /**
     * Used to build GUEST. Only the username is set; every other field keeps its declared default.
     */
    public User(String userName) {
        super();
        setUsername(userName);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public long getLpFilialaId() {
        return lpFilialaId;
    }

    public void setLpFilialaId(long lpFilialaId) {
        this.lpFilialaId = lpFilialaId;
    }

    public long getLpSucursalaId() {
        return lpSucursalaId;
    }

    public void setLpSucursalaId(long lpSucursalaId) {
        this.lpSucursalaId = lpSucursalaId;
    }

    public long getLpCentruId() {
        return lpCentruId;
    }

    public void setLpCentruId(long lpCentruId) {
        this.lpCentruId = lpCentruId;
    }

    public long getLpFormatiaId() {
        return lpFormatiaId;
    }

    public void setLpFormatiaId(long lpFormatiaId) {
        this.lpFormatiaId = lpFormatiaId;
    }

    public long getIeCategoryId() {
        return ieCategoryId;
    }

    public void setIeCategoryId(long ieCategoryId) {
        this.ieCategoryId = ieCategoryId;
    }


    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isIeAccess() {
        return ieAccess;
    }

    public void setIeAccess(boolean ieAccess) {
        this.ieAccess = ieAccess;
    }

    public long getIeFilialaId() {
        return ieFilialaId;
    }

    public void setIeFilialaId(long ieFilialaId) {
        this.ieFilialaId = ieFilialaId;
    }

    public long getIeSucursalaId() {
        return ieSucursalaId;
    }

    public void setIeSucursalaId(long ieSucursalaId) {
        this.ieSucursalaId = ieSucursalaId;
    }

    public long getIeCentruId() {
        return ieCentruId;
    }

    public void setIeCentruId(long ieCentruId) {
        this.ieCentruId = ieCentruId;
    }

    public long getIeFormatiaId() {
        return ieFormatiaId;
    }

    public void setIeFormatiaId(long ieFormatiaId) {
        this.ieFormatiaId = ieFormatiaId;
    }

    public int getIeLevel() {
        return ieLevel;
    }

    public void setIeLevel(int ieLevel) {
        this.ieLevel = ieLevel;
    }

    public int getIeRole() {
        return ieRole;
    }

    public void setIeRole(int ieRole) {
        this.ieRole = ieRole;
    }

    public String getIeRapoarte() {
        return ieRapoarte;
    }

    public void setIeRapoarte(String ieRapoarte) {
        this.ieRapoarte = ieRapoarte;
    }

    public boolean isCcAccess() {
        return ccAccess;
    }

    public void setCcAccess(boolean ccAccess) {
        this.ccAccess = ccAccess;
    }

    public int getCcLevel() {
        return ccLevel;
    }

    public void setCcLevel(int ccLevel) {
        this.ccLevel = ccLevel;
    }

    public int getCcRole() {
        return ccRole;
    }

    public void setCcRole(int ccRole) {
        this.ccRole = ccRole;
    }

    public long getCcCategoryId() {
        return ccCategoryId;
    }

    public void setCcCategoryId(long ccCategoryId) {
        this.ccCategoryId = ccCategoryId;
    }

    public long getCcFilialaId() {
        return ccFilialaId;
    }

    public void setCcFilialaId(long ccFilialaId) {
        this.ccFilialaId = ccFilialaId;
    }

    public long getCcSucursalaId() {
        return ccSucursalaId;
    }

    public void setCcSucursalaId(long ccSucursalaId) {
        this.ccSucursalaId = ccSucursalaId;
    }

    public long getCcCentruId() {
        return ccCentruId;
    }

    public void setCcCentruId(long ccCentruId) {
        this.ccCentruId = ccCentruId;
    }

    public long getCcFormatiaId() {
        return ccFormatiaId;
    }

    public void setCcFormatiaId(long ccFormatiaId) {
        this.ccFormatiaId = ccFormatiaId;
    }

    /**
     * Returns the raw int exactly as it was stored by setLocked.
     */
    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }


    public long getCcCodCir() {
        return ccCodCir;
    }

    public void setCcCodCir(long ccCodCir) {
        this.ccCodCir = ccCodCir;
    }

    public String getCcLocatiiSupl() {
        return ccLocatiiSupl;
    }

    public void setCcLocatiiSupl(String ccLocatiiSupl) {
        this.ccLocatiiSupl = ccLocatiiSupl;
    }

    public String getCcRapoarte() {
        return ccRapoarte;
    }

    public void setCcRapoarte(String ccRapoarte) {
        this.ccRapoarte = ccRapoarte;
    }


    public boolean isLpAccess() {
        return lpAccess;
    }

    public void setLpAccess(boolean lpAccess) {
        this.lpAccess = lpAccess;
    }

    public int getLpLevel() {
        return lpLevel;
    }

    public void setLpLevel(int lpLevel) {
        this.lpLevel = lpLevel;
    }

    public long getLpRole() {
        return lpRole;
    }

    public void setLpRole(long lpRole) {
        this.lpRole = lpRole;
    }

    public long getLpCategoryId() {
        return lpCategoryId;
    }

    public void setLpCategoryId(long lpCategoryId) {
        this.lpCategoryId = lpCategoryId;
    }


    public boolean isOdAccess() {
        return odAccess;
    }

    public void setOdAccess(boolean odAccess) {
        this.odAccess = odAccess;
    }

    /**
     * The getter has side effects: it checks the od ids from most to least specific, writes both
     * odLevel and odCategoryId, then returns the level. For example, with odDedLId = 7 and odDedId
     * = 3 it sets odLevel to RoleConstants.NIVEL_DED_L and odCategoryId to 7, returning
     * NIVEL_DED_L. With only odFilialaD = 5 it chooses NIVEL_FILIALA and category 5.
     */
    public int getOdLevel() {
        //derived from the most specific id that is set: dedL, ded, filiala
        if (odDedLId != -1) {
            odLevel = RoleConstants.NIVEL_DED_L;
            odCategoryId = odDedLId;
        } else if (odDedId != -1) {
            odLevel = RoleConstants.NIVEL_DED;
            odCategoryId = odDedId;
        } else if (odFilialaD != -1) {
            odLevel = RoleConstants.NIVEL_FILIALA;
            odCategoryId = odFilialaD;
        }
        // When all three ids are -1, no branch runs, so this returns whatever was last stored (0
        // by default or the value from setOdLevel) and leaves odCategoryId unchanged.
        return odLevel;
    }

    /**
     * The stored level survives only while all three od ids are -1. Otherwise the next getOdLevel
     * call replaces it.
     */
    public void setOdLevel(int odLevel) {
        this.odLevel = odLevel;
    }

    public long getOdRole() {
        return odRole;
    }

    public void setOdRole(long odRole) {
        this.odRole = odRole;
    }

    /**
     * Returns the stored value without deriving it. To get the category chosen from the od ids,
     * call getOdLevel first.
     */
    public long getOdCategoryId() {
        return odCategoryId;
    }

    public void setOdCategoryId(long odCategoryId) {
        this.odCategoryId = odCategoryId;
    }

    public long getOdFilialaD() {
        return odFilialaD;
    }

    /**
     * Changing this id changes what the next getOdLevel call derives, but only when odDedId and
     * odDedLId are both -1.
     */
    public void setOdFilialaD(long odFilialaD) {
        this.odFilialaD = odFilialaD;
    }

    public boolean isAdmAccess() {
        return admAccess;
    }

    public void setAdmAccess(boolean admAccess) {
        this.admAccess = admAccess;
    }

    public String getIeRights() {
        return ieRights;
    }

    public void setIeRights(String ieRights) {
        this.ieRights = ieRights;
    }

    public String getCcRights() {
        return ccRights;
    }

    public void setCcRights(String ccRights) {
        this.ccRights = ccRights;
    }

    public String getLpRights() {
        return lpRights;
    }

    public void setLpRights(String lpRights) {
        this.lpRights = lpRights;
    }

    public String getOdRights() {
        return odRights;
    }

    public void setOdRights(String odRights) {
        this.odRights = odRights;
    }

    public void setAdmRights(String admRights) {
        this.admRights = admRights;
    }

    public String getAdmRights() {
        return admRights;
    }

    public long getOdDedId() {
        return odDedId;
    }

    /**
     * Takes effect on the next getOdLevel call unless odDedLId is also set, because odDedLId wins.
     */
    public void setOdDedId(long odDedId) {
        this.odDedId = odDedId;
    }

    public long getOdDedLId() {
        return odDedLId;
    }

    /**
     * When this id is not -1 it overrides odDedId and odFilialaD on the next getOdLevel call.
     */
    public void setOdDedLId(long odDedLId) {
        this.odDedLId = odDedLId;
    }


    /**
     * Never returns null. If no profile is set, or setProfile(null) was called, it creates an
     * empty UserProfile, stores it and returns it, so later calls return the same instance.
     */
    public UserProfile getProfile() {
        if (profile == null) {
            profile = new UserProfile();
        }
        return profile;
    }

    /**
     * Passing null is allowed. getProfile will then create a fresh empty profile on its next call.
     */
    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    /**
     * Reads fields directly and does not call getOdLevel, so odLevel and odCategoryId appear as
     * last stored, not re-derived. The profile is left out. The output takes the form
     * [id=-1,username=...,...,admRights=...] with no trailing comma before the closing bracket.
     */
    public String toString() {
        return new StringBuffer()
                .append('[').append("id=").append(id).append(',').
                append("username=").append(username).append(',').
                append("fullname=").append(fullName).append(',').
                //ieData:
                        append("ieAccess=").append(ieAccess).append(',').
                append("ieRole=").append(ieRole).append(',').
                append("ieFiliala=").append(ieFilialaId).append(',').
                append("ieSucursala=").append(ieSucursalaId).append(',').
                append("ieCentru=").append(ieCentruId).append(',').
                append("ieFormatie=").append(ieFormatiaId).append(',').
                append("ieLevel=").append(ieLevel).append(',').
                append("ieCategory=").append(ieCategoryId).append(',').
                append("ieRights=").append(ieRights).append(',').
                append("ieRapoarte=").append(ieRapoarte).append(',').
                //ccData:
                        append("ccAccess=").append(ccAccess).append(',').
                append("ccLevel=").append(ccLevel).append(',').
                append("ccRole=").append(ccRole).append(',').
                append("ccRights=").append(ccRights).append(',').
                append("ccCategoryId=").append(ccCategoryId).append(',').
                append("ccFiliala=").append(ccFilialaId).append(',').
                append("ccSucursala=").append(ccSucursalaId).append(',').
                append("ccCentru=").append(ccCentruId).append(',').
                append("ccFormatie=").append(ccFormatiaId).append(',').
                append("ccL=").append(locked).append(',').
                append("ccCodCir=").append(ccCodCir).append(',').
                append("ccLocatiiSupl=").append(ccLocatiiSupl).append(',').
                append("ccRapoarte=").append(ccRapoarte).append(',').
                //lpData:
                        append("lpAccess=").append(lpAccess).append(',').
                append("lpLevel=").append(lpLevel).append(',').
                append("lpRole=").append(lpRole).append(',').
                append("lpRights=").append(lpRights).append(',').
                append("lpCategoryId=").append(lpCategoryId).append(',').
                append("lpFiliala=").append(lpFilialaId).append(',').
                append("lpSucursala=").append(lpSucursalaId).append(',').
                append("lpCentru=").append(lpCentruId).append(',').
                append("lpFormatie=").append(lpFormatiaId).append(',').
                //odData:
                        append("odAccess=").append(odAccess).append(',').
                append("odLevel=").append(odLevel).append(',').
                append("odRole=").append(odRole).append(',').
                append("odRights=").append(odRights).append(',').
                append("odCategoryId=").append(odCategoryId).append(',').
                append("odFilialaD=").append(odFilialaD).append(',').
                append("odded=").append(odDedId).append(',').
                append("oddedL=").append(odDedLId).append(',').
                //admData:
                        append("admAccess=").append(admAccess).append(',').
                append("admRights=").append(admRights).append(']').toString();
    }

}
