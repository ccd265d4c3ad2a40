/*
 * Holds consumer counts by category and in total, plus energieNelivrata and pi, each with a plain
 * getter and setter. No field is derived from another: totalConsumatori is whatever the caller
 * sets, not the sum of the JT, IT and MT counts.
 */
package ro.melsatia.common.types;

public class TotalConsumatori {

    /**
     * These fields have package access, so other classes in ro.melsatia.common.types can read and
     * write them directly, bypassing the setters.
     */
    long numarConsumatoriJT = 0;
    long numarConsumatoriIT = 0;
    long numarConsumatoriMT = 0;
    long totalConsumatori = 0;
    long numarConsumatoriCasnici = 0;
    long numarConsumatoriMari = 0;
    long numarConsumatoriMici = 0;
    
    /**
     * energieNelivrata and pi are doubles while the counts are longs, and every field starts at 0.
     */
    double energieNelivrata = 0;
    double pi = 0;
    
    public long getNumarConsumatoriJT() {
        return numarConsumatoriJT;
    }
    public void setNumarConsumatoriJT(long numarConsumatoriJT) {
        this.numarConsumatoriJT = numarConsumatoriJT;
    }
    public long getNumarConsumatoriIT() {
        return numarConsumatoriIT;
    }
    public void setNumarConsumatoriIT(long numarConsumatoriIT) {
        this.numarConsumatoriIT = numarConsumatoriIT;
    }
    public long getNumarConsumatoriMT() {
        return numarConsumatoriMT;
    }
    public void setNumarConsumatoriMT(long numarConsumatoriMT) {
        this.numarConsumatoriMT = numarConsumatoriMT;
    }
    public double getEnergieNelivrata() {
        return energieNelivrata;
    }
    public void setEnergieNelivrata(double energieNelivrata) {
        this.energieNelivrata = energieNelivrata;
    }
    public long getTotalConsumatori() {
        return totalConsumatori;
    }
    public void setTotalConsumatori(long totalConsumatori) {
        this.totalConsumatori = totalConsumatori;
    }
    public long getNumarConsumatoriCasnici() {
        return numarConsumatoriCasnici;
    }
    public void setNumarConsumatoriCasnici(long numarConsumatoriCasnici) {
        this.numarConsumatoriCasnici = numarConsumatoriCasnici;
    }
    public long getNumarConsumatoriMari() {
        return numarConsumatoriMari;
    }
    public void setNumarConsumatoriMari(long numarConsumatoriMari) {
        this.numarConsumatoriMari = numarConsumatoriMari;
    }
    public long getNumarConsumatoriMici() {
        return numarConsumatoriMici;
    }
    public void setNumarConsumatoriMici(long numarConsumatoriMici) {
        this.numarConsumatoriMici = numarConsumatoriMici;
    }
    public double getPi() {
        return pi;
    }
    public void setPi(double pi) {
        this.pi = pi;
    }
}
