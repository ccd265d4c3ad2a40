package ro.melsatia.common.monitoring.service;

/**
 * Render events close the measurement opened by startingAction on the same thread.
 */
public interface PageRenderingEventsHandler {

  /**
   * Semnalare inceput task de randare a unei pagini.
   */
  void startingRendering();

  /**
   * Semnalare finalizare task de randare
   */
  void renderingEnded();

}
