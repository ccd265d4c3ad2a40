/*
 * Holds the string constants DATA and AUTOR under a nested SQL interface.
 */
package ro.melsatia.administrare.util.logger;

public interface LogEntryConstants {

  interface SQL {
    String DATA = "DATA";
    String AUTOR = "AUTOR";
  }
}
