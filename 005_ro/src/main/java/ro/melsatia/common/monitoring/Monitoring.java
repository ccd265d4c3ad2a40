/*
 * Forwards action and rendering events to a MonitoringService class named in the properties, but
 * only for actions whose ActionConfig is loggable. startAction stores that config in a
 * thread-local. The later startRender, endAction and endRender calls on the same thread check it,
 * and endRender clears it.
 */
package ro.melsatia.common.monitoring;

import java.util.Properties;

import org.apache.log4j.Logger;

import ro.melsatia.common.action.config.ActionConfig;
import ro.melsatia.common.monitoring.service.MonitoringService;
import ro.melsatia.common.utils.StringUtils;

public final class Monitoring
{
   private static final Logger LOG = Logger.getLogger (Monitoring.class);
   private static ThreadLocal threadLocalActionTag = new ThreadLocal ();
   private static MonitoringService service = null;

   public static void init (Properties properties)
   {
      String serviceClass = properties.getProperty ("monitoring.service");

      if (StringUtils.isZeroLength (serviceClass))
      {
         // A missing property fails at once. A class that cannot be loaded or instantiated is only
         // logged, so service keeps its earlier value, which is null on the first init.
         throw new RuntimeException ("Proprietate monitoring.service nu este definita");
      }
      else
      {
         try
         {
            service = (MonitoringService)Class.forName (serviceClass).newInstance ();
            // service is assigned before its init runs, so if init throws, the instance is still
            // kept.
            service.init (properties);
         }
         catch (Throwable th)
         {
            LOG.error ("Nu s-a reusit instantierea serviciu monitorizare : " + serviceClass, th);
         }
      }
   } //End static method init...

   private static boolean canDoMonitoring ()
   {
      return service != null && service.isEnabled ();
   } //End method canDoMonitoring...

   private static boolean isLoggable ()
   {
      ActionConfig tag = (ActionConfig)threadLocalActionTag.get ();

      return tag != null && tag.isLoggable ();
   } //End method isLoggable...

   public static void startAction (ActionConfig actionTag)
   {
      if (!canDoMonitoring ())
      {
         return;
      }
      else
      {
         // A non-loggable action leaves the thread-local as it was, because only cleanUp clears
         // it.
         if (actionTag.isLoggable ())
         {
            threadLocalActionTag.set (actionTag);
            service.startingAction (actionTag.getName ());
         }
      }
   } //End static method startAction...


   public static void startRender ()
   {
      if (canDoMonitoring () && isLoggable ())
      {
         service.startingRendering ();
      }
   } //End static method startRender..

   public static void endAction (Throwable error)
   {
      if (canDoMonitoring () && isLoggable ())
      {
         service.actionEnded (error);
      }
   } //End static method endAction...

   public static void endRender ()
   {
      if (canDoMonitoring () && isLoggable ())
      {
         service.renderingEnded ();
      }
      // Runs whether or not monitoring is on, so the tag does not carry over to the thread's next
      // action.
      cleanUp();
   } //End static method endRender...

   public static void cleanUp ()
   {
      threadLocalActionTag.set (null);
   } //End static method cleanUp ...

} //End Monitoring class def..
