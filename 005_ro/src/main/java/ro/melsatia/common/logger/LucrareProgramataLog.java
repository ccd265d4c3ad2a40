/*
 * Extends a scheduled work with the work id, the time of the logged operation and the user who
 * performed it, all held as plain properties.
 */
package ro.melsatia.common.logger;

import java.sql.Timestamp;

import ro.melsatia.common.types.LucrareProgramata;

/**
 * This class represent a log entry for a scheduled work
 */
public class LucrareProgramataLog extends LucrareProgramata
{
   /**
    * Id of the scheduled work this log row refers to.
    */
   private long idLucrare;
   private Timestamp dataOperatie;
   private String userOperatie;

   public long getIdLucrare () {return idLucrare;}
   public void setIdLucrare (long idLucrare) {this.idLucrare = idLucrare;}
   public Timestamp getDataOperatie () {return dataOperatie;}
   public void setDataOperatie (Timestamp dataOperatie) {this.dataOperatie = dataOperatie;}
   public String getUserOperatie () {return userOperatie;}
   public void setUserOperatie (String userOperatie) {this.userOperatie = userOperatie;}
} //End LucrareProgramataLog class def...
