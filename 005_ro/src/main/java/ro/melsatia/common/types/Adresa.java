/*
 * A mutable address record built on ListItem. It holds the address's own id and four optional
 * links to other records, plus text parts: county, locality and secondary locality (each with a
 * code), street type, street code and name, number, block and zone. It has no logic, only getters
 * and setters. The locality, street-type and county fields share names with the request parameters
 * and pair names used by the address suggesters.
 */
package ro.melsatia.common.types;

import ro.melsatia.common.utils.ListItem;

public class Adresa extends ListItem {

    /**
     * The id and all four link ids start at -1, not Java's default 0, until their setters are
     * called.
     */
    private long id = -1;
    private long idLucrare = -1;
    private long idFenomenMeteo = -1;
    private long idLittleLucrare = -1;
    private long idLittleIncident = -1;
    /**
     * Every text part starts as null. codLocalitate, localitate, codLocalitate2, localitate2 and
     * tipArtera have the same names as the request parameters read by SuggestArteraAction.
     */
    private String judet;
    private String codLocalitate;
    private String localitate;
    private String codLocalitate2;
    private String localitate2;
    private String tipArtera;
    /**
     * The street code and name are kept as two separate strings. Nothing in this class links them
     * to a Strada object.
     */
    private String codStrada;
    private String denStrada;
    private String nr;
    private String bloc;
    private String zona;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdLucrare() {
        return idLucrare;
    }

    public void setIdLucrare(long idLucrare) {
        this.idLucrare = idLucrare;
    }

    public long getIdFenomenMeteo() {
        return idFenomenMeteo;
    }

    public void setIdFenomenMeteo(long idFenomenMeteo) {
        this.idFenomenMeteo = idFenomenMeteo;
    }

    public long getIdLittleLucrare() {
        return idLittleLucrare;
    }

    public void setIdLittleLucrare(long idLittleLucrare) {
        this.idLittleLucrare = idLittleLucrare;
    }

    public long getIdLittleIncident() {
        return idLittleIncident;
    }

    public void setIdLittleIncident(long idLittleIncident) {
        this.idLittleIncident = idLittleIncident;
    }

    public String getCodLocalitate() {
        return codLocalitate;
    }

    public void setCodLocalitate(String codLocalitate) {
        this.codLocalitate = codLocalitate;
    }

    public String getLocalitate() {
        return localitate;
    }

    public void setLocalitate(String localitate) {
        this.localitate = localitate;
    }

    public String getTipArtera() {
        return tipArtera;
    }

    public void setTipArtera(String tipArtera) {
        this.tipArtera = tipArtera;
    }

    public String getCodStrada() {
        return codStrada;
    }

    public void setCodStrada(String codStrada) {
        this.codStrada = codStrada;
    }

    public String getDenStrada() {
        return denStrada;
    }

    public void setDenStrada(String denStrada) {
        this.denStrada = denStrada;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getBloc() {
        return bloc;
    }

    public void setBloc(String bloc) {
        this.bloc = bloc;
    }

    public String getJudet() {
        return judet;
    }

    public void setJudet(String judet) {
        this.judet = judet;
    }

    public String getCodLocalitate2() {
        return codLocalitate2;
    }

    public void setCodLocalitate2(String codLocalitate2) {
        this.codLocalitate2 = codLocalitate2;
    }

    public String getLocalitate2() {
        return localitate2;
    }

    public void setLocalitate2(String localitate2) {
        this.localitate2 = localitate2;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }
}
