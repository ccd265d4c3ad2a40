/*
 * Extends the deranjament save with extra fields. It first requires PT_DESC whenever
 * DATA_REZOLVARE is filled. It then runs the parent save and, when that save passed both checks,
 * writes the weather condition to a Deranjamentx linked to the record's id. It returns whatever
 * result the parent gave.
 */
package ro.melsatia.callcenter.action.deranjamente;

import ro.melsatia.callcenter.obj.binder.DeranjamentBinder;
import ro.melsatia.common.db.AccessDB;
import ro.melsatia.common.db.DeranjamentAccessDB;
import ro.melsatia.common.types.Deranjament;
import ro.melsatia.lib.dao.DeranjamentxDao;
import ro.melsatia.lib.dao.DeranjamentxDaoImpl;
import ro.melsatia.lib.model.Deranjamentx;

public class SaveDeranjamenteFields extends SaveDeranjamentAction {
	
	@Override
	public String execute() throws Exception {
		String pt = request.getParameter("PT_DESC");
		String dataRezolvare =  request.getParameter("DATA_REZOLVARE");
		/**
		 * Campul 'PT' este obligatoriu doar dc se introduce data_rezolvare
		 */
		if ( (pt == null || pt.isEmpty()) && dataRezolvare != null && !dataRezolvare.isEmpty() ){
			request.setAttribute("mesgErr", new String[]{ "Campul 'PT' este obligatoriu "} );
			return "edit";
		}
		// Holding a lock on the DeranjamentAccessDB class means two saves through this method in
		// the same JVM cannot interleave between the insert and the max-id read below.
		synchronized (DeranjamentAccessDB.class) {
		String ret = super.execute();
		
		DeranjamentBinder binder = (DeranjamentBinder) request.getSession().getAttribute( "deranjament_bean" ); 
		binder.bind( request );
		Deranjament deranjament = (Deranjament) binder.getBean();
		boolean isNew = deranjament.getId() == -1;
		
		// Repeats the parent's checks on the rebound bean. When the parent stopped on an error,
		// the extra fields are not saved.
		if ( binder.isBeanWithErrors() ) {
			return ret;
		}
		if ( deranjament.getDataCreareDeranjament() != null && ! EditDeranjamentAction.hasRightEditDeranjamentConformSesiune(getUser(), deranjament) ) {
			return ret;
		}
		
		if ( isNew ) {
			// A new record takes the current max id, which after the parent's insert inside the
			// lock is the one just saved.
			deranjament.setId( AccessDB.getMaxId("deranjament.getMaxId") );
		}
		
		Long deranjamentId = deranjament.getId();
		String[] conditiiMeteo = request.getParameterValues("conditii_meteo");
		DeranjamentxDao deranjamentxDao = new DeranjamentxDaoImpl();
		Deranjamentx deranjamentx = deranjamentxDao.getDeranjament();
		// Only the first selected value is used, and no selection stores 0. A non-numeric value
		// makes parseInt throw NumberFormatException.
		deranjamentx.setConditiiMeteo(conditiiMeteo != null ? Integer.parseInt(conditiiMeteo[0]) : 0 );
		deranjamentx.setDeranjamentId(deranjamentId);
		deranjamentxDao.saveDeranjament(isNew);
		
		return ret;
		}
	}

}
