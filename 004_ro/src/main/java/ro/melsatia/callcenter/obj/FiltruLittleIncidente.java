/*
 * Holds criteria for rows under the alias li and builds them into an IFilter. The criteria are an
 * optional announcement window, a state code, an li id, and an id of a linked reclamatii row. Each
 * criterion that is set adds one AND clause.
 */
package ro.melsatia.callcenter.obj;

import java.sql.Timestamp;

import ro.melsatia.common.db.framework.Filter;
import ro.melsatia.common.db.framework.IFilter;

public class FiltruLittleIncidente {

    private Timestamp dataStart = null;
    private Timestamp dataStop = null;
    private long numarIncident;
    private long numarReclamatie;
    /**
     * Off by default, so the dates are ignored until a caller enables it. When it is on, each
     * bound applies on its own, even if the other bound is null.
     */
    private boolean perioadaChecked = false;

    /**
     * Defaults to 1, the open state. A value of 2 selects closed rows, and any other value adds no
     * state clause.
     */
    private int stare = 1;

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

    public long getNumarIncident() {
        return numarIncident;
    }

    public void setNumarIncident(long numarIncident) {
        this.numarIncident = numarIncident;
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

    public int getStare() {
        return stare;
    }

    public void setStare(int stare) {
        this.stare = stare;
    }

    public IFilter buildSqlFilter() {
        IFilter filter = new Filter();
        if (perioadaChecked) {
            if (dataStart != null) {
                filter.addOrSetCriteria("AND", "li.DATA_ANUNTARE", ">=", dataStart);
            }
            if (dataStop != null) {
                filter.addOrSetCriteria("AND", "li.DATA_ANUNTARE", "<=", dataStop);
            }
        }

        // The column and the rest of the expression are passed as two strings that together form
        // "( li.DATA_REZOLVARE IS NULL OR li.DATA_REZOLVARE > SYSDATE )", so a resolution date in
        // the future still counts as open.
        if (stare == 1)
            filter.addOrSetStringCriteria("AND", " ( li.DATA_REZOLVARE", "IS NULL OR li.DATA_REZOLVARE > SYSDATE )");

        // This uses a strict "< SYSDATE", so a row whose resolution date equals SYSDATE falls in
        // neither state 1 nor state 2.
        if (stare == 2)
            filter.addOrSetStringCriteria("AND", " ( li.DATA_REZOLVARE", "IS NOT NULL AND li.DATA_REZOLVARE < SYSDATE )");

        // The default of 0 means no id filter.
        if (numarIncident > 0)
            filter.addOrSetCriteria("AND", "li.ID", " = ", new Long(numarIncident));

        // The subquery counts reclamatii rows with OBJECT_TYPE=3 that are linked to this li row
        // and have the given ID. "1 <=" keeps only li rows that have at least one such link. The
        // long value is concatenated directly into the SQL text.
        if (numarReclamatie > 0)
            filter.addOrSetStringCriteria("AND", "1", " <= (SELECT COUNT(*) FROM reclamatii r WHERE r.LEGAT_OBJECT_ID = li.ID AND r.OBJECT_TYPE=3 AND r.ID=" +
                    numarReclamatie + ") ");

        return filter;
    }
}
