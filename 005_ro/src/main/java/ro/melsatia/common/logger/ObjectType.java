package ro.melsatia.common.logger;

public interface ObjectType
{
   public static final String LUCRARE = "LP";
   public static final String EVENIMENT = "OD";
   public static final String USER = "USER";
   public static final String NOMENCLATOR = "NOM";

   public static class Util
   {
      /**
       * Returns a human readable string describing the type of the object
       *
       * @param objType The object type
       *
       * @return The string "describing" the object
       */
      public static String getCoolObjectType (String objType)
      {
         if (objType == null)
         {
            return "[null]";
         }

         if (LUCRARE.equals (objType))
         {
            return "Fisa Lucrare Programata";
         }
         else if (EVENIMENT.equals (objType))
         {
            return "Fisa Eveniment Dispecer";
         }
         else if (USER.equals (objType))
         {
            return "userul";
         }
         else if (NOMENCLATOR.equals (objType))
         {
            return "intrare in nomenclator";
         }
         else
         {
            return "tip obiect necunoscut !";
         }
      } //End util method getCoolObjectType...
   } //End inner class ObjectType.Util
} //End ObjectType interface def...
