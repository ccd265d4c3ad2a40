package ro.melsatia.common.monitoring.service;

import java.util.Properties;

/**
 * Interface service
 */
public interface MonitoringService extends ActionExecutionEventsHandler, PageRenderingEventsHandler{

  /**
   *
   * @return adevarat daca serviciul este activat
   */
  boolean isEnabled();

  /**
   * Setare modalitate de activare sau dezactivare.
   * @param enabled true service activ / false
   */
  void setEnabled(boolean enabled);

  /**
   * Prin aceasta metoda intra parametrii de configurare service, parametrii contin
   * informatii:
   *
   *  monitoring.enabled = true : indica daca service este enabled
   *
   * @param p properties pentru configurare the  service
   */
  void init(Properties p);

}
