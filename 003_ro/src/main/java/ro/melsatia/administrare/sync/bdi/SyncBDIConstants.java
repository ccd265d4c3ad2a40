/*
 * Holds the job ids for the BDI nomenclature syncs, the map from nomenclature id to job id used by
 * StartSyncNomenclatorBDIAction, and the id list that LoadSyncBdiHistoryAction queries.
 */
package ro.melsatia.administrare.sync.bdi;

import java.util.Map;

import ro.melsatia.common.utils.PipedHashMap;

public interface SyncBDIConstants {
	static final String JOB_SYNC_ALL = "SYNC-BDI-ALL";
	
	static final String JOB_SYNC_STATII = "SYNC-BDI-STATII";
	static final String JOB_SYNC_LINII = "SYNC-BDI-LINII";
	static final String JOB_SYNC_PAPT = "SYNC-BDI-PAPT";	
	static final String JOB_SYNC_CELULE = "SYNC-BDI-CELULE";
	static final String JOB_SYNC_BARE = "SYNC-BDI-BARE";
	static final String JOB_SYNC_BOBINE = "SYNC-BDI-BOBINE";	
	static final String JOB_SYNC_TRAFO = "SYNC-BDI-TRAFO";
	static final String JOB_SYNC_DERIVATII = "SYNC-BDI-DERIVATII";
	
	
	/**
	 * Keys are ints autoboxed to Integer; -100 stands apart from the positive nomenclature ids and
	 * selects the job that syncs everything.
	 */
	static final Map<Integer, String> MAP_NOM_ID_TO_JOB_ID =
		new PipedHashMap()
		.putThis(-100, JOB_SYNC_ALL)
		.putThis(26, JOB_SYNC_STATII)
		.putThis(15, JOB_SYNC_LINII)
		.putThis(19, JOB_SYNC_PAPT)
		.putThis(5, JOB_SYNC_CELULE)
		.putThis(33, JOB_SYNC_BARE)
		.putThis(30, JOB_SYNC_BOBINE)
		.putThis(32, JOB_SYNC_DERIVATII)
		.putThis(29, JOB_SYNC_TRAFO)
		
		;

	/**
	 * Lists every job id that the map uses, so the history page shows runs of each of them.
	 */
	static final String[] BDI_JOBS = {
		JOB_SYNC_ALL, JOB_SYNC_STATII, JOB_SYNC_LINII, JOB_SYNC_PAPT, JOB_SYNC_CELULE, JOB_SYNC_BARE, JOB_SYNC_BOBINE, JOB_SYNC_TRAFO, JOB_SYNC_DERIVATII
	};

}
