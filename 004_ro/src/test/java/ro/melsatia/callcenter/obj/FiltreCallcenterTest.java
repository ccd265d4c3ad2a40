/*
 * Tests FiltruDeranjamente and FiltruLittleIncidente by building their filters and checking two
 * outputs: the SQL condition text, by substring, and the values bound to a recording
 * PreparedStatement proxy, in binding order. FiltruDeranjamente is built for a user whose ccLevel
 * decides how many location columns narrow the list.
 */
package ro.melsatia.callcenter.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ro.melsatia.common.db.framework.IFilter;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.User;

/**
 * Conditiile filtrelor listelor de deranjamente si de incidente mici: ce coloane intra in SQL si ce valori se leaga.
 */
public class FiltreCallcenterTest
{
    private static Category categorie(long id, String nume)
    {
        Category category = new Category();
        category.setId(id);
        category.setName(nume);
        return category;
    }

    /**
     * The location categories always use ids 1, 11 and 111; only the user's ccLevel changes
     * between calls.
     */
    private static FiltruDeranjamente filtru(int ccLevel)
    {
        User user = new User("operator");
        user.setCcLevel(ccLevel);
        return new FiltruDeranjamente(user, categorie(1, "Filiala"), categorie(11, "Sucursala"),
                categorie(111, "Centru"));
    }

    /** Valorile legate de filtru, in ordinea parametrilor. */
    private static List<Object> valori(IFilter filter) throws Exception
    {
        final List<Object> values = new ArrayList<Object>();
        // Records the second argument of every set* call, which for setXxx(index, value) is the
        // value, so the list order is the order in which the filter binds parameters.
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(FiltreCallcenterTest.class.getClassLoader(),
                new Class[] {PreparedStatement.class}, (proxy, method, args) ->
                {
                    if (method.getName().startsWith("set"))
                    {
                        values.add(args[1]);
                    }
                    return null;
                });
        filter.bindStatement(statement);
        return values;
    }

    @Test
    public void deranjamenteAreNarrowedToTheUserLocationLevelAndTheLastThirtyDays() throws Exception
    {
        // Level 3 adds all three location columns, level 1 only filiala, and level 0 none.
        String centru = filtru(3).buildSqlFilter().getSqlFilterCondition();
        assertTrue(centru.contains("d.FILIALA_ID") && centru.contains("d.SUCURSALA_ID") && centru.contains("d.SECTIE_ID"));
        String filiala = filtru(1).buildSqlFilter().getSqlFilterCondition();
        assertTrue(filiala.contains("d.FILIALA_ID") && !filiala.contains("d.SUCURSALA_ID"));
        IFilter toate = filtru(0).buildSqlFilter();
        assertFalse(toate.getSqlFilterCondition().contains("FILIALA_ID"));

        // implicit: doar nerezolvate, anuntate de la inceputul zilei de acum 30 de zile pana la inceputul zilei de maine
        assertTrue(toate.getSqlFilterCondition().contains("d.DATA_REZOLVARE IS NULL"));
        List<Object> perioada = valori(toate);
        // Integer division truncates, so a gap one hour short of 31 days (2,674,800,000 ms) counts
        // as 30, which is why either 30 or 31 is accepted.
        long zile = (((Timestamp) perioada.get(1)).getTime() - ((Timestamp) perioada.get(0)).getTime()) / 86400000L;
        assertTrue(zile == 31 || zile == 30);
    }

    @Test
    public void deranjamenteStatesAndClientNameSplitIntoTheirConditions() throws Exception
    {
        FiltruDeranjamente filtru = filtru(0);
        filtru.setShowNeRezolvate(false);
        filtru.setShowRezolvate(true);
        // With unresolved items switched off, the unresolved-branch condition holds the
        // always-false 0=1 rather than being dropped.
        assertTrue(filtru.buildSqlFilterForNerezolvate().getSqlFilterCondition().contains("0=1"));
        assertTrue(filtru.buildSqlFilterForRezolvate().getSqlFilterCondition().contains("d.DATA_REZOLVARE IS NOT NULL"));

        // fara nicio stare se arata nerezolvatele; cu amandoua, nicio conditie pe stare
        filtru.setShowRezolvate(false);
        // With both states cleared, the filter falls back to unresolved items and
        // showNeRezolvate() reports true.
        assertTrue(filtru.buildSqlFilter().getSqlFilterCondition().contains("d.DATA_REZOLVARE IS NULL"));
        assertTrue(filtru.showNeRezolvate());
        filtru.setShowRezolvate(true);
        assertFalse(filtru.buildSqlFilter().getSqlFilterCondition().contains("DATA_REZOLVARE"));

        // Turning the period off removes the two timestamps, so only the three values below are
        // bound.
        filtru.setPerioadaChecked(false);
        filtru.setNumePrenumeClient("ion pop");
        filtru.setBl("b1");
        filtru.setFortaMajora(0);
        IFilter filter = filtru.buildSqlFilter();
        assertTrue(filter.getSqlFilterCondition().contains("UPPER(r.NUME_CLIENT)"));
        // The binding order is forta majora, bl, then client name. Text values are upper-cased and
        // wrapped in %, and the space inside the name also becomes %, so "ion pop" gives
        // %ION%POP%.
        assertEquals("[0, %B1%, %ION%POP%]", valori(filter).toString());
        // The displayed description keeps the name as it was typed, in lower case.
        assertTrue(filtru.getText().toString().contains("Nume Client: <b>ion pop</b>"));
    }

    @Test
    public void smallIncidentsFilterByStatePeriodNumberAndComplaint() throws Exception
    {
        FiltruLittleIncidente filtru = new FiltruLittleIncidente();
        String nerezolvate = filtru.buildSqlFilter().getSqlFilterCondition();
        // Unresolved small incidents include those whose resolution date is still in the future.
        assertTrue(nerezolvate.contains("li.DATA_REZOLVARE IS NULL OR li.DATA_REZOLVARE > SYSDATE"));
        filtru.setStare(2);
        assertTrue(filtru.buildSqlFilter().getSqlFilterCondition()
                .contains("li.DATA_REZOLVARE IS NOT NULL AND li.DATA_REZOLVARE < SYSDATE"));
        // Stare -1 drops the state condition entirely.
        filtru.setStare(-1);
        assertFalse(filtru.buildSqlFilter().getSqlFilterCondition().contains("DATA_REZOLVARE"));

        // perioada conteaza doar bifata, iar fiecare capat doar daca e dat
        Timestamp start = Timestamp.valueOf("2024-03-01 07:00:00");
        filtru.setDataStart(start);
        // A start date alone binds nothing while the period box is unchecked.
        assertTrue(valori(filtru.buildSqlFilter()).isEmpty());
        filtru.setPerioadaChecked(true);
        filtru.setNumarIncident(7);
        filtru.setNumarReclamatie(12);
        IFilter filter = filtru.buildSqlFilter();
        assertEquals("[" + start + ", 7]", valori(filter).toString());
        // The complaint number 12 is written into the SQL text rather than bound, so the bound
        // values are only the start timestamp and the incident number 7.
        assertTrue(filter.getSqlFilterCondition().contains("r.LEGAT_OBJECT_ID = li.ID AND r.OBJECT_TYPE=3 AND r.ID=12"));
    }
}
