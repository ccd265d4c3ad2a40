/*
 * Turns the posted filter form into the FiltruDeranjamente object held in the session. Each call
 * overwrites every filter field. Plain values are parsed from request parameters. Id parameters
 * for filiala, sucursala and centru are loaded as Category objects and the CIR code as a
 * Nomenclator. The filled filter is stored back in the session, and "act" is set to "close" for
 * the view.
 */
package ro.melsatia.callcenter.action.deranjamente;

import java.sql.Date;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import ro.melsatia.callcenter.CallcenterSessionUtils;
import ro.melsatia.callcenter.obj.FiltruDeranjamente;
import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.action.ActionException;
import ro.melsatia.common.constants.NomConstants;
import ro.melsatia.common.db.CategoryAccessDB;
import ro.melsatia.common.db.NomAccessDB;
import ro.melsatia.common.db.framework.DatabaseException;
import ro.melsatia.common.types.Category;
import ro.melsatia.common.types.Nomenclator;
import ro.melsatia.common.utils.ObjectUtils;

public class ApplyFiltruDeranjamenteAction extends AbstractMigrationAction {

	private static final Logger LOG = Logger.getLogger(ApplyFiltruDeranjamenteAction.class);
	
	/**
	 * Parses a request parameter as a long, passing defValue as the fallback.
	 */
	private long getLong( HttpServletRequest request, String paramName, long defValue ) {
		return ObjectUtils.getLongValue(request.getParameter(paramName), defValue);
	}

	@Override
	protected void actionPerformed() throws ActionException {
		HttpSession session = request.getSession();
		FiltruDeranjamente filtru = CallcenterSessionUtils.getFiltruDeranjamente(session);
			
		// form params
		filtru.setNrDeranjament( ObjectUtils.getLongValue(request.getParameter("IDD"), -1 ) );
		// A flag is on only when its parameter equals 1. Any other value, or no parameter, leaves
		// it off.
		filtru.setPerioadaChecked( 1 == getLong( request, "perioada_checked", 0) );
		// The long values are narrowed to int. The defaults are 0 for fortaMajora and -1 for the
		// two selectors.
		filtru.setFortaMajora( (int)getLong( request, "fortaMajora", 0) );
		filtru.setCatInstalatii( (int) getLong( request, "CAT_INSTALATII", -1) );
		filtru.setMasuriLuate( (int)getLong( request, "MASURI_LUATE", -1) );
		Date dataStart = ObjectUtils.getDateValue( request.getParameter("fd_data_start"), "dd.MM.yyyy HH:mm" );
		Date dataStop = ObjectUtils.getDateValue(request.getParameter("fd_data_stop"), "dd.MM.yyyy HH:mm");
		
		// Dates are converted to Timestamps for the filter. A date that is missing or fails to
		// parse stays null, so the default below applies.
		filtru.setDataStart( dataStart != null ? new Timestamp(dataStart.getTime()) : null );
		filtru.setDataStop( dataStop != null ? new Timestamp(dataStop.getTime()) : null );
		if ( filtru.getDataStart() == null ) {
			filtru.setDefaultDataStart();
		}
		if ( filtru.getDataStop() == null ) {
			filtru.setDefaultDataStop();
		}
		
		filtru.setShowNeRezolvate( 1 == getLong( request, "fd_status_ne_rezolvate", 0) ); 
		filtru.setShowRezolvate( 1 == getLong( request, "fd_status_rezolvate", 0) );
		// At least one status must be shown. If the user clears both boxes, the filter falls back
		// to unresolved records only.
		if ( !filtru.showNeRezolvate() && !filtru.showRezolvate() ) {
			filtru.setShowNeRezolvate( true ); 
		}
		
		filtru.setNumePrenumeClient( ObjectUtils.getStringValue( request.getParameter("NUME_CLIENT") ) );
		filtru.setLocalitate( ObjectUtils.getStringValue( request.getParameter("LOCALITATE") ) );
		filtru.setTipArtera( ObjectUtils.getStringValue( request.getParameter("TIP_ARTERA") ) );
		filtru.setStrada( ObjectUtils.getStringValue( request.getParameter("STRADA") ) );
		filtru.setNr( ObjectUtils.getStringValue( request.getParameter("NR") ) );
		filtru.setBl( ObjectUtils.getStringValue( request.getParameter("BLOC") ) );
		filtru.setSc( ObjectUtils.getStringValue( request.getParameter("SCARA") ) );
		filtru.setAp( ObjectUtils.getStringValue( request.getParameter("AP") ) );
		
		filtru.setIdReclamatie( getLong( request, "idReclamatie", -1) );
		
		
		// retrieve more complex object params
		Category filiala = new Category(), sucursala = new Category(), centru = new Category();
		Nomenclator cir = new Nomenclator();
		
		// Only positive ids are looked up. A missing FILIALA_ID gives -1, so no query runs and the
		// empty Category is kept.
		long filialaId = getLong(request, "FILIALA_ID", -1 );
		if ( filialaId > 0 ) {
			try {
				filiala = CategoryAccessDB.getById(filialaId);
			} catch ( DatabaseException e ) { LOG.error("Error loading filiala " + filialaId, e); throw new ActionException(e); }
			// An id with no matching row also ends as an empty Category, so the filter never
			// receives null. A database error instead is logged and rethrown as ActionException,
			// and the filter is left unsaved.
			if ( filiala == null ) {
				filiala = new Category();	
			}
		}
		long sucursalaId = getLong( request, "SUCURSALA_ID2", -1 );
		if ( sucursalaId > 0 ) {
			try {
				sucursala = CategoryAccessDB.getById(sucursalaId);
			} catch ( DatabaseException e ) { LOG.error("Error loading sucursala " + sucursalaId, e); throw new ActionException(e); }
			if ( sucursala == null ) {
				sucursala = new Category();
			}	
		}
		// The centru id is read from the SECTIE_ID2 parameter.
		long centruId = getLong( request, "SECTIE_ID2", -1 );
		if ( centruId > 0 ) {
			try {
				centru = CategoryAccessDB.getById(centruId);
			} catch ( DatabaseException e ) { LOG.error("Error loading centru " + centruId, e); throw new ActionException(e); }
			if ( centru == null ) {
				centru = new Category();
			}
		}	
		// The CIR code is parsed as an int and looked up in the NOM_CIR nomenclator.
		int codCir = ObjectUtils.getIntValue(request.getParameter("codCIR"), -1 );
		if ( codCir > 0 ) {
			try {
				cir = NomAccessDB.getNom( NomConstants.NOM_CIR, codCir );
			} catch (DatabaseException e) { LOG.error("Error loading CIR " + codCir, e); throw new ActionException(e); }
			if ( cir == null ) {
				cir = new Nomenclator();
			}	
		}
		
		// All four are always set. A selector missing from this submission therefore clears the
		// earlier choice instead of keeping it.
		filtru.setFiliala(filiala);
		filtru.setSucursala( sucursala );
		filtru.setCentru( centru );
		filtru.setCir(cir);
		
		// Storing the filter back in the session lets ShowDeranjamenteAction build its SQL filter
		// from these values.
		CallcenterSessionUtils.setFiltruDeranjamente(session, filtru);  
		
		//close action
		request.setAttribute("act", "close");
	}

}
