/*
 * Holds the job ids for the AC sync jobs, the list used to query their history, and the map from
 * sync item type to the job that syncs it.
 */
package ro.melsatia.administrare.sync.ac;

import java.util.Map;

import ro.melsatia.common.utils.PipedHashMap;

public interface SyncAcConstants {
	static final String JOB_SYNC_ALL = "SYNC-AC-ALL";
	static final String JOB_SYNC_FI = "SYNC-AC-FI";
	static final String JOB_SYNC_FE = "SYNC-AC-FE";
	static final String JOB_SYNC_FD = "SYNC-AC-FD";
	static final String JOB_SYNC_FLP = "SYNC-AC-FLP";
	static final String JOB_SYNC_FED = "SYNC-AC-FED";
	static final String JOB_SYNC_NOM = "SYNC-AC-NOM";
	
	
	/**
	 * JOBS also includes the nomenclature job, so the history page shows its runs too.
	 */
	static final String[] JOBS = { JOB_SYNC_ALL, JOB_SYNC_FI, JOB_SYNC_FE, JOB_SYNC_FD, JOB_SYNC_FLP, JOB_SYNC_FED, JOB_SYNC_NOM } ; 
	
	
	/**
	 * JOB_SYNC_NOM has no type key here, so StartSyncFiseToAcAction cannot start it;
	 * StartSyncNomToAcAction starts it directly.
	 */
	static final Map<String, String> MAP_SYNC_TYPE_TO_JOB_ID =
		new PipedHashMap()
		.putThis(SyncItemType.ALL, JOB_SYNC_ALL)
		.putThis(SyncItemType.FI, JOB_SYNC_FI)
		.putThis(SyncItemType.FE, JOB_SYNC_FE)
		.putThis(SyncItemType.FD, JOB_SYNC_FD)
		.putThis(SyncItemType.FLP, JOB_SYNC_FLP)
		.putThis(SyncItemType.FED, JOB_SYNC_FED);
		
		;
}
