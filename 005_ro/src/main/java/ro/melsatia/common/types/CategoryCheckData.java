/*
 * Holds the checked filiala, sucursala and centru ids as three separate arrays. The getters always
 * return an array, never null.
 */
package ro.melsatia.common.types;

public class CategoryCheckData {
    private long[] idFiliale = null;
    private long[] idSucursale = null;
    private long[] idCentre = null;

    public long[] getIdFiliale() {
        // When the field is unset, each call returns a new empty array. When it is set, the stored
        // array itself is returned.
        return idFiliale != null ? idFiliale : new long[0];
    }

    public void setIdFiliale(long[] idFiliale) {
        this.idFiliale = idFiliale;
    }

    public long[] getIdSucursale() {
        return idSucursale != null ? idSucursale : new long[0];
    }

    public void setIdSucursale(long[] idSucursale) {
        this.idSucursale = idSucursale;
    }

    public long[] getIdCentre() {
        return idCentre != null ? idCentre : new long[0];
    }

    public void setIdCentre(long[] idCentre) {
        this.idCentre = idCentre;
    }

    public boolean someDataChecked() {
        // True when at least one id is present in any of the three arrays. All three arrays unset
        // or empty gives false.
        return (getIdCentre().length + getIdSucursale().length + getIdFiliale().length) > 0;
    }
}
