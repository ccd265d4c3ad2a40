/*
 * Holds one row that assigns a locality, identified by county, municipality and locality name, to
 * a centre by id and name, plus a flag marking the assignment as correct. The fields are plain
 * get/set state, and the nested Constants interface holds an upper-case string key for each field.
 */
package ro.melsatia.callcenter.obj;

public class AlocareLocalitateCentru {

    /**
     * Starts at -1 rather than 0, so an object whose setId was never called reports -1 from getId.
     */
    private long id = -1;
    private String judet;
    private String municipiu;
    private String localitate;
    /**
     * Also defaults to -1 until setIdCentru runs, independently of numeCentru, which stays null
     * until set.
     */
    private long idCentru = -1;
    private boolean corecta;
    private String numeCentru;

    /**
     * Keys are one per field, except MUN, whose value "MUNIC" differs from the other keys'
     * pattern, and the centre pair, which maps to ID_CENTRU and NUME_CENTRU.
     */
    public interface Constants {
        String ID = "ID";
        String JUDET = "JUDET";
        String MUN = "MUNIC";
        String LOCALITATE = "LOCALITATE";
        String ID_CE = "ID_CENTRU";
        String DEN_CE = "NUME_CENTRU";
        String CORECTA = "CORECTA";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJudet() {
        return judet;
    }

    public void setJudet(String judet) {
        this.judet = judet;
    }

    public String getMunicipiu() {
        return municipiu;
    }

    public void setMunicipiu(String municipiu) {
        this.municipiu = municipiu;
    }

    public String getLocalitate() {
        return localitate;
    }

    public void setLocalitate(String localitate) {
        this.localitate = localitate;
    }

    public long getIdCentru() {
        return idCentru;
    }

    public void setIdCentru(long idCentru) {
        this.idCentru = idCentru;
    }

    public String getNumeCentru() {
        return numeCentru;
    }

    public void setNumeCentru(String numeCentru) {
        this.numeCentru = numeCentru;
    }

    public boolean isCorecta() {
        return corecta;
    }

    public void setCorecta(boolean corecta) {
        this.corecta = corecta;
    }

    /**
     * The summary lists id, judet, municipiu, localitate, idCentru and numeCentru but not corecta,
     * so two objects that differ only in that flag print the same text.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("AlocareLocalitateCentru");
        sb.append("{id=").append(id);
        sb.append(", judet='").append(judet).append('\'');
        sb.append(", municipiu='").append(municipiu).append('\'');
        sb.append(", localitate='").append(localitate).append('\'');
        sb.append(", idCentru=").append(idCentru);
        sb.append(", numeCentru='").append(numeCentru).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
