/*
 * Checks the SQL conditions that FiltruIncidente builds for list type 1 and type 2, first with
 * only numbers and then with a checked period and two criteria. A second test checks the report
 * condition that IncidentAccessDB.setFilterParameters builds from checked locations and scalar
 * filters, including the empty result when nothing is set.
 */
package ro.melsatia.common.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ro.melsatia.common.db.IncidentAccessDB;

/**
 * Conditiile SQL ale filtrelor listelor de fise si ale criteriilor rapoartelor de incidente: numarul si anul se aplica
 * mereu, perioada doar bifata (pe coloana de data a tipului de fisa), criteriile incluse intr-un grup OR si cele
 * excluse intr-un grup AND NOT, iar codurile instalatiilor intre ghilimele.
 */
public class FiltruIncidenteTest
{
    /**
     * Dates are set while the period is unchecked, to show they are ignored until
     * setPerioadaChecked(true).
     */
    @Test
    public void numberYearPeriodAndCriteriaBuildTheListCondition()
    {
        FiltruIncidente filtru = new FiltruIncidente();
        filtru.setNumarIncident(7);
        filtru.setNumarEchipament(3);
        filtru.setDataStart(java.sql.Date.valueOf("2024-01-01"));
        filtru.setDataStop(java.sql.Date.valueOf("2024-12-31"));
        StringBuffer sql = new StringBuffer();
        // For type 1 only NUMAR_INCIDENT appears. The equipment number 3 is used only by type 2,
        // as the later assertion shows.
        filtru.buildFilterSql(sql, 1);
        assertEquals(" AND NUMAR_INCIDENT = 7", sql.toString());

        filtru.setPerioadaChecked(true);
        CriteriuFiltruIncidente lea = new CriteriuFiltruIncidente();
        // 1 places the criterion in the included OR group and 2 places it in the excluded AND NOT
        // group, as the expected SQL shows.
        lea.setInclusivExclusiv(1);
        lea.setAnsambluId(9);
        lea.setEnOp(" >= ");
        lea.setEnergieNelivrata(2.5);
        filtru.addCriteriu(lea);
        CriteriuFiltruIncidente statie = new CriteriuFiltruIncidente();
        statie.setInclusivExclusiv(2);
        statie.setStatieId(1);
        statie.setStatieCod("ST-0'1");
        filtru.addCriteriu(statie);

        sql = new StringBuffer();
        filtru.buildFilterSql(sql, 1);
        // The stop date 31.12.2024 is rendered as 01.01.2025, one day later, in the <= bound. The
        // energy condition after the ansamblu group appears here for type 1, and the quote in
        // ST-0'1 is doubled inside the literal.
        assertEquals(" AND NUMAR_INCIDENT = 7 AND DATA >= TO_DATE('01.01.2024', 'DD.MM.YYYY')  AND DATA <= "
                + "TO_DATE('01.01.2025', 'DD.MM.YYYY')  AND ( 0=1 OR  ( 0=0  AND ANSAMBLU_ID=9) AND ENERGIE_NELIVR >= 2.5)"
                + "AND NOT ( 0=1 OR  ( 0=0  AND STATIE_COD = 'ST-0''1'))", sql.toString());

        sql = new StringBuffer();
        // For type 2 the period uses DATA_DETERIORARE, NUMAR_ECHIPAMENT is added, and the energy
        // condition is left out.
        filtru.buildFilterSql(sql, 2);
        assertEquals(" AND NUMAR_INCIDENT = 7 AND NUMAR_ECHIPAMENT = 3 AND DATA_DETERIORARE >= TO_DATE('01.01.2024', "
                + "'DD.MM.YYYY')  AND DATA_DETERIORARE <= TO_DATE('01.01.2025', 'DD.MM.YYYY')  AND ( 0=1 OR  ( 0=0  AND "
                + "ANSAMBLU_ID=9))AND NOT ( 0=1 OR  ( 0=0  AND STATIE_COD = 'ST-0''1'))", sql.toString());
    }

    @Test
    public void reportCriteriaJoinTheCheckedLocationsWithOr()
    {
        CategoryCheckData locatii = new CategoryCheckData();
        locatii.setIdFiliale(new long[] {2});
        locatii.setIdCentre(new long[] {111, 112});
        // Filiala {2} and centres {111, 112} become two IN lists joined by OR inside one
        // parenthesis. Every parameter passed as -1 or "" adds nothing.
        assertEquals(" AND TIP_INCIDENT = 1 AND TENSIUNE >= 110 AND ( FILIALA_ID IN (2)  OR  SECTIE_ID IN (111, 112) )"
                + " AND ANSAMBLU_ID NOT IN (9,10) AND STATIE_COD=    'ST-0001' AND CAUZA_ID=111 AND FORTA_MAJORA=1",
                IncidentAccessDB.setFilterParameters(locatii, -1, -1, 1, -2, "ST-0001", "", "", "", "", "", "", "", -1, -1,
                        -1, -1, -1, 111, -1, 1, 1, -1));
        // With no location checked and every scalar at -1 or "", the result is the empty string,
        // not a bare " AND ".
        assertEquals("", IncidentAccessDB.setFilterParameters(new CategoryCheckData(), -1, -1, -1, -1, "", "", "", "",
                "", "", "", "", -1, -1, -1, -1, -1, -1, -1, -1, -1, -1));
    }
}
