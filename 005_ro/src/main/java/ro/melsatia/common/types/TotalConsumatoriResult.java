/*
 * Pairs a consumer total with error messages. The Vector starts empty rather than null, and
 * getMesajeEroare returns that same instance, so callers add messages to it directly.
 */
package ro.melsatia.common.types;

import java.util.Vector;

public class TotalConsumatoriResult {

    private long nrTotalConsumatori = 0;
    private Vector mesajeEroare = new Vector();
    
    public long getNrTotalConsumatori() {
        return nrTotalConsumatori;
    }
    public void setNrTotalConsumatori(long nrTotalConsumatori) {
        this.nrTotalConsumatori = nrTotalConsumatori;
    }
    public Vector getMesajeEroare() {
        return mesajeEroare;
    }
    public void setMesajeEroare(Vector mesajeEroare) {
        this.mesajeEroare = mesajeEroare;
    }
    
}
