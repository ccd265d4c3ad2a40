package ro.melsatia.common.monitoring.service;

/**
 * Evenimente legate de executia unei actiuni.
 */
public interface ActionExecutionEventsHandler {

  /**
   * Permite initializarea masurarii pentru actiunea data
   *
   * @param action numele actiunii
   */
  void startingAction( String action);


  /**
   * Permite finalizarea masurarii timpului de executie
   * al actiunii
   *
   * @param t eventuala eroare la executie - pot fi salvate
   */
  void actionEnded( Throwable t );

}
