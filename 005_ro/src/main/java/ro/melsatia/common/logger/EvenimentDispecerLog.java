/*
 * Extends a dispatcher event with the event id, the time of the logged operation and the user who
 * performed it, all held as plain properties.
 */
package ro.melsatia.common.logger;

import java.sql.Timestamp;

import ro.melsatia.common.types.EvenimentDispecer;

/**
 * This class represent a log entry for a dispecer event
 */
public class EvenimentDispecerLog extends EvenimentDispecer
{
   /**
    * Id of the event this log row refers to.
    */
   private long idEveniment;
   private Timestamp dataOperatie;
   private String userOperatie;

   public long getIdEveniment () {return idEveniment;}
   public void setIdEveniment (long idEveniment) {this.idEveniment = idEveniment;}
   public Timestamp getDataOperatie () {return dataOperatie;}
   public void setDataOperatie (Timestamp dataOperatie) {this.dataOperatie = dataOperatie;}
   public String getUserOperatie () {return userOperatie;}
   public void setUserOperatie (String userOperatie) {this.userOperatie = userOperatie;}
} //End EvenimentDispecerLog class def..
