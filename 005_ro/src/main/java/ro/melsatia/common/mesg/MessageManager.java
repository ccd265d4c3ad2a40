package ro.melsatia.common.mesg;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

public class MessageManager
{
   private static final Logger LOG = Logger.getLogger (MessageManager.class);
   private static MessageManager instances = null;

   private Properties mesg;

   /**
    * @return instance
    */
   public static MessageManager getInstance ()
   {
      if (instances == null)
      {
         instances = new MessageManager ();
      }
      return instances;
   } //End static method getInstance ...

   /**
    * Constructor privat (util pt clasa Singleton!)
    */
   private MessageManager ()
   {
   } //End constructor...

   public static String getMessage (String msgKey)
   {
      String msg = null;

      try
      {
         msg = MessageManager.getInstance ().getMesg (msgKey);
      }
      catch (Exception e)
      {
         e.printStackTrace ();
      }

      if (msg == null)
      {
         msg = "Unknown message key "+msgKey;
      }

      return msg;
   } //End static method getMessage ...

   public static String getMessage (String msgKey, Object[] arg)
   {
      return MessageFormat.format (getMessage (msgKey), arg);
   } //End static method getMessage ...


   public void loadMessages (String messagesPathFile) throws MessageException
   {
      FileInputStream propStream = null;

      if(mesg == null)
      {
         mesg = new Properties ();
      }

      try
      {
         propStream =  new FileInputStream (messagesPathFile);

         mesg.load (propStream);
      }
      catch (FileNotFoundException fnfe)
      {
         LOG.error ("Fisierul de sql properties nu a fost gasit: ", fnfe);
      }
      catch (IOException ioe)
      {
         LOG.error ("Eroare citire fisier: ", ioe);
      }
      finally
      {
         if (propStream != null)
         {
            try
            {
               propStream.close ();
            }
            catch (Throwable th)
            {
               ;
            }
         }
      }
   } //End method loadMessages...


   public Properties getMesgPropFile ()
   {
      return mesg;
   } //End method getMesgPropFile...

   /**
    * For the given key returns the corresponding message
    *
    * @param propName The name of the property
    *
    * @return The message coded by the given property. Null if the key was not found.
    */
   public String getMesg (String propName)
   {
      if (mesg != null)
      {
         return mesg.getProperty (propName);
      }
      else
      {
         return null;
      }
   } //End method getMesg ...
} //End MessageManager class def...
