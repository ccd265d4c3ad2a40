/*
 * Measures one action and its page rendering on each thread. init reads properties and creates the
 * persistence and the data collectors by reflection. startingAction creates a bean and binds it to
 * the current thread. actionEnded and startingRendering record times on that bound bean, and
 * renderingEnded hands it to persistence and unbinds it, so these calls must come in that order on
 * the same thread. Collectors receive the bean when their trigger matches "start-action" or
 * "end-action".
 */
package ro.melsatia.common.monitoring.service;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

import ro.melsatia.common.monitoring.data.collector.DataCollector;
import ro.melsatia.common.monitoring.persistence.MonitoringInfo;
import ro.melsatia.common.monitoring.persistence.MonitoringPersistence;
import ro.melsatia.common.monitoring.persistence.ThreadLocalMonitoringInfo;
import ro.melsatia.common.utils.StringUtils;

/**
 * Serviciul de masurare task
 */
public class MonitoringServiceImpl implements MonitoringService{

  private static final Logger LOG = Logger.getLogger(MonitoringServiceImpl.class);

  /**
   * Read only by isEnabled; the event methods below record and persist whether or not it is set.
   */
  private boolean enabled = false;

  private MonitoringPersistence persistence;
  /**
   * Holds the DataCollector instances in the order of the ids listed in "monitoring.collectors".
   */
  private List collectors;



  /**
   * Initializare componenta :
   *    - enabled
   *    - clasa de persistence
   *    - data collectors
   * @param p proprietatile de configurare
   */
  public void init(Properties p){
    // Set to true only for the exact value "true"; a missing property or "TRUE" leaves it false.
    enabled = "true".equals(p.getProperty("monitoring.enabled"));

    String monitoringPersistenceClass = p.getProperty("monitoring.service.persistence");
    if (StringUtils.isZeroLength(monitoringPersistenceClass)){
      throw new RuntimeException("Proprietate monitoring.service.persistence nu este definita");
    }

    //Creeare monitoring persistence
    try {
      // The class named by the property needs a no-argument constructor. Any loading,
      // instantiation or cast failure is rethrown as a RuntimeException and stops initialization.
      persistence = (MonitoringPersistence)Class.forName( monitoringPersistenceClass).newInstance();
    } catch (Throwable th) {
      LOG.error("Eroare instantiere persistence : "+th.getMessage(),th);
      throw new RuntimeException("Eroare instantiere persistence: "+th.getMessage());
    }

    //Creeare data collectors
    collectors = new LinkedList();
    String collectorIds = p.getProperty("monitoring.collectors");
    // For "monitoring.collectors=mem,db" the loop reads the class from "monitoring.colector.mem"
    // and its trigger event from "monitoring.colector.mem.on", then does the same for db. A
    // failure on any id aborts init.
    String ids [] = StringUtils.split( collectorIds,",");
    for ( int i=0;i<ids.length;i++){
      String cId = ids[ i];
      DataCollector dc = null;
      try {
        dc = (DataCollector)Class.forName( p.getProperty( "monitoring.colector."+cId)).newInstance();
        dc.setTriggerOn( p.getProperty( "monitoring.colector."+cId+".on"));
        collectors.add( dc);
      }
      catch (Throwable th) {
          LOG.error("Eroare instantiere persistence : "+th.getMessage(),th);
          throw new RuntimeException("Eroare instantiere persistence: "+th.getMessage());
      }
    }


    LOG.info("Monitoring service initialized");
  }

  /**
   * @return true daca monitorizarea este activata
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Seteaza modalitate of this service
   * @param enabled true pentru activare
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Apelare colectori declansati de evenimentul dat
   */
  private void callCollectors ( String event, Object info ){
    if ( collectors == null){

    }
    //apelare colectori
    for ( int i = 0; i < collectors.size(); i++) {
      DataCollector dataCollector = (DataCollector)collectors.get(i);
      // A collector fires only when its trigger string equals the event name exactly; collectors
      // with other triggers are skipped.
      if ( event.equals( dataCollector.getTriggerOn()))
        dataCollector.setInfo( info);
    }
  }

  /**
   * Indica inceperea masurarii task
   * @param action name of actiunii
   */
  public void startingAction(String action) {
    //Bean instantiere si colectare informatii
    MonitoringInfo info = persistence.createBean();
    info.setActionName( action);
    info.setStartActionTime( System.currentTimeMillis());

    // Collectors run before the bean is bound to the thread, so they receive it only through the
    // info argument.
    callCollectors( "start-action", info);

    //legatare bean la thread-ul curent
    ThreadLocalMonitoringInfo.set(info);
  }

  public void actionEnded(Throwable error) {
    // End-action collectors see the bean before its end time and error are set.
    callCollectors( "end-action", ThreadLocalMonitoringInfo.get());

    //notare sfarsit actiune si eventuala eroare
    ThreadLocalMonitoringInfo.get().setEndActionTime( System.currentTimeMillis());
    ThreadLocalMonitoringInfo.get().setActionError( error);
  }

  public void startingRendering() {
    ThreadLocalMonitoringInfo.get().setStartRenderTime( System.currentTimeMillis());
  }

  public void renderingEnded(){
    MonitoringInfo info =ThreadLocalMonitoringInfo.get();
    info.setEndRenderTime( System.currentTimeMillis());
    try {
      persistence.persist( info);
    }
    finally {
      // Releasing in finally unbinds the bean even when persist throws, so the thread does not
      // carry a stale bean into its next action.
      ThreadLocalMonitoringInfo.release();
    }
  }
}
