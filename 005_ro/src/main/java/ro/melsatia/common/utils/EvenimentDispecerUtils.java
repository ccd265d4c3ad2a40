/*
 * Turns a dispatcher event number into text, showing -1 as an empty string and any other value as
 * its decimal digits.
 */
package ro.melsatia.common.utils;

import ro.melsatia.common.types.EvenimentDispecer;

public final class EvenimentDispecerUtils {
    private EvenimentDispecerUtils() {
        throw new IllegalStateException();
    }
    public static final String getNumar(EvenimentDispecer ed) {
        return ed.getNumar() == -1 ? "" : ed.getNumar() + "";
    }
}
