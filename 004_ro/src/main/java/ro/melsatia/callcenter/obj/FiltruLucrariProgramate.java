/*
 * Holds criteria for rows under the alias l, with three state flags where only stareInLucru starts
 * true. buildSqlFilter reads the period, the l id and a linked reclamatii id, and ANDs one clause
 * for each criterion that is set.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;

import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;

public class FiltruLucrariProgramate {

    /**
     * Both dates bound l.DATA_START, and only while perioadaChecked is true.
     */
    private Timestamp dataStart = null;
    private Timestamp dataStop = null;
    private boolean stareInLucru = true;
    private boolean stareIncheiate = false;
    private boolean stareProgramate = false;
    private long numarLucrare;
    private long numarReclamatie;
    /**
     * Off by default, so the date bounds are ignored until a caller enables it.
     */
    private boolean perioadaChecked = false;

    public Timestamp getDataStart() {
        return dataStart;
    }

    public void setDataStart(Timestamp dataStart) {
        this.dataStart = dataStart;
    }

    public Timestamp getDataStop() {
        return dataStop;
    }

    public void setDataStop(Timestamp dataStop) {
        this.dataStop = dataStop;
    }

    public boolean isStareInLucru() {
        return stareInLucru;
    }

    public void setStareInLucru(boolean stareInLucru) {
        this.stareInLucru = stareInLucru;
    }

    public boolean isStareIncheiate() {
        return stareIncheiate;
    }

    public void setStareIncheiate(boolean stareIncheiate) {
        this.stareIncheiate = stareIncheiate;
    }

    public boolean isStareProgramate() {
        return stareProgramate;
    }

    public void setStareProgramate(boolean stareProgramate) {
        this.stareProgramate = stareProgramate;
    }

    public long getNumarLucrare() {
        return numarLucrare;
    }

    public void setNumarLucrare(long numarLucrare) {
        this.numarLucrare = numarLucrare;
    }

    public long getNumarReclamatie() {
        return numarReclamatie;
    }

    public void setNumarReclamatie(long numarReclamatie) {
        this.numarReclamatie = numarReclamatie;
    }

    public boolean isPerioadaChecked() {
        return perioadaChecked;
    }

    public void setPerioadaChecked(boolean perioadaChecked) {
        this.perioadaChecked = perioadaChecked;
    }

    /**
     * construieste filtrul
     */
    public IFilter buildSqlFilter() {
        // Starts from an empty Filter. When the period is on, each date bound is added on its own
        // and both are inclusive, so setting only dataStart gives an open-ended range.
        IFilter filter = new Filter();
        if (perioadaChecked) {
            if (this.dataStart != null) {
                filter.addOrSetCriteria("AND", "l.DATA_START", ">=", dataStart);
            }
            if (this.dataStop != null) {
                filter.addOrSetCriteria("AND", "l.DATA_START", "<=", dataStop);
            }
        }
        // The default of 0 adds no id criterion.
        if (numarLucrare > 0) {
            filter.addOrSetCriteria("AND", "l.ID", "=", new Long(numarLucrare));
        }
        if (numarReclamatie > 0) {
            // This uses the same linked-row subquery pattern as FiltruLittleIncidente, but with
            // OBJECT_TYPE=1 and joined on l.ID, so only rows with at least one matching reclamatii
            // link are kept.
            filter.addOrSetStringCriteria("AND", "1", " <= (SELECT COUNT(*) FROM reclamatii r WHERE r.LEGAT_OBJECT_ID = l.ID AND r.OBJECT_TYPE=1 AND r.ID=" +
                    numarReclamatie + ") ");
        }

        return filter;
    }
}
