/*
 * Compares the installation codes held on an incident, equipment or notification record with the
 * codes read from the database for that record, and turns the matches into save flags.
 * checkLfAndEqData returns a map holding each code that matches. getCodeFlags turns that map into
 * eight 0/1 flags in a fixed order, so the keys used by the two methods must stay in step.
 */
package ro.melsatia.common.utils;

import java.util.HashMap;

import org.apache.log4j.Logger;

import ro.melsatia.common.db.NomBDIAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.InstalatiiAware;
import ro.melsatia.common.types.LFEQ;

/**
 *
 * Helper pentru operatii specifice pe datele fiselor de incident, 
 * echipament sau notificare
 *
 */
public final class FisaUtils {

  private final static Logger LOG = Logger.getLogger( FisaUtils.class );

  private FisaUtils() { throw new IllegalStateException(); }
/**
 * @param type tip fisa: incident, echipament sau notificare
 */
  public static final HashMap checkLfAndEqData( InstalatiiAware fisa, int type ) {

    HashMap map = new HashMap();

    String statieCod = fisa.getStatieCod();
    String linieCod = fisa.getLinieCod();
    String paptCod = fisa.getPaptCod();
    String bobinaCod = fisa.getBobinaCod();
    String celulaCod = fisa.getCelulaCod();
    String baraCod = fisa.getBaraCod();
    String derivatieCod = fisa.getDerivatieCod();
    String trafoCod = fisa.getTrafoCod();



    LFEQ lfEqData = null;
    try {
      LOG.debug( "Fisa ID: " + fisa.getId() );
      // tip fisa: 0 -incident
      if ( type == 0 )
        lfEqData = NomBDIAccessDB.getEqAndLfDataFromIncidentId( fisa.getId() );
      // tip fisa: 1 -echipament
      if ( type == 1 )
        lfEqData = NomBDIAccessDB.getEqAndLfDataFromEchipamentId( fisa.getId() );
      // tip fisa 2 -notificare
      if ( type == 2 )
        lfEqData = NomBDIAccessDB.getEqAndLfDataFromLucrareProgramataId( fisa.getId() );
    }
    catch ( DatabaseException e ) {
      // A database failure is logged with the record id and rethrown unchecked, so callers get an
      // IllegalStateException rather than an empty map.
      LOG.error( "Fisa ID: " + fisa.getId() + " - " + e.getMessage(), e );
      throw new IllegalStateException( e );
    }

    if ( lfEqData == null ) {
      return map;
    }

    // A code is stored only when the record has a positive id for that installation and the
    // database code is non-null and equal to the record's code. Since equals fails on a null
    // argument, every stored value is non-null, which getCodeFlags relies on.
    if ( 0 < fisa.getStatieId() && null != lfEqData.getStatieCod() &&
         lfEqData.getStatieCod().equals( statieCod ) ) {
      map.put( "STATIE_COD", statieCod );
    }

    if ( 0 < fisa.getLinieId() && null != lfEqData.getLinieCod() &&
         lfEqData.getLinieCod().equals( linieCod ) ) {
      map.put( "LINIE_COD", linieCod );
    }

    if ( 0 < fisa.getPA_PT_Id() && null != lfEqData.getPaptCod() &&
         lfEqData.getPaptCod().equals( paptCod ) ) {
      map.put( "PAPT_COD", paptCod );
    }
    if ( 0 < fisa.getBobinaId() && null != lfEqData.getBobinaCod() &&
         lfEqData.getBobinaCod().equals( bobinaCod ) ) {
      map.put( "BOBINA_COD", bobinaCod );
    }
    if ( 0 < fisa.getCelulaId() && null != lfEqData.getCelulaCod() &&
         lfEqData.getCelulaCod().equals( celulaCod ) ) {
      map.put( "CELULA_COD", celulaCod );
    }
    if ( 0 < fisa.getBaraId() && null != lfEqData.getBaraCod() &&
         lfEqData.getBaraCod().equals( baraCod ) ) {
      map.put( "BARA_COD", baraCod );
    }
    if (0 < fisa.getDerivatieId() && null != lfEqData.getDerivatieCod() &&
         lfEqData.getDerivatieCod().equals( derivatieCod ) ) {
      map.put( "DERIVATIE_COD", derivatieCod );
    }
    if ( 0 < fisa.getTrafoId() && null != lfEqData.getTrafoCod() &&
         lfEqData.getTrafoCod().equals( trafoCod ) ) {
      map.put( "TRAFO_COD", trafoCod );
    }

    return map;
    
  }

  /**
   * Flag order is statie, linie, papt, bobina, celula, bara, derivatie, trafo. A map holding
   * STATIE_COD and TRAFO_COD gives 1,0,0,0,0,0,0,1, and a null map gives all zeros.
   */
  public static final int[] getCodeFlags( HashMap map ) {

    int[] codeFlags = new int[ 8 ];

    if ( null == map ) {
      return codeFlags;
    }

    for ( int i = 0; i < codeFlags.length; ++i ) {
      codeFlags[i] = 0;
    }

    if ( null != map.get( "STATIE_COD" ) ) {
      // true to save
      codeFlags[0] = 1;
    }

    if ( null != map.get( "LINIE_COD" ) ) {
      // true to save
      codeFlags[1] = 1;
    }

    if ( null != map.get( "PAPT_COD" ) ) {
      // true to save
      codeFlags[2] = 1;
    }

    if ( null != map.get( "BOBINA_COD" ) ) {
      //true to save
            codeFlags[3] = 1;
    }

    if ( null != map.get( "CELULA_COD" ) ) {
      // true to save
      codeFlags[4] = 1;
    }

    if ( null != map.get( "BARA_COD" ) ) {
      // true to save
      codeFlags[5] = 1;
    }

    if ( null != map.get( "DERIVATIE_COD" ) ) {
      // true to save
      codeFlags[6] = 1;
    }

    if ( null != map.get( "TRAFO_COD" ) ) {
      // true to save
      codeFlags[7] = 1;
    }

    return codeFlags;
  }

}
