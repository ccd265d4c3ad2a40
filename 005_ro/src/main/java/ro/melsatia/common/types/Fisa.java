/*
 * Abstract base for a record tied to a location, through filiala, sucursala and centru ids plus a
 * work-team id. It carries insert and update audit data and the state of sending it to the centre.
 * It keeps two lists of affected installations: instalatiiAfectate and clonaInstalatiiAfectate,
 * both created on first access by their getters. The lookup methods isLfChecked, hasLfCopiiChecked
 * and getDurataIntrerupereLF search only the clone list, matching by SAP code, parent SAP code or
 * EMID code prefix.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.utils.StringUtils;

public abstract class Fisa {

    /**
     * The ids default to -1 so that an unassigned id can be told apart from a real one; numar is
     * left at 0.
     */
    private long id = -1;
    private long numar;
    private long filialaId = -1;
    private long sucursalaId = -1;
    private long centruId = -1;
    private long formatiaDeLucruId = -1;
    private String userInsert;
    private Timestamp dataInsert;
    private String userUpdate;
    private Timestamp dataUpdate;
    private boolean trimisaCentru = false;
    private Timestamp dataTrimitereCentru;
    private String userTrimitereCentru;
    private String errorOnSend;
    private boolean isNew = false;
    /**
     * Each instance starts with the application version constant unless setVersion replaces it.
     */
    private String version = AppConstants.APP_VERSION;

    private List<InstalatieAfectata> instalatiiAfectate;	
    /**
     * Raw list. The lookup methods cast its elements to InstalatieAfectata, so any other element
     * type raises ClassCastException there.
     */
    private List clonaInstalatiiAfectate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getNumar() {
        return numar;
    }

    public void setNumar(long numar) {
        this.numar = numar;
    }

    public long getFilialaId() {
        return filialaId;
    }

    public void setFilialaId(long filialaId) {
        this.filialaId = filialaId;
    }

    public long getSucursalaId() {
        return sucursalaId;
    }

    public void setSucursalaId(long sucursalaId) {
        this.sucursalaId = sucursalaId;
    }

    public long getCentruId() {
        return centruId;
    }

    public void setCentruId(long centruId) {
        this.centruId = centruId;
    }


    public long getFormatiaDeLucruId() {
        return formatiaDeLucruId;
    }

    public void setFormatiaDeLucruId(long formatiaDeLucruId) {
        this.formatiaDeLucruId = formatiaDeLucruId;
    }

    public String getUserInsert() {
        return userInsert;
    }

    public void setUserInsert(String userInsert) {
        this.userInsert = userInsert;
    }

    public Timestamp getDataInsert() {
        return dataInsert;
    }

    public void setDataInsert(Timestamp dataInsert) {
        this.dataInsert = dataInsert;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public Timestamp getDataUpdate() {
        return dataUpdate;
    }

    public void setDataUpdate(Timestamp dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    public boolean isTrimisaCentru() {
        return trimisaCentru;
    }

    public void setTrimisaCentru(boolean trimisaCentru) {
        this.trimisaCentru = trimisaCentru;
    }

    public Timestamp getDataTrimitereCentru() {
        return dataTrimitereCentru;
    }

    public void setDataTrimitereCentru(Timestamp dataTrimitereCentru) {
        this.dataTrimitereCentru = dataTrimitereCentru;
    }

    public String getUserTrimitereCentru() {
        return userTrimitereCentru;
    }

    public void setUserTrimitereCentru(String userTrimitereCentru) {
        this.userTrimitereCentru = userTrimitereCentru;
    }

    public String getErrorOnSend() {
        return errorOnSend;
    }

    public void setErrorOnSend(String errorOnSend) {
        this.errorOnSend = errorOnSend;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }


    public boolean isModified()
    {
        // A record counts as modified once userUpdate is non-empty; getLastEditUser depends on
        // this test.
        return !StringUtils.isZeroLength(userUpdate);
    }

    public boolean isCreatedBy(User user)
    {
        // Calls equals on the user's name, so a null userInsert yields false, while a null user
        // throws NullPointerException.
        return user.getUsername().equals(userInsert);
    }

    public boolean isModifiedBy(User user)
    {
        return user.getUsername().equals(userUpdate);
    } // end of isModifiedBy()

    public String getLastEditUser()
    {
        // With userInsert "a" and an empty userUpdate, this returns "a"; once userUpdate is "b",
        // it returns "b".
        return isModified() ? userUpdate : userInsert;
    } // end of getLastEditUser()


    public List<InstalatieAfectata> getInstalatiiAfectate() {
        // Lazy creation means the getter never returns null, even after
        // setInstalatiiAfectate(null).
        if(instalatiiAfectate == null)
            instalatiiAfectate = new LinkedList<InstalatieAfectata>();
        return instalatiiAfectate;
    }

    public void setInstalatiiAfectate(List<InstalatieAfectata> instalatiiAfectate) {
        this.instalatiiAfectate = instalatiiAfectate;
    }

    public List getClonaInstalatiiAfectate() {
        if(clonaInstalatiiAfectate == null)
            clonaInstalatiiAfectate = new LinkedList();
        return clonaInstalatiiAfectate;
    }

    public void setClonaInstalatiiAfectate(List clonaInstalatiiAfectate) {
        this.clonaInstalatiiAfectate = clonaInstalatiiAfectate;
    }

    public boolean isLfChecked(String codLF)
    {
        return isLfChecked(codLF, null);
    } // end of isLfChecked()

    /**
     * Works in two modes. If a parent code is given and at least one clone entry has a parent SAP
     * code, both the parent and the LF code must match. Otherwise only the LF code is compared and
     * the parent argument is ignored. For example, if no entry has a parent, a call with parent
     * "P" still matches any entry with the same LF code.
     */
    public boolean isLfChecked(String codLF, String codParentLF)
    {
        if(codLF == null)
            return false;
        if(codParentLF != null && hasLFWithCodParent() )
        {
            for(int i=0; i<getClonaInstalatiiAfectate().size(); i++)
            {
                InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
                if(lfInfo.getCodSapParent() != null && lfInfo.getCodSapParent().equals(codParentLF) &&
                        lfInfo.getCodSapLF() != null && lfInfo.getCodSapLF().equals(codLF))
                {
                    return true;
                }
            }
        }
        else
        {
            for(int i=0; i<getClonaInstalatiiAfectate().size(); i++)
            {
                InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
                if(lfInfo.getCodSapLF() != null && lfInfo.getCodSapLF().equals(codLF) )
                    return true;
            }
        }
        return false;
    } // end of isLfChecked()


    public boolean hasLfCopiiChecked(String codEmidParent)
    {
        return hasLfCopiiChecked(codEmidParent, null);
    } // end of hasLfCopiiChecked()

    /**
     * In parent mode the SAP codes are compared after trimming. Otherwise the match is an EMID
     * prefix test (indexOf == 0): parent "AB" matches a child "AB12" but not "XAB". An empty
     * codEmidParent therefore matches any entry whose EMID code is non-null.
     */
    public boolean hasLfCopiiChecked(String codEmidParent, String codSapParent)
    {
        if(codSapParent != null && hasLFWithCodParent() )
        {
            for(int i=0; i<getClonaInstalatiiAfectate().size(); i++)
            {
                InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
                if(lfInfo.getCodSapParent() != null && lfInfo.getCodSapParent().trim().equals(codSapParent.trim()) )
                    return true;
            }
        }
        else
        {
            if(codEmidParent == null)
                return false;

            for(int i=0; i<getClonaInstalatiiAfectate().size(); i++)
            {
                InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
                if(lfInfo.getCodEmidLF() != null && lfInfo.getCodEmidLF().indexOf(codEmidParent) == 0)
                    return true;
            }
        }
        return false;
    } // end of hasLfCopiiChecked()

    /**
     * Stops at the first entry that has a parent SAP code, and returns false for an empty clone
     * list.
     */
    private boolean hasLFWithCodParent()
    {
        boolean has = false;
        for(int i=0; !has && i<getClonaInstalatiiAfectate().size(); i++)
        {
            InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
            has = (lfInfo.getCodSapParent() != null);
        }
        return has;
    } // end of hasLFWithCodParent()

    /**
     * Returns the duration of the first entry with this SAP code, or 0 when none matches, so a
     * stored duration of 0 and a missing entry give the same result.
     */
    public long getDurataIntrerupereLF(String codLF)
    {
        long result = 0;
        for(int i=0; i<getClonaInstalatiiAfectate().size(); i++)
        {
            InstalatieAfectata lfInfo = (InstalatieAfectata) getClonaInstalatiiAfectate().get(i);
            if(lfInfo.getCodSapLF() != null && lfInfo.getCodSapLF().equals(codLF) )
            {
                result = lfInfo.getDurataIntrerupere();
                break;
            }
        }
        return result;
    } // end of getDurataIntrerupereLF()

    public boolean hasInstalatiiAfectateSelectate()
    {
        // Checks the working list, not the clone list that the lookup methods search.
        return getInstalatiiAfectate().size() > 0;
    } // end of hasInstalatiiAfectateSelectate()

}
