/*
 * A mutable holder for one numeric value that belongs to a filiala id, a year (an) and a month
 * (luna), along with the timestamp dataSave and the isNew flag.
 */
package ro.melsatia.common.types;

import java.sql.Timestamp;

public class AdEntry {
    /**
     * filialaId starts at -1 and isNew starts as true until their setters are called. an, luna and
     * value start at 0, and dataSave starts as null.
     */
    private long filialaId = -1;
    private int an;
    private int luna;
    private double value;
    private Timestamp dataSave;

    private boolean isNew = true;

    public long getFilialaId() {
        return filialaId;
    }

    public void setFilialaId(long filialaId) {
        this.filialaId = filialaId;
    }

    public int getAn() {
        return an;
    }

    public void setAn(int an) {
        this.an = an;
    }

    public int getLuna() {
        return luna;
    }

    public void setLuna(int luna) {
        this.luna = luna;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public Timestamp getDataSave() {
        return dataSave;
    }

    public void setDataSave(Timestamp dataSave) {
        this.dataSave = dataSave;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
