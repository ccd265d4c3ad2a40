/*
 * Sync item type codes; ALL means no type filter and maps to the sync-all job.
 */
package ro.melsatia.administrare.sync.ac;

public interface SyncItemType {
	static final String ALL = "-";
	static final String FI = "FI";
	static final String FE = "FE";
	static final String FD = "FD";
	static final String FLP = "FLP";
	static final String FED = "FED";
}
