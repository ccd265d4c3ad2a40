/*
 * Holds one set of figures for a filiala, sucursala and sectie in a given year: a consumer count
 * and seven double quantities, plus a save date and an optional centre Category. The four-argument
 * constructor fixes the ids and the year, and leaves every quantity at 0 for callers to fill
 * through the setters. The no-argument constructor leaves the ids at -1 and the year at 0. The
 * accessors only store and return values, with no checks.
 */
package ro.melsatia.common.types;

import java.sql.Date;

public class VolumInstalatii {
    /**
     * Stays -1 until setId is called. Neither constructor sets it, and toString does not print it.
     */
    private long id = -1;

    private long filialaId = -1;
    private long sucursalaId = -1;
    private long sectieId = -1;

    /**
     * Stored as a long, unlike the quantities below, which are doubles.
     */
    private long nrConsumatori = 0;

    /**
     * Every quantity starts at 0, so a row built by either constructor prints all zeros until its
     * setters are called.
     */
    private double statii = 0;
    private double lea110 = 0;
    private double les110 = 0;
    private double statiiMt = 0;
    private double pa_pt = 0;
    private double lea_mt = 0;
    private double les_mt = 0;

    /**
     * A java.sql.Date that is null until setDataSave is called. toString leaves it out.
     */
    private Date dataSave = null;
    private int an = 0;

    /**
     * Null unless setCentru is called. toString does not print it.
     */
    private Category centru = null;

    public VolumInstalatii() {
    }

    /**
     * Sets the three ids and the year. id, nrConsumatori, the quantities, dataSave and centru keep
     * their defaults.
     */
    public VolumInstalatii(long filialaId, long sucursalaId, long sectieId, int an) {
        this.filialaId = filialaId;
        this.sucursalaId = sucursalaId;
        this.sectieId = sectieId;
        this.an = an;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getSectieId() {
        return sectieId;
    }

    public void setSectieId(long sectieId) {
        this.sectieId = sectieId;
    }

    public long getNrConsumatori() {
        return nrConsumatori;
    }

    public void setNrConsumatori(long nrConsumatori) {
        this.nrConsumatori = nrConsumatori;
    }

    public double getLea110() {
        return lea110;
    }

    public void setLea110(double lea110) {
        this.lea110 = lea110;
    }

    public double getLes110() {
        return les110;
    }

    public void setLes110(double les110) {
        this.les110 = les110;
    }

    public double getPa_pt() {
        return pa_pt;
    }

    public void setPa_pt(double pa_pt) {
        this.pa_pt = pa_pt;
    }

    public double getLea_mt() {
        return lea_mt;
    }

    public void setLea_mt(double lea_mt) {
        this.lea_mt = lea_mt;
    }

    public double getLes_mt() {
        return les_mt;
    }

    public void setLes_mt(double les_mt) {
        this.les_mt = les_mt;
    }

    public double getStatii() {
        return statii;
    }

    public void setStatii(double statii) {
        this.statii = statii;
    }

    public Category getCentru() {
        return centru;
    }

    public void setCentru(Category centru) {
        this.centru = centru;
    }

    public Date getDataSave() {
        return dataSave;
    }

    public void setDataSave(Date dataSave) {
        this.dataSave = dataSave;
    }

    public double getStatiiMt() {
        return statiiMt;
    }

    public void setStatiiMt(double statiiMt) {
        this.statiiMt = statiiMt;
    }

    public int getAn() {
        return an;
    }

    public void setAn(int an) {
        this.an = an;
    }

    /**
     * Prints the ids as F_ID, S_ID and CE_ID, followed by the count, the seven quantities and the
     * year. The last append adds a comma before the closing bracket, so a default object ends with
     * "AN=0,]". id, dataSave and centru are not included.
     */
    public String toString() {
        return new StringBuffer()
                .append('[').append("F_ID=").append(filialaId).append(',').
                append("S_ID=").append(sucursalaId).append(',').
                append("CE_ID=").append(sectieId).append(',').
                append("nrCons.=").append(nrConsumatori).append(',').
                append("STATII=").append(statii).append(',').
                append("LEA 110=").append(lea110).append(',').
                append("LES 110=").append(les110).append(',').
                append("STATII MT=").append(statiiMt).append(',').
                append("PA PT=").append(pa_pt).append(',').
                append("LEA MT=").append(lea_mt).append(',').
                append("LES MT=").append(les_mt).append(',').
                append("AN=").append(an).append(',').
                append(']').toString();
    }
}
