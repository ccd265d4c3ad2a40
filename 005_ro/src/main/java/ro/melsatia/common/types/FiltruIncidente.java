/*
 * Holds the settings of an incident or equipment filter and turns them into SQL conditions that
 * buildFilterSql appends to a caller's StringBuffer. Numeric fields default to -1, and the number
 * and year filters apply only when they are positive. Date-range filters apply only when
 * perioadaChecked is set. The list of CriteriuFiltruIncidente entries is split into an inclusive
 * OR-group and an exclusive NOT-OR-group. The type argument selects which date column to use and
 * which SQL builder each criterion calls.
 */
package ro.melsatia.common.types;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import ro.melsatia.common.constants.CriteriuFiltruIncidenteConstants;
import ro.melsatia.common.constants.SessionConstants;
import ro.melsatia.common.utils.DateUtils;

public class FiltruIncidente
{
    /**
     * buildFilterSql does not read the three location ids; they are only stored and returned here.
     */
    private long filialaId = -1;
    private long sucursalaId = -1;
    private long sectieId = -1;

    private int numarIncident = -1;
    private int numarEchipament = -1;

    /**
     * The dates are ignored unless this flag is true and at least one of them is non-null.
     */
    private boolean perioadaChecked = false;
    private Date dataStart = null;
    private Date dataStop = null;
    private int anul = -1;

    /**
     * Raw list of CriteriuFiltruIncidente. Positions matter, because setCriteriu writes to the
     * index each criterion reports about itself.
     */
    private List criteriiFiltru = new LinkedList();

    public int getNumarIncident() {
        return numarIncident;
    }

    public void setNumarIncident(int numarIncident) {
        this.numarIncident = numarIncident;
    }


    public int getNumarEchipament() {
        return numarEchipament;
    }

    public void setNumarEchipament(int numarEchipament) {
        this.numarEchipament = numarEchipament;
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


    public boolean isPerioadaChecked() {
        return perioadaChecked;
    }

    public void setPerioadaChecked(boolean perioadaChecked) {
        this.perioadaChecked = perioadaChecked;
    }


    public Date getDataStart() {
        return dataStart;
    }

    public void setDataStart(Date dataStart) {
        this.dataStart = dataStart;
    }


    public Date getDataStop() {
        return dataStop;
    }

    public void setDataStop(Date dataStop) {
        this.dataStop = dataStop;
    }


    public int getAnul() {
        return anul;
    }

    public void setAnul(int anul) {
        this.anul = anul;
    }


    public List getCriteriiFiltru() {
        return criteriiFiltru;
    }

    public void setCriteriiFiltru(List criteriiFiltru) {
        this.criteriiFiltru = criteriiFiltru;
    }

    public void addCriteriu(CriteriuFiltruIncidente criteriu)
    {
        criteriiFiltru.add(criteriu);
    } // end of addCriteriu()

    /**
     * Replaces the element at criteriu.getIndex(), so that index must already exist in the list;
     * List.set throws IndexOutOfBoundsException otherwise.
     */
    public void setCriteriu(CriteriuFiltruIncidente criteriu)
    {
        criteriiFiltru.set(criteriu.getIndex(), criteriu);
    } // end of setCriteriu()

    public void removeCriteriu(int index)
    {
        // Later elements shift down one place, but the indexes stored inside those criteria are
        // not changed here.
        criteriiFiltru.remove(index);
    } // end of removeCriteriu()

    public CriteriuFiltruIncidente getCriteriu(int index)
    {
        return (CriteriuFiltruIncidente) criteriiFiltru.get(index);
    } // end of getCriteriu()


    public boolean hasCriteriiSelectate()
    {
        // The incident number, equipment number and year do not count here, so a filter with only
        // those set returns false.
        return (
                ( perioadaChecked && (dataStart != null || dataStop != null) )
                        ||
                        (criteriiFiltru != null && criteriiFiltru.size() > 0 )
        );
    } // end of hasCriteriiSelectate()


    /**
     * Appends day-granularity bounds on the DATA column. The start bound is inclusive from
     * midnight of dataStart.
     */
    private void buildPerioadaForIncidente(StringBuffer condSql)
    {
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");

        if(dataStart != null)
        {
            condSql.append(" AND DATA >= TO_DATE('").append( df.format(dataStart) ).append("', 'DD.MM.YYYY') ");
        }        // end if()

        if(dataStop != null)
        {
            // The local variable shadows the field and moves the stop bound one day later. A stop
            // at midnight of day D becomes DATA <= midnight of D+1, which keeps rows timed
            // anywhere on day D.
            Date dataStop = new Date (this.dataStop.getTime() + DateUtils.MILLISECS_PER_DAY);  // add 24 hours
            condSql.append(" AND DATA <= TO_DATE('").append( df.format(dataStop) ).append("', 'DD.MM.YYYY') ");
        }        // end if()
    }  // end of buildPerioadaForIncidente()

    /**
     * Same bounds as the incident version, applied to DATA_DETERIORARE.
     */
    private void buildPerioadaForEchipamente(StringBuffer condSql)
    {
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");

        if(dataStart != null)
        {
            condSql.append(" AND DATA_DETERIORARE >= TO_DATE('").append( df.format(dataStart) ).append("', 'DD.MM.YYYY') ");
        }        // end if()

        if(dataStop != null)
        {
            Date dataStop = new Date (this.dataStop.getTime() + DateUtils.MILLISECS_PER_DAY);  // add 24 hours
            condSql.append(" AND DATA_DETERIORARE <= TO_DATE('").append( df.format(dataStop) ).append("', 'DD.MM.YYYY') ");
        }        // end if()
    }  // end of buildPerioadaForEchipamente()


    // type: 1 = incidente, 2 = echipamente
    public void buildFilterSql(StringBuffer condSql, int type)
    {
        // An unknown type throws before anything is appended, so condSql is left untouched.
        if( type != SessionConstants.FILTER_TYPE_INCIDENTE && type != SessionConstants.FILTER_TYPE_ECHIPAMENTE )
            throw new RuntimeException("Unknown Type For Filter");

        // These simple filters are appended before the hasCriteriiSelectate check below, so they
        // take effect even when no period or criteria are selected.
        if( numarIncident > 0 )
            condSql.append(" AND NUMAR_INCIDENT = ").append(numarIncident);

        // The year filter compares the DATA column for both filter types, including equipment.
        if(anul > 0)
            condSql.append(" AND TO_CHAR(DATA, 'YYYY') = ").append(anul);

        if( type == SessionConstants.FILTER_TYPE_ECHIPAMENTE && numarEchipament > 0 )
            condSql.append(" AND NUMAR_ECHIPAMENT = ").append(numarEchipament);

        // With no active period and an empty criteria list, nothing more is added.
        if( !hasCriteriiSelectate() )
            return;

        if(perioadaChecked && (dataStart != null || dataStop != null) )
        {
            if ( type == SessionConstants.FILTER_TYPE_INCIDENTE )
                buildPerioadaForIncidente(condSql);
            else if ( type == SessionConstants.FILTER_TYPE_ECHIPAMENTE)
                buildPerioadaForEchipamente(condSql);
        }

        if(criteriiFiltru != null && criteriiFiltru.size() > 0)
        {
            List criterii = criteriiFiltru;
            StringBuffer criteriuSql;
            // Leading space separating this block from whatever condSql already ends with.
            condSql.append(' ');

            // isFirst records whether the group opener has been written yet. Seeding the group
            // with the always-false 0=1 lets every criterion be joined with " OR ". Inclusive
            // criteria A and B give "AND ( 0=1 OR A OR B)".
            boolean isFirst = true;
            for(int i=0; i<criterii.size(); i++)
            {
                CriteriuFiltruIncidente criteriu = (CriteriuFiltruIncidente) criterii.get(i);
                if(criteriu.getInclusivExclusiv() == CriteriuFiltruIncidenteConstants.VALUE_INCLUSIV)
                {
                    if(isFirst)
                    {
                        condSql.append("AND ( 0=1");
                        isFirst = false;
                    }
                    // Each criterion builds its own SQL fragment, choosing its builder by the same
                    // type value.
                    criteriuSql = null;
                    if(type == SessionConstants.FILTER_TYPE_INCIDENTE)
                        criteriuSql = criteriu.buildSqlForIncident();
                    else if(type == SessionConstants.FILTER_TYPE_ECHIPAMENTE)
                        criteriuSql = criteriu.buildSqlForEchipament();
                    condSql.append(" OR ").append(criteriuSql);
                }
            }    // INCLUSIV

            if(!isFirst)            // if there was any INCLUSIV criterium
                condSql.append(')');

            // Second pass over the same list for exclusive criteria. Exclusive C gives "AND NOT (
            // 0=1 OR C)", which drops any row matching any exclusive criterion.
            isFirst = true;
            for(int i=0; i<criterii.size(); i++)
            {
                CriteriuFiltruIncidente criteriu = (CriteriuFiltruIncidente) criterii.get(i);
                if(criteriu.getInclusivExclusiv() == CriteriuFiltruIncidenteConstants.VALUE_EXCLUSIV)
                {
                    if(isFirst)
                    {
                        condSql.append("AND NOT ( 0=1");
                        isFirst = false;
                    }
                    criteriuSql = null;
                    if(type == SessionConstants.FILTER_TYPE_INCIDENTE)
                        criteriuSql = criteriu.buildSqlForIncident();
                    else if(type == SessionConstants.FILTER_TYPE_ECHIPAMENTE)
                        criteriuSql = criteriu.buildSqlForEchipament();
                    condSql.append(" OR ").append(criteriuSql);
                }
            }    // EXCLUSIV

            if(!isFirst)            // if there was any EXCLUSIV criterium
                condSql.append(')');
        }    // end if()
    } // end of buildFilterSql()

}
