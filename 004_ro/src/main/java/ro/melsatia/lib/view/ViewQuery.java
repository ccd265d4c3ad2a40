package ro.melsatia.lib.view;

import java.util.ArrayList;
import java.util.HashMap;

import ro.melsatia.lib.db.OracleConnection;


/**
 * Parameterised reads on the application database for the *FieldsView classes.
 */
final class ViewQuery {

    private ViewQuery() {
    }

    /**
     * Runs a query with its parameters; one map per row, keyed by the upper-case column label.
     */
    @SuppressWarnings("rawtypes")
    static ArrayList<HashMap> query(String sql, Object... params) {
        return new OracleConnection().execute(sql, params);
    }

    /**
     * The first column of the first row as an int, 0 when there is no row or the value is null.
     */
    static int intValue(String sql, Object... params) {
        ArrayList<HashMap> rows = query(sql, params);
        Object value = rows.isEmpty() ? null : rows.get(0).values().iterator().next();
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * Groups the installations of a record by interruption duration, shortest first. The query
     * gives one row per installation: DURATA_INTRERUPERE, JT, MT, IT (consumer counts). Each
     * result row has DURATA_INTRERUPERE, CNT (installations with that duration) and, per voltage
     * level, the consumers supplied again by the end of that duration (JT_A, MT_A, IT_A: duration
     * up to it) and those still without supply (JT_N, MT_N, IT_N: longer duration).
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    static ArrayList<HashMap> intervale(String sql, long id) {
        ArrayList<HashMap> instalatii = query(sql, Long.valueOf(id));
        ArrayList<HashMap> result = new ArrayList<HashMap>();
        String[] niveluri = { "JT", "MT", "IT" };
        for (int i = 0; i < instalatii.size(); i++) {
            long durata = number(instalatii.get(i).get("DURATA_INTRERUPERE"));
            if (!result.isEmpty() && ((Long) result.get(result.size() - 1).get("DURATA_INTRERUPERE")).longValue() == durata) {
                continue;
            }
            long cnt = 0;
            long[] alimentati = new long[3];
            long[] nealimentati = new long[3];
            for (int j = 0; j < instalatii.size(); j++) {
                long d = number(instalatii.get(j).get("DURATA_INTRERUPERE"));
                if (d == durata) {
                    cnt++;
                }
                for (int k = 0; k < 3; k++) {
                    long n = number(instalatii.get(j).get(niveluri[k]));
                    if (d <= durata) {
                        alimentati[k] += n;
                    } else {
                        nealimentati[k] += n;
                    }
                }
            }
            HashMap row = new HashMap();
            row.put("DURATA_INTRERUPERE", Long.valueOf(durata));
            row.put("CNT", Long.valueOf(cnt));
            for (int k = 0; k < 3; k++) {
                row.put(niveluri[k] + "_A", Long.valueOf(alimentati[k]));
                row.put(niveluri[k] + "_N", Long.valueOf(nealimentati[k]));
            }
            result.add(row);
        }
        return result;
    }

    private static long number(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }
}
