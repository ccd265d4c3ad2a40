/*
 * Bean for an eligible client: contact data, the author and time of the last update, its supplier
 * both as an id and as an object, and its places of consumption. Getters and setters store and
 * return values as given, with no checks. The class does not keep idFurnizor and furnizor in step
 * with each other.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;

/**
 * Client eligibil cu furnizorul si locurile lui de consum. id -1 inseamna un client nou.
 */
public class ClientEligibil {

    /**
     * Both ids start at -1 until set.
     */
    private long id = -1;
    private long idFurnizor = -1;
    private String nume;
    private String telefon;
    private String fax;
    private Timestamp dataActualizare;
    private String autor;
    /**
     * Set apart from idFurnizor; setting one does not change the other.
     */
    private Furnizor furnizor;
    /**
     * Starts as an empty array, so a fresh instance can be looped over without a null check. The
     * getter returns this same array, and the setter keeps the reference it is given, null
     * included.
     */
    private LocConsum[] locuriConsum = new LocConsum[0];

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdFurnizor() {
        return idFurnizor;
    }

    public void setIdFurnizor(long idFurnizor) {
        this.idFurnizor = idFurnizor;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public Timestamp getDataActualizare() {
        return dataActualizare;
    }

    public void setDataActualizare(Timestamp dataActualizare) {
        this.dataActualizare = dataActualizare;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public Furnizor getFurnizor() {
        return furnizor;
    }

    public void setFurnizor(Furnizor furnizor) {
        this.furnizor = furnizor;
    }

    public LocConsum[] getLocuriConsum() {
        return locuriConsum;
    }

    public void setLocuriConsum(LocConsum[] locuriConsum) {
        this.locuriConsum = locuriConsum;
    }
}
